package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served): wheel items taken from
 * a list. An index outside the list gives an empty string.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<Object> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
