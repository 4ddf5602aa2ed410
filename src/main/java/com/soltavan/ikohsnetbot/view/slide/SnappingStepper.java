/*
 * Lets the user pick a whole step from 0 to maxValue by dragging a round thumb over a
 * SlideTicksView. This view takes every touch. A drag that starts on the thumb moves it by
 * translationX, kept between 0 and maxSlideDistance. On release, refreshPosition rounds the place
 * to a step and moves the thumb there. The ticks view is told the thumb's left edge and width
 * after every move.
 */
package com.soltavan.ikohsnetbot.view.slide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slider over a row of dots that snaps to whole steps from 0 to the maximum value. The slider
 * follows the finger and, when let go, jumps to the nearest step.
 */
public class SnappingStepper extends FrameLayout {

    /**
     * Current step, 0 to maxValue.
     */
    int value;
    int maxValue = 12;
    /**
     * How far the slider's left edge can move: this view's width less the slider's.
     */
    int maxSlideDistance;
    View sliderView;
    Handler layoutHandler;

    private SlideTicksView ticksView;
    private float touchStartX;
    private float sliderStartX;
    private boolean sliding;

    public SnappingStepper(Context context) {
        super(context);
        init(context);
    }

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The thumb is 32 dp; at density 2 that is 64 px. The border is a sixteenth of that, here
        // 4 px, but never less than 1 px.
        int sliderSize = (int) (32 * getResources().getDisplayMetrics().density);
        ticksView = new SlideTicksView(context);
        addView(ticksView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(Color.WHITE);
        thumb.setStroke(Math.max(1, sliderSize / 16), Color.LTGRAY);
        sliderView = new View(context);
        sliderView.setBackground(thumb);
        addView(sliderView, new LayoutParams(sliderSize, sliderSize, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        layoutHandler = new StepperHandler(this);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Values outside 0 to maxValue are clamped, so setValue(20) lands on 12.
        refreshPosition(Math.max(0, Math.min(maxValue, value)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sizes are read once this layout pass is over.
        post(new StepperRunnable(this));
    }

    /**
     * Sets the value and moves the slider onto its step.
     */
    void refreshPosition(int newValue) {
        value = newValue;
        // For example, with maxSlideDistance 600 and value 3 the thumb moves 150 px from the left.
        moveSlider(maxSlideDistance * value / (float) maxValue);
    }

    private void moveSlider(float x) {
        sliderView.setTranslationX(x);
        ticksView.setPosition((int) x, sliderView.getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never get touches; this view handles every gesture itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float left = sliderView.getLeft() + sliderView.getTranslationX();
                // Only a touch on the slider starts a slide.
                if (event.getX() < left || event.getX() > left + sliderView.getWidth() || maxSlideDistance <= 0) {
                    return false;
                }
                sliding = true;
                touchStartX = event.getX();
                sliderStartX = sliderView.getTranslationX();
                // Stops scrolling parents from taking the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (sliding) {
                    // The new place is the start translation plus the finger's travel, kept
                    // between 0 and maxSlideDistance. value does not change until release, so
                    // getValue still gives the old step while sliding.
                    float x = Math.max(0, Math.min(maxSlideDistance, sliderStartX + event.getX() - touchStartX));
                    moveSlider(x);
                }
                return sliding;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    float x = sliderView.getTranslationX();
                    // Rounds to the nearest step: at 170 px of 600, 170 * 12 / 600 = 3.4 gives
                    // step 3. maxSlideDistance is above zero here because a slide cannot start
                    // otherwise.
                    refreshPosition(Math.round(x * maxValue / maxSlideDistance));
                }
                // Returns true even when no slide is running, so the up is always consumed.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
