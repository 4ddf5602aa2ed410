/*
 * Copies each animated value of the marker's pulse animator into MarkerView.pulseRadius and
 * invalidates the view so the halo redraws.
 */
package com.yg.mapfactory.view;

import android.animation.ValueAnimator;

class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MarkerView markerView;

    PulseUpdateListener(MarkerView markerView) {
        this.markerView = markerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        markerView.pulseRadius = (float) animation.getAnimatedValue();
        markerView.invalidate();
    }
}
