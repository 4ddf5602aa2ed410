package com.soltavan.ikohsnetbot.view;

import android.view.View;
import android.view.animation.Animation;

class BottomToastAnimationListener implements Animation.AnimationListener {
    final BottomToastView toastView;

    BottomToastAnimationListener(BottomToastView view) {
        this.toastView = view;
    }

    /**
     * Clears the showing flag only once the hide animation ends, so the view stays up until then.
     */
    public void onAnimationEnd(Animation animation) {
        toastView.isShowing = false;
        toastView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
