/*
 * Click listener that finishes the ProtocolActivity it was built with, closing that screen.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.view.View;

class ProtocolCloseListener implements View.OnClickListener {

    final ProtocolActivity activity;

    ProtocolCloseListener(ProtocolActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
