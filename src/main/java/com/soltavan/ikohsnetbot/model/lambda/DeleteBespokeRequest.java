/*
 * Carries a request body made of four strings, a thing name, an identity, a family and a room,
 * plus a list of Auto_Id strings, and passes it between Android components as a Parcelable. The
 * Parcel constructor, reached through CREATOR, reads the four strings and then the list in exactly
 * the order writeToParcel writes them.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//Delete Thing and Equipment

public class DeleteBespokeRequest implements Parcelable {

    public DeleteBespokeRequest() {
    }


    /**
     * Thing_Name :
     * Identity_Id :
     * Family_Id :
     * Room_Id :
     * Auto_Id : [""]
     */

    private String Thing_Name;
    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    /**
     * This is the only list field; the sample above shows it as an array of strings.
     */
    private List<String> Auto_Id;

    public List<String> getAuto_Id() {
        return Auto_Id;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRoom_Id() {
        return Room_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    /**
     * Stores the caller's list by reference, so any later change the caller makes to that list
     * also shows up here.
     */
    public void setAuto_Id(List<String> Auto_Id) {
        this.Auto_Id = Auto_Id;
    }

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setRoom_Id(String Room_Id) {
        this.Room_Id = Room_Id;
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
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        // writeStringList writes a length and then each element. A null list is written as a
        // marker, so createStringArrayList on the reading side returns null rather than an empty
        // list.
        dest.writeStringList(this.Auto_Id);
    }

    protected DeleteBespokeRequest(Parcel in) {
        this.Thing_Name = in.readString();
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        // createStringArrayList builds a new ArrayList, so the unparcelled object does not share
        // its list with the object that was written.
        this.Auto_Id = in.createStringArrayList();
    }

    public static final Creator<DeleteBespokeRequest> CREATOR = new Creator<DeleteBespokeRequest>() {
        @Override
        public DeleteBespokeRequest createFromParcel(Parcel source) {
            return new DeleteBespokeRequest(source);
        }

        @Override
        public DeleteBespokeRequest[] newArray(int size) {
            return new DeleteBespokeRequest[size];
        }
    };
}
