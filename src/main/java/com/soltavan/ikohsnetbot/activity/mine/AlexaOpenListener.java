/*
 * Click handler that opens XmlActivity through ActivityNavigator, passing the ALEXA constant of
 * XmlActivity.XmlPlatform under the "intent_type" key and starting from the outer ThreeActivity's
 * activity field.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.os.Bundle;
import android.view.View;

import app.util.ActivityNavigator;

class AlexaOpenListener implements View.OnClickListener {

    final ThreeActivity activity;

    AlexaOpenListener(ThreeActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // An ordinal is sent, so reordering the XmlPlatform constants changes the number the
        // receiving screen gets.
        bundle.putInt("intent_type", XmlActivity.XmlPlatform.ALEXA.ordinal());
        ActivityNavigator.start(activity.activity, XmlActivity.class, bundle);
    }

}
