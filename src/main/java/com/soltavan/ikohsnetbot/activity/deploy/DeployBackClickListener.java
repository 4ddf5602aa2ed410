/*
 * Back handler for the deploy screen. Once deployState is 5, it returns to home the same way
 * CloseActivityClickListener does. Otherwise it posts a ChatEventBean with code 2025 on the
 * default EventBus and finishes the deploy activity.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;
import android.view.View;

import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;

import de.greenrobot.event.EventBus;

class DeployBackClickListener implements android.view.View.OnClickListener
{
    final SmarkAndApDeployActivity activity;

    DeployBackClickListener(SmarkAndApDeployActivity smarkandapdeployactivity)
    {
        activity = smarkandapdeployactivity;
    }

    public void onClick(View view)
    {
        if (activity.deployState == 5)
        {
            Intent intent = new Intent(activity.activity, com.soltavan.ikohsnetbot.activity.CloseActivity.homeActivity);
            // Clear-top flag, so the screens above home are removed.
            intent.addFlags(0x4000000);
            activity.startActivity(intent);
            CloseActivity.backPressed = false;
            return;
        } else
        {
            EventBus.getDefault().post(new ChatEventBean(2025));
            activity.finish();
            return;
        }
    }
}
