/*
 * Animation listener that sets ConnectStateView to GONE once the animation ends, so the view stops
 * taking space; start and repeat are ignored.
 */
package com.soltavan.ikohsnetbot.view;

import android.view.View;
import android.view.animation.Animation;

class ConnectStateFadeOutListener implements Animation.AnimationListener {
    final ConnectStateView connectStateView;

    ConnectStateFadeOutListener(ConnectStateView view) {
        this.connectStateView = view;
    }

    public void onAnimationEnd(Animation animation) {
        connectStateView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
