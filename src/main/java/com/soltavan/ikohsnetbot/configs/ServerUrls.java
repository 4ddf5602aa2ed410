/*
 * Builds server, API and firmware URLs, choosing a regional variant from a region string. Each
 * regional method compares its argument case-insensitively with the AppCodes region constants in a
 * fixed order. A region with no branch gets the us-east address. HTTP URLs pass through
 * HostSetting.url before being returned or stored. The IoT endpoint is returned as a bare host
 * name.
 */
package com.soltavan.ikohsnetbot.configs;

import java.util.HashMap;

public class ServerUrls {


    /**
     * identityPool must not be null, because equalsIgnoreCase is called on it. For example,
     * "EU-CENTRAL-1" gives the eu-central URL. "cn-north-1" has no branch here and falls through
     * to the us-east URL.
     */
    public static String getDeleteUnconfirmedUserUrl(String identityPool) {
        if (identityPool.equalsIgnoreCase(AppCodes.REGION_US_EAST)) {
            return HostSetting.url("https://your-us-east-api-id.execute-api.us-east-1.amazonaws.com/prod/Delete_Unconfirmed_User");
        } else if (identityPool.equalsIgnoreCase(AppCodes.REGION_EU_CENTRAL)) {
            return HostSetting.url("https://your-eu-central-api-id.execute-api.eu-central-1.amazonaws.com/prod/Delete_Unconfirmed_User");
        } else if (identityPool.equalsIgnoreCase(AppCodes.REGION_AP_SOUTHEAST)) {
            return HostSetting.url("https://your-ap-southeast-api-id.execute-api.ap-southeast-1.amazonaws.com/prod/Delete_Unconfirmed_User");
        } else {
            return HostSetting.url("https://your-us-east-api-id.execute-api.us-east-1.amazonaws.com/prod/Delete_Unconfirmed_User");
        }
    }


    /**
     * The path getters below append their path to this result. HostSetting.url therefore sees only
     * the base, never the full path.
     */
    public static String getBaseUrl() {
        return HostSetting.url("https://server.example");
    }

    //  注册验证码验证接口
    public static String getCheckVerificationCodeUrl() {
        return getBaseUrl() + "/plugins/updatePassword/checkverificationcodeservlet";
    }

    //  获取国家号码
    public static String getCountryListUrl() {
        return getBaseUrl() + "/plugins/selectCountry/selectcountryservlet";
    }

    //  获取邮箱验证码
    public static String getGetVerificationCodeUrl() {
        return getBaseUrl() + "/plugins/updatePassword/getverificationcodeservlet";
    }

    //  获取短信验证码
    public static String getSmsVerificationCodeUrl() {
        return getBaseUrl() + "/plugins/smsVerificationCode/smsverificationcodeservlet";
    }

    //  获取发送意见反馈
    public static String getFeedbackUrl() {
        return getBaseUrl() + "/plugins/userFeedback/userfeedbackservlet";
    }

    //  修改密码
    public static String getUpdatePasswordUrl() {
        return getBaseUrl() + "/plugins/updatePassword/updatepasswordservlet";
    }

    // MQTT url
    public static String getIotEndpoint(String identityPool) {
        if (identityPool.equalsIgnoreCase(AppCodes.REGION_US_EAST)) {
            return "your-iot-endpoint-id-ats.iot.us-east-1.amazonaws.com";
        } else if (identityPool.equalsIgnoreCase(AppCodes.REGION_EU_CENTRAL)) {
            return "your-iot-endpoint-id-ats.iot.eu-central-1.amazonaws.com";
        } else if (identityPool.equalsIgnoreCase(AppCodes.REGION_AP_SOUTHEAST)) {
            return "your-iot-endpoint-id-ats.iot.ap-southeast-1.amazonaws.com";
        } else {
            return  "your-iot-endpoint-id-ats.iot.us-east-1.amazonaws.com";
        }
    }

    // IOT固件下载url
    public static void putFirmwareUrls(String identityPool, HashMap<String,Object> items) {
        // This is the only method here with a cn-north-1 branch. Any region other than the four
        // listed gets the us-east firmware pair.
        String URL1, URL2;
        if (identityPool.equalsIgnoreCase(AppCodes.REGION_CN_NORTH)) {
            URL1 = "http://s3.cn-north-1.amazonaws.com.cn/example-firmware.cn-north-1/device/user1.bin";
            URL2 = "http://s3.cn-north-1.amazonaws.com.cn/example-firmware.cn-north-1/device/user2.bin";
        } else if (identityPool.equalsIgnoreCase(AppCodes.REGION_EU_CENTRAL)) {
            URL1 = "http://s3.eu-central-1.amazonaws.com/example-firmware.eu-central-1/device/user1.bin";
            URL2 = "http://s3.eu-central-1.amazonaws.com/example-firmware.eu-central-1/device/user2.bin";
        } else if (identityPool.equalsIgnoreCase(AppCodes.REGION_AP_SOUTHEAST)) {
            URL1 = "http://s3-ap-southeast-1.amazonaws.com/example-firmware.ap-southeast-1/device/user1.bin";
            URL2 = "http://s3-ap-southeast-1.amazonaws.com/example-firmware.ap-southeast-1/device/user2.bin";
        } else {
            URL1 = "http://s3.amazonaws.com/example-firmware.us-east-1/device/user1.bin";
            URL2 = "http://s3.amazonaws.com/example-firmware.us-east-1/device/user2.bin";
        }
        // Writes the keys "URL1" and "URL2" into the caller's map, replacing any values already
        // stored under them.
        items.put("URL1", HostSetting.url(URL1));
        items.put("URL2", HostSetting.url(URL2));
    }

    //  用户注销后邮箱，手机号可以注册
    public static String getIdentityInfoUrl() {
        // Always returns the same cn-north-1 address, whatever the user's region.
        return HostSetting.url("https://your-cn-north-api-id.execute-api.cn-north-1.amazonaws.com.cn/prod/Get_IdentityId_Info");
    }

    public static String getDataPostUrl() {
        return HostSetting.url("https://robot-data.example/wifirobot/sys/json/dataPost");
    }

}
