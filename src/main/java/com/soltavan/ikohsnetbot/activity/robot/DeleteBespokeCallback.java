/*
 * Deletes one schedule entry from the robot cloud and then refreshes the schedule list. An entry
 * may hold an on part and an off part, each with its own server id. sendRequest sends every id
 * present in a single request, along with the robot's thing, identity, family and room ids taken
 * from the activity's robotInfo. onSuccess reloads the list through refreshAppointments and shows
 * a toast; onFail closes the loading dialog and shows a failure toast.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.widget.Toast;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.AppointmentBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResultInfo;
import com.soltavan.ikohsnetbot.model.lambda.DeleteBespokeRequest;

import app.async.AsyncRequest;
import app.util.GsonProvider;
import app.util.LoadingDialog;
import app.util.Logger;
import app.util.ToastUtils;
import app.cloud.identity.RobotCloudApi;

import java.util.ArrayList;

class DeleteBespokeCallback extends AsyncRequest<BaseLambdaResultInfo> {

    final DeviceBespokeActivity activity;
    final AppointmentBean appointment;

    DeleteBespokeCallback(DeviceBespokeActivity activity, AppointmentBean appointment) {
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        DeleteBespokeRequest request = new DeleteBespokeRequest();
        request.setThing_Name(activity.robotInfo.getThing_Name());
        request.setIdentity_Id(activity.robotInfo.getIdentity_Id());
        request.setFamily_Id(activity.robotInfo.getFamily_id());
        request.setRoom_Id(activity.robotInfo.getRoom_id());
        // Holds zero, one or two ids. An entry with both parts yields two; one with only an off
        // part yields just the off id.
        ArrayList<String> ids = new ArrayList<>();
        AppointmentBean.AppointmentInfoBean open = appointment.getOn();
        AppointmentBean.AppointmentInfoBean close = appointment.getOff();
        if (open != null) {
            ids.add(open.getAppointment_id());
        }
        if (close != null) {
            ids.add(close.getAppointment_id());
        }
        request.setAuto_Id(ids);
        Logger.d("删除该条预约：", GsonProvider.getGson().toJson(request));
        return RobotCloudApi.deleteAwsBespoke(request);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> result) {
        activity.refreshAppointments();
        Toast.makeText(activity, R.string.toast_delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> result) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToast(activity.activity, R.string.toast_delete_failed);
    }

}
