/*
 * Full-screen list of day rows whose checked state lives in selectedDays, a list of 1-based row
 * values shared with BespokeDayAdapter and the click listeners. setSelectedDays copies in a
 * caller's list and redraws. The OK and back buttons pass that same list to onDaysConfirmed or
 * onDaysCanceled.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import app.adapter.ListAdapter2;

import com.soltavan.ikohsnetbot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DayPickerDialog extends Dialog {
	/**
	 * The listener receives this list itself, not a copy, so later toggles also change any
	 * reference the caller keeps.
	 */
	final List<Integer> selectedDays = new ArrayList<>();
	final DayPickerListener listener;
	private final ListAdapter2<String> dayAdapter;

	public DayPickerDialog(Context context, DayPickerListener listener) {
		super(context, R.style.BtmDialogStyle);
		this.listener = listener;
		String[] dayArray = context.getResources().getStringArray(R.array.bespoke_show_day);
		List<String> days = new ArrayList<>(Arrays.asList(dayArray));
		// move the entry at index 6 to the front of the list
		days.add(0, days.remove(6));
		dayAdapter = new BespokeDayAdapter(this, context, days, R.layout.item_dialog_bespoke);

		// Neither the back key nor an outside touch closes it; the user leaves through the OK or
		// back buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(createContentView());
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.RIGHT | Gravity.BOTTOM);
	}

	public void setSelectedDays(List<Integer> selectedDays) {
		// Copies the argument rather than keeping it, so toggles here do not edit RepeatDialog's
		// own list.
		this.selectedDays.clear();
		this.selectedDays.addAll(selectedDays);
		dayAdapter.notifyDataSetChanged();
	}

	private View createContentView() {
		View view = View.inflate(getContext(), R.layout.dialog_bespoke_day, null);
		ListView listView = (ListView) view.findViewById(R.id.bespoke_listView);
		view.findViewById(R.id.bespoke_ok).setOnClickListener(new DayPickerOkClickListener(this));
		view.findViewById(R.id.bespoke_back).setOnClickListener(new DayPickerBackClickListener(this));
		listView.setAdapter(dayAdapter);

		return view;
	}

	public interface DayPickerListener {
		void onDaysConfirmed(List<Integer> list);

		void onDaysCanceled(List<Integer> list);
	}
}
