/*
 * Supplies the overlay arrays that every map protocol shares, so code that draws walls, zones and
 * go-to targets can take any subclass as a MapBean. Most overlays are split into parallel x and y
 * arrays: entry i of the x array pairs with entry i of the y array. Any of them is null when the
 * JSON lacks its key, so readers must check before use.
 */
package com.yg.mapfactory.model;

/**
 * Base of the robot map JSON models (ProMapData, LaserMapData, LaserBvData, GyroMapData). Holds the
 * overlay arrays every protocol may carry: virtual wall lines as point pairs, zones as groups of
 * four corners, the go-to path and the go-to point, all in map cells. Gson fills the fields by
 * their JSON key names.
 */
public class MapBean {

    /**
     * Two points per wall: entries 0 and 1 are one wall's ends and 2 and 3 the next wall's, so an
     * array of length 6 holds three walls.
     */
    private float[] laser_wall_line_x;
    private float[] laser_wall_line_y;
    /**
     * Four corners per zone, so eight values hold two zones; the mop zones and planning rects
     * below use the same grouping.
     */
    private float[] forbidden_zone_x;
    private float[] forbidden_zone_y;
    private float[] mop_forbidden_zone_x;
    private float[] mop_forbidden_zone_y;
    private float[] planning_rect_x;
    private float[] planning_rect_y;
    private float[] laser_goto_path_x;
    private float[] laser_goto_path_y;
    /**
     * Unlike the other overlays, this is one array rather than an x and y pair.
     */
    private float[] goto_point;

    public float[] getLaser_wall_line_x() {
        return laser_wall_line_x;
    }

    public float[] getLaser_wall_line_y() {
        return laser_wall_line_y;
    }

    public float[] getForbidden_zone_x() {
        return forbidden_zone_x;
    }

    public float[] getForbidden_zone_y() {
        return forbidden_zone_y;
    }

    public float[] getMop_forbidden_zone_x() {
        return mop_forbidden_zone_x;
    }

    public float[] getMop_forbidden_zone_y() {
        return mop_forbidden_zone_y;
    }

    public float[] getPlanning_rect_x() {
        return planning_rect_x;
    }

    public float[] getPlanning_rect_y() {
        return planning_rect_y;
    }

    public float[] getLaser_goto_path_x() {
        return laser_goto_path_x;
    }

    public float[] getLaser_goto_path_y() {
        return laser_goto_path_y;
    }

    public float[] getGoto_point() {
        return goto_point;
    }
}
