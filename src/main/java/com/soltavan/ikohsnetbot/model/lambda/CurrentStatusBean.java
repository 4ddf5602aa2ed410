/*
 * Holds a status snapshot as nine strings: a working status for each of channels 1 to 8 plus an
 * overall working status, each read and written through plain getters and setters. Instances can
 * pass between Android components as a Parcelable. writeToParcel flattens the nine strings in one
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The no-argument constructor leaves every field null until a setter runs.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentStatusBean implements Parcelable {

    /**
     * channel_3_working_status : off
     * channel_1_working_status : off
     * channel_4_working_status : off
     * channel_5_working_status : off
     * channel_6_working_status :
     * channel_7_working_status :
     * channel_8_working_status :
     * channel_2_working_status : off
     * working_status : OFF
     */

    private String channel_3_working_status;
    private String channel_1_working_status;
    private String channel_4_working_status;
    private String channel_5_working_status;
    private String channel_6_working_status;
    private String channel_7_working_status;
    private String channel_8_working_status;
    private String channel_2_working_status;
    private String working_status;

    /**
     * Every field starts null here; callers fill them through the setters.
     */
    public CurrentStatusBean() {
    }

    public String getChannel_1_working_status() {
        return channel_1_working_status;
    }

    public String getChannel_2_working_status() {
        return channel_2_working_status;
    }

    public String getChannel_3_working_status() {
        return channel_3_working_status;
    }

    public String getChannel_4_working_status() {
        return channel_4_working_status;
    }

    public String getChannel_5_working_status() {
        return channel_5_working_status;
    }

    /**
     * In the sample above, channels 6 to 8 hold empty strings rather than off, so callers of this
     * getter and the next two should expect an empty value as well as null.
     */
    public String getChannel_6_working_status() {
        return channel_6_working_status;
    }

    public String getChannel_7_working_status() {
        return channel_7_working_status;
    }

    public String getChannel_8_working_status() {
        return channel_8_working_status;
    }

    /**
     * The sample above gives the overall status in upper case and the channel values in lower
     * case, so one case-sensitive literal will not match both kinds.
     */
    public String getWorking_status() {
        return working_status;
    }

    public void setChannel_1_working_status(String channel_1_working_status) {
        this.channel_1_working_status = channel_1_working_status;
    }

    public void setChannel_2_working_status(String channel_2_working_status) {
        this.channel_2_working_status = channel_2_working_status;
    }

    public void setChannel_3_working_status(String channel_3_working_status) {
        this.channel_3_working_status = channel_3_working_status;
    }

    public void setChannel_4_working_status(String channel_4_working_status) {
        this.channel_4_working_status = channel_4_working_status;
    }

    public void setChannel_5_working_status(String channel_5_working_status) {
        this.channel_5_working_status = channel_5_working_status;
    }

    public void setChannel_6_working_status(String channel_6_working_status) {
        this.channel_6_working_status = channel_6_working_status;
    }

    public void setChannel_7_working_status(String channel_7_working_status) {
        this.channel_7_working_status = channel_7_working_status;
    }

    public void setChannel_8_working_status(String channel_8_working_status) {
        this.channel_8_working_status = channel_8_working_status;
    }

    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }

    @Override
    public String toString() {
        return "CurrentStatusBean{" +
                "channel_3_working_status='" + channel_3_working_status + '\'' +
                ", channel_1_working_status='" + channel_1_working_status + '\'' +
                ", channel_4_working_status='" + channel_4_working_status + '\'' +
                ", channel_2_working_status='" + channel_2_working_status + '\'' +
                ", working_status='" + working_status + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, since the contents are plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is 3, 1, 4, 5, 6, 7, 8, 2, then overall. It must match the reads in the
        // Parcel constructor exactly, because Parcel stores values by position and keeps no field
        // names; swapping two lines here but not there would put each value into the wrong field.
        // writeString accepts null, so unset fields are written as null.
        dest.writeString(this.channel_3_working_status);
        dest.writeString(this.channel_1_working_status);
        dest.writeString(this.channel_4_working_status);
        dest.writeString(this.channel_5_working_status);
        dest.writeString(this.channel_6_working_status);
        dest.writeString(this.channel_7_working_status);
        dest.writeString(this.channel_8_working_status);
        dest.writeString(this.channel_2_working_status);
        dest.writeString(this.working_status);
    }

    protected CurrentStatusBean(Parcel in) {
        // Reads back in the write order; each readString returns null where a null was written.
        this.channel_3_working_status = in.readString();
        this.channel_1_working_status = in.readString();
        this.channel_4_working_status = in.readString();
        this.channel_5_working_status = in.readString();
        this.channel_6_working_status = in.readString();
        this.channel_7_working_status = in.readString();
        this.channel_8_working_status = in.readString();
        this.channel_2_working_status = in.readString();
        this.working_status = in.readString();
    }

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<CurrentStatusBean> CREATOR = new Parcelable.Creator<CurrentStatusBean>() {
        @Override
        public CurrentStatusBean createFromParcel(Parcel source) {
            return new CurrentStatusBean(source);
        }

        @Override
        public CurrentStatusBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses for typed-array
            // reads.
            return new CurrentStatusBean[size];
        }
    };
}
