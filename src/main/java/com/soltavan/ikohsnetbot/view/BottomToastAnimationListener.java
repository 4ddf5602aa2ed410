package com.soltavan.ikohsnetbot.view;

import android.view.View;
import android.view.animation.Animation;

class BottomToastAnimationListener implements Animation.AnimationListener {
    final BottomToastView toastView;

    BottomToastAnimationListener(BottomToastView view) {
        this.toastView = view;
    }

    /**
     * Hides the view when the hide animation ends. hide() has already cleared the showing flag; a
     * showMessage during the animation replaces it and detaches this listener.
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
