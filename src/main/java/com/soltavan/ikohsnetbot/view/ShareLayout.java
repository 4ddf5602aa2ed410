/*
 * Sets this LinearLayout's own width by orientation: 340 dp in landscape and 300 dp in portrait.
 * The same adjustment runs when the view is attached to a window and again after each
 * configuration change, so the width follows rotation without the view being recreated.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.CommonUtils;

public class ShareLayout extends LinearLayout {

    public ShareLayout(Context context) {
        super(context);
    }

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean isLandScape = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The params come from the parent, which has set them once the view is attached; writing
        // them back with setLayoutParams requests a new layout at the new width.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = CommonUtils.dp2px(getContext(), isLandScape ? 340 : 300);
        this.setLayoutParams(layoutParams);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the view's resources, not from newConfig; the body repeats
        // the attach-time logic.
        boolean isLandScape = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = CommonUtils.dp2px(getContext(), isLandScape ? 340 : 300);
        this.setLayoutParams(layoutParams);
    }
}
