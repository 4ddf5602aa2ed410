/*
 * Animates a main view and its optional children in or out with a 500 ms slide and fade, through a
 * lazily created singleton. Each call builds a fresh AnimationSet per view, attaches a
 * ClearAnimationListener that detaches the set when it ends, and sets the target visibility at
 * once. Null children are dropped before their stagger positions are counted.
 */
package com.soltavan.ikohsnetbot.rtc.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private static ViewAnimator instance;

    private ViewAnimator() {
    }

    public static ViewAnimator getInstance() {
        if (instance == null) {
            synchronized (ViewAnimator.class) {
                if (instance == null) {
                    instance = new ViewAnimator();
                }
            }
        }
        return instance;
    }

    public void slideIn(View img, int height, int marginTopMain, View... children) {
        // The main view drops from -height to its place while fading in, and the children rise
        // from marginTopMain.
        animateView(img, View.VISIBLE, -height, 0f, 0f, 1, 0);
        List<View> animateViews = new ArrayList<View>();
        for (int i = 0; i < children.length; i++) {
            if (children[i] != null) {
                animateViews.add(children[i]);
            }
        }
        for (int idx = 0; idx < animateViews.size(); idx++) {
            // The stagger counts only non-null children: for children (a, null, b), a starts at 0
            // ms and b at 30 ms.
            int delay = idx * 30;
            animateView(animateViews.get(idx), View.VISIBLE, marginTopMain, 0f, 0f, 1, delay);
        }
    }

    public void slideOut(View img, int height, int marginTopMain, View... children) {
        // The reverse of slideIn: the main view moves up by height and fades out while the
        // children move down by marginTopMain. Every delay is 0, so all start together.
        animateView(img, View.GONE, 0, -height, 1, 0, 0);
        List<View> animateViews = new ArrayList<View>();
        for (int i = 0; i < children.length; i++) {
            if (children[i] != null) {
                animateViews.add(children[i]);
            }
        }
        for (int idx = 0; idx < animateViews.size(); idx++) {
            int delay = idx * 0;
            animateView(animateViews.get(idx), View.GONE, 0, marginTopMain, 1, 0, delay);
        }
    }

    private void animateView(View view, int toVisibility, float fromYDelta, float toYDelta, float fromAlpha, float toAlpha, long delay) {
        // Passing true makes both child animations use the set's decelerate interpolator.
        AnimationSet set = new AnimationSet(true);
        set.setStartOffset(delay);
        set.setInterpolator(new DecelerateInterpolator());

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(500);
        set.addAnimation(alphaAnimation);

        set.setAnimationListener(new ClearAnimationListener(this, view));
        view.setAnimation(set);
        view.setVisibility(toVisibility);
    }

    /**
     * Empty callbacks, so subclasses override only the ones they need. This is an inner class, so
     * each instance needs an enclosing ViewAnimator.
     */
    class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

}
