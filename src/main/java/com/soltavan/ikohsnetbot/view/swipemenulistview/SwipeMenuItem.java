/*
 * Holds the settings for one menu button; they are read when the menu's views are built.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu. Width is in pixels, title size in sp.
 */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    /**
     * Defaults are a white 16 sp title, no background and zero width until set.
     */
    private int titleSize = 16;
    private int titleColor = Color.WHITE;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(int resId) {
        // The title can only be set from a string resource; it is null until then.
        this.title = context.getString(resId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
