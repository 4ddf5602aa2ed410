/*
 * Parcelable bean for one device message, covering the device's names, error text, time, type, id,
 * an optional new admin and a nested status object. writeToParcel and the Parcel constructor move
 * the fields in one fixed order, with the status object parcelled last through its own Parcelable
 * code. It mirrors DeviceMessageResult.MessageBean field for field, but that nested copy is
 * Serializable, and it is the one that class's list holds.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBean implements Parcelable {
    /**
     * Thing_Name : 404A_1_01489
     * Thing_Nick_Name : 404室-插座-好哟
     * Error_Info :
     * Message_Time : 1462603652
     * Message_Type : switch_status_change
     * Message_Id : 1462603652
     * Current_Status : {"channel_1_working_status":"close_1","channel_2_working_status":"close_2","channel_3_working_status":"open_3","channel_4_working_status":"close_4","channel_5_working_status":"close_5","channel_6_working_status":"close_6","channel_7_working_status":"close_7","channel_8_working_status":"close_8","working_status":"switch_working"}
     * New_Admin:新的管理员（仅在管理员改变时有，其他情况都没有）
     */

    private String Thing_Name;
    private String Thing_Nick_Name;
    private String Error_Info;
    /**
     * Primitive long, so it defaults to 0 and travels through writeLong and readLong rather than
     * as a string.
     */
    private long Message_Time;
    private String Message_Type;
    private String Message_Id;
    private String New_Admin;
    /**
     * Must be a Parcelable type, since writeToParcel passes it to writeParcelable.
     */
    private CurrentStatusBean Current_Status;

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public String getThing_Nick_Name() {
        return Thing_Nick_Name;
    }

    public void setThing_Nick_Name(String Thing_Nick_Name) {
        this.Thing_Nick_Name = Thing_Nick_Name;
    }

    public String getError_Info() {
        return Error_Info;
    }

    public void setError_Info(String Error_Info) {
        this.Error_Info = Error_Info;
    }

    public long getMessage_Time() {
        return Message_Time;
    }

    public void setMessage_Time(long Message_Time) {
        this.Message_Time = Message_Time;
    }

    public String getMessage_Type() {
        return Message_Type;
    }

    public void setMessage_Type(String Message_Type) {
        this.Message_Type = Message_Type;
    }

    public String getMessage_Id() {
        return Message_Id;
    }

    public void setMessage_Id(String Message_Id) {
        this.Message_Id = Message_Id;
    }

    public CurrentStatusBean getCurrent_Status() {
        return Current_Status;
    }

    public void setCurrent_Status(CurrentStatusBean Current_Status) {
        this.Current_Status = Current_Status;
    }

    public String getNew_Admin() {
        return New_Admin;
    }

    public void setNew_Admin(String New_Admin) {
        this.New_Admin = New_Admin;
    }

    @Override
    public String toString() {
        // Leaves out New_Admin; Current_Status is shown through its own toString, or as null.
        return "MessageBean{" +
                "Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Nick_Name='" + Thing_Nick_Name + '\'' +
                ", Error_Info='" + Error_Info + '\'' +
                ", Message_Time=" + Message_Time +
                ", Message_Type='" + Message_Type + '\'' +
                ", Message_Id='" + Message_Id + '\'' +
                ", Current_Status=" + Current_Status +
                '}';
    }

    public MessageBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this exact sequence back: three strings, a long, three more
        // strings, then the status parcelable.
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Nick_Name);
        dest.writeString(this.Error_Info);
        dest.writeLong(this.Message_Time);
        dest.writeString(this.Message_Type);
        dest.writeString(this.Message_Id);
        dest.writeString(this.New_Admin);
        // writeParcelable records the class name ahead of the object's data, so a null status is
        // written as a null marker and comes back null.
        dest.writeParcelable(this.Current_Status, flags);
    }

    protected MessageBean(Parcel in) {
        this.Thing_Name = in.readString();
        this.Thing_Nick_Name = in.readString();
        this.Error_Info = in.readString();
        this.Message_Time = in.readLong();
        this.Message_Type = in.readString();
        this.Message_Id = in.readString();
        this.New_Admin = in.readString();
        // The class loader of CurrentStatusBean lets readParcelable resolve the class name written
        // with the status object.
        this.Current_Status = in.readParcelable(CurrentStatusBean.class.getClassLoader());
    }

    /**
     * Android looks this static CREATOR up by name; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
