/*
 * Click listener that keeps the BedLampBespokeActivity it was created with; its onClick does
 * nothing when a view is clicked.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.view.View;

class BedLampBespokeClickListener implements View.OnClickListener {
    final BedLampBespokeActivity bedLampActivity;

    BedLampBespokeClickListener(BedLampBespokeActivity activity) {
        this.bedLampActivity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
