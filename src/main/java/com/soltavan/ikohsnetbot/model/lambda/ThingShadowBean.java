/*
 * Models a device shadow document as three nested Parcelable levels: ThingShadowBean holds a
 * StateBean, which holds a DesiredBean with the requested light and working settings. Each level
 * writes its child with writeParcelable and reads it with readParcelable, using the child class's
 * class loader. The whole tree is flattened and rebuilt in one pass, starting from this outer
 * object's CREATOR.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ThingShadowBean implements Parcelable {

    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the child's class name ahead of its data, and it also accepts a
        // null state, which reads back as null.
        dest.writeParcelable(this.state, flags);
    }

    public ThingShadowBean() {
    }

    protected ThingShadowBean(Parcel in) {
        // The class loader passed here lets the framework resolve the StateBean class name stored
        // by writeParcelable. readParcelable then builds the object through StateBean's CREATOR.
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

    /**
     * Groups the shadow's state. Only the desired part is held, and it is parcelled the same way
     * the outer bean parcels this object.
     */
    public static class StateBean implements Parcelable {

        private DesiredBean desired;

        public DesiredBean getDesired() {
            return desired;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Flags are passed through unchanged, so DesiredBean receives the same write flags as
            // this level.
            dest.writeParcelable(this.desired, flags);
        }

        public StateBean() {
        }

        protected StateBean(Parcel in) {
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

        /**
         * Holds the desired device settings: status strings for the night, main and RGB lights, a
         * working status string, and red, green and blue colour components as ints.
         */
        public static class DesiredBean implements Parcelable {

            private String night_light_status;
            /**
             * As primitives, the colour fields default to 0, so an unset colour and a colour of 0
             * parcel identically. The string fields default to null instead.
             */
            private int color_red_value;
            private int color_green_value;
            private String main_light_status;
            private int color_blue_value;
            private String rgb_light_status;
            private String working_status;

            public String getNight_light_status() {
                return night_light_status;
            }

            public void setNight_light_status(String night_light_status) {
                this.night_light_status = night_light_status;
            }

            public int getColor_red_value() {
                return color_red_value;
            }

            public void setColor_red_value(int color_red_value) {
                this.color_red_value = color_red_value;
            }

            public int getColor_green_value() {
                return color_green_value;
            }

            public void setColor_green_value(int color_green_value) {
                this.color_green_value = color_green_value;
            }

            public String getMain_light_status() {
                return main_light_status;
            }

            public void setMain_light_status(String main_light_status) {
                this.main_light_status = main_light_status;
            }

            public int getColor_blue_value() {
                return color_blue_value;
            }

            public void setColor_blue_value(int color_blue_value) {
                this.color_blue_value = color_blue_value;
            }

            public String getRgb_light_status() {
                return rgb_light_status;
            }

            public void setRgb_light_status(String rgb_light_status) {
                this.rgb_light_status = rgb_light_status;
            }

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
                // Parcel order differs from declaration order: working_status first, then red,
                // green and blue as ints, then the RGB, main and night light strings. The Parcel
                // constructor must follow this sequence, not the field list above.
                dest.writeString(this.working_status);
                dest.writeInt(this.color_red_value);
                dest.writeInt(this.color_green_value);
                dest.writeInt(this.color_blue_value);
                dest.writeString(this.rgb_light_status);
                dest.writeString(this.main_light_status);
                dest.writeString(this.night_light_status);
            }

            public DesiredBean() {
            }

            /**
             * Reads strings and ints in exactly the sequence of writeToParcel. Strings and ints
             * are stored differently in a Parcel, so a misordering here corrupts every following
             * field instead of just swapping two values.
             */
            protected DesiredBean(Parcel in) {
                this.working_status = in.readString();
                this.color_red_value = in.readInt();
                this.color_green_value = in.readInt();
                this.color_blue_value = in.readInt();
                this.rgb_light_status = in.readString();
                this.main_light_status = in.readString();
                this.night_light_status = in.readString();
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
    }
}
