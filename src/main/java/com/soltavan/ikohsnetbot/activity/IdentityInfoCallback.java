/*
 * Runs as an async request. sendRequest picks the identity endpoint from the account's place
 * number, and the result arrives in onSuccess or onFail. On success the identity, and the
 * configuration page URL when it is present, are saved to AppPrefs. The IoT connection manager is
 * then released, and the owning screen's reloginRequested flag is cleared before its data is
 * refreshed.
 */
package com.soltavan.ikohsnetbot.activity;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.cloud.identity.IotConnectionManager;
import app.cloud.identity.RobotCloudApi;
import app.device.http.CloudApi;
import app.util.AppPrefs;
import app.util.Logger;

/**
 * Fetches the identity again when a screen starts with an expired token (BaseActivity.onStart),
 * the way IdentityRequestCallback does at sign-in; on success the IoT clients are rebuilt from it
 * and the screen reloads its data.
 */
class IdentityInfoCallback extends AsyncRequest<IdentityInfo> {
    final BaseActivity activity;

    IdentityInfoCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<IdentityInfo> sendRequest() {
        // +86 accounts fetch the developer identity; all others submit through the robot cloud API.
        if (TApplication.getPlaceNum().startsWith("+86"))
            return (new CloudApi()).fetchAwsIdentity();
        return RobotCloudApi.submitIdentity();
    }

    @Override
    public void onSuccess(ResponseBean<IdentityInfo> resp) {
        Logger.warn("重新获取身份成功", resp.toString());
        IdentityInfo info = resp.getObject();
        // The identity is saved before IotConnectionManager.release, so whatever the manager
        // builds afterwards can find it in AppPrefs.
        AppPrefs.getInstance().setIdentityInfo(info);
        // An empty configuration page URL leaves the URL saved earlier in place.
        if (!TextUtils.isEmpty(info.getConfiguration_Page_URL()))
            AppPrefs.getInstance().setConfigurationPageUrl(info.getConfiguration_Page_URL());
        IotConnectionManager.release(true);
        // The flag is cleared in both outcomes, so it never stays set once the request has ended.
        activity.reloginRequested = false;
        // A screen that is already finishing still stores the new identity, but it is not asked to
        // reload.
        if (!activity.finishCalled) {
            activity.refreshData();
        }
    }

    @Override
    public void onFail(ResponseBean<IdentityInfo> resp) {
        activity.reloginRequested = false;
    }
}
