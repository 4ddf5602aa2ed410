/*
 * Draws the quadrilateral walls held in a MapOverlays and lets the user select, drag, stretch or
 * delete one while the editor state is 6. selectAt picks a wall or a handle and sets the edit
 * mode. draw renders every wall plus a dashed preview built from the gesture's start and end
 * points, and commitEdit applies the same geometry to the wall or removes it, then returns to
 * Normal. setScale should run before hit tests and handle drawing, because scale sizes the hit
 * radius, the icons and the strokes. setState clears the selection.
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

/**
 * 墙体编辑器
 * 负责墙体的选择、拖拽、拉伸、删除等编辑功能
 */
public class WallEditor {

    /** 变换模式 */
    private EditMode editMode;
    /** 当前选中的墙体 */
    private Wall selectedWall;
    /** 墙体绘制画笔 */
    private Paint strokePaint, fillPaint, dashPaint;

    /** 删除标记图标（绘制在 D 点） */
    private Bitmap topHandle;
    /** 拉伸标记图标（绘制在 C 点） */
    private Bitmap sideHandle;

    /** 当前工作状态 */
    private int state;
    /** 样式配置 */
    private MapStyle style;
    /** 缩放比例 */
    private int scale;
    /** 墙体数据 */
    private MapOverlays walls;
    /** 上下文 */
    private Context context;

    /** 构造函数 */
    WallEditor(Context context, MapStyle style, MapOverlays walls, int state) {
        // scale stays 0 until setScale runs, so until then the handle hit radius and the icon size
        // are both zero.
        this.context = context;
        this.style = style;
        this.walls = walls;
        this.state = state;

        initPaints();
    }

    /**
     * 初始化墙体绘制画笔
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // fillPaint's alpha set here does not last: drawWalls calls setColor and then sets alpha
        // 64 before each draw.
        strokePaint.setAlpha(255);

        fillPaint = new Paint();
        fillPaint.setStrokeWidth(2);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(102);

        dashPaint = new Paint();
        dashPaint.setStrokeWidth(2);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAlpha(255);
        // The outline is drawn as dashes 10 units long with gaps of 5 units.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        editMode = EditMode.Normal;

        // If decoding throws, the handle bitmaps stay null and drawHandle skips them, so editing
        // still works without icons.
        try {
            topHandle = BitmapFactory.decodeResource(context.getResources(), style.forbiddenCrossResId);
            sideHandle = BitmapFactory.decodeResource(context.getResources(), style.forbiddenZoomResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置墙体数据
     */
    public void setWalls(MapOverlays walls) {
        // A null argument keeps the current list instead of clearing it.
        if (walls == null) {
            return;
        }
        this.walls = walls;
    }

    /**
     * 设置缩放比例
     */
    public void setScale(FloorPlan info) {
        if (info == null) {
            return;
        }
        scale = info.getScale();

        // Every stroke is scale times wallScale wide. For example, a scale of 2 and a wallScale of
        // 1.5 give 3.
        strokePaint.setStrokeWidth(scale * style.wallScale);
        fillPaint.setStrokeWidth(scale * style.wallScale);
        dashPaint.setStrokeWidth(scale * style.wallScale);
    }

    /**
     * 尝试选中指定坐标处的墙体
     */
    boolean selectAt(int x, int y) {
        // 仅在状态 6（墙体编辑）下响应
        if (state != 6) {
            return false;
        }

        // With a wall already selected, its handles win over the wall body. A touch within 1.2 ×
        // pointStrokeWidth × scale of C means stretch, and C is checked before D. For example, a
        // pointStrokeWidth of 10 and a scale of 2 give a radius of 24.
        if (selectedWall != null) {
            boolean stretch = WallGeometry.isWithinDistance(x, y,
                    selectedWall.getPointC().x, selectedWall.getPointC().y,
                    style.pointStrokeWidth * scale * 1.2f);
            boolean delete = WallGeometry.isWithinDistance(x, y,
                    selectedWall.getPointD().x, selectedWall.getPointD().y,
                    style.pointStrokeWidth * scale * 1.2f);
            if (stretch) {
                editMode = EditMode.Stretch;
            } else if (delete) {
                editMode = EditMode.Del;
            } else {
                editMode = EditMode.Normal;
                // A touch away from both handles runs the hit test again. A miss leaves
                // selectedWall null and returns false.
                selectedWall = WallGeometry.findWallAt(walls.getOpenings(), x, y);
                if (selectedWall == null) {
                    return false;
                } else {
                    editMode = EditMode.Drag;
                }
            }
        } else {
            selectedWall = WallGeometry.findWallAt(walls.getOpenings(), x, y);
            if (selectedWall == null) {
                return false;
            } else {
                editMode = EditMode.Drag;
            }
        }

        // true means a wall is selected and editMode is Drag, Stretch or Del.
        return true;
    }

    /**
     * 绘制墙体及编辑状态
     */
    public void draw(Canvas canvas, float xEnd, float yEnd, float xStart, float yStart) {
        drawWalls(canvas);
        // draw receives the end point first, but drawPreview takes the start point first, so the
        // arguments are swapped here.
        drawPreview(canvas, xStart, yStart, xEnd, yEnd);
    }

    /**
     * 绘制编辑预览
     */
    private void drawPreview(Canvas canvas, float xStart, float yStart, float xEnd, float yEnd) {
        if (state != 6) {
            return;
        }
        if (selectedWall == null) {
            return;
        }

        switch (editMode) {
            case Drag:
                // Drag moves all four corners by the gesture offset. For example, a start of
                // (100,100) and an end of (130,90) give an offset of (30,-10).
                float xOffset = xEnd - xStart;
                float yOffset = yEnd - yStart;

                PointF a = new PointF(selectedWall.getPointA().x + xOffset, selectedWall.getPointA().y + yOffset);
                PointF b = new PointF(selectedWall.getPointB().x + xOffset, selectedWall.getPointB().y + yOffset);
                PointF c = new PointF(selectedWall.getPointC().x + xOffset, selectedWall.getPointC().y + yOffset);
                PointF d = new PointF(selectedWall.getPointD().x + xOffset, selectedWall.getPointD().y + yOffset);

                drawQuad(a, b, c, d, canvas);
                break;
            case Stretch:
                // Stretch keeps A fixed and puts C under the finger. B and D take one coordinate
                // from each, which gives an axis-aligned rectangle whatever the wall's earlier
                // shape. For example, A(0,0) and an end of (50,20) give B(0,20), C(50,20) and
                // D(50,0).
                PointF pA = selectedWall.getPointA();
                PointF pB = new PointF(pA.x, yEnd);
                PointF pC = new PointF(xEnd, yEnd);
                PointF pD = new PointF(xEnd, pA.y);
                drawQuad(pA, pB, pC, pD, canvas);
                break;
            case Del:
                // In Del mode no preview is drawn; drawWalls still shows the selected wall dashed
                // with its handles.
                break;
        }
    }

    /**
     * 绘制所有墙体
     */
    private void drawWalls(Canvas canvas) {
        if (walls.getOpenings() == null) {
            return;
        }

        ArrayList<Wall> list = walls.getOpenings();

        dashPaint.setColor(style.locateColor);
        strokePaint.setColor(style.locateColor);
        fillPaint.setColor(style.locateColor);
        fillPaint.setAlpha(64);

        for (Wall wall : list) {
            // During a stretch or drag the selected wall is skipped, so only the moving preview
            // shows it.
            if (selectedWall != null && selectedWall == wall) {
                if (editMode == EditMode.Stretch || editMode == EditMode.Drag) {
                    continue;
                }
            }

            PointF a = wall.getPointA();
            PointF b = wall.getPointB();
            PointF c = wall.getPointC();
            PointF d = wall.getPointD();

            Path path = new Path();
            path.moveTo(a.x, a.y);
            path.lineTo(b.x, b.y);
            path.lineTo(c.x, c.y);
            path.lineTo(d.x, d.y);
            path.close();
            // In state 6 the selected wall gets a dashed outline with its delete icon at D and its
            // stretch icon at C. Other walls are filled first, then stroked.
            if (state == 6 && selectedWall != null && selectedWall == wall) {
                canvas.drawPath(path, dashPaint);

                drawHandle(canvas, d, topHandle);
                drawHandle(canvas, c, sideHandle);

            } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
            }


        }
    }

    /**
     * 绘制四边形及其编辑标记
     */
    private void drawQuad(PointF a, PointF b, PointF c, PointF d, Canvas canvas) {
        Path path = new Path();
        path.moveTo(a.x, a.y);
        path.lineTo(b.x, b.y);
        path.lineTo(c.x, c.y);
        path.lineTo(d.x, d.y);
        path.close();
        dashPaint.setColor(style.locateColor);
        canvas.drawPath(path, dashPaint);

        drawHandle(canvas, d, topHandle);
        drawHandle(canvas, c, sideHandle);
    }

    /**
     * 绘制标记图标
     */
    private void drawHandle(Canvas canvas, PointF p, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        // The icon is a square 2 × pointStrokeWidth × scale wide, centred on the point. For
        // example, 10 and 2 give 40, which fits inside the 24 hit radius used by selectAt.
        float headerWidth = style.pointStrokeWidth * 2 * scale;
        RectF rect = new RectF(p.x - headerWidth / 2
                , p.y - headerWidth / 2
                , p.x + headerWidth / 2
                , p.y + headerWidth / 2);
        canvas.drawBitmap(bitmap, null, rect, strokePaint);
    }

    /**
     * 提交编辑操作并更新墙体位置
     */
    void commitEdit(boolean commit, float xEnd, float yEnd, float xStart, float yStart) {
        // Outside state 6, or with no selection, the gesture is ignored and editMode is left as it
        // is.
        if (state != 6) {
            return;
        }
        if (selectedWall == null) {
            return;
        }

        float xOffset;
        float yOffset;

        switch (editMode) {
            case Stretch:
                // A false commit discards a stretch or drag. Delete runs whatever commit is.
                if (commit) {
                    PointF pA = selectedWall.getPointA();
                    PointF pC = new PointF(xEnd, yEnd);
                    PointF pB = new PointF(pA.x, yEnd);
                    PointF pD = new PointF(xEnd, pA.y);

                    // This uses the same corner rule as the Stretch preview, so the saved wall
                    // matches what was drawn.
                    selectedWall.setPointC(pC).setPointB(pB).setPointD(pD);
                }
                break;
            case Drag:
                if (commit) {
                    xOffset = xEnd - xStart;
                    yOffset = yEnd - yStart;

                    PointF a = new PointF(selectedWall.getPointA().x + xOffset, selectedWall.getPointA().y + yOffset);
                    PointF b = new PointF(selectedWall.getPointB().x + xOffset, selectedWall.getPointB().y + yOffset);
                    PointF c = new PointF(selectedWall.getPointC().x + xOffset, selectedWall.getPointC().y + yOffset);
                    PointF d = new PointF(selectedWall.getPointD().x + xOffset, selectedWall.getPointD().y + yOffset);

                    selectedWall.setPointA(a).setPointB(b).setPointC(c).setPointD(d);
                }
                break;
            case Del:
                deleteSelected();
                break;
        }

        // The selection is kept, so the next selectAt can hit its handles at once.
        editMode = EditMode.Normal;
    }

    /**
     * 删除当前选中的墙体
     */
    private void deleteSelected() {
        ArrayList<Wall> list = walls.getOpenings();
        if (list == null || list.size() < 1) {
            return;
        }
        // The list from getOpenings is changed in place. Walls are matched by identity, and only
        // the last match is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            Wall wall = list.get(i);
            if (selectedWall == wall) {
                list.remove(i);
                return;
            }
        }

    }

    /**
     * 设置选中的墙体
     */
    public void setSelectedWall(Wall selectedWall) {
        this.selectedWall = selectedWall;
    }

    /**
     * 设置当前工作状态
     */
    public void setState(int state) {
        // Changing state drops the mode and the selection, so an edit started in one state is
        // never committed in another.
        this.state = state;
        editMode = EditMode.Normal;
        selectedWall = null;
    }

}
