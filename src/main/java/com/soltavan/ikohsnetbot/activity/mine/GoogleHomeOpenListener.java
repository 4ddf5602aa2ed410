/*
 * Click handler that opens XmlActivity through ActivityNavigator, passing the GOOGLE_HOME constant
 * of XmlActivity.XmlPlatform under the "intent_type" key and starting from the outer
 * ThreeActivity's activity field.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.os.Bundle;
import android.view.View;

import app.util.ActivityNavigator;

class GoogleHomeOpenListener implements View.OnClickListener {

    final ThreeActivity activity;

    GoogleHomeOpenListener(ThreeActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // An ordinal is sent, so the value depends on the declaration order of XmlPlatform's
        // constants.
        bundle.putInt("intent_type", XmlActivity.XmlPlatform.GOOGLE_HOME.ordinal());
        ActivityNavigator.start(activity.activity, XmlActivity.class, bundle);
    }

}
