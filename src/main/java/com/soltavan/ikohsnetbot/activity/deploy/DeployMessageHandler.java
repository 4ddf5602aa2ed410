/*
 * Drives the deploy activity's timed stages through handler messages. Code 200 starts a Wi-Fi
 * scan, and 201 ticks the main progress every 100 ms according to deployState. Code 202 animates
 * the bar from arg1 to arg2 and then starts the next stage, and 103 sends a deploy request.
 * Elapsed time is measured from activity.startTime, so each stage that resets it restarts its own
 * clock. updateProgress also moves the percent label and fires one deploy request once progress
 * passes 80 in state 3 or 4.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.os.Handler;
import android.os.Message;

import com.soltavan.ikohsnetbot.R;

import app.task.TaskExecutor;
import app.util.CommonUtils;
import app.util.Logger;

class DeployMessageHandler implements Handler.Callback
{
    final SmarkAndApDeployActivity activity;

    DeployMessageHandler(SmarkAndApDeployActivity activity)
    {
        this.activity = activity;
    }

    public boolean handleMessage(Message object)
    {
        switch (object.what)
        {
        case 200:
            activity.wifiManager.startScan();
            break;

        case 201:
            // Elapsed ms since the current stage began; each state maps it onto a shared 200000 ms
            // scale with its own offset.
            int i = (int)(System.currentTimeMillis() - activity.startTime);
            if (activity.deployState == 1 && i <= 50000)
            {
                // State 1 covers 0 to 25 percent: for example 30000 ms gives 30000*100/200000 =
                // 15.
                updateProgress(i * 100 / 200000);
                activity.handler.sendEmptyMessageDelayed(201, 100L);
                break;
            }
            if (activity.deployState == 2 && i <= 40000)
            {
                // State 2 starts at 25 percent: 20000 ms elapsed gives (20000+50000)*100/200000 =
                // 35.
                updateProgress((i + 50000) * 100 / 200000);
                activity.handler.sendEmptyMessageDelayed(201, 100L);
                break;
            }
            if (activity.deployState == 3 && !activity.apWifiConfig && i <= 110000)
            {
                // States 3 and 4 start at 45 percent and reach 100 at their 110000 ms limit, since
                // (110000+90000)*100/200000 = 100.
                updateProgress((i + 90000) * 100 / 200000);
                activity.handler.sendEmptyMessageDelayed(201, 100L);
                break;
            }
            if (activity.deployState == 4 && i <= 110000)
            {
                updateProgress((i + 90000) * 100 / 200000);
                activity.handler.sendEmptyMessageDelayed(201, 100L);
                break;
            }
            // Reached when the state's time limit runs out, or for any case not covered above,
            // such as state 3 with apWifiConfig set or state 5; no further 201 tick is scheduled.
            activity.showEndReason();
            break;

        case 202:
            int j = (int)(System.currentTimeMillis() - activity.startTime);
            if (activity.deployState == 2 && !activity.apWifiConfig)
            {
                // State 2 without AP config uses a 6000 ms animation window; every other case uses
                // 1000 ms.
                activity.scanIntervalMs = 6000;
            } else
            {
                activity.scanIntervalMs = 1000;
            }
            if (j < activity.scanIntervalMs)
            {
                // Linear interpolation from arg1 to arg2: with arg1 25, arg2 45 and a 1000 ms
                // window, 500 ms gives 500*20/1000+25 = 35.
                updateProgress(j * (object.arg2 - object.arg1) / activity.scanIntervalMs + object.arg1);
                // arg1 and arg2 are copied into the next message so the animation keeps its
                // endpoints.
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(202, object.arg1, object.arg2), 100L);
                break;
            }
            if (activity.deployState == 2)
            {
                // Resetting the clock before the first 201 tick lets the new stage's progress
                // start at its own offset.
                activity.startTime = System.currentTimeMillis();
                activity.handler.sendEmptyMessageDelayed(201, 100L);
                if (activity.apWifiConfig)
                {
                    // AP config goes through bindNetwork; otherwise startSmarkConfig runs the
                    // config task.
                    activity.bindNetwork();
                } else
                {
                    startSmarkConfig();
                }
            } else
            if (activity.deployState == 3)
            {
                if (activity.apWifiConfig)
                {
                    activity.reconnectOwnWifi();
                }
                activity.startTime = System.currentTimeMillis();
                activity.handler.sendEmptyMessageDelayed(201, 100L);
            } else
            if (activity.deployState == 5)
            {
                activity.startTime = System.currentTimeMillis();
                activity.showSuccess();
            }
            break;

        case 103:
            Logger.warn("\u4ece\u670d\u52a1\u5668\u4e2d\u8bf7\u6c42thing\u5217\u8868", "WHAT_GET_SHADOW");
            // arg1 of the message is passed straight through as the request argument.
            activity.sendDeployRequest(object.arg1);
            break;

        default:
            break;
        }
        return true;
    }

    final void startSmarkConfig()
    {
        Logger.warn("smarkConfig\u914d\u7f6e\u65b9\u5f0f\u914d\u7f6e", "yes");
        // Runs SmarkConfigCallback on TaskExecutor, giving it this handler so the task can reach
        // the activity.
        TaskExecutor.execute(new SmarkConfigCallback(this));
    }

    private void updateProgress(int progress)
    {
        activity.progressBar.setProgress(progress);
        // The label's left margin is 36 dp plus the current percent of progressWidth, so the text
        // follows the bar's fill.
        activity.progressTextParams.leftMargin = CommonUtils.dp2px(activity.activity, 36f) + activity.progressWidth * activity.progressBar.getProgress() / 100;
        activity.progressText.setText(activity.getString(R.string.percent_d, progress));
        activity.progressText.setLayoutParams(activity.progressTextParams);
        // ready latches to true, so this progress path sends the deploy request only once while
        // ready stays set.
        if((activity.deployState == 3 || activity.deployState == 4) && !activity.ready && progress > 80){
            activity.ready = true;
            Logger.warn("从Progress中进入请求：", "------");
            activity.sendDeployRequest(10);
        }
    }
}
