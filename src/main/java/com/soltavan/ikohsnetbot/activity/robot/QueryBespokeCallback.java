/*
 * Loads the robot's schedule from the cloud and rebuilds the list screen's data from it.
 * sendRequest identifies the robot by its identity, thing, family and room ids. onSuccess turns
 * each returned QueryAutoBean into an AppointmentBean and appends to appointments and autoList
 * together, so the same index refers to the same entry in both. It then refreshes the adapter and
 * the empty-list hint; onFail shows the error hint instead.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.text.TextUtils;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.AppointmentBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryAutoBean;
import com.soltavan.ikohsnetbot.model.lambda.QueryBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.QueryBespokeResult;
import com.soltavan.ikohsnetbot.model.lambda.ThingShadowBean;

import app.control.RobotCommand;
import app.async.AsyncRequest;
import app.util.LoadingDialog;
import app.util.TimeUtils;
import app.cloud.identity.RobotCloudApi;

import java.util.List;

class QueryBespokeCallback extends AsyncRequest<QueryBespokeResult> {

    final DeviceBespokeActivity activity;

    QueryBespokeCallback(DeviceBespokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<QueryBespokeResult> sendRequest() {
        QueryBespokeRequest request = new QueryBespokeRequest();
        request.setIdentity_Id(activity.robotInfo.getIdentity_Id());
        request.setThing_Name(activity.robotInfo.getThing_Name());
        request.setFamily_Id(activity.robotInfo.getFamily_id());
        request.setRoom_Id(activity.robotInfo.getRoom_id());
        return RobotCloudApi.queryBespoke(request);
    }

    @Override
    public void onSuccess(ResponseBean<QueryBespokeResult> result) {
        try {
            LoadingDialog.dismissLoading();
            List<QueryAutoBean> autoBeans = result.getObject().getAuto();
            // Both lists are cleared before refilling, so a repeated query replaces entries rather
            // than duplicating them.
            activity.appointments.clear();
            activity.autoList.clear();
            for (QueryAutoBean autoBean : autoBeans) {
                AppointmentBean bean = new AppointmentBean();
                bean.setTimeZone_id(TimeUtils.getTimeZoneId());
                // The comparison ignores case, so "ON" or "On" give 1 and any other value gives 0.
                // A null value throws and is caught below.
                bean.setOn_off(autoBean.getAuto_OnOff().equalsIgnoreCase("on") ? 1 : 0);
                bean.setRepeat_times(autoBean.getRepeat_Times());
                AppointmentBean.AppointmentInfoBean info = new AppointmentBean.AppointmentInfoBean();
                info.setAppointment_hour(autoBean.getAuto_Hour());
                info.setAppointment_id(autoBean.getAuto_Id());
                info.setAppointment_minute(autoBean.getAuto_Minute());
                info.setRepeat_flag(autoBean.getRepeat_Flag());
                // This runs before the shadow check, so entries skipped below still go through
                // computeShowTime.
                activity.computeShowTime(bean, info);
                ThingShadowBean state = autoBean.getThing_Shadow();
                // Entries without a thing shadow are left out of both lists, which keeps the two
                // aligned.
                if (state == null) {
                    continue;
                }
                String working_status = state.getState().getDesired().getWorking_status();
                if (!TextUtils.isEmpty(working_status)) {
                    // "off" or the clean-stop command puts the time in the off slot; any other
                    // non-empty status puts it in the on slot. For example, Auto_OnOff "on" with
                    // status "off" gives on_off 1 but fills the off slot. An empty status fills
                    // neither slot, yet the entry is still listed.
                    if (working_status.equalsIgnoreCase("off")
                            || working_status.equalsIgnoreCase(RobotCommand.ROBOT_CTRL_CLEAN_STOP.value)) {
                        bean.setOff(info);
                    } else {
                        bean.setOn(info);
                    }
                }
                activity.appointments.add(bean);
                activity.autoList.add(autoBean);
            }
            activity.adapter.notifyDataSetChanged();
            activity.errorHint.setText(R.string.bespoke_no);
            // INVISIBLE hides the hint but keeps its layout space. The hint shows only when no
            // entry was added.
            activity.errorGroup.setVisibility(activity.appointments.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<QueryBespokeResult> result) {
        LoadingDialog.dismissLoading();
        // On failure the hint group is always shown with a load-error text, whatever entries
        // remain listed.
        activity.errorHint.setText(R.string.news_txt_error);
        activity.errorGroup.setVisibility(View.VISIBLE);
    }

}
