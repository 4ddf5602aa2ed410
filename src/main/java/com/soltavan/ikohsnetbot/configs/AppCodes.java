/*
 * Shared constants for the app: the app name, custom user attribute names, region codes, dial
 * codes, intent extra keys, numeric request codes and on/off values. Nothing here computes
 * anything. Other classes compare against these values, so changing a string or number changes
 * what those comparisons match.
 */
package com.soltavan.ikohsnetbot.configs;

public class AppCodes {

    public static final String APP_NAME = "Ikohs";

    /**
     * The custom: prefix is the form that custom user attributes take in a Cognito user pool.
     */
    public final static String ATTR_AVATAR_VERSION = "custom:avatarVersion";
    public final static String ATTR_NICKNAME = "custom:nickname";
    public final static String ATTR_REGION_CODE = "custom:regionCode";
    public static final String REGISTER_MODE_KEY = "register_mode";
    public static final String INTENT_RELOGIN = "intent_relogin";

    /**
     * ServerUrls and TApplication compare region strings against these with equalsIgnoreCase.
     * Editing a value changes which endpoint or configuration branch is chosen.
     */
    public static final String REGION_CN_NORTH = "cn-north-1";
    public static final String REGION_US_EAST = "us-east-1";
    public static final String REGION_AP_SOUTHEAST = "ap-southeast-1";
    public static final String REGION_EU_CENTRAL = "eu-central-1";

    //区号
    public static final String DIAL_CODE_CN = "+86";
    /**
     * TApplication.initAwsConfiguration passes this code to RegionResolver when no place number is
     * stored.
     */
    public static final String DIAL_CODE_ES = "+34";




    public static final String INTENT_BOOLEAN_KEY = "intent_boolean";
    public static final String INTENT_REGISTER_BOOLEAN = "intent_register_boolean";
    public static final String PHONE_NUMBER_KEY = "phone_number";
    public static final String EMAIL_KEY = "email";


    public final static int CODE_8100 = 8100;//  注册
    public final static int CODE_8101 = 8101;//  邮箱注册
    public final static int CODE_8102 = 8102;//  检查邮箱注册码
    public final static int CODE_8103 = 8103;//  编辑状态
    public final static int CODE_8106 = 8106;//  重新发送验证码
    public final static int CODE_8107 = 8107;//  检查短信注册码
    public final static int CODE_8108 = 8108;//  再次发送判断接口
    public final static int CODE_8109 = 8109;//  再次发送判断接口
    public final static int CODE_8120 = 8120;//  找回密码
    public final static int CODE_8121 = 8121;//  重置密码
    public final static int CODE_8122 = 8122;//  找回密码中间确认页面
    public final static int CODE_8123 = 8123;//  检查邮箱验证码
    public final static int CODE_8124 = 8124;//  检查短信验证码
    public final static int CODE_8125 = 8125;//  设置密码
    public final static int CODE_8126 = 8126;//  输入邮箱的保存按钮
    public final static int CODE_8136 = 8136;//  简单配网，Aplink刷新
    public final static int CODE_8137 = 8137;//  启用人体检测
    public final static int CODE_8141 = 8141;//  忘记密码启动TelActivity
    public static final String OFF_VALUE = "off";
    public static final String ON_VALUE = "on";
    /**
     * CODE_1A and CODE_1B both hold 1, and CODE_0A and CODE_0B both hold 0. A comparison against
     * either name of a pair matches the same value.
     */
    public final static int CODE_1A = 1;
    public final static int CODE_1B = 1;
    public final static int CODE_0A = 0;
    public final static int CODE_0B = 0;
    public static final String DELETE_DEVICES_KEY = "delete_devices";
    public final static int CODE_1010 = 1010;
    public final static int CODE_2A = 2;
    public final static String AP_WIFI_CONFIG = "AP_WIFI_CONFIG";

}
