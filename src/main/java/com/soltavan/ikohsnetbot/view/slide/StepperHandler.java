package com.soltavan.ikohsnetbot.view.slide;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread whose looper was current when built, so sizes are read there.
 */
class StepperHandler extends Handler {

	final SnappingStepper stepper;

	StepperHandler(SnappingStepper stepper) {
		super();
		this.stepper = stepper;
	}

	public void handleMessage(Message msg) {

		// recompute the sliding range once the layout has been measured
		stepper.maxSlideDistance = stepper.getWidth() - stepper.sliderView.getWidth();

		// Replays the current value against the new range.
		stepper.refreshPosition(stepper.value);
	}

}
