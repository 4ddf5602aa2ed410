/*
 * A plain holder for one timing entry. It has appointment_h, appointment_m, appointment_type and
 * on_off as ints, each with a getter and setter.
 */
package com.soltavan.ikohsnetbot.model;

/**
 * 定时项
 */

public class TimingBean {
   /**
    * No setter checks its range. Any hour, minute or type bounds must be kept by the caller.
    */
   private int appointment_m;
   private int appointment_h;
   private int appointment_type;
   private int on_off;

    public int getAppointment_h() {
        return appointment_h;
    }

    public int getAppointment_m() {
        return appointment_m;
    }

    public int getAppointment_type() {
        return appointment_type;
    }

    public int getOn_off() {
        return on_off;
    }

    public void setAppointment_h(int appointment_h) {
        this.appointment_h = appointment_h;
    }

    public void setAppointment_m(int appointment_m) {
        this.appointment_m = appointment_m;
    }

    public void setAppointment_type(int appointment_type) {
        this.appointment_type = appointment_type;
    }

    public void setOn_off(int on_off) {
        this.on_off = on_off;
    }
}
