/*
 * Holds one bv_ls map as read from JSON; fields have no setters and are only read back. Which grid
 * and trace fields mean anything depends on protocol_version, so a reader has to branch on
 * getProtocol_version before choosing map_data or map_info, and robot_point or trace_data. The
 * inherited MapBean arrays carry walls and zones alongside.
 */
package com.yg.mapfactory.model;

import java.util.List;

/**
 * Laser map protocol, second form (type bv_ls). Before protocol 1.1 the grid is map_data (0
 * occupied, 127 free) and the trace robot_pointx/y; from 1.1 on the grid is map_info (low two bits
 * per cell) and the trace trace_data_x/y in tenths.
 */
public class LaserBvData extends MapBean {

    private int[] map_data;
    private int map_width;
    private int map_high;
    private float[] map_origin;
    /**
     * Java bytes are signed, but only the low two bits hold a cell, so masking with 3 gives the
     * right value for either sign: byte -2 (0xFE) & 3 = 2.
     */
    private byte[] map_info;
    private float[] charger_point;
    private float[] robot_position;
    private float[] robot_pointx;
    private float[] robot_pointy;
    private float[] trace_data_x;
    private float[] trace_data_y;
    /**
     * Stored as a float, so a version such as 1.1 is not exact; compare it with a float literal of
     * the same value, not a double.
     */
    private float protocol_version;
    private List<RoomZoneInfoBean> room_zone_info;

    public int[] getMap_data() {
        return map_data;
    }

    public int getMap_width() {
        return map_width;
    }

    public int getMap_high() {
        return map_high;
    }

    public float[] getMap_origin() {
        return map_origin;
    }

    public byte[] getMap_info() {
        return map_info;
    }

    public float[] getCharger_point() {
        return charger_point;
    }

    public float[] getRobot_position() {
        return robot_position;
    }

    public float[] getRobot_pointx() {
        return robot_pointx;
    }

    public float[] getRobot_pointy() {
        return robot_pointy;
    }

    public float[] getTrace_data_x() {
        return trace_data_x;
    }

    public float[] getTrace_data_y() {
        return trace_data_y;
    }

    public float getProtocol_version() {
        return protocol_version;
    }

    public List<RoomZoneInfoBean> getRoom_zone_info() {
        return room_zone_info;
    }
}
