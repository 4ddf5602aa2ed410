/*
 * Background request behind MainActivity.loadData. For each distinct thing name in the response,
 * it updates that robot in RobotManager with the nickname, identity, commonly-used flag, family
 * and room. It also records the name in the IoT manager's topic list and starts a BkDevices for
 * it. Finally it sorts the shared robot list and calls onRobotsLoaded, which also runs on failure.
 */
package com.soltavan.ikohsnetbot.activity;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.awsInfo.BkDevices;
import com.soltavan.ikohsnetbot.model.lambda.QueryAllThingResult;
import com.soltavan.ikohsnetbot.model.lambda.ThingDtailInfo;

import app.async.AsyncRequest;
import app.aws.region.RegionResolver;
import app.cloud.identity.IotConnectionManager;
import app.cloud.identity.RobotCloudApi;
import app.device.http.CloudApi;
import app.robot.RobotManager;
import app.util.Logger;
import app.util.RobotListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's robots for the home screen: every thing of every room (Lambda
 * Ikohs_User_Query_All_Thing) goes into RobotManager with its nickname, and a BkDevices for each
 * reads its attributes and shadow and subscribes its shadow topic (event 8108 when read, 8109 on
 * each change). Robots no longer in the account (deleted, or taken away by their admin) leave the
 * list.
 */
class RobotListRequest extends AsyncRequest<QueryAllThingResult> {
    final MainActivity activity;

    RobotListRequest(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<QueryAllThingResult> sendRequest() {
        return RobotCloudApi.queryAllThings();
    }

    @Override
    public void onSuccess(ResponseBean<QueryAllThingResult> response) {
        QueryAllThingResult result = response.getObject();
        // Each thing name seen in this response, kept once, is checked against the robots held in
        // RobotManager below.
        List<String> names = new ArrayList<>();
        // A result with no rooms adds and updates no robots.
        if (result.getRoom() != null) {
            // Read once before the loops, so every robot gets the same identity and region.
            String identityId = RobotCloudApi.getIdentityId2();
            String region = RegionResolver.getRegion(TApplication.getPlaceNum());
            // The manager's own list, added to in place below.
            List<String> topics = IotConnectionManager.getInstance().getTopics();
            for (QueryAllThingResult.RoomBean room : result.getRoom()) {
                if (room.getThing() == null) continue;
                for (QueryAllThingResult.RoomBean.ThingBean thing : room.getThing()) {
                    String name = thing.getThing_Name();
                    // Nameless things are skipped. A thing listed in two rooms is handled only for
                    // the first room, so it keeps that room's id.
                    if (TextUtils.isEmpty(name) || names.contains(name)) continue;
                    names.add(name);
                    RobotInfo robot = RobotManager.getInstance().getRobot(name);
                    // An empty nickname keeps whatever nickname the contact already had.
                    if (!TextUtils.isEmpty(thing.getThing_Nick_Name())) {
                        robot.getContact().setmNickName(thing.getThing_Nick_Name());
                    }
                    // The robot's requests (share, contacts, rename, version) name the account's identity.
                    robot.setIdentity_Id(identityId);
                    robot.setCommonThing(thing.isIs_CommonlyUsed_Thing());
                    robot.setFamily_id(result.getFamily_Id());
                    robot.setRoom_id(room.getRoom_Id());
                    // Kept so the shadow topic is subscribed again after the MQTT link reconnects.
                    if (!topics.contains(name)) topics.add(name);
                    ThingDtailInfo detail = new ThingDtailInfo();
                    detail.setThing_Name(name);
                    detail.setThing_Nick_Name(thing.getThing_Nick_Name());
                    detail.setThing_Region(region);
                    // The new BkDevices is not kept by this method. Everything it does starts from
                    // its constructor.
                    new BkDevices(identityId, region, detail);
                }
            }
        }
        List<RobotInfo> robots = RobotManager.getInstance().getRobots();
        for (RobotInfo robot : robots) {
            if (!names.contains(robot.getThing_Name())) {
                robots.remove(robot);
            }
        }
        // Sorts the shared list in place, using the cached user name.
        RobotListManager.getInstance().sortRobots(CloudApi.getCachedUsername(), robots);
        Logger.warn("机器人列表", names.toString());
        // The screen reads RobotManager itself, so no list is passed.
        activity.onRobotsLoaded();
    }

    @Override
    public void onFail(ResponseBean<QueryAllThingResult> response) {
        Logger.warn("机器人列表获取失败", "");
        // Called after a failure too, so the screen still redraws from whatever RobotManager
        // already holds.
        activity.onRobotsLoaded();
    }
}
