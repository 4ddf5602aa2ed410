/*
 * Requests one camera autofocus pass while the scan activity is running. ScheduleAutoFocusCallback
 * reposts this task after each pass, so the two classes form a repeating focus loop.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

class AutoFocusRunnable
    implements Runnable
{
    final BarcodeScan3Activity activity;

    AutoFocusRunnable(BarcodeScan3Activity barcodescan3activity)
    {
        activity = barcodescan3activity;
    }

    public void run()
    {
        if (activity.running)
        {
            try
            {
                activity.camera.autoFocus(activity.autoFocusCallback);
            }
            // autofocus failures are ignored
            catch (Exception exception) { }
        }
    }
}
