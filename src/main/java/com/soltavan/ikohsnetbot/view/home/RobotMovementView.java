/*
 * Lays out one robot slot and gives it a looping idle motion and a press effect. createAnimation
 * combines two scale pulses that run out of step with an orbit into one set, which the
 * constructors build once and every start reuses. setRunning starts or cancels that set only when
 * the requested state changes. While a finger is down, the touch handler shrinks the whole drawing
 * to 90% through the scale that draw reads.
 */
package com.soltavan.ikohsnetbot.view.home;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import app.util.CommonUtils;

public class RobotMovementView extends RelativeLayout {

    /**
     * Drawing scale about the view centre; 1 draws unchanged, and onTouchEvent sets 0.9 while
     * pressed.
     */
    private float scale = 1;

    private Animation animation;

    public boolean running = false;

    public RobotMovementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation(context);
    }

    public RobotMovementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation(context);
    }

    private Animation createAnimation(Context context){
        // Passing false lets each child keep its own interpolator, which the orbit needs for
        // ProgressInterpolator.
        AnimationSet animationSet = new AnimationSet(false);

        Animation scaleWidthAnimation = null;
        Animation scaleHeightAnimation = null;
        // API 24 and newer pulse inward to 96%; older levels pulse outward to 105%, both about the
        // view centre.
        if(Build.VERSION.SDK_INT>=24) {
            scaleWidthAnimation = new ScaleAnimation(1f, 0.96f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleHeightAnimation = new ScaleAnimation(1f, 1f, 1f, 0.96f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }else{
            scaleWidthAnimation = new ScaleAnimation(1f, 1.05f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleHeightAnimation = new ScaleAnimation(1f, 1f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleWidthAnimation.setDuration(500);
        scaleWidthAnimation.setFillAfter(false);
        scaleWidthAnimation.setRepeatMode(Animation.REVERSE);
        scaleWidthAnimation.setRepeatCount(Animation.INFINITE);
        scaleWidthAnimation.setInterpolator(new LinearInterpolator());

        // A 750 ms height pulse against the 500 ms width pulse keeps the two axes out of step, so
        // the outline wobbles instead of scaling evenly.
        scaleHeightAnimation.setDuration(750);
        scaleHeightAnimation.setFillAfter(false);
        scaleHeightAnimation.setRepeatMode(Animation.REVERSE);
        scaleHeightAnimation.setRepeatCount(Animation.INFINITE);
        scaleHeightAnimation.setInterpolator(new LinearInterpolator());

        // The 2 dp radius is only a starting value; OrbitAnimation.initialize replaces it with
        // width/200.
        Animation orbitAnimation = new OrbitAnimation(CommonUtils.dp2px(context, 2));
        orbitAnimation.setDuration(1250);
        orbitAnimation.setFillAfter(false);
        orbitAnimation.setRepeatMode(Animation.RESTART);
        orbitAnimation.setRepeatCount(Animation.INFINITE);
        orbitAnimation.setInterpolator(new ProgressInterpolator());

        animationSet.addAnimation(scaleWidthAnimation);
        animationSet.addAnimation(scaleHeightAnimation);
        animationSet.addAnimation(orbitAnimation);

        return animationSet;
    }

    private void initAnimation(Context context){
        animation = createAnimation(context);
    }


    @Override
    public void draw(Canvas canvas) {
        if(scale!=1){
            // Translate, scale, translate keeps the centre fixed: with width 200 and scale 0.9, x
            // = 0 maps to 100 + 0.9 × (0 − 100) = 10.
            canvas.translate(getWidth()/2,getHeight()/2);
            canvas.scale(scale, scale);
            canvas.translate(-getWidth()/2,-getHeight()/2);
        }
        super.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                scale=0.9f;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scale=1;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setRunning(boolean run){
        // Returning early on an unchanged state keeps a running animation from being restarted
        // from its first frame.
        if(running==run)return;
        running=run;
        if(running){
            clearAnimation();
            startAnimation(animation);
        }else{
            animation.cancel();
            clearAnimation();
        }
    }

}
