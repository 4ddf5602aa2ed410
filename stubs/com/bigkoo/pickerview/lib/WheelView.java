package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.lib.WheelView, not served): a
 * vertical wheel of adapter items. The current item is drawn in the middle, in black, with two
 * greyed neighbours above and below. Dragging moves the wheel by whole items; on release it
 * settles and the listener gets the new index. A cyclic wheel wraps past either end; otherwise
 * the index stops at the first and last item. setCurrentItem selects an item the same way.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int currentItem;
    private float textSize;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The attributes go only to View; the library's own wheel attributes, such as its text
        // colours and gravity, are not read here.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20f);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = normalize(currentItem);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            paint.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        // In this stub setCurrentItem also calls onItemSelected, unlike the library's WheelView,
        // which only moves the wheel.
        select(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private void select(int index) {
        currentItem = normalize(index);
        dragOffset = 0;
        invalidate();
        if (onItemSelectedListener != null && itemCount() > 0) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    private float itemHeight() {
        return textSize * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f + dragOffset;
        float x = getWidth() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            Object item = adapter.getItem(normalize(index));
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float baseline = centerY + i * h - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(item == null ? "" : item.toString(), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            // There is no fling here, so a quick flick moves the wheel only as far as the finger
            // went; the library's WheelView keeps scrolling with inertia after release.
            case MotionEvent.ACTION_UP:
                // Dragging down brings earlier items to the middle.
                int steps = Math.round((event.getY() - downY) / itemHeight());
                if (steps != 0) {
                    select(currentItem - steps);
                } else {
                    dragOffset = 0;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
