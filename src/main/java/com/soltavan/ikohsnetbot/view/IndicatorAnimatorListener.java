/*
 * Copies an integer animator's value into IndicatorView.step and redraws only when the value
 * changes, so repeated values cause no invalidate.
 */
package com.soltavan.ikohsnetbot.view;

import android.animation.ValueAnimator;

class IndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final IndicatorView indicatorView;

    IndicatorAnimatorListener(IndicatorView view) {
        this.indicatorView = view;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        int value = ((Integer) animator.getAnimatedValue()).intValue();
        if (value != indicatorView.step) {
            indicatorView.step = value;
            indicatorView.invalidate();
        }

    }
}
