/*
 * A static gateway between the app and its AWS back end. Device state goes through IoT thing
 * shadows: getThingShadow reads the shadow document, and several methods write a
 * {"state":{"desired":...}} payload, with putTimezoneOffset optionally adding the phone's UTC
 * offset first. Account, sharing, schedule, countdown, version and support requests go through
 * LambdaFunctionInterface proxies, most built from IotConnectionManager's shared
 * LambdaInvokerFactory, and a few helpers publish JSON over MQTT to per-device notify topics. Most
 * methods wrap the outcome in a ResponseBean, treat a case-insensitive "success" in Request_Result
 * as success, and catch exceptions so callers check a status instead. The shadow, describe and
 * Lambda calls are synchronous network calls, so they must run off the main thread.
 */
package app.cloud.identity;

import android.text.TextUtils;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.iot.model.DescribeThingRequest;
import com.amazonaws.services.iotdata.AWSIotDataClient;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.InvalidRequestException;
import com.amazonaws.services.iotdata.model.UpdateThingShadowRequest;
import com.amazonaws.services.iotdata.model.UpdateThingShadowResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.mobile.userpools.CognitoUserPoolAuthenticator;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.ImConversationRequest;
import com.soltavan.ikohsnetbot.model.ImConversationResult;
import com.soltavan.ikohsnetbot.model.PlaceBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.awsInfo.LampShadowUpdataInfo;
import com.soltavan.ikohsnetbot.model.lambda.AddBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.AddCountdownRequest;
import com.soltavan.ikohsnetbot.model.lambda.AutoResponseRequest;
import com.soltavan.ikohsnetbot.model.lambda.AutoResponseResult;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaRequest;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResponse;
import com.soltavan.ikohsnetbot.model.lambda.BaseLambdaResultInfo;
import com.soltavan.ikohsnetbot.model.lambda.CheckVersionResponse;
import com.soltavan.ikohsnetbot.model.lambda.ConfigThingInfo;
import com.soltavan.ikohsnetbot.model.lambda.ConfigThingResultInfo;
import com.soltavan.ikohsnetbot.model.lambda.DeleteBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.DeleteThingByRoom;
import com.soltavan.ikohsnetbot.model.lambda.DeleteThingContact;
import com.soltavan.ikohsnetbot.model.lambda.DeleteThingMessage;
import com.soltavan.ikohsnetbot.model.lambda.GcmTokenRequest;
import com.soltavan.ikohsnetbot.model.lambda.GetSigResult;
import com.soltavan.ikohsnetbot.model.lambda.LambdaFunctionInterface;
import com.soltavan.ikohsnetbot.model.lambda.ModifierBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.ModifierCountdownRequest;
import com.soltavan.ikohsnetbot.model.lambda.QueryAllThingResult;
import com.soltavan.ikohsnetbot.model.lambda.QueryBespokeRequest;
import com.soltavan.ikohsnetbot.model.lambda.QueryBespokeResult;
import com.soltavan.ikohsnetbot.model.lambda.QueryCountdownResult;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingContact;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingContactResult;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingMessageResponse;
import com.soltavan.ikohsnetbot.model.lambda.QuestionRequest;
import com.soltavan.ikohsnetbot.model.lambda.RequestSubmitIdentity;
import com.soltavan.ikohsnetbot.model.lambda.ResultSubmitIdentity;
import com.soltavan.ikohsnetbot.model.lambda.ShareThingToContact;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionRequestInfo;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionRequestInfo2;
import com.soltavan.ikohsnetbot.model.lambda.UpVersionResult;
import com.soltavan.ikohsnetbot.model.lambda.UpdateThingInfo;

import app.core.TaskExecutor2;
import app.robot.RobotManager;
import lib.mobile.sdk.auth.core.SignInResult;
import app.common.base.aws.auth.UserSession;
import app.util.CommonUtils;
import app.util.GsonProvider;
import app.util.Logger;
import app.util.PlaceManager;
import app.util.AppPrefs;
import app.util.RobotUtils;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 机器人sdk后台操作
 */
public class RobotCloudApi {
    /**
     * Shared Universal Image Loader options that keep loaded images in both the memory cache and
     * the disk cache.
     */
    static com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    /**
     * Icon edge in pixels: the value CommonUtils.dp2px returns for 40dp, capped at 192. If dp2px
     * gives 120 the field is 120; if it gives 210 the field is 192. It is computed once, when the
     * class loads, so the application context must exist by then.
     */
    static int iconSize = Math.min(CommonUtils.dp2px(TApplication.getAppContext(), 40), 192);

    /**
     * 获取扫地机器人的shadow
     */
    public static ResponseBean<RobotInfo> getRobotState(String robotName, AWSIotDataClient awsIotDataClient) {
        // On failure getThingShadow returns the exception message instead of JSON. A failed fetch
        // therefore shows up below as a parse error, not as a separate check.
        String json = getThingShadow(robotName, awsIotDataClient);
        ResponseBean<RobotInfo> result = new ResponseBean<>();
        // The RobotInfo is looked up by name in RobotManager and then filled from the shadow. That
        // looked-up object is what the bean returns.
        RobotInfo device = RobotManager.getInstance().getRobotByName(robotName);
        try {
            JSONObject newState = new JSONObject(json).getJSONObject("state");
            JSONObject desireObject = newState.optJSONObject("desired");
            // "reported" is required: getJSONObject throws when it is missing, and the call ends
            // with status -100. "desired" uses optJSONObject, which returns null when the key is
            // absent, so a shadow with no pending desired state still succeeds.
            JSONObject reportObject = newState.getJSONObject("reported");
            RobotUtils.updateFromReported(device, reportObject);
            if (desireObject != null) {
                RobotUtils.updateFromDesired(device, desireObject);
            }
            // Here "1" marks success and "-100" failure. They are set directly rather than through
            // setStatusOK or setStatusError, as the Lambda wrappers below do.
            result.setStatus("1");
            Logger.warn("获取机器人shadow", "获取机器人状态" + json);
            result.setObject(device);
        } catch (Exception e) {
            Logger.warn("error_shadow", e.getMessage());
            // Every failure ends here, including an error message that getThingShadow returned in
            // place of JSON. The device object is not attached in that case.
            result.setStatus("-100");
        }
        return result;
    }

    /**
     * Writes the serialized request and the raw reply to the warning log as a pair. The Lambda
     * wrappers call it only after a call returns, so a call that throws is not logged through it.
     */
    private static void logRequest(String request, String resultJson) {
        Logger.warn("请求内容：", request);
        Logger.warn("请求结果：", resultJson);
    }

    /**
     * 注销AWS当前用户
     */
    public static void signOutUser() {
        // Null when the session did not sign in through the Cognito user pool or when the lookup
        // threw. In that case nothing happens.
        CognitoUser cognitoUser = getCurrentCognitoUser();
        // Starts an asynchronous request for the user's details and leaves the rest to
        // UserAttributesHandler. This method returns before that request finishes.
        if (cognitoUser != null) cognitoUser.getDetailsInBackground(new UserAttributesHandler());
    }

    /**
     * Accounts whose place number starts with "+86" read the identity id saved in AppPrefs. All
     * other accounts ask the credentials provider, which may need a network round trip.
     */
    public static String getIdentityId2() {
        if (TApplication.getPlaceNum().startsWith("+86")) {
            return AppPrefs.getInstance().getIdentityInfo().getIdentityId();
        } else {
            return UserSession.getInstance().getCredentialsProvider().getIdentityId();
        }
    }

    //获取消息列表
    public static ResponseBean<QueryThingMessageResponse> queryThingMessages() {
        ResponseBean<QueryThingMessageResponse> result = new ResponseBean<>();
        // Starts as an error so that any exception below leaves the bean marked failed. This
        // includes a null Request_Result.
        result.setStatusError();
        try {
            BaseLambdaRequest baseLambdaRequest = new BaseLambdaRequest();
            // For accounts that don't start with "+86", getIdentityId2 may wait on the credentials
            // provider, so this is a blocking call.
            baseLambdaRequest.setIdentity_Id(getIdentityId2());
            // The proxy is rebuilt from IotConnectionManager's shared factory on each call. The
            // interface method called selects which cloud function runs.
            QueryThingMessageResponse response = IotConnectionManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class).Ikohs_User_Query_Thing_Message(baseLambdaRequest);
            // The reply is stored before its result is checked, so callers still receive the
            // server's answer when the status stays error.
            result.setObject(response);
            // Only a Request_Result of "success", in any letter case, switches the status to OK. A
            // null field throws here and is caught below.
            if (response.getRequest_Result().equalsIgnoreCase("success"))
                result.setStatusOK();
            logRequest(GsonProvider.getGson().toJson(baseLambdaRequest), GsonProvider.getGson().toJson(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    //提交用户的IdentityId信息
    public static ResponseBean<IdentityInfo> submitIdentity() {
        ResponseBean<IdentityInfo> responseBean = new ResponseBean<>();
        // Unlike the other wrappers, this one starts as OK and turns to error only when something
        // throws. The server's own result field is never checked.
        responseBean.setStatusOK();
        IdentityInfo info = new IdentityInfo();
        try {
            RequestSubmitIdentity requestSubmitIdentity = new RequestSubmitIdentity();
            requestSubmitIdentity.setIdentity_Id(RobotCloudApi.getIdentityId2());
            // The region comes from the CognitoUserPool section of the session config. If that
            // section is missing, optJSONObject returns null and the chained call throws into the
            // catch.
            String regionStr = UserSession.getInstance().getConfig().optJSONObject("CognitoUserPool").optString("Region");
            info.setIdentityId(RobotCloudApi.getIdentityId2());
            info.setRegion(regionStr);
            // A separate LambdaInvokerFactory is built for the user-pool region instead of using
            // IotConnectionManager's shared one. Regions.fromName throws for a region name it does
            // not recognize, which also goes to the catch.
            LambdaFunctionInterface functionInterface = new LambdaInvokerFactory(TApplication.getAppContext(),
                    Regions.fromName(regionStr), UserSession.getInstance().getCredentialsProvider()).build(LambdaFunctionInterface.class);
            requestSubmitIdentity.setRegion_Info(regionStr);
            requestSubmitIdentity.setUser_Account(TApplication.getLoginIdentity());
            // The returned configuration and registration URLs are copied into info only if this
            // call returns. If it throws, info keeps just the identity id and region set above.
            ResultSubmitIdentity resultSubmitIdentity = functionInterface.Ikohs_User_Submit_IdentityId_Info(requestSubmitIdentity);
            info.setConfiguration_Page_URL(resultSubmitIdentity.getConfiguration_Page_URL());
            info.setThing_register_URL(resultSubmitIdentity.getThing_Register_URL());
            logRequest(GsonProvider.getGson().toJson(requestSubmitIdentity), resultSubmitIdentity.toString());
        } catch (Exception e) {
            Logger.warn("请求异常：", e.getMessage());
            responseBean.setStatusError();
            e.printStackTrace();
        }
        // info is attached on both paths, so a failed submission returns a partly filled
        // IdentityInfo together with the error status.
        responseBean.setObject(info);
        return responseBean;
    }

    /**
     * Fetches the named thing's shadow document as a string. On any failure it returns the
     * exception's message instead, which may be null, so callers must treat text that does not
     * parse as failure.
     */
    public static String getThingShadow(String thingName, AWSIotDataClient awsIotDataClient) {
        String resultString = "";
        try {
            GetThingShadowRequest getThingShadowRequest = new GetThingShadowRequest();
            getThingShadowRequest.withThingName(thingName);
            GetThingShadowResult getThingShadowResult = awsIotDataClient
                    .getThingShadow(getThingShadowRequest);
            // The array is sized from remaining(), so exactly the unread payload bytes are copied.
            // The get call then moves the buffer's position to its end.
            byte[] bytes = new byte[getThingShadowResult.getPayload()
                    .remaining()];
            getThingShadowResult.getPayload().get(bytes);
            // Decoded with the platform default charset, which is UTF-8 on Android.
            resultString = new String(bytes);
            Logger.warn("ThingShadowRequest_resultString: ", resultString);
        } catch (Exception e) {
            Logger.warn("ThingShadowRequest_error_resultString: ", e.getMessage());
            resultString = e.getMessage();
        }
        return resultString;
    }

    /**
     * Returns the Cognito user-pool user of the current session. Returns null when the sign-in
     * came from another provider or when reading it throws.
     */
    public static CognitoUser getCurrentCognitoUser() {
        try {
            SignInResult result = UserSession.getInstance().getSignInResult();
            // instanceof is false for a null sign-in result, so a session with no sign-in falls
            // through to return null.
            if (result instanceof CognitoUserPoolAuthenticator) {
                CognitoUserPoolAuthenticator userPoolAuthenticator = (CognitoUserPoolAuthenticator) result;
                CognitoUserPool userPool = userPoolAuthenticator.getUserPool();
                return userPool.getCurrentUser();
            }
        } catch (Exception e) {
            Logger.warn("获取当前用户失败：", "");
            e.printStackTrace();
        }
        return null;
    }


    //获取webSocket通道地址
    public static ResponseBean<JSONObject> getWebSocketUrl(RobotInfo deviceInfo) {
        ResponseBean<JSONObject> resultBean = new ResponseBean<>();
        // Starts as an error, so a thrown call or a reply without "success" both leave it failed.
        resultBean.setStatusError();
        try {
            PlaceBean place = AppPrefs.getInstance().getPlace();
            // The saved login name, or "" when none is stored, is combined with the saved
            // PlaceBean by PlaceManager.buildNumber. The result is the account string sent to the
            // server.
            String phoneNum = AppPrefs.getInstance().getString("loginName", "");
            String loginAccount = PlaceManager.buildNumber(phoneNum, place);
            HashMap<String, Object> params = new HashMap<>();
            params.put("Operation_Type", "get_wss_info");
            params.put("User_Account", loginAccount);
            params.put("App_Name", "Ikohs");
            params.put("Identity_Id", deviceInfo.getIdentity_Id());
            // The handler takes a loose map whose keys must match what the cloud function reads.
            // Operation_Type selects the action, here get_wss_info.
            JsonObject result = IotConnectionManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class).App_SDK_WebSocket_Handler(params);
            // The Gson JsonObject is converted to an org.json JSONObject by serializing and
            // reparsing it. A null reply serializes to "null", which JSONObject rejects, so a
            // missing reply ends in the catch with status error.
            JSONObject response = new JSONObject(new Gson().toJson(result));
            resultBean.setObject(response);
            // optString returns "" when Request_Result is absent. The comparison therefore never
            // throws, and a missing field leaves the status at error.
            if ("success".equalsIgnoreCase(response.optString("Request_Result"))) {
                resultBean.setStatusOK();
            }
            Logger.warn("look------getWebSocketUrl:", new Gson().toJson(params));
            Logger.warn("look------getWebSocketUrl result:", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    //查询设备分享的成员列表
    public static ResponseBean<QueryThingContactResult> queryThingContacts(RobotInfo device) {
        // Declared as a raw type so that the reply, which the proxy call types as
        // BaseLambdaResultInfo, can be stored in a bean returned as
        // ResponseBean<QueryThingContactResult>.
        ResponseBean result = new ResponseBean<>();
        result.setStatusError();
        try {
            // The shared thing is identified by the owner's identity id plus family, room and
            // thing name, all taken from the device object.
            QueryThingContact request = new QueryThingContact();
            request.setIdentity_Id(device.getIdentity_Id());
            request.setFamily_Id(device.getFamily_id());
            request.setRoom_Id(device.getRoom_id());
            request.setThing_Name(device.getThing_Name());

            BaseLambdaResultInfo response =
                    IotConnectionManager.getInstance().getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_Admin_Query_Thing_Contact(request);
            // Stored before the result check, so callers can inspect a non-success reply.
            result.setObject(response);
            if (response.getRequest_Result().equalsIgnoreCase("success"))
                result.setStatusOK();
            logRequest(GsonProvider.getGson().toJson(request), GsonProvider.getGson().toJson(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 重新获取当前地图信息
     */

    public static ResponseBean<JSONObject> getCurrentMap(RobotInfo device) {
        // No initial error status is set. On failure or a non-success reply, the bean keeps
        // whatever status ResponseBean starts with.
        ResponseBean<JSONObject> resultBean = new ResponseBean<>();
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Uses the same loose-map convention as getWebSocketUrl, but sends it to the map
            // handler with Operation_Type get_current_map, scoped by Thing_Name.
            params.put("Operation_Type", "get_current_map");
            params.put("App_Name", "Ikohs");
            params.put("Thing_Name", device.getThing_Name());
            params.put("Identity_Id", device.getIdentity_Id());

            JsonObject result = IotConnectionManager.getInstance().
                    getLambdaFactory().build(LambdaFunctionInterface.class).
                    App_SDK_Reuse_Map_Handler(params);
            // The reply goes through the same Gson-to-org.json round trip as getWebSocketUrl, so a
            // null reply throws into the catch.
            JSONObject response = new JSONObject(new Gson().toJson(result));
            resultBean.setObject(response);
            if ("success".equalsIgnoreCase(response.optString("Request_Result"))) {
                resultBean.setStatusOK();
            }
            Logger.warn("look------getCurrentMap:", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean;
    }

    /**
     * Writes map as the shadow's desired state and returns the service's reply JSON, or the
     * literal "error" on any failure. For example, a map of mode to auto gives the payload
     * {"state":{"desired":{"mode":"auto"}}}.
     */
    public static String updateThingShadow(String robotName, Map<String, String> map, AWSIotDataClient awsIotDataClient) {
        UpdateThingShadowRequest updateThingShadowRequest;
        try {
            // The map is String to String, so Gson writes every desired value as a JSON string.
            // controlDevice and controlThermostat take Object values and can send numbers.
            String desire = new Gson().toJson(map);
            updateThingShadowRequest = new UpdateThingShadowRequest().withThingName(robotName);
            String statePayload = String.format("{\"state\":{\"desired\":" + desire + "}}");
            Logger.warn("控制指令：", statePayload);
            // The payload is encoded with the platform default charset before wrapping.
            updateThingShadowRequest.setPayload(ByteBuffer.wrap(statePayload.getBytes()));
            UpdateThingShadowResult result = awsIotDataClient.updateThingShadow(updateThingShadowRequest);
            // Copies the unread bytes of the reply buffer, the same way getThingShadow does.
            byte[] bytes = new byte[result.getPayload()
                    .remaining()];
            result.getPayload().get(bytes);
            String resultString = new String(bytes);
            Logger.warn("resultString: ", resultString);
            return resultString;
        } catch (InvalidRequestException e) {
            // Both catch branches return the same "error" marker. Only the log line carries the
            // exception message.
            Logger.warn("ThingShadowUpdate_error_resultString: ", e.getMessage());
            return "error";
        } catch (Exception e) {
            Logger.warn("ThingShadowUpdate_error_resultString: ", e.getMessage());
            return "error";
        }
    }

    /*
    音视频设备话题
     */
    public static void publishVoiceTopic(String product_Id, String device_Id, String sendText) {
        // The topic layout is Ikohs/device_change/notify/<product id>/<device id>.
        // sendMapTopicMessage and sendUpgradeTopicMessage build the same path.
        String topic = "Ikohs/device_change/notify/" + product_Id + "/" + device_Id;
        Logger.warn("音视频话题：" + topic, "----向音视频设备发送话题消息：" + sendText);
        // sendText is published unchanged at QoS 0, which means at most once, with no
        // acknowledgment. Unlike the other publish helpers, this method does not catch exceptions,
        // so they reach the caller.
        IotConnectionManager.getInstance().getMqttManager().publishString(sendText, topic, AWSIotMqttQos.QOS0);
    }


    /**
     * 在后台线程中执行任务
     */
    public static void runInBackground(String url, String thingStr) {
        // Argument order matters: ImageLoadTask receives the thing string first and the url
        // second, the reverse of this method's parameters. The method returns at once, and the
        // task runs on TaskExecutor2.
        TaskExecutor2.execute(new ImageLoadTask(thingStr, url));
    }

    //删除aws预约
    public static ResponseBean<BaseLambdaResultInfo> deleteAwsBespoke(DeleteBespokeRequest deleteBespokeRequest) {
        ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
        // Stays at error unless the reply reports success. An exception skips the check.
        responseBean.setStatusError();
        try {
            // The caller-built request is passed through unchanged.
            BaseLambdaResultInfo deleteAwsBespoke =
                    IotConnectionManager.getInstance().
                            getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_User_Delete_Auto_By_AutoId(deleteBespokeRequest);
            Logger.warn("删除aws预约结果：", GsonProvider.getGson().toJson(deleteAwsBespoke));
            responseBean.setObject(deleteAwsBespoke);
            // A null Request_Result throws here, and the catch leaves the error status but keeps
            // the stored reply.
            if (deleteAwsBespoke.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
        } catch (Exception e) {
            Logger.warn("删除aws预约异常：", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    //更新灯的shadow
    public static ResponseBean<Boolean> updateLampShadow(String thingName, LampShadowUpdataInfo lampShadowUpdataInfo, AWSIotDataClient awsIotDataClient) {
        // No status is set until the shadow call finishes. After that, "1" means the update was
        // accepted and "-100" means any failure.
        ResponseBean<Boolean> responseBean = new ResponseBean<>();

        try {
            UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest().withThingName(thingName);
            // The serialized info is sent as the whole shadow document. LampShadowUpdataInfo must
            // therefore carry the top-level state object the shadow service requires, because no
            // desired wrapper is added here, unlike in updateThingShadow.
            String statePayload = GsonProvider.getGson().toJson(lampShadowUpdataInfo);
            Logger.warn("控制灯的指令", statePayload);
            updateThingShadowRequest.setPayload(ByteBuffer.wrap(String.format(statePayload).getBytes()));
            UpdateThingShadowResult result = awsIotDataClient.updateThingShadow(updateThingShadowRequest);
            byte[] bytes = new byte[result.getPayload()
                    .remaining()];
            result.getPayload().get(bytes);
            String resultString = new String(bytes);
            Logger.warn("resultString: ", resultString);
            // The reply JSON goes into info, not into object, so callers read it from info.
            responseBean.setInfo(resultString);
            responseBean.setStatus("1");
        } catch (InvalidRequestException e) {
            responseBean.setStatus("-100");
            Logger.warn("LampShadow_resultString: ", e.getMessage());
        } catch (Exception e) {
            responseBean.setStatus("-100");
            Logger.warn("LampShadow_resultString: ", e.getMessage());
        }
        return responseBean;
    }


    //查询所有设备列表，大列表
    public static ResponseBean<QueryAllThingResult> queryAllThings() {
        ResponseBean<QueryAllThingResult> result = new ResponseBean<>();
        // Preset to error, so any failure below, including building the proxy, leaves it failed.
        result.setStatusError();
        try {
            // The proxy is built before the request, so a factory failure also ends in the catch.
            LambdaFunctionInterface functionInterface = IotConnectionManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
            BaseLambdaRequest request = new BaseLambdaRequest();
            // The list is requested for the current user's identity from getIdentityId2, not for a
            // device's identity.
            request.setIdentity_Id(getIdentityId2());
            QueryAllThingResult response = functionInterface.Ikohs_User_Query_All_Thing(request);
            result.setObject(response);
            if (response.getRequest_Result().equalsIgnoreCase("success"))
                result.setStatusOK();
            // The request is logged through toString rather than Gson, so its log format depends
            // on BaseLambdaRequest's own toString.
            logRequest(request.toString(), GsonProvider.getGson().toJson(response));
        } catch (Exception e) {
            Logger.warn("请求异常：", e.getMessage());
            e.printStackTrace();
        }
        return result;
    }



    //控制温控器，总是带上时区偏移
    public static ResponseBean<String> controlThermostat(String robotName, Map<String, Object> params, AWSIotDataClient awsIotDataClient, boolean putTimezone) {

        // Thermostat shadow write: the same desired-state envelope as controlDevice, but using the
        // data client the caller passes in.
        ResponseBean<String> result = new ResponseBean<>();
        try {
            UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest().withThingName(robotName);
            // Called with true, so offset_hours and offset_minutes are written into the caller's
            // params map, which is modified in place. For example, in a zone named GMT+05:30, the
            // desired state gains offset_hours 5 and offset_minutes 30.
            putTimezoneOffset(params, true);
            String content = String.format("{\"state\":{\"desired\":" + new Gson().toJson(params) + "}}");
            updateThingShadowRequest.setPayload(ByteBuffer.wrap(content.getBytes()));
            // Logs the request object's toString, not the payload text.
            Logger.warn("控制温控器的指令", updateThingShadowRequest.toString());
            UpdateThingShadowResult updateThingShadowResult = awsIotDataClient.updateThingShadow(updateThingShadowRequest);
            byte[] bytes = new byte[updateThingShadowResult.getPayload().remaining()];
            updateThingShadowResult.getPayload().get(bytes);
            String resultString = new String(bytes);
            Logger.warn("控制温控器的结果resultString: ", resultString);
            result.setStatus("1");
            result.setObject(resultString);
            // Returns from inside the try on success. The trailing return is reached only from a
            // catch, with info holding "error:" plus the exception message.
            return result;
        } catch (InvalidRequestException e) {
            Logger.warn("控制温控器的结果resultString_error: ", e.getMessage());
            result.setInfo("error:" + e.getMessage());
            result.setStatus("-100");
        } catch (Exception e) {
            Logger.warn("控制温控器的结果resultString_error: ", e.getMessage());
            result.setInfo("error:" + e.getMessage());
            result.setStatus("-100");
        }
        return result;
    }

    /**
     * Removes a thing from its room on the server, identified by the device's family, room,
     * identity and thing name. The status becomes OK only on a success reply.
     */
    public static ResponseBean<BaseLambdaResponse> deleteThingByRoom(RobotInfo device) {
        ResponseBean<BaseLambdaResponse> result = new ResponseBean<>();
        // Preset to error. Both a thrown call and a non-success reply leave it unchanged.
        result.setStatusError();
        try {
            DeleteThingByRoom request = new DeleteThingByRoom();
            request.setFamily_Id(device.getFamily_id());
            request.setRoom_Id(device.getRoom_id());
            request.setIdentity_Id(device.getIdentity_Id());
            request.setThing_Name(device.getThing_Name());

            BaseLambdaResponse response = IotConnectionManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class).Ikohs_User_Delete_Thing_By_Room(request);
            result.setObject(response);
            if (response.getRequest_Result().equalsIgnoreCase("success"))
                result.setStatusOK();
            logRequest(GsonProvider.getGson().toJson(request), GsonProvider.getGson().toJson(response));
        } catch (Exception e) {
            Logger.warn("请求异常：", e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    //删除分享好友
    public static ResponseBean<String> deleteThingContact(RobotInfo robotInfo, String delAccount) {
        ResponseBean<String> result = new ResponseBean<>();
        result.setStatusError();
        try {
            DeleteThingContact deleteThingContact = new DeleteThingContact();
            deleteThingContact.setIdentity_Id(robotInfo.getIdentity_Id());
            // delAccount is sent as the Delete_Identity_Id field. The owner is identified by the
            // device's own identity id.
            deleteThingContact.setDelete_Identity_Id(delAccount);
            deleteThingContact.setThing_Name(robotInfo.getThing_Name());
            BaseLambdaResponse response =
                    IotConnectionManager.getInstance().getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_Admin_Delete_Thing_Contact(deleteThingContact);
            // Only the reply's toString is kept, so callers receive text rather than the typed
            // response.
            result.setObject(response.toString());
            if (response.getRequest_Result().equalsIgnoreCase("success"))
                result.setStatusOK();
            logRequest(GsonProvider.getGson().toJson(deleteThingContact), GsonProvider.getGson().toJson(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds the phone's standard-time UTC offset to the map as offset_hours and offset_minutes when
     * putTimezone is true. Otherwise the map is left unchanged.
     */
    public static void putTimezoneOffset(Map<String, Object> paramsString, boolean putTimezone) {
        Calendar mCalendar = Calendar.getInstance();
        int mWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // TimeZone.getDefault returns the phone's zone. Its short, non-daylight display name is
        // parsed below, so the values are standard time even during daylight saving.
        TimeZone tz = TimeZone.getDefault();
        String offset = tz.getDisplayName(false, TimeZone.SHORT);
        // Defaults come from the zone's raw offset. They are kept when the name contains neither
        // '+' nor '-', as with a plain "GMT".
        int offsetNumber = tz.getRawOffset() / 3600000;
        // Integer division truncates toward zero and % keeps the sign. For a raw offset of
        // -12600000 (minus 3:30), hours become -3 and minutes abs(-210 % 60) = 30. Minutes are
        // always non-negative; only the hours carry the sign.
        int offsetNumberM = Math.abs(tz.getRawOffset() / 60000 % 60);
        try {
            // 从形如 "GMT+08:00" 的时区名中解析出小时和分钟偏移
            if (offset.contains("+")) {
                // Splitting "GMT+05:30" on the escaped plus sign leaves "05:30", which yields
                // hours 5 and minutes 30.
                offset = (offset.split("\\+")[1]);

                // Hours are assigned before minutes are parsed. A name such as "GMT+8" with no
                // colon sets hours to 8, then throws on the missing minutes part, so minutes keep
                // the raw-offset default.
                offsetNumber = Integer.parseInt(offset.split(":")[0]);
                offsetNumberM = Integer.parseInt(offset.split(":")[1]);
            } else if (offset.contains("-")) {
                // For "GMT-03:30" this leaves "03:30": the hour is negated to -3 and the minutes
                // stay 30. A name with a hyphen but no digits after it throws here and keeps both
                // defaults.
                offset = (offset.split("-")[1]);

                offsetNumber = 0 - Integer.parseInt(offset.split(":")[0]);
                offsetNumberM = Integer.parseInt(offset.split(":")[1]);
            }
        } catch (Exception e) {
            // A parse failure is only printed. Any values assigned before the throw are still
            // used.
            e.printStackTrace();
        }

        // When putTimezone is false, nothing computed above reaches the map.
        if (putTimezone) {
            paramsString.put("offset_hours", offsetNumber);
            paramsString.put("offset_minutes", offsetNumberM);
        }
    }

    /**
     * 根据用户账号及指定的设备查询对应的倒计时列表
     */
    public static ResponseBean<QueryCountdownResult> queryCountdownByThing(QueryBespokeRequest queryBespokeRuquest) {
        ResponseBean<QueryCountdownResult> responseBean = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        responseBean.setStatusError();
        try {
            // This takes the same request type as queryBespoke but calls the countdown function,
            // so one request object can fetch either list.
            QueryCountdownResult bespokeResult = IotConnectionManager.getInstance().
                    getLambdaFactory().
                    build(LambdaFunctionInterface.class).
                    Ikohs_User_Query_Countdown_By_Thing(queryBespokeRuquest);
            Logger.warn("查询aws倒计时结果：", GsonProvider.getGson().toJson(bespokeResult));
            responseBean.setObject(bespokeResult);
            if (bespokeResult.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
        } catch (Exception e) {
            Logger.warn("查询aws倒计时异常：", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 从后台获取用户sig
     */
    public static ResponseBean<GetSigResult> getUserSig(QuestionRequest request) {
        // No error status is preset. Success requires a non-empty sig, and the result object is
        // stored only in that case.
        ResponseBean<GetSigResult> responseBean = new ResponseBean<>();
        try {
            GetSigResult result = IotConnectionManager.
                    getInstance()
                    .getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            WeBack_Get_User_Sig(request);
            // TextUtils.isEmpty treats null and "" the same, so a reply without a sig leaves the
            // bean empty. A null reply throws and is caught.
            if (!TextUtils.isEmpty(result.getSig())) {
                responseBean.setObject(result);
                responseBean.setStatusOK();
            }
            Logger.warn("获取用户sig：", request.toString());
            // Only whether a sig arrived is logged, never the sig itself.
            Logger.warn("获取用户sig结果：", String.valueOf(!TextUtils.isEmpty(result.getSig())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }
    
    /**
     * Runs the Device_Manager function through the factory the caller passes in, not the shared
     * one. The status is "1" on a success reply and "-100" on any other reply. If the call throws,
     * no status is set and only the log records the message.
     */
    public static ResponseBean<String> manageDevice(ConfigThingInfo thingInfo, LambdaInvokerFactory lambdaInvokerFactory) {
        ResponseBean<String> responseBean = new ResponseBean<>();
        try {
            ConfigThingResultInfo thingResultInfo = lambdaInvokerFactory.build(LambdaFunctionInterface.class).Device_Manager(thingInfo);
            responseBean.setObject(thingResultInfo.toString());
            Logger.warn("管理设备结果：", thingResultInfo.toString());
            if (thingResultInfo.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatus("1");
            } else {
                responseBean.setStatus("-100");
            }
        } catch (Exception e) {
            Logger.warn("管理设备出错：", e.getMessage());
        }
        return responseBean;
    }

    /**
     * 发送拉取地图的话题
     */
    public static void sendMapTopicMessage(String productId, String deviceId, String loginAccount) {
        try {
            // Same topic path as publishVoiceTopic. The body is JSON with Notify_Info set to
            // send_map and User_Account set to the caller's account. Key order follows the
            // HashMap.
            String topicOt = "Ikohs/device_change/notify/" + productId + "/" + deviceId;
            HashMap<String, Object> map = new HashMap<>();
            map.put("Notify_Info", "send_map");
            map.put("User_Account", loginAccount);
            String message = new Gson().toJson(map);
            Logger.warn("向话题发送消息", message);
            // Published at QoS 0 without waiting for delivery. Any exception is printed and
            // dropped, so the caller gets no signal.
            IotConnectionManager.getInstance().getMqttManager().publishString(message, topicOt, AWSIotMqttQos.QOS0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向设备发起升级请求
     */
    public static void sendUpgradeTopicMessage(String productId, String deviceId, Map<String, String> map) {
        try {
            // The caller's map is the whole message; this helper adds no fields of its own.
            String topicOt = "Ikohs/device_change/notify/" + productId + "/" + deviceId;
            String message = new Gson().toJson(map);
            Logger.warn("向设备发送升级话题", message);
            IotConnectionManager.getInstance().getMqttManager().publishString(message, topicOt, AWSIotMqttQos.QOS0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 话题消息
     */
    public static void sendTopicMessage(String topicOt, Map<Object, Object> map) {
        // The caller supplies the full topic, so unlike the two helpers above, no path is built
        // here. The log label uses the upgrade text for every message.
        try {
            String message = new Gson().toJson(map);
            Logger.warn("向设备发送升级话题", message);
            IotConnectionManager.getInstance().getMqttManager().publishString(message, topicOt, AWSIotMqttQos.QOS0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送的控制指令
     *
     * @param robotName            设备名称
     * @param map                  指令的map形式
     * @param putTimezoneAndOffset 是否带上时区信息
     * @return ResponseBean<String>
     */
    public static ResponseBean<String> controlDevice(String robotName, HashMap<String, Object> map, boolean putTimezoneAndOffset) {
        ResponseBean<String> result = new ResponseBean<>();
        try {

            // Uses IotConnectionManager's shared data client, not a client passed in as
            // controlThermostat does.
            UpdateThingShadowRequest updateThingShadowRequest = new UpdateThingShadowRequest().withThingName(robotName);
            // This runs before serialization so that any offsets end up inside desired. With the
            // flag false, the map is sent exactly as given; either way the caller's map object is
            // the one serialized.
            putTimezoneOffset(map, putTimezoneAndOffset);

            // Example: a map with speed 2 and offsets on, in a GMT+08:00 zone, gives
            // {"state":{"desired":{"speed":2,"offset_hours":8,"offset_minutes":0}}}. Key order
            // depends on the HashMap.
            String content = String.format("{\"state\":{\"desired\":" + new Gson().toJson(map) + "}}");
            updateThingShadowRequest.setPayload(ByteBuffer.wrap(content.getBytes()));
            UpdateThingShadowResult updateThingShadowResult = IotConnectionManager.getInstance().getIotDataClient().updateThingShadow(updateThingShadowRequest);
            byte[] bytes = new byte[updateThingShadowResult.getPayload()
                    .remaining()];
            updateThingShadowResult.getPayload().get(bytes);
            String resultString = new String(bytes);
            Logger.warn(robotName + "控制结果: ", resultString);
            // "1" means the shadow service accepted the update, and the object holds its reply
            // JSON. Failures set "-100" and put "error:" plus the message in info.
            result.setStatus("1");
            result.setObject(resultString);
            return result;
        } catch (InvalidRequestException e) {
            Logger.warn(robotName + "控制失败1: ", e.getMessage());
            e.printStackTrace();
            result.setInfo("error:" + e.getMessage());
            result.setStatus("-100");
        } catch (Exception e) {
            Logger.warn(robotName + "控制失败2: ", e.getMessage());
            e.printStackTrace();
            result.setInfo("error:" + e.getMessage());
            result.setStatus("-100");
        }
        return result;
    }

    /**
     * 检测是否有新版本
     */
    public static UpVersionResult checkUpgradeVersion(String robotName, String version) {
        // Returns the raw result, or null when anything throws. Callers must null-check, because
        // there is no status bean.
        try {
            UpVersionRequestInfo readerInfo = new UpVersionRequestInfo();
            readerInfo.setIdentity_Id(getIdentityId2());
            readerInfo.setThing_Name(robotName);
            // The upgrade type is fixed to "device" for every call.
            readerInfo.setUpgrade_Type("device");
            readerInfo.setCurrent_Version(version);
            LambdaFunctionInterface lambdaFunctionInterface = IotConnectionManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class);
            UpVersionResult upgradeResult = lambdaFunctionInterface.Ikohs_Thing_Upgrade_Version_Detection(readerInfo);
            Logger.verbose("检测更新请求：", readerInfo);
            Logger.verbose("检测更新结果：", upgradeResult);
            return upgradeResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取robot版本号
    public static ResponseBean<String> getFirmwareVersion(String robotName) {
        ResponseBean<String> responseBean = new ResponseBean<>();
        try {
            DescribeThingRequest requestTmp = new DescribeThingRequest();
            requestTmp.withThingName(robotName);
            // Reads the firmware_version attribute from the thing registry through the IoT
            // control-plane client, not from the shadow. A missing attribute gives null, which
            // TextUtils.isEmpty treats as empty, so the status becomes -100.
            String version = IotConnectionManager.getInstance().getIotClient().describeThing(requestTmp).getAttributes().get("firmware_version");
            Logger.warn("获取版本号信息：", version);
            if (!TextUtils.isEmpty(version)) {
                responseBean.setStatus("1");
                responseBean.setObject(version);
            } else {
                responseBean.setStatus("-100");
            }
        } catch (Exception e) {
            // On an exception only info is set, and the status keeps ResponseBean's starting
            // value.
            responseBean.setInfo(e.getMessage());
        }
        return responseBean;
    }

    //添加预约
    public static ResponseBean<BaseLambdaResultInfo> addBespoke(AddBespokeRequest addBespokeRequest) {
        ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        responseBean.setStatusError();
        try {
            BaseLambdaResultInfo bespokeResult =
                    IotConnectionManager.getInstance().
                            getLambdaFactory().
                            build(LambdaFunctionInterface.class).Ikohs_User_Add_Auto_By_Thing(addBespokeRequest);
            // The request is logged after the call returns. A throwing call therefore leaves only
            // the generic exception line in the log.
            Logger.verbose("添加预约的请求;", addBespokeRequest);
            Logger.warn("添加预约操作结果：", bespokeResult.toString());
            responseBean.setObject(bespokeResult);
            if (bespokeResult.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
        } catch (Exception e) {
            Logger.warn("添加预约出现异常", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 修改aws预约
     */
    public static ResponseBean<BaseLambdaResultInfo> modifyBespoke(ModifierBespokeRequest modifyBespokeRequest) {
        ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
        // Preset to error, so a thrown call or a non-success reply both report failure.
        responseBean.setStatusError();
        try {
            BaseLambdaResultInfo awsBespokeResult =
                    IotConnectionManager.getInstance().
                            getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_User_Update_Auto_By_AutoId(modifyBespokeRequest);
            Logger.verbose("修改aws预约请求:", modifyBespokeRequest);
            Logger.warn("修改aws预约结果：", GsonProvider.getGson().toJson(awsBespokeResult));
            responseBean.setObject(awsBespokeResult);
            // The reply is already stored, so callers can read a non-success reply's details.
            if (awsBespokeResult.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
        } catch (Exception e) {
            Logger.warn("修改aws预约异常：", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 根据用户账号及指定的设备查询对应的预约列表
     */
    public static ResponseBean<QueryBespokeResult> queryBespoke(QueryBespokeRequest queryBespokeRuquest) {
        ResponseBean<QueryBespokeResult> responseBean = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        responseBean.setStatusError();
        try {
            QueryBespokeResult bespokeResult =
                    IotConnectionManager.getInstance().
                            getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_User_Query_Auto_By_Thing(queryBespokeRuquest);

            Logger.warn("预约查询结果：", GsonProvider.getGson().toJson(bespokeResult));
            responseBean.setObject(bespokeResult);
            // A null Request_Result throws and is caught, which keeps the error status.
            if (bespokeResult.getRequest_Result().equalsIgnoreCase("success"))
                responseBean.setStatusOK();
        } catch (Exception e) {
            Logger.warn("预约查询异常：", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    //修改设备信息
    public static ResponseBean<BaseLambdaResponse> updateThingInfo(UpdateThingInfo updateThingInfo) {
        ResponseBean<BaseLambdaResponse> result = new ResponseBean<>();
        // Preset to error, so any exception or non-success reply is reported as failure.
        result.setStatusError();
        try {
            BaseLambdaResponse response = IotConnectionManager.getInstance()
                    .getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_User_Update_ThingInfo_By_Room(updateThingInfo);
            result.setObject(response);
            if (response.getRequest_Result().equalsIgnoreCase("success"))
                result.setStatusOK();
            // Logged only after a successful round trip; thrown calls log just the exception
            // message.
            logRequest(GsonProvider.getGson().toJson(updateThingInfo), GsonProvider.getGson().toJson(response));
        } catch (Exception e) {
            Logger.warn("请求异常：", e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    //FC+sdk设备向成员分享___分享者调用接口
    public static ResponseBean<BaseLambdaResponse> shareThingToContact(RobotInfo robotInfo, String inputAccount) {
        ResponseBean<BaseLambdaResponse> result = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        result.setStatusError();
        try {
            ShareThingToContact shareThingToContact = new ShareThingToContact();
            shareThingToContact.setIdentity_Id(robotInfo.getIdentity_Id());
            shareThingToContact.setThing_Name(robotInfo.getThing_Name());
            // The admin account is the logged-in user from TApplication. inputAccount is passed
            // through as the target account that receives the share.
            shareThingToContact.setAdmin_User_Account(TApplication.getLoginIdentity());
            shareThingToContact.setTarget_User_Account(inputAccount);
            BaseLambdaResponse response =
                    IotConnectionManager.getInstance().getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_Admin_Share_Thing(shareThingToContact);
            result.setObject(response);
            if (response.getRequest_Result().equalsIgnoreCase("success"))
                result.setStatusOK();
            logRequest(GsonProvider.getGson().toJson(shareThingToContact), GsonProvider.getGson().toJson(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //删除服务器消息
    public static ResponseBean<BaseLambdaResponse> deleteThingMessages(List<String> messageIds) {
        ResponseBean<BaseLambdaResponse> result = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        result.setStatusError();

        try {
            DeleteThingMessage request = new DeleteThingMessage();
            // Messages are deleted under the current user's identity from getIdentityId2, not a
            // device's. All ids in the list go in a single request.
            request.setIdentity_Id(getIdentityId2());
            request.setMessage_Id(messageIds);
            BaseLambdaResponse response =
                    IotConnectionManager.getInstance().getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_User_Delete_Thing_Message(request);
            result.setObject(response);
            if (response.getRequest_Result().equalsIgnoreCase("success"))
                result.setStatusOK();
            logRequest(GsonProvider.getGson().toJson(request), GsonProvider.getGson().toJson(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //添加倒计时
    public static ResponseBean<BaseLambdaResultInfo> addCountdown(AddCountdownRequest addCountdownRequest) {
        ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        responseBean.setStatusError();
        try {
            BaseLambdaResultInfo awsCountdownResult = IotConnectionManager.getInstance().
                    getLambdaFactory().build(LambdaFunctionInterface.class).Ikohs_User_Add_Countdown_By_Thing(addCountdownRequest);
            // The reply is logged as Gson JSON before the result is checked.
            Logger.warn("新增aws倒计时结果：", GsonProvider.getGson().toJson(awsCountdownResult));
            responseBean.setObject(awsCountdownResult);
            if (awsCountdownResult.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
        } catch (Exception e) {
            Logger.warn("新增aws倒计时异常：", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 修改倒计时
     */
    public static ResponseBean<BaseLambdaResultInfo> modifyCountdown(ModifierCountdownRequest modifierCountdownRequest) {
        ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        responseBean.setStatusError();
        try {
            BaseLambdaResultInfo awsCountdownResult =
                    IotConnectionManager.getInstance().
                            getLambdaFactory().
                            build(LambdaFunctionInterface.class).
                            Ikohs_User_Update_Countdown_By_AutoId(modifierCountdownRequest);
            Logger.warn("修改aws倒计时结果：", GsonProvider.getGson().toJson(awsCountdownResult));
            responseBean.setObject(awsCountdownResult);
            if (awsCountdownResult.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
        } catch (Exception e) {
            Logger.warn("修改aws倒计时异常：", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 根据autoID删除倒计时
     */
    public static ResponseBean<BaseLambdaResultInfo> deleteCountdown(DeleteBespokeRequest deleteBespokeRuquest) {
        ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        responseBean.setStatusError();
        try {
            // Reuses DeleteBespokeRequest as the request type for deleting a countdown by its auto
            // id.
            BaseLambdaResultInfo bespokeResult =
                    IotConnectionManager.getInstance().
                            getLambdaFactory().
                            build(LambdaFunctionInterface.class)
                            .Ikohs_User_Delete_Countdown_By_AutoId(deleteBespokeRuquest);
            Logger.warn("删除aws倒计时结果：", GsonProvider.getGson().toJson(bespokeResult));
            responseBean.setObject(bespokeResult);
            if (bespokeResult.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
        } catch (Exception e) {
            Logger.warn("删除aws倒计时异常：", "");
            e.printStackTrace();
        }
        return responseBean;
    }

    //检查版本
    public static ResponseBean<CheckVersionResponse> checkVersionV3(UpVersionRequestInfo2 upVersionRequestInfo2) {
        ResponseBean<CheckVersionResponse> responseBean = new ResponseBean<>();
        // Preset to error. An exception leaves both the error status and no object.
        responseBean.setStatusError();
        try {
            CheckVersionResponse upVersionResult = IotConnectionManager.getInstance()
                    .getLambdaFactory().
                            build(LambdaFunctionInterface.class)
                    .Ikohs_Thing_Upgrade_Version_Detection_V3(upVersionRequestInfo2);
            responseBean.setObject(upVersionResult);
            if (upVersionResult.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 用户发起提问
     */
    public static ResponseBean<BaseLambdaResultInfo> sendUserQuestion(QuestionRequest questionRequest) {
        ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
        // No status is preset, so a non-success reply and a thrown call both leave ResponseBean's
        // starting status.
        try {
            BaseLambdaResultInfo baseLambdaResultInfo = IotConnectionManager.getInstance().
                    getLambdaFactory().build(LambdaFunctionInterface.class)
                    .WeBack_User_CS_Question(questionRequest);
            responseBean.setObject(baseLambdaResultInfo);
            if (baseLambdaResultInfo.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
            // Request and reply are logged only when the call returned.
            Logger.warn("用户发起提问：", questionRequest.toString());
            Logger.warn("用户发起提问结果：", baseLambdaResultInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    public static ResponseBean<AutoResponseResult> requestAutoResponse(AutoResponseRequest autoResponseRequest) {
        ResponseBean<AutoResponseResult> responseBean = new ResponseBean<>();
        try {
            AutoResponseResult autoResponseResult = IotConnectionManager.getInstance().
                    getLambdaFactory().build(LambdaFunctionInterface.class)
                    .WeBack_Customer_Service_Auto_Response(autoResponseRequest);
            // The reply is stored before its result is checked, so callers can read a non-success
            // answer.
            responseBean.setObject(autoResponseResult);
            if (autoResponseResult.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
            Logger.warn("请求机器人自动回复：", autoResponseRequest.toString());
            Logger.warn("请求机器人自动回复结果：", autoResponseResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    public static ResponseBean<BaseLambdaResultInfo> postPushToken(GcmTokenRequest gcmTokenRequest) {
        ResponseBean<BaseLambdaResultInfo> responseBean = new ResponseBean<>();
        try {
            BaseLambdaResultInfo baseLambdaResultInfo = IotConnectionManager.getInstance().
                    getLambdaFactory().build(LambdaFunctionInterface.class)
                    .WeBack_Post_User_Push_Token(gcmTokenRequest);
            // The reply is stored before the check; a thrown call leaves the bean without an
            // object.
            responseBean.setObject(baseLambdaResultInfo);
            if (baseLambdaResultInfo.getRequest_Result().equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            }
            // The token request's toString is written to the log together with the reply.
            Logger.warn("提交GCM_TOKEN：", gcmTokenRequest.toString());
            Logger.warn("提交GCM_TOKEN结果：", baseLambdaResultInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 获取im状态
     */
    public static ResponseBean<ImConversationResult> getCsStatus(ImConversationRequest imConversationRequest) {
        // Declared as a raw type so that the BaseLambdaResultInfo reply can be returned as
        // ResponseBean<ImConversationResult>.
        ResponseBean responseBean = new ResponseBean<>();
        responseBean.setStatusError();

        try {
            BaseLambdaResultInfo imConversationResult = IotConnectionManager.getInstance()
                    .getLambdaFactory().build(LambdaFunctionInterface.class)
                    .YGCS_Get_CS_Status(imConversationRequest);
            // The literal is on the left, so a null Request_Result compares false instead of
            // throwing. The object is stored only on success.
            if ("success".equalsIgnoreCase(imConversationResult.getRequest_Result())) {
                responseBean.setStatusOK();
                responseBean.setObject(imConversationResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }




    /**
     * 请求继续上传地图
     */
    public static ResponseBean<JSONObject> continueMapUpload(RobotInfo deviceInfo) {
        ResponseBean<JSONObject> resultBean = new ResponseBean<>();
        // Preset to error; only a success reply switches it.
        resultBean.setStatusError();
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Goes to the same WebSocket handler as getWebSocketUrl, with Operation_Type
            // continue_map_upload. It is scoped by Thing_Name and sends no User_Account.
            params.put("Operation_Type", "continue_map_upload");
            params.put("Identity_Id", deviceInfo.getIdentity_Id());
            params.put("App_Name", "Ikohs");
            params.put("Thing_Name", deviceInfo.getThing_Name());

            JsonObject result = IotConnectionManager.getInstance().getLambdaFactory().build(LambdaFunctionInterface.class).App_SDK_WebSocket_Handler(params);
            // Same Gson-to-org.json round trip as getWebSocketUrl: a null reply ends in the catch
            // with status error.
            JSONObject response = new JSONObject(new Gson().toJson(result));
            resultBean.setObject(response);
            if ("success".equalsIgnoreCase(response.optString("Request_Result"))) {
                resultBean.setStatusOK();
            }
            Logger.warn("look------continueMapUpload result:", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean;
    }



}
