package com.soltavan.ikohsnetbot.activity.simple.gyro;

import android.view.animation.Interpolator;

/**
 * Interpolates more quickly at the begin and more slowly at the end.
 */
final class EaseOutQuintInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		// This computes 1 + (t - 1)^5: t = 0 gives 0, t = 0.5 gives 0.96875, and t = 1 gives 1.
		input -= 1;
		return 1 + input * input * input * input * input;
	}
}
