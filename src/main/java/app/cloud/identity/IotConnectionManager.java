/*
 * Holds the app's shared AWS clients in static fields. getInstance builds credentials, Cognito
 * sync, IoT, IoT data, Lambda, S3 transfer and an MQTT connection, while release drops them so the
 * next getInstance rebuilds with a newly stored identity. Once MQTT reports Connected,
 * MqttStatusListener calls resubscribeTopics, which subscribes each known device's shadow
 * documents topic plus the login's account topics. MqttMessageListener hands incoming messages to
 * handleMessage, which routes them by topic to EventBus events. Every subscribe and publish helper
 * catches its own exceptions, and several rebuild the MQTT manager on failure.
 */
package app.cloud.identity;

import android.text.TextUtils;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.iot.AWSIotClient;
import com.amazonaws.services.iotdata.AWSIotDataClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.soltavan.ikohsnetbot.configs.ServerUrls;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.TopicData;
import com.soltavan.ikohsnetbot.model.awsInfo.ThingHandleInfo;

import app.identity.DeveloperIdentityProvider;
import app.robot.RobotManager;
import app.common.base.aws.auth.UserSession;
import app.util.AppPrefs;
import app.util.GsonProvider;
import app.util.Logger;
import app.util.RobotUtils;
import app.util.ZlibUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class IotConnectionManager {
    /**
     * Set by MqttStatusListener: true on Connected and false on ConnectionLost, while other
     * statuses leave it unchanged. subscribeWhenConnected subscribes only while it is true.
     */
    static boolean connected;
    /**
     * Cleared by release, and set again by getInstance and on every Connected status.
     */
    static boolean ready = true;
    /**
     * Non-null only after a build has finished. release sets it back to null so that the next
     * getInstance builds again.
     */
    private static volatile IotConnectionManager instance;
    private static AWSIotDataClient iotDataClient;
    private static AWSIotClient iotClient;
    private static AWSIotMqttManager mqttManager;
    private static DeveloperIdentityProvider identityProvider;
    private static CognitoCachingCredentialsProvider credentialsProvider;
    private static CognitoSyncManager syncManager;
    private static LambdaInvokerFactory lambdaFactory;
    /**
     * Thing names whose shadow documents topics are subscribed on each connect; callers add to the
     * list returned by getTopics. release(false) keeps it and release(true) drops it.
     */
    private static ArrayList<String> topics;
    /**
     * region and endpoint are set by initCredentials and read by every client built after it,
     * including each MQTT manager made by recreateMqttManager.
     */
    private static String region;
    private static String endpoint;
    /**
     * One status listener and one message listener are shared by every MQTT manager this class
     * creates.
     */
    private static AWSIotMqttClientStatusCallback statusCallback =
            new MqttStatusListener();
    private static TransferUtility transferUtility;
    private static AWSIotMqttNewMessageCallback messageCallback =
            new MqttMessageListener();
    /**
     * Counts device_pair notifications for pairing robots across all things; release does not
     * reset it.
     */
    private static int deviceEventCount = 0;

    private IotConnectionManager() {
    }

    /**
     * Double-checked creation under the class lock; the instance field is volatile.
     */
    public static IotConnectionManager getInstance() {
        if (instance == null) {
            synchronized (IotConnectionManager.class) {
                if (instance == null) {
                    try {
                        Logger.warn("获取Lambda单例", "创建单例");
                        // Published only after every client is built, so if setup throws partway,
                        // the next call builds them again.
                        IotConnectionManager created = new IotConnectionManager();
                        // The topic list survives release(false), so devices known before a
                        // rebuild are resubscribed when the new connection comes up.
                        if (topics == null) {
                            topics = new ArrayList<>();
                        }
                        ready = true;
                        // Both timeouts are 45000 ms and apply to the IoT, IoT data, Lambda and S3
                        // clients.
                        ClientConfiguration config = new ClientConfiguration();
                        config.setConnectionTimeout(45000);
                        config.setSocketTimeout(45000);

                        // Must run first: it sets region, endpoint and credentialsProvider, which
                        // every builder below reads.
                        initCredentials(config);

                        // Regions.fromName throws for a region name it does not know, which lands
                        // in the catch below.
                        IotConnectionManager.syncManager = new CognitoSyncManager(
                                TApplication.getAppContext(),
                                Regions.fromName(region),
                                credentialsProvider);

                        IotConnectionManager.iotClient = new AWSIotClient(credentialsProvider, config);
                        iotClient.setRegion(Region.getRegion(region));

                        IotConnectionManager.iotDataClient = new AWSIotDataClient(credentialsProvider, config);
                        // The data client uses the same endpoint as the MQTT connection.
                        iotDataClient.setEndpoint(endpoint);
                        iotDataClient.setRegion(Region.getRegion(region));

                        IotConnectionManager.lambdaFactory = LambdaInvokerFactory.builder()
                                .context(TApplication.getAppContext()).region(Regions.fromName(region))
                                .credentialsProvider(credentialsProvider).clientConfiguration(config).build();

                        // S3 always uses UserSession's credentials provider and configuration,
                        // whichever branch initCredentials took.
                        AmazonS3Client s3Client = new AmazonS3Client(
                                UserSession.getInstance().getCredentialsProvider(), config);

                        IotConnectionManager.transferUtility = TransferUtility.builder()
                                .context(TApplication.getAppContext())
                                .awsConfiguration(UserSession.getInstance().getAwsConfiguration())
                                .s3Client(s3Client).build();
                        // The MQTT manager is built and connects last, so a setup that throws
                        // earlier opens no connection whose Connected callback would call
                        // getInstance and start the build again.
                        recreateMqttManager();
                        Logger.warn("创建AWS各种客户端成功", "");
                        IotConnectionManager.instance = created;
                    } catch (Exception e) {
                        // The returned instance is not stored, so instance stays null and the next
                        // call tries the whole build again. Clients built before the failure
                        // remain in the static fields, which the getters of any instance return.
                        e.printStackTrace();
                        return new IotConnectionManager();
                    }
                }
            }
        }
        return IotConnectionManager.instance;
    }

    /**
     * Does nothing before the first build or after release, when no MQTT manager exists. This
     * topic is not among those that resubscribeTopics restores on connect.
     */
    public static void subscribeDeviceUpgrade() {
        if (IotConnectionManager.mqttManager == null) return;
        try {
            String topic = "Ikohs/device_upgrade/response";
            Logger.warn("设备注册话题订阅", topic);
            getInstance().getMqttManager().subscribeToTopic(topic, AWSIotMqttQos.QOS0,
                    messageCallback);
        } catch (Exception e) {
            Logger.warn("设备注册话题订阅出错，MQtt未链接", "新建连接");
            e.printStackTrace();
            // A failed subscribe is treated as a lost connection: a new manager is made and
            // connects, and its Connected status triggers resubscribeTopics.
            recreateMqttManager();
        }
    }

    /**
     * Replaces any existing manager after resetting its reconnect state and disconnecting it.
     */
    public static void recreateMqttManager() {
        if (IotConnectionManager.mqttManager != null) {
            IotConnectionManager.mqttManager.resetReconnect();
            IotConnectionManager.mqttManager.disconnect();
            IotConnectionManager.mqttManager = null;
        }
        // A random UUID gives each manager its own MQTT client ID, so the new connection never
        // reuses the ID of the one being closed.
        IotConnectionManager.mqttManager =
                new AWSIotMqttManager(UUID.randomUUID().toString(), endpoint);
        IotConnectionManager.mqttManager.setAutoReconnect(true);
        // -1 allows unlimited automatic reconnect attempts, with backoff limits of 4 and 6 seconds
        // and a keep-alive of 180 seconds.
        IotConnectionManager.mqttManager.setMaxAutoReconnectAttempts(-1);
        IotConnectionManager.mqttManager.setReconnectRetryLimits(4, 6);
        IotConnectionManager.mqttManager.setKeepAlive(180);
        // The connection starts here, through registerCallbacks, with the current credentials
        // provider.
        registerCallbacks();
    }

    /**
     * Called on every Connected status. For example, topics holding robot1 subscribes
     * $aws/things/robot1/shadow/update/documents, then the account topics from
     * subscribeDeviceTopics.
     */
    public static void resubscribeTopics() {
        try {
            for (String deviceId : topics) {
                String str = "$aws/things/" + deviceId + "/shadow/update/documents";
                Logger.warn("mqtt连接成功,订阅话题", str);
                getInstance().getMqttManager().subscribeToTopic(str, AWSIotMqttQos.QOS0,
                        messageCallback);
            }
            IotConnectionManager.subscribeDeviceTopics();
        } catch (Exception e) {
            Logger.debug("MyLambdaFactory重新订阅话题失败",
                    "MQTT并未链接成功,重新创建连接\n" + e.getMessage());
            e.printStackTrace();
            // Any failed subscribe rebuilds the connection. Its Connected status calls this method
            // again, and the loop restarts from the first device.
            recreateMqttManager();
        }
    }

    /**
     * Calls getInstance, so after release this triggers a full rebuild before unsubscribing.
     * Failures are only printed.
     */
    public static void unsubscribeDeviceUpgrade() {
        try {
            Logger.warn("取消订阅话题：", "Ikohs/device_upgrade/response");
            getInstance().getMqttManager().unsubscribeTopic("Ikohs/device_upgrade/response");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike subscribeWhenConnected, it neither checks connected nor rebuilds on failure. The
     * topic is not remembered for later reconnects.
     */
    public void subscribeTopic(String topic) {
        try {
            IotConnectionManager.mqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS0,
                    messageCallback);
        } catch (Exception e) {
            Logger.warn("订阅异常", topic);
            e.printStackTrace();
        }
    }

    public AWSIotDataClient getIotDataClient() {
        return iotDataClient;
    }

    public AWSIotMqttManager getMqttManager() {
        return mqttManager;
    }

    public LambdaInvokerFactory getLambdaFactory() {
        return lambdaFactory;
    }

    /**
     * Returns the live list, so devices that callers add are the ones resubscribeTopics covers on
     * the next connect.
     */
    public ArrayList<String> getTopics() {
        if (topics != null) {
            return topics;
        } else {
            topics = new ArrayList<>();
            return topics;
        }
    }

    public TransferUtility getTransferUtility() {
        return transferUtility;
    }

    /**
     * Rebuilds the MQTT manager even when the current one is connected.
     */
    public void reconnectMqtt() {
        Logger.warn("是否重新链接Mqtt", "是");
        recreateMqttManager();
    }

    /**
     * Publishes to the login's keep-alive topic, which subscribeDeviceTopics also subscribes, so a
     * delivered message returns through handleMessage as event 8123. getInstance here rebuilds
     * every client if release ran since the last build.
     */
    public void publishKeepAlive() {
        try {
            String keepAliveTopic = "Ikohs/keep/alive/notify/"
                    + TApplication.getLoginIdentity();
            Logger.warn("发送话题：", keepAliveTopic);
            getInstance().getMqttManager().publishString("{\"keepAlive\":\"true\"}",
                    keepAliveTopic, AWSIotMqttQos.QOS0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the connection by connecting the manager with the current credentialsProvider;
     * statusCallback then receives each status change. Does nothing when no manager exists.
     */
    public static void registerCallbacks() {
        if (IotConnectionManager.mqttManager != null) {
            IotConnectionManager.mqttManager.connect(credentialsProvider,
                    statusCallback);
        }
    }

    /**
     * Parses a device-change notification and posts one event by its notify type, matched ignoring
     * case: device_pair posts 8100, device_share posts 8101 with the thing name, and device_remove
     * posts 8102. Other types post nothing.
     */
    public static void handleThingNotification(String content) {
        Logger.warn("Thing操作监听——监听到的内容： ", content);
        if (TextUtils.isEmpty(content)) return;
        ThingHandleInfo info = GsonProvider.getGson().fromJson(content,
                ThingHandleInfo.class);
        if (info == null) return;

        if (info.getNotify_Info().equalsIgnoreCase("device_pair")) {
            Logger.warn("配置设备成功", "发送状态码" + info.toString());
            EventBus.getDefault().post(new ChatEventBean(8100, info));

            // While the robot is pairing, every third pair notification also posts a share event
            boolean isPairing = RobotUtils.isPairing(info.getThing_Name());
            if (isPairing) {
                // The counter is shared by all things. For example, pair notifications for A, A,
                // then B while both pair make the third one, for B, post 8101 for B.
                deviceEventCount++;
                if (deviceEventCount == 3) {
                    deviceEventCount = 0;
                    EventBus.getDefault().post(new ChatEventBean(8101, info.getThing_Name()));
                }
            }
        } else if (info.getNotify_Info().equalsIgnoreCase("device_share")) {
            Logger.warn("接受到分享设备的话题", info.toString());
            EventBus.getDefault().post(new ChatEventBean(8101, info.getThing_Name()));
        } else if (info.getNotify_Info().equalsIgnoreCase("device_remove")) {
            EventBus.getDefault().post(new ChatEventBean(8102, true));
        }
    }

    private static void initCredentials(ClientConfiguration clientConfig) {
        // +86 accounts use the developer-authenticated identity issued by the server
        if (TApplication.getPlaceNum().startsWith("+86")) {
            // Reads the identity stored by IdentityRequestCallback or TokenRefreshTask, so one of
            // them must have stored an identity before the first build on this path.
            IdentityInfo idInfo = AppPrefs.getInstance().getIdentityInfo();
            Logger.warn("获取到的身份认证信息", idInfo.toString());
            String poolId = idInfo.getIdentityPoolId();
            String identityId = idInfo.getIdentityId();
            region = idInfo.getRegion();
            endpoint = idInfo.getEndPoin();

            Regions regions = Regions.fromName(region);
            DeveloperIdentityProvider developerProvider = new DeveloperIdentityProvider(null, poolId, regions);

            // Only in cn-north-1 does this set the developer provider name, the identity ID and a
            // logins map with the server token; other regions use the provider as constructed.
            if (regions == Regions.CN_NORTH_1) {
                Logger.warn("中国账号，必须走中国区", "");
                developerProvider.setCredentials(idInfo.getDeveloper_provider_name(),
                        identityId, null);
                HashMap<String, String> logins = new HashMap<>();
                logins.put("cognito-identity.cn-north-1.amazonaws.com.cn",
                        idInfo.getToken());
                developerProvider.setLogins(logins);
            }

            // Wrapping the provider in RefreshingCredentialsProvider makes a failed credential
            // fetch start TokenRefreshTask in the background.
            credentialsProvider = new RefreshingCredentialsProvider(
                    TApplication.getAppContext(), developerProvider, regions, clientConfig);
        } else {
            credentialsProvider = UserSession.getInstance().getCognitoCredentials();

            // The region comes from the CognitoUserPool section of the UserSession configuration,
            // and ServerUrls looks up the IoT endpoint for that region.
            org.json.JSONObject poolJson = UserSession.getInstance()
                    .getAwsConfiguration().optJsonObject("CognitoUserPool");
            region = poolJson.optString("Region");
            endpoint = ServerUrls.getIotEndpoint(region);
            Logger.warn("获取到的身份认证信息2", endpoint + "----" + region + "------");
        }
    }

    /**
     * Routes one MQTT message by topic. Payloads are decoded as UTF-8, except on the server-to-app
     * topic, where they are decompressed first.
     */
    static void handleMessage(String topic, byte[] payload) {
        try {
            String content = new String(payload, "UTF-8");
            Logger.warn("监听到话题：" + topic, "： " + content);

            // This is a separate if, not part of the chain below. Keep-alive messages then fall to
            // the last branch, which does nothing with them unless their topic ends with
            // documents.
            if (topic.startsWith("Ikohs/keep/alive/notify/")) {
                EventBus.getDefault().post(new ChatEventBean(8123));
            }
            if (topic.startsWith("Ikohs/device_change/notify/")) {
                handleThingNotification(content);
            } else if (topic.equals("Ikohs/device_upgrade/response")) {
                EventBus.getDefault().post(new ChatEventBean(8121, content));
            } else if (topic.startsWith("grit_tech/notify/server_2_app_by_thingname/")) {
                // Payloads under this prefix are decompressed by ZlibUtils. The thing name is the
                // fourth path segment, the one right after the three-segment prefix.
                byte[] decompressed = ZlibUtils.decompress(payload);
                String body = new String(decompressed, "UTF-8");
                String thingName = topic.split("/")[3];
                EventBus.getDefault().post(new ChatEventBean(8141,
                        new TopicData(topic, thingName, body)));
            } else {
                // For $aws/things/robot1/shadow/update/documents, the third segment, robot1, is
                // the thing name.
                String thingName = topic.split("/")[2];
                // Shadow update documents: apply the reported and, if present, desired state
                if (topic.endsWith("documents")) {
                    // Reads current.state from the document. reported must be present, or get
                    // throws and the message is dropped; desired is optional.
                    JSONObject defaultTopic =
                            (JSONObject) new JSONObject(content).get("current");
                    JSONObject userRequestTopic =
                            (JSONObject) defaultTopic.get("state");
                    JSONObject userRequestObj =
                            userRequestTopic.optJSONObject("desired");
                    JSONObject reportedObj =
                            (JSONObject) userRequestTopic.get("reported");

                    // The robot found by thing name goes through both RobotUtils calls and is then
                    // posted as event 8109.
                    RobotInfo robot = RobotManager.getInstance().getRobot(thingName);
                    RobotUtils.updateReportedState(robot, reportedObj);
                    if (userRequestObj != null) {
                        RobotUtils.applyDesiredState(robot, userRequestObj);
                    }
                    EventBus.getDefault().post(new ChatEventBean(8109, robot));
                }
            }
        } catch (Exception e) {
            // Decoding, JSON and lookup errors are printed, and the message is dropped without an
            // event.
            e.printStackTrace();
        }
    }

    public AWSIotClient getIotClient() {
        return iotClient;
    }

    /**
     * Stops and disconnects MQTT and nulls the clients and the instance, so the next getInstance
     * rebuilds everything. transferUtility, region and endpoint stay until that build overwrites
     * them. IdentityRequestCallback passes true and TokenRefreshTask passes false.
     */
    public static void release(boolean all) {
        IotConnectionManager.instance = null;
        ready = false;
        IotConnectionManager.iotDataClient = null;
        IotConnectionManager.iotClient = null;
        if (IotConnectionManager.mqttManager != null) {
            IotConnectionManager.mqttManager.resetReconnect();
            IotConnectionManager.mqttManager.disconnect();
        }
        IotConnectionManager.mqttManager = null;
        IotConnectionManager.identityProvider = null;
        IotConnectionManager.credentialsProvider = null;
        IotConnectionManager.syncManager = null;
        IotConnectionManager.lambdaFactory = null;
        if (all) {
            topics = null;
        }
        System.gc();
    }

    /**
     * Subscribes the login's device-change and keep-alive topics and returns quietly when no
     * manager exists. A failure rebuilds the connection, which calls this method again through
     * resubscribeTopics once connected.
     */
    public static void subscribeDeviceTopics() {
        if (IotConnectionManager.mqttManager == null) return;
        try {
            String keepAlive = "Ikohs/keep/alive/notify/"
                    + TApplication.getLoginIdentity();
            String devChange = "Ikohs/device_change/notify/"
                    + TApplication.getLoginIdentity();
            Logger.warn("设备注册话题订阅", devChange);
            getInstance().getMqttManager().subscribeToTopic(devChange,
                    AWSIotMqttQos.QOS0, messageCallback);
            getInstance().getMqttManager().subscribeToTopic(keepAlive,
                    AWSIotMqttQos.QOS0, messageCallback);
        } catch (Exception e) {
            Logger.warn("设备注册话题订阅出错，MQtt未链接", "新建连接");
            e.printStackTrace();
            recreateMqttManager();
        }
    }

    /**
     * Publishes a fixed device_config flag to the per-device config topic. getInstance may rebuild
     * the clients first, and errors are only printed.
     */
    public void publishDeviceConfig(String deviceId) {
        try {
            String configTopic = "Ikohs/devices/config/notify/"
                    + deviceId;
            Logger.warn("发送话题：", configTopic);
            getInstance().getMqttManager().publishString("{\"device_config\":\"true\"}",
                    configTopic, AWSIotMqttQos.QOS0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes only while connected is true. Otherwise nothing happens, and the topic is not
     * kept for a later connect.
     */
    public void subscribeWhenConnected(String topic) {
        try {
            if (IotConnectionManager.connected) {
                Logger.warn("订阅话题", topic);
                IotConnectionManager.mqttManager.subscribeToTopic(topic,
                        AWSIotMqttQos.QOS0, messageCallback);
            }
        } catch (Exception e) {
            Logger.warn("订阅异常，重新创建连接", "");
            e.printStackTrace();
            recreateMqttManager();
        }
    }

    /**
     * Failures, including a missing manager, are only printed.
     */
    public void unsubscribeTopic(String topic) {
        try {
            IotConnectionManager.mqttManager.unsubscribeTopic(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
