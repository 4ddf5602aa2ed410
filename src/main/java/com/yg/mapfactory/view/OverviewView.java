/*
 * Shows a whole-map picture with an optional device marker. setData fetches a bitmap from
 * WholeMapView, clears it and paints the FloorPlan's map picture into it. onDraw draws that bitmap
 * and the marker under the matrix kept by setMapTransform. clearMap wipes the bitmap to
 * transparent.
 */
package com.yg.mapfactory.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import app.map.FloorPlan;
import app.map.MapStyle;

@SuppressLint("ViewConstructor")
public class OverviewView extends PhotoView {

    private Paint paint;
    private WholeMapView wholeMap;
    private Bitmap marker;

    public OverviewView(Context context, MapStyle style, WholeMapView wholeMap) {
        super(context);
        this.wholeMap = wholeMap;
        config = style;
        // config must be assigned before initPaints, which reads config.locateResId.
        initPaints();
    }

    private MapStyle config;
    private FloorPlan floorPlan;

    private void initPaints() {
        paint = new Paint();
        paint.setColor(0xff27c0af);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        marker = BitmapFactory.decodeResource(getResources(), config.locateResId);
    }

    private void refresh() {
        invalidate();
    }


    private RectF viewRect;
    private Matrix matrix = new Matrix();
    private float[] matrixValues = new float[9];

    /**
     * 更变地图绘制区和变换方式时，处理滑动缩放引发的参数变动
     *
     * @param rect   新的区域
     * @param matrix 变化
     */
    public void setMapTransform(RectF rect, Matrix matrix) {
        if (viewRect == null) {
            viewRect = new RectF();
        }

        viewRect.set(rect);
        // An identity matrix is treated as null; this.matrix is only rewritten when it differs,
        // and Matrix.set(null) resets it to identity.
        if (matrix != null && matrix.isIdentity()) {
            matrix = null;
        }

        if ((matrix == null && !this.matrix.isIdentity()) || (matrix != null && !this.matrix.equals(matrix))) {
            this.matrix.set(matrix);
            this.matrix.getValues(matrixValues);
        }
        refresh();
    }

    public void clearMap() {
        if (mapBitmap != null) {
            Canvas canvas = new Canvas(mapBitmap);
            // Clears every pixel of the bitmap to transparent in place.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        refresh();
    }

    public RectF getRectF() {
        // Returns the internal rect itself, which is null until setMapTransform first runs.
        return viewRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(matrix);
        if (mapBitmap != null) {
            canvas.drawBitmap(mapBitmap, 0, 0, paint);
        }
        drawMarker(canvas);
        canvas.restore();
    }

    private Bitmap mapBitmap;

    public void setData(FloorPlan data) {
        // mapBitmap is refetched even when data is null; it must be a mutable bitmap because a
        // Canvas draws into it.
        mapBitmap = wholeMap.getMapBitmap();
        if (mapBitmap != null && data != null) {
            floorPlan = data;

            Picture picture = data.getMapPicture();
            Canvas canvas = new Canvas(mapBitmap);
            // Old content is cleared first, so a plan without a picture leaves a transparent map.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            if (picture != null) {
                canvas.drawPicture(picture);
            }
            refresh();
        }
    }

    private void drawMarker(Canvas canvas) {
        // The marker appears only when config.isStaticImage is set, a plan with a device position
        // exists and the marker bitmap decoded.
        if (!config.isStaticImage) return;

        if (floorPlan != null && marker != null) {
            PointF deviceCenter = floorPlan.getDevicePosition();
            if (deviceCenter == null) return;

            // Width is outlineWidth times the plan thickness and height follows the bitmap's
            // aspect ratio. A 60 × 30 marker with outlineWidth 4 and thickness 5 is drawn 20 wide
            // and 10 high, centred on the device.
            float aspectRatio = (float) marker.getWidth() / (float) marker.getHeight();
            float sizeX = config.outlineWidth * floorPlan.getThickness();
            float sizeY = sizeX / aspectRatio;
            RectF rectF = new RectF(deviceCenter.x - sizeX / 2,
                    deviceCenter.y - sizeY / 2,
                    deviceCenter.x + sizeX / 2,
                    deviceCenter.y + sizeY / 2);
            canvas.drawBitmap(marker, null, rectF, paint);
        }
    }
}
