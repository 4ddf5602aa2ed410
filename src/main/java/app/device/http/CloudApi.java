/*
 * Talks to the remote server for robot and account tasks: unbinding, version and upgrade checks,
 * sub-commands, device registration and identity lookup. Envelope calls wrap a data map with
 * createV1Params or createV2Params, post it to ServerUrls.getDataPostUrl through RequestExecutor,
 * and hand the body to a parser that builds the ResponseBean payload. registerDevice posts a flat
 * map to a caller-given URL instead, while fetchAwsIdentity, fetchRawResponse and
 * removeExistingAccount call HttpClient directly and set their own status. The username and robot
 * token live in static fields shared by every instance, loaded lazily on first read.
 */
package app.device.http;

import com.soltavan.ikohsnetbot.configs.ServerUrls;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.ResponseBean;
import com.soltavan.ikohsnetbot.model.RobotUpgradeCheckBean;

import app.control.RobotCommand2;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 远程服务的网络请求
 */
public class CloudApi {
    /**
     * 缓存当前的用户名
     */
    private static String cachedUsername;
    /**
     * 缓存Robot的Token
     */
    private static String cachedToken;

    /**
     * Only clears the cache; the next getCachedUsername call reloads it from
     * TApplication.getLoginIdentity.
     */
    public static void clearCachedUsername() {
        cachedUsername = null;
    }

    /**
     * Builds the version "01" envelope around data; the token comes from getCachedToken, and when
     * CommonUtils.isEmpty reports it empty the literal "error" is sent in its place, so the
     * request still goes out.
     */
    private HashMap<String, Object> createV1Params(String funcId, Object data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "01");
        params.put("bizId", "03");
        params.put("funcId", funcId);
        params.put("accessToken", CommonUtils.isEmpty(getCachedToken()) ? "error" : getCachedToken());
        params.put("data", data);
        return params;
    }

    /**
     * Null marks "not loaded", so if getLoginIdentity returns null the lookup is simply retried on
     * the next call.
     */
    public static String getCachedUsername() {
        if (cachedUsername == null) {
            cachedUsername = TApplication.getLoginIdentity();
        }
        return cachedUsername;
    }

    /**
     * Reads "robot_token" from AppPrefs with an empty default; once a non-null value is held,
     * including "", prefs are not read again and only setCachedToken can change it.
     */
    private static String getCachedToken() {
        if (cachedToken == null) {
            cachedToken = AppPrefs.getInstance().getString("robot_token", "");
        }
        return cachedToken;
    }

    private static String getBaseUrl() {
        return ServerUrls.getDataPostUrl();
    }

    /**
     * Same envelope as createV1Params except version "02"; inside this class checkUpgrade is the
     * only caller that chooses between them.
     */
    private HashMap<String, Object> createV2Params(String funcId, Object data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "02");
        params.put("bizId", "03");
        params.put("funcId", funcId);
        params.put("accessToken", CommonUtils.isEmpty(getCachedToken()) ? "error" : getCachedToken());
        params.put("data", data);
        return params;
    }

    /**
     * 设置Robot在服务器上的Token
     */
    public static void setCachedToken(String token) {
        // Replaces the token used by every later envelope; passing null makes the next
        // getCachedToken call read prefs again.
        cachedToken = token;
    }

    /**
     * 请求解绑
     */
    public ResponseBean<Boolean> unbindRobot(String account) {
        // ResultCodeParser returns resultCode == 1; since RequestExecutor already rejects codes
        // below 1, a reply with resultCode 2 comes back with OK status and payload false.
        HashMap<String, Object> data = new HashMap<>();
        data.put("robotAccount", account);
        data.put("username", getCachedUsername());
        HashMap<String, Object> params = createV1Params("13", data);
        RequestExecutor.ResponseParser<Boolean> parser = new ResultCodeParser(this);
        return new RequestExecutor<Boolean>().execute(getBaseUrl(), params, parser);
    }

    /**
     * 获取最新的Robot版本
     */
    public ResponseBean<String> getRobotVersion(String account) {
        // Unlike the other envelope calls no username is sent; the payload is
        // resultData.versionNumber via VersionParser.
        HashMap<String, Object> data = new HashMap<>();
        data.put("robotAccount", account);
        HashMap<String, Object> params = createV1Params("01", data);
        RequestExecutor.ResponseParser<String> parser = new VersionParser(this);
        return new RequestExecutor<String>().execute(getBaseUrl(), params, parser);
    }

    /**
     * 注册设备到Robot
     */
    public ResponseBean<String> registerDevice(String url, String regionInfo, String identityId, String subType, String userAccount, String registerUrl) {
        // No envelope or token here: the map goes straight to url, and userAccount must be
        // non-null because it is lowercased. The reply still needs a resultCode of at least 1 to
        // pass RequestExecutor, and RawResponseParser then returns the whole body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Region_Info", regionInfo);
        params.put("Identity_Id", identityId);
        params.put("Sub_type", subType);
        params.put("User_Account", userAccount.toLowerCase());
        params.put("Register_Url", registerUrl);
        params.put("APP_Info", "Nimbra");
        Logger.warn("向设备传输的数据:", params.toString());
        RequestExecutor.ResponseParser<String> parser = new RawResponseParser(this);
        return new RequestExecutor<String>().execute(url, params, parser);

    }

    /**
     * 获取AWS服务的认证信息
     */
    public ResponseBean<IdentityInfo> fetchAwsIdentity() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("User_Account", TApplication.getLoginIdentity().toLowerCase());
        params.put("Login_Ats_Flag", true);
        Logger.warn("获取AWS认证：", TApplication.getLoginIdentity());
        ResponseBean<IdentityInfo> responseBean = new ResponseBean<>();
        try {
            // A non-2xx HTTP code does not throw in HttpClient; it returns the request_error text,
            // which then fails JSON parsing and ends in the JSONException branch with error
            // status.
            String result = new HttpClient().postJsonMap(ServerUrls.getIdentityInfoUrl(), params);
            Logger.warn("获取AWS认证结果100：", result);
            org.json.JSONObject data = new org.json.JSONObject(result);
            // Only Configuration_Page_URL and Request_Result may be absent (defaulting to ""); any
            // key read with getString that is missing throws JSONException, leaving error status
            // and no IdentityInfo object.
            String configuration_Page_URL = data.optString("Configuration_Page_URL","");
            String requestResult = data.optString("Request_Result","");
            String identityPoolId = data.getString("Identity_Pool_Id");
            String identityID = data.getString("Identity_Id");
            String token = data.getString("Token");
            String endPoint = data.getString("End_Point");
            String regionInfo = data.getString("Region_Info");
            // developer_provider_name
            String developer_provider_name = data.getString("Developer_Provider_Name");
            String thing_register_URL = data.getString("Thing_Register_URL");
            int tokenDuration = data.optInt("Token_Duration");
            // Saved before Request_Result is checked, so the duration is stored even for a
            // non-success reply; a missing Token_Duration stores 0.
            AppPrefs.getInstance().setTokenDuration(tokenDuration);
            // Status follows the server's Request_Result compared case-insensitively, so "SUCCESS"
            // counts while an empty value counts as error.
            if (requestResult.equalsIgnoreCase("success")) {
                responseBean.setStatusOK();
            } else {
                responseBean.setStatusError();
            }
            Logger.warn("从服务器获取", " identityPoolId  : " + identityPoolId +" identityId  : " + identityID +" endPoint  : " + endPoint +" region  : " + regionInfo);
            IdentityInfo identityInfo = new IdentityInfo();
            identityInfo.setIdentityPoolId(identityPoolId);
            identityInfo.setIdentityId(identityID);
            identityInfo.setToken(token);
            identityInfo.setEndPoin(endPoint);
            identityInfo.setRegion(regionInfo);
            identityInfo.setDeveloper_provider_name(developer_provider_name);
            identityInfo.setConfiguration_Page_URL(configuration_Page_URL);
            identityInfo.setThing_register_URL(thing_register_URL);
            responseBean.setObject(identityInfo);
        } catch (IOException e) {
            responseBean.setStatusError();
            e.printStackTrace();
        } catch (TimeoutException e) {
            responseBean.setStatusError();
            e.printStackTrace();
        } catch (JSONException e) {
            responseBean.setStatusError();
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 获取设备的响应信息
     */
    public ResponseBean<String> fetchRawResponse(String url) {

        // Starts as error and turns OK only once get returns; because HttpClient returns the
        // request_error text for non-2xx codes instead of throwing, such a reply is still OK with
        // that text as the object.
        ResponseBean<String> responseBean = new ResponseBean<String>();
        responseBean.setStatusError();
        try {
            String result = new HttpClient().get(url);
            responseBean.setObject(result);
            responseBean.setStatusOK();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    /**
     * 发送子命令到远程服务器
     */
    public ResponseBean<String> sendSubCommand(String account, RobotCommand2 subCommand) {
        // sub_cmd carries the command's value field; EmptyResponseParser drops the body, so
        // success is known only from the status.
        HashMap<String, Object> data = new HashMap<>();
        data.put("robotAccount", account);
        data.put("username", getCachedUsername());
        data.put("sub_cmd", subCommand.value);
        HashMap<String, Object> params = createV1Params("08", data);
        RequestExecutor.ResponseParser<String> parser = new EmptyResponseParser(this);
        return new RequestExecutor<String>().execute(getBaseUrl(), params, parser);
    }

    /**
     * 请求服务器检查是否有可用的新版本
     */
    public ResponseBean<RobotUpgradeCheckBean> checkUpgrade(String account, String version, boolean shouldUseV2) {
        // shouldUseV2 changes only the envelope version; RobotUpgradeCheckParser reads the
        // download details only when resultCode is 2.
        HashMap<String, Object> data = new HashMap<>();
        data.put("robotAccount", account);
        data.put("username", getCachedUsername());
        data.put("versionNumber", version);
        HashMap<String, Object> params = shouldUseV2 ? createV2Params("12", data) : createV1Params("12", data);
        RequestExecutor.ResponseParser<RobotUpgradeCheckBean> parser = new RobotUpgradeCheckParser(this);
        return new RequestExecutor<RobotUpgradeCheckBean>().execute(getBaseUrl(), params, parser);
    }

    /**
     * 删除AWS上的已经存在账号
     */
    public static ResponseBean removeExistingAccount(String User_Account, String Identity_Pool_Region) {
        // Static and independent of the cached token: the status is set OK before the call and
        // exceptions are only logged, so the returned bean is OK with no object whatever the
        // server replies.
        HashMap<String, Object> params = new HashMap<>();
        params.put("User_Account", User_Account.toLowerCase());
        ResponseBean responseBean = new ResponseBean();
        responseBean.setStatusOK();
        try {
            String result = new HttpClient().postJsonMap(ServerUrls.getDeleteUnconfirmedUserUrl(Identity_Pool_Region), params);
            Logger.warn("注册时先删除,结果：", result);
        } catch (Exception e) {
            Logger.warn("注册时删除过程出错:", "");
            e.printStackTrace();
        }
        return responseBean;
    }


}
