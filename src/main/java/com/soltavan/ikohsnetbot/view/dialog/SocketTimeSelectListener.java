/*
 * Converts a wheel index into its string from the given list and passes both to the dialog's
 * listener; with no listener, nothing happens.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.List;

class SocketTimeSelectListener implements OnItemSelectedListener {
	final List times;
	final SocketCountDownDialog dialog;
	SocketTimeSelectListener(SocketCountDownDialog dialog, List times) {
		this.dialog = dialog;
		this.times = times;
	}

	@Override
	public void onItemSelected(int index) {
		if (dialog.listener != null) {
			dialog.listener.onTimeSelected((String)times.get(index), index);
		}
	}
}
