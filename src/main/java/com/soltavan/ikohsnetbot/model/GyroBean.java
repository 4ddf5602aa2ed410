/*
 * Read-only holder for one gyro frame; the class never assigns its own fields, so they keep their
 * defaults unless set from outside.
 */
package com.soltavan.ikohsnetbot.model;

/**
 * One frame of a gyro robot: the 200 x 200 map cells (datas), the track as parallel x and y byte
 * arrays, and the frame's time stamp.
 */
public class GyroBean {
    private byte[] datas;
    private byte[] pointX;
    private byte[] pointY;
    /**
     * The frame's time stamp as an int; it stays 0 until set.
     */
    private int time;

    public byte[] getDatas() {
        return datas;
    }

    public byte[] getPointX() {
        return pointX;
    }

    public byte[] getPointY() {
        return pointY;
    }

    public int getTime() {
        return time;
    }
}
