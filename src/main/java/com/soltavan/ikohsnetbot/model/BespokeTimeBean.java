/*
 * Serializable holder for seven int values: robot_appointment_D, T1, T0, and TIME3 down to TIME0.
 * Each is 0 until set and is exposed through getters and setters that store any int unchanged.
 * toString prints them in declaration order.
 */
package com.soltavan.ikohsnetbot.model;

import java.io.Serializable;

/**
 * Serialization is keyed to these field names and types, so renaming or retyping one changes what
 * previously serialized data maps onto.
 */
public class BespokeTimeBean implements Serializable{

    /**
     * Declared in descending suffix order, T1 before T0 and TIME3 before TIME0, while the
     * accessors follow ascending order. toString uses the declared order.
     */
    private int robot_appointment_D;
    private int robot_appointment_T1;
    private int robot_appointment_T0;
    private int robot_appointment_TIME3;
    private int robot_appointment_TIME2;
    private int robot_appointment_TIME1;
    private int robot_appointment_TIME0;

    public int getRobot_appointment_D() {
        return robot_appointment_D;
    }

    public int getRobot_appointment_T0() {
        return robot_appointment_T0;
    }

    public int getRobot_appointment_T1() {
        return robot_appointment_T1;
    }

    public int getRobot_appointment_TIME0() {
        return robot_appointment_TIME0;
    }

    public int getRobot_appointment_TIME1() {
        return robot_appointment_TIME1;
    }

    public int getRobot_appointment_TIME2() {
        return robot_appointment_TIME2;
    }

    public int getRobot_appointment_TIME3() {
        return robot_appointment_TIME3;
    }

    /**
     * Setters accept any int, including negatives; nothing here limits ranges.
     */
    public void setRobot_appointment_D(int robot_appointment_D) {
        this.robot_appointment_D = robot_appointment_D;
    }

    public void setRobot_appointment_T0(int robot_appointment_T0) {
        this.robot_appointment_T0 = robot_appointment_T0;
    }

    public void setRobot_appointment_T1(int robot_appointment_T1) {
        this.robot_appointment_T1 = robot_appointment_T1;
    }

    public void setRobot_appointment_TIME0(int robot_appointment_TIME0) {
        this.robot_appointment_TIME0 = robot_appointment_TIME0;
    }

    public void setRobot_appointment_TIME1(int robot_appointment_TIME1) {
        this.robot_appointment_TIME1 = robot_appointment_TIME1;
    }

    public void setRobot_appointment_TIME2(int robot_appointment_TIME2) {
        this.robot_appointment_TIME2 = robot_appointment_TIME2;
    }

    public void setRobot_appointment_TIME3(int robot_appointment_TIME3) {
        this.robot_appointment_TIME3 = robot_appointment_TIME3;
    }

    /**
     * Example output with only TIME0 set to 7: BespokeTimeBean{robot_appointment_D=0,
     * robot_appointment_T1=0, ..., robot_appointment_TIME0=7}, where the ellipsis stands for the
     * other zero fields.
     */
    @Override
    public String toString() {
        return "BespokeTimeBean{" +
                "robot_appointment_D=" + robot_appointment_D +
                ", robot_appointment_T1=" + robot_appointment_T1 +
                ", robot_appointment_T0=" + robot_appointment_T0 +
                ", robot_appointment_TIME3=" + robot_appointment_TIME3 +
                ", robot_appointment_TIME2=" + robot_appointment_TIME2 +
                ", robot_appointment_TIME1=" + robot_appointment_TIME1 +
                ", robot_appointment_TIME0=" + robot_appointment_TIME0 +
                '}';
    }
}
