/*
 * Holds one room record from JSON; the x and y arrays are parallel, so vertex i is
 * (room_point_x[i], room_point_y[i]), and a value of 25 means 2.5 cells.
 */
package com.yg.mapfactory.model;

/**
 * One room of a laser map: its id, name and outline (x and y in tenths of a cell).
 */
public class RoomZoneInfoBean {

    private int room_id;
    private String room_name;
    private float[] room_point_x;
    private float[] room_point_y;

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public float[] getRoom_point_x() {
        return room_point_x;
    }

    public float[] getRoom_point_y() {
        return room_point_y;
    }
}
