/*
 * Keeps one auto-reconnecting WebSocket session for a robot identity. connect stores the robot and
 * listener, fetchWssUrl reuses the cached address or hands a WssUrlRequest to TaskExecutor, and
 * UrlReadyHandler opens the socket on this shared instance. OkHttp callbacks move state between
 * SocketState values, and onClosing and onFailure post ReconnectTask after four seconds, which
 * calls connect again. close sets closedByUser, checked by scheduleReconnect, ReconnectTask and
 * UrlReadyHandler before going on.
 */
package app.socket;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.task.TaskExecutor;

import app.util.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import java.util.concurrent.TimeUnit;

/**
 * Web Socket客户端<br/>
 * 内建断线自动重连机制
 */
public class RobotWebSocket extends WebSocketListener {

    static RobotWebSocket instance;

    /**
     * 提前若干秒视为过期
     */
    private static final int EXPIRY_MARGIN_SECONDS = 10;

    private static final int MAX_RETRY = 4;

    /**
     * WebSocket连接对象
     */
    WebSocket webSocket;

    /**
     * 回调接口
     */
    MessageListener messageListener;
    /**
     * 作为机器人的身份
     */
    RobotInfo robotInfo;

    /**
     * 当前的连接状态
     */
    SocketState state = SocketState.Closed;

    String wssUrl;

    int expireTime = 0;
    long urlFetchTime = 0L;
    boolean closedByUser = false;

    final OkHttpClient client;

    private RobotWebSocket() {
        client = new OkHttpClient.Builder()
                .pingInterval(1, TimeUnit.MINUTES)
                .build();
    }

    /**
     * The Handler field is created with the instance and binds to the calling thread's Looper, so
     * the first call must come from a thread that has one.
     */
    public static synchronized RobotWebSocket getInstance() {
        if (instance == null) {
            instance = new RobotWebSocket();
        }

        return instance;
    }

    /**
     * 定时任务
     */
    private Handler handler = new Handler();
    private Runnable reconnectTask = new ReconnectTask(this);

    /**
     * 定时重连，4秒后执行
     */
    final void scheduleReconnect() {
        if (closedByUser) {
            return;
        }

        // Clears any pending reconnect first, so repeated failures leave at most one timer queued.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(reconnectTask, 4000L);
    }

    /**
     * 客户端关闭了，不再重连
     */
    public void close() {
        try {
            // Set before anything else so a ReconnectTask or UrlReadyHandler that runs later
            // returns early.
            closedByUser = true;
            handler.removeCallbacksAndMessages(null);
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocket = null;
        }
    }

    public void recreateSocket() {
        if (webSocket != null) {
            WebSocket old = webSocket;
            old.cancel();
            // Reuses the old request, so the new socket targets the same address even if wssUrl
            // has since changed; state is left as it was.
            webSocket = client.newWebSocket(old.request(), this);
        }
    }

    public void cancel() {
        if (webSocket != null) {
            webSocket.cancel();
        }
    }

    interface UrlCallback {
        void onUrlReady(String url);
    }

    final void log(String msg) {
        Logger.info("look------" + msg);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        state = SocketState.Closing;
        log("onClosing");
        scheduleReconnect();
    }

    private void fetchWssUrl(UrlCallback callback) {
        // Example: with expireTime 60 the cached address is reused for 50000 ms after the fetch;
        // with expireTime 0 the threshold is -10000 ms, so every call refetches.
        boolean needRefresh = wssUrl == null ||
                (System.currentTimeMillis() - urlFetchTime) >=
                        (expireTime - EXPIRY_MARGIN_SECONDS) * 1000;
        if (needRefresh) {
            // Cleared so that if the request fails, WssUrlRequest hands back null and
            // UrlReadyHandler schedules a retry instead of reusing a stale address.
            wssUrl = null;
            TaskExecutor.execute(new WssUrlRequest(this, callback));
        } else {
            callback.onUrlReady(wssUrl);
        }
    }

    /**
     * 建立连接
     *
     * @param robotInfo       机器人
     * @param messageListener 消息回调
     */
    public void connect(RobotInfo robotInfo, MessageListener messageListener) {
        this.messageListener = messageListener;
        this.robotInfo = robotInfo;
        closedByUser = false;
        fetchWssUrl(new UrlReadyHandler(this));
    }

    public void send(String text) {
        if (webSocket != null) {
            // Silently drops the text when no socket object exists; state is not checked.
            webSocket.send(text);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        log("onOpen");
        state = SocketState.Open;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        log("onMessage: " + text);
        if (messageListener != null) {
            messageListener.onMessage(text);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        log("onMessage: bytes...");
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        log("onClosed");
        // No reconnect is scheduled here; it relies on onClosing or onFailure having posted one.
        state = SocketState.Closed;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        super.onFailure(webSocket, t, response);
        log("onFailure: " + t.toString());
        state = SocketState.Canceled;
        scheduleReconnect();
    }
}
