/*
 * Bottom sheet with one cyclic wheel of socket_times entries. Each selection is forwarded with its
 * text and index to the TimeSelectListener. The start-time text, the socket toggle text and the
 * loading indicator are exposed through getters so that the caller can fill them in after
 * construction.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.IndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocketCountDownDialog extends Dialog {
	final TimeSelectListener listener;
	private WheelView hourWheel;
	private TextView startTimeView;
	private TextView socketToggleView;
	private IndicatorView loadingView;
	/**
	 * Backing list of the wheel adapter, filled once in createContentView.
	 */
	private ArrayList<String> timeOptions = new ArrayList<>();

	public SocketCountDownDialog(Context context, TimeSelectListener listener) {
		super(context, R.style.BtmDialogStyle);
		this.listener = listener;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// The listener is assigned before this call, so it is already set when the wheel's
		// selection listener is built; all views exist once the constructor returns.
		setContentView(createContentView());
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	private View createContentView() {
		View view = View.inflate(getContext(), R.layout.dialog_socket_count_down, null);
		hourWheel = (WheelView) view.findViewById(R.id.bespoke_wheel_HH);
		startTimeView = (TextView) view.findViewById(R.id.start_time);
		socketToggleView = (TextView) view.findViewById(R.id.open_or_close_socket);
		loadingView = (IndicatorView) view.findViewById(R.id.loading_iv);
		List<String> timeList = Arrays.asList(getContext().getResources().getStringArray(R.array.socket_times));
		timeOptions.addAll(timeList);

		hourWheel.setAdapter(new ArrayWheelAdapter<>(timeOptions));
		hourWheel.setTextSize(20f);
		hourWheel.setCyclic(true);
		hourWheel.setCurrentItem(0);
		// The listener looks up timeList, which holds the same entries in the same order as the
		// adapter's list, so index 2 reports the third array entry.
		hourWheel.setOnItemSelectedListener(new SocketTimeSelectListener(this, timeList));
		return view;
	}

	public TextView getSocketToggleView() {
		return socketToggleView;
	}

	public TextView getStartTimeView() {
		return startTimeView;
	}

	public IndicatorView getLoadingView() {
		return loadingView;
	}

	public interface TimeSelectListener {
		void onTimeSelected(String time, int methodId);
	}
}
