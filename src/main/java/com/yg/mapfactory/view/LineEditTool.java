/*
 * Draws, adds and removes straight line segments stored as Wall objects in the shared MapOverlays
 * line list. MapEditView forwards finger down, finger up and draw calls to it, and each call edits
 * only while operatingMode is 1. A finger up adds a segment unless config.wallSliderSize lines
 * already exist. A finger down near a segment's handle removes that segment. In mode 1 lines are
 * drawn dashed with a handle bitmap; in other modes they are drawn solid.
 */
package com.yg.mapfactory.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;

import app.map.FloorPlan;
import app.map.MapOverlays;
import app.map.MapStyle;
import d.e.a.geometry.WallGeometry;
import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;

public class LineEditTool {

    private Paint linePaint, dashedPaint;
    private Bitmap handleBitmap;
    private Context context;
    private MapStyle config;
    private MapOverlays lines;
    private int operatingMode;
    private MapViewListener listener;
    /**
     * Stays 0 until setThickness runs, and while it is 0 both the drawn handle size and the touch
     * tolerance around a handle are 0.
     */
    private int lineThickness;

    LineEditTool(Context context, MapStyle config, MapOverlays model, int operatingMode) {
        this.context = context;
        this.config = config;
        this.lines = model;
        this.operatingMode = operatingMode;
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(255);

        dashedPaint = new Paint();
        dashedPaint.setStrokeWidth(2);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setAlpha(255);
        PathEffect pathEffect = new DashPathEffect(new float[]{10, 5}, 0);
        dashedPaint.setPathEffect(pathEffect);

        // If decoding fails, the trace is printed and handleBitmap stays null; drawHandle then
        // draws no handles, while removeLineAt still detects touches at the handle positions.
        try {
            handleBitmap = BitmapFactory.decodeResource(context.getResources(), config.rectCrossResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawPreview(Canvas canvas, boolean down, float startX, float startY, float stopX, float stopY) {
        // 1 为编辑线模式
        if (operatingMode != 1) return;

        if (!down) {
            return;
        }

        linePaint.setColor(config.forbiddenColor);
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);
    }

    void setListener(MapViewListener listener) {
        this.listener = listener;
    }

    public void setData(MapOverlays lines) {
        if (lines == null) return;
        this.lines = lines;
    }

    public void setThickness(FloorPlan data) {
        if (data == null) {
            return;
        }
        lineThickness = data.getThickness();
        linePaint.setStrokeWidth(lineThickness * config.wallScale);
        dashedPaint.setStrokeWidth(lineThickness * config.wallScale);
    }

    boolean onTouchDown(int touchX, int touchY) {
        // Outside mode 1 it returns false. In mode 1 it returns true whenever no line was removed,
        // including when the list is empty or the touch is away from every handle, so the gesture
        // can go on to draw a new line.
        if (operatingMode != 1) return false;

        // 点中手柄则删除该线，不再接管后续事件
        return !removeLineAt(touchX, touchY);
    }

    private boolean removeLineAt(float touchX, float touchY) {
        if (lines.getLines() == null || lines.getLines().size() < 1) {
            return false;
        }

        boolean useStart;
        // Walks from the last line to the first, so where handles overlap the most recently added
        // line is the one removed, and only that one.
        for (int i = lines.getLines().size() - 1; i >= 0; i--) {
            Wall wall = lines.getLines().get(i);
            float checkX, checkY;
            // The handle sits on the endpoint with the smaller y. For start (0, 10) and end (5,
            // 4), 10 < 4 is false, so the handle is at (5, 4); equal y also picks the end.
            // drawLines uses the same rule.
            useStart = wall.getStartY() < wall.getEndY();
            checkX = useStart ? wall.getStartX() : wall.getEndX();
            checkY = useStart ? wall.getStartY() : wall.getEndY();
            // The tolerance is 1.2 times half the drawn handle size. With pointStrokeWidth 3 and
            // lineThickness 5, the handle is 30 wide and the distance passed is 18.
            boolean onHandle = WallGeometry.isWithinDistance(touchX, touchY, checkX, checkY, config.pointStrokeWidth * lineThickness * 1.2f);
            if (onHandle) {
                lines.getLines().remove(wall);
                return true;
            }
        }
        return false;
    }

    /**
     * 绘制所有线及正在画的线
     */
    public void draw(Canvas canvas, boolean isDown, float touchX, float touchY, float downX, float downY) {
        drawLines(canvas);
        drawPreview(canvas, isDown, touchX, touchY, downX, downY);
    }

    private void drawLines(Canvas canvas) {
        if (lines.getLines() == null) return;
        ArrayList<Wall> strings = lines.getLines();

        dashedPaint.setColor(config.forbiddenColor);
        linePaint.setColor(config.forbiddenColor);

        for (Wall wall : strings) {
            canvas.drawLine(wall.getStartX(), wall.getStartY(),
                    wall.getEndX(), wall.getEndY(), operatingMode == 1 ? dashedPaint : linePaint);

            if (operatingMode == 1) {
                float x, y;
                boolean useStart = wall.getStartY() < wall.getEndY();
                x = useStart ? wall.getStartX() : wall.getEndX();
                y = useStart ? wall.getStartY() : wall.getEndY();
                PointF start = new PointF(x, y);
                drawHandle(canvas, start, handleBitmap);
            }
        }
    }

    private void drawHandle(Canvas canvas, PointF center, Bitmap bitmap) {
        if (bitmap == null) return;
        float size = 2 * config.pointStrokeWidth * lineThickness;
        RectF rectF = new RectF(center.x - size / 2, center.y - size / 2, center.x + size / 2, center.y + size / 2);
        canvas.drawBitmap(bitmap, null, rectF, linePaint);
    }

    void onTouchUp(boolean isDown, float downX, float downY, float stopX, float stopY) {
        if (operatingMode != 1) return;

        if (!isDown) {
            return;
        }

        // With config.wallSliderSize at 10 and 10 lines stored, no line is added and the listener,
        // if set, receives onModeChanged(0) instead.
        if (lines.getLines().size() >= config.wallSliderSize) {
            if (listener != null) {
                listener.onModeChanged(0);
            }
            return;
        }

        Wall line = new Wall();
        line.setData(downX, downY, stopX, stopY);
        lines.getLines().add(line);
    }

    public void setOperatingMode(int mode) {
        operatingMode = mode;
    }
}
