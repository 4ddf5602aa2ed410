/*
 * Click listener that does nothing; attaching it makes a view clickable, so taps stop at that view
 * instead of reaching what lies behind it.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HtmlDeployNewActivity activity;

    EmptyClickListener(HtmlDeployNewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 消耗掉触摸事件；
    }
}
