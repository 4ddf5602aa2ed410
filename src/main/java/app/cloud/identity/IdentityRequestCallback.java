/*
 * Requests the cloud identity as a background request. sendRequest picks the server call by phone
 * prefix, and onFail asks IdentityRetrier for another attempt. onSuccess stores the identity and
 * configuration page URL, then resets IotConnectionManager so that the next getInstance builds
 * with the new identity.
 */
package app.cloud.identity;

import android.text.TextUtils;

import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.async.AsyncRequest;
import app.device.http.CloudApi;
import app.util.AppPrefs;
import app.util.Logger;

import de.greenrobot.event.EventBus;

class IdentityRequestCallback extends AsyncRequest<IdentityInfo> {
    final IdentityRetrier retrier;

    IdentityRequestCallback(IdentityRetrier retrier) {
        this.retrier = retrier;
    }

    @Override
    public void onFail(ResponseBean<IdentityInfo> rsp) {
        // retryCount lives on the shared retrier. Failures at counts 0 to 4 each retry, so at most
        // five retries follow the first attempt, and the sixth failure stops.
        if (this.retrier.retryCount < 5)
            this.retrier.retryRequest();
        this.retrier.retryCount++;
    }

    @Override
    public void onSuccess(ResponseBean<IdentityInfo> resp) {
        Logger.warn("获取身份成功", resp.toString());
        IdentityInfo rootBean = resp.getObject();
        AppPrefs.getInstance().setIdentityInfo(rootBean);
        String str = rootBean.getConfiguration_Page_URL();
        if (!TextUtils.isEmpty(str))
            AppPrefs.getInstance().setConfigurationPageUrl(str);
        // Passing true also drops the device topic list, not just the clients.
        IotConnectionManager.release(true);
        EventBus.getDefault().post(new ChatEventBean(8107));
    }

    @Override
    public ResponseBean<IdentityInfo> sendRequest() {
        if (TApplication.getPlaceNum().startsWith("+86"))
            return (new CloudApi()).fetchAwsIdentity();
        return RobotCloudApi.submitIdentity();
    }
}
