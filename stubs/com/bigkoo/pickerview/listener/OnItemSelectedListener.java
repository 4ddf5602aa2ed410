package com.bigkoo.pickerview.listener;

/**
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served): told the index of the
 * item a WheelView settles on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
