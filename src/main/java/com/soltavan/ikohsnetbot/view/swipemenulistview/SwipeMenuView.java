/*
 * Builds a horizontal strip of text buttons from a SwipeMenu's items and sends their clicks back
 * to the owning SwipeMenuLayout. Each button's view id is its item index, so onClick can pass that
 * index straight to owner.onMenuItemClick. The constructor adds every item and sums the strip's
 * width as it goes, so getMenuWidth is fixed once construction ends.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of menu buttons that slides in from the right edge of a swiped row.
 */
class SwipeMenuView extends LinearLayout implements View.OnClickListener {
    private final SwipeMenu menu;
    private final SwipeMenuLayout owner;
    private int menuWidth;

    SwipeMenuView(SwipeMenu menu, SwipeMenuLayout owner) {
        super(menu.getContext());
        this.menu = menu;
        this.owner = owner;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, int index) {
        Context context = getContext();
        TextView button = new TextView(context);
        // The index doubles as the view id, so onClick can tell which item was tapped without a
        // lookup table.
        button.setId(index);
        button.setGravity(Gravity.CENTER);
        button.setText(item.getTitle());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        button.setTextColor(item.getTitleColor());
        button.setSingleLine(true);
        // An item with no background keeps the TextView's default one.
        if (item.getBackground() != null) {
            button.setBackground(item.getBackground());
        }
        button.setOnClickListener(this);
        addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        // Widths add up in item order; for example, items of 120 and 90 give a menu width of 210.
        menuWidth += item.getWidth();
    }

    /**
     * Sum of the button widths: how far the row content moves when the menu is fully open.
     */
    int getMenuWidth() {
        return menuWidth;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    @Override
    public void onClick(View v) {
        // Buttons only react while the menu is fully open.
        if (owner.isOpen()) {
            owner.onMenuItemClick(v.getId());
        }
    }
}
