/*
 * Adds or removes one row's day value (position + 1) in the picker's selectedDays, then shows or
 * hides that row's check image to match.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.view.View;
import android.widget.ImageView;

class DayToggleClickListener implements View.OnClickListener {
	final BespokeDayAdapter adapter;
	final int position;
	final ImageView checkView;
	DayToggleClickListener(BespokeDayAdapter adapter, int position, ImageView checkView) {
		this.adapter = adapter;
		this.position = position;
		this.checkView = checkView;
	}

	@Override
	public void onClick(View v) {
		if (adapter.dayPicker.selectedDays.contains(position + 1)) {
			// Integer.valueOf makes this remove the value; remove(int) would drop the element at
			// index position + 1 instead.
			adapter.dayPicker.selectedDays.remove(Integer.valueOf(position + 1));
		} else {
			adapter.dayPicker.selectedDays.add(position + 1);
		}

		checkView.setVisibility(adapter.dayPicker.selectedDays.contains(position + 1) ? View.VISIBLE : View.INVISIBLE);
	}
}
