/*
 * Turns robot map payloads of several formats into FloorPlan drawing data in pixel coordinates:
 * cell point lists, bounds, paths, robot, charger and dock positions, room partitions and wall
 * segments. buildMapData picks a builder from the type string and the bean class. Each builder
 * first works out scale and dimension, and for laser formats also origin and offset, and stores
 * them on the FloorPlan. Only then does it call the apply helpers, which read those values back
 * from it, so the setters must run first. Laser coordinates become scale*(origin + value +
 * offset), while ProMapData and gyro grids are mirrored against the grid size.
 */
package app.map;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import d.e.a.geometry.WallGeometry;

import com.yg.mapfactory.model.GyroMapData;
import com.yg.mapfactory.model.LaserBvData;
import com.yg.mapfactory.model.LaserMapData;
import com.yg.mapfactory.model.MapBean;
import com.yg.mapfactory.model.Partition;
import com.yg.mapfactory.model.ProMapData;
import com.yg.mapfactory.model.RoomZoneInfoBean;
import com.yg.mapfactory.model.SelectedZoneBean;
import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and no fields exist; all state passes through the FloorPlan being filled.
 */
public class MapDataParser {

    /**
     * A null type becomes "yw_ls", which matches no case and reaches default, the laser builder;
     * any other unknown string goes there too, whatever the position of default among the cases. A
     * bean of the wrong class for its type breaks out of the switch and yields null, as does any
     * exception escaping a builder.
     */
    static FloorPlan buildMapData(MapBean mapBean, int size, String type) {
        try {
            if(type == null) {
                type = "yw_ls";
            }
            switch (type) {
                case "yw_vs":
                    if (mapBean instanceof ProMapData) {
                        return buildProMapData((ProMapData) mapBean, size);
                    }
                    break;
                default:
                    if (mapBean instanceof LaserMapData) {
                        return buildLaserMap((LaserMapData) mapBean, size);
                    }
                    break;
                case "bv_ls":
                    if (mapBean instanceof LaserBvData) {
                        return buildLaserBvMap((LaserBvData) mapBean, size);
                    }
                    break;
                case "gyro":
                    if (mapBean instanceof GyroMapData) {
                        return buildGyroMap((GyroMapData) mapBean, size);
                    }
                    break;
                case "yw_es":
                    if (mapBean instanceof ProMapData) {
                        return buildProMapDataFlipped((ProMapData) mapBean, size);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static FloorPlan buildProMapData(ProMapData mapBean, int size) {

        FloorPlan mapData = new FloorPlan();

        mapData.setSize(size);
        mapData.setType("yw_vs");

        try {
            // FIXME assume equals(x==y)
            int maxSize = Math.max(mapBean.getMap_row(), mapBean.getMap_col());
            // Integer division: size 800 with a 100-cell grid gives scale 8. A grid larger than
            // size gives 0, and an empty grid (maxSize 0) throws ArithmeticException, which is
            // caught below and leaves only size and type set.
            int scale = size / maxSize;

            mapData.setDimension(maxSize);
            mapData.setScale(scale);
            List<Integer> roi_pos;

            int roi_x;
            int roi_y;

            ProMapData.MapDataBean mapDataBean = mapBean.getMap_data();

            final List<int[]> clean_area = mapDataBean.getClean_area();
            roi_pos = mapDataBean.getRoi_pos();

            // roi_pos is ordered row then column, so index 0 is the y offset and index 1 the x
            // offset of clean_area within the full grid; a missing or short list means no offset.
            if(roi_pos != null && roi_pos.size() > 1) {
                roi_y = roi_pos.get(0);
                roi_x = roi_pos.get(1);
            } else {
                roi_x = 0;
                roi_y = 0;
            }

            ArrayList<Point> cleanPoints = new ArrayList<>();
            ArrayList<Point> spotPoints = new ArrayList<>();
            ArrayList<Point> forbiddenPoints = new ArrayList<>();
            Rect currentRect = null;

            // Row i of clean_area is y and column j is x. Values 1 and 2 become clean and spot
            // points and widen the bounds, 3 becomes a no-go point that does not affect bounds,
            // and 0 or any other value is skipped. Example with maxSize 100, scale 8, roi (5,3), i
            // 2, j 4: cell (9,5) flips to (760,728).
            for (int i = 0; i < clean_area.size(); i++) {
                int[] points = clean_area.get(i);
                for (int j = 0; j < points.length; j++) {
                    Point point;
                    switch (points[j]) {
                        case 0:
                            continue;
                        case 1:
                            point = flipPoint(new Point(roi_x + j, roi_y + i), maxSize, scale);
                            cleanPoints.add(point);
                            currentRect = expandRect(currentRect, point);
                            break;
                        case 2:
                            point = flipPoint(new Point(roi_x + j, roi_y + i), maxSize, scale);
                            spotPoints.add(point);
                            currentRect = expandRect(currentRect, point);
                            break;
                        case 3:
                            point = flipPoint(new Point(roi_x + j, roi_y + i), maxSize, scale);
                            forbiddenPoints.add(point);
                            break;
                    }
                }
            }

            mapData.setCleanPoints(pair2array(cleanPoints));
            mapData.setSpotPoints(pair2array(spotPoints));
            mapData.setNoGoPoints(pair2array(forbiddenPoints));
            mapData.setBounds(currentRect);

            // Runs last because it reads dimension and scale back from mapData.
            applyCleanPathLines(mapDataBean, mapData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mapData;
    }

    /**
     * Reads origin, offset and scale from mapData, so it yields walls only for a FloorPlan whose
     * origin and offset were already set, as the laser builders do; otherwise the list is empty.
     */
    static ArrayList<Wall> buildWallsQuad(float[] xPoints, float[] yPoints, FloorPlan mapData) {

        ArrayList<Wall> walls = new ArrayList<>();

        if (xPoints != null && yPoints != null && mapData != null) {
            final int pointLength = Math.min(xPoints.length, yPoints.length);

            final PointF origin = mapData.getOrigin();
            final Point offset = mapData.getOffset();
            final int scale = mapData.getScale();

            if (origin != null && offset != null) {
                // 解析墙 每4个点绘制
                for (int i = 1; i <= pointLength; i++) {
                    // Points are taken in consecutive groups of four: with 10 points, i hits 4 and
                    // 8, building walls from points 0-3 and 4-7, and points 8 and 9 are dropped.
                    if (i % 4 == 0) {
                        walls.add(buildWall(xPoints, yPoints, i, origin, offset, scale));
                    }
                }
            }
        }

        return walls;
    }

    public static FloorPlan buildGyroMap(GyroMapData mapBean, int size) {
        FloorPlan mapData = new FloorPlan();
        mapData.setType("gyro");
        try {
            // FIXME assume equals(x==y)
            final int ow = 256;
            final int oh = 256;
            // The grid is fixed at 256 by 256 because each coordinate is one unsigned byte. Size
            // 1024 gives scale 4, and the byte pair (10,20) flips to ((256-20)*4, (256-10)*4) =
            // (944,984).
            int scale = size / ow;

            ArrayList<Point> path = new ArrayList<>();
            // Row-major visit grid in unflipped cell coordinates, used only to count distance.
            final byte[] walls = new byte[ow * oh];
            Rect currentRect = null;

            int distance = 0;

            // A malformed string makes Base64.decode throw, which lands in the catch and leaves
            // only the type set.
            final byte[] x_bytes = Base64.decode(mapBean.getRobot_x(), Base64.DEFAULT);
            final byte[] y_bytes = Base64.decode(mapBean.getRobot_y(), Base64.DEFAULT);

            // 两个数组长度可能不一致 处理均已最小长度为基
            for (int i = 0, length = Math.min(x_bytes.length, y_bytes.length); i < length; i++) {

                // Masking with 0xff reads each byte as 0..255 rather than as a signed value.
                int x = x_bytes[i] & 0xff;
                int y = y_bytes[i] & 0xff;
                Point original = new Point(x, y);
                Point point = flipPoint(original, ow, scale);

                currentRect = expandRect(currentRect, point);
                path.add(point);
                if (i > 0) {
                    // 坐标连线之间位置点
                    int previousX = x_bytes[i - 1] & 0xff;
                    int previousY = y_bytes[i - 1] & 0xff;
                    Point previousOriginal = new Point(previousX, previousY);
                    // Distance counts the grid cells returned by WallGeometry.linePoints between
                    // consecutive samples; because visited cells stay marked in walls, a cell
                    // crossed again adds nothing.
                    ArrayList<Point> movePoints = WallGeometry.linePoints(previousOriginal, original);
                    distance += markCells(walls, ow, movePoints);
                }
            }

            // The last sample becomes the robot position; with no samples the robot position stays
            // unset.
            if (path.size() > 0) {
                Point point = path.get(path.size() - 1);
                mapData.setRobotPosition(new PointF(point));
            }
            // These setters run after the loop, so an exception in decoding or in the loop leaves
            // size, scale, dimension and bounds unset.
            mapData.setDistance(distance);
            mapData.setSize(size);
            mapData.setScale(scale);
            mapData.setDimension(ow);
            mapData.setBounds(currentRect);
            mapData.setPathPoints(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapData;
    }

    /**
     * Used for protocol 1.1 and later. Compared with the older layout in buildLaserBvMap, charger,
     * room and trace coordinates arrive in tenths and are divided by 10, cells are one byte each
     * with the state in the low two bits, rooms are parsed, and an explicit robot position can
     * override the trace end.
     */
    private static FloorPlan buildLaserBvMapV1(LaserBvData mapBean, int size) {
        FloorPlan mapData = new FloorPlan();
        mapData.setType("bv_ls");
        mapData.setSize(size);
        try {

            int width_original, height_original;
            float[] charger_point, map_origin;

            mapData.setProtocolVersion(mapBean.getProtocol_version());

            int mapWidth = mapBean.getMap_width();
            int mapHeight = mapBean.getMap_high();
            // FIXME assume equals(x==y)
            int dimension = size / 4;
            // Picks the smallest of size/4, size/2 and size that holds both map sides. With size
            // 800 and a 250x180 map, 200 is too small, so dimension becomes 400 and scale rounds
            // 800/400 to 2. A map wider than size still ends at dimension size and scale 1.
            if (mapWidth > dimension || mapHeight > dimension) {
                dimension = size / 2;
            }
            if (mapWidth > dimension || mapHeight > dimension) {
                dimension = size;
            }

            width_original = dimension;
            height_original = dimension;
            int scale = Math.round((float) size / dimension);

            PointF origin = new PointF(0, 0);
            Point offset = new Point(0, 0);

            map_origin = mapBean.getMap_origin();

            // Origin is optional here and defaults to 0,0, whereas buildLaserMap rejects a missing
            // origin.
            if (map_origin != null && map_origin.length > 1) {
                origin.set(map_origin[0], map_origin[1]);
            }

            // 判断是否有边距
            if (mapWidth > 0 && mapHeight > 0 && mapWidth < dimension && mapHeight < dimension) {
                // Centres a map smaller than the dimension on both axes: with dimension 400 and a
                // 250x180 map, the offset is (75,110). If either side fills the dimension or
                // either size is zero, the offset stays 0,0.
                offset.x = Math.round((float) (width_original - mapWidth) / 2);
                offset.y = Math.round((float) (height_original - mapHeight) / 2);
            }

            charger_point = mapBean.getCharger_point();

            // With origin (10,5), offset (75,110) and scale 2, charger (200,300) becomes 20 and 30
            // cells and maps to (2*(10+20+75), 2*(5+30+110)) = (210,290).
            if (charger_point != null && charger_point.length > 1) {
                mapData.setChargerPoint(new PointF(scale * (origin.x + charger_point[0] / 10 + offset.x),
                        scale * (origin.y + charger_point[1] / 10 + offset.y)));
            }

            // Scale, dimension, origin and offset must be stored before the apply helpers run,
            // because they read them back from mapData.
            mapData.setScale(scale);
            mapData.setDimension(dimension);
            mapData.setOrigin(origin);
            mapData.setOffset(offset);

            byte[] map_info = mapBean.getMap_info();

            // map_info is consumed row by row with mapWidth cells per row; a null map_info throws
            // inside the helper and is caught below.
            applyLowBitCells(map_info, offset, mapWidth, mapData);
            applyTrace(mapBean, origin, offset, mapData);

            // No selection list is passed, so no partition is marked selected, and rooms without a
            // name fall back to their room id.
            applyRoomZones(mapBean.getRoom_zone_info(), null, mapData, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapData;
    }

    /**
     * Marks each path cell whose row-major index is inside the array and returns how many were not
     * already marked. Null grid or path returns 0.
     */
    private static int markCells(byte[] walls, int ox, ArrayList<Point> path) {
        int count = 0;
        if(walls!= null && path != null) {
            for (Point point: path) {
                final int len = walls.length;
                int index = toIndex(ox, point);
                if (index >= 0 && index < len) {
                    if(walls[index] != 1) {
                        // only count new point
                        count++;
                    }
                    walls[index] = 1;
                }
            }
        }
        return count;
    }

    /**
     * Row-major index: on a 256-wide grid, (3,2) maps to 2*256+3 = 515. There is no bounds check
     * here; markCells tests the range.
     */
    private static int toIndex(int ox, Point point) {
        return point.y * ox + point.x;
    }

    // 单元格坐标在两个方向上都镜像
    public static FloorPlan buildProMapDataFlipped(ProMapData mapBean, int size) {
        FloorPlan mapData = new FloorPlan();

        mapData.setSize(size);
        mapData.setType("yw_es");

        try {
            // FIXME assume equals(x==y)
            int maxSize = Math.max(mapBean.getMap_row(), mapBean.getMap_col());
            int scale = size / maxSize;

            mapData.setDimension(maxSize);
            mapData.setScale(scale);
            List<Integer> roi_pos;

            int roi_x;
            int roi_y;

            ProMapData.MapDataBean mapDataBean = mapBean.getMap_data();

            final List<int[]> clean_area = mapDataBean.getClean_area();
            roi_pos = mapDataBean.getRoi_pos();

            if (roi_pos != null && roi_pos.size() > 1) {
                roi_y = roi_pos.get(0);
                roi_x = roi_pos.get(1);
            } else {
                roi_x = 0;
                roi_y = 0;
            }

            ArrayList<Point> cleanPoints = new ArrayList<>();
            ArrayList<Point> spotPoints = new ArrayList<>();
            ArrayList<Point> forbiddenPoints = new ArrayList<>();
            Rect currentRect = null;

            for (int i = 0; i < clean_area.size(); i++) {
                int[] points = clean_area.get(i);
                for (int j = 0; j < points.length; j++) {
                    Point point;
                    switch (points[j]) {
                        case 0:
                            continue;
                        case 1:
                            point = new Point((maxSize - (roi_x + j)) * scale, (maxSize - (roi_y + i)) * scale);
                            cleanPoints.add(point);
                            currentRect = expandRect(currentRect, point);
                            break;
                        case 2: {
                            point = new Point((maxSize - (roi_x + j)) * scale, (maxSize - (roi_y + i)) * scale);
                            spotPoints.add(point);
                            currentRect = expandRect(currentRect, point);
                        }
                        break;
                        case 3:
                            point = new Point((maxSize - (roi_x + j)) * scale, (maxSize - (roi_y + i)) * scale);
                            forbiddenPoints.add(point);
                            break;
                    }
                }
            }

            mapData.setCleanPoints(pair2array(cleanPoints));
            mapData.setSpotPoints(pair2array(spotPoints));
            mapData.setNoGoPoints(pair2array(forbiddenPoints));
            mapData.setBounds(currentRect);
            // Distance is the count of cells with value 1, so spot cells are not included.
            mapData.setDistance(cleanPoints.size());

            applyCleanPathPoints(mapDataBean, mapData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mapData;
    }

    /**
     * Only map_type 3 and 4 entries carry positions. A -1 entry or a negative coordinate ends the
     * current stroke so that the next position starts with moveTo, and other types are ignored.
     * Positions are mirrored against the dimension without swapping: dimension 100, scale 8 and
     * entry (9,5) give (728,760).
     */
    private static void applyCleanPathLines(ProMapData.MapDataBean mapDataBean, FloorPlan mapData) {

        if (mapDataBean == null) {
            return;
        }

        List<ProMapData.MapDataBean.CleanPathBean> clean_path = mapDataBean.getClean_path();

        if (clean_path == null) {
            return;
        }

        boolean lineBroken = false;

        PointF vector = new PointF();
        Path path = new Path();

        for (int i = 0; i < clean_path.size(); i++) {
            ProMapData.MapDataBean.CleanPathBean cleanPathBean = clean_path.get(i);
            switch (cleanPathBean.getMap_type()) {
                case 3:
                case 4:

                    double x_info = cleanPathBean.getX_info();
                    double y_info = cleanPathBean.getY_info();

                    if (x_info < 0 || y_info < 0) {
                        lineBroken = true;
                        // This break leaves only the switch; the loop goes on with the next entry.
                        break;
                    }

                    vector.set(
                            (float) (mapData.getDimension() - x_info) * mapData.getScale(),
                            (float) (mapData.getDimension() - y_info) * mapData.getScale()
                    );

                    // moveTo happens only at index 0 or after a break, so a position reached after
                    // skipped entries of other types is joined with lineTo.
                    if (lineBroken || i == 0) {
                        lineBroken = false;
                        path.moveTo(vector.x, vector.y);
                    } else {
                        path.lineTo(vector.x, vector.y);
                    }

                    break;
                case -1:
                    lineBroken = true;
                    break;
                default:
                    break;
            }

        }

        // 充电标点
        int[] robot_pos = mapDataBean.getRobot_pos();

        // The dock point copies the last position converted in the loop, or 0,0 if there was none;
        // the copy matters because vector is reused for the robot position below.
        mapData.setDockPoint(new PointF(vector.x, vector.y));

        // 设定点位 缩放系数系数
        if (robot_pos != null && robot_pos.length > 1) {
            // 如果指定在 0，0 则，解释为 null
            if (robot_pos[0] == 0 && robot_pos[1] == 0) {
                vector = null;
            } else {
                vector.set(
                        (mapData.getDimension() - robot_pos[0]) * mapData.getScale(),
                        (mapData.getDimension() - robot_pos[1]) * mapData.getScale()
                );
            }
        }

        // Receives null for a 0,0 robot_pos, or the mirrored robot_pos with index 0 as x. When
        // robot_pos is absent or has fewer than two values, it receives the last path position
        // instead.
        mapData.setRobotPosition(vector);
        mapData.setPath(path);
    }

    private static FloorPlan buildLaserMap(LaserMapData mapBean, int size) {
        FloorPlan mapData = new FloorPlan();
        mapData.setSize(size);
        mapData.setType("yw_ls");
        try {

            int width_original, length_original;
            float[] charger_point, map_origin;

            int mapWidth = mapBean.getMapWidth();
            int mapHeight = mapBean.getMapHigh();
            // FIXME assume equals(x==y)
            int dimension = size / 4;
            if (mapWidth > dimension || mapHeight > dimension) {
                dimension = size / 2;
            }
            if (mapWidth > dimension || mapHeight > dimension) {
                dimension = size;
            }

            width_original = dimension;
            length_original = dimension;
            int scale = Math.round((float) size / dimension);

            PointF origin = new PointF(0, 0);
            Point offset = new Point(0, 0);

            map_origin = mapBean.getMapOrigin();

            // Unlike the BV builders, a missing or one-element origin makes this builder return
            // null instead of a FloorPlan.
            if (map_origin == null || map_origin.length <= 1) {
                return null;
            }

            origin.set(map_origin[0], map_origin[1]);

            // 判断是否有边距
            if (mapWidth > 0 && mapHeight > 0 && mapWidth < dimension && mapHeight < dimension) {
                offset.x = Math.round((float) (width_original - mapWidth) / 2);
                offset.y = Math.round((float) (length_original - mapHeight) / 2);
            }

            charger_point = mapBean.getChargerPoint();

            if (charger_point != null && charger_point.length > 1) {
                // Charger coordinates are used as given, without the division by 10 done in the
                // 1.1 BV builder.
                mapData.setChargerPoint(new PointF(scale * (origin.x + charger_point[0] + offset.x),
                        scale * (origin.y + charger_point[1] + offset.y)));
            }

            mapData.setScale(scale);
            mapData.setDimension(dimension);
            mapData.setOrigin(origin);
            mapData.setOffset(offset);

            String block = mapBean.getMapData();
            // The string packs four 2-bit cells per byte, filled row by row with mapWidth cells
            // per row.
            applyPackedCellMap(block, mapWidth, mapData);

            String spot = mapBean.getPointData();
            // pointType supplies per-point 2-bit flags that decide where the trace is broken into
            // strokes.
            applyBase64Path(spot, mapBean.getPointType(), mapData);

            List<RoomZoneInfoBean> room_zone_info = mapBean.getRoom_zone_info();

            List<SelectedZoneBean> selected_zone = mapBean.getSelected_zone();

            // Rooms listed in selected_zone are marked for cleaning; rooms without a name keep the
            // empty name here.
            applyRoomZones(room_zone_info, selected_zone, mapData, false);

            float[] laser_goto_path_x = mapBean.getLaser_goto_path_x();
            float[] laser_goto_path_y = mapBean.getLaser_goto_path_y();
            // buildPath returns null when either array is missing, so the goto path is then set to
            // null.
            Path gotoPath = buildPath(laser_goto_path_x, laser_goto_path_y, mapData);
            mapData.setGotoPath(gotoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapData;
    }

    /**
     * Flattens points to x0,y0,x1,y1,...; an empty list gives an empty array and null gives null.
     */
    private static float[] pair2array(ArrayList<Point> cleanPoints) {
        if (cleanPoints == null) {
            return null;
        }
        float[] array = new float[cleanPoints.size() * 2];
        for (int i = 0; i < cleanPoints.size(); i++) {
            Point point = cleanPoints.get(i);
            array[i * 2] = point.x;
            array[i * 2 + 1] = point.y;
        }
        return array;
    }

    /**
     * Each consecutive pair of points forms one wall segment. With 5 points, i hits 2 and 4,
     * giving segments 0-1 and 2-3, and point 4 is dropped. Like buildWallsQuad, it needs origin
     * and offset already set on mapData.
     */
    static ArrayList<Wall> buildWallsPairs(float[] xPoints, float[] yPoints, FloorPlan mapData) {

        ArrayList<Wall> walls = new ArrayList<>();

        Wall wall;
        if (xPoints != null && yPoints != null && mapData != null) {
            final int pointLength = Math.min(xPoints.length, yPoints.length);

            final PointF origin = mapData.getOrigin();
            final Point offset = mapData.getOffset();

            final int scale = mapData.getScale();

            if (origin != null && offset != null) {

                for (int i = 1; i <= pointLength; i++) {
                    if (i % 2 == 0) {
                        float ax = scale * (xPoints[i - 2] + origin.x + offset.x);
                        float ay = scale * (yPoints[i - 2] + origin.y + offset.y);
                        float bx = scale * (xPoints[i - 1] + origin.x + offset.x);
                        float by = scale * (yPoints[i - 1] + origin.y + offset.y);
                        wall = new Wall();
                        wall.setData(ax, ay, bx, by);
                        walls.add(wall);
                    }
                }
            }
        }

        return walls;
    }

    public static FloorPlan buildLaserBvMap(LaserBvData mapBean, int size) {
        FloorPlan mapData = new FloorPlan();
        mapData.setType("bv_ls");
        mapData.setSize(size);

        try {

            int width_original, length_original;
            float[] charger_point, map_origin;

            float protocol_version = mapBean.getProtocol_version();
            // Protocol 1.1 and later goes to the V1 builder, which makes its own FloorPlan, so the
            // one created above is not returned.
            if (protocol_version >= 1.1) {
                return buildLaserBvMapV1(mapBean, size);
            }

            mapData.setProtocolVersion(protocol_version);

            int mapWidth = mapBean.getMap_width();
            int mapHeight = mapBean.getMap_high();
            // FIXME assume equals(x==y)
            int dimension = size / 4;
            if (mapWidth > dimension || mapHeight > dimension) {
                dimension = size / 2;
            }
            if (mapWidth > dimension || mapHeight > dimension) {
                dimension = size;
            }

            width_original = dimension;
            length_original = dimension;
            int scale = Math.round((float) size / dimension);

            PointF origin = new PointF(0, 0);
            Point offset = new Point(0, 0);

            map_origin = mapBean.getMap_origin();

            if (map_origin != null && map_origin.length > 1) {
                origin.set(map_origin[0], map_origin[1]);
            }

            // 判断是否有边距
            if (mapWidth > 0 && mapHeight > 0 && mapWidth < dimension && mapHeight < dimension) {
                offset.x = Math.round((float) (width_original - mapWidth) / 2);
                offset.y = Math.round((float) (length_original - mapHeight) / 2);
            }

            charger_point = mapBean.getCharger_point();

            if (charger_point != null && charger_point.length > 1) {
                // In this older layout, charger, trace and goto coordinates are used without any
                // division by 10.
                mapData.setChargerPoint(new PointF(scale * (origin.x + charger_point[0] + offset.x),
                        scale * (origin.y + charger_point[1] + offset.y)));
            }

            mapData.setScale(scale);
            mapData.setDimension(dimension);
            mapData.setOrigin(origin);
            mapData.setOffset(offset);

            int[] map_data = mapBean.getMap_data();

            // One int per cell, row by row with mapWidth cells per row.
            applyIntCells(map_data, offset, mapWidth, mapData);

            float[] pointx = mapBean.getRobot_pointx();
            float[] pointy = mapBean.getRobot_pointy();

            // The last valid trace point becomes the robot position, since this layout has no
            // separate robot position.
            applyTracePath(pointx, pointy, origin, offset, mapData);

            float[] laser_goto_path_x = mapBean.getLaser_goto_path_x();
            float[] laser_goto_path_y = mapBean.getLaser_goto_path_y();
            Path gotoPath = buildPath(laser_goto_path_x, laser_goto_path_y, mapData);
            mapData.setGotoPath(gotoPath);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return mapData;
    }

    /**
     * Swaps and mirrors: the new x comes from the row and the new y from the column, each measured
     * back from ow. With ow 100 and scale 2, (30,40) gives ((100-40)*2, (100-30)*2) = (120,140).
     */
    private static Point flipPoint(@NonNull Point original, int ow, int scale) {
        return new Point((ow - original.y) * scale, (ow - original.x) * scale);
    }

    /**
     * Builds a flat list of segment endpoint pairs instead of a Path. Each valid position is added
     * twice, and appendTrimmedPath removes the first and last entry of each stroke, so positions
     * P1, P2, P3 become P1,P2,P2,P3, which are the segments P1-P2 and P2-P3. A negative coordinate
     * or a -1 entry closes the current stroke, and other types are ignored.
     */
    private static void applyCleanPathPoints(ProMapData.MapDataBean mapDataBean, FloorPlan mapData) {

        if (mapDataBean == null) {
            return;
        }

        List<ProMapData.MapDataBean.CleanPathBean> clean_path = mapDataBean.getClean_path();

        if (clean_path == null) {
            return;
        }

        PointF vector = new PointF();
        ArrayList<PointF> path = new ArrayList<>();
        ArrayList<PointF> current = new ArrayList<>();

        for (int i = 0; i < clean_path.size(); i++) {
            ProMapData.MapDataBean.CleanPathBean cleanPathBean = clean_path.get(i);
            switch (cleanPathBean.getMap_type()) {
                case 3:
                case 4:

                    double x_info = cleanPathBean.getX_info();
                    double y_info = cleanPathBean.getY_info();

                    if (x_info < 0 || y_info < 0) {
                        // break the path
                        appendTrimmedPath(current, path);
                        // 清空 current
                        current = new ArrayList<>();
                        // current was just replaced, so the next valid position starts a fresh
                        // stroke.
                        continue;
                    }

                    // x and y are swapped here, while applyCleanPathLines does not swap them.
                    vector.set(
                            (float) (mapData.getDimension() - y_info) * mapData.getScale(),
                            (float) (mapData.getDimension() - x_info) * mapData.getScale()
                    );

                    // 逐段添加
                    current.add(new PointF(vector.x, vector.y));
                    current.add(new PointF(vector.x, vector.y));

                    break;
                case -1:
                    // 断点开始
                    // * 逐段添加
                    appendTrimmedPath(current, path);
                    // * 清空 current
                    current = new ArrayList<>();
                    break;
                default:
                    break;
            }

        }

        // * 最后一段添加
        appendTrimmedPath(current, path);

        // 充电标点
        int[] robot_pos = mapDataBean.getRobot_pos();

        // vector still holds the last valid position even if a break followed it; with no valid
        // position the dock point is 0,0.
        mapData.setDockPoint(new PointF(vector.x, vector.y));

        // 设定点位 缩放系数系数
        if (robot_pos != null && robot_pos.length > 1) {
            // 如果指定在 0，0 则，解释为 null
            if (robot_pos[0] == 0 && robot_pos[1] == 0) {
                vector = null;
            } else {
                // Unlike applyCleanPathLines, index 1 of robot_pos gives x and index 0 gives y,
                // matching the swapped path coordinates.
                vector.set(
                        (mapData.getDimension() - robot_pos[1]) * mapData.getScale(),
                        (mapData.getDimension() - robot_pos[0]) * mapData.getScale()
                );
            }
        }

        mapData.setRobotPosition(vector);

        // 设定清扫路径
        mapData.setRobotPath(pointFsToFloats(path));
    }

    /**
     * Same flattening as pair2array, for float points.
     */
    private static float[] pointFsToFloats(ArrayList<PointF> points) {
        if(points == null) {
            return null;
        }

        float[] array = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            array[i * 2] = point.x;
            array[i * 2 + 1] = point.y;
        }
        return array;
    }

    // 删除 current 的两端，并添加至 path
    private static void appendTrimmedPath(ArrayList<PointF> current, ArrayList<PointF> path) {
        if (current.size() < 2) {
            return;
        }
        current.remove(0);
        current.remove(current.size()-1);
        if(current.size() > 0) {
            path.addAll(current);
        }
    }

    /**
     * Returns a new Rect grown to include the point, and a null start gives a zero-size rect at
     * the point. Bounds are inclusive point coordinates: points (5,9) and (2,12) give left 2, top
     * 9, right 5, bottom 12.
     */
    private static Rect expandRect(Rect currentRect, Point point) {
        int left, right, top, bottom;
        if (currentRect == null) {
            left = right = point.x;
            top = bottom = point.y;
        } else {
            left = currentRect.left;
            right = currentRect.right;
            top = currentRect.top;
            bottom = currentRect.bottom;
        }

        right = point.x > right ? point.x : right;
        left = point.x < left ? point.x : left;
        bottom = point.y > bottom ? point.y : bottom;
        top = point.y < top ? point.y : top;

        return new Rect(left, top, right, bottom);
    }

    /**
     * Float version of expandRect, used for room outlines.
     */
    private static RectF expandRectF(RectF currentRect, PointF point) {
        float left, right, top, bottom;
        if (currentRect == null) {
            left = right = point.x;
            top = bottom = point.y;
        } else {
            left = currentRect.left;
            right = currentRect.right;
            top = currentRect.top;
            bottom = currentRect.bottom;
        }

        right = point.x > right ? point.x : right;
        left = point.x < left ? point.x : left;
        bottom = point.y > bottom ? point.y : bottom;
        top = point.y < top ? point.y : top;

        return new RectF(left, top, right, bottom);
    }

    private static void applyPackedCellMap(String base64,
                                           int cols,
                                           @NonNull FloorPlan mapData) {
        // An empty string returns before bounds or cell points are set.
        if (TextUtils.isEmpty(base64)) {
            return;
        }

        // Cell positions add only the centring offset, not the origin; the origin applies to
        // coordinates such as charger and trace points.
        final int scale = mapData.getScale();
        final Point offset = mapData.getOffset();
        Rect currentRect = null;

        int col = 0;
        int row = 0;

        ArrayList<Point> clearPoints = new ArrayList<>();
        ArrayList<Point> occupyPoints = new ArrayList<>();

        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        for (byte b : bytes) {
            int data = b & 0xff;
            for (int i = 0; i < 4; i++) {

                // 每个字节含 4 个 2 位单元
                int currentCell = (data >> (6 - 2 * i)) % 4;

                Point point;

                // State 0 is clear and 1 is occupied. States 2 and 3 add no point but still
                // advance the column, so later cells keep their positions.
                switch (currentCell) {
                    case 0:
                        // 空
                        point = new Point((offset.x + col) * scale, (offset.y + row) * scale);
                        clearPoints.add(point);
                        currentRect = expandRect(currentRect, point);
                        break;
                    case 1:
                        // 占用
                        point = new Point((offset.x + col) * scale, (offset.y + row) * scale);
                        occupyPoints.add(point);
                        currentRect = expandRect(currentRect, point);
                        break;
                }

                col++;

                // With cols 0 or negative, col never equals cols, so every cell lands on row 0.
                if (col == cols) {
                    col = 0;
                    row++;
                }
            }
        }

        mapData.setBounds(currentRect);
        // Occupied cells are stored as spot points.
        mapData.setCleanPoints(pair2array(clearPoints));
        mapData.setSpotPoints(pair2array(occupyPoints));
    }

    // i 是第几个 BLOCK 位
    private static boolean isCellClear(byte[] block, int i) {
        if (block == null) {
            // 无障碍信息 默认为未占用
            return true;
        }
        try {
            int index = i / 4;
            int offset = i % 4;
            return (((block[index] & 0xff) >> (6 - offset * 2)) % 4) == 0;
        } catch (Exception e) {
            // 超出范围 默认为未占用
            return true;
        }
    }

    /**
     * Returns null rather than an empty list when nothing is selected, and applyRoomZones stores
     * that null as the selected rooms.
     */
    private static ArrayList<Integer> selectedRoomIds(List<SelectedZoneBean> selectedZones) {
        if(selectedZones == null || selectedZones.isEmpty()) {
            return null;
        }
        ArrayList<Integer> selectedRooms = new ArrayList<>();
        for (SelectedZoneBean bean : selectedZones) {
            selectedRooms.add(bean.getRoom_id());
        }
        return selectedRooms;
    }

    /**
     * Reads origin, offset and scale from mapData, so they must be set first. A null zone list
     * returns before partitions or the selection are touched.
     */
    static void applyRoomZones(List<RoomZoneInfoBean> roomZones,
                               List<SelectedZoneBean> selectedZones,
                               FloorPlan mapData,
                               boolean defaultName) {
        if(roomZones == null) {
            return;
        }

        final PointF origin = mapData.getOrigin();
        final Point offset = mapData.getOffset();

        final int scale = mapData.getScale();

        RoomZoneInfoBean current;
        ArrayList<Partition> rooms = new ArrayList<>();
        Partition partition;
        ArrayList<Integer> selectedRooms = selectedRoomIds(selectedZones);

        // Zones without point arrays are left out of the result. Zones with empty arrays are kept,
        // with no vertices and null bounds.
        for (int i = 0; i < roomZones.size(); i++) {
            partition = new Partition();
            current = roomZones.get(i);
            partition.roomZoneInfoBean = current;
            partition.displayRoomName = current.getRoom_name();
            if (defaultName && TextUtils.isEmpty(partition.displayRoomName)) {
                // default name
                partition.displayRoomName = String.valueOf(current.getRoom_id());
            }

            partition.selectedCleaning = selectedRooms != null && selectedRooms.contains(current.getRoom_id());

            float[] x_points = current.getRoom_point_x();
            float[] y_points = current.getRoom_point_y();

            // 没有点位，表示该片区不存在
            if (x_points == null || y_points == null) {
                continue;
            }

            ArrayList<PointF> points = new ArrayList<>();
            int pointLength = Math.min(x_points.length, y_points.length);
            RectF currentRect = null;
            for (int p = 0; p < pointLength; p++) {
                // Room points are in tenths: with origin 0,0, offset (20,20) and scale 4, point
                // (150,80) becomes (15,8) and maps to (4*35, 4*28) = (140,112).
                float x = x_points[p] / 10;
                float y = y_points[p] / 10;

                // 转换为画图坐标点
                PointF point = new PointF(
                        scale * (origin.x + x + offset.x),
                        scale * (origin.y + y + offset.y)
                );

                points.add(point);
                currentRect = expandRectF(currentRect, point);
            }

            partition.vertexList = points;
            partition.currentRect = currentRect;
            partition.center = WallGeometry.centroid(points, true);

            rooms.add(partition);
        }

        mapData.setPartitions(rooms);
        // The selection list is stored even when it is null.
        mapData.setSelectedRooms(selectedRooms);
    }

    /**
     * posx holds the points, and posy holds one 2-bit flag per point in the packed format that
     * isCellClear reads. A flag of 0 draws a line to the point; any other flag, like the first
     * point, starts a new stroke there without drawing to it.
     */
    private static void applyBase64Path(String posx, String posy, @NonNull FloorPlan mapData) {
        Path path = new Path();
        byte[] robot_point_x;
        byte[] robot_point_y;

        int scale = mapData.getScale();

        PointF origin = mapData.getOrigin();
        Point offset = mapData.getOffset();

        // 解码失败时直接返回
        try {
            robot_point_x = Base64.decode(posx, Base64.DEFAULT);
            // An empty posy gives null flags, which isCellClear treats as all clear, so the points
            // form one connected line.
            robot_point_y = !TextUtils.isEmpty(posy) ? Base64.decode(posy, Base64.DEFAULT) : null;
        } catch (Exception ee) {
            // A decode failure returns before anything is set on mapData.
            return;
        }

        PointF point = null;
        PointF previous = null;
        PointF next;
        // Fewer than four bytes gives no point, so neither robot position nor path is set.
        // Trailing bytes beyond a multiple of four are ignored.
        if (robot_point_x != null && robot_point_x.length >= 4) {
            for (int i = 3; i < robot_point_x.length; i++) {
                if ((i + 1) % 4 == 0) {
                    // 每 4 字节为一个点：x、y 各为小端 16 位有符号数
                    float originX = (short) (robot_point_x[i - 3] & 0xff | (robot_point_x[i - 2] & 0xff) << 8) / 10.0F;
                    float originY = (short) (robot_point_x[i - 1] & 0xff | (robot_point_x[i] & 0xff) << 8) / 10.0F;

                    // The raw value is in tenths: bytes 0x2C,0x01 read as 300 and give 30.0, which
                    // is placed at scale*(origin + 30.0 + offset).
                    float x = scale * (origin.x + originX + offset.x);
                    float y = scale * (origin.y + originY + offset.y);
                    next = new PointF(x, y);

                    // The point index is (i+1)/4-1, so i 3 is point 0, and i != 3 makes the first
                    // point always a pending start. A pending start is moved to just before the
                    // line; with none pending, lineTo continues the current stroke. Two flagged
                    // points in a row overwrite the pending start, so the first is never drawn.
                    if (isCellClear(robot_point_y, (i + 1) / 4 - 1) && i != 3) {
                        // have last
                        if (previous != null)
                            path.moveTo(previous.x, previous.y);

                        path.lineTo(next.x, next.y);
                        previous = null;
                    } else {
                        previous = new PointF(next.x, next.y);
                    }
                    point = next;
                }
            }

            // The last decoded point becomes the robot position whatever its flag.
            mapData.setRobotPosition(point);
            mapData.setPath(path);
        }
    }

    /**
     * Joins the points in order with one moveTo and then lineTo, using the shorter array's length;
     * coordinates are not divided by 10. Missing arrays give null, and so does a failure such as
     * an unset origin. Empty arrays give an empty Path.
     */
    static Path buildPath(float[] xPoints, float[] yPoints, @NonNull FloorPlan mapData) {
        if (xPoints == null || yPoints == null) {
            return null;
        }

        try {
            final int scale = mapData.getScale();
            final PointF origin = mapData.getOrigin();
            final Point offset = mapData.getOffset();
            Path path = new Path();
            float x, y;

            final int pointLength = Math.min(xPoints.length, yPoints.length);

            for (int i = 0; i < pointLength; i++) {
                x = scale * (xPoints[i] + origin.x + offset.x);
                y = scale * (yPoints[i] + origin.y + offset.y);

                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }

            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same transform as the builders' charger code, without division by 10. Returns null
     * when the array has fewer than two values or when reading origin or offset fails.
     */
    static PointF buildChargerPoint(float[] chargerPoints, @NonNull FloorPlan mapData) {
        try {
            final int scale = mapData.getScale();
            final PointF origin = mapData.getOrigin();
            final Point offset = mapData.getOffset();

            if (chargerPoints != null && chargerPoints.length > 1) {
                return new PointF(scale * (origin.x + chargerPoints[0] + offset.x),
                        scale * (origin.y + chargerPoints[1] + offset.y));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One byte per cell, row by row with width cells per row, and only the low two bits count.
     * Here 1 is clear and 2 is occupied, while 0 and 3 add no point but advance the column; a byte
     * 0x06 has low bits 2, so it is occupied.
     */
    private static void applyLowBitCells(byte[] block, Point offset, int width, @NonNull FloorPlan mapData) {

        int scale = mapData.getScale();
        Rect currentRect = null;

        int col = 0;
        int row = 0;

        ArrayList<Point> clearPoints = new ArrayList<>();
        ArrayList<Point> occupyPoints = new ArrayList<>();

        Point point;

        for (byte b : block) {
            // 只处理两位
            switch (b & 0x3) {
                case 1:
                    // NOTE 处理 1
                    point = new Point((offset.x + col) * scale, (offset.y + row) * scale);
                    clearPoints.add(point);
                    currentRect = expandRect(currentRect, point);
                    break;
                case 2:
                    // 占用
                    point = new Point((offset.x + col) * scale, (offset.y + row) * scale);
                    occupyPoints.add(point);
                    currentRect = expandRect(currentRect, point);
                    break;
            }

            col++;

            if (col == width) {
                col = 0;
                row++;
            }
        }

        mapData.setBounds(currentRect);
        mapData.setCleanPoints(pair2array(clearPoints));
        mapData.setSpotPoints(pair2array(occupyPoints));
    }

    /**
     * One int per cell: 0 is occupied and 127 is clear, the reverse of the packed laser format
     * where 0 is clear. Any other value adds no point but advances the column.
     */
    private static void applyIntCells(int[] block, Point offset, int width, @NonNull FloorPlan mapData) {

        int scale = mapData.getScale();
        Rect currentRect = null;

        Point point;
        int col = 0;
        int row = 0;

        ArrayList<Point> clearPoints = new ArrayList<>();
        ArrayList<Point> occupyPoints = new ArrayList<>();

        for (int b : block) {
            switch (b) {
                case 0:
                    // 占用
                    point = new Point((offset.x + col) * scale, (offset.y + row) * scale);
                    occupyPoints.add(point);
                    currentRect = expandRect(currentRect, point);
                    break;
                case 127:
                    // NOTE 处理 127
                    point = new Point((offset.x + col) * scale, (offset.y + row) * scale);
                    clearPoints.add(point);
                    currentRect = expandRect(currentRect, point);
                    break;
            }

            col++;

            if (col == width) {
                col = 0;
                row++;
            }
        }

        mapData.setBounds(currentRect);
        mapData.setCleanPoints(pair2array(clearPoints));
        mapData.setSpotPoints(pair2array(occupyPoints));
    }

    /**
     * Trace values are in tenths. A negative x or y skips that sample and makes the next valid one
     * start a new stroke. The Path is stored only if at least one lineTo happened, so a trace of
     * isolated points leaves the path unset.
     */
    private static void applyTrace(LaserBvData mapBean, PointF origin, Point offset, @NonNull FloorPlan mapData) {

        float[] trace_data_x = mapBean.getTrace_data_x();
        float[] trace_data_y = mapBean.getTrace_data_y();
        final int scale = mapData.getScale();

        PointF point = null;

        float x, y;
        int dataLength = trace_data_x != null && trace_data_y != null ? Math.min(trace_data_x.length, trace_data_y.length) : 0;

        Path path = new Path();
        boolean lineTo = false;
        boolean lineBroken = false;

        // With fewer than two samples, point stays null. Otherwise it starts at 0,0 and takes the
        // last sample only if that sample is valid.
        if (dataLength >= 2) {
            point = new PointF();
            for (int i = 0; i < dataLength; i++) {
                x = trace_data_x[i] / 10;
                y = trace_data_y[i] / 10;

                if (x < 0 || y < 0) {
                    lineBroken = true;
                    continue;
                }

                x = scale * (origin.x + x + offset.x);
                y = scale * (origin.y + y + offset.y);

                if (lineBroken || i == 0) {
                    lineBroken = false;
                    path.moveTo(x, y);
                } else {
                    lineTo = true;
                    path.lineTo(x, y);
                }

                if (i == dataLength - 1) {
                    point.set(x, y);
                }
            }
        }

        if (lineTo) mapData.setPath(path);
        mapData.setRobotPosition(point);

        float[] robot_position = mapBean.getRobot_position();

        // An explicit robot position overrides the trace end, unless it converts to exactly 0,0.
        if (robot_position != null && robot_position.length > 1) {
            x = scale * (origin.x + robot_position[0] / 10 + offset.x);
            y = scale * (origin.y + robot_position[1] / 10 + offset.y);
            if(x != 0 || y != 0) {
                mapData.setRobotPosition(new PointF(x, y));
            }
        }
    }

    /**
     * Follows the same stroke rules as applyTrace for the older layout: values are used without
     * division by 10, and there is no explicit robot position to override the trace end.
     */
    private static void applyTracePath(float[] pointx, float[] pointy, PointF origin, Point offset, @NonNull FloorPlan mapData) {

        final int scale = mapData.getScale();

        PointF point = null;

        float x, y;
        int dataLength = pointx != null && pointy != null ? Math.min(pointx.length, pointy.length) : 0;

        Path path = new Path();
        boolean lineTo = false;
        boolean lineBroken = false;

        if (dataLength >= 2) {
            point = new PointF();
            for (int i = 0; i < dataLength; i++) {
                if (pointx[i] < 0 || pointy[i] < 0) {
                    lineBroken = true;
                    continue;
                }

                x = scale * (origin.x + pointx[i] + offset.x);
                y = scale * (origin.y + pointy[i] + offset.y);

                if (lineBroken || i == 0) {
                    lineBroken = false;
                    path.moveTo(x, y);
                } else {
                    lineTo = true;
                    path.lineTo(x, y);
                }

                if (i == dataLength - 1) {
                    point.set(x, y);
                }
            }
        }

        if (lineTo) mapData.setPath(path);
        mapData.setRobotPosition(point);

    }

    /**
     * Converts the four points that end just before index i, so i must be at least 4;
     * buildWallsQuad calls it only at multiples of 4. The result is whatever
     * WallGeometry.orderWallPoints returns for the filled Wall.
     */
    private static Wall buildWall(float[] xPoints, float[] yPoints, int i, PointF origin, Point offset, int scale) {

        // FIXME ignore direction?
        float ax = scale * (xPoints[i - 4] + origin.x + offset.x);
        float ay = scale * (yPoints[i - 4] + origin.y + offset.y);
        PointF a = new PointF(ax, ay);
        float bx = scale * (xPoints[i - 3] + origin.x + offset.x);
        float by = scale * (yPoints[i - 3] + origin.y + offset.y);
        PointF b = new PointF(bx, by);
        float cx = scale * (xPoints[i - 2] + origin.x + offset.x);
        float cy = scale * (yPoints[i - 2] + origin.y + offset.y);
        PointF c = new PointF(cx, cy);

        float dx = scale * (xPoints[i - 1] + origin.x + offset.x);
        float dy = scale * (yPoints[i - 1] + origin.y + offset.y);
        PointF d = new PointF(dx, dy);
        Wall wall = new Wall();
        wall
                .setPointA(a)
                .setPointB(b)
                .setPointC(c)
                .setPointD(d);

        return WallGeometry.orderWallPoints(wall);
    }
}
