/*
 * Renames the robot through the cloud device-management call and, on success, broadcasts the new
 * nickname and closes the note screen. sendRequest packs a rename request with the robot's
 * identity, region and thing name plus the new name, using the lambda factory from
 * IotConnectionManager.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.os.Bundle;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.ConfigThingInfo;

import app.async.AsyncRequest;
import app.util.Logger;
import app.util.ToastUtils;
import app.cloud.identity.IotConnectionManager;
import app.cloud.identity.RobotCloudApi;

import de.greenrobot.event.EventBus;

class RenameNickNameCallback extends AsyncRequest {

    final RobotNoteActivity activity;
    final String nickName;

    RenameNickNameCallback(RobotNoteActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public ResponseBean sendRequest() {
        ResponseBean result = null;
        try {
            ConfigThingInfo info = new ConfigThingInfo();
            info.setDevice_Manager_Request("rename");
            info.setIdentity_Id(activity.robotInfo.getIdentity_Id());
            info.setRegion_Info(activity.robotInfo.getRegion_Info());
            info.setThing_Name(activity.robotInfo.getThing_Name());
            info.setThing_New_Nick_Name(nickName);
            Logger.d("修改昵称：", info.toString());
            result = RobotCloudApi.manageDevice(info, IotConnectionManager.getInstance().getLambdaFactory());
        } catch (Exception e) {
            Logger.d("修改昵称异常：", "");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        ToastUtils.showToast(activity.activity, R.string.toast_set_success);
        Bundle bundle = new Bundle();
        bundle.putString("intent_str", activity.robotInfo.getContact().getJID());
        bundle.putString("intent_str2", nickName);
        // Subscribers receive event code 2101 with the contact JID under intent_str and the new
        // name under intent_str2. The screen finishes only after the event is posted.
        EventBus.getDefault().post(new ChatEventBean(2101, bundle));
        activity.finish();
    }

    @Override
    public void onFail(ResponseBean result) {
        // On failure only a toast is shown and the screen stays open.
        ToastUtils.showToast(activity.activity, R.string.toast_set_failed);
    }

}
