/*
 * Wraps connection settings in a fixed four-level chain: ApWifiInfo holds a RequestBean, which
 * holds a StationBean, which holds a ConnectStationBean with the actual values. Every level is
 * Parcelable. Writing the outer object calls writeParcelable on its single child, recursing down
 * to ConnectStationBean, where the strings and two ints are written; reading mirrors this through
 * each level's CREATOR. toString likewise chains downward from ApWifiInfo. Any level may be null,
 * and a null child is parceled and restored as null, so callers walking
 * getRequest().getStation().getConnect_Station() must check each step.
 */
package com.soltavan.ikohsnetbot.model.version3;

import android.os.Parcel;
import android.os.Parcelable;

public class ApWifiInfo implements Parcelable {

    /**
     * Relies on RequestBean.toString for the nested content. ConnectStationBean does not override
     * toString, so the innermost part prints as the default Object text of class name and hash
     * code rather than its field values.
     */
    @Override
    public String toString() {
        return "ApWifiInfo{" +
                "Request=" + Request +
                '}';
    }

    /**
     * Null until setRequest is called; a freshly constructed ApWifiInfo has no RequestBean.
     */
    private RequestBean Request;

    public RequestBean getRequest() {
        return Request;
    }

    public void setRequest(RequestBean Request) {
        this.Request = Request;
    }

    public ApWifiInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags through lets the child use the same write flags as the parent.
        dest.writeParcelable(this.Request, flags);
    }

    protected ApWifiInfo(Parcel in) {
        // RequestBean's class loader lets readParcelable resolve the nested class's CREATOR; the
        // value comes back null if null was written.
        this.Request = in.readParcelable(RequestBean.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild ApWifiInfo from a Parcel and to allocate arrays
     * of it.
     */
    public static final Parcelable.Creator<ApWifiInfo> CREATOR = new Parcelable.Creator<ApWifiInfo>() {
        @Override
        public ApWifiInfo createFromParcel(Parcel source) {
            return new ApWifiInfo(source);
        }

        @Override
        public ApWifiInfo[] newArray(int size) {
            return new ApWifiInfo[size];
        }
    };

    /**
     * Middle layer whose only content is the StationBean; it is static, so it can be created
     * without an outer ApWifiInfo.
     */
    public static class RequestBean implements Parcelable {
        @Override
        public String toString() {
            return "RequestBean{" +
                    "Station=" + Station +
                    '}';
        }

        private StationBean Station;

        public StationBean getStation() {
            return Station;
        }

        public void setStation(StationBean Station) {
            this.Station = Station;
        }

        public RequestBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the nested StationBean; all the real data lives further down the chain.
            dest.writeParcelable(this.Station, flags);
        }

        protected RequestBean(Parcel in) {
            // Reads the single child back with StationBean's class loader, matching the one write
            // above.
            this.Station = in.readParcelable(StationBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<RequestBean> CREATOR = new Parcelable.Creator<RequestBean>() {
            @Override
            public RequestBean createFromParcel(Parcel source) {
                return new RequestBean(source);
            }

            @Override
            public RequestBean[] newArray(int size) {
                return new RequestBean[size];
            }
        };

        /**
         * Third layer, holding just the ConnectStationBean; like the other layers it can hold
         * null.
         */
        public static class StationBean implements Parcelable {
            @Override
            public String toString() {
                return "StationBean{" +
                        "Connect_Station=" + Connect_Station +
                        '}';
            }

            private ConnectStationBean Connect_Station;

            public ConnectStationBean getConnect_Station() {
                return Connect_Station;
            }

            public void setConnect_Station(ConnectStationBean Connect_Station) {
                this.Connect_Station = Connect_Station;
            }

            public StationBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Delegates to ConnectStationBean.writeToParcel, where the actual values are
                // written.
                dest.writeParcelable(this.Connect_Station, flags);
            }

            protected StationBean(Parcel in) {
                // Returns null here if the writer stored a null ConnectStationBean.
                this.Connect_Station = in.readParcelable(ConnectStationBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<StationBean> CREATOR = new Parcelable.Creator<StationBean>() {
                @Override
                public StationBean createFromParcel(Parcel source) {
                    return new StationBean(source);
                }

                @Override
                public StationBean[] newArray(int size) {
                    return new StationBean[size];
                }
            };

            /**
             * Holds the innermost values: ten String fields and two int offsets, each with a plain
             * getter and setter. Its writeToParcel and Parcel constructor must list all twelve
             * fields in the same sequence, strings first and the two ints last.
             */
            public static class ConnectStationBean implements Parcelable {

                private String ssid;
                private String password;
                private String token;
                private String Admin;
                private String Region_Info;
                private String Identity_Id;
                private String Sub_Type;
                private String User_Account;
                private String APP_Info;
                private String Register_Url;
                /**
                 * The offsets are primitives, so an unset offset reads as 0 and survives parceling
                 * as 0 rather than null.
                 */
                private int offset_hours;
                private int offset_minutes;

                public String getAPP_Info() {
                    return APP_Info;
                }

                public String getAdmin() {
                    return Admin;
                }

                public String getIdentity_Id() {
                    return Identity_Id;
                }

                public int getOffset_hours() {
                    return offset_hours;
                }

                public int getOffset_minutes() {
                    return offset_minutes;
                }

                public String getPassword() {
                    return password;
                }

                public String getRegion_Info() {
                    return Region_Info;
                }

                public String getRegister_Url() {
                    return Register_Url;
                }

                public String getSsid() {
                    return ssid;
                }

                public String getSub_Type() {
                    return Sub_Type;
                }

                public String getToken() {
                    return token;
                }

                public String getUser_Account() {
                    return User_Account;
                }

                public void setAPP_Info(String APP_Info) {
                    this.APP_Info = APP_Info;
                }

                public void setAdmin(String Admin) {
                    this.Admin = Admin;
                }

                public void setIdentity_Id(String Identity_Id) {
                    this.Identity_Id = Identity_Id;
                }

                public void setOffset_hours(int offset_hours) {
                    this.offset_hours = offset_hours;
                }

                public void setOffset_minutes(int offset_minutes) {
                    this.offset_minutes = offset_minutes;
                }

                public void setPassword(String password) {
                    this.password = password;
                }

                public void setRegion_Info(String Region_Info) {
                    this.Region_Info = Region_Info;
                }

                public void setRegister_Url(String Register_Url) {
                    this.Register_Url = Register_Url;
                }

                public void setSsid(String ssid) {
                    this.ssid = ssid;
                }

                public void setSub_Type(String Sub_Type) {
                    this.Sub_Type = Sub_Type;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public void setUser_Account(String User_Account) {
                    this.User_Account = User_Account;
                }

                public ConnectStationBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Strings go first in a fixed order, starting with ssid and ending with
                    // Register_Url. Each may be null; writeString records that, so readString
                    // returns null.
                    dest.writeString(this.ssid);
                    dest.writeString(this.password);
                    dest.writeString(this.token);
                    dest.writeString(this.Admin);
                    dest.writeString(this.Region_Info);
                    dest.writeString(this.Identity_Id);
                    dest.writeString(this.Sub_Type);
                    dest.writeString(this.User_Account);
                    dest.writeString(this.APP_Info);
                    dest.writeString(this.Register_Url);
                    // The two ints follow all ten strings, hours before minutes, and the
                    // constructor reads them at exactly this position.
                    dest.writeInt(this.offset_hours);
                    dest.writeInt(this.offset_minutes);
                }

                /**
                 * Mirrors writeToParcel field for field. For example, dropping the password read
                 * here would load the token into password and shift every later value down by one
                 * field.
                 */
                protected ConnectStationBean(Parcel in) {
                    this.ssid = in.readString();
                    this.password = in.readString();
                    this.token = in.readString();
                    this.Admin = in.readString();
                    this.Region_Info = in.readString();
                    this.Identity_Id = in.readString();
                    this.Sub_Type = in.readString();
                    this.User_Account = in.readString();
                    this.APP_Info = in.readString();
                    this.Register_Url = in.readString();
                    this.offset_hours = in.readInt();
                    this.offset_minutes = in.readInt();
                }

                /**
                 * Reached when StationBean's readParcelable resolves this class, and rebuilds the
                 * innermost object.
                 */
                public static final Parcelable.Creator<ConnectStationBean> CREATOR = new Parcelable.Creator<ConnectStationBean>() {
                    @Override
                    public ConnectStationBean createFromParcel(Parcel source) {
                        return new ConnectStationBean(source);
                    }

                    @Override
                    public ConnectStationBean[] newArray(int size) {
                        return new ConnectStationBean[size];
                    }
                };
            }
        }
    }
}
