/*
 * Sends account requests for the country list, verification codes, feedback and password reset,
 * each as a flat map posted through RequestExecutor to a URL from ServerUrls. Unlike CloudApi
 * there is no envelope or token, and most calls add QUERY_TIME_STAMP as the current time in
 * milliseconds. The parser picked per call decides the payload, while success or failure comes
 * from the resultCode check in RequestExecutor.
 */
package app.device.http;

import com.soltavan.ikohsnetbot.configs.ServerUrls;
import com.soltavan.ikohsnetbot.model.PlaceBean;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.util.RobotUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机器人网络请求
 */
public class RobotApiClient {

    /**
     * A fresh empty map per call, so requests never share parameters.
     */
    private HashMap<String, Object> createParams() {
        return new HashMap<>();
    }

    /**
     * 获取国家及其对应的手机前缀
     */
    public ResponseBean<ArrayList<PlaceBean>> fetchPlaces() {
        // The payload lists each country with its phone prefix; language comes from RobotUtils.
        String phoneUrl = ServerUrls.getCountryListUrl();
        HashMap<String, Object> params = createParams();
        params.put("language", RobotUtils.getLanguage());
        params.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        RequestExecutor.ResponseParser<ArrayList<PlaceBean>> parser = new PlaceListParser(this);
        return new RequestExecutor<ArrayList<PlaceBean>>().execute(phoneUrl, params, parser);
    }

    /**
     * 发送注册验证码
     */
    public ResponseBean<String> sendRegisterCode(String phoneNum) {
        // The payload is the REQUEST_IDENTIRY_CODE value from the reply; if resultCode passes but
        // that key is missing, the result is still a data error.
        String url = ServerUrls.getSmsVerificationCodeUrl();
        HashMap<String, Object> params = createParams();
        params.put("MOBILE_PHONE_NUMBER", phoneNum);
        params.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        RequestExecutor.ResponseParser<String> parser = new IdentityCodeParser(this);
        return new RequestExecutor<String>().execute(url, params, parser);
    }

    /**
     * 发送登录验证码
     */
    public ResponseBean<String> sendLoginCode(String phoneOrEmail) {
        // The phone-or-email value goes under the MOBILE_PHONE_NUMBER key; the payload is always
        // empty, so only the status tells success.
        String url = ServerUrls.getGetVerificationCodeUrl();
        HashMap<String, Object> params = createParams();
        params.put("MOBILE_PHONE_NUMBER", phoneOrEmail);
        params.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        RequestExecutor.ResponseParser<String> parser = new EmptyResultParser(this);
        return new RequestExecutor<String>().execute(url, params, parser);
    }

    /**
     * 发送反馈或当前问题
     */
    public ResponseBean<String> sendMessage(String loginIdentity, String msg) {
        // The one call here without QUERY_TIME_STAMP; the payload is the whole reply body.
        String url = ServerUrls.getFeedbackUrl();
        HashMap<String, Object> params = createParams();
        params.put("username", loginIdentity);
        params.put("content", msg);
        RequestExecutor.ResponseParser<String> parser = new RawStringParser(this);
        return new RequestExecutor<String>().execute(url, params, parser);
    }

    /**
     * 验证注册或者找回密码验证码
     */
    public ResponseBean<String> verifyIdentityCode(String loginIdentity, String verCode) {
        // The payload is empty; whether the code matched shows only in the status derived from
        // resultCode.
        String funcUrl = ServerUrls.getCheckVerificationCodeUrl();
        HashMap<String, Object> queryParams = createParams();
        queryParams.put("MOBILE_PHONE_NUMBER", loginIdentity);
        queryParams.put("REQUEST_IDENTIRY_CODE", verCode);
        queryParams.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        RequestExecutor.ResponseParser<String> parser = new EmptyStringParser(this);
        return new RequestExecutor<String>().execute(funcUrl, queryParams, parser);
    }

    /**
     * 重置密码
     */
    public ResponseBean<String> resetPassword(String loginIdentity, String password, String verCode) {
        // The new password is sent as given in the JSON body; the payload is the raw reply.
        String funcUrl = ServerUrls.getUpdatePasswordUrl();
        HashMap<String, Object> queryParams = createParams();
        queryParams.put("MOBILE_PHONE_NUMBER", loginIdentity);
        queryParams.put("PASS_WORD", password);
        queryParams.put("REQUEST_IDENTIRY_CODE", verCode);
        queryParams.put("QUERY_TIME_STAMP", System.currentTimeMillis());
        RequestExecutor.ResponseParser<String> parser = new PassThroughParser(this);
        return new RequestExecutor<String>().execute(funcUrl, queryParams, parser);
    }

}
