/*
 * Models the request to add a scheduled action for one device and lets it travel between Android
 * components as a Parcelable. The top level holds identifiers, the repeat rule, and the hour and
 * minute. It also holds a ThingShadowBean that nests StateBean and then DesiredBean, the same
 * state/desired nesting used by TemperaUpdataInfo; LampDesiredBean extends DesiredBean with colour
 * and light fields. Each level writes its fields in writeToParcel and reads them back in its
 * Parcel constructor in the same order. Nested levels go through writeParcelable, so each one's
 * CREATOR rebuilds it, and changing a field means editing both methods at the same position.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 新增定时请求
 **/
public class AddBespokeRequest implements Parcelable {

    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;
    private String Auto_OnOff;
    /**
     * Repeat_Times, Auto_Hour and Auto_Minute are ints that default to 0 and are written as raw
     * ints with no range check, so an hour of 25 would round-trip unchanged.
     */
    private int Repeat_Times;
    private String Repeat_Flag;
    private int Auto_Hour;
    private int Auto_Minute;
    /**
     * Null until set. writeParcelable accepts null and readParcelable then returns null, so a
     * missing shadow comes back as null.
     */
    private ThingShadowBean Thing_Shadow;

    public int getAuto_Hour() {
        return Auto_Hour;
    }

    public int getAuto_Minute() {
        return Auto_Minute;
    }

    public String getAuto_OnOff() {
        return Auto_OnOff;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRepeat_Flag() {
        return Repeat_Flag;
    }

    public int getRepeat_Times() {
        return Repeat_Times;
    }

    public String getRoom_Id() {
        return Room_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public ThingShadowBean getThing_Shadow() {
        return Thing_Shadow;
    }

    public void setAuto_Hour(int auto_Hour) {
        Auto_Hour = auto_Hour;
    }

    public void setAuto_Minute(int auto_Minute) {
        Auto_Minute = auto_Minute;
    }

    public void setAuto_OnOff(String auto_OnOff) {
        Auto_OnOff = auto_OnOff;
    }

    public void setFamily_Id(String family_Id) {
        Family_Id = family_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public void setRepeat_Flag(String repeat_Flag) {
        Repeat_Flag = repeat_Flag;
    }

    public void setRepeat_Times(int repeat_Times) {
        Repeat_Times = repeat_Times;
    }

    public void setRoom_Id(String room_Id) {
        Room_Id = room_Id;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public void setThing_Shadow(ThingShadowBean thing_Shadow) {
        Thing_Shadow = thing_Shadow;
    }

    /**
     * Wraps one StateBean and parcels it with writeParcelable, which records the runtime class so
     * the matching CREATOR is used on the way back.
     */
    public static class ThingShadowBean implements Parcelable {

        private StateBean state;

        public StateBean getState() {
            return state;
        }

        public void setState(StateBean state) {
            this.state = state;
        }

        /**
         * Middle level of the nesting; it only holds and parcels the desired values.
         */
        public static class StateBean implements Parcelable {

            private DesiredBean desired;

            public DesiredBean getDesired() {
                return desired;
            }

            public void setDesired(DesiredBean desired) {
                this.desired = desired;
            }

            /**
             * The base desired values carry only working_status; LampDesiredBean appends its own
             * fields after it in the parcel.
             */
            public static class DesiredBean implements Parcelable {

                private String working_status;

                public String getWorking_status() {
                    return working_status;
                }

                public void setWorking_status(String working_status) {
                    this.working_status = working_status;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // This single string must stay the first item written. LampDesiredBean calls
                    // this method first, and its reading constructor relies on super(in) consuming
                    // exactly this string.
                    dest.writeString(this.working_status);
                }

                public DesiredBean() {
                }

                protected DesiredBean(Parcel in) {
                    this.working_status = in.readString();
                }

                public static final Parcelable.Creator<DesiredBean> CREATOR = new Parcelable.Creator<DesiredBean>() {
                    @Override
                    public DesiredBean createFromParcel(Parcel source) {
                        return new DesiredBean(source);
                    }

                    @Override
                    public DesiredBean[] newArray(int size) {
                        return new DesiredBean[size];
                    }
                };
            }

            /**
             * Adds three colour channels and three light statuses to the desired values, while the
             * inherited working_status stays at the front of the parcel data.
             */
            public static class LampDesiredBean extends DesiredBean {

                /**
                 * The colour channels are plain ints starting at 0, and no bounds are applied to
                 * them here.
                 */
                private int color_red_value;
                private int color_green_value;
                private int color_blue_value;
                private String rgb_light_status;
                private String main_light_status;
                private String night_light_status;

                public int getColor_blue_value() {
                    return color_blue_value;
                }

                public int getColor_green_value() {
                    return color_green_value;
                }

                public int getColor_red_value() {
                    return color_red_value;
                }

                public String getMain_light_status() {
                    return main_light_status;
                }

                public String getNight_light_status() {
                    return night_light_status;
                }

                public String getRgb_light_status() {
                    return rgb_light_status;
                }

                public void setColor_blue_value(int color_blue_value) {
                    this.color_blue_value = color_blue_value;
                }

                public void setColor_green_value(int color_green_value) {
                    this.color_green_value = color_green_value;
                }

                public void setColor_red_value(int color_red_value) {
                    this.color_red_value = color_red_value;
                }

                public void setMain_light_status(String main_light_status) {
                    this.main_light_status = main_light_status;
                }

                public void setNight_light_status(String night_light_status) {
                    this.night_light_status = night_light_status;
                }

                public void setRgb_light_status(String rgb_light_status) {
                    this.rgb_light_status = rgb_light_status;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Parent data goes first, so the layout is working_status, red, green, blue,
                    // then the three status strings. The reading constructor must follow this
                    // order exactly; swapping red and green here, for example, would silently swap
                    // the two colours on read.
                    super.writeToParcel(dest, flags);
                    dest.writeInt(this.color_red_value);
                    dest.writeInt(this.color_green_value);
                    dest.writeInt(this.color_blue_value);
                    dest.writeString(this.rgb_light_status);
                    dest.writeString(this.main_light_status);
                    dest.writeString(this.night_light_status);
                }

                public LampDesiredBean() {
                }

                protected LampDesiredBean(Parcel in) {
                    // super(in) reads working_status before the lamp fields, matching
                    // writeToParcel; moving any read out of step with the writes shifts every
                    // later value.
                    super(in);
                    this.color_red_value = in.readInt();
                    this.color_green_value = in.readInt();
                    this.color_blue_value = in.readInt();
                    this.rgb_light_status = in.readString();
                    this.main_light_status = in.readString();
                    this.night_light_status = in.readString();
                }

                /**
                 * Declared separately from DesiredBean's CREATOR so that a parcel written from a
                 * LampDesiredBean is rebuilt as a LampDesiredBean with its extra fields, not as a
                 * plain DesiredBean.
                 */
                public static final Parcelable.Creator<LampDesiredBean> CREATOR = new Parcelable.Creator<LampDesiredBean>() {
                    @Override
                    public LampDesiredBean createFromParcel(Parcel source) {
                        return new LampDesiredBean(source);
                    }

                    @Override
                    public LampDesiredBean[] newArray(int size) {
                        return new LampDesiredBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // desired may be a DesiredBean or a LampDesiredBean. writeParcelable stores the
                // actual class name, and the reading constructor supplies a class loader so that
                // class can be found.
                dest.writeParcelable(this.desired, flags);
            }

            public StateBean() {
            }

            protected StateBean(Parcel in) {
                // DesiredBean's class loader resolves whichever desired class was recorded; a null
                // desired comes back as null.
                this.desired = in.readParcelable(DesiredBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<StateBean> CREATOR = new Parcelable.Creator<StateBean>() {
                @Override
                public StateBean createFromParcel(Parcel source) {
                    return new StateBean(source);
                }

                @Override
                public StateBean[] newArray(int size) {
                    return new StateBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.state, flags);
        }

        public ThingShadowBean() {
        }

        protected ThingShadowBean(Parcel in) {
            this.state = in.readParcelable(StateBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ThingShadowBean> CREATOR = new Parcelable.Creator<ThingShadowBean>() {
            @Override
            public ThingShadowBean createFromParcel(Parcel source) {
                return new ThingShadowBean(source);
            }

            @Override
            public ThingShadowBean[] newArray(int size) {
                return new ThingShadowBean[size];
            }
        };
    }

    /**
     * Returns 0 because none of these objects carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is fixed: five strings (the four identifiers and Auto_OnOff), then
        // Repeat_Times, Repeat_Flag, Auto_Hour, Auto_Minute, and the shadow last.
        // AddCountdownRequest appends its data after this, so inserting a field here also shifts
        // its data.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Auto_OnOff);
        dest.writeInt(this.Repeat_Times);
        dest.writeString(this.Repeat_Flag);
        dest.writeInt(this.Auto_Hour);
        dest.writeInt(this.Auto_Minute);
        dest.writeParcelable(this.Thing_Shadow, flags);
    }

    public AddBespokeRequest() {
    }

    protected AddBespokeRequest(Parcel in) {
        // Reads back in the same order writeToParcel wrote. A mismatch does not fail loudly; it
        // shifts values into the wrong fields.
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Auto_OnOff = in.readString();
        this.Repeat_Times = in.readInt();
        this.Repeat_Flag = in.readString();
        this.Auto_Hour = in.readInt();
        this.Auto_Minute = in.readInt();
        this.Thing_Shadow = in.readParcelable(ThingShadowBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable; newArray lets the framework allocate typed arrays of this class.
     */
    public static final Parcelable.Creator<AddBespokeRequest> CREATOR = new Parcelable.Creator<AddBespokeRequest>() {
        @Override
        public AddBespokeRequest createFromParcel(Parcel source) {
            return new AddBespokeRequest(source);
        }

        @Override
        public AddBespokeRequest[] newArray(int size) {
            return new AddBespokeRequest[size];
        }
    };
}
