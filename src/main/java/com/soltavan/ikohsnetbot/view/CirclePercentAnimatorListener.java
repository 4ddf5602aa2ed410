/*
 * Animator callback that moves percent toward targetPercent by the animated fraction of the
 * remaining gap, then refreshes the text and redraws.
 */
package com.soltavan.ikohsnetbot.view;

import android.animation.ValueAnimator;

class CirclePercentAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CirclePercentView circleView;

    CirclePercentAnimatorListener(CirclePercentView view) {
        this.circleView = view;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // Example: percent 20, target 80 and value 0.5 give step 30 and percent 50; steps below 1,
        // including negative ones, are ignored.
        int step = Math.round(value * (circleView.targetPercent - circleView.percent));
        if (step >= 1) {
            CirclePercentView view = circleView;
            view.percent = (step + view.percent);
            circleView.updateText();
            circleView.invalidate();
        }
    }
}
