/*
 * Plane geometry on Android graphics types for walls and polygons. A wall is read either as a
 * quadrilateral with corners A to D or as a segment from a start point to an end point, and a
 * vertex list is read as a closed polygon. Hit tests check a point against wall outlines, bounding
 * boxes or bands of fixed half-width around segments. The polygon routines build on
 * lineIntersection: segmentIntersections feeds nearestIntersection, which centroid uses to move an
 * outside centroid onto an edge, and polylinesIntersect, which polygonsOverlap uses after its
 * containment checks. All methods are static and no fields are shared, though findWallAt reorders
 * the list it is given.
 */
package d.e.a.geometry;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WallGeometry {
    /**
     * Divides by scaledDensity, which includes the font scale, and adds 0.5 so positive values
     * round to nearest: 31 px at a factor of 2 gives 15.5 + 0.5, truncated to 16.
     */
    public static int pxToDp(Context context, float px) {
        return (int) ((px / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    /**
     * Traces the corners in A, B, C, D order and closes back to A; a null wall or any missing
     * corner gives null.
     */
    public static Path wallToPath(Wall w) {
        if (w == null) {
            return null;
        }

        Path path = null;
        PointF A = w.getPointA();
        PointF B = w.getPointB();
        PointF C = w.getPointC();
        PointF D = w.getPointD();

        if (A != null && B != null && C != null && D != null) {
            path = new Path();
            path.moveTo(A.x, A.y);
            path.lineTo(B.x, B.y);
            path.lineTo(C.x, C.y);
            path.lineTo(D.x, D.y);
            path.close();
        }
        return path;
    }

    // Reorders the corners so that the point farthest from A becomes C.
    public static Wall orderWallPoints(Wall wall) {
        PointF A = wall.getPointA();
        PointF B = wall.getPointB();
        PointF C = wall.getPointC();
        PointF D = wall.getPointD();
        if (A == null || B == null || C == null || D == null) {
            return wall;
        }
        // Only a strictly largest distance to B or D moves that corner into C; when C is already
        // farthest, or distances tie, the corners stay in place.
        double ab = distance(A.x, A.y, B.x, B.y);
        double ac = distance(A.x, A.y, C.x, C.y);
        double ad = distance(A.x, A.y, D.x, D.y);
        float bx = B.x;
        float by = B.y;
        float cx = C.x;
        float cy = C.y;
        float dx = D.x;
        float dy = D.y;
        if (ab > ac && ab > ad) {
            cx = B.x;
            cy = B.y;
            // The side of the line from A to the new C on which a remaining corner lies decides
            // which of the two remaining corners becomes B and which becomes D.
            if (isLeftOf(A, B, C)) {
                bx = D.x;
                by = D.y;
                dx = C.x;
                dy = C.y;
            } else {
                bx = C.x;
                by = C.y;
                dx = D.x;
                dy = D.y;
            }
        } else if (ad > ab && ad > ac) {
            cx = D.x;
            cy = D.y;
            if (isLeftOf(A, D, B)) {
                bx = C.x;
                by = C.y;
                dx = B.x;
                dy = B.y;
            } else {
                bx = B.x;
                by = B.y;
                dx = C.x;
                dy = C.y;
            }
        }
        return wall.setPointA(new PointF(A.x, A.y)).setPointB(new PointF(bx, by)).setPointC(new PointF(cx, cy)).setPointD(new PointF(dx, dy));
    }

    /**
     * Evaluates the equation of the line through p1 and p2 at test and reports a negative value:
     * for p1 (0,0), p2 (1,0) and test (0,1) it gives -1, so true.
     */
    private static boolean isLeftOf(PointF p1, PointF p2, PointF test) {
        return ((((double) (p2.y - p1.y)) * test.x) + (((double) (p1.x - p2.x)) * test.y) + ((double) (p2.x * p1.y - p1.x * p2.y))) < 0.0d;
    }

    /**
     * Normalises orig by the session size, adds the margins as fractions of that size and scales
     * into marginCanvas, writing into trans. With sessionWidth 100, orig.x 50, leftMargin 10 and a
     * canvas 200 wide at left 0, x becomes (0.5 + 0.1) × 200 = 120.
     */
    public static void mapPoint(RectF marginCanvas, int sessionWidth, int sessionHeight, PointF orig, PointF trans, float leftMargin, float topMargin) {
        if (orig == null || trans == null) {
            return;
        }
        trans.set(marginCanvas.left + ((orig.x / ((float) sessionWidth)) + (leftMargin / ((float) sessionWidth))) * marginCanvas.width(), marginCanvas.top + ((orig.y / ((float) sessionHeight)) + (topMargin / ((float) sessionHeight))) * marginCanvas.height());
    }

    /**
     * Returns a new point for the end with the smaller y; on equal y the start wins.
     */
    public static PointF getTopPoint(Wall wall) {
        if (wall == null) {
            return null;
        }
        PointF start = new PointF(wall.getStartX(), wall.getStartY());
        PointF end = new PointF(wall.getEndX(), wall.getEndY());
        if (start.y <= end.y) {
            return start;
        }
        return end;
    }

    /**
     * Only the top-right corner of each wall's bounding box is measured, with a strict less-than
     * test against dist.
     */
    public static boolean isNearWallCorner(float pointX, float pointY, List<Wall> walls, int dist) {
        if (walls == null || walls.size() < 1) {
            return false;
        }
        int i = walls.size() - 1;
        while (true) {
            if (i < 0) {
                break;
            }
            RectF bounds = getBounds(walls.get(i));
            if (((float) Math.sqrt(Math.pow((double) Math.abs(bounds.right - pointX), 2.0d) + Math.pow((double) Math.abs(bounds.top - pointY), 2.0d))) < ((float) dist)) {
                return true;
            }
            i--;
        }
        return false;
    }

    /**
     * The start and end points are opposite corners, so a horizontal wall gives a box of zero
     * height.
     */
    public static RectF getBounds(Wall wall) {
        if (wall == null) {
            return null;
        }
        float left = Math.min(wall.getStartX(), wall.getEndX());
        float right = Math.max(wall.getStartX(), wall.getEndX());
        float top = Math.min(wall.getStartY(), wall.getEndY());
        return new RectF(left, top, right, Math.max(wall.getStartY(), wall.getEndY()));
    }

    /**
     * Each wall is tested as its start-to-end segment widened by 14 units on both sides.
     */
    public static boolean isNearAnyWall(float pointX, float pointY, List<Wall> walls) {
        if (walls == null || walls.size() < 1) {
            return false;
        }
        for (int i = walls.size() - 1; i >= 0; i--) {
            Wall wall = walls.get(i);
            if (isWithinThickLine(wall.getStartX(), wall.getStartY(), wall.getEndX(), wall.getEndY(), 14, pointX, pointY)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWithinDistance(float x1, float y1, float x2, float y2, float dist) {
        return ((float) Math.sqrt(Math.pow((double) Math.abs(x2 - x1), 2.0d) + Math.pow((double) Math.abs(y2 - y1), 2.0d))) < dist;
    }

    /**
     * Builds the rectangle whose long sides run parallel to the segment at distance extension on
     * each side, ending at the endpoints. For (0,0) to (10,0) with extension 14 the corners lie at
     * y = ±14 and half the perimeter is 10 + 28 = 38; point (5,0) sums 14 + 5 + 14 + 5 = 38 and is
     * inside, point (20,0) sums 58 and is not.
     */
    public static boolean isWithinThickLine(double x1, double y1, double x2, double y2, int extension, float pointX, float pointY) {
        double deltaX = x2 - x1;
        double deltaY = y2 - y1;
        double length = Math.sqrt(Math.pow(deltaX, 2.0d) + Math.pow(deltaY, 2.0d));
        // A zero-length segment makes the offsets NaN, and since NaN equals nothing, the test then
        // returns false.
        double offsetX = deltaY * extension / length;
        double offsetY = extension * deltaX / length;
        // Both sums are rounded with Math.rint before comparing, which absorbs small
        // floating-point differences near the border.
        double x1Left = x1 - offsetX;
        double x2Left = x2 - offsetX;
        double x2Right = x2 + offsetX;
        double x1Right = x1 + offsetX;
        double y1Left = y1 + offsetY;
        double y2Left = y2 + offsetY;
        double y2Right = y2 - offsetY;
        double y1Right = y1 - offsetY;
        // Inside the rectangle the distances to its four sides add up to half its perimeter.
        return Math.rint(distanceToLine(x1Left, y1Left, x2Left, y2Left, pointX, pointY) + distanceToLine(x2Left, y2Left, x2Right, y2Right, pointX, pointY) + distanceToLine(x2Right, y2Right, x1Right, y1Right, pointX, pointY) + distanceToLine(x1Right, y1Right, x1Left, y1Left, pointX, pointY)) == Math.rint(distance(x1Left, y1Left, x2Left, y2Left) + distance(x2Left, y2Left, x2Right, y2Right));
    }

    /**
     * Distance to the infinite line through the two points, from its form A·x + B·y + C = 0;
     * coinciding points fall back to plain point distance.
     */
    private static double distanceToLine(double x1, double y1, double x2, double y2, float pointX, float pointY) {
        double A = y2 - y1;
        double B = x1 - x2;
        double C = (x2 * y1) - (x1 * y2);
        if (A == 0.0d && B == 0.0d) {
            return distance(x1, y1, (double) pointX, (double) pointY);
        }
        return Math.abs((A * ((double) pointX)) + (B * ((double) pointY)) + C) / Math.sqrt(Math.pow(A, 2.0d) + Math.pow(B, 2.0d));
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2.0d) + Math.pow(y1 - y2, 2.0d));
    }

    /**
     * Puts a horizontal wall across the middle third of the width at half the height, shifted by
     * the grid cell of partitionIndex with partitionsPerRow columns zoom units apart;
     * partitionsPerRow must be nonzero or the division throws ArithmeticException. Width 300,
     * height 200, index 5, zoom 10, three per row give row offset 10 and column offset 20, so the
     * wall runs from (120,130) to (220,130).
     */
    public static Wall createWall(int sessionWidth, int sessionHeight, int partitionIndex, int zoom, int partitionsPerRow) {
        if (sessionWidth == 0 || sessionHeight == 0) {
            return null;
        }
        int cellOffsetY = (partitionIndex / partitionsPerRow) * zoom;
        int cellOffsetX = (partitionIndex % partitionsPerRow) * zoom;
        int thirdWidth = sessionWidth / 3;
        // y takes both the column and the row offset, while x takes only the column offset.
        float centerY = sessionHeight / 2 + cellOffsetX + cellOffsetY;
        return new Wall().setData(thirdWidth + cellOffsetX, centerY, thirdWidth * 2 + cellOffsetX, centerY);
    }

    /**
     * Uses the grid offsets of createWall; the rectangle spans the middle third horizontally and
     * two to three fifths of the height, with top and bottom shifted by both offsets. The
     * createWall example values give left 120, top 110, right 220, bottom 150.
     */
    public static Rect createRect(int sessionWidth, int sessionHeight, int partitionIndex, int zoom, int partitionsPerRow) {
        if (sessionWidth == 0 || sessionHeight == 0) {
            return null;
        }
        int cellOffsetY = (partitionIndex / partitionsPerRow) * zoom;
        int cellOffsetX = (partitionIndex % partitionsPerRow) * zoom;
        int thirdWidth = sessionWidth / 3;
        int fifthHeight = sessionHeight / 5;
        Rect offsetRect = new Rect();
        offsetRect.left = cellOffsetX + thirdWidth;
        offsetRect.right = cellOffsetX + (thirdWidth * 2);
        offsetRect.top = cellOffsetY + cellOffsetX + (fifthHeight * 2);
        offsetRect.bottom = cellOffsetY + cellOffsetX + (fifthHeight * 3);
        return offsetRect;
    }

    /**
     * Tests the bounding box of the wall's quadrilateral, not its outline, so a box corner outside
     * a slanted wall still counts; RectF.contains includes the left and top edges but not the
     * right and bottom.
     */
    public static boolean containsPoint(Wall wall, float x, float y) {
        Path wallPath = wallToPath(wall);
        if (wallPath == null) {
            return false;
        }
        RectF bounds = new RectF();
        wallPath.computeBounds(bounds, true);
        return bounds.contains(x, y);
    }

    /**
     * Searches from the end and moves the hit wall to the end, so a repeated search at the same
     * point finds it first.
     */
    public static Wall findWallAt(List<Wall> walls, float x, float y) {
        for (int i = walls.size() - 1; i >= 0; i--) {
            Wall wall = walls.get(i);
            if (containsPoint(wall, x, y)) {
                walls.add(walls.remove(i));
                return wall;
            }
        }
        return null;
    }

    public static boolean isPointInAnyWall(List<Wall> walls, PointF point) {
        if (point == null) {
            return false;
        }
        Iterator<Wall> it = walls.iterator();
        while (it.hasNext()) {
            if (containsPoint(it.next(), point.x, point.y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Four ints per wall, end point before start point, each coordinate being size minus
     * coordinate divided by dimension, rounded: size 100, dimension 2 and endX 40 give fromX 80.
     */
    public static int[] wallsToIntArray(ArrayList<Wall> walls, int size, int dimension) {
        int[] lines = new int[(walls.size() * 4)];
        for (int i = 0; i < walls.size(); i++) {
            Wall wall = walls.get(i);
            int fromX = Math.round(((float) size) - (wall.getEndX() / ((float) dimension)));
            int fromY = Math.round(((float) size) - (wall.getEndY() / ((float) dimension)));
            int toX = Math.round(((float) size) - (wall.getStartX() / ((float) dimension)));
            int toY = Math.round(((float) size) - (wall.getStartY() / ((float) dimension)));
            lines[i * 4] = fromX;
            lines[(i * 4) + 1] = fromY;
            lines[(i * 4) + 2] = toX;
            lines[(i * 4) + 3] = toY;
        }
        return lines;
    }

    /**
     * A single point gives a path with no segments.
     */
    public static Path pointsToPath(List<PointF> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        Path path = new Path();
        for (int i = 0; i < list.size(); i++) {
            PointF point = list.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();
        return path;
    }

    /**
     * Shoelace centroid: each pass pairs vertex i−1 with vertex i mod n, so the last pass adds the
     * closing edge back to vertex 0. The area's sign cancels in the final division, so either
     * winding works: the square (0,0), (2,0), (2,2), (0,2) gives area −4 and sums −4, −4, hence
     * (1,1). Collinear vertices give zero area and non-finite coordinates.
     */
    public static PointF centroid(ArrayList<PointF> vertexList, boolean needInPolygon) {
        if (vertexList == null || vertexList.size() < 3) {
            return null;
        }
        float signedArea = 0.0f;
        float cx = 0.0f;
        float cy = 0.0f;
        for (int i = 1; i <= vertexList.size(); i++) {
            float x0 = vertexList.get(i % vertexList.size()).x;
            float y0 = vertexList.get(i % vertexList.size()).y;
            float x1 = vertexList.get(i - 1).x;
            float y1 = vertexList.get(i - 1).y;
            float A = (((x0 * y1) - (y0 * x1)) / 2.0f);
            signedArea += A;
            cx += ((x0 + x1) * A) / 3.0f;
            cy += ((y0 + y1) * A) / 3.0f;
        }
        PointF centroid = new PointF(cx / signedArea, cy / signedArea);
        if (!needInPolygon) {
            return centroid;
        }
        // A concave polygon can have its centroid outside; it is then replaced by the nearest
        // point where a vertical or horizontal line through it meets an edge.
        if (!isPointInPolygon(vertexList, centroid)) {
            return nearestIntersection(vertexList, centroid);
        }
        return centroid;
    }

    /**
     * Builds a new list with each vertex moved along its line from the centroid by the factor
     * scale; fewer than three vertices come back unchanged.
     */
    public static ArrayList<PointF> scalePolygon(ArrayList<PointF> vertexList, float scale) {
        if (vertexList == null || vertexList.size() < 3) {
            return vertexList;
        }
        PointF center = centroid(vertexList, false);
        if (center == null) {
            return vertexList;
        }
        ArrayList<PointF> scaledList = new ArrayList<>();
        Iterator<PointF> it = vertexList.iterator();
        while (it.hasNext()) {
            PointF vertex = it.next();
            scaledList.add(new PointF(center.x + ((vertex.x - center.x) * scale), center.y + ((vertex.y - center.y) * scale)));
        }
        return scaledList;
    }

    /**
     * Casts a ray toward +x and counts crossed edges, an odd count meaning inside. Horizontal
     * edges are skipped and the half-open y range counts a shared vertex once. For the square
     * (0,0), (2,0), (2,2), (0,2) and point (1,1) only the edge at x = 2 lies to the right, so the
     * count is 1.
     */
    public static boolean isPointInPolygon(ArrayList<PointF> vertexList, PointF point) {
        int i = 0;
        int isInside = 0;
        while (i < vertexList.size()) {
            PointF tuple0 = vertexList.get(i);
            int i2 = i + 1;
            PointF tuple1 = vertexList.get(i2 % vertexList.size());
            if (tuple0.y != tuple1.y && point.y >= Math.min(tuple0.y, tuple1.y) && point.y < Math.max(tuple0.y, tuple1.y) && ((point.y - tuple0.y) * (tuple1.x - tuple0.x) / (tuple1.y - tuple0.y) + tuple0.x) > point.x) {
                isInside++;
            }
            i = i2;
        }
        return isInside % 2 == 1;
    }

    public static boolean isPointOnOutline(ArrayList<PointF> vertexList, PointF point) {
        for (int i = 1; i < vertexList.size(); i++) {
            if (isPointOnSegment(point, vertexList.get(i - 1), vertexList.get(i))) {
                return true;
            }
        }
        if (vertexList.size() >= 3) {
            return isPointOnSegment(point, vertexList.get(0), vertexList.get(vertexList.size() - 1));
        }
        return false;
    }

    /**
     * The two probe lines are unbounded and only the edges clip them; with no hit at all the point
     * itself is returned.
     */
    public static PointF nearestIntersection(ArrayList<PointF> vertexList, PointF tuple) {
        List<PointF> orthIntersections = segmentIntersections(vertexList, tuple, new PointF(tuple.x, tuple.y + 1.0f), false);
        List<PointF> linIntersections = segmentIntersections(vertexList, tuple, new PointF(tuple.x + 1.0f, tuple.y), false);
        if (!linIntersections.isEmpty()) {
            orthIntersections.addAll(linIntersections);
        }
        if (orthIntersections.isEmpty()) {
            return tuple;
        }
        PointF minTuple = orthIntersections.get(0);
        double minDist = distance(minTuple.x, minTuple.y, tuple.x, tuple.y);
        for (PointF intersect : orthIntersections) {
            double dist = distance(intersect.x, intersect.y, tuple.x, tuple.y);
            if (dist < minDist) {
                minDist = dist;
                minTuple = intersect;
            }
        }
        return minTuple;
    }

    /**
     * The line through lineA and lineB is unbounded; hits come in top, right, bottom, left order,
     * and a line through a corner can yield that corner twice.
     */
    public static List<PointF> rectIntersections(RectF rect, PointF lineA, PointF lineB) {
        List<PointF> intersectList = new ArrayList<>();
        if (rect == null) {
            return intersectList;
        }
        PointF topLeft = new PointF(rect.left, rect.top);
        PointF topRight = new PointF(rect.right, rect.top);
        PointF bottomRight = new PointF(rect.right, rect.bottom);
        PointF bottomLeft = new PointF(rect.left, rect.bottom);
        PointF topIntersect = lineIntersection(lineA, lineB, topLeft, topRight, false, true);
        PointF rightIntersect = lineIntersection(lineA, lineB, topRight, bottomRight, false, true);
        PointF bottomIntersect = lineIntersection(lineA, lineB, bottomRight, bottomLeft, false, true);
        PointF leftIntersect = lineIntersection(lineA, lineB, bottomLeft, topLeft, false, true);
        if (topIntersect != null) {
            intersectList.add(topIntersect);
        }
        if (rightIntersect != null) {
            intersectList.add(rightIntersect);
        }
        if (bottomIntersect != null) {
            intersectList.add(bottomIntersect);
        }
        if (leftIntersect != null) {
            intersectList.add(leftIntersect);
        }
        return intersectList;
    }

    /**
     * Hits are always limited to the polygon edges; removeNegatives also limits them to the
     * segment from direction1A to direction1B.
     */
    public static ArrayList<PointF> segmentIntersections(ArrayList<PointF> vertexList, PointF direction1A, PointF direction1B, boolean removeNegatives) {
        ArrayList<PointF> intersectList = new ArrayList<>();
        if (vertexList == null || vertexList.size() < 2) {
            return intersectList;
        }
        for (int i = 1; i < vertexList.size(); i++) {
            PointF tuple2A = vertexList.get(i - 1);
            PointF tuple2B = vertexList.get(i);
            PointF intersect = lineIntersection(direction1A, direction1B, tuple2A, tuple2B, removeNegatives, true);
            if (intersect != null) {
                intersectList.add(intersect);
            }
        }
        if (vertexList.size() >= 3) {
            PointF intersect2 = lineIntersection(direction1A, direction1B, vertexList.get(0), vertexList.get(vertexList.size() - 1), removeNegatives, true);
            if (intersect2 != null) {
                intersectList.add(intersect2);
            }
        }
        return intersectList;
    }

    /**
     * The point must satisfy the line equation exactly in float arithmetic and lie no farther from
     * either endpoint than the segment is long.
     */
    public static boolean isPointOnSegment(PointF intersect, PointF tuple2A, PointF tuple2B) {
        if (intersect == null || tuple2A == null || tuple2B == null) {
            return false;
        }
        float denominator = tuple2B.x - tuple2A.x;
        // For a vertical segment the point must share its x; the slope test below is then
        // skipped and only the distance checks apply.
        if (denominator == 0.0f && intersect.x != tuple2A.x) {
            return false;
        }
        float aVariable = (tuple2B.y - tuple2A.y) / denominator;
        float bVariable = tuple2A.y - (aVariable * tuple2A.x);
        if (denominator != 0.0f && intersect.y != (aVariable * intersect.x) + bVariable) {
            return false;
        }
        double dist1 = distance((double) intersect.x, (double) intersect.y, (double) tuple2A.x, (double) tuple2A.y);
        double dist2 = distance((double) intersect.x, (double) intersect.y, (double) tuple2B.x, (double) tuple2B.y);
        double distanceSegment = distance((double) tuple2A.x, (double) tuple2A.y, (double) tuple2B.x, (double) tuple2B.y);
        if (dist1 > distanceSegment || dist2 > distanceSegment) {
            return false;
        }
        return true;
    }

    /**
     * Two vertical lines or equal slopes give null, one vertical line fixes x and takes y from the
     * other, and otherwise intersectLines solves both slope-intercept forms; lines (0,0)–(2,2) and
     * (0,2)–(2,0) meet at (1,1).
     */
    public static PointF lineIntersection(PointF direction1A, PointF direction1B, PointF direction2A, PointF direction2B, boolean removeNegatives, boolean limitToSegments) {
        PointF intersect;
        if (direction1A == null || direction1B == null || direction2A == null || direction2B == null) {
            return null;
        }
        float denominatorA = direction1B.x - direction1A.x;
        float denominatorB = direction2B.x - direction2A.x;
        if (denominatorA == 0.0f && denominatorB == 0.0f) {
            return null;
        }
        if (denominatorA == 0.0f) {
            float variableW = direction1A.x;
            float variableY = direction2B.y;
            float variableX = direction2A.y;
            float variableZ = (variableY - variableX) / denominatorB;
            intersect = new PointF(variableW, (variableW * variableZ) + (variableX - (direction2A.x * variableZ)));
        } else if (denominatorB == 0.0f) {
            float variableW = direction2A.x;
            float variableY = direction1B.y;
            float variableX = direction1A.y;
            float variableZ = (variableY - variableX) / denominatorA;
            intersect = new PointF(variableW, (variableW * variableZ) + (variableX - (direction1A.x * variableZ)));
        } else {
            float variableY = direction1B.y;
            float variableX = direction1A.y;
            float variableZ = (variableY - variableX) / denominatorA;
            float variableY2 = direction2B.y;
            float variableX2 = direction2A.y;
            float variableZ2 = (variableY2 - variableX2) / denominatorB;
            if (variableZ == variableZ2) {
                return null;
            }
            intersect = intersectLines(variableZ, direction1A, variableZ2, direction2A);
        }
        if (intersect == null) {
            return null;
        }
        // removeNegatives alone keeps hits on the first segment, limitToSegments alone hits on the
        // second, both need both. A point on a line lies on its segment exactly when it is within
        // the segment's length of both ends.
        if (removeNegatives || limitToSegments) {
            double dist12 = distance((double) direction1A.x, (double) direction1A.y, (double) direction1B.x, (double) direction1B.y);
            double dist1Intersect = distance((double) intersect.x, (double) intersect.y, (double) direction1A.x, (double) direction1A.y);
            double dist2Intersect = distance((double) intersect.x, (double) intersect.y, (double) direction1B.x, (double) direction1B.y);
            double dist34 = distance((double) direction2A.x, (double) direction2A.y, (double) direction2B.x, (double) direction2B.y);
            double dist3Intersect = distance((double) intersect.x, (double) intersect.y, (double) direction2A.x, (double) direction2A.y);
            double dist4Intersect = distance((double) intersect.x, (double) intersect.y, (double) direction2B.x, (double) direction2B.y);
            boolean withinSegments;
            if (limitToSegments && removeNegatives) {
                withinSegments = dist1Intersect <= dist12 && dist2Intersect <= dist12 && dist3Intersect <= dist34 && dist4Intersect <= dist34;
            } else if (removeNegatives) {
                withinSegments = dist1Intersect <= dist12 && dist2Intersect <= dist12;
            } else {
                withinSegments = dist3Intersect <= dist34 && dist4Intersect <= dist34;
            }
            if (!withinSegments) {
                return null;
            }
        }
        return intersect;
    }

    /**
     * Solves slope1·x + w1 = slope2·x + w2: slopes 1 and −1 through (0,0) and (0,2) give
     * intercepts 0 and 2, so x = 2 / 2 = 1 and y = 1.
     */
    public static PointF intersectLines(float slope1, PointF point1, float slope2, PointF point2) {
        if (point1 == null || point2 == null || slope1 == slope2) {
            return null;
        }
        float varW = point1.y - (point1.x * slope1);
        float varZ = (point2.y - (point2.x * slope2)) - varW;
        float intersectX = varZ / (slope1 - slope2);
        return new PointF(intersectX, (slope1 * intersectX) + varW);
    }

    /**
     * Both polygons are first enlarged by 4 percent around their centroids, so shapes that touch
     * or nearly touch can also count as overlapping. Vertex containment is checked both ways; the
     * edge-crossing test then catches overlaps where no vertex lies inside the other.
     */
    public static boolean polygonsOverlap(ArrayList<PointF> listA, ArrayList<PointF> listB) {
        if (listA == null || listA.size() < 3 || listB == null || listB.size() < 3) {
            return false;
        }
        ArrayList<PointF> scaledListA = scalePolygon(listA, 1.04f);
        ArrayList<PointF> scaledListB = scalePolygon(listB, 1.04f);
        Iterator<PointF> it = scaledListA.iterator();
        while (it.hasNext()) {
            if (isPointInPolygon(scaledListB, it.next())) {
                return true;
            }
        }
        Iterator<PointF> it2 = scaledListB.iterator();
        while (it2.hasNext()) {
            if (isPointInPolygon(scaledListA, it2.next())) {
                return true;
            }
        }
        return polylinesIntersect(scaledListA, scaledListB);
    }

    /**
     * Each list1 edge, including the closing edge when there are at least three points, is
     * intersected with list2's edges, limited to both segments; the first hit returns true.
     */
    public static boolean polylinesIntersect(ArrayList<PointF> list1, ArrayList<PointF> list2) {
        int i = 1;
        while (true) {
            if (i < list1.size()) {
                PointF tuple1A = list1.get(i - 1);
                PointF tuple1B = list1.get(i);
                if (segmentIntersections(list2, tuple1A, tuple1B, true).size() > 0) {
                    return true;
                }
                i++;
            } else if (list1.size() >= 3) {
                return segmentIntersections(list2, list1.get(0), list1.get(list1.size() - 1), true).size() > 0;
            } else {
                return false;
            }
        }
    }

    /**
     * Start and end are read as opposite corners of an axis-aligned rectangle whose four sides
     * each become a band 14 units wide on either side. The loop does not stop at a hit, so every
     * wall is examined.
     */
    public static boolean intersectsWallEdges(float pointX, float pointY, List<Wall> wallList) {
        if (wallList == null || wallList.size() < 1) {
            return false;
        }
        boolean intersectsWallEdges = false;
        for (int i = wallList.size() - 1; i >= 0; i--) {
            Wall wall = wallList.get(i);
            float wallLeft = wall.getStartX();
            float topWall = wall.getStartY();
            float wallRight = wall.getEndX();
            float bottomWall = wall.getEndY();
            if (isWithinThickLine((double) wallLeft, (double) topWall, (double) wallRight, (double) topWall, 14, pointX, pointY)
                    || isWithinThickLine((double) wallRight, (double) topWall, (double) wallRight, (double) bottomWall, 14, pointX, pointY)
                    || isWithinThickLine((double) wallRight, (double) bottomWall, (double) wallLeft, (double) bottomWall, 14, pointX, pointY)
                    || isWithinThickLine((double) wallLeft, (double) bottomWall, (double) wallLeft, (double) topWall, 14, pointX, pointY)) {
                intersectsWallEdges = true;
            }
        }
        return intersectsWallEdges;
    }

    /**
     * Samples the line at every whole unit of length, rounds each sample to whole coordinates,
     * keeps samples that differ from the last kept point, and appends b unless already last. From
     * (0,0) to (3,0) this gives (0,0), (1,0), (2,0), (3,0); equal a and b give just a.
     */
    public static ArrayList<Point> linePoints(Point a, Point b) {
        ArrayList<Point> points = new ArrayList<>();
        try {
            Point tuple = new Point(b.x - a.x, b.y - a.y);
            float lineDistance = (float) distance((double) a.x, (double) a.y, (double) b.x, (double) b.y);
            ArrayList<Point> plotPoints = new ArrayList<>();
            float instance = 0.0f;
            while (instance < lineDistance) {
                instance += 1.0f;
                float ratio = instance / lineDistance;
                plotPoints.add(new Point(Math.round(((float) a.x) + (((float) tuple.x) * ratio)), Math.round(((float) a.y) + (((float) tuple.y) * ratio))));
            }
            points.add(a);
            for (int i = 0; i < plotPoints.size(); i++) {
                if (!plotPoints.get(i).equals(points.get(points.size() - 1))) {
                    points.add(plotPoints.get(i));
                }
            }
            if (!points.get(points.size() - 1).equals(b)) {
                points.add(b);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return points;
    }
}
