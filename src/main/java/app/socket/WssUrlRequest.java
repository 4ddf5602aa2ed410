/*
 * Fetches the socket address from RobotCloudApi for the owner's robot, stores expiry, address and
 * fetch time on success, then reports owner.wssUrl either way, null if nothing was stored.
 */
package app.socket;

import com.soltavan.ikohsnetbot.model.ResponseBean;

import org.json.JSONObject;

import app.cloud.identity.RobotCloudApi;
import app.async.AsyncRequest;

/**
 * 获取WebSocket连接地址的请求
 */
class WssUrlRequest extends AsyncRequest<JSONObject> {
    final RobotWebSocket owner;
    final RobotWebSocket.UrlCallback callback;

    WssUrlRequest(RobotWebSocket owner, RobotWebSocket.UrlCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(ResponseBean<JSONObject> output) {
        callback.onUrlReady(owner.wssUrl);
    }

    @Override
    public void onSuccess(ResponseBean<JSONObject> output) {
        JSONObject jsonObject = output.getObject();
        if (jsonObject != null) {
            JSONObject payloadObj = jsonObject.optJSONObject("Payload");
            if (payloadObj != null) {
                // optInt yields 0 when the key is missing, which makes the next fetchWssUrl
                // refetch.
                owner.expireTime = payloadObj.optInt("expire_time");
                // optString yields an empty string when the key is missing, which UrlReadyHandler
                // treats as a reason to retry.
                owner.wssUrl = payloadObj.optString("wss_url");
                owner.urlFetchTime = System.currentTimeMillis();
            }
        }
        callback.onUrlReady(owner.wssUrl);
    }

    @Override
    public ResponseBean<JSONObject> sendRequest() {
        ResponseBean<JSONObject> output = RobotCloudApi.getWebSocketUrl(owner.robotInfo);
        return output;
    }
}
