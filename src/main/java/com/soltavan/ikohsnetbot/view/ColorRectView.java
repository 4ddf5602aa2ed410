/*
 * A selectable colour swatch. It draws a rectangle filled in fillColor with a 2 dp outline on top,
 * and the outline colour switches between checkedColor and uncheckedColor. onSizeChanged rebuilds
 * the outline path for each new size. setChecked also makes a checked swatch non-clickable, so it
 * cannot be reselected by a click until it is unchecked again.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import app.map.ResourceIds.StyleableIds;
import app.util.CommonUtils;

public class ColorRectView extends View {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int width;
    private int height;

    private final int uncheckedColor;

    private final int checkedColor;

    private final int fillColor;

    private boolean checked = false;

    private final Rect bounds = new Rect();

    private final Path path = new Path();

    public ColorRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Styleable entries are read by position: 0 is the initial checked state, 1 the checked
        // edge colour, 2 the unchecked edge colour and 3 the fill.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ColorRectView);
        uncheckedColor = a.getColor(2, 0xFF5A5A5A); // 未选中边色
        checkedColor = a.getColor(1, 0xFF000000); // 选中边色
        fillColor = a.getColor(3, 0xFFFFFFFF); // 填充色

        checked = a.getBoolean(0, false);

        a.recycle();

        strokePaint.setStrokeWidth(CommonUtils.dp2px(context, 2));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Applies the initial state from the attributes, setting the outline colour and
        // clickability before the first draw.
        setChecked(checked);

        fillPaint.setStrokeWidth(CommonUtils.dp2px(context, 2));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is drawn first so the outline lies on top of it. Until onSizeChanged runs,
        // width and height are 0 and the path is empty.
        canvas.drawRect(0, 0, width, height, fillPaint);
        canvas.drawPath(path, strokePaint);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        bounds.set(0, 0, w, h);

        // The outline is inset by half the stroke so the centred stroke stays inside the view. For
        // example, a 4 px stroke gives a rectangle from 2 to w-2.
        float strokeOffset = strokePaint.getStrokeWidth() / 2f;
        path.reset();
        path.addRect(new RectF(strokeOffset, strokeOffset, w - strokeOffset, h - strokeOffset), Path.Direction.CW);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // A checked swatch stops taking clicks, and unchecking makes it clickable again.
        setClickable(!checked);
        strokePaint.setColor(checked ? checkedColor : uncheckedColor);
        invalidate();
    }
}
