/*
 * Holds one decoded map frame as plain mutable fields with no logic beyond a few derived sizes.
 * The parser sets each field, the renderer reads the geometry and point layers and stores its
 * Picture results back, and the views read everything through getters. Many getters return the
 * same field under another name, so whatever one field holds shows through every alias; for
 * example, cleanPoints backs both getPrimaryPoints and getTrackPoints. Nothing is copied on the
 * way in or out, so arrays, lists, paths and pictures are shared with whoever set or read them. No
 * setter checks its value, so any field may be null until it is set.
 */
package app.map;

import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.yg.mapfactory.model.Partition;

import java.util.ArrayList;

/**
 * A parsed floor map in bitmap pixels, filled by MapDataParser, drawn by MapRenderer and handed to
 * the map views. One map cell is {@code scale} pixels wide; the grid has {@code dimension} cells
 * per side and the bitmap {@code size} pixels per side.
 * <p>
 * Several getters are the views' names for the same data: the primary, secondary and tertiary
 * point layers are the clean, spot and no-go cells (track and edge points for GyroMarkView); the
 * cell size is also the thickness, stroke width and proportion; the charger point is also the dock
 * and device position.
 */
public class FloorPlan {

    /**
     * Empty border around the bounds, in cells, kept when the map is fitted to the view.
     */
    private static final int MARGIN_CELLS = 10;

    /**
     * Map kind string as the parser gives it; no code in this class branches on it.
     */
    private String type;
    private int size;
    private int scale;
    private int dimension;
    /**
     * One count serves both getDistance and getArea, so the two always report the same number.
     */
    private int distance;
    private float protocolVersion;

    private Rect bounds;
    private Point offset;
    private PointF origin;
    private PointF chargerPoint;
    private PointF robotPosition;

    private Path path;
    private Path gotoPath;
    /**
     * A flat segment array in which each segment takes four floats, so a trace of n segments has
     * length 4n; two segments need eight floats.
     */
    private float[] robotPath;
    private ArrayList<Point> pathPoints;

    private ArrayList<Partition> partitions;
    private ArrayList<Integer> selectedRooms;

    /**
     * Each of the three point layers holds x, y pairs, so a layer of n cells has length 2n; the
     * getters hand out the array itself.
     */
    private float[] cleanPoints;
    private float[] spotPoints;
    private float[] noGoPoints;

    /**
     * Read by both getPicture and getMapPicture.
     */
    private Picture picture;
    /**
     * Read only by getEditPicture, so the edit layer can show a different picture from the
     * overview layer.
     */
    private Picture cachedPicture;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Bitmap side in pixels.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Pixels per map cell.
     */
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Cells per side of the map grid.
     */
    public int getDimension() {
        return dimension;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    /**
     * Cells covered: distinct cells travelled (gyro) or cleaned cells (yw_es).
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Cleaned area in cells; the same count as getDistance.
     */
    public int getArea() {
        return distance;
    }

    public void setProtocolVersion(float protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Box around the known cells in pixels, or null when the map has none.
     */
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public Point getOffset() {
        return offset;
    }

    public void setOffset(Point offset) {
        this.offset = offset;
    }

    public PointF getOrigin() {
        return origin;
    }

    public void setOrigin(PointF origin) {
        this.origin = origin;
    }

    public PointF getChargerPoint() {
        return chargerPoint;
    }

    public void setChargerPoint(PointF chargerPoint) {
        this.chargerPoint = chargerPoint;
    }

    /**
     * The pro protocols send no charger; the parser places the dock at the end of the path.
     */
    public void setDockPoint(PointF dockPoint) {
        // Writes the same field as setChargerPoint, so whichever of the two is called last wins.
        this.chargerPoint = dockPoint;
    }

    /**
     * Where the charging-station marker is drawn.
     */
    public PointF getDevicePosition() {
        // Same field as getChargerPoint.
        return chargerPoint;
    }

    public PointF getRobotPoint() {
        return robotPosition;
    }

    /**
     * Robot position, the end of its track.
     */
    public PointF getEndPoint() {
        // Same field as getRobotPoint.
        return robotPosition;
    }

    public void setRobotPosition(PointF robotPosition) {
        this.robotPosition = robotPosition;
    }

    /**
     * The robot's trace as a path.
     */
    public Path getOutlinePath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * The planned go-to route.
     */
    public Path getAreaPath() {
        return gotoPath;
    }

    public void setGotoPath(Path gotoPath) {
        this.gotoPath = gotoPath;
    }

    /**
     * The robot's trace as segments (x0, y0, x1, y1, ...) for Canvas.drawLines.
     */
    public float[] getBorderLines() {
        return robotPath;
    }

    /**
     * Returns the same array as getBorderLines.
     */
    public float[] getTrackLines() {
        return robotPath;
    }

    public void setRobotPath(float[] robotPath) {
        this.robotPath = robotPath;
    }

    public ArrayList<Point> getPathPoints() {
        return pathPoints;
    }

    public void setPathPoints(ArrayList<Point> pathPoints) {
        this.pathPoints = pathPoints;
    }

    public ArrayList<Partition> getPartitions() {
        return partitions;
    }

    public void setPartitions(ArrayList<Partition> partitions) {
        this.partitions = partitions;
    }

    /**
     * Room ids selected for cleaning, or null when none is.
     */
    public ArrayList<Integer> getSelectedIds() {
        return selectedRooms;
    }

    public void setSelectedRooms(ArrayList<Integer> selectedRooms) {
        this.selectedRooms = selectedRooms;
    }

    public void setCleanPoints(float[] cleanPoints) {
        this.cleanPoints = cleanPoints;
    }

    public void setSpotPoints(float[] spotPoints) {
        this.spotPoints = spotPoints;
    }

    public void setNoGoPoints(float[] noGoPoints) {
        this.noGoPoints = noGoPoints;
    }

    /**
     * Clean (free) cells as x, y pairs.
     */
    public float[] getPrimaryPoints() {
        return cleanPoints;
    }

    /**
     * Spot (occupied) cells as x, y pairs.
     */
    public float[] getSecondaryPoints() {
        return spotPoints;
    }

    /**
     * No-go cells as x, y pairs.
     */
    public float[] getTertiaryPoints() {
        return noGoPoints;
    }

    /**
     * Alias of getPrimaryPoints.
     */
    public float[] getTrackPoints() {
        return cleanPoints;
    }

    /**
     * Alias of getSecondaryPoints.
     */
    public float[] getEdgePoints() {
        return spotPoints;
    }

    /**
     * Clamped to at least 1, so a scale of 0 still gives a one-pixel line; getProportion returns
     * the raw scale, which may be 0.
     */
    public int getThickness() {
        return Math.max(1, scale);
    }

    /**
     * Same clamp as getThickness, so the two always agree.
     */
    public int getStrokeWidth() {
        return Math.max(1, scale);
    }

    public int getProportion() {
        return scale;
    }

    /**
     * Largest raw cell coordinate; cells are mirrored against it.
     */
    public int getRawMax() {
        // Returns the dimension itself; there is no separate field.
        return dimension;
    }

    public int getMargin() {
        // Ten cells times the clamped cell size: a scale of 4 gives 40 pixels, and a scale of 0
        // gives 10.
        return MARGIN_CELLS * getThickness();
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public void setCachedPicture(Picture cachedPicture) {
        this.cachedPicture = cachedPicture;
    }

    /**
     * Picture the overview layer copies into the map bitmap.
     */
    public Picture getMapPicture() {
        return picture;
    }

    /**
     * Picture the edit layer draws: the one MapRenderer moved to the cached slot (yw_vs).
     */
    public Picture getEditPicture() {
        return cachedPicture;
    }
}
