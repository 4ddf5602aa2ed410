package com.yg.mapfactory.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.map.FloorPlan;
import app.map.MapOverlays;
import app.map.MapStyle;
import d.e.a.geometry.WallGeometry;
import com.yg.mapfactory.model.Wall;

/**
 * 地图编辑视图，把手指输入分发给各编辑工具，完成增删改操作
 */
@SuppressLint("ViewConstructor")
public class MapEditView extends PhotoView {

    //region Member
    //--------------------------------------字段数据-----------------------------------------//

    private Paint selectPaint = new Paint();
    private Paint wallStrokePaint = new Paint();
    private Paint dashedPaint = new Paint();

    /**
     * Initial stroke width of wallStrokePaint; setData(FloorPlan) later replaces it.
     */
    public float scale = 2f;
    private WallEditor2 columnTool;
    private WallEditTool wallTool;
    private WallEditor openingTool;
    private LineEditTool lineTool;

    private RectF contentRect;
    private Matrix viewMatrix = new Matrix();
    /**
     * Holds the nine values of viewMatrix, refreshed only when setMapTransform actually changes
     * the matrix.
     */
    private float[] matrixValues = new float[9];
    private Context context;
    private MapStyle config;
    private MapOverlays model;
    MapViewListener listener;
    private FloorPlan floorPlan;
    //手指按下和抬起的坐标，已经转换到地图视图的坐标系
    int downX, downY, touchX, touchY;
    /**
     * Handed to the tools on finger up and draw, and they only commit or preview an edit while it
     * is true.
     */
    boolean isDown = false;
    //操作模式
    int operatingMode;
    //--------------------------------------字段数据-----------------------------------------//
    //endregion


    //region Init
    //--------------------------------------初始化-----------------------------------------//

    public MapEditView(Context context, MapStyle style, MapOverlays data) {
        super(context);
        this.config = style;
        this.context = context;
        this.model = data;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // touchListener is a field initializer, and those run before the constructor body, so it
        // is already built when initView registers it.
        this.setOnTouchListener(touchListener);
        selectPaint.setColor(Color.RED);
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.FILL);

        CornerPathEffect pe = new CornerPathEffect(2);
        wallStrokePaint.setColor(config.robotColor);
        wallStrokePaint.setStrokeWidth(scale);
        wallStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        wallStrokePaint.setStyle(Paint.Style.STROKE);
        wallStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        wallStrokePaint.setAlpha(255);
        wallStrokePaint.setAntiAlias(true);
        wallStrokePaint.setPathEffect(pe);

        dashedPaint.setColor(config.obstaclesColor);
        dashedPaint.setStrokeWidth(2);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setAlpha(255);
        dashedPaint.setAntiAlias(true);
        PathEffect pathEffect = new DashPathEffect(new float[]{4, 4}, 0);
        dashedPaint.setPathEffect(pathEffect);


        // Draws this view through a software layer, so the Picture, paths and bitmaps painted in
        // onDraw go through a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // operatingMode is still its default 0 here, so each tool starts in mode 0 until
        // setOperatingM is called.
        openingTool = new WallEditor(context, config, model, operatingMode);
        wallTool = new WallEditTool(context, config, model, operatingMode);
        columnTool = new WallEditor2(context, config, model, operatingMode);
        lineTool = new LineEditTool(context, config, model, operatingMode);
    }
    //--------------------------------------初始化-----------------------------------------//
    //endregion

    private View.OnTouchListener touchListener = new MapTouchListener(this);


    //region Touch
    //--------------------------------------内部事件监听----------------------------------------//

    /**
     * 把 downX/downY 转成领域模型的坐标
     */
    final void toDownCoords() {
        // s is content width divided by config.defaultColor. With contentRect.left 100, width 800
        // and defaultColor 400, s is 2 and a downX of 300 becomes (300 - 100) / 2 = 100. Math.rint
        // rounds halves to even, and the fields are overwritten, so each raw value must be
        // converted only once.
        float s = contentRect.width() / config.defaultColor;
        downX = (int) Math.rint((downX - contentRect.left) / s);
        downY = (int) Math.rint((downY - contentRect.top) / s);
    }
    /**
     * 把 touchX/touchY 转成领域模型的坐标
     */
    final void toMapCoords() {
        float s = contentRect.width() / config.defaultColor;
        touchX = (int) Math.rint((touchX - contentRect.left) / s);
        touchY = (int) Math.rint((touchY - contentRect.top) / s);
    }
    /**
     * 分发给当前操作模式对应的子对象
     */
    final boolean dispatchDown() {
        // Only the tool for the current mode sees the down event and its answer is passed back;
        // any other mode returns false.
        switch (operatingMode) {
            case 5:
                return wallTool.beginDrag(touchX, touchY);

            case 1:
                return lineTool.onTouchDown(touchX, touchY);

            case 6:
                return openingTool.selectAt(touchX, touchY);

            case 7:
                return columnTool.selectWallAt(touchX, touchY);

            default:
                break;
        }
        return false;
    }

    final void dispatchUp() {
        // Each handled mode hands over both points and isDown, then invalidates so the committed
        // or discarded edit is redrawn; other modes leave the view untouched.
        switch (operatingMode) {
            case 5:
                wallTool.finishEdit(isDown, touchX, touchY, downX, downY);
                refresh();
                break;

            case 1:
                lineTool.onTouchUp(isDown, touchX, touchY, downX, downY);
                refresh();
                break;

            case 6:
                openingTool.commitEdit(isDown, touchX, touchY, downX, downY);
                refresh();
                break;

            case 7:
                columnTool.commitEdit(isDown, touchX, touchY, downX, downY);
                refresh();
                break;

            default:
                break;
        }
    }
    //--------------------------------------内部事件监听----------------------------------------//
    //endregion


    //region Draw
    //--------------------------------------绘制-----------------------------------------//
    private void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // After concat every tool draws in the same plan coordinates as the touch fields; restore
        // pops this transform before onDraw returns.
        canvas.concat(viewMatrix);
        // Call order sets stacking: the plan first, then columns, walls, openings, and lines on
        // top.
        drawFloorPlan(canvas);
        columnTool.draw(canvas, touchX, touchY, downX, downY);
        wallTool.draw(canvas, touchX, touchY, downX, downY);
        openingTool.draw(canvas, touchX, touchY, downX, downY);
        lineTool.draw(canvas, isDown, touchX, touchY, downX, downY);
        canvas.restore();
    }
    //--------------------------------------绘制-----------------------------------------//
    //endregion


    //region MeasureLayout
    //--------------------------------------测量布局-----------------------------------------//
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //--------------------------------------测量布局-----------------------------------------//
    //endregion


    //region Listener
    //--------------------------------------外部监听-----------------------------------------//
    public void setMapViewListener(MapViewListener listener) {
        this.listener = listener;
        // Only lineTool gets the listener; it uses it to report onModeChanged(0) when its line
        // limit is reached.
        lineTool.setListener(listener);
    }
    //--------------------------------------外部监听-----------------------------------------//
    //endregion

    //region Set
    //--------------------------------------设置-----------------------------------------//

    public void setData(MapOverlays data) {
        // A null model is ignored for the tools, but the view still invalidates.
        if (data != null) {
            this.model = data;
            columnTool.setModel(data);
            wallTool.setData(data);
            openingTool.setWalls(data);
            lineTool.setData(data);
        }
        refresh();
    }

    public void setOperatingM(int mode) {
        // Every tool gets the new mode so its own mode checks agree with dispatchDown and
        // dispatchUp; wallTool also drops its selection and edit state here.
        operatingMode = mode;
        columnTool.setMode(mode);
        wallTool.setOperatingMode(mode);
        openingTool.setState(mode);
        lineTool.setOperatingMode(mode);
        refresh();
    }

    public boolean addColumn() {
        // The limit check runs in any mode, while outside mode 7 nothing is added yet true is
        // returned when under the limit.
        if (model.getColumns().size() >= config.chargeIconSize) {
            return false;
        }

        if (operatingMode == 7) {
            // The rectangle is in view pixels and derived from the view size and the current
            // count; rectToWall converts it to plan units. A null result adds nothing and returns
            // false. The new column becomes the tool's selection.
            Rect rect = WallGeometry.createRect(getWidth(), getHeight(), model.getColumns().size(), 20, 5);
            if (rect == null) {
                return false;
            }

            Wall newWall = rectToWall(rect);
            model.getColumns().add(newWall);
            columnTool.setSelectedWall(newWall);
            refresh();
        }
        return true;
    }

    public boolean addOpening() {
        // Same pattern as addColumn, with config.pointSize as the cap, mode 6 and openingTool.
        if (model.getOpenings().size() >= config.pointSize) {
            return false;
        }

        if (operatingMode == 6) {
            Rect rect = WallGeometry.createRect(getWidth(), getHeight(), model.getOpenings().size(), 20, 5);
            if (rect == null) {
                return false;
            }

            Wall newWall = rectToWall(rect);
            model.getOpenings().add(newWall);
            openingTool.setSelectedWall(newWall);
            refresh();
        }
        return true;
    }

    public void clearAll() {
        // Empties all four overlay lists in place; since the tools share this model, their next
        // draw shows none of them.
        model.getWalls().clear();
        model.getLines().clear();
        model.getOpenings().clear();
        model.getColumns().clear();
        refresh();
    }

    public boolean addWall() {
        // Same pattern as addColumn, with config.wallSliderSize as the cap and mode 5; selecting
        // the new wall in wallTool makes its handles show at once.
        if (model.getWalls().size() >= config.wallSliderSize) {
            return false;
        }

        if (operatingMode == 5) {
            Rect rect = WallGeometry.createRect(getWidth(), getHeight(), model.getWalls().size(), 20, 5);
            if (rect == null) {
                return false;
            }

            Wall newWall = rectToWall(rect);
            model.getWalls().add(newWall);
            wallTool.setSelectedWall(newWall);
            refresh();
        }
        return true;
    }

    /**
     * 把视图坐标转成领域模型的坐标
     */
    private PointF toPlanPoint(float viewX, float viewY) {
        float s = contentRect.width() / config.defaultColor;
        int x = (int) Math.rint((viewX - contentRect.left) / s);
        int y = (int) Math.rint((viewY - contentRect.top) / s);
        return new PointF(x, y);
    }

    /**
     * 更变地图绘制区和变换方式时，处理滑动缩放引发的参数变动
     *
     * @param rect   新的区域
     * @param matrix 变化
     */
    public void setMapTransform(RectF rect, Matrix matrix) {
        if (contentRect == null) {
            contentRect = new RectF();
        }

        contentRect.set(rect);
        // An identity matrix is treated like null, so both mean no transform.
        if (matrix != null && matrix.isIdentity()) {
            matrix = null;
        }

        // viewMatrix is only rewritten when it differs, and Matrix.set(null) resets it to
        // identity. The view is invalidated either way because contentRect may have changed.
        if ((matrix == null && !viewMatrix.isIdentity()) || (matrix != null && !viewMatrix.equals(matrix))) {
            viewMatrix.set(matrix);
            viewMatrix.getValues(matrixValues);
        }
        refresh();
    }


    /**
     * 设置领域数据，界面绑定
     *
     * @param data 地图数据，为 null 时忽略
     */
    public void setData(FloorPlan data) {
        if (data == null) return;

        int thick = data.getThickness();
        // Stroke width is a quarter of the plan thickness times config.scale: thickness 8 with
        // scale 1.5 gives 3.
        wallStrokePaint.setStrokeWidth(thick / 4f * this.config.scale);
        dashedPaint.setStrokeWidth(thick / 4f * this.config.scale);
        floorPlan = data;

        // Each tool derives its own sizes from the same FloorPlan, so handle sizes and hit
        // tolerances follow the new thickness.
        columnTool.setScale(floorPlan);
        wallTool.setThickness(floorPlan);
        openingTool.setScale(floorPlan);
        lineTool.setThickness(floorPlan);
        refresh();
    }
    //--------------------------------------设置-----------------------------------------//
    //endregion


    /**
     * 绘制静态地图
     */
    private void drawFloorPlan(Canvas canvas) {
        if (floorPlan == null) return;

        // The stored picture goes first so borders and the area path are painted over it.
        Picture picture = floorPlan.getEditPicture();
        if (picture != null) {
            canvas.drawPicture(picture);
        }

        // drawLines reads the array as groups of x0, y0, x1, y1, one segment per four floats.
        float[] border = floorPlan.getBorderLines();
        // 操作模式为 8 时不画边界
        boolean needDraw = operatingMode != 8 && config.drawBorder;
        wallStrokePaint.setColor(config.robotColor);
        if (needDraw && border != null) {
            canvas.drawLines(border, wallStrokePaint);
        }

        Path exterior = floorPlan.getOutlinePath();
        if (needDraw && exterior != null) {
            canvas.drawPath(exterior, wallStrokePaint);
        }

        // The plan's own area path wins; the model's path is used only when the plan has none.
        Path fill = floorPlan.getAreaPath();
        if (fill == null) {
            fill = model.getAreaPath();
        }

        if (fill != null) {
            canvas.drawPath(fill, dashedPaint);
        }
    }

    //region Converters
    //--------------------------------------转换-----------------------------------------//
    private Wall rectToWall(Rect rect) {
        // Corners are ordered top-left A, bottom-left B, bottom-right C, top-right D, which
        // WallEditTool uses by stretching from C with A fixed and deleting via D. With s at 1 and
        // contentRect at the origin, rect 10, 20, 50, 60 gives A (10, 20), B (10, 60), C (50, 60),
        // D (50, 20).
        PointF lt = toPlanPoint(rect.left, rect.top);
        PointF rb = toPlanPoint(rect.right, rect.bottom);
        PointF lb = new PointF(lt.x, rb.y);
        PointF rt = new PointF(rb.x, lt.y);

        Wall wall = new Wall()
                .setPointA(lt)
                .setPointB(lb)
                .setPointC(rb)
                .setPointD(rt);
        return wall;
    }
    //--------------------------------------转换----------------------------------------//
    //endregion

}
