/*
 * On click, starts the home activity class held statically by CloseActivity and clears the static
 * back-pressed flag.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.Intent;
import android.view.View;

import com.soltavan.ikohsnetbot.activity.CloseActivity;

public class CloseActivityClickListener implements android.view.View.OnClickListener
{
    final CloseActivity activity;

    public CloseActivityClickListener(CloseActivity smarkandapdeployactivity)
    {
        activity = smarkandapdeployactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity.activity, com.soltavan.ikohsnetbot.activity.CloseActivity.homeActivity);
        // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing home
        // instance are finished instead of a new copy being stacked.
        intent.addFlags(0x4000000);
        activity.startActivity(intent);
        CloseActivity.backPressed = false;
    }
}
