/*
 * Holds one yw_ls map as read from JSON, with the grid and trace still packed as Base64 strings
 * that the reader must decode; nothing here decodes them. The width and height are needed to lay
 * out the decoded cells, and selected_zone names rooms by room_id, the same field RoomZoneInfoBean
 * carries.
 */
package com.yg.mapfactory.model;

import java.util.List;

/**
 * Laser map protocol (type yw_ls): the grid as Base64 of 2-bit cells, the trace as Base64 of
 * little-endian 16-bit point pairs in tenths, and the room zones.
 */
public class LaserMapData extends MapBean {

    private String mapData;
    private int mapWidth;
    private int mapHigh;
    private float[] mapOrigin;
    private float[] chargerPoint;
    /**
     * Each point takes four decoded bytes (two 16-bit values), so a 12-byte decode yields three
     * points; divide each value by 10 to get cells.
     */
    private String pointData;
    private String pointType;
    private List<RoomZoneInfoBean> room_zone_info;
    private List<SelectedZoneBean> selected_zone;

    public String getMapData() {
        return mapData;
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public int getMapHigh() {
        return mapHigh;
    }

    public float[] getMapOrigin() {
        return mapOrigin;
    }

    public float[] getChargerPoint() {
        return chargerPoint;
    }

    public String getPointData() {
        return pointData;
    }

    public String getPointType() {
        return pointType;
    }

    public List<RoomZoneInfoBean> getRoom_zone_info() {
        return room_zone_info;
    }

    public List<SelectedZoneBean> getSelected_zone() {
        return selected_zone;
    }
}
