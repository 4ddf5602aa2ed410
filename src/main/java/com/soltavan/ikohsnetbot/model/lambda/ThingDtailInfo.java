/*
 * Holds five strings describing a thing: its name, a nickname, container content, its region and
 * its type. Instances are filled through setters and carried across Parcel boundaries.
 * writeToParcel writes the fields in declaration order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in the same order. toString lists all five fields, so a
 * logged instance shows its complete state.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ThingDtailInfo implements Parcelable {

    private String Thing_Name;

    private String Thing_Nick_Name;

    private String Container_Content;

    private String Thing_Region;

    private String Thing_Type;

    public String getContainer_Content() {
        return Container_Content;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Nick_Name() {
        return Thing_Nick_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public String getThing_Type() {
        return Thing_Type;
    }

    public void setContainer_Content(String Container_Content) {
        this.Container_Content = Container_Content;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public void setThing_Nick_Name(String thing_Nick_Name) {
        Thing_Nick_Name = thing_Nick_Name;
    }

    public void setThing_Region(String Thing_Region) {
        this.Thing_Region = Thing_Region;
    }

    public void setThing_Type(String Thing_Type) {
        this.Thing_Type = Thing_Type;
    }

    @Override
    public String toString() {
        return "ThingDtailInfo{" +
                "Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Nick_Name='" + Thing_Nick_Name + '\'' +
                ", Container_Content='" + Container_Content + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                ", Thing_Type='" + Thing_Type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These are five consecutive strings with no separators or tags, and the reader relies
        // only on position. Thing_Name must stay first and Thing_Type last to match the
        // constructor.
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Nick_Name);
        dest.writeString(this.Container_Content);
        dest.writeString(this.Thing_Region);
        dest.writeString(this.Thing_Type);
    }

    public ThingDtailInfo() {
    }

    /**
     * Mirrors writeToParcel. Swapping two reads would still compile and run, but would put, say,
     * the region into Thing_Type.
     */
    protected ThingDtailInfo(Parcel in) {
        this.Thing_Name = in.readString();
        this.Thing_Nick_Name = in.readString();
        this.Container_Content = in.readString();
        this.Thing_Region = in.readString();
        this.Thing_Type = in.readString();
    }

    /**
     * Kept public and static so the framework can find it when a ThingDtailInfo is read with
     * readParcelable or taken from a Bundle.
     */
    public static final Parcelable.Creator<ThingDtailInfo> CREATOR = new Parcelable.Creator<ThingDtailInfo>() {
        @Override
        public ThingDtailInfo createFromParcel(Parcel source) {
            return new ThingDtailInfo(source);
        }

        @Override
        public ThingDtailInfo[] newArray(int size) {
            return new ThingDtailInfo[size];
        }
    };
}
