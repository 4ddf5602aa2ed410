/*
 * Parcelable model with top-level on_off, repeat_times, timeZone_id and thing_region values and
 * two AppointmentInfoBean entries named on and off, each of which can carry an
 * AppointmentColorBean. Parcelling nests: writeToParcel writes the top-level fields and then each
 * child with writeParcelable, which calls the child's own writeToParcel. The protected Parcel
 * constructors read everything back in exactly the same order. Any field added, removed or
 * reordered must change both the writer and its matching reader, or later fields are read from the
 * wrong bytes.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentBean implements Parcelable {

    private int on_off;
    private int repeat_times;
    private String timeZone_id;
    /**
     * on and off may be null; writeParcelable records a null and readParcelable gives null back.
     */
    private AppointmentInfoBean on;
    private AppointmentInfoBean off;
    /**
     * "-1" applies only to objects built with the no-arg constructor. Unparcelling overwrites it
     * with whatever was written, including null.
     */
    private String thing_region = "-1";

    public AppointmentInfoBean getOff() {
        return off;
    }

    public AppointmentInfoBean getOn() {
        return on;
    }

    public int getOn_off() {
        return on_off;
    }

    public int getRepeat_times() {
        return repeat_times;
    }

    public String getThing_region() {
        return thing_region;
    }

    public String getTimeZone_id() {
        return timeZone_id;
    }

    public void setOff(AppointmentInfoBean off) {
        this.off = off;
    }

    public void setOn(AppointmentInfoBean on) {
        this.on = on;
    }

    public void setOn_off(int on_off) {
        this.on_off = on_off;
    }

    public void setRepeat_times(int repeat_times) {
        this.repeat_times = repeat_times;
    }

    public void setThing_region(String thing_region) {
        this.thing_region = thing_region;
    }

    public void setTimeZone_id(String timeZone_id) {
        this.timeZone_id = timeZone_id;
    }

    /**
     * The nested on and off beans do not override toString, so they appear as class name and hash
     * rather than as field values.
     */
    @Override
    public String toString() {
        return "AppointmentBean{" +
                "on_off=" + on_off +
                ", repeat_times=" + repeat_times +
                ", timeZone_id='" + timeZone_id + '\'' +
                ", on=" + on +
                ", off=" + off +
                ", thing_region='" + thing_region + '\'' +
                '}';
    }

    /**
     * One entry holding an id, repeat and show flags, appointment and show hour/minute, an
     * optional colour, a countdown, a start time and a key. No field is validated.
     */
    public static class AppointmentInfoBean implements Parcelable {

        private String appointment_id;
        private String repeat_flag;
        private int appointment_hour;
        private int appointment_minute;
        /**
         * May be null. It is parcelled with writeParcelable, so a null colour survives the round
         * trip.
         */
        private AppointmentColorBean color;
        private int show_hour;
        private int show_minute;
        private String show_flag;
        private int countdown;
        /**
         * Defaults to "-1" in the no-arg constructor; the Parcel constructor replaces it with the
         * stored value.
         */
        private String start_time = "-1";
        private String bed_lamp_key;

        public int getAppointment_hour() {
            return appointment_hour;
        }

        public String getAppointment_id() {
            return appointment_id;
        }

        public int getAppointment_minute() {
            return appointment_minute;
        }

        public String getBed_lamp_key() {
            return bed_lamp_key;
        }

        public AppointmentColorBean getColor() {
            return color;
        }

        public int getCountdown() {
            return countdown;
        }

        public String getRepeat_flag() {
            return repeat_flag;
        }

        public String getShow_flag() {
            return show_flag;
        }

        public int getShow_hour() {
            return show_hour;
        }

        public int getShow_minute() {
            return show_minute;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setAppointment_hour(int appointment_hour) {
            this.appointment_hour = appointment_hour;
        }

        public void setAppointment_id(String appointment_id) {
            this.appointment_id = appointment_id;
        }

        public void setAppointment_minute(int appointment_minute) {
            this.appointment_minute = appointment_minute;
        }

        public void setBed_lamp_key(String bed_lamp_key) {
            this.bed_lamp_key = bed_lamp_key;
        }

        public void setColor(AppointmentColorBean color) {
            this.color = color;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setRepeat_flag(String repeat_flag) {
            this.repeat_flag = repeat_flag;
        }

        public void setShow_flag(String show_flag) {
            this.show_flag = show_flag;
        }

        public void setShow_hour(int show_hour) {
            this.show_hour = show_hour;
        }

        public void setShow_minute(int show_minute) {
            this.show_minute = show_minute;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * Returns 0 because none of the fields are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is id, repeat_flag, appointment hour and minute, color, show hour and
         * minute, show_flag, countdown, start_time, bed_lamp_key. The Parcel constructor must read
         * in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appointment_id);
            dest.writeString(this.repeat_flag);
            dest.writeInt(this.appointment_hour);
            dest.writeInt(this.appointment_minute);
            dest.writeParcelable(this.color, flags);
            dest.writeInt(this.show_hour);
            dest.writeInt(this.show_minute);
            dest.writeString(this.show_flag);
            dest.writeInt(this.countdown);
            dest.writeString(this.start_time);
            dest.writeString(this.bed_lamp_key);
        }

        /**
         * Starts with ints at 0 and strings and color null, except start_time.
         */
        public AppointmentInfoBean() {
        }

        /**
         * Reads fields in writeToParcel's order. For example, reading show_hour before color would
         * consume the colour's bytes as an int.
         */
        protected AppointmentInfoBean(Parcel in) {
            this.appointment_id = in.readString();
            this.repeat_flag = in.readString();
            this.appointment_hour = in.readInt();
            this.appointment_minute = in.readInt();
            // The class loader of AppointmentColorBean lets readParcelable find that class's
            // CREATOR.
            this.color = in.readParcelable(AppointmentColorBean.class.getClassLoader());
            this.show_hour = in.readInt();
            this.show_minute = in.readInt();
            this.show_flag = in.readString();
            this.countdown = in.readInt();
            this.start_time = in.readString();
            this.bed_lamp_key = in.readString();
        }

        /**
         * Framework entry point for unparcelling: createFromParcel delegates to the Parcel
         * constructor, and newArray sizes typed arrays.
         */
        public static final Creator<AppointmentInfoBean> CREATOR = new Creator<AppointmentInfoBean>() {
            @Override
            public AppointmentInfoBean createFromParcel(Parcel source) {
                return new AppointmentInfoBean(source);
            }

            @Override
            public AppointmentInfoBean[] newArray(int size) {
                return new AppointmentInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is on_off, repeat_times, timeZone_id, on, off, thing_region, matched by the Parcel
        // constructor.
        dest.writeInt(this.on_off);
        dest.writeInt(this.repeat_times);
        dest.writeString(this.timeZone_id);
        dest.writeParcelable(this.on, flags);
        dest.writeParcelable(this.off, flags);
        dest.writeString(this.thing_region);
    }

    /**
     * The no-arg constructor keeps the "-1" default for thing_region and leaves on and off null.
     */
    public AppointmentBean() {
    }

    /**
     * Reads on before off as they were written, so swapping either pair would exchange the two
     * entries.
     */
    protected AppointmentBean(Parcel in) {
        this.on_off = in.readInt();
        this.repeat_times = in.readInt();
        this.timeZone_id = in.readString();
        this.on = in.readParcelable(AppointmentInfoBean.class.getClassLoader());
        this.off = in.readParcelable(AppointmentInfoBean.class.getClassLoader());
        this.thing_region = in.readString();
    }

    /**
     * Required by the Parcelable contract; recreates an AppointmentBean through the protected
     * Parcel constructor.
     */
    public static final Creator<AppointmentBean> CREATOR = new Creator<AppointmentBean>() {
        @Override
        public AppointmentBean createFromParcel(Parcel source) {
            return new AppointmentBean(source);
        }

        @Override
        public AppointmentBean[] newArray(int size) {
            return new AppointmentBean[size];
        }
    };

    /**
     * Four int channels, red, green, blue and white, parcelled in that order with no range checks.
     */
    public static class AppointmentColorBean implements Parcelable {

        private int red;
        private int green;
        private int blue;
        private int white;

        public int getBlue() {
            return blue;
        }

        public int getGreen() {
            return green;
        }

        public int getRed() {
            return red;
        }

        public int getWhite() {
            return white;
        }

        public void setBlue(int blue) {
            this.blue = blue;
        }

        public void setGreen(int green) {
            this.green = green;
        }

        public void setRed(int red) {
            this.red = red;
        }

        public void setWhite(int white) {
            this.white = white;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order is red, green, blue, white, and the Parcel constructor reads the same
            // sequence.
            dest.writeInt(this.red);
            dest.writeInt(this.green);
            dest.writeInt(this.blue);
            dest.writeInt(this.white);
        }

        public AppointmentColorBean() {
        }

        /**
         * Arguments take white first, unlike the parcel order: new AppointmentColorBean(255, 10,
         * 20, 30) gives white 255, red 10, green 20 and blue 30.
         */
        public AppointmentColorBean(int white, int red, int green, int blue) {
            this.white = white;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        /**
         * Reads red, green, blue, white, mirroring writeToParcel rather than the four-argument
         * constructor's order.
         */
        protected AppointmentColorBean(Parcel in) {
            this.red = in.readInt();
            this.green = in.readInt();
            this.blue = in.readInt();
            this.white = in.readInt();
        }

        /**
         * Creator used by readParcelable in AppointmentInfoBean to rebuild a colour from its four
         * ints.
         */
        public static final Creator<AppointmentColorBean> CREATOR = new Creator<AppointmentColorBean>() {
            @Override
            public AppointmentColorBean createFromParcel(Parcel source) {
                return new AppointmentColorBean(source);
            }

            @Override
            public AppointmentColorBean[] newArray(int size) {
                return new AppointmentColorBean[size];
            }
        };
    }
}
