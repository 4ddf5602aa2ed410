/*
 * A two-state switch drawn on a canvas: a track whose fill and border are blended between the
 * unchecked and checked colours, and a circular or rectangular thumb that slides along it.
 * Geometry is built lazily in onDraw from the measured size and cleared by onMeasure, so
 * thumbRect, innerRect and maxTravel are unset until the first draw after layout. Touch handling
 * tells a tap, which toggles, from a drag, which moves the thumb and snaps it to one end on
 * release. Either path recolours the track, schedules a redraw and notifies the listener when the
 * state changed.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.map.ResourceIds.StyleableIds;

public class QwSwitchBtn extends View {

    /**
     * Values of the shape attribute: 0 gives a pill-shaped track with an oval thumb, 1 a
     * rectangular track with slightly rounded corners and a thumb about half the view wide.
     */
    private static final int SHAPE_CIRCLE = 0;
    private static final int SHAPE_RECT = 1;

    // 形状
    private int shape = SHAPE_CIRCLE;
    // 选中时颜色
    private int checkedColor = 0xff45c01a;
    // 未选择时的颜色
    private int uncheckedColor = 0xffaaaaaa;
    // 边框颜色
    private int strokeColor = 0xffaaaaaa;
    // 滑块颜色
    private int thumbColor = 0xffffffff;
    // 滑块边框颜色
    private int thumbStrokeColor = 0xffffffff;
    // 轨道边框大小
    private int trackStrokeWidth;
    // 滑块边框大小
    private int thumbStrokeWidth;

    // 轨道画笔
    private Paint trackPaint;
    private Paint trackStrokePaint;
    // 滑块画笔 及边框画笔
    private Paint thumbPaint;
    private Paint thumbStrokePaint;

    // 轨道范围
    private RectF trackRect;
    // 滑块在未选中位置时的范围
    private RectF innerRect;
    // 滑块范围
    private RectF thumbRect;

    // 是否正在拖动
    private boolean dragging = false;
    // 拖动相关数据
    private float dragStartX = 0;
    // 滑块最大可偏移量
    private float maxTravel;
    // 滑块宽度
    private float thumbWidth;

    // 选中状态变化监听器
    private OnCheckedChangeListener listener;
    // 按下时的选中状态
    private boolean wasChecked;
    /**
     * Current state; onDraw reads it to place the thumb whenever geometry is rebuilt, so it can be
     * set before layout, either from the attribute or through setChecked.
     */
    private boolean checked = false;
    // 按下位置附近的点击判定范围
    private RectF touchRect;

    /**
     * Called from onTouchEvent only when a gesture ends in a state different from the one recorded
     * at ACTION_DOWN; setChecked does not call it.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(QwSwitchBtn view, boolean isChecked);
    }

    public QwSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public QwSwitchBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The integer indices address positions in the styleable array and must stay in step with
        // that array's attribute order; each getter falls back to the field's default when the
        // attribute is absent, and shape defaults to 0, the circle shape.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.QwSwitchBtn);
        shape = typedArray.getInteger(5, 0);
        checkedColor = typedArray.getColor(2, 0xff45c01a);
        uncheckedColor = typedArray.getColor(0, 0xffaaaaaa);
        strokeColor = typedArray.getColor(1, 0xffaaaaaa);
        thumbColor = typedArray.getColor(3, 0xffffffff);
        thumbStrokeColor = typedArray.getColor(4, 0xffffffff);
        checked = typedArray.getBoolean(6, false);
        // Both stroke widths are fixed at one dp, rounded to whole pixels by dpToPx; no attribute
        // changes them.
        thumbStrokeWidth = dpToPx(context, 1);
        trackStrokeWidth = dpToPx(context, 1);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbColor);
        thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);

        thumbStrokePaint.setColor(thumbStrokeColor);
        thumbStrokePaint.setStrokeWidth(thumbStrokeWidth);

        trackStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackStrokePaint.setStyle(Paint.Style.STROKE);

        trackStrokePaint.setColor(strokeColor);
        trackStrokePaint.setStrokeWidth(trackStrokeWidth);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        // The track starts in the unchecked colour; onDraw replaces both track colours with the
        // blended value once geometry exists.
        trackPaint.setColor(uncheckedColor);

        // Recycling hands the TypedArray back to the system, so no attribute may be read from it
        // after this call.
        typedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Claiming the gesture at ACTION_DOWN keeps a scrolling parent from intercepting a
        // horizontal drag of the thumb, and the claim is released on UP or CANCEL. ACTION_DOWN
        // falls through into the empty default, which does nothing.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 设置为可以拦截事件流
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
                // 不允许拦截滑动事件流
                getParent().requestDisallowInterceptTouchEvent(true);
            default:
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is rebuilt only when it was cleared and the view has a width, so the first draw
        // after each measure pass recomputes it from the current checked state and drops any
        // partial drag position.
        if (trackRect == null && getWidth() != 0) {

            trackRect = new RectF(trackStrokeWidth + 0, trackStrokeWidth + 0, getWidth() - trackStrokeWidth, getHeight() - trackStrokeWidth);
            int width = shape == SHAPE_CIRCLE ? getHeight() : getWidth() / 2;
            innerRect = new RectF(trackStrokeWidth + thumbStrokeWidth + 0, trackStrokeWidth + thumbStrokeWidth + 0,
                    width - trackStrokeWidth - thumbStrokeWidth, getHeight() - trackStrokeWidth - thumbStrokeWidth);
            // maxTravel is the thumb's left coordinate at the checked end, not a distance. Example
            // with both strokes 2 px, circle shape and a 100 x 50 view: trackRect spans 2..98,
            // innerRect 4..46, thumbWidth is 42 and maxTravel is 98 - 46 + 2 = 54. The checked
            // thumb therefore spans 54..96, mirroring the 4-pixel inset of the unchecked one.
            maxTravel = trackRect.right - innerRect.right + trackStrokeWidth;
            thumbWidth = innerRect.right - innerRect.left;
            float left = trackStrokeWidth + thumbStrokeWidth;
            if (checked) {
                left = maxTravel;
            }
            thumbRect = new RectF(left, trackStrokeWidth + thumbStrokeWidth + 0,
                    left + thumbWidth, getHeight() - trackStrokeWidth - thumbStrokeWidth);
            // The blend fraction grows with the thumb's offset from its unchecked position; every
            // place that moves the thumb repeats this pair of calls, so the track fill and its
            // border share one colour.
            trackPaint.setColor(blendColor(uncheckedColor, checkedColor,
                    (thumbRect.left - innerRect.left) / maxTravel));
            trackStrokePaint.setColor(blendColor(uncheckedColor, checkedColor,
                    (thumbRect.left - innerRect.left) / maxTravel));
        }
        if (trackRect != null) {
            // The circle shape rounds the track ends with radius (height - stroke) / 2, computed
            // in integer arithmetic, and draws the thumb as an oval inside thumbRect. Fill is
            // painted before stroke so the border stays on top.
            if (shape == SHAPE_CIRCLE) {
                // 画轨道背景
                canvas.drawRoundRect(trackRect, (getHeight() - trackStrokeWidth) / 2, (getHeight() - trackStrokeWidth) / 2, trackPaint);
                // 画边框
                canvas.drawRoundRect(trackRect, (getHeight() - trackStrokeWidth) / 2, (getHeight() - trackStrokeWidth) / 2, trackStrokePaint);
                // 画滑块背景
                canvas.drawOval(thumbRect, thumbPaint);
                // 画滑块边框
                canvas.drawOval(thumbRect, thumbStrokePaint);
            } else {
                // The rectangle shape uses the track stroke width as a small corner radius for
                // both the track and the thumb.
                canvas.drawRoundRect(trackRect, trackStrokeWidth, trackStrokeWidth, trackPaint);
                canvas.drawRoundRect(trackRect, trackStrokeWidth, trackStrokeWidth, trackStrokePaint);
                canvas.drawRoundRect(thumbRect, trackStrokeWidth, trackStrokeWidth, thumbPaint);
                canvas.drawRoundRect(thumbRect, trackStrokeWidth, trackStrokeWidth, thumbStrokePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Clearing trackRect makes the next onDraw rebuild all geometry for the new size.
        trackRect = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture records the state at press time for the listener check and arms a
                // drag only when the press lands on the thumb.
                dragging = false;
                wasChecked = checked;
                if (thumbRect != null && thumbRect.contains(event.getX(), event.getY())) {
                    dragging = true;
                    // The press X is shifted left by maxTravel when checked, so the move handler
                    // can treat the finger's offset as measured from the unchecked position.
                    dragStartX = event.getX() - (checked ? this.maxTravel : 0);
                }
                // A 20-pixel square centred on the press; the gesture counts as a tap only if it
                // never leaves this square and also ends inside it.
                touchRect = new RectF(event.getX() - 10, event.getY() - 10, event.getX() + 10, event.getY() + 10);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger leaves the square, touchRect stays null for the rest of the
                // gesture, so the release is handled as a drag, or ignored if no drag was armed.
                if (touchRect != null && !touchRect.contains(event.getX(), event.getY())) {
                    touchRect = null;
                }
                if (dragging) {
                    // The thumb follows the finger horizontally, clamped between innerRect.left
                    // and maxTravel. After a checked start the raw value exceeds maxTravel by
                    // innerRect.left, so the thumb stays put until the finger has moved back by
                    // more than that.
                    thumbRect.left = innerRect.left + event.getX() - dragStartX;
                    if (thumbRect.left < innerRect.left) {
                        thumbRect.left = innerRect.left;
                    } else if (thumbRect.left > maxTravel) {
                        thumbRect.left = maxTravel;
                    }
                    thumbRect.right = thumbRect.left + thumbWidth;
                    trackPaint.setColor(blendColor(uncheckedColor, checkedColor,
                            (thumbRect.left - innerRect.left) / maxTravel));
                    trackStrokePaint.setColor(blendColor(uncheckedColor, checkedColor,
                            (thumbRect.left - innerRect.left) / maxTravel));
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tap test runs before the drag case, so a short press on the thumb toggles
                // instead of snapping; ACTION_CANCEL is handled exactly like ACTION_UP.
                if (touchRect != null && touchRect.contains(event.getX(), event.getY())) {
                    // 直接点击
                    if (checked = !checked) {
                        thumbRect.left = maxTravel;
                    } else {
                        thumbRect.left = innerRect.left;
                    }
                    trackPaint.setColor(blendColor(uncheckedColor, checkedColor,
                            (thumbRect.left - innerRect.left) / maxTravel));
                    trackStrokePaint.setColor(blendColor(uncheckedColor, checkedColor,
                            (thumbRect.left - innerRect.left) / maxTravel));
                    thumbRect.right = thumbRect.left + thumbWidth;
                    postInvalidate();
                } else if (dragging) {
                    // 拖动滑块
                    if (thumbRect.left + thumbRect.right >= getWidth()) {
                        thumbRect.left = maxTravel;
                        checked = true;
                    } else {
                        thumbRect.left = innerRect.left;
                        checked = false;
                    }
                    trackPaint.setColor(blendColor(uncheckedColor, checkedColor,
                            (thumbRect.left - innerRect.left) / maxTravel));
                    trackStrokePaint.setColor(blendColor(uncheckedColor, checkedColor,
                            (thumbRect.left - innerRect.left) / maxTravel));
                    thumbRect.right = thumbRect.left + thumbWidth;
                    postInvalidate();
                }
                // The listener fires at most once per gesture and only if the final state differs
                // from the press-time state, so dragging away and back fires nothing.
                if (listener != null && wasChecked != checked) {
                    listener.onCheckedChanged(this, checked);
                }
                dragging = false;
                break;
            default:
        }

        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // of a gesture it began.
        return true;
    }

    public void setChecked(boolean checked) {
        // Only a real change does any work. Before the first draw thumbRect is null, so only the
        // flag changes and onDraw later places the thumb from it. The listener is not called from
        // here.
        if (this.checked != checked) {
            this.checked = checked;
            if (thumbRect != null) {
                if (this.checked) {
                    thumbRect.left = maxTravel;
                } else {
                    thumbRect.left = innerRect.left;
                }
                trackPaint.setColor(blendColor(uncheckedColor, checkedColor,
                        (thumbRect.left - innerRect.left) / maxTravel));
                trackStrokePaint.setColor(blendColor(uncheckedColor, checkedColor,
                        (thumbRect.left - innerRect.left) / maxTravel));
                thumbRect.right = thumbRect.left + thumbWidth;
                postInvalidate();
            }
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 按比例在两种颜色之间混合
     *
     * @param color1   未选中颜色
     * @param color2   选中颜色
     * @param fraction 混合比例，0 表示 color1，1 表示 color2
     */
    private int blendColor(int color1, int color2, float fraction) {
        // Each channel is interpolated linearly and rounded. Example at fraction 0.5 from
        // 0xffaaaaaa to 0xff45c01a: red is 170 + round(-101 × 0.5) = 170 + round(-50.5) = 170 - 50
        // = 120.
        int a = Color.alpha(color1) + Math.round((Color.alpha(color2) - Color.alpha(color1)) * fraction);
        int r = Color.red(color1) + Math.round((Color.red(color2) - Color.red(color1)) * fraction);
        int g = Color.green(color1) + Math.round((Color.green(color2) - Color.green(color1)) * fraction);
        int b = Color.blue(color1) + Math.round(fraction * (Color.blue(color2) - Color.blue(color1)));
        return Color.argb(a, r, g, b);
    }

    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 1 dp at
        // density 2.625 gives 3.125, so 3 px.
        return (int) (dp * density + 0.5f);
    }
}
