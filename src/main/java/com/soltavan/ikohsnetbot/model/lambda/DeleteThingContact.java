/*
 * Holds three strings in the layout of the body shown above: the caller's Identity_Id, the
 * Delete_Identity_Id to drop, and a Thing_Name. It passes them between Android components as a
 * Parcelable.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/*
删除body：
{
“Identity_Id”:””,
“Delete_Identity_Id”:””,
“Thing_Name”:””
}*/

public class DeleteThingContact implements Parcelable {

    /**
     * All three fields start null until the setters fill them.
     */
    public DeleteThingContact() {
    }

    /**
     * Identity_Id
     * Delete_Identity_Id
     * Thing_Name
     */

    private String Identity_Id;
    private String Delete_Identity_Id;
    private String Thing_Name;

    public String getDelete_Identity_Id() {
        return Delete_Identity_Id;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setDelete_Identity_Id(String Delete_Identity_Id) {
        this.Delete_Identity_Id = Delete_Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the identity, then the identity to delete, then the thing name. The Parcel
        // constructor reads the same three in the same order; reading in any other order would
        // silently swap the two identities, because both are plain strings.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Delete_Identity_Id);
        dest.writeString(this.Thing_Name);
    }

    protected DeleteThingContact(Parcel in) {
        this.Identity_Id = in.readString();
        this.Delete_Identity_Id = in.readString();
        this.Thing_Name = in.readString();
    }

    /**
     * Android finds this by name during unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<DeleteThingContact> CREATOR = new Creator<DeleteThingContact>() {
        @Override
        public DeleteThingContact createFromParcel(Parcel source) {
            return new DeleteThingContact(source);
        }

        @Override
        public DeleteThingContact[] newArray(int size) {
            return new DeleteThingContact[size];
        }
    };
}
