/*
 * Click listener that finishes the activity hosting a TitleView; TitleView.context must be an
 * Activity, or the cast throws ClassCastException.
 */
package com.soltavan.ikohsnetbot.view;

import android.app.Activity;
import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    final TitleView titleView;

    TitleBackClickListener(TitleView titileView) {

        this.titleView = titileView;
    }

    public void onClick(View view) {
        ((Activity) titleView.context).finish();
    }
}
