/*
 * Adds an Auto_Id string to AutoBean and keeps it through parcelling. Both directions run the
 * parent first and then handle Auto_Id, so the parent's data always comes before this field in the
 * Parcel.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryAutoBean extends AutoBean {

    public QueryAutoBean() {
    }

    private String Auto_Id;

    public String getAuto_Id() {
        return Auto_Id;
    }

    public void setAuto_Id(String Auto_Id) {
        this.Auto_Id = Auto_Id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, so Auto_Id sits after all of AutoBean's data.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Auto_Id);
    }

    protected QueryAutoBean(Parcel in) {
        // Must run before reading Auto_Id, so the read position lines up with the write order
        // above.
        super(in);
        this.Auto_Id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QueryAutoBean> CREATOR = new Parcelable.Creator<QueryAutoBean>() {
        @Override
        public QueryAutoBean createFromParcel(Parcel source) {
            return new QueryAutoBean(source);
        }

        @Override
        public QueryAutoBean[] newArray(int size) {
            return new QueryAutoBean[size];
        }
    };
}
