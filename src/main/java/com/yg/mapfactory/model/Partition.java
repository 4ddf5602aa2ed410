/*
 * Plain mutable holder for one room's drawn shape and state; its fields are public, have no
 * checks, and are set directly by whoever builds or draws the rooms.
 */
package com.yg.mapfactory.model;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * A room polygon in map pixels, as built by MapDataParser.applyRoomZones.
 */
public class Partition {

    public ArrayList<PointF> vertexList;
    public PointF center;
    public RectF currentRect;
    /**
     * Fill colour last used to draw the room.
     */
    public int color;
    /**
     * Chosen by the user on the map.
     */
    public boolean isChecked;
    /**
     * Listed in the robot's selected zones.
     */
    public boolean selectedCleaning;
    public String displayRoomName;
    /**
     * Links back to the room record this polygon came from, which carries its id and raw name.
     */
    public RoomZoneInfoBean roomZoneInfoBean;
}
