/*
 * Runs one round of the configurer's query loop, looking for the device's registered thing name in
 * the cloud's list of things. A match sets state 4 and posts event 8106 with the name. Both
 * success and failure then go to checkConfigResult, which either reports success or queries again
 * three seconds later.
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

class QueryThingsCallback extends AsyncRequest<QueryAllThingResult> {
    final DeviceConfigurer configurer;

    QueryThingsCallback(DeviceConfigurer c) {
        configurer = c;
    }

    @Override
    public void onFail(ResponseBean<QueryAllThingResult> msg) {
        // A failed request is treated as a round that did not find the name.
        configurer.checkConfigResult();
    }

    @Override
    public void onSuccess(ResponseBean<QueryAllThingResult> myResult) {
        Logger.warn("通过IotClient获取Thing成功", myResult.toString());
        String name;
        for (QueryAllThingResult.RoomBean room: myResult.getObject().getRoom()) {
            for(QueryAllThingResult.RoomBean.ThingBean thing: room.getThing()) {
                // Names are compared ignoring case. break leaves only the current room's loop, so
                // later rooms are still scanned.
                if (!TextUtils.isEmpty((name = thing.getThing_Name())) &&
                        name.equalsIgnoreCase(configurer.thingName)) {

                    configurer.state = 4;
                    EventBus.getDefault().post(new ChatEventBean(8106,
                            configurer.thingName));
                    Logger.warn("look------", "配置成功");
                    break;
                }
            }
        }
        configurer.checkConfigResult();
    }

    @Override
    public ResponseBean<QueryAllThingResult> sendRequest() {
        return RobotCloudApi.queryAllThings();
    }
}
