/*
 * Edits the rectangular Wall items in the shared MapOverlays wall list. beginDrag picks the wall
 * under the finger or one of the selected wall's two handles and records an edit state. draw shows
 * the stored walls plus a live preview of the pending change. finishEdit applies that state on
 * finger up, moving the wall, stretching it from fixed corner A, or removing it, and then returns
 * to Normal. Corner C carries the stretch handle and corner D the delete handle. Selection and
 * editing work only while operatingMode is 5; in other modes walls are simply filled and outlined.
 */
package com.yg.mapfactory.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;

import app.map.FloorPlan;
import app.map.MapOverlays;
import app.map.MapStyle;
import d.e.a.geometry.WallGeometry;
import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;

/**
 * 墙编辑管理器，处理墙的选中、拖动、拉伸、删除及绘制
 */
public class WallEditTool {

    // 墙区域的画笔：边框、填充、选中时的虚线
    private Paint strokePaint, fillPaint, dashedPaint;
    private MapStyle config;
    private Context context;
    private int wallThickness;
    private MapOverlays walls;
    /**
     * The wall being edited; it is matched against list entries by reference when drawing and
     * deleting.
     */
    private Wall selectedWall;
    private Bitmap handleBitmapA, handleBitmapB;
    /**
     * Set by beginDrag, read by drawEditing, drawWalls and finishEdit, and reset to Normal by
     * finishEdit and setOperatingMode.
     */
    private EditMode editState;
    private int operatingMode;


    WallEditTool(Context context, MapStyle config, MapOverlays model, int operatingMode) {
        this.context = context;
        this.config = config;
        this.walls = model;
        this.operatingMode = operatingMode;
        initPaints();
    }

    private void initPaints() {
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

        dashedPaint = new Paint();
        dashedPaint.setStrokeWidth(2);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setAlpha(255);
        PathEffect pathEffect = new DashPathEffect(new float[]{10, 5}, 0);
        dashedPaint.setPathEffect(pathEffect);

        // Starts as Normal so nothing is previewed before the first touch.
        editState = EditMode.Normal;

        // A failed decode leaves a handle bitmap null and drawHandle skips it, while touches on
        // the corners are still detected.
        try {
            handleBitmapA = BitmapFactory.decodeResource(context.getResources(), config.rectCrossResId);
            handleBitmapB = BitmapFactory.decodeResource(context.getResources(), config.rectZoomResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(MapOverlays model) {
        if (model == null) return;
        walls = model;
    }

    public void setThickness(FloorPlan data) {
        if (data == null) {
            return;
        }
        // wallThickness scales the handle size and hit tolerance; until this runs it is 0, making
        // both zero.
        wallThickness = data.getThickness();
        strokePaint.setStrokeWidth(wallThickness * config.wallScale);
        fillPaint.setStrokeWidth(wallThickness * config.wallScale);
        dashedPaint.setStrokeWidth(wallThickness * config.wallScale);
    }

    //region Finger Events
    //--------------------------------------接收手指事件-----------------------------------------//

    /**
     * 手指按下。按在拉伸手柄、删除手柄或某面墙上时返回true，由视图接管后续事件
     *
     * @param touchX 手指触点 x
     * @param touchY 手指触点 y
     * @return 是否响应了事件，不响应则可以检测其他功能模式
     */
    boolean beginDrag(int touchX, int touchY) {
        // 5 为编辑墙模式
        if (operatingMode != 5) return false;

        if (selectedWall != null) {
            // 如果按在手柄上，就拖动手柄。否则检测是否按在墙上
            boolean onHandleA = WallGeometry.isWithinDistance(touchX, touchY, selectedWall.getPointC().x, selectedWall.getPointC().y,
                    config.pointStrokeWidth * wallThickness * 1.2f);
            boolean onHandleB = WallGeometry.isWithinDistance(touchX, touchY, selectedWall.getPointD().x, selectedWall.getPointD().y,
                    config.pointStrokeWidth * wallThickness * 1.2f);
            // When both handles are within reach, the stretch handle at C wins. With
            // pointStrokeWidth 3 and wallThickness 5, the tolerance passed is 18, a little over
            // the 15 half-width of the drawn handle.
            if (onHandleA) {
                editState = EditMode.Stretch;
                return true;
            }
            if (onHandleB) {
                editState = EditMode.Del;
                return true;
            }

            // A touch off both handles re-runs selection. Tapping empty space clears selectedWall
            // and returns false, while tapping another wall switches to it in Drag.
            editState = EditMode.Normal;
            selectedWall = WallGeometry.findWallAt(walls.getWalls(), touchX, touchY);
            if (selectedWall == null) {
                return false;
            } else {
                editState = EditMode.Drag;
                return true;
            }
        } else {
            selectedWall = WallGeometry.findWallAt(walls.getWalls(), touchX, touchY);
            if (selectedWall == null) {
                return false;
            } else {
                editState = EditMode.Drag;
                return true;
            }
        }
    }
    //--------------------------------------接收手指事件-----------------------------------------//
    //endregion


    //region Draw
    //--------------------------------------绘制-----------------------------------------//

    /**
     * 绘制所有墙及正在拖动或拉伸的墙
     */
    public void draw(Canvas canvas, float touchX, float touchY, float downX, float downY) {
        drawWalls(canvas);
        drawEditing(canvas, touchX, touchY, downX, downY);
    }

    private void drawEditing(Canvas canvas, float touchX, float touchY, float downX, float downY) {
        if (operatingMode != 5) return;
        if (selectedWall == null) return;

        switch (editState) {
            // Preview keeps A fixed and rebuilds an axis-aligned rectangle with the opposite
            // corner at the current touch point, matching what finishEdit commits.
            case Stretch: {
                PointF pointA = selectedWall.getPointA();
                PointF pointB = new PointF(pointA.x, touchY);
                PointF pointC = new PointF(touchX, touchY);
                PointF pointD = new PointF(touchX, pointA.y);
                drawShape(pointA, pointB, pointC, pointD, canvas);
                break;
            }

            // Drag previews all four corners shifted by the finger's offset from the down point.
            case Drag: {
                float changeX = touchX - downX;
                float changeY = touchY - downY;

                PointF pointA = new PointF(selectedWall.getPointA().x + changeX, selectedWall.getPointA().y + changeY);
                PointF pointB = new PointF(selectedWall.getPointB().x + changeX, selectedWall.getPointB().y + changeY);
                PointF pointC = new PointF(selectedWall.getPointC().x + changeX, selectedWall.getPointC().y + changeY);
                PointF pointD = new PointF(selectedWall.getPointD().x + changeX, selectedWall.getPointD().y + changeY);
                drawShape(pointA, pointB, pointC, pointD, canvas);
                break;
            }

            default:
                break;
        }
    }

    private void drawWalls(Canvas canvas) {
        if (walls.getWalls() == null) return;
        ArrayList<Wall> walls = this.walls.getWalls();

        // setAlpha must follow setColor, because setColor also replaces the alpha with the
        // colour's own; the fill ends up at 64 of 255.
        dashedPaint.setColor(config.mopForbiddenColor);
        strokePaint.setColor(config.mopForbiddenColor);
        fillPaint.setColor(config.mopForbiddenColor);
        fillPaint.setAlpha(64);

        for (Wall wall : walls) {
            // The selected wall is skipped while stretching or dragging, since drawEditing paints
            // its preview in place of the stored shape.
            if ((selectedWall != null) && (selectedWall == wall)) {
                if (editState == EditMode.Stretch || editState == EditMode.Drag) continue;
            }
            PointF cornerA = wall.getPointA();
            PointF cornerB = wall.getPointB();
            PointF cornerC = wall.getPointC();
            PointF cornerD = wall.getPointD();

            Path path = new Path();
            path.moveTo(cornerA.x, cornerA.y);
            path.lineTo(cornerB.x, cornerB.y);
            path.lineTo(cornerC.x, cornerC.y);
            path.lineTo(cornerD.x, cornerD.y);
            path.close();
            // In mode 5 the selected wall is outlined dashed with no fill and gets its two
            // handles; every other wall is filled and then stroked.
            if (operatingMode == 5) {
                if (selectedWall != null && selectedWall == wall) {
                    canvas.drawPath(path, dashedPaint);
                    // handleBitmapA, from rectCrossResId, marks D, the corner whose touch deletes;
                    // handleBitmapB, from rectZoomResId, marks C, the stretch corner.
                    drawHandle(canvas, cornerD, handleBitmapA);
                    drawHandle(canvas, cornerC, handleBitmapB);
                    continue;
                }
            }

            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
    }

    private void drawShape(PointF cornerA, PointF cornerB, PointF cornerC, PointF cornerD, Canvas canvas) {
        Path p = new Path();
        p.moveTo(cornerA.x, cornerA.y);
        p.lineTo(cornerB.x, cornerB.y);
        p.lineTo(cornerC.x, cornerC.y);
        p.lineTo(cornerD.x, cornerD.y);
        p.close();

        dashedPaint.setColor(config.mopForbiddenColor);
        canvas.drawPath(p, dashedPaint);
        drawHandle(canvas, cornerD, handleBitmapA);
        drawHandle(canvas, cornerC, handleBitmapB);
    }

    private void drawHandle(Canvas canvas, PointF center, Bitmap bitmap) {
        if (bitmap == null) return;
        // Each handle is a square of side 2 × pointStrokeWidth × wallThickness centred on the
        // corner, stretched from the whole bitmap.
        float size = 2 * config.pointStrokeWidth * wallThickness;
        RectF rectF = new RectF(center.x - size / 2, center.y - size / 2, center.x + size / 2, center.y + size / 2);
        canvas.drawBitmap(bitmap, null, rectF, strokePaint);
    }
    //--------------------------------------绘制-----------------------------------------//
    //endregion


    //region Cmd
    //--------------------------------------应用命令-----------------------------------------//
    void finishEdit(boolean down, float touchX, float touchY, float downX, float downY) {
        if (operatingMode != 5) return;
        if (selectedWall == null) return;

        // Stretch and Drag commit only when down is true; Del deletes regardless.
        switch (editState) {
            case Stretch: {
                if (down) {
                    PointF pointA = selectedWall.getPointA();
                    // A keeps its old position; C goes to the current touch point and B and D are
                    // derived so the wall stays an axis-aligned rectangle.
                    PointF pointC = new PointF(touchX, touchY);
                    PointF pointB = new PointF(pointA.x, touchY);
                    PointF pointD = new PointF(touchX, pointA.y);
                    selectedWall.setPointC(pointC)
                            .setPointB(pointB)
                            .setPointD(pointD);
                }
                break;
            }

            case Drag: {
                if (down) {
                    // Down at (10, 10) and up at (25, 5) shifts every corner by (15, -5), matching
                    // the Drag preview.
                    float changeX = touchX - downX;
                    float changeY = touchY - downY;

                    PointF pointA = new PointF(selectedWall.getPointA().x + changeX, selectedWall.getPointA().y + changeY);
                    PointF pointB = new PointF(selectedWall.getPointB().x + changeX, selectedWall.getPointB().y + changeY);
                    PointF pointC = new PointF(selectedWall.getPointC().x + changeX, selectedWall.getPointC().y + changeY);
                    PointF pointD = new PointF(selectedWall.getPointD().x + changeX, selectedWall.getPointD().y + changeY);
                    selectedWall.setPointA(pointA)
                            .setPointB(pointB)
                            .setPointC(pointC)
                            .setPointD(pointD);
                }
                break;
            }

            case Del: {
                deleteSelected();
                break;
            }

            default:
                break;
        }

        // Every call ends in Normal, so the next beginDrag starts without a pending edit.
        editState = EditMode.Normal;
    }

    private void deleteSelected() {
        ArrayList<Wall> walls = this.walls.getWalls();
        if (walls == null || walls.size() < 1) {
            return;
        }
        // Matches by reference rather than equality and removes only the first match found from
        // the end.
        for (int i = walls.size() - 1; i >= 0; --i) {
            Wall wall = walls.get(i);
            if (selectedWall == wall) {
                walls.remove(i);
                break;
            }
        }
    }
    //--------------------------------------应用命令-----------------------------------------//
    //endregion


    //region Set
    //--------------------------------------设置-----------------------------------------//
    public void setSelectedWall(Wall selectedWall) {
        // Called by MapEditView.addWall so a newly added wall shows its handles at once; editState
        // is left unchanged.
        this.selectedWall = selectedWall;
    }
    public void setOperatingMode(int mode) {
        // Switching mode drops the selection and edit state, so no preview or handles carry over
        // into the new mode.
        operatingMode = mode;
        editState = EditMode.Normal;
        selectedWall = null;
    }
    //--------------------------------------设置-----------------------------------------//
    //endregion
}
