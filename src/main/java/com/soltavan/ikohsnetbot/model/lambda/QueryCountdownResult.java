package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Same layout as the bespoke query result, with CountdownAutoBean entries in place of
 * QueryAutoBean. The four strings are written first, in the order Request_Result, Family_Id,
 * Room_Id, Thing_Name, followed by the typed list. The Parcel constructor reads them in that same
 * order.
 */
public class QueryCountdownResult implements Parcelable {
    private String Request_Result;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;
    /**
     * Null until set, and it stays null after a round trip if it was null when written.
     */
    private List<CountdownAutoBean> Auto;

    public List<CountdownAutoBean> getAuto() {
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

    public void setAuto(List<CountdownAutoBean> Auto) {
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

    public QueryCountdownResult() {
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
        // Typed list format: an element count and then each element's fields, with no class name
        // recorded. That is why the reader must supply CountdownAutoBean.CREATOR.
        dest.writeTypedList(this.Auto);
    }

    protected QueryCountdownResult(Parcel in) {
        this.Request_Result = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
        // For example, a list of two entries comes back as a new ArrayList of two
        // CountdownAutoBean objects. A list written as null (count -1) comes back as null.
        this.Auto = in.createTypedArrayList(CountdownAutoBean.CREATOR);
    }

    public static final Creator<QueryCountdownResult> CREATOR = new Creator<QueryCountdownResult>() {
        @Override
        public QueryCountdownResult createFromParcel(Parcel source) {
            return new QueryCountdownResult(source);
        }

        @Override
        public QueryCountdownResult[] newArray(int size) {
            return new QueryCountdownResult[size];
        }
    };
}
