/*
 * Wraps a list of thing-name strings so it can be passed as one Parcelable. The list goes out with
 * writeStringList and comes back through createStringArrayList. After a round trip the field holds
 * an ArrayList, or null, whatever List type was set before.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ThingNames implements Parcelable {

    private List<String> things;

    public List<String> getThings() {
        return things;
    }

    public void setThings(List<String> things) {
        this.things = things;
    }

    @Override
    public String toString() {
        return "ThingNames{" +
                "things=" + things +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and read back as null, not as an empty list.
        dest.writeStringList(this.things);
    }

    public ThingNames() {
    }

    protected ThingNames(Parcel in) {
        this.things = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ThingNames> CREATOR = new Parcelable.Creator<ThingNames>() {
        @Override
        public ThingNames createFromParcel(Parcel source) {
            return new ThingNames(source);
        }

        @Override
        public ThingNames[] newArray(int size) {
            return new ThingNames[size];
        }
    };
}
