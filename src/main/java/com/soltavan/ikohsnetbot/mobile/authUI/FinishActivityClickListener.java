/*
 * Click handler that finishes the activity behind its stored context; onClick casts that Context
 * to Activity, so any other kind of Context throws ClassCastException.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final SignInView view;
    final Context context;

    FinishActivityClickListener(SignInView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity)this.context).finish();
    }
}
