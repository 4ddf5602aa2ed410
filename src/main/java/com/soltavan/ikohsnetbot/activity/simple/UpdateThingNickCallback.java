/*
 * Saves a new nickname for the robot of an SRobotNoteActivity. The robot's family, identity, room,
 * common-use flag and thing name go with the nickname to RobotCloudApi.updateThingInfo. On success
 * it posts a ContactSyncTask to MainThread2 to update the local record, posts event 2101 with the
 * contact JID and nickname, and closes the activity; on failure it shows the response info text
 * and leaves the activity open.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.os.Bundle;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResponse;
import com.soltavan.ikohsnetbot.model.lambda.UpdateThingInfo;

import app.async.AsyncRequest;
import app.thread.MainThread2;
import app.cloud.identity.RobotCloudApi;
import app.util.ToastUtils;

import de.greenrobot.event.EventBus;

class UpdateThingNickCallback extends AsyncRequest<BaseLambdaResponse> {
    final SRobotNoteActivity activity;
    /**
     * Nickname being saved; read by sendRequest and later again by ContactSyncTask.
     */
    final String nickName;

    UpdateThingNickCallback(SRobotNoteActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        UpdateThingInfo updateBean=new UpdateThingInfo();
        updateBean.setFamily_Id(activity.robotInfo.getFamily_id());
        updateBean.setIdentity_Id(activity.robotInfo.getIdentity_Id());
        updateBean.setIs_CommonlyUsed_Thing(activity.robotInfo.isCommonThing());
        updateBean.setRoom_Id(activity.robotInfo.getRoom_id());
        updateBean.setThing_Name(activity.robotInfo.getThing_Name());
        updateBean.setThing_Nick_Name(nickName);
        return RobotCloudApi.updateThingInfo(updateBean);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> response) {
        ToastUtils.show(activity.activity,response.getInfo());
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> response) {
        ToastUtils.show(activity.activity,R.string.toast_set_success);
        MainThread2.getInstance().post(new ContactSyncTask(UpdateThingNickCallback.this));
        Bundle data=new Bundle();
        // The keys intent_str and intent_str2 hold the JID and the nickname; receivers of event
        // 2101 must read the same keys.
        data.putString("intent_str",activity.robotInfo.getContact().getJID());
        data.putString("intent_str2",nickName);
        EventBus.getDefault().post(new ChatEventBean(2101, data));
        activity.finish();
    }

}
