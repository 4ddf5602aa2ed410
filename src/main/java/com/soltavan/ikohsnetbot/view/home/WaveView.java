/*
 * Draws a round battery gauge whose coloured fill rises to the robot's power level and ripples.
 * setData turns a power reading into fillLevel and a gradient, or sets fillLevel to −1 when there
 * is nothing to show. onDraw paints only while running with a level set, clipping through
 * WavePathDrawer before filling the circle. The shift and amplitude animators trigger redraws
 * through their setters, and setData and setRunning start and end them.
 */
package com.soltavan.ikohsnetbot.view.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.RobotStatus;

import app.util.RobotUtils;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    /**
     * −1 means nothing to draw; otherwise power / 100, for example 0.45 for 45.
     */
    private float fillLevel=-1;
    private float shift;
    private float amplitude;
    public boolean running=false;

    private AnimatorSet animatorSet = new AnimatorSet();
    WavePathDrawer renderer = new WavePathDrawer();

    private int[] belowColors = {Color.argb(76, 255, 143, 69), Color.argb(76, 254, 228, 201)};

    private int[] goodColors = {Color.argb(76, 90, 255, 226), Color.argb(76, 226, 255, 226)};

    private int[] lowColors = {Color.argb(153, 255, 89, 67), Color.argb(204, 254, 205, 195)};

    /**
     * Colour pair chosen by the last setData, kept so onSizeChanged can rebuild the level
     * gradient.
     */
    private int[] fillColors = belowColors;

    private Paint wavePaint=new Paint();

    private Path clipPath=new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    private Paint basePaint=new Paint();

    private void initAnimators() {
        basePaint.setAntiAlias(true);
        List<Animator> animatorList = new ArrayList<>();

        // ObjectAnimator finds setShift and setAmplitude by these property names, so renaming the
        // setters stops the animation.
        ObjectAnimator xShifting = ObjectAnimator.ofFloat(this, "shift", 1, 0);
        xShifting.setRepeatCount(ValueAnimator.INFINITE);
        xShifting.setDuration(2000);
        xShifting.setInterpolator(new LinearInterpolator());
        animatorList.add(xShifting);

        ObjectAnimator middleAnimator = ObjectAnimator.ofFloat(this, "amplitude", 0.01f, 0.02f);
        middleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        middleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        middleAnimator.setDuration(5000);
        middleAnimator.setInterpolator(new LinearInterpolator());
        animatorList.add(middleAnimator);

        animatorSet.playTogether(animatorList);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(running && fillLevel!=-1){
            renderer.draw(canvas, fillLevel, shift, this);
            canvas.drawCircle((float) getWidth() / 2,(float)getHeight()/2,(float)getWidth()/2,wavePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        wavePaint.setAntiAlias(true);

        // The default gradient spans the full height until a power level is known; after that the
        // power-dependent gradient is rebuilt for the new size.
        LinearGradient gradient = fillLevel != -1
                ? new LinearGradient(0, getHeight() - getHeight() * fillLevel-getHeight()/25, 0, getHeight(), fillColors, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, 0, getHeight(), belowColors, null, Shader.TileMode.CLAMP);
        wavePaint.setShader(gradient);
        clipPath.addCircle(getWidth()/2,getHeight()/2,getWidth()/2,Path.Direction.CW);
    }

    public void setAmplitude(float amplitude) {
        if (this.amplitude != amplitude) {
            this.amplitude = amplitude;
            invalidate();
        }
    }

    public void setShift(float shift) {
        if (this.shift != shift) {
            this.shift = shift;
            invalidate();
        }
    }

    public void setData(RobotInfo robotInfo) {
        boolean isCamera = robotInfo != null && RobotUtils.isCamera(robotInfo.getContact().getJID());
        RobotStatus robotStatus = robotInfo != null ? robotInfo.getmRobotStatus() : null;
        // When robotInfo is null, isCamera is false and the || stops before any later dereference.
        // An avatar is required here too, so a camera without one can show the power row in
        // RobotRlView but no wave.
        if (!isCamera || RobotUtils.isOffline(robotInfo.getContact()) || robotInfo.getBigAvatar() == null || robotStatus == null ||  robotStatus.getRobotPower() <= 0) {
            fillLevel = -1;
            animatorSet.end();
            postInvalidate();
        } else {
            int power = robotStatus.getRobotPower();

            // Power 45 gives fillLevel 0.45 and belowColors; 20 or less picks lowColors, and 80 or
            // more picks goodColors.
            fillLevel = power / 100f;

            int[] color;
            if (power <= 20) {
                color = lowColors;
            } else if (power >= 80) {
                color = goodColors;
            } else {
                color = belowColors;
            }
            fillColors = color;

            // With height 100 and level 0.45 the gradient runs from y = 100 − 45 − 4 = 51 to 100,
            // starting one wave depth above the baseline. Before layout getHeight() is 0, which
            // onSizeChanged corrects.
            LinearGradient gradient = new LinearGradient(0, getHeight() - getHeight() * fillLevel-getHeight()/25, 0, getHeight(), color, null, Shader.TileMode.CLAMP);
            wavePaint.setShader(gradient);

            // Starts here only if already running; otherwise setRunning(true) starts the animators
            // later.
            if (!animatorSet.isStarted() && running) {
                animatorSet.start();
            }

        }
    }

    public void setRunning(boolean run){
        if(running==run)return;
        running=run;
        if(running && fillLevel!=-1) {
            animatorSet.start();
        }else{
            // Ending the animators and posting a redraw lets onDraw, which now draws nothing,
            // clear the gauge.
            animatorSet.end();
            postInvalidate();
        }
    }

}
