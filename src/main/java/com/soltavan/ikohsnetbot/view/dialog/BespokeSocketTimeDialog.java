/*
 * Shows a bottom-anchored picker with cyclic hour (0–23) and minute (00–59) wheels between two
 * single-blank wheels, and reports the chosen time to a BespokeSocketTimeListener. A caller builds
 * it with the listener, calls setTime to store a pass-through index and preselect both wheels,
 * then shows it. The hour and minute wheels, the stored index and the listener are package-visible
 * so the click listener on the confirm view can read them.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.soltavan.ikohsnetbot.R;

import java.util.ArrayList;
import java.util.Locale;

public class BespokeSocketTimeDialog extends Dialog {
    /**
     * Package-private so a click listener in the same package can read the wheel positions when
     * the user confirms.
     */
    WheelView hourWheel, minuteWheel;
    private WheelView leftWheel, rightWheel;
    private TextView confirmTimeView;

    private ArrayList<String> hourItems = new ArrayList<String>(),
            minuteItems = new ArrayList<String>(), sideItems = new ArrayList<String>();

    /**
     * Final and set once in the constructor. It receives the stored index and both wheel
     * positions.
     */
    final BespokeSocketTimeListener listener;
    /**
     * Pass-through value from setTime to the callback. It stays 0 if setTime is never called.
     */
    int selectedValue;

    public interface BespokeSocketTimeListener{
        /**
         * Hour and minute arguments are zero-based item positions. Hour item i reads "i" and
         * minute item i reads i padded to two digits, so a position equals the value shown:
         * minuteIndex 5 shows "05".
         */
        void onTimeSelected(int index, int hourIndex, int minuteIndex);
    }

    public BespokeSocketTimeDialog(Context context, BespokeSocketTimeListener listener){
        super(context, R.style.BtmDialogStyle);
        this.listener = listener;
        // Back presses and outside taps do not close the dialog, so it only closes through the
        // confirm view's handler.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(createContentView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private View createContentView(){
        View v = View.inflate(getContext(), R.layout.dialog_bespoke_socket_time, null);
        hourWheel = v.findViewById(R.id.bespoke_wheel_HH);
        minuteWheel = v.findViewById(R.id.bespoke_wheel_mm);
        leftWheel = v.findViewById(R.id.bespoke_wheel_left);
        rightWheel = v.findViewById(R.id.bespoke_wheel_right);
        confirmTimeView = v.findViewById(R.id.confirm_start_time);
        for (int i = 0; i < 24; i++) { //小时数据
            hourItems.add(String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) { //分钟数据
            minuteItems.add(String.format(Locale.getDefault(), "%02d", i));
        }
        // The side wheels get a one-element list holding an empty string, so each renders a single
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
        // Cyclic wheels wrap on scrolling, so 23 is followed by 0 and 59 by 00.
        hourWheel.setCyclic(true);
        minuteWheel.setCyclic(true);
        hourWheel.setCurrentItem(0);
        minuteWheel.setCurrentItem(0);
        confirmTimeView.setOnClickListener(new PickerConfirmClickListener(this));
        return v;
    }

    /**
     * The wheels exist from construction, so this can be called before or after show. The index is
     * only stored; the wheels move to the given positions.
     */
    public void setTime(int index, int hourIndex, int minuteIndex){
        selectedValue = index;
        hourWheel.setCurrentItem(hourIndex);
        minuteWheel.setCurrentItem(minuteIndex);
    }




}
