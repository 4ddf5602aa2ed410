/*
 * Draws each day row for DayPickerDialog, shows the check image when the row's 1-based value is in
 * the picker's selectedDays, and attaches a DayToggleClickListener that edits that same list.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.ListAdapter2;

import com.soltavan.ikohsnetbot.R;

import java.util.List;

class BespokeDayAdapter extends ListAdapter2<String> {
	final DayPickerDialog dayPicker;

	BespokeDayAdapter(DayPickerDialog dayPicker, Context context, List list, int layoutId) {
		super(context, list, layoutId);
		this.dayPicker = dayPicker;
	}

	@Override
	public void bindItem(int position, View convertView, String item) {
		setText(convertView, R.id.bespoke_txt_select, item);
		final ImageView checkView = (ImageView)findView(convertView, R.id.bespoke_img_select);
		// Row position 0 maps to day value 1, so row 3 is checked only when 4 is in the list.
		checkView.setVisibility(dayPicker.selectedDays.contains(position + 1) ? View.VISIBLE : View.INVISIBLE);
		convertView.setOnClickListener(new DayToggleClickListener(this, position, checkView));
	}
}
