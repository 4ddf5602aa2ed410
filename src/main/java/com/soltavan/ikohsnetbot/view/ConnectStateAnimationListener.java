/*
 * Animation listener that sets ConnectStateView.visible when the animation starts; the end and
 * repeat callbacks do nothing.
 */
package com.soltavan.ikohsnetbot.view;

import android.view.animation.Animation;

class ConnectStateAnimationListener implements Animation.AnimationListener {
    final ConnectStateView connectStateView;

    ConnectStateAnimationListener(ConnectStateView view) {
        this.connectStateView = view;
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        connectStateView.visible = true;
    }
}
