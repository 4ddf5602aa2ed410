/*
 * A ring-shaped progress indicator. onDraw paints a full background circle, then a
 * progress-coloured arc that starts at 12 o'clock and sweeps 3.6 degrees per percent. onMeasure
 * forces the height to equal the width. setPercentage sets small steps and decreases directly and
 * updates the bound TextView. Increases of more than one store targetPercent and start a reused
 * one-second 0-to-1 ValueAnimator whose update listener receives this view. incrementPercent steps
 * by one, capped at MAX_PERCENT.
 */
package com.soltavan.ikohsnetbot.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.map.ResourceIds.StyleableIds;

public class CirclePercentView extends View {
    /**
     * Used as a divisor, not a pixel size. The ring thickness is half the width divided by this
     * value. For example, a 200 px wide view has a radius of 100 and a thickness of 100 / 8 = 12
     * in integer math.
     */
    public static final int DEFAULT_STROKE_WIDTH = 8;   // 默认条宽为宽度的1/8
    public static final int MAX_PERCENT = 100;

    int percent = 0;

    /**
     * Package-visible so the animator listener constructed with this view can read the target.
     */
    int targetPercent;

    private Paint paint;

    private RectF arcRect;

    private int backgroundColor;
    private int progressColor;
    private int strokeWidth = DEFAULT_STROKE_WIDTH;    // 条宽为宽度的1/条宽值

    public int getProgressPercent() {
        return percent;
    }

    private ValueAnimator animator;

    private TextView percentText;

    public CirclePercentView(Context context) {
        super(context);
        initPaint();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CirclePercentView);
        // Styleable entries are read by position: 0 is the background colour, 1 the progress
        // colour and 2 the stroke divisor.
        backgroundColor = typedArray.getColor(0, 0xFFE0E0E0);
        progressColor = typedArray.getColor(1, 0xFFFE7251);
        strokeWidth = typedArray.getInt(2, DEFAULT_STROKE_WIDTH);
        typedArray.recycle();

        initPaint();
    }


    public CirclePercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as both the radius and the centre coordinate, which works because
        // onMeasure makes the view square.
        int width = getWidth() / 2;
        final int lineWidth = width / strokeWidth;
        paint.setShader(null);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(backgroundColor);
        // The radius is reduced by half the line width so the stroke, which is centred on the
        // path, stays inside the view.
        canvas.drawCircle(width, width, width - lineWidth / 2, paint);

        // Computed once from the size at first draw, with the same half-stroke inset as the circle
        // so the arc lies exactly over the ring.
        if (arcRect == null) {
            arcRect = new RectF(lineWidth / 2, lineWidth / 2, width * 2 - lineWidth / 2, width * 2 - lineWidth / 2);
        }
        paint.setColor(progressColor);
        // -90 degrees is the top of the circle and the sweep runs clockwise. For example, 25
        // percent gives 90 degrees, a quarter ring from 12 to 3 o'clock.
        canvas.drawArc(arcRect, -90, percent * 3.6f, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Keep
    public void setPercentage(int target, TextView tv) {
        percentText = tv;

        // Targets above 100 are ignored, leaving percent and the text unchanged, although
        // percentText has already been replaced.
        if (target > MAX_PERCENT) {
            return;
        }
        // Only rises of more than one point animate. For example, 40 to 45 animates, while 45 to
        // 46 or 45 to 30 is set at once.
        if (target - percent > 1) {
            // 进度差太大时用动画过渡
            animateTo(target);
        } else {
            percent = target;
            updateText();
            invalidate();
        }
    }

    void updateText() {

        if (percentText != null) {
            percentText.setText(String.valueOf(percent));
        }
    }

    public void incrementPercent(TextView tv) {
        // percent is an int, so the compound assignment narrows 1f back to int and adds exactly
        // one. The clamp keeps it at 100 or below.
        percent += 1f;
        percentText = tv;
        if (percent > MAX_PERCENT) {
            percent = MAX_PERCENT;
        }
        updateText();
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // One animator is shared by all animateTo calls, and start() on it restarts from 0.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(new CirclePercentAnimatorListener(this));
    }

    private void animateTo(int target) {
        this.targetPercent = target;
        animator.start();
    }

}
