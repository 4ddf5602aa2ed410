/*
 * Models a device-message response: a result string plus a list of per-device messages, each of
 * which may carry a status snapshot of eight channels and an overall working status. The outer
 * class is Parcelable, while the nested beans are only Serializable. writeToParcel therefore hands
 * the list to Parcel.writeList, which stores each element as a serialized value, and the Parcel
 * constructor rebuilds it with readList. The four string constants are Message_Type values, the
 * first matching the type shown in the sample message. Callers fill an instance through the
 * no-argument constructor and setters, or receive one rebuilt through CREATOR.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备手机之间同步数据
 */
public class DeviceMessageResult implements Parcelable {


    /**
     * Message_Type value for a switch status update; the sample message above the Message field
     * carries exactly this type.
     */
    public static final String DEVICE_SOCK_CHANGE = "switch_status_change";
    /**
     * Message_Type value for a lamp working-status update.
     */
    public static final String DEVICE_LAMP_CHANGE = "lamp_working_status_change";
    /**
     * Message_Type value for an admin change, the one case in which a message's New_Admin field is
     * expected to be filled.
     */
    public static final String DEVICE_ADMIN_CHANGE = "device_admin_change";
    /**
     * Message_Type value marking a device error report.
     */
    public static final String DEVICE_ERROR = "device_error";


    /**
     * Request_Result : device_request_success
     * Message : [{"Thing_Name":"404A_1_01489","Thing_Nick_Name":"404室-插座-好哟","Error_Info":"","Message_Time":1462603652,"Message_Type":"switch_status_change","Message_Id":"1462603652","Current_Status":{"channel_1_working_status":"close_1","channel_2_working_status":"close_2","channel_3_working_status":"open_3","channel_4_working_status":"close_4","channel_5_working_status":"close_5","channel_6_working_status":"close_6","channel_7_working_status":"close_7","channel_8_working_status":"close_8","working_status":"switch_working"}}]
     */

    private String Request_Result;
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

    private List<MessageBean> Message;

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in a later
     * writeToParcel or toString.
     */
    public List<MessageBean> getMessage() {
        return Message;
    }

    /**
     * Keeps the caller's list reference; null is accepted, and after a parcel round trip it comes
     * back as an empty list instead.
     */
    public void setMessage(List<MessageBean> Message) {
        this.Message = Message;
    }

    /**
     * This nested MessageBean is a separate class from
     * com.soltavan.ikohsnetbot.model.lambda.MessageBean and is not Parcelable; the Message list is
     * typed to this nested class.
     */
    public static class MessageBean implements Serializable {
        private String Thing_Name;
        private String Thing_Nick_Name;
        private String Error_Info;
        /**
         * Held as a primitive long, so it defaults to 0 and toString prints it unquoted, unlike
         * the string Message_Id beside it.
         */
        private long Message_Time;
        private String Message_Type;
        private String Message_Id;
        /**
         * CurrentStatusBean is itself Serializable, which is what lets a whole MessageBean
         * serialize inside the parcelled list.
         */
        private CurrentStatusBean Current_Status;
        /**
         * Expected only on DEVICE_ADMIN_CHANGE messages, so callers reading it should allow null.
         */
        private String New_Admin;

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
            // Prints every field, expanding Current_Status through CurrentStatusBean.toString;
            // unset string fields appear as null.
            return "MessageBean{" +
                    "Thing_Name='" + Thing_Name + '\'' +
                    ", Thing_Nick_Name='" + Thing_Nick_Name + '\'' +
                    ", Error_Info='" + Error_Info + '\'' +
                    ", Message_Time=" + Message_Time +
                    ", Message_Type='" + Message_Type + '\'' +
                    ", Message_Id='" + Message_Id + '\'' +
                    ", New_Admin='" + New_Admin + '\'' +
                    ", Current_Status=" + Current_Status +
                    '}';
        }

        /**
         * Flat status snapshot of eight per-channel strings plus an overall working_status, each
         * kept as given with no parsing or validation.
         */
        public static class CurrentStatusBean implements Serializable {
            /**
             * channel_1_working_status : close_1
             * channel_2_working_status : close_2
             * channel_3_working_status : open_3
             * channel_4_working_status : close_4
             * channel_5_working_status : close_5
             * channel_6_working_status : close_6
             * channel_7_working_status : close_7
             * channel_8_working_status : close_8
             * working_status : switch_working
             */
            private String channel_1_working_status;
            private String channel_2_working_status;
            private String channel_3_working_status;
            private String channel_4_working_status;
            private String channel_5_working_status;
            private String channel_6_working_status;
            private String channel_7_working_status;
            private String channel_8_working_status;
            /**
             * Overall device state, kept apart from the eight channel values.
             */
            private String working_status;

            public String getChannel_1_working_status() {
                return channel_1_working_status;
            }

            public void setChannel_1_working_status(String channel_1_working_status) {
                this.channel_1_working_status = channel_1_working_status;
            }

            public String getChannel_2_working_status() {
                return channel_2_working_status;
            }

            public void setChannel_2_working_status(String channel_2_working_status) {
                this.channel_2_working_status = channel_2_working_status;
            }

            public String getChannel_3_working_status() {
                return channel_3_working_status;
            }

            public void setChannel_3_working_status(String channel_3_working_status) {
                this.channel_3_working_status = channel_3_working_status;
            }

            public String getChannel_4_working_status() {
                return channel_4_working_status;
            }

            public void setChannel_4_working_status(String channel_4_working_status) {
                this.channel_4_working_status = channel_4_working_status;
            }

            public String getChannel_5_working_status() {
                return channel_5_working_status;
            }

            public void setChannel_5_working_status(String channel_5_working_status) {
                this.channel_5_working_status = channel_5_working_status;
            }

            public String getChannel_6_working_status() {
                return channel_6_working_status;
            }

            public void setChannel_6_working_status(String channel_6_working_status) {
                this.channel_6_working_status = channel_6_working_status;
            }

            public String getChannel_7_working_status() {
                return channel_7_working_status;
            }

            public void setChannel_7_working_status(String channel_7_working_status) {
                this.channel_7_working_status = channel_7_working_status;
            }

            public String getChannel_8_working_status() {
                return channel_8_working_status;
            }

            public void setChannel_8_working_status(String channel_8_working_status) {
                this.channel_8_working_status = channel_8_working_status;
            }

            public String getWorking_status() {
                return working_status;
            }

            public void setWorking_status(String working_status) {
                this.working_status = working_status;
            }

            @Override
            public String toString() {
                // Lists working_status first and then channels 1 to 8, not in declaration order.
                return "CurrentStatusBean{" +
                        "working_status='" + working_status + '\'' +
                        ", channel_1_working_status='" + channel_1_working_status + '\'' +
                        ", channel_2_working_status='" + channel_2_working_status + '\'' +
                        ", channel_3_working_status='" + channel_3_working_status + '\'' +
                        ", channel_4_working_status='" + channel_4_working_status + '\'' +
                        ", channel_5_working_status='" + channel_5_working_status + '\'' +
                        ", channel_6_working_status='" + channel_6_working_status + '\'' +
                        ", channel_7_working_status='" + channel_7_working_status + '\'' +
                        ", channel_8_working_status='" + channel_8_working_status + '\'' +
                        '}';
            }
        }
    }

    /**
     * Leaves both fields null; the protected Parcel constructor below is the other way an instance
     * gets built.
     */
    public DeviceMessageResult() {
    }

    @Override
    public String toString() {
        // Message is rendered through List.toString, which calls each element's toString in turn.
        return "DeviceMessageResult{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Message=" + Message +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads the string first and the list second,
        // exactly matching these two writes.
        dest.writeString(this.Request_Result);
        // Each element goes through Parcel's generic value writing; since the nested beans are
        // Serializable rather than Parcelable they are stored as serialized objects, and a null
        // list is written as a negative length marker.
        dest.writeList(this.Message);
    }

    protected DeviceMessageResult(Parcel in) {
        this.Request_Result = in.readString();
        // readList appends into an existing list rather than creating one, so a fresh ArrayList is
        // made first; a null list written earlier leaves it empty.
        this.Message = new ArrayList<>();
        // The class loader comes from the nested MessageBean, the type these elements deserialize
        // to, so the serialized values resolve to the right class.
        in.readList(this.Message, MessageBean.class.getClassLoader());
    }

    public static final Creator<DeviceMessageResult> CREATOR = new Creator<DeviceMessageResult>() {
        @Override
        public DeviceMessageResult createFromParcel(Parcel source) {
            // Android looks this static CREATOR up by name when unparceling; it simply delegates
            // to the protected Parcel constructor.
            return new DeviceMessageResult(source);
        }

        @Override
        public DeviceMessageResult[] newArray(int size) {
            // Supplies a typed array of null slots for Parcel array reads.
            return new DeviceMessageResult[size];
        }
    };
}
