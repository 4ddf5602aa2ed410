/*
 * On each long press, starts the button's LongPressRunnable on a new thread and reports the event
 * as consumed.
 */
package com.soltavan.ikohsnetbot.activity.simple.gyro;

import android.view.View;

class LongClickListener implements View.OnLongClickListener {

	final LongClickButton button;

	LongClickListener(LongClickButton button) {
		this.button = button;
	}

	@Override
	public boolean onLongClick(View v) {
		new Thread(button.new LongPressRunnable()).start();
		return true;
	}

}
