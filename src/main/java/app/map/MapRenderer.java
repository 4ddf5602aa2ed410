/*
 * Turns parsed robot map data into recorded android.graphics.Picture drawings. A JSON string goes
 * through parseMapBean to a MapBean model. render or renderLaser then asks MapDataParser for a
 * FloorPlan and switches on its type string to pick one drawing routine, which records a square
 * Picture of the plan's size and stores it back with setPicture. MapStyle supplies the colors,
 * widths and switches those routines read, and buildOverlays separately converts wall lines, zones
 * and paths into a MapOverlays. Exceptions are caught and printed, so callers see null or the
 * FloorPlan's earlier state rather than a throw.
 */
package app.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yg.mapfactory.model.GyroMapData;
import com.yg.mapfactory.model.LaserBvData;
import com.yg.mapfactory.model.LaserMapData;
import com.yg.mapfactory.model.MapBean;
import com.yg.mapfactory.model.Partition;
import com.yg.mapfactory.model.ProMapData;

import d.e.a.geometry.PartitionMatrix;
import d.e.a.geometry.WallGeometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapRenderer {

    /**
     * Returns null only when buildMapData does; for bv_vs and unknown types the FloorPlan comes
     * back with no drawing done here. Rooms can appear only on the yw_ls branch, and there always
     * without the color style.
     */
    public static FloorPlan render(MapStyle map, MapBean mapBean, int mapColor, boolean coplanar, String type) {
        FloorPlan data = MapDataParser.buildMapData(mapBean, mapColor, type);
        if (data == null) {
            return null;
        }
        switch (data.getType()) {
            case MapTypeNames.ywVsType:
                renderAndReset(map, data);
                break;
            case MapTypeNames.ywLsType:
                drawMapLayers(map, data, false, coplanar);
                break;
            case MapTypeNames.ywEsType:
                drawAllPointLayers(map, data);
                break;
            case MapTypeNames.gyroType:
                drawPolyline(map, data);
                break;
            case MapTypeNames.bvLsType:
                drawPointLayers(map, data, false, coplanar);
                break;
            case MapTypeNames.bvVsType:
                break;
            default:
                break;
        }
        return data;
    }

    /**
     * Records the primary points, then the room fills, then the secondary points, in that order.
     * Room fills use SRC_ATOP, so they tint pixels already drawn, such as the primary points;
     * secondary points come after and keep their own color. If anything throws, setPicture is
     * never reached and the FloorPlan keeps its earlier picture.
     */
    public static void drawMapLayers(MapStyle map, FloorPlan mapData, boolean showColorStyle, boolean coplanar) {
        Paint overlayLayer = new Paint();
        overlayLayer.setAntiAlias(true);
        overlayLayer.setStrokeCap(Paint.Cap.SQUARE);
        overlayLayer.setStyle(Paint.Style.FILL_AND_STROKE);
        try {
            Picture picture = new Picture();
            Canvas canvas = picture.beginRecording(mapData.getSize(), mapData.getSize());
            overlayLayer.setStrokeWidth((float) mapData.getStrokeWidth());
            canvas.save();
            if (mapData.getPrimaryPoints() != null) {
                overlayLayer.setColor(map.primaryPointColor);
                canvas.drawPoints(mapData.getPrimaryPoints(), overlayLayer);
            }
            if (map.drawRooms) {
                drawRooms(canvas, mapData, showColorStyle, coplanar, map.roomFillColors, map.roomBorderColors);
            }
            canvas.restore();

            if (mapData.getSecondaryPoints() != null) {
                overlayLayer.setColor(map.secondaryPointColor);
                canvas.drawPoints(mapData.getSecondaryPoints(), overlayLayer);
            }
            picture.endRecording();
            mapData.setPicture(picture);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Redraws an already built FloorPlan and, unlike render, passes showColorStyle through; only
     * yw_ls and bv_ls have a branch, so other types are left untouched.
     */
    public static void renderByType(MapStyle map, FloorPlan mapData, boolean showColorStyle, boolean coplanar) {
        if (mapData == null || mapData.getType() == null) return;
        switch (mapData.getType()) {
            case MapTypeNames.ywLsType:
                drawMapLayers(map, mapData, showColorStyle, coplanar);
                break;
            case MapTypeNames.bvLsType:
                drawPointLayers(map, mapData, showColorStyle, coplanar);
                break;
            default:
                break;
        }
    }

    /**
     * The picture must be read after drawAllPointLayers has stored it; clearing the live slot
     * afterwards leaves the new drawing only in the cached slot, unlike the other drawing branches
     * of render.
     */
    private static void renderAndReset(MapStyle map, FloorPlan mapData) {
        drawAllPointLayers(map, mapData);
        mapData.setCachedPicture(mapData.getPicture());
        mapData.setPicture(null);
    }

    /**
     * Joins the path points in list order into one open polyline. With fewer than two points
     * nothing is drawn, but an empty picture is still recorded and replaces any earlier one.
     */
    public static void drawPolyline(MapStyle map, FloorPlan mapData) {
        Paint overlayLayer = new Paint();
        overlayLayer.setAntiAlias(true);
        overlayLayer.setStrokeCap(Paint.Cap.ROUND);
        overlayLayer.setStyle(Paint.Style.STROKE);
        overlayLayer.setStrokeJoin(Paint.Join.ROUND);
        try {
            Picture mPicture = new Picture();
            Canvas c = mPicture.beginRecording(mapData.getSize(), mapData.getSize());
            ArrayList<Point> pathPts = mapData.getPathPoints();
            if (pathPts != null && pathPts.size() > 1) {
                Path p = new Path();
                for (int k = 0; k < pathPts.size(); k++) {
                    Point xy = pathPts.get(k);
                    if (k == 0) {
                        p.moveTo(xy.x, xy.y);
                    } else {
                        p.lineTo(xy.x, xy.y);
                    }
                }
                if (map.drawOutline) {
                    overlayLayer.setColor(map.outlineColor);
                    overlayLayer.setStrokeWidth(mapData.getStrokeWidth() * 2 + map.outlineExtraWidth * 2);
                    c.drawPath(p, overlayLayer);
                }
                overlayLayer.setColor(map.primaryPointColor);
                overlayLayer.setStrokeWidth(mapData.getStrokeWidth() * 2);
                c.drawPath(p, overlayLayer);
            }
            mPicture.endRecording();
            mapData.setPicture(mPicture);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Draws three point layers and no rooms; tertiary goes down first and primary last, so where
     * points overlap the primary color ends on top.
     */
    private static void drawAllPointLayers(MapStyle map, FloorPlan data) {
        Paint overlayLayer = new Paint();
        overlayLayer.setAntiAlias(true);
        overlayLayer.setStrokeCap(Paint.Cap.SQUARE);
        overlayLayer.setStyle(Paint.Style.FILL_AND_STROKE);
        try {
            Picture picture = new Picture();
            Canvas canvas = picture.beginRecording(data.getSize(), data.getSize());
            overlayLayer.setStrokeWidth((float) data.getStrokeWidth());
            if (data.getTertiaryPoints() != null) {
                overlayLayer.setColor(map.tertiaryPointColor);
                canvas.drawPoints(data.getTertiaryPoints(), overlayLayer);
            }
            if (data.getSecondaryPoints() != null) {
                overlayLayer.setColor(map.secondaryPointColor);
                canvas.drawPoints(data.getSecondaryPoints(), overlayLayer);
            }
            if (data.getPrimaryPoints() != null) {
                overlayLayer.setColor(map.primaryPointColor);
                canvas.drawPoints(data.getPrimaryPoints(), overlayLayer);
            }
            picture.endRecording();
            data.setPicture(picture);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Like render for the laser types, but first reads the room zones and selected zone from
     * mapJson with a plain Gson and hands them to applyRoomZones, the only place showColorStyle is
     * used. A failure there is only printed, so drawing still goes ahead without zones.
     */
    public static FloorPlan renderLaser(MapStyle map, int mapColor, MapBean mapBean, String mapJson, String mapType,
                                        boolean coplanar, boolean showColorStyle) {
        FloorPlan mapData = MapDataParser.buildMapData(mapBean, mapColor, mapType);
        try {
            LaserMapData data = new Gson().fromJson(mapJson, LaserMapData.class);
            MapDataParser.applyRoomZones(data.getRoom_zone_info(), data.getSelected_zone(), mapData, showColorStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mapData == null || mapData.getType() == null) return null;
        // yw_vs, yw_es, gyro and bv_vs fall to default here, so their FloorPlan is returned
        // undrawn.
        switch (mapData.getType()) {
            case MapTypeNames.ywLsType:
                drawMapLayers(map, mapData, false, coplanar);
                break;
            case MapTypeNames.bvLsType:
                drawPointLayers(map, mapData, false, coplanar);
                break;
            default:
                break;
        }
        return mapData;
    }

    /**
     * Records primary then secondary points with no room or tertiary layer; where they overlap,
     * the later secondary points cover the primary ones.
     */
    public static void drawPointLayers(MapStyle map, FloorPlan mData, boolean showColorStyle, boolean coplanar) {
        Paint overlayLayer = new Paint();
        overlayLayer.setAntiAlias(true);
        overlayLayer.setStrokeCap(Paint.Cap.SQUARE);
        overlayLayer.setStyle(Paint.Style.FILL_AND_STROKE);
        try {
            Picture p = new Picture();
            Canvas canvas = p.beginRecording(mData.getSize(), mData.getSize());
            overlayLayer.setStrokeWidth((float) mData.getStrokeWidth());
            if (mData.getPrimaryPoints() != null) {
                overlayLayer.setColor(map.primaryPointColor);
                canvas.drawPoints(mData.getPrimaryPoints(), overlayLayer);
            }
            if (mData.getSecondaryPoints() != null) {
                overlayLayer.setColor(map.secondaryPointColor);
                canvas.drawPoints(mData.getSecondaryPoints(), overlayLayer);
            }
            p.endRecording();
            mData.setPicture(p);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    // maps a color to the one at the same position in the other palette
    private static int swapColor(int color, boolean flag1, int[] ints1, int[] ints2) {
        // Palettes of different lengths have no index-to-index pairing, so the color is returned
        // unchanged. Otherwise the first matching index wins, and a color in neither array also
        // comes back unchanged. From drawRooms, with borderColors as ints1, an unchecked room
        // colored 0xff474bd8 (default border entry 0) becomes 0xff434399 (fill entry 0), and a
        // checked room holding a fill color gets the border color at that index.
        if (ints1.length != ints2.length) return color;
        for (int k = 0; k < ints1.length; k++) {
            if (color == ints1[k] && !flag1) {
                return ints2[k];
            } else if (color == ints2[k] && flag1) {
                return ints1[k];
            }
        }
        return color;
    }

    /**
     * Fills each room polygon in comparator order and writes the chosen color back onto its
     * Partition, the same object held in mapData's list, so later readers of getPartitions see it.
     * The coplanar flag of the public methods arrives here as showCurrentRoom.
     */
    private static void drawRooms(Canvas canvas, FloorPlan mapData, boolean showColorStyle, boolean showCurrentRoom,
                                  int[] roomColors, int[] borderColors) {
        if (mapData == null || mapData.getPartitions() == null) return;
        // A null palette falls back to these five fill or five border colors; their equal length
        // lets swapColor pair them.
        if (roomColors == null) {
            roomColors = new int[]{0xff434399, 0xff407d7f, 0xffb18765, 0xffa36d69, 0xff624faf};
        }
        if (borderColors == null) {
            borderColors = new int[]{0xff474bd8, 0xff1d9c83, 0xffc87b3c, 0xffaf605a, 0xff774dea};
        }
        int lineWidth = mapData.getStrokeWidth();
        Paint pp = new Paint();
        pp.setColor(0xfffd9494);
        pp.setStyle(Paint.Style.FILL_AND_STROKE);
        pp.setStrokeWidth(lineWidth);
        pp.setStrokeCap(Paint.Cap.BUTT);
        pp.setStrokeJoin(Paint.Join.ROUND);
        // SRC_ATOP limits each fill to pixels already present underneath, which is why
        // drawMapLayers draws the primary points before calling here.
        pp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        pp.setAntiAlias(true);

        boolean useColorTheme = false;
        // Sorting a copy leaves mapData's list order unchanged while sharing its Partition
        // objects; index k below is the sorted position.
        ArrayList<Partition> partitions = sortPartitions(mapData.getPartitions());
        int roomNumber = partitions.size();
        int[] colorTheme = null;
        // With more rooms than fill colors and no color style, the palette is permuted over a room
        // adjacency matrix instead of cycled; plain cycling with 7 rooms and 5 colors would give
        // rooms 5 and 6 the colors of rooms 0 and 1.
        if (!showColorStyle && roomNumber > roomColors.length) {
            // more rooms than colors: pick the colors from the room adjacency
            int[][] adjacencyMat = PartitionMatrix.buildAdjacencyMatrix(partitions);
            int[] colorArr = PartitionMatrix.findPermutation(adjacencyMat, roomColors);
            colorTheme = colorArr;
            useColorTheme = true;
        }

        ArrayList<Integer> selectedPartitionIds = mapData.getSelectedIds();
        boolean selectedPartition = false;
        if (selectedPartitionIds != null && selectedPartitionIds.size() > 0) {
            selectedPartition = true;
        }
        for (int k = 0; k < roomNumber; k++) {
            Partition roomObj = partitions.get(k);
            Path path = WallGeometry.pointsToPath(roomObj.vertexList);
            // A room with no drawable path is skipped and keeps its previous color.
            if (path == null) continue;
            int color = 0;
            // The permutation is used only when it has exactly one entry per room; otherwise, with
            // showColorStyle false, colors cycle, so with 3 rooms and 5 colors room k simply gets
            // roomColors[k].
            if (useColorTheme && colorTheme != null && roomNumber == colorTheme.length) {
                color = colorTheme[k];
            } else if (showColorStyle) {
                color = swapColor(roomObj.color, roomObj.isChecked, borderColors, roomColors);
            } else {
                color = roomColors[k % roomColors.length];
            }
            // When any room is selected and showCurrentRoom is on, each room not marked
            // selectedCleaning is repainted in one fixed color, overriding every branch above.
            if (showCurrentRoom && selectedPartition && !roomObj.selectedCleaning) {
                color = 0xff4a4877;
            }
            roomObj.color = color;
            pp.setColor(color);
            canvas.drawPath(path, pp);
        }
    }

    private static ArrayList<Partition> sortPartitions(ArrayList<Partition> partitions) {
        ArrayList<Partition> tmpLs = new ArrayList<>(partitions);
        Collections.sort(tmpLs, new PartitionComparator());
        return tmpLs;
    }

    /**
     * Never returns null: with a null bean or plan the MapOverlays comes back empty. Setters run
     * in order, so an exception part way leaves the earlier overlays set and the later ones at
     * their defaults.
     */
    public static MapOverlays buildOverlays(MapBean mapBean, FloorPlan mapData) {
        MapOverlays overlaysStims = new MapOverlays();
        if (mapBean == null || mapData == null) return overlaysStims;
        try {
            overlaysStims.setWallLines(
                    MapDataParser.buildWallsPairs(mapBean.getLaser_wall_line_x(), mapBean.getLaser_wall_line_y(), mapData));
            overlaysStims.setPlanningRects(
                    MapDataParser.buildWallsQuad(mapBean.getPlanning_rect_x(), mapBean.getPlanning_rect_y(), mapData));
            overlaysStims.setForbiddenZones(
                    MapDataParser.buildWallsQuad(mapBean.getForbidden_zone_x(), mapBean.getForbidden_zone_y(), mapData));
            overlaysStims.setMopForbiddenZones(
                    MapDataParser.buildWallsQuad(mapBean.getMop_forbidden_zone_x(), mapBean.getMop_forbidden_zone_y(), mapData));
            overlaysStims.setGotoPath(MapDataParser.buildPath(mapBean.getLaser_goto_path_x(), mapBean.getLaser_goto_path_y(), mapData));
            overlaysStims.setGotoPoint(MapDataParser.buildChargerPoint(mapBean.getGoto_point(), mapData));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overlaysStims;
    }

    /**
     * yw_vs and yw_es share ProMapData, and only yw_ls parses with ListTypeAdapter registered for
     * List fields. bv_vs, unknown types and any parse exception give null.
     */
    public static MapBean parseMapBean(String mapJson, @NonNull String type) {
        try {
            switch (type) {
                case MapTypeNames.ywVsType:
                case MapTypeNames.ywEsType:
                    return new Gson().fromJson(mapJson, ProMapData.class);
                case MapTypeNames.bvLsType:
                    return new Gson().fromJson(mapJson, LaserBvData.class);
                case MapTypeNames.ywLsType:
                    Gson gs = new GsonBuilder().registerTypeAdapter(List.class, new ListTypeAdapter()).create();
                    return gs.fromJson(mapJson, LaserMapData.class);
                case MapTypeNames.gyroType:
                    return new Gson().fromJson(mapJson, GyroMapData.class);
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
