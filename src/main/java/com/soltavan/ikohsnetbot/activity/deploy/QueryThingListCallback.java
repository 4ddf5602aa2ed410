/*
 * Polls the cloud thing list and checks whether the device named in pendingMessage has appeared in
 * the default room. A match sets state 4, marks the init-device text, sets state 5 at 100 percent
 * and posts a ChatEventBean carrying the name. A failed request or a missing device reschedules
 * the progress tick with retryStep. An empty pendingMessage returns without rescheduling.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryAllThingResult;

import de.greenrobot.event.EventBus;
import app.async.AsyncRequest;
import app.util.GsonProvider;
import app.util.Logger;
import app.cloud.identity.RobotCloudApi;

class QueryThingListCallback extends AsyncRequest<QueryAllThingResult>
{
    final SmarkAndApDeployActivity activity;

    /**
     * Handed back to scheduleProgressTick on every retry, so each follow-up poll reuses the same
     * value.
     */
    final int retryStep;

    QueryThingListCallback(SmarkAndApDeployActivity activity, int i)
    {
        this.activity = activity;
        retryStep = i;
    }

    public void onFail(ResponseBean<QueryAllThingResult> responsebean)
    {
        Logger.warn("\u83b7\u53d6thing\u5217\u8868\u5931\u8d25", responsebean.getInfo());
        activity.scheduleProgressTick(retryStep);
    }

    public void onSuccess(ResponseBean<QueryAllThingResult> responsebean)
    {
        // With no name there is nothing to match, and since no tick is scheduled here, polling
        // stops.
        if (TextUtils.isEmpty(activity.pendingMessage))
        {
            Logger.warn("\u6ca1\u6709\u83b7\u53d6\u5230\u914d\u7f6e\u8bbe\u5907\u7684\u540d\u79f0", "");
            return;
        }
        Logger.warn("\u914d\u7f6e\u8bbe\u5907\uff0c\u83b7\u53d6\u8bbe\u5907\u5217\u8868", GsonProvider.getGson().toJson(responsebean));
        QueryAllThingResult queryallthingresult = responsebean.getObject();
        for (QueryAllThingResult.RoomBean roombean : queryallthingresult.getRoom())
        {
            // Only things in the default room are compared.
            if (!roombean.isDefault_Room())
            {
                continue;
            }
            for (QueryAllThingResult.RoomBean.ThingBean thingbean : roombean.getThing())
            {
                String s = thingbean.getThing_Name();
                // The comparison ignores case and skips unnamed things; the first match ends the
                // search.
                if (!TextUtils.isEmpty(s) && s.equalsIgnoreCase(activity.pendingMessage))
                {
                    activity.deployState = 4;
                    activity.initDeviceText.setSelected(true);
                    activity.initDeviceText.setTextColor(activity.getResources().getColor(R.color.text_titl_color));
                    activity.setStateAndProgress(5, 100);
                    EventBus.getDefault().post(new ChatEventBean(8106, activity.pendingMessage));
                    return;
                }
            }
        }

        Logger.warn("\u914d\u7f6e\u8bbe\u5907\uff0c\u83b7\u53d6\u8bbe\u5907\u5217\u8868\u4e2d\u6ca1\u6709\u6307\u5b9a\u8bbe\u5907", "\u91cd\u65b0\u83b7\u53d6");
        activity.scheduleProgressTick(retryStep);
    }

    public ResponseBean<QueryAllThingResult> sendRequest()
    {
        return RobotCloudApi.queryAllThings();
    }
}
