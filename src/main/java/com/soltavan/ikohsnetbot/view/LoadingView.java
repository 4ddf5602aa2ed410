/*
 * Shows a refresh drawable as its background and spins it endlessly about its own centre, one full
 * turn per second, from the moment any constructor runs. The animation is cleared when the view is
 * detached from its window.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.soltavan.ikohsnetbot.R;

public class LoadingView extends View {
    public LoadingView(Context context) {
        super(context);
        startRotation();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startRotation();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startRotation();
    }

    /**
     * 旋转控件
     */
    private void startRotation() {
        setBackgroundResource(R.drawable.img_load_reflush);

        // Pivot values of 0.5 relative to self put the rotation centre at the middle of the view.
        RotateAnimation rotate =
                new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        // An infinite repeat count means the rotation only stops through clearAnimation.
        rotate.setRepeatCount(Animation.INFINITE);
        startAnimation(rotate);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animation once the view is off screen.
        clearAnimation();
    }
}
