/*
 * Shows a full-window, non-cancelable time picker with cyclic hour (0–23) and minute (00–59)
 * wheels between two single-blank wheels. A caller constructs it with a BespokeTimeListener,
 * optionally calls setTime, then shows it. Tapping OK runs BespokeTimeOkListener, which reads this
 * dialog's package-visible wheels, index and listener, reports them, then dismisses.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.soltavan.ikohsnetbot.R;

import java.util.ArrayList;
import java.util.Locale;

public class BespokeTimeDialog extends Dialog {
    /**
     * Package-private because BespokeTimeOkListener reads their current positions on OK.
     */
    WheelView hourWheel, minuteWheel;
    private WheelView leftWheel, rightWheel;

    private ArrayList<String> hourItems = new ArrayList<String>(),
            minuteItems = new ArrayList<String>(), sideItems = new ArrayList<String>();

    final BespokeTimeListener listener;
    /**
     * Pass-through value handed back unchanged in onTimeSelected. It is 0 unless setTime was
     * called.
     */
    int selectedValue;

    public interface BespokeTimeListener{
        /**
         * Positions are zero-based and equal the displayed values: hourIndex 7 is "7" and
         * minuteIndex 30 is "30".
         */
        void onTimeSelected(int index, int hourIndex, int minuteIndex);
    }

    public BespokeTimeDialog(Context context, BespokeTimeListener listener){
        super(context, R.style.BtmDialogStyle);
        this.listener = listener;
        // Not cancelable by back or outside taps, so the OK path is the only shown way to close
        // it, and closing always reports a time.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(createContentView());
        // The window fills the screen in both directions, with gravity at the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private View createContentView(){
        View v = View.inflate(getContext(), R.layout.dialog_bespoke_time, null);
        hourWheel = v.findViewById(R.id.bespoke_wheel_HH);
        minuteWheel = v.findViewById(R.id.bespoke_wheel_mm);
        leftWheel = v.findViewById(R.id.bespoke_wheel_left);
        rightWheel = v.findViewById(R.id.bespoke_wheel_right);
        // Hours are unpadded ("0" to "23") while minutes are zero-padded ("00" to "59").
        for (int i = 0; i < 24; i++) { //小时数据
            hourItems.add(String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) { //分钟数据
            minuteItems.add(String.format(Locale.getDefault(), "%02d", i));
        }
        // Both side wheels share this one-item list of an empty string, so they show a single
        // blank row.
        sideItems.add("");
        hourWheel.setAdapter(new ArrayWheelAdapter<>(hourItems));
        minuteWheel.setAdapter(new ArrayWheelAdapter<>(minuteItems));
        leftWheel.setAdapter(new ArrayWheelAdapter<>(sideItems));
        rightWheel.setAdapter(new ArrayWheelAdapter<>(sideItems));
        hourWheel.setTextSize(20);
        minuteWheel.setTextSize(20);
        leftWheel.setTextSize(20);
        rightWheel.setTextSize(20);
        hourWheel.setCyclic(true);
        minuteWheel.setCyclic(true);
        hourWheel.setCurrentItem(0);
        minuteWheel.setCurrentItem(0);
        // OK reports the current wheel positions and then closes the dialog.
        v.findViewById(R.id.bespoke_ok).setOnClickListener(new BespokeTimeOkListener(this));
        return v;
    }

    /**
     * Stores index only for the callback and moves both wheels to the given positions.
     */
    public void setTime(int index, int hourIndex, int minuteIndex){
        selectedValue = index;
        hourWheel.setCurrentItem(hourIndex);
        minuteWheel.setCurrentItem(minuteIndex);
    }




}
