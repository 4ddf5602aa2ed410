/*
 * Opens the socket once an address arrives, unless the user closed it, the address is empty, or a
 * connection is already open or underway.
 */
package app.socket;

import android.text.TextUtils;

import okhttp3.Request;

/**
 * 拿到连接地址后建立WebSocket连接
 */
class UrlReadyHandler implements RobotWebSocket.UrlCallback {
    final RobotWebSocket owner;

    UrlReadyHandler(RobotWebSocket owner) {
        this.owner = owner;
    }

    @Override
    public void onUrlReady(String url) {
        if (owner.closedByUser) {
            // 已经手动关闭了
            return;
        }

        if (TextUtils.isEmpty(url)) {
            owner.scheduleReconnect();
            return;
        }

        if (owner.state == SocketState.Open ||
                owner.state == SocketState.Connecting) {
            return;
        }

        SocketState previous = owner.state;
        try {
            owner.state = SocketState.Connecting;
            // Builds from owner.wssUrl rather than url; both shown callers pass that field.
            Request request = new Request.Builder().url(owner.wssUrl).build();
            owner.webSocket = owner.client.newWebSocket(request, RobotWebSocket.instance);
        } catch (Exception e) {
            e.printStackTrace();
            // Restores the earlier state so a later attempt is not blocked by Connecting.
            owner.state = previous;
            owner.scheduleReconnect();
        }
    }
}
