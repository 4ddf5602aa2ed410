/*
 * Draws the overlay model's walls as four-point polygons and, when mode equals MODE_EDIT, lets one
 * be moved, resized or deleted. selectWallAt sets selectedWall and editMode from a touch point.
 * draw renders all walls plus a live preview built from the down point and the current touch.
 * commitEdit writes that preview into the Wall or deletes it, then returns editMode to Normal.
 * Stroke widths, hit radius and handle size all scale with the integer scale set by setScale.
 */
package com.yg.mapfactory.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.map.FloorPlan;
import app.map.MapOverlays;
import app.map.MapStyle;
import d.e.a.geometry.WallGeometry;

import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;

public class WallEditor2 {
    private static final int MODE_EDIT = 7;

    private Context context;
    private MapStyle config;

    private int mode;
    private MapOverlays model;
    /**
     * Stays 0 until setScale gets a plan, which makes the hit radius and the handle size 0.
     */
    private int scale;

    private Paint strokePaint;
    private Paint fillPaint;
    private Wall selectedWall;
    private Paint selectedPaint;
    private EditMode editMode;
    private Bitmap bitmapC, bitmapD;

    WallEditor2(Context context, MapStyle config, MapOverlays model, int mode) {
        this.context = context;
        this.config = config;
        this.model = model;
        this.mode = mode;
        initPaints();
    }

    private void initPaints(){
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setAlpha(255);

        fillPaint = new Paint();
        fillPaint.setStrokeWidth(2);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(102);

        selectedPaint = new Paint();
        selectedPaint.setStrokeWidth(2);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setAlpha(255);
        // The dashed outline, 10 on and 5 off, marks the selected or previewed wall.
        selectedPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        editMode = EditMode.Normal;
        // If decoding fails, the bitmap stays null and drawHandle skips that handle.
        try {
            bitmapC = BitmapFactory.decodeResource(context.getResources(), config.mopForbiddenCrossResId);
            bitmapD = BitmapFactory.decodeResource(context.getResources(), config.mopForbiddenZoomResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setModel(MapOverlays model) {
        // A null model is ignored and the previous model is kept.
        if (model == null) return;
        this.model = model;
    }

    public void setScale(FloorPlan plan) {
        if (plan == null) return;
        this.scale = plan.getScale();
        strokePaint.setStrokeWidth(scale * config.wallScale);
        fillPaint.setStrokeWidth(scale * config.wallScale);
        selectedPaint.setStrokeWidth(scale * config.wallScale);
    }

    boolean selectWallAt(int x, int y) {
        if (mode != MODE_EDIT) return false;
        // The hit radius is 1.2 times the drawn handle's half-width, so pointStrokeWidth 10 and
        // scale 2 give 24. C is tested first, so a touch near both corners stretches rather than
        // deletes. A touch away from both handles reselects whatever wall lies there, possibly
        // none.
        if (selectedWall != null) {
            boolean isC = WallGeometry.isWithinDistance(x, y, selectedWall.getPointC().x, selectedWall.getPointC().y, config.pointStrokeWidth * scale * 1.2f);
            boolean isD = WallGeometry.isWithinDistance(x, y, selectedWall.getPointD().x, selectedWall.getPointD().y, config.pointStrokeWidth * scale * 1.2f);
            if (isC) {
                editMode = EditMode.Stretch;
            } else if (isD) {
                editMode = EditMode.Del;
            } else {
                editMode = EditMode.Normal;
                selectedWall = WallGeometry.findWallAt(model.getColumns(), x, y);
                if (selectedWall == null) return false;
                editMode = EditMode.Drag;
            }
        } else {
            selectedWall = WallGeometry.findWallAt(model.getColumns(), x, y);
            // Without a prior selection the handles are ignored, so only a wall body can be picked
            // and the mode always becomes Drag.
            if (selectedWall == null) return false;
            editMode = EditMode.Drag;
        }
        return true;
    }

    public void draw(Canvas canvas, float touchX, float touchY, float downX, float downY) {
        drawWalls(canvas);
        drawSelected(canvas, downX, downY, touchX, touchY);
    }

    private void drawSelected(Canvas canvas, float downX, float downY, float touchX, float touchY) {
        if (mode != MODE_EDIT) return;
        if (selectedWall == null) return;
        switch (editMode) {
            // Stretch keeps A fixed and builds an axis-aligned rectangle with the touch as the
            // opposite corner. A (10,10) and touch (50,30) give B (10,30), C (50,30) and D
            // (50,10).
            case Stretch: {
                PointF A = selectedWall.getPointA();
                PointF C = new PointF(touchX, touchY);
                PointF B = new PointF(A.x, touchY);
                PointF D = new PointF(touchX, A.y);
                drawPolygon(A, B, C, D, canvas);
            }
            break;
            case Drag: {
                // Drag shifts all four corners by the offset from the down point. Down (100,100)
                // and touch (120,90) move each corner by (+20, -10).
                float disX = touchX - downX;
                float disY = touchY - downY;

                PointF A = new PointF(selectedWall.getPointA().x + disX, selectedWall.getPointA().y + disY);
                PointF B = new PointF(selectedWall.getPointB().x + disX, selectedWall.getPointB().y + disY);
                PointF C = new PointF(selectedWall.getPointC().x + disX, selectedWall.getPointC().y + disY);
                PointF D = new PointF(selectedWall.getPointD().x + disX, selectedWall.getPointD().y + disY);

                drawPolygon(A, B, C, D, canvas);
            }
            break;
        }
    }

    private void drawWalls(Canvas canvas) {
        if (model.getColumns() == null) return;
        ArrayList<Wall> walls = model.getColumns();
        // setColor also replaces the alpha, so fillPaint's translucency has to be set again after
        // it.
        selectedPaint.setColor(config.wallLineColor);
        strokePaint.setColor(config.wallLineColor);
        fillPaint.setColor(config.wallLineColor);
        fillPaint.setAlpha(64);

        for (Wall wall : walls) {
            // The selected wall is left out while it is being stretched or dragged, because
            // drawSelected paints its preview instead.
            if (selectedWall != null
                    && selectedWall == wall
                    && (editMode == EditMode.Stretch || editMode == EditMode.Drag))
                continue;
            PointF A = wall.getPointA();
            PointF B = wall.getPointB();
            PointF C = wall.getPointC();
            PointF D = wall.getPointD();
            Path path = new Path();
            path.moveTo(A.x, A.y);
            path.lineTo(B.x, B.y);
            path.lineTo(C.x, C.y);
            path.lineTo(D.x, D.y);
            path.close();
            // In edit mode the selected wall is drawn dashed with handles. Other walls get a
            // translucent fill with a solid outline drawn on top.
            if (mode == MODE_EDIT && selectedWall != null && selectedWall == wall) {
                canvas.drawPath(path, selectedPaint);
                drawHandle(canvas, D, bitmapC);
                drawHandle(canvas, C, bitmapD);
            } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
            }
        }
    }

    private void drawPolygon(PointF A, PointF B, PointF C, PointF D, Canvas canvas) {
        Path path = new Path();
        path.moveTo(A.x, A.y);
        path.lineTo(B.x, B.y);
        path.lineTo(C.x, C.y);
        path.lineTo(D.x, D.y);
        path.close();

        selectedPaint.setColor(config.wallLineColor);
        canvas.drawPath(path, selectedPaint);
        // bitmapC goes at corner D, where selectWallAt starts a delete, and bitmapD goes at corner
        // C, where it starts a stretch.
        drawHandle(canvas, D, bitmapC);
        drawHandle(canvas, C, bitmapD);
    }

    private void drawHandle(Canvas canvas, PointF p, Bitmap bp) {
        if (bp == null) return;
        // The handle is a square of side 2 × pointStrokeWidth × scale, centred on the corner.
        float width = 2 * config.pointStrokeWidth * scale;
        canvas.drawBitmap(bp, null, new RectF(p.x - width / 2, p.y - width / 2, p.x + width / 2, p.y + width / 2), strokePaint);
    }

    /**
     * When commit is false, a stretch or drag preview is discarded, but Del mode deletes
     * regardless of the flag. editMode always ends as Normal, and selectedWall stays set.
     */
    void commitEdit(boolean commit, float touchX, float touchY, float downX, float downY) {

        if (mode != MODE_EDIT) return;
        if (selectedWall == null) return;
        switch (editMode) {
            case Stretch: {
                if (commit) {
                    PointF A = selectedWall.getPointA();
                    PointF C = new PointF(touchX, touchY);
                    PointF B = new PointF(A.x, touchY);
                    PointF D = new PointF(touchX, A.y);
                    selectedWall.setPointC(C).setPointB(B).setPointD(D);
                }
            }
            break;
            case Drag: {
                if (commit) {
                    float disX = touchX - downX;
                    float disY = touchY - downY;

                    PointF A = new PointF(selectedWall.getPointA().x + disX, selectedWall.getPointA().y + disY);
                    PointF B = new PointF(selectedWall.getPointB().x + disX, selectedWall.getPointB().y + disY);
                    PointF C = new PointF(selectedWall.getPointC().x + disX, selectedWall.getPointC().y + disY);
                    PointF D = new PointF(selectedWall.getPointD().x + disX, selectedWall.getPointD().y + disY);
                    selectedWall.setPointA(A).setPointB(B).setPointC(C).setPointD(D);
                }
            }
            break;
            case Del: {
                deleteSelected();
            }
            break;
        }
        editMode = EditMode.Normal;
    }

    private void deleteSelected() {
        // Compares by identity and removes only the last matching entry, changing the list
        // returned by getColumns in place.
        ArrayList<Wall> walls = model.getColumns();
        if (walls == null || walls.size() < 1) return;
        for (int i = walls.size() - 1; i >= 0; i--) {
            Wall wall = walls.get(i);
            if (selectedWall == wall) {
                walls.remove(i);
                return;
            }
        }
    }

    /**
     * Leaves editMode unchanged, so the next selectWallAt treats this wall as already selected.
     */
    public void setSelectedWall(Wall wall) {
        this.selectedWall = wall;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Changing mode always drops the selection and any pending edit.
        editMode = EditMode.Normal;
        selectedWall = null;
    }
}
