/*
 * Holds the answer to a request for everything a family owns: a result string, a family id and a
 * list of rooms, where each room carries its own list of things. Each of the three nested levels
 * implements Parcelable so the whole tree can be handed between Android components. Each
 * writeToParcel has a matching Parcel constructor that reads the same fields in the same order,
 * and its CREATOR calls that constructor. The room and thing lists travel through
 * writeList/readList, which record each element's class name, rather than through the typed-list
 * calls used by sibling result classes.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QueryAllThingResult implements Parcelable {

    /**
     * Kept as the raw string from the response; nothing here checks or interprets its value.
     */
    private String Request_Result;
    private String Family_Id;

    /**
     * Null until setRoom is called. After a round trip through a Parcel it is never null, because
     * the Parcel constructor always creates a list first.
     */
    private List<RoomBean> Room;

    public String getFamily_Id() {
        return Family_Id;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public List<RoomBean> getRoom() {
        return Room;
    }

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public void setRoom(List<RoomBean> Room) {
        this.Room = Room;
    }

    /**
     * One room and the things placed in it. It is written and read as an element of the outer Room
     * list.
     */
    public static class RoomBean implements Parcelable {


        private String Room_Id;
        private String Room_Name;
        private boolean Default_Room;
        /**
         * Carried as a 32-bit int through writeInt/readInt, so the full int range survives the
         * round trip unchanged.
         */
        private int Create_Time;
        private List<ThingBean> Thing;

        public int getCreate_Time() {
            return Create_Time;
        }

        public String getRoom_Id() {
            return Room_Id;
        }

        public String getRoom_Name() {
            return Room_Name;
        }

        public List<ThingBean> getThing() {
            return Thing;
        }

        public boolean isDefault_Room() {
            return Default_Room;
        }

        public void setCreate_Time(int Create_Time) {
            this.Create_Time = Create_Time;
        }

        public void setDefault_Room(boolean Default_Room) {
            this.Default_Room = Default_Room;
        }

        public void setRoom_Id(String Room_Id) {
            this.Room_Id = Room_Id;
        }

        public void setRoom_Name(String Room_Name) {
            this.Room_Name = Room_Name;
        }

        public void setThing(List<ThingBean> Thing) {
            this.Thing = Thing;
        }

        /**
         * One thing inside a room: a commonly-used flag plus three strings, any of which may be
         * null.
         */
        public static class ThingBean implements Parcelable {


            private boolean Is_CommonlyUsed_Thing;
            private String Thing_Name;
            private String Thing_Nick_Name;
            private String Thing_Image_Url;

            public boolean isIs_CommonlyUsed_Thing() {
                return Is_CommonlyUsed_Thing;
            }

            public String getThing_Name() {
                return Thing_Name;
            }

            public String getThing_Nick_Name() {
                return Thing_Nick_Name;
            }

            public String getThing_Image_Url() {
                return Thing_Image_Url;
            }

            public void setIs_CommonlyUsed_Thing(boolean Is_CommonlyUsed_Thing) {
                this.Is_CommonlyUsed_Thing = Is_CommonlyUsed_Thing;
            }

            public void setThing_Name(String Thing_Name) {
                this.Thing_Name = Thing_Name;
            }

            public void setThing_Nick_Name(String Thing_Nick_Name) {
                this.Thing_Nick_Name = Thing_Nick_Name;
            }

            public void setThing_Image_Url(String Thing_Image_Url) {
                this.Thing_Image_Url = Thing_Image_Url;
            }

            public ThingBean() {
            }

            /**
             * Must read in exactly the order writeToParcel writes: flag byte, name, nick name,
             * image url. Swapping two readString calls would silently swap the values rather than
             * fail.
             */
            protected ThingBean(Parcel in) {
                // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
                this.Is_CommonlyUsed_Thing = in.readByte() != 0;
                this.Thing_Name = in.readString();
                this.Thing_Nick_Name = in.readString();
                this.Thing_Image_Url = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A Parcel has no direct boolean write used here, so the flag travels as one byte,
                // for example true becomes 1 and false becomes 0.
                dest.writeByte(this.Is_CommonlyUsed_Thing ? (byte) 1 : (byte) 0);
                dest.writeString(this.Thing_Name);
                dest.writeString(this.Thing_Nick_Name);
                dest.writeString(this.Thing_Image_Url);
            }

            /**
             * Used by the Parcel to rebuild ThingBean elements. newArray lets callers create typed
             * arrays of a given size.
             */
            public static final Creator<ThingBean> CREATOR = new Creator<ThingBean>() {
                @Override
                public ThingBean createFromParcel(Parcel source) {
                    return new ThingBean(source);
                }

                @Override
                public ThingBean[] newArray(int size) {
                    return new ThingBean[size];
                }
            };
        }

        public RoomBean() {
        }

        /**
         * Reads mirror writeToParcel below: id, name, default flag as a byte, create time as an
         * int, then the thing list.
         */
        protected RoomBean(Parcel in) {
            this.Room_Id = in.readString();
            this.Room_Name = in.readString();
            this.Default_Room = in.readByte() != 0;
            this.Create_Time = in.readInt();
            // readList adds into an existing list, so one is created first. A Thing that was null
            // when written therefore comes back as an empty list, not null.
            this.Thing = new ArrayList<ThingBean>();
            // Each element was written with its class name, and this class loader is used to find
            // ThingBean when rebuilding them.
            in.readList(this.Thing, ThingBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Room_Id);
            dest.writeString(this.Room_Name);
            dest.writeByte(this.Default_Room ? (byte) 1 : (byte) 0);
            dest.writeInt(this.Create_Time);
            // Writes a count and then each element through the general value path, including its
            // class name. A null list is written as a count of -1.
            dest.writeList(this.Thing);
        }

        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel source) {
                return new RoomBean(source);
            }

            @Override
            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };
    }

    /**
     * Fields stay null or empty until the setters are called. Deserialisation goes through the
     * protected Parcel constructor instead.
     */
    public QueryAllThingResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Family_Id);
        // Same generic list format as the rooms' Thing list. Each RoomBean in turn writes its own
        // nested Thing list.
        dest.writeList(this.Room);
    }

    protected QueryAllThingResult(Parcel in) {
        this.Request_Result = in.readString();
        this.Family_Id = in.readString();
        // As with RoomBean, the list is created before readList fills it, so a null Room list on
        // the writing side arrives as empty.
        this.Room = new ArrayList<RoomBean>();
        in.readList(this.Room, RoomBean.class.getClassLoader());
    }

    public static final Creator<QueryAllThingResult> CREATOR = new Creator<QueryAllThingResult>() {
        @Override
        public QueryAllThingResult createFromParcel(Parcel source) {
            return new QueryAllThingResult(source);
        }

        @Override
        public QueryAllThingResult[] newArray(int size) {
            return new QueryAllThingResult[size];
        }
    };
}
