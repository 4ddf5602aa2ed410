/*
 * Draws a robot's cleaning track and current position over a zoomable PhotoView. Track data
 * arrives in one of two ways. drawTrack takes raw per-point byte coordinates, and
 * setData/loadContours takes parsed ProMapData. Both paint into a 2048×2048 contour bitmap, and
 * drawTrack also plots the unscaled path into a 256×256 map bitmap. The bitmaps exist only while
 * the view is attached: onAttachedToWindow creates them and sets ready, onDetachedFromWindow
 * recycles them, and drawTrack does nothing until ready is true. onMatrixChanged keeps mapRect and
 * the display matrix in step with zoom and pan, and updateMarkers reprojects the position marker
 * before onDraw paints the bitmap and lines through that matrix and the pulsing marker in view
 * coordinates.
 */
package com.soltavan.ikohsnetbot.activity.simple.gyro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.yg.mapfactory.model.ProMapData;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.GyroBean;

import app.map.FloorPlan;
import app.map.MapDataParser;
import app.map.ResourceIds;
import app.util.RobotUtils;
import vision.opencv.OpenCvBitmapProcessor;

/**
 * View that renders a gyro robot's cleaning track over a PhotoView; onMatrixChanged supplies the
 * displayed image bounds and matrix so markers follow zoom and pan.
 */
public class GyroMarkView extends PhotoView implements OnMatrixChangedListener {
    /**
     * Shared by the glow and the marker. setColor also resets the alpha, so drawMarker after
     * drawGlow draws at the colour's own opacity again.
     */
    private Paint fillPaint;
    /**
     * Paints track segments and dots into contoursBitmap, and is also the paint used to blit that
     * bitmap in onDraw.
     */
    private Paint strokePaint;
    private Paint pointPaint;
    /**
     * Robot's last position in 2048-grid map coordinates. When null, no marker is drawn and the
     * onDraw redraw loop stops.
     */
    private PointF endPoint;
    /**
     * endPoint converted by updateMarkers; onDraw draws the glow and marker here after restoring
     * the canvas, so it is in view coordinates.
     */
    private PointF centerPoint;
    private float dotRadius;
    private PointF projectedPoint;
    private float markerOffset;
    /**
     * Track segment endpoints from a FloorPlan, drawn in grid coordinates under the display
     * matrix.
     */
    private float[] lines;
    private Paint linePaint;
    private HandlerThread workerThread;
    private Handler workerHandler;
    private Point markerPoint;
    private Bitmap chargeBitmap;
    private Bitmap contoursBitmap;
    private Canvas contourCanvas;
    /**
     * Length of one glow pulse cycle in milliseconds.
     */
    public long periodMillis;
    public final int mapSide;
    public final int fillAlpha;
    /**
     * Point count of the last drawTrack input; getMapBitmap treats fewer than 2 as no track.
     */
    private int pointNum;
    /**
     * Raw byte coordinates are flipped as rawMax minus value; loadContours replaces it with the
     * FloorPlan's value.
     */
    private int rawMax;
    private Bitmap mapBitmap;
    private Canvas mapCanvas;
    /**
     * Copy of the display matrix applied to the contour bitmap and track lines in onDraw.
     */
    private Matrix matrix;
    private float[] matrixValues;
    /**
     * Grid pixels per raw unit. With the defaults, 256 × 8 fills the 2048 grid exactly.
     */
    public int proportion;
    private OpenCvBitmapProcessor contoursBuilder;
    private MapBuildListener mapBuildListener;
    /**
     * Displayed image bounds from onMatrixChanged. It stays null until the first callback, and
     * updateMarkers skips projection while it is null.
     */
    private RectF mapRect;
    private int thickness;
    private boolean showBorder;
    private boolean invertContours;
    private int glowColor;
    private int markerColor;
    private int trackColor;
    private int pointColor;
    private int lineColor;
    /**
     * Highest segment index copied into mapBitmap; it keeps its old value while the clear status
     * is a hold status.
     */
    private int drawCount;
    private boolean ready;
    private boolean showTrack;
    /**
     * Time value from the GyroBean that last set drawCount.
     */
    private int clearTime;
    /**
     * Scaled position of the last point drawTrack processed; getMidpointDm centres on it.
     */
    private Point firstPoint;
    /**
     * Bounding box of drawn points in 2048-grid coordinates.
     */
    private Rect currentRect;

    public GyroMarkView(Context context) {
        this(context, null);
    }

    public GyroMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are assigned before the attributes are read so that the attribute fallbacks match
     * them. initPaints runs last because it reads the final colours and thickness.
     */
    public GyroMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mapSide = 2048;
        fillAlpha = 102;
        rawMax = 256;
        fillPaint = new Paint();
        strokePaint = new Paint();
        pointPaint = new Paint();
        centerPoint = new PointF();
        projectedPoint = new PointF();
        periodMillis = 2000L;
        matrix = new Matrix();
        matrixValues = new float[9];
        proportion = 8;
        thickness = 16;
        showBorder = false;
        invertContours = false;
        glowColor = -16711681;
        markerColor = -16711681;
        trackColor = -10769411;
        pointColor = -4336129;
        lineColor = -9;
        ready = false;
        showTrack = true;
        clearTime = 0;
        firstPoint = new Point();
        currentRect = new Rect();
        // Attribute indices 0, 1, 2 and 4 of the GyroMarkView styleable override the default
        // colours.
        TypedArray tyArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.GyroMarkView);
        markerColor = tyArray.getColor(2, -16711681);
        glowColor = tyArray.getColor(4, -16711681);
        trackColor = tyArray.getColor(0, -10769411);
        pointColor = tyArray.getColor(1, -4336129);
        lineColor = tyArray.getColor(1, -9);
        tyArray.recycle();
        initPaints();
    }

    /**
     * Triangle wave from 1 down to 0 and back over one period. At 500 ms of a 2000 ms period the
     * phase is 0.25 and the factor is 0.5.
     */
    private float pulseFactor(long periodMillis) {
        float phase = this.periodFraction(periodMillis);
        return Math.abs(1.0F - phase * 2.0F);
    }

    /**
     * Erases both bitmaps to transparent. endPoint is cleared, hiding the marker, only when the
     * contour canvas and bitmap exist.
     */
    private void clearCanvases() {
        if(this.contourCanvas != null && this.contoursBitmap != null) {
            this.contourCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.endPoint = null;
        }

        if(this.mapCanvas != null) {
            this.mapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }

    }

    /**
     * Allocates the 2048×2048 ARGB contour bitmap (16 MiB at 4 bytes per pixel) and the 256×256
     * map bitmap. On OutOfMemoryError it frees any partial allocation, tells the listener, and
     * returns false so that ready stays false.
     */
    private boolean createBitmaps() {
        try {
            this.contoursBitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
            this.mapBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.RGB_565);
            this.contourCanvas = new Canvas(this.contoursBitmap);
            this.mapCanvas = new Canvas(this.mapBitmap);
            return true;
        } catch (OutOfMemoryError error) {
            this.recycleBitmaps();
            if(this.mapBuildListener != null) {
                this.mapBuildListener.onBuildFailed();
            }

            return false;
        }
    }

    /**
     * Drops each canvas before recycling its bitmap, then nulls the field so that later null
     * checks skip drawing. Bitmaps that are already recycled are left alone.
     */
    private void recycleBitmaps() {
        if(this.contoursBitmap != null && !this.contoursBitmap.isRecycled()) {
            this.contourCanvas = null;
            this.contoursBitmap.recycle();
            this.contoursBitmap = null;
        }

        if(this.mapBitmap != null && !this.mapBitmap.isRecycled()) {
            this.mapCanvas = null;
            this.mapBitmap.recycle();
            this.mapBitmap = null;
        }

        System.gc();
    }

    /**
     * dp sizes become pixels here; at density 3 the dot radius is 12 px and the marker offset 27
     * px.
     */
    private void initPaints() {
        this.dotRadius = 4.0F * this.getResources().getDisplayMetrics().density;
        this.markerOffset = 9.0F * this.getResources().getDisplayMetrics().density;
        this.strokePaint.setColor(this.trackColor);
        this.strokePaint.setStrokeWidth((float)this.thickness);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setAlpha(255);
        this.pointPaint.setColor(16777215);
        // A width of 0 gives a hairline one device pixel wide for the small map bitmap.
        this.pointPaint.setStrokeWidth(0.0F);
        this.pointPaint.setAlpha(255);
        this.fillPaint.setColor(this.markerColor);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.linePaint = new Paint();
        // This colour and stroke width are replaced in onDraw before every use.
        this.linePaint.setColor(-14171985);
        this.linePaint.setStrokeWidth(1.0F);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setAlpha(255);
        this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.chargeBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_gyro_charge);
        this.contoursBuilder = new OpenCvBitmapProcessor(this.getContext());
    }

    /**
     * Converts the stored grid positions to view positions through mapRect; without mapRect the
     * previous values stay. It always invalidates, so callers need not.
     */
    private void updateMarkers() {
        if (this.endPoint != null && this.mapRect != null) {
            GyroFrameDecoder.mapGridOffsetFromPointF(this.mapRect, 2048, 2048, this.endPoint, this.centerPoint, 0.5F, 0.5F);
        }

        if (this.markerPoint != null && this.mapRect != null) {
            GyroFrameDecoder.mapGridOffsetToPoint(this.mapRect, 2048, 2048, this.markerPoint, this.projectedPoint, 0.5F, 0.5F);
            // Lifts the projected point by markerOffset so it sits above its location.
            this.projectedPoint.set(this.projectedPoint.x, this.projectedPoint.y - this.markerOffset);
        }

        this.invalidate();
    }

    private void setContoursBitmap(Bitmap bitmap) {
        this.contoursBitmap = bitmap;
    }

    /**
     * invertContours only takes effect in drawTrack when showBorder is set.
     */
    public void drawTrackInverted(GyroBean bean, boolean forceRedraw, int clearStatus, boolean invertContours) {
        this.invertContours = invertContours;
        this.drawTrack(bean, forceRedraw, clearStatus);
    }

    /**
     * Resetting pointNum makes getMapBitmap return null until a new track arrives.
     */
    public void clearTrack() {
        this.clearCanvases();
        this.pointNum = 0;
        this.updateMarkers();
    }

    public boolean isReady() {
        return ready;
    }

    public int getClearTime() {
        return clearTime;
    }

    /**
     * Replaces contoursBitmap with the OpenCV processor's result bitmap, which onDraw then shows.
     */
    public void getContoursBitmap() {
        setContoursBitmap(this.contoursBuilder.getResultBitmap());
    }

    public Rect getCurrentRect() {
        return currentRect;
    }

    public Point getFirstPoint() {
        return firstPoint;
    }

    /**
     * Fewer than 2 points means no segment reached the map bitmap.
     */
    public Bitmap getMapBitmap() {
        return pointNum < 2 ? null : mapBitmap;
    }

    /**
     * Returns the translation that would bring firstPoint to the view centre, where scale is
     * displayed pixels per grid unit. Example: view width 1080, mapRect left 28 and width 1024,
     * point x 1024: scale 0.5, so 540 − 512 − 28 = 0. A point at (0,0) or a missing mapRect yields
     * {0, 0}.
     */
    public float[] getMidpointDm() {
        if (firstPoint == null || mapRect == null || (firstPoint.x == 0 && firstPoint.y == 0)) {
            return new float[]{0, 0};
        }
        float scale = mapRect.width() / 2048F;
        return new float[]{this.getWidth() / 2f - (firstPoint.x)*(scale) - (mapRect.left), this.getHeight() / 2f - (firstPoint.y)*(scale) - (mapRect.top)};
    }

    public int getPointNum() {
        return pointNum;
    }

    public int getProportion() {
        return proportion;
    }

    public RectF getRectF() {
        return mapRect;
    }

    public int getSide() {
        return 2048;
    }

    public int getThickness() {
        return this.thickness;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bitmaps are rebuilt on every attach because detach recycles them.
        ready = createBitmaps();
        this.workerThread = new HandlerThread("FlowMapThread");
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.workerHandler != null) {
            // Pending work is dropped before the looper quits.
            this.workerHandler.removeCallbacksAndMessages(null);
        }

        if (this.workerThread != null) {
            this.workerThread.quit();
        }

        this.recycleBitmaps();
    }

    /**
     * Bitmap and lines use 2048-grid coordinates and so are drawn under the display matrix. The
     * marker is drawn after restore because centerPoint is already projected.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(this.matrix);
        if (this.contoursBitmap != null) {
            canvas.drawBitmap(this.contoursBitmap, 0.0F, 0.0F, this.strokePaint);
        }

        float strokeWidth;
        if (this.lines != null) {
            this.linePaint.setColor(lineColor);
            // Line width follows the grid scale: proportion 8 gives 2, and a proportion under 4 is
            // raised to width 1.
            strokeWidth = (float)this.proportion / 4.0F;
            if (strokeWidth < 1.0F) {
                strokeWidth = 1.0F;
            }
            this.linePaint.setStrokeWidth(strokeWidth);
            canvas.drawLines(this.lines, this.linePaint);
        }

        canvas.restore();
        if (this.endPoint != null) {
            drawGlow(canvas, this.centerPoint, this.glowColor);
            this.drawMarker(canvas, this.centerPoint, this.markerColor);
            // Invalidating from onDraw redraws every frame, so the glow keeps pulsing while
            // endPoint is set.
            this.invalidate();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Position within the current period from wall-clock time, in [0, 1).
     */
    private float periodFraction(long periodMillis) {
        long time = System.currentTimeMillis();
        long periodTime = time % periodMillis;
        return (float)periodTime / (float)periodMillis;
    }

    private void drawCharge(Canvas canvas, PointF center) {
        this.fillPaint.setAlpha(255);
        canvas.drawBitmap(this.chargeBitmap, center.x - (float)this.chargeBitmap.getWidth() / 2.0F, center.y - (float)this.chargeBitmap.getHeight() / 2.0F, this.fillPaint);
    }

    /**
     * Radius grows from dotRadius to twice that as the factor goes from 0 to 1, drawn at reduced
     * alpha under the solid marker.
     */
    private void drawGlow(Canvas canvas, PointF center, int color) {
        float factor = this.pulseFactor(this.periodMillis);
        this.fillPaint.setColor(color);
        this.fillPaint.setAlpha(102);
        canvas.drawCircle(center.x, center.y, this.dotRadius + factor * this.dotRadius, this.fillPaint);
    }

    private void drawMarker(Canvas canvas, PointF center, int color) {
        this.fillPaint.setColor(color);
        canvas.drawCircle(center.x, center.y, this.dotRadius, this.fillPaint);
    }

    /**
     * Rounds half the float count to nearest, so 7 floats give 4.
     */
    int countPointPairs(FloorPlan floorMap) {
        return floorMap.getTrackPoints() == null ? 0 : Math.round((float)floorMap.getTrackPoints().length / 2.0F);
    }

    /**
     * Rebuilds the whole track on each call: both bitmaps are cleared and every segment is
     * redrawn. Nothing happens until ready is true, and a missing or empty coordinate array clears
     * the track instead.
     */
    public void drawTrack(GyroBean gyroBean, boolean forceRedraw, int clearStatus) {
        if (gyroBean != null && this.ready) {
            byte[] valueX = gyroBean.getPointX();
            byte[] valueY = gyroBean.getPointY();
            int PointNum = 0;
            if (valueX != null && valueY != null) {
                // Entries beyond the shorter array's length are ignored.
                PointNum = Math.min(valueX.length, valueY.length);
            }
            this.pointNum = PointNum;
            if (this.pointNum <= 0) {
                this.clearTrack();
            } else {

                this.clearCanvases();
                this.endPoint = new PointF();
                // While clearStatus is a hold status, drawCount keeps its old value, so mapBitmap
                // stops receiving new segments; forceRedraw overrides this below.
                if(!RobotUtils.isHoldStatus(clearStatus)){
                    this.drawCount = this.pointNum;
                    clearTime = gyroBean.getTime();
                }

                if (forceRedraw) {
                    this.drawCount = this.pointNum;
                    clearTime = gyroBean.getTime();
                }

                try {
                    currentRect.setEmpty();//每次绘制清空当前矩形
                    for (int i = 1; i < PointNum; ++i) {
                        // Bytes are read unsigned (0–255) and flipped against rawMax, and the Y
                        // byte feeds the x axis and vice versa. With rawMax 256 and proportion 8,
                        // a Y byte of 16 gives 240 and x = 1920.
                        int sy = this.rawMax - (valueY[i - 1] & 255);
                        int sx = this.rawMax - (valueX[i - 1] & 255);
                        int ey = this.rawMax - (valueY[i] & 255);
                        int ex = this.rawMax - (valueX[i] & 255);
                        int x1 = proportion * sy;
                        int y1 = proportion * sx;
                        int x2 = proportion * ey;
                        int y2 = proportion * ex;
                        // Only each segment's end point is added, so point 0 does not widen
                        // currentRect.
                        expandRect(x2, y2);
                        if (i == PointNum - 1) {
                            firstPoint.x = x2;
                            firstPoint.y = y2;
                        }
                        // A repeated point becomes a dot of diameter thickness instead of a
                        // zero-length line.
                        if (x1 != x2 || y1 != y2) {
                            this.contourCanvas.drawLine((float)x1, (float)y1, (float)x2, (float)y2, this.strokePaint);
                            // mapBitmap gets the unscaled 256-grid segment, and only up to
                            // drawCount.
                            if (i <= this.drawCount) {
                                this.mapCanvas.drawLine((float)sy, (float)sx, (float)ey, (float)ex, this.pointPaint);
                                this.mapCanvas.drawPoint((float)ey, (float)ex, this.pointPaint);
                            }
                        } else {
                            this.contourCanvas.drawCircle((float)x1, (float)y1, this.thickness / 2.0F, this.strokePaint);
                            if (i <= this.drawCount) {
                                this.mapCanvas.drawPoint((float)sy, (float)sx, this.pointPaint);
                            }
                        }
                    }
                    // Uses the same flip and scale as the loop, and also runs for a single point,
                    // when the loop does not.
                    if (this.endPoint != null) {
                        int endy = this.rawMax - (valueY[PointNum - 1] & 255);
                        int endx = this.rawMax - (valueX[PointNum - 1] & 255);
                        int px = proportion * endy;
                        int py = proportion * endx;
                        this.endPoint.set((float)px, (float)py);
                    }

                    // With borders on, the contour bitmap goes through the OpenCV processor and is
                    // replaced by its result.
                    if(this.showBorder) {
                        this.contoursBuilder.outlineContours(this.contoursBitmap, this.invertContours);
                        this.getContoursBitmap();
                    }

                    // This path always reports a count of 0; loadContours reports the point-pair
                    // count.
                    if(this.mapBuildListener != null) {
                        this.mapBuildListener.onBuildUpdated(this.mapRect, 0);
                    }

                    this.updateMarkers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }


    /**
     * Replaces the contour bitmap's content with a FloorPlan. proportion and rawMax come from the
     * plan, so later drawTrack calls use its scale.
     */
    private void loadContours(FloorPlan floorPlan) {
        try {
            this.proportion = floorPlan.getProportion();
            this.rawMax = floorPlan.getRawMax();
            Paint paint = new Paint();
            // Square caps at width proportion make each point a filled cell one raw unit wide,
            // with edge points in pointColor and track points in trackColor drawn over them.
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth((float)this.proportion);
            paint.setColor(this.pointColor);
            Canvas canvas = new Canvas(this.contoursBitmap);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (floorPlan.getEdgePoints() != null) {
                canvas.drawPoints(floorPlan.getEdgePoints(), paint);
            }
            paint.setColor(this.trackColor);
            if (floorPlan.getTrackPoints() != null) {
                canvas.drawPoints(floorPlan.getTrackPoints(), paint);
            }
            endPoint = floorPlan.getEndPoint();
            // Track lines are replaced only when showTrack is set; otherwise the earlier lines
            // stay.
            if (showTrack) {
                lines = floorPlan.getTrackLines();
            }
            if (floorPlan.getBounds() != null) {
                currentRect = floorPlan.getBounds();//地图加载完成后，计算修改当前矩形
            }
            if (this.mapBuildListener != null) {
                this.mapBuildListener.onBuildUpdated(mapRect, countPointPairs(floorPlan));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Markers are updated even when loading failed part way.
        this.updateMarkers();
    }

    @Override
    public void onMatrixChanged(RectF imageBounds, Matrix matrix) {
        if(this.mapRect == null) {
            this.mapRect = new RectF();
        }

        this.mapRect.set(imageBounds);
        // An identity matrix is handled the same as null.
        if(matrix != null && matrix.isIdentity()) {
            matrix = null;
        }

        // The net effect is that this.matrix mirrors the incoming matrix and is copied only when
        // it changed. A null or identity input resets it to identity through Matrix.set(null).
        if(matrix != null || this.matrix.isIdentity()) {
            if(matrix != null && !this.matrix.equals(matrix)) {
                this.matrix.set(matrix);
                this.matrix.getValues(this.matrixValues);
            }
        } else {
            this.matrix.set(matrix);
            this.matrix.getValues(this.matrixValues);
        }

        this.updateMarkers();
    }

    /**
     * Same translation as getMidpointDm, but for any point; mapRect must already be set.
     */
    public float[] pointToScreen(Point point) {
        if (point == null || (point.x == 0 && point.y == 0)) {
            return new float[]{0, 0};
        }

        float scale = mapRect.width() / 2048F;
        return new float[]{this.getWidth() / 2f - (point.x)*(scale) - (mapRect.left), this.getHeight() / 2f - (point.y)*(scale) - (mapRect.top)};
    }


    /**
     * onBuildUpdated receives the current mapRect and a point-pair count; onBuildFailed reports a
     * failed bitmap allocation.
     */
    public interface MapBuildListener {
        void onBuildUpdated(RectF rect, int count);

        void onBuildFailed();
    }

    /**
     * Null data is ignored; the plan is built flipped onto the 2048 grid to match the bitmap side.
     */
    public void setData(ProMapData data) {
        if (data == null) {
            return;
        }
        FloorPlan plan = MapDataParser.buildProMapDataFlipped(data, 2048);
        this.loadContours(plan);
    }

    /**
     * Grows currentRect to include (i, j). An all-zero rect counts as empty and is first collapsed
     * onto the point, so the box starts there rather than at the origin.
     */
    private void expandRect(int i, int j) {
        if (currentRect.equals(new Rect())) {
            currentRect.right = i;
            currentRect.left = i;
            currentRect.bottom = j;
            currentRect.top = j;
        }
        if (i > currentRect.right) {
            currentRect.right = i;
        }
        if (i < currentRect.left) {
            currentRect.left = i;
        }
        if (j > currentRect.bottom) {
            currentRect.bottom = j;
        }
        if (j < currentRect.top) {
            currentRect.top = j;
        }

    }

    public void setIfDrawBorder(boolean isDrawBorder) {
        this.showBorder = isDrawBorder;
    }

    public void setMapBuildListener(MapBuildListener mapBuildListener) {
        this.mapBuildListener = mapBuildListener;
    }

    public void setShowTrackF(boolean showTrack) {
        this.showTrack = showTrack;
    }
}
