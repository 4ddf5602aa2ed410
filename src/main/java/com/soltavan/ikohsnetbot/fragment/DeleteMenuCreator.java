/*
 * Builds the single swipe-menu button for NewsFragment list rows. It is a delete item with a fixed
 * coloured background, a white title of size 18 taken from R.string.del, and a 68dp width.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.swipemenulistview.MenuCreator;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenu;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuItem;

import app.util.CommonUtils;

class DeleteMenuCreator implements MenuCreator {
    final NewsFragment fragment;

    DeleteMenuCreator(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.context);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x72, 0x52)));
        // The width is given in dp and converted to pixels for the fragment's context, so the
        // button keeps its physical size across screen densities.
        deleteItem.setWidth(CommonUtils.dp2px(fragment.context, 68.0F));
        deleteItem.setTitle(R.string.del);
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
