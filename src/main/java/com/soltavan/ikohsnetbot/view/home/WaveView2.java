/*
 * Draws the same round rippling gauge as WaveView, but always at 60% and in one colour pair.
 * setData only decides whether to show the fill at all, using the same checks as WaveView.
 * setRunning starts or ends the shift and amplitude animators, and onDraw clips with
 * WavePathDrawer before filling the circle.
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

public class WaveView2 extends View {
    /**
     * −1 hides the gauge; any shown level is 0.6.
     */
    private float fillLevel=-1;
    private float shift;
    private float amplitude;
    public boolean running=false;

    private AnimatorSet animatorSet = new AnimatorSet();
    WavePathDrawer renderer = new WavePathDrawer();

    private int[] fullColors = {Color.argb(76, 255, 143, 69), Color.argb(76, 254, 228, 201)};

    private int[] goodColors = {Color.argb(76, 90, 255, 226), Color.argb(76, 226, 255, 226)};

    private int[] lowColors = {Color.argb(153, 255, 89, 67), Color.argb(204, 254, 205, 195)};

    private Paint wavePaint=new Paint();

    private Path clipPath=new Path();

    public WaveView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    private Paint basePaint=new Paint();

    private void initAnimators() {
        basePaint.setAntiAlias(true);
        List<Animator> animatorList = new ArrayList<>();

        // setShift and setAmplitude are reached through these property names.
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
        // The clip set by renderer.draw confines the circle fill to the area below the wave.
        if(running && fillLevel!=-1){
            renderer.draw(canvas, fillLevel, shift, this);
            canvas.drawCircle((float) getWidth() / 2,(float)getHeight()/2,(float)getWidth()/2,wavePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        wavePaint.setAntiAlias(true);

        // Every resize installs the full-height gradient, which replaces the level-based one from
        // setData until setData runs again.
        LinearGradient gradient = new LinearGradient(0, 0, 0, getHeight(), fullColors, null, Shader.TileMode.CLAMP);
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
        // A null robotInfo makes isCamera false, so the || short-circuits before robotInfo is
        // dereferenced.
        if (!isCamera || RobotUtils.isOffline(robotInfo.getContact()) || robotInfo.getBigAvatar() == null || robotStatus == null ||  robotStatus.getRobotPower() <= 0) {
            fillLevel = -1;
            animatorSet.end();
            postInvalidate();
        } else {
            // fixed fill level regardless of the reported power
            int power = 60;

            fillLevel = power / 100f;

            int[] color = fullColors;
            // With height 100 the gradient spans y = 100 − 60 − 4 = 36 to 100, starting one wave
            // depth above the 60% line.
            LinearGradient gradient = new LinearGradient(0, getHeight() - getHeight() * fillLevel-getHeight()/25, 0, getHeight(), color, null, Shader.TileMode.CLAMP);
            wavePaint.setShader(gradient);

            // Starts only if already running; otherwise setRunning(true) starts the animators once
            // a level is set.
            if (!animatorSet.isStarted() && running) {
                animatorSet.start();
            }

        }
    }

    public void setRunning(boolean run){
        if(running==run)return;
        running=run;
        // Without a level there is nothing to animate, so the animators are ended and a redraw
        // clears the view.
        if(running && fillLevel!=-1) {
            animatorSet.start();
        }else{
            animatorSet.end();
            postInvalidate();
        }
    }

}
