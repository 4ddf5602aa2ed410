package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

/**
 * Each tap flips the write-Wi-Fi dropdown through setDropdownVisibility: GONE becomes VISIBLE, and
 * any other state, VISIBLE or INVISIBLE, becomes GONE.
 */
class ToggleVisibilityListener implements View.OnClickListener {
    final DeployWriteWifiActivity activity;

    ToggleVisibilityListener(DeployWriteWifiActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setDropdownVisibility(View.GONE == activity.itemsLayout.getVisibility()
                ? View.VISIBLE : View.GONE);
    }
}
