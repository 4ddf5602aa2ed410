/*
 * After each autofocus pass, whether or not it succeeded, reposts the activity's autofocus task
 * 1300 ms later so the focus loop keeps going.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.hardware.Camera;

class ScheduleAutoFocusCallback
    implements Camera.AutoFocusCallback
{

    final BarcodeScan3Activity activity;

    ScheduleAutoFocusCallback(BarcodeScan3Activity barcodescan3activity)
    {
        activity = barcodescan3activity;
    }

    public void onAutoFocus(boolean flag, Camera camera)
    {
        activity.handler.postDelayed(activity.autoFocusTask, 1300L);
    }
}
