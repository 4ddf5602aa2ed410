/*
 * Clears a view's animation when it ends, so slideIn and slideOut leave no finished animation
 * attached.
 */
package com.soltavan.ikohsnetbot.rtc.util;

import android.view.View;
import android.view.animation.Animation;

class ClearAnimationListener extends ViewAnimator.AnimationListenerAdapter {
    final ViewAnimator viewAnimator;
    final View view;


    ClearAnimationListener(ViewAnimator viewAnimator, View view) {
        // The qualified super call supplies the enclosing ViewAnimator that the inner adapter
        // class requires.
        viewAnimator.super();
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Remove animation
        view.setAnimation(null);
    }
}
