/*
 * Hosts four stacked map layers (map image, wall editing, markers, overlay) and keeps them in
 * step. A map load runs showMap, then loadMap on a worker thread, which renders a FloorPlan into
 * imgInfo and posts a redraw task to the main handler. setOperatingM passes each mode change to
 * all layers, and mode 8 defers new loads into pendingShow until it is left. The image layer's
 * attacher reports each zoom or pan through onMatrixChanged, which forwards the displayed map rect
 * and matrix to all four layers and keeps the rect in mapBounds for turning touches back into
 * bitmap pixels. One shared MapStyle carries colours, limits and the resolution to the layers.
 */
package com.yg.mapfactory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.map.FloorPlan;
import app.map.MapOverlays;
import app.map.MapRenderer;
import app.map.MapStyle;
import app.map.ResourceIds;
import d.e.a.core.Consumer;
import com.yg.mapfactory.model.MapBean;
import com.yg.mapfactory.model.Partition;
import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;

public class WholeMapView extends RelativeLayout implements MatrixListener {
    public static final int MODE_IDLE = 0;
    /**
     * The map bitmap is square with this many pixels per side: SMALL_SIZE when style.showTrack is
     * set, BIT_SIZE otherwise.
     */
    public static final int SMALL_SIZE = 1024;
    public static final int BIT_SIZE = 2048;
    /**
     * Worker thread and handler for map loads; both are dropped on detachment and rebuilt on
     * attachment.
     */
    private HandlerThread thread;
    private Bitmap mapImg;
    private Handler handler;
    OverviewView mapImageView;
    MapAttacher attacher;
    MapEditView wallView;
    private MapOverlays wallData;
    OverlayView overlayView;
    MarkerView goToLayer;
    /**
     * MODE_IDLE and 8 are the values this class acts on: MODE_IDLE rebuilds the overlay data and 8
     * changes how the map is rendered and defers loads.
     */
    int operatingMode;
    MapBean mapBean;
    String mapName;
    FloorPlan imgInfo;
    MapViewListener listener;
    int resolution = BIT_SIZE;
    /**
     * Passed as loadMap's last argument; true until the first redraw or after clearMap, and set
     * again when showMap finds no map bounds.
     */
    boolean firstShow = true;
    /**
     * Last displayed map rect in view coordinates, read by toMapPoint.
     */
    private RectF mapBounds = new RectF();

    class DataRefreshTask implements Runnable {
        @Override
        public void run() {
            // Clearing firstShow before redrawing means later loads are not rendered as a first
            // show.
            setFirstShow(false);
            redrawMap();
        }
    }

    class DataLoadTask implements Runnable {
        @Override
        public void run() {
            loadMap(mapBean, mapName, firstShow);
        }
    }

    private class MapTouchHandler implements OnTouchCallback {
        @Override
        public void onSingleTap(MotionEvent e, float x, float y) {
            // Converts the tap from view coordinates to bitmap pixels before reporting it.
            PointF point = toMapPoint(x, y);
            if (listener != null) {
                listener.onMapSingleTapConfirmed(point.x, point.y);
            }
        }

        @Override
        public void onDown(float x, float y) {
            PointF point = toMapPoint(x, y);
            if (listener != null) {
                // Reports both the raw view coordinates and the bitmap-pixel coordinates.
                listener.onMapTouchDown(x, y, point.x, point.y);
            }
        }

        @Override
        public void onUp() {
            if (listener != null) {
                listener.onMapTouchUp();
            }
        }
    }

    public void clearOverlay() {
        overlayView.clearOverlay();
    }

    public boolean hasMapBounds() {
        if (imgInfo == null) return false;
        Rect rect = imgInfo.getBounds();
        // A single positive dimension is enough, e.g. bounds (0, 0, 10, 0) count as present.
        return rect != null
            && ((rect.bottom > rect.top) || (rect.right > rect.left));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already creates the thread and bitmap, so these branches only rebuild
        // what onDetachedFromWindow released.
        if (thread == null) {
            thread = new HandlerThread("WholeMapThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        if (mapImg == null) {
            mapImg = Bitmap.createBitmap(resolution, resolution, Bitmap.Config.ARGB_8888);
            mapImageView.setImageBitmap(mapImg);
            // The image child keeps its own reference to the map bitmap: point it at the new one
            // and redraw the last plan into it.
            mapImageView.setData(imgInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The worker thread, pending posts and the map bitmap are released on detachment and
        // recreated when the view is attached again.
        mainHandler.removeCallbacksAndMessages(null);
        // Clearing queued loads before quitting keeps an old load from running once the thread is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (thread != null) {
            thread.quit();
            thread = null;
        }
        recycleBitmap();
    }

    public void setRoomIconType(int i) {
        style.roomIconType = i;
    }

    public FloorPlan getImgInfo() {
        return imgInfo;
    }

    Bitmap getMapBitmap() {
        return mapImg;
    }

    public int getResolution() {
        return resolution;
    }

    public boolean isWallReady() {
        return wallView.addColumn();
    }

    public boolean isWallDrawn() {
        return wallView.addWall();
    }

    public boolean isGoToReady() {
        return wallView.addOpening();
    }

    public void clearMap() {
        if (imgInfo != null) {
            // The path is cleared on the plan before it is dropped, and firstShow is set so the
            // next load counts as a first show.
            imgInfo.setPath(null);
        }
        firstShow = true;
        mapImageView.clearMap();
        wallView.clearAll();
        overlayView.clearMap();
        goToLayer.clearGoTo();
        imgInfo = null;
    }

    @Override
    public void postInvalidate() {
        // Only the overlay layer is asked to redraw, not this layout or its other children.
        overlayView.postInvalidate();
    }

    /**
     * 缩放并平移，使地图内容居中显示。
     */
    public void fitMapToView() {
        if (imgInfo == null || imgInfo.getBounds() == null) {
            return;
        }

        Rect bounds = imgInfo.getBounds();
        float padding = imgInfo.getMargin();

        // Fits the map bounds plus margin to the view, e.g. a 1000x800 view, 400x300 bounds and
        // margin 20 give 1000/420 = 2.38 and 800/320 = 2.5, so 2.38 is used.
        float scaleX = getWidth() / (bounds.width() + padding);
        float scaleY = getHeight() / (bounds.height() + padding);
        float targetScale = Math.min(scaleX, scaleY);

        if (targetScale > attacher.getMaxScale()) {
            targetScale = attacher.getMaxScale();
        }

        attacher.setScale(targetScale, 0.5f, 0.5f);

        Point center = new Point();
        // The centre of the map bounds, in bitmap pixels, is then moved to the centre of the view.
        center.set(bounds.centerX(), bounds.centerY());

        float[] translation = computeCenterOffset(center);
        attacher.setTranslation(translation[0], translation[1]);
    }

    public void resetView() {
        // Resets the overlay layer, then renders the current plan again.
        overlayView.reset();
        redrawMap();
    }

    public void setMapViewListener(MapViewListener mapViewListener) {
        this.listener = mapViewListener;
        wallView.setMapViewListener(listener);
        overlayView.setMapViewListener(listener);
    }

    public void setPartSingleSelect(boolean b) {
        style.showHistory = b;
    }

    public void setFirstShow(boolean b) {
        firstShow = b;
    }

    public void setShowTrack(boolean b) {
        style.drawBorder = b;
    }

    public void setShowChargePoint(boolean z) {
        style.isStaticImage = z;
    }

    public int getObstaclesColor() {
        return style.secondaryPointColor;
    }

    public void setHistoryColor(int i) {
        style.tertiaryPointColor = i;
    }

    public int getMapColor() {
        return style.primaryPointColor;
    }

    public void setMapColor(int i) {
        style.primaryPointColor = i;
    }

    public int getRobotColor() {
        return style.trackColor;
    }

    public void setTrackColor(int i) {
        style.robotColor = i;
    }

    public int getTrackColor() {
        return style.robotColor;
    }

    public int getWaterColor() {
        return style.historyMapColor;
    }

    public void setWaterColor(int i) {
        style.historyMapColor = i;
    }

    public void setObstaclesColor(int i) {
        style.secondaryPointColor = i;
    }

    public void setRobotColor(int i) {
        style.trackColor = i;
    }

    public int getRectCrossResId() {
        return style.forbiddenCrossResId;
    }

    public int getChargeResId() {
        return style.chargeIconRes;
    }

    /**
     * 禁区列表
     */
    public ArrayList<Wall> getForbiddenList() {
        return wallData.getForbiddenList();
    }

    /**
     * 虚拟墙列表
     */
    public ArrayList<Wall> getLineList() {
        return wallData.getLineList();
    }

    /**
     * 矩形区域列表
     */
    public ArrayList<Wall> getRectList() {
        return wallData.getRectList();
    }

    public ArrayList<Wall> getMopForbiddenList() {
        return wallData.getMopForbiddenList();
    }

    public int getLineMaximum() {
        return style.wallSliderSize;
    }

    public int getRectMaximum() {
        return style.pointSize;
    }

    public int getForbiddenMaximum() {
        return style.roomIconSize;
    }

    public void showPartition(Partition seg) {
        overlayView.highlightPartition(seg);
    }

    public ArrayList<Partition> getPartitionList() {
        return imgInfo != null ? imgInfo.getPartitions() : null;
    }

    public PointF getChargerPointF() {
        return imgInfo != null ? imgInfo.getChargerPoint() : null;
    }

    public PointF getRobotPointF() {
        return imgInfo != null ? imgInfo.getRobotPoint() : null;
    }

    public PointF getGoToPoint() {
        return goToLayer.getGoToPoint();
    }

    public ArrayList<Wall> getPartitionLineList() {
        return wallData.getPartitionLineList();
    }

    public void setWallData(MapBean mapBean) {
        this.mapBean = mapBean;
        // Overlays are rebuilt only when a plan exists and the view is idle; otherwise the bean is
        // kept for refreshWallData when the mode returns to MODE_IDLE.
        if (imgInfo != null && operatingMode == MODE_IDLE) {
            wallData = MapRenderer.buildOverlays(mapBean, imgInfo);
            wallView.setData(wallData);
            overlayView.setData(wallData);
            goToLayer.setData(wallData);
        }
    }

    public void setOperatingM(int m) {
        // The previous mode is read before it is overwritten, since the mode-8 transition checks
        // below compare old and new.
        int mode = operatingMode;
        operatingMode = m;
        // Every layer is given the new mode before any redraw, so the redraw sees it.
        wallView.setOperatingM(m);
        overlayView.setOperatingMode(m);
        goToLayer.setOperatingM(m);
        if (m == MODE_IDLE) {
            refreshWallData();
        }

        boolean isEnterHistory = isEnteringMode(mode, m);
        boolean isExitHistory = isLeavingMode(mode, m);
        if (isEnterHistory) {
            // 进入模式 8
            redrawMapInternal();
        } else if (isExitHistory && !postPendingShow()) {
            // 离开模式 8 且没有待加载的地图时，直接重绘
            redrawMapInternal();
        }
    }

    private float getCoefficient() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Ratio of the shorter screen side to the bitmap size, clamped to 0.25..1, e.g. 1080 /
        // 2048 = 0.53, while 1080 / 1024 is clamped to 1.
        float coeffient = (float) Math.min(width, height) / resolution;
        if (coeffient < 0.25) {
            coeffient = 0.25f;
        }
        if (coeffient > 1) {
            coeffient = 1;
        }
        return coeffient;
    }

    public void setMapTheme(Consumer consumer) {
        if (consumer == null) {
            return;
        }
        // The consumer changes the shared style in place, the same object the layers were built
        // with.
        consumer.accept(style);
    }

    class FirstShowListener implements ViewTreeObserver.OnPreDrawListener {

        @Override
        public boolean onPreDraw() {
            // Runs once: it removes itself on the first pre-draw and lets that draw proceed.
            mapImageView.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
    }

    MapStyle style;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view; the finished
     * load is posted here.
     */
    Handler mainHandler = new Handler();
    // The package's DataRefreshTask and DataLoadTask render every map type and hand the plan to all
    // layers and the listener; the inner classes of the same name only redraw laser maps.
    Runnable reloadTask = new com.yg.mapfactory.view.DataRefreshTask(this);
    private Runnable refreshTask = new com.yg.mapfactory.view.DataLoadTask(this);

    public WholeMapView(Context context) {
        this(context, null);
    }

    public WholeMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WholeMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(context, attrs);
    }

    private void recycleBitmap() {
        // The field is nulled so onAttachedToWindow knows to create a new bitmap.
        if (mapImg != null && !mapImg.isRecycled()) {
            mapImg.recycle();
            mapImg = null;
        }
    }

    private void initStyle(Context context, AttributeSet attrs) {
        style = new MapStyle();
        // Each attribute overrides one style field and keeps the default when absent; the
        // attribute-to-field pairing is as written, e.g. the robotColor attribute sets trackColor.
        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.WholeMapViewStyleable.WholeMapView);
            if (ta != null) {
                style.forbiddenColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_wallLineColor, style.forbiddenColor);
                style.locateColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_wallRectColor, style.locateColor);
                style.mopForbiddenColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_wallForbiddenColor, style.mopForbiddenColor);
                style.robotColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_trackColor, style.robotColor);
                style.trackColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_robotColor, style.trackColor);
                style.historyMapColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_waterColor, style.historyMapColor);
                style.waterColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_goToTrackColor, style.waterColor);
                style.obstaclesColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_locateColor, style.obstaclesColor);
                style.secondaryPointColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_obstaclesColor, style.secondaryPointColor);
                style.primaryPointColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_mapColor, style.primaryPointColor);
                style.tertiaryPointColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_historyMapColor, style.tertiaryPointColor);
                style.outlineColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_borderColor, style.outlineColor);
                style.locateResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_locateResId, style.locateResId);
                style.rectZoomResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_forbiddenZoomResId, style.rectZoomResId);
                style.rectCrossResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_forbiddenCrossResId, style.rectCrossResId);
                style.forbiddenZoomResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_rectZoomResId, style.forbiddenZoomResId);
                style.forbiddenCrossResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_rectCrossResId, style.forbiddenCrossResId);
                style.chargeIconRes = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_chargeResId, style.chargeIconRes);
                style.scale = ta.getFloat(ResourceIds.WholeMapViewStyleable.WholeMapView_trackScale, style.scale);
                style.pointStrokeWidth = ta.getFloat(ResourceIds.WholeMapViewStyleable.WholeMapView_wallSliderR, style.pointStrokeWidth);
                style.wallScale = ta.getFloat(ResourceIds.WholeMapViewStyleable.WholeMapView_wallScale, style.wallScale);
                style.drawBorder = ta.getBoolean(ResourceIds.WholeMapViewStyleable.WholeMapView_showTrack, style.drawBorder);
                style.showTrack = ta.getBoolean(ResourceIds.WholeMapViewStyleable.WholeMapView_isStaticImage, style.showTrack);
                style.drawOutline = ta.getBoolean(ResourceIds.WholeMapViewStyleable.WholeMapView_drawBorder, style.drawOutline);
                style.wallLineColor = ta.getColor(ResourceIds.WholeMapViewStyleable.WholeMapView_mopForbiddenZoneColor, style.wallLineColor);
                style.mopForbiddenZoomResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_mopForbiddenZoomResId, style.mopForbiddenZoomResId);
                style.mopForbiddenCrossResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_mopForbiddenCrossResId, style.mopForbiddenCrossResId);
                style.partCheckedResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_partCheckedResId, style.partCheckedResId);
                style.unnamedPartResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_unnamedPartResId, style.unnamedPartResId);
                style.uncheckedPartResId = ta.getResourceId(ResourceIds.WholeMapViewStyleable.WholeMapView_uncheckedPartResId, style.uncheckedPartResId);
                style.roomIconType = ta.getInteger(ResourceIds.WholeMapViewStyleable.WholeMapView_roomIconType, style.roomIconType);
                ta.recycle();
            }
        }
        // A static image uses the smaller bitmap, and further down zooming is turned off.
        if (style.showTrack) {
            resolution = SMALL_SIZE;
        }
        // Stores the resolution in the style, which MarkerView and toMapPoint use as the bitmap
        // size.
        style.defaultColor = resolution;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        mapImg = Bitmap.createBitmap(resolution, resolution, Bitmap.Config.ARGB_8888);
        wallData = new MapOverlays();
        mapImageView = new OverviewView(context, style, this);
        wallView = new MapEditView(context, style, wallData);
        goToLayer = new MarkerView(context, style);
        overlayView = new OverlayView(context, style, wallData);
        // Adding order sets drawing order: the map image is at the bottom and the overlay view on
        // top, and all fill the layout (-1 is MATCH_PARENT).
        addView(mapImageView, params);
        addView(wallView, params);
        addView(goToLayer, params);
        addView(overlayView, params);
        thread = new HandlerThread("WholeMapThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        attacher = mapImageView.getAttacher();
        attacher.setImageSizeListener(null);
        attacher.resetZoom();
        // The first argument is the clamped ratio from getCoefficient.
        attacher.setZoomRange(getCoefficient(), 2.0f, 8.0f);
        if (style.showTrack) {
            attacher.setZoomable(false);
        }
        // From here on every matrix change of the image layer reaches onMatrixChanged.
        attacher.setMatrixListener(this);
        mapImageView.setImageBitmap(mapImg);
        attacher.update();
        mapImageView.getViewTreeObserver().addOnPreDrawListener(new FirstShowListener());
        // 设置触摸回调
        attacher.setTouchCallback(new MapTouchHandler());
    }

    PointF toMapPoint(float x, float y) {
        float width = mapBounds.width();
        PointF map = new PointF();
        // Example: with mapBounds.left 100, a width of 1024 and a 2048 resolution the scale is
        // 0.5, so x = 300 maps to (300 - 100) / 0.5 = 400, rounded to a whole pixel.
        float scale = width / style.defaultColor;
        map.x = (float) Math.rint((x - mapBounds.left) / scale);
        map.y = (float) Math.rint((y - mapBounds.top) / scale);
        return map;
    }

    /**
     * 地图图片更新回调 - 根据地图改变
     */
    @Override
    public void onMatrixChanged(RectF rect, Matrix ma) {
        // mapBounds is updated first, so touches handled after this call use the new transform.
        mapBounds.set(rect);
        mapImageView.setMapTransform(rect, ma);
        wallView.setMapTransform( rect, ma);
        overlayView.setMapTransform( rect, ma);
        goToLayer.updateTransform(rect, ma);
    }

    /**
     * 显示地图。
     */
    public void showMap(MapBean mapBean, String url) {
        this.mapBean = mapBean;
        this.mapName = url;
        boolean hasBounds = hasMapBounds();
        if (!hasBounds) {
            // Without map bounds the next load is rendered as a first show.
            setFirstShow(true);
        }
        // In mode 8 with a map already shown, the load is only marked as pending and
        // postPendingShow starts it when mode 8 is left.
        if (this.operatingMode == 8 && hasBounds) {
            // 模式 8 下已有地图时，推迟到离开该模式后再加载
            pendingShow = true;
            return;
        }
        // Dropping queued loads first means only the latest requested map is loaded.
        handler.removeCallbacksAndMessages(null);
        handler.post(refreshTask);
    }

    /**
     * 加载地图，成功后在主线程重绘。
     *
     * @param mapInfo 地图数据
     */
    public void loadMap(MapBean mapInfo, String historyName, boolean autoColor) {
        // Runs on the worker thread; a null result keeps the previous plan and posts no redraw.
        handler.removeCallbacksAndMessages(null);

        FloorPlan plan = MapRenderer.renderLaser(
            style, resolution, mapInfo, historyName,
            mapName, this.operatingMode != 8, autoColor);
        if (plan == null) {
            return;
        }
        imgInfo = plan;
        mainHandler.post(reloadTask);
    }

    /**
     * 计算使该点位于视图中心所需的平移量。
     */
    private float[] computeCenterOffset(Point pt) {
        // A point at (0, 0) counts as unset and yields no translation.
        if (pt == null || (pt.x == 0 && pt.y == 0)) {
            return new float[]{0, 0};
        }
        RectF displayRect = mapImageView.getRectF();
        float scale = displayRect.width() / resolution;
        
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        // Example: a displayed rect 1024 wide with a 2048 resolution gives a scale of 0.5, so in a
        // 1000 px wide view with rect.left 50 the point x = 800 needs 500 - 400 - 50 = 50.
        float offsetX = centerX - pt.x * scale - displayRect.left;
        float offsetY = centerY - pt.y * scale - displayRect.top;
        
        return new float[]{offsetX, offsetY};
    }

    final void redrawMap() {
        // Differs from redrawMapInternal in passing true as the third argument and in having no
        // check for a null plan.
        MapRenderer.renderByType(style, imgInfo, true,
            operatingMode != 8);
        mapImageView.setData(imgInfo);
    }

    public void setLimits(int wallSliderSize, int pointSize, int roomIconSize) {
        // Read back through getLineMaximum, getRectMaximum and getForbiddenMaximum.
        style.wallSliderSize = wallSliderSize;
        style.pointSize = pointSize;
        style.roomIconSize = roomIconSize;
    }

    /**
     * 检查是否离开模式 8
     */
    private boolean isLeavingMode(int oldM, int newM) {
        if (oldM == newM) return false;
        return oldM == 8;
    }

    /**
     * 检查是否进入模式 8
     */
    private boolean isEnteringMode(int oldM, int newM) {
        if (oldM == newM) return false;
        return newM == 8;
    }

    private void redrawMapInternal() {
        if (imgInfo == null) return;
        MapRenderer.renderByType(style, imgInfo,
            false, operatingMode != 8);
        mapImageView.setData(imgInfo);
    }

    // 有被推迟的地图加载时，重新提交加载任务
    private boolean pendingShow;
    private boolean postPendingShow() {
        // Returns true only when it posted a load, so setOperatingM does not also redraw the old
        // plan.
        if (!pendingShow) return false;
        handler.removeCallbacksAndMessages(null);
        handler.post(refreshTask);
        pendingShow = false;
        return true;
    }

    public void refreshWallData() {
        // Replaces the overlay object handed to the layers in the constructor, so each layer
        // receives the new one here.
        wallData = MapRenderer.buildOverlays(mapBean, imgInfo);
        wallView.setData(wallData);
        goToLayer.setData(wallData);
        overlayView.setData(wallData);
    }
}
