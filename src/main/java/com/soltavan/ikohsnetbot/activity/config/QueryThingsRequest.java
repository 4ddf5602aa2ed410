/*
 * Fetches every thing from the cloud and searches each room for a name equal to the controller's
 * thingName, ignoring case. A match sets STATE_THING_EXIST and posts an event. Success and failure
 * both end in onQueryDone, which reports success or queues another query in 3000 ms.
 */
package com.soltavan.ikohsnetbot.activity.config;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryAllThingResult;

import app.cloud.identity.RobotCloudApi;
import app.async.AsyncRequest;
import app.util.Logger;

import de.greenrobot.event.EventBus;

class QueryThingsRequest extends AsyncRequest<QueryAllThingResult> {
    final ApConfigController controller;

    QueryThingsRequest(ApConfigController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResponseBean<QueryAllThingResult> object) {
        Logger.warn("通过IotClient获取Thing成功", object.toString());
        for (QueryAllThingResult.RoomBean room : object.getObject().getRoom()) {
            for (QueryAllThingResult.RoomBean.ThingBean thing : room.getThing()) {
                String name = thing.getThing_Name();
                if (!TextUtils.isEmpty(name)) {
                    // If no thing name came back from setwifi, thingName is null;
                    // equalsIgnoreCase(null) is false, so nothing matches and polling goes on.
                    if (name.equalsIgnoreCase(controller.thingName)) {
                        controller.state = ApConfigController.STATE_THING_EXIST;
                        EventBus.getDefault().post(new ChatEventBean(8106, controller.thingName));
                        // This break leaves only the inner loop; the remaining rooms are still
                        // searched, so a duplicate name in another room posts the event again.
                        break;
                    }
                }
            }
        }
        controller.onQueryDone();
    }

    @Override
    public void onFail(ResponseBean<QueryAllThingResult> object) {
        // A failure is treated like "not found yet", so the query is retried.
        controller.onQueryDone();
    }

    @Override
    public ResponseBean<QueryAllThingResult> sendRequest() {
        return RobotCloudApi.queryAllThings();
    }
}
