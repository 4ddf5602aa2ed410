/*
 * Holds a response for one thing in one room: a result string, the family, room and thing keys,
 * and a list of QueryAutoBean entries. Parcelling writes the four strings and then the list as a
 * typed list. The constructor reads them back in the same order, rebuilding each entry through
 * QueryAutoBean.CREATOR.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryBespokeResult implements Parcelable {
    private String Request_Result;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;
    /**
     * May be null both before setAuto and after unparcelling, because a null list is kept as null
     * by the typed-list calls.
     */
    private List<QueryAutoBean> Auto;

    public List<QueryAutoBean> getAuto() {
        return Auto;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public String getRoom_Id() {
        return Room_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setAuto(List<QueryAutoBean> Auto) {
        this.Auto = Auto;
    }

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public void setRoom_Id(String Room_Id) {
        this.Room_Id = Room_Id;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public QueryBespokeResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
        // writeTypedList writes a count and then each element's own fields, without a class name.
        // A null list is written as a count of -1.
        dest.writeTypedList(this.Auto);
    }

    protected QueryBespokeResult(Parcel in) {
        this.Request_Result = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
        // createTypedArrayList builds each element with QueryAutoBean.CREATOR. A count of -1 gives
        // null, while 0 gives an empty list.
        this.Auto = in.createTypedArrayList(QueryAutoBean.CREATOR);
    }

    /**
     * Lets a Parcel or Bundle recreate the result, including its Auto list.
     */
    public static final Creator<QueryBespokeResult> CREATOR = new Creator<QueryBespokeResult>() {
        @Override
        public QueryBespokeResult createFromParcel(Parcel source) {
            return new QueryBespokeResult(source);
        }

        @Override
        public QueryBespokeResult[] newArray(int size) {
            return new QueryBespokeResult[size];
        }
    };
}
