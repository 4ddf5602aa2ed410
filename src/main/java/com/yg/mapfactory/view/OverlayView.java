/*
 * Room layer of the map. It holds two data sources, the overlays for partition lines and the floor
 * plan for rooms, plus a transform copied from the map. onDraw paints only after the first
 * setMapTransform, concatenating that matrix so all drawing uses map pixels. Taps arrive as map
 * points in handleTap, which flips the isChecked flag on the floor plan's own Partition objects;
 * drawRooms reads that same flag. Mode 8 turns off both room drawing and tapping; partition lines
 * still draw.
 */
package com.yg.mapfactory.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import app.map.FloorPlan;
import app.map.MapOverlays;
import app.map.MapStyle;
import d.e.a.geometry.WallGeometry;

import com.yg.mapfactory.model.Partition;
import com.yg.mapfactory.model.Wall;

import java.util.ArrayList;

/**
 * 房间层：画在地图最上层，显示各房间的图标和名称、被选中或高亮的房间，以及分区线；单击可选中房间。
 * Drawn in map pixels under the map matrix, like the other layers.
 */
@SuppressLint("ViewConstructor")
public class OverlayView extends View {

    /**
     * Supplies colours, icon resource ids, icon sizes, wall scale and the single-select flag; it
     * is read at construction and on every draw.
     */
    private final MapStyle config;
    private MapOverlays overlays;
    private FloorPlan floorPlan;
    private MapViewListener listener;
    /**
     * Only the value 8 is tested in this class: it hides room outlines, icons and names and makes
     * handleTap return false.
     */
    private int operatingMode;
    /**
     * Compared by identity in drawRooms, so it must be one of the floor plan's own Partition
     * instances to show.
     */
    private Partition highlighted;

    /**
     * Copied from the map on each setMapTransform; it stays identity until a non-identity matrix
     * arrives.
     */
    private final Matrix viewMatrix = new Matrix();
    /**
     * Null until the first setMapTransform; onDraw draws nothing while it is null.
     */
    private RectF contentRect;

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * An icon that fails to load stays null and drawRooms skips it, while names and outlines still
     * draw.
     */
    private Bitmap checkedIcon, namedIcon, unnamedIcon;

    public OverlayView(Context context, MapStyle style, MapOverlays data) {
        super(context);
        this.config = style;
        this.overlays = data;
        initPaints();
    }

    /**
     * Stroke widths and text size are left unset here because drawRooms and drawPartitionLines
     * derive them from the floor plan thickness on each draw.
     */
    private void initPaints() {
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setColor(config.locateColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(config.wallLineColor);
        // If decoding throws, the icons not yet assigned stay null and the view still draws
        // without them.
        try {
            checkedIcon = BitmapFactory.decodeResource(getResources(), config.partCheckedResId);
            namedIcon = BitmapFactory.decodeResource(getResources(), config.uncheckedPartResId);
            unnamedIcon = BitmapFactory.decodeResource(getResources(), config.unnamedPartResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument keeps the previous overlays but still requests a redraw.
     */
    public void setData(MapOverlays data) {
        if (data != null) {
            overlays = data;
        }
        invalidate();
    }

    /**
     * A null argument keeps the current plan; clearMap is the way to drop it.
     */
    public void setData(FloorPlan data) {
        if (data != null) {
            floorPlan = data;
        }
        invalidate();
    }

    /**
     * The rect's values are copied into a RectF owned here, and its first arrival is what enables
     * drawing.
     */
    public void setMapTransform(RectF rect, Matrix matrix) {
        if (contentRect == null) {
            contentRect = new RectF();
        }
        contentRect.set(rect);
        // Matrix.set(null) resets to identity, so a null or identity matrix leaves drawing in
        // untransformed view pixels.
        viewMatrix.set(matrix != null && !matrix.isIdentity() ? matrix : null);
        invalidate();
    }

    public void setMapViewListener(MapViewListener listener) {
        this.listener = listener;
    }

    public void setOperatingMode(int mode) {
        operatingMode = mode;
        invalidate();
    }

    /**
     * Outlines one room, or none for null.
     */
    public void highlightPartition(Partition partition) {
        highlighted = partition;
        invalidate();
    }

    /**
     * Toggles the room under a map point. With single select (style.showHistory) the other rooms
     * are unchecked. Returns whether a room was hit, so the caller redraws the room colours.
     */
    public boolean handleTap(PointF point) {
        // Returns false with no floor plan, a null point, or in mode 8, leaving the tap to the
        // caller.
        if (point == null || operatingMode == 8 || partitions() == null) {
            return false;
        }
        ArrayList<Partition> partitions = partitions();
        // Walks from last to first because drawRooms paints in list order, so where rooms overlap
        // the one drawn on top is the one hit.
        for (int i = partitions.size() - 1; i >= 0; i--) {
            Partition partition = partitions.get(i);
            // A room with no vertex list can never be hit.
            if (partition.vertexList == null || !WallGeometry.isPointInPolygon(partition.vertexList, point)) {
                continue;
            }
            // The new state is taken before others are cleared, so in single select a tap on the
            // checked room unchecks it. Example: A is checked and A is tapped, so checked is
            // false, all are cleared, and A ends unchecked. If B is tapped instead, A is cleared
            // and B becomes checked.
            boolean checked = !partition.isChecked;
            if (config.showHistory) {
                for (Partition other : partitions) {
                    other.isChecked = false;
                }
            }
            partition.isChecked = checked;
            if (listener != null) {
                // The listener is told after the flag changes, for unchecking as well as checking.
                listener.onPartitionSelected(partition);
            }
            invalidate();
            // Only the topmost hit room is toggled, even if the point lies in several.
            return true;
        }
        return false;
    }

    /**
     * Forgets the floor plan, so no room is drawn until the next map.
     */
    public void clearMap() {
        // Partition lines also vanish, because drawPartitionLines needs the plan for its stroke
        // width, although the overlays are kept.
        floorPlan = null;
        highlighted = null;
        invalidate();
    }

    /**
     * Drops the highlight.
     */
    public void clearOverlay() {
        highlighted = null;
        invalidate();
    }

    /**
     * Unchecks every room and drops the highlight.
     */
    public void reset() {
        // The check flags live on the plan's Partition objects, so this change is seen by anyone
        // else holding the same plan.
        ArrayList<Partition> partitions = partitions();
        if (partitions != null) {
            for (Partition partition : partitions) {
                partition.isChecked = false;
            }
        }
        highlighted = null;
        invalidate();
    }

    private ArrayList<Partition> partitions() {
        return floorPlan != null ? floorPlan.getPartitions() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (contentRect == null) {
            return;
        }
        canvas.save();
        canvas.concat(viewMatrix);
        // Lines are drawn first so room outlines, icons and names cover them.
        drawPartitionLines(canvas);
        drawRooms(canvas);
        canvas.restore();
    }

    private void drawPartitionLines(Canvas canvas) {
        if (overlays == null || overlays.getPartitionLineList() == null || floorPlan == null) {
            return;
        }
        // Stroke width is plan thickness times wallScale, which is why lines need a floor plan as
        // well as overlays.
        linePaint.setStrokeWidth(floorPlan.getThickness() * config.wallScale);
        for (Wall wall : overlays.getPartitionLineList()) {
            canvas.drawLine(wall.getStartX(), wall.getStartY(), wall.getEndX(), wall.getEndY(), linePaint);
        }
    }

    private void drawRooms(Canvas canvas) {
        ArrayList<Partition> partitions = partitions();
        if (partitions == null || operatingMode == 8) {
            return;
        }
        // All room sizes scale with wall thickness: with thickness 2, text is 8 map pixels and the
        // outline 1.
        float unit = floorPlan.getThickness();
        textPaint.setTextSize(4 * unit);
        outlinePaint.setStrokeWidth(unit / 2f);
        for (Partition partition : partitions) {
            // A room may be both highlighted and checked; it is then outlined once.
            if (partition == highlighted || partition.isChecked) {
                Path outline = WallGeometry.pointsToPath(partition.vertexList);
                if (outline != null) {
                    canvas.drawPath(outline, outlinePaint);
                }
            }
            // A room without a centre still gets its outline but no icon or name.
            if (partition.center == null) {
                continue;
            }
            boolean named = !TextUtils.isEmpty(partition.displayRoomName);
            Bitmap icon;
            float size;
            // The checked icon wins over the named and unnamed ones; a checked room keeps its name
            // below.
            if (partition.isChecked) {
                icon = checkedIcon;
                size = config.partCheckedSize;
            } else if (named) {
                icon = namedIcon;
                size = config.uncheckedPartSize;
            } else {
                icon = unnamedIcon;
                size = config.unnamedPartSize;
            }
            // The icon square is size times unit over two on a side; for example, size 6 and unit
            // 2 give half 3 and a 6-pixel square centred on the room.
            float half = size * unit / 4f;
            if (icon != null) {
                canvas.drawBitmap(icon, null, new RectF(partition.center.x - half, partition.center.y - half,
                        partition.center.x + half, partition.center.y + half), iconPaint);
            }
            // Room icon type 0 shows the name under the icon; other types show the icon only.
            if (named && config.roomIconType == 0) {
                // The text baseline sits one text size below the icon's bottom edge, so the name
                // clears the icon.
                canvas.drawText(partition.displayRoomName, partition.center.x,
                        partition.center.y + half + textPaint.getTextSize(), textPaint);
            }
        }
    }
}
