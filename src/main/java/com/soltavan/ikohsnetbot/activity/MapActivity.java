/*
 * Base for screens that show one robot's live map. onCreate reads the robot from the intent and
 * decides once whether this screen streams its map. Each onResume on a streaming screen subscribes
 * the map topic, asks the robot for its map and connects the shared WebSocket. Each onPause undoes
 * all three. Frames from both channels are filtered by thing name and reach onMapDataReceived on
 * the main thread, while shadow events replace robotInfo and call refreshRobot.
 */
package com.soltavan.ikohsnetbot.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.TopicData;

import org.json.JSONObject;

import app.cloud.identity.IotConnectionManager;
import app.cloud.identity.RobotCloudApi;
import app.robot.RobotManager;
import app.socket.MessageListener;
import app.socket.RobotWebSocket;
import app.task.TaskExecutor;
import app.util.Logger;

/**
 * Base of the screens that show one robot and its live map. The robot comes in the intent
 * ("intent_bean", else looked up by "intent_thing_name"). While the screen is in front, a robot
 * that streams its map (an AWS robot whose map key is not "gyro", the position-only protocol) is
 * asked for its map, and the frames that arrive on the robot's map topic (event 8141) and on the
 * map WebSocket are handed to {@link #onMapDataReceived(String)}. Shadow updates of the robot
 * (event 8109) replace {@link #robotInfo} and call {@link #refreshRobot()}.
 */
public abstract class MapActivity extends BaseActivity {
    /**
     * WebSocket frames are posted through this handler so that onMapDataReceived always runs on
     * the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The robot shown; replaced by the live copy when its state is read or updated. */
    public RobotInfo robotInfo;
    /** The map arrives as a stream (WebSocket and map topic) rather than as positions in the shadow. */
    public boolean usesMapStream;

    /**
     * Topic subscribed by the last start. It is null while no stream is open, which turns
     * stopMapStream into a no-op.
     */
    private String subscribedTopic;
    /**
     * One listener for the life of the screen, handed to the shared RobotWebSocket on each resume.
     */
    private final MessageListener socketListener = new MapFrameListener();

    /**
     * The MQTT topic on which the cloud sends this robot's map.
     */
    protected abstract String getTopicName();

    /**
     * The map protocol of the screen ("yw_es", "gyro", ...).
     */
    protected abstract String getMapKey();

    /**
     * The robot's state changed: show it.
     */
    protected abstract void refreshRobot();

    /**
     * One map frame (JSON in the protocol getMapKey names), on the main thread.
     */
    public abstract void onMapDataReceived(String msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The robot is needed before the layout is chosen, so it is read before BaseActivity
        // builds the screen.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            robotInfo = extras.getParcelable("intent_bean");
            if (robotInfo == null && !TextUtils.isEmpty(extras.getString("intent_thing_name"))) {
                robotInfo = RobotManager.getInstance().getRobot(extras.getString("intent_thing_name"));
            }
        }
        // Decided once per screen. For example, an AWS robot on a "yw_es" screen streams, while a
        // "gyro" screen, a non-AWS robot, or a robot found in neither extra does not.
        usesMapStream = robotInfo != null && robotInfo.getIsAwsRobot() && !"gyro".equals(getMapKey());
        // BaseActivity builds the screen only after robotInfo and usesMapStream are set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (usesMapStream) {
            startMapStream();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopMapStream();
    }

    private void startMapStream() {
        // Copied on the main thread so the background task does not read robotInfo, which event
        // 8109 may replace.
        final String thingName = robotInfo.getThing_Name();
        final String productId = robotInfo.getSub_type();
        // Kept so that stopMapStream unsubscribes the same topic.
        subscribedTopic = getTopicName();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A failed subscribe skips the send_map request, and either failure is only
                // logged. The WebSocket below connects regardless.
                try {
                    IotConnectionManager.getInstance().subscribeTopic(subscribedTopic);
                    // The robot answers "send_map" with its current map on the map topic and the
                    // WebSocket.
                    RobotCloudApi.sendMapTopicMessage(productId, thingName, TApplication.getLoginIdentity());
                } catch (Exception e) {
                    Logger.warn("地图话题订阅失败", String.valueOf(e.getMessage()));
                }
            }
        });
        RobotWebSocket.getInstance().connect(robotInfo, socketListener);
    }

    private void stopMapStream() {
        if (subscribedTopic != null) {
            // The field is cleared before the background unsubscribe, so a second pause finds
            // nothing to undo.
            final String topic = subscribedTopic;
            subscribedTopic = null;
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        IotConnectionManager.getInstance().unsubscribeTopic(topic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Closed only when a topic was open, since startMapStream opens the topic and the
            // socket together.
            RobotWebSocket.getInstance().close();
        }
    }

    private boolean isThisRobot(String thingName) {
        // False when either name is missing, so a screen without a robot matches no frame and no
        // event.
        return robotInfo != null && thingName != null && thingName.equals(robotInfo.getThing_Name());
    }

    public void onEventMainThread(ChatEventBean event) {
        if (8141 == event.getWhat()) {
            TopicData data = event.getObj();
            // Frames on a non-streaming screen, frames for other robots, and frames after finish
            // are all dropped.
            if (usesMapStream && data != null && isThisRobot(data.thingName) && !finishCalled) {
                onMapDataReceived(data.result);
            }
        } else if (8109 == event.getWhat()) {
            RobotInfo robot = event.getObj();
            if (robot != null && isThisRobot(robot.getThing_Name()) && !finishCalled) {
                // The event's object becomes the screen's robot, so later reads see the updated
                // shadow.
                robotInfo = robot;
                refreshRobot();
            }
        }
    }

    /**
     * Frames from the map WebSocket, which may carry every robot's map: only frames naming this
     * robot (or naming none) are shown.
     */
    private class MapFrameListener implements MessageListener {
        @Override
        public void onMessage(final String message) {
            String thing = null;
            try {
                // Messages that are not JSON are dropped. A frame without thing_name leaves thing
                // null and is still shown.
                thing = new JSONObject(message).optString("thing_name", null);
            } catch (Exception e) {
                return;
            }
            if (thing != null && !isThisRobot(thing)) return;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, because the screen may have finished
                    // between receipt and the post.
                    if (usesMapStream && !finishCalled) {
                        onMapDataReceived(message);
                    }
                }
            });
        }
    }
}
