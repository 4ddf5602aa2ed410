/*
 * Full-screen repeat picker with five rows: the first four map to preset day sets and the last
 * opens DayPickerDialog. The chosen days sit in selectedDays and the checked row in selectedMode,
 * which RepeatOptionAdapter reads when it draws. OK reports the days with selectionType. The
 * custom path hides this dialog, shows the picker, and resumes through the DayPickerListener
 * callbacks.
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

public class RepeatDialog extends Dialog implements ListAdapter2.OnItemClickListener<String>, DayPickerDialog.DayPickerListener {
	final List<Integer> selectedDays = new ArrayList<>();
	final RepeatSelectListener listener;
	/**
	 * Index of the checked row, or -1 for none; updateSelectedMode derives it from the days, and a
	 * row click sets it directly.
	 */
	int selectedMode = -1;
	/**
	 * 1 only for the first row, 2 otherwise; updateSelectedMode lets 1 override the day list.
	 */
	int selectionType;
	private final DayPickerDialog dayPicker;
	private final ListAdapter2<String> optionAdapter;

	public RepeatDialog(Context context, RepeatSelectListener listener, List<Integer> selectedDays, int selectionType) {
		super(context, R.style.BtmDialogStyle);
		this.listener = listener;
		this.selectionType = selectionType;
		this.selectedDays.addAll(selectedDays);
		this.updateSelectedMode();
		List<String> options = Arrays.asList(context.getString(R.string.bespoke_once),
				context.getResources().getStringArray(R.array.bespokeAdd_day)[0],
				context.getString(R.string.bespoke_workday),
				context.getString(R.string.bespoke_freeday), context.getString(R.string.bespoke_custom));
		optionAdapter = new RepeatOptionAdapter(this, context, options, R.layout.item_dialog_bespoke, this);
		dayPicker = new DayPickerDialog(context, this);

		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(createContentView());
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.RIGHT | Gravity.BOTTOM);
	}

	@Override
	public void onDaysCanceled(List<Integer> days) {
		updateSelectedMode();
		optionAdapter.notifyDataSetChanged();
		if (!isShowing()) {
			show();
		}
	}

	private View createContentView() {
		View view = View.inflate(getContext(), R.layout.dialog_bespoke_repeat, null);
		ListView listView = (ListView) view.findViewById(R.id.bespoke_listView);
		view.findViewById(R.id.bespoke_ok).setOnClickListener(new RepeatOkClickListener(this));
		listView.setAdapter(optionAdapter);
		return view;
	}

	@Override
	public void onItemClick(int position, String item, View view) {
		// Defaults to 2 so only row 0 gives type 1. Rows 0 and 1 fill the same seven days and
		// differ only by this type.
		selectionType = 2;
		selectedMode = position;
		switch (position) {
			case 0:
				selectionType = 1;
				selectedDays.clear();
				selectedDays.addAll(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
				break;
			case 1:
				selectedDays.clear();
				selectedDays.addAll(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
				break;
			case 2:
				selectedDays.clear();
				selectedDays.addAll(Arrays.asList(2, 3, 4, 5, 6));
				break;
			case 3:
				selectedDays.clear();
				selectedDays.addAll(Arrays.asList(1, 7));
				break;
			case 4:
				// The picker copies the current days; selectedDays stays as it is until
				// onDaysConfirmed replaces it.
				dayPicker.setSelectedDays(selectedDays);
				if (!dayPicker.isShowing()) {
					dayPicker.show();
				}
				dismiss();
				break;
		}
		optionAdapter.notifyDataSetChanged();
	}

	private void updateSelectedMode() {
		// Examples with type 2: [2,3,4,5,6] gives 2, [1,7] gives 3, [1,3] gives 4, and an empty
		// list gives -1. With type 1 the result is 0 whatever the days are.
		if (1 == selectionType) {
			selectedMode = 0;
		} else if (selectedDays.size() == 7) {
			selectedMode = 1;
		} else if (selectedDays.size() == 5 && !selectedDays.contains(1) && !selectedDays.contains(7)) {
			selectedMode = 2;
		} else if (selectedDays.size() == 2 && selectedDays.contains(1) && selectedDays.contains(7)) {
			selectedMode = 3;
		} else if (!selectedDays.isEmpty()) {
			selectedMode = 4;
		} else {
			selectedMode = -1;
		}
	}

	@Override
	public void onDaysConfirmed(List<Integer> list) {
		// Confirmed days replace the local list and are reported at once with the current type, so
		// no OK press is needed here.
		selectedDays.clear();
		selectedDays.addAll(list);
		updateSelectedMode();
		optionAdapter.notifyDataSetChanged();
		listener.onRepeatSelected(list, selectionType);
		dismiss();
	}

	public interface RepeatSelectListener {
		void onRepeatSelected(List<Integer> list, int type);
	}
}
