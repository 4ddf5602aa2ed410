/*
 * Builds the swipe menu for schedule rows: one delete item with a coloured background, 68dp wide,
 * with a white title at size 18.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import app.util.CommonUtils;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.swipemenulistview.MenuCreator;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenu;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuItem;

class DeviceBespokeSwipeMenuCreator implements MenuCreator {
    final DeviceBespokeActivity deviceActivity;

    DeviceBespokeSwipeMenuCreator(DeviceBespokeActivity activity) {
        this.deviceActivity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The owning activity's context creates the item and converts the width from dp to pixels.
        SwipeMenuItem deleteMenu = new SwipeMenuItem(deviceActivity.activity);
        deleteMenu.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x72, 0x52)));
        deleteMenu.setWidth(CommonUtils.dp2px(deviceActivity.activity, 68));
        deleteMenu.setTitle(R.string.del);
        deleteMenu.setTitleSize(18);
        deleteMenu.setTitleColor(Color.WHITE);
        // Only this one item is added, so its menu index is 0.
        menu.addMenuItem(deleteMenu);
    }
}
