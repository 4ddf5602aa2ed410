/*
 * Builds a station-connect request from the deploy bean and identity info and stores it on the
 * deploy bean. It then hands that bean to DeploySimpleConnActivity under the key intent_bean and
 * finishes the deploy screens.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.os.Bundle;
import android.view.View;

import com.soltavan.ikohsnetbot.model.version3.ApWifiInfo;

import app.util.ActivityNavigator;
import app.util.RobotUtils;

class OpenSimpleConnClickListener
    implements android.view.View.OnClickListener
{
    final SmarkAndApDeployActivity activity;

    OpenSimpleConnClickListener(SmarkAndApDeployActivity smarkandapdeployactivity)
    {
        activity = smarkandapdeployactivity;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectstationbean = new ApWifiInfo.RequestBean.StationBean.ConnectStationBean();
        connectstationbean.setAdmin(activity.deployBean.userJid);
        connectstationbean.setPassword(activity.deployBean.pas);
        connectstationbean.setSsid(activity.deployBean.ssid);
        // The robot JID is used as the token, and the user JID fills both admin and user account,
        // the same fields SendWifiConfigRequest sends.
        connectstationbean.setToken(activity.deployBean.robotJid);
        connectstationbean.setIdentity_Id(activity.identityInfo.getIdentityId());
        connectstationbean.setRegion_Info(activity.identityInfo.getRegion());
        connectstationbean.setSub_Type(RobotUtils.getDeviceType(activity.deployBean.robotJid));
        connectstationbean.setUser_Account(activity.deployBean.userJid);
        // Set on the bean before putParcelable, so the station data travels inside the parcelled
        // bean.
        activity.deployBean.setConnectStationBean(connectstationbean);
        bundle.putParcelable("intent_bean", activity.deployBean);
        ActivityNavigator.startActivityWithBundle(activity.activity, DeploySimpleConnActivity.class, bundle);
        activity.finishAll();
    }
}
