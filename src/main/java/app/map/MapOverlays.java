/*
 * Holds the overlay shape lists and the go-to route for one map, and each list can be reached
 * through two getters that return the same object. The setters replace a whole list and turn null
 * into a fresh empty one, so the list getters never return null and callers can add or remove
 * without checks. The go-to path and point have no such default and stay null until they are set.
 * The getters return the live lists, so a change made through one name is seen through the other.
 */
package app.map;

import android.graphics.Path;
import android.graphics.PointF;

import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;

/**
 * The editable shapes drawn over a map, in bitmap pixels. MapRenderer.buildOverlays fills them from
 * the map JSON; the edit tools change the lists in place. Each list has two names: the edit view's
 * (walls, openings, columns, lines) and WholeMapView's (rect, forbidden, mop-forbidden, line).
 */
public class MapOverlays {

    /**
     * Every list starts empty, so the getters return a list even before any setter runs.
     */
    private ArrayList<Wall> lines = new ArrayList<>();
    private ArrayList<Wall> planningRects = new ArrayList<>();
    private ArrayList<Wall> forbiddenZones = new ArrayList<>();
    private ArrayList<Wall> mopForbiddenZones = new ArrayList<>();
    /**
     * No setter replaces this list, so it stays the instance created here and only changes in
     * place through its getter.
     */
    private ArrayList<Wall> partitionLines = new ArrayList<>();
    /**
     * Null until setGotoPath is called; unlike the lists, it gets no empty default.
     */
    private Path gotoPath;
    private PointF gotoPoint;

    public void setWallLines(ArrayList<Wall> walls) {
        lines = walls != null ? walls : new ArrayList<Wall>();
    }

    public void setPlanningRects(ArrayList<Wall> walls) {
        planningRects = walls != null ? walls : new ArrayList<Wall>();
    }

    public void setForbiddenZones(ArrayList<Wall> walls) {
        forbiddenZones = walls != null ? walls : new ArrayList<Wall>();
    }

    public void setMopForbiddenZones(ArrayList<Wall> walls) {
        mopForbiddenZones = walls != null ? walls : new ArrayList<Wall>();
    }

    public void setGotoPath(Path gotoPath) {
        this.gotoPath = gotoPath;
    }

    public void setGotoPoint(PointF gotoPoint) {
        this.gotoPoint = gotoPoint;
    }

    /**
     * Virtual wall lines (edit mode 1).
     */
    public ArrayList<Wall> getLines() {
        return lines;
    }

    public ArrayList<Wall> getLineList() {
        return lines;
    }

    /**
     * Cleaning rectangles (edit mode 5).
     */
    public ArrayList<Wall> getWalls() {
        return planningRects;
    }

    public ArrayList<Wall> getRectList() {
        return planningRects;
    }

    /**
     * No-go zones (edit mode 6).
     */
    public ArrayList<Wall> getOpenings() {
        return forbiddenZones;
    }

    public ArrayList<Wall> getForbiddenList() {
        return forbiddenZones;
    }

    /**
     * No-mop zones (edit mode 7).
     */
    public ArrayList<Wall> getColumns() {
        return mopForbiddenZones;
    }

    public ArrayList<Wall> getMopForbiddenList() {
        return mopForbiddenZones;
    }

    /**
     * Lines that split a room; the map JSON carries none, so the list starts empty.
     */
    public ArrayList<Wall> getPartitionLineList() {
        return partitionLines;
    }

    /**
     * The go-to route.
     */
    public Path getAreaPath() {
        return gotoPath;
    }

    public PointF getGoToPoint() {
        return gotoPoint;
    }
}
