/*
 * Sends an empty message to the stepper's layoutHandler for work on that handler's thread.
 */
package com.soltavan.ikohsnetbot.view.slide;

class StepperRunnable implements Runnable {

	final SnappingStepper stepper;

	StepperRunnable(SnappingStepper stepper) {
		this.stepper = stepper;
	}

	public void run() {
		stepper.layoutHandler.sendEmptyMessage(0);
	}

}
