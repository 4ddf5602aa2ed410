/*
 * Activity request and result codes, intent extra names, and three notification switches. The
 * codes are plain ints compared by value. The extra names are string keys that sender and receiver
 * must share. The NOTIFY_* flags are not final: TApplication.onCreate overwrites them from stored
 * preferences, and the rest of the app reads them as live settings.
 */
package com.soltavan.ikohsnetbot.configs;

public class IntentKeys {
    /**
     * The values fall in separate blocks: 20xx, 21xx, 22xx, 30xx and 800xx. No value repeats
     * inside this class, so any two codes can sit together as case labels.
     */
    public final static int CODE_2001 = 2001;//  删除机器人
    public final static int CODE_2002 = 2002;//  删除机器人---编辑机器人（设置昵称，房间）
    public final static int CODE_2003 = 2003;//  删除机器人---编辑机器人---预置位页面
    public final static int CODE_2004 = 2004;//  手动配网主页面
    public final static int CODE_2005 = 2005;//  扫描二维码配网主页面
    public final static int CODE_2006 = 2006;//  机器人连上网络，命名完成（去会话）
    public final static int CODE_2007 = 2007;//  弹窗返回家庭成员（退去家庭，关于家庭成员，返回键）
    public final static int CODE_2008 = 2008;//  弹出Dialog，机器人头像页面返回（5个地方）
    public final static int CODE_2009 = 2009;//  横屏返回airConditionActivity
    public final static int CODE_2010 = 2010;//  自制底板配网主页面
    public final static int CODE_2011 = 2011;// 预置位清扫刷新
    public final static int CODE_2012 = 2012;// 文件大小设置刷新
    public final static int CODE_2013 = 2013;// 机器人固件升级刷新
    public final static int CODE_2014 = 2014;// 上传方式设置，快速上传刷新
    public final static int CODE_2015 = 2015;// 上传方式设置，普通上传刷新
    public final static int CODE_2016 = 2016;// 本地二维码id2016
    public final static int CODE_2017 = 2017;// WiFi配网方式id2017
    public final static int CODE_2018 = 2018;// 扫码配网方式id2018
    public final static int CODE_2019 = 2019;// 手动配网方式返回
    public final static int CODE_2020 = 2020;// RGB灯初始化数据
    public final static int CODE_2021 = 2021;// RGB灯周期结束
    public final static int CODE_2022 = 2022;// RGB灯跳变结束
    public final static int CODE_2023 = 2023;// RGB灯开启
    public final static int CODE_2024 = 2024;// RGB灯停止
    public final static int CODE_2025 = 2025;// 清除微信用户，来电页点击挂掉，发起音视频聊天（第二次）的主Activity
    public final static int CODE_2101 = 2101;//  机器人添加成功，刷新机器人列表
    public final static int CODE_2102 = 2102;//  离线消息接收完毕，刷新updateAllRecent
    public final static int CODE_2103 = 2103;//  聊天页面返回首页(有时间处理消息机制，改变消息数字和status)
    public final static int CODE_2104 = 2104;//  首页主动启动，在子进程，刷新
    public final static int CODE_2105 = 2105;//  异常的添加机器人删除，重新刷新首页
    public final static int CODE_2106 = 2106;//  预警推送消息页面清除
    public final static int CODE_2107 = 2107;//  首页推广位注销
    public final static int CODE_2108 = 2108;//  消息通知接受
    public final static int CODE_2109 = 2109;//  消息通知声音
    public final static int CODE_2110 = 2110;//  消息通知震动
    /**
     * CODE_2201 and CODE_2202 are plain values with no label. Use them only where their callers
     * already expect them.
     */
    public final static int CODE_2201 = 2201;
    public final static int CODE_2202 = 2202;
    public final static int CODE_80000 = 80000;//  注册返回登录，单列模式
    public final static int CODE_80001 = 80001;//  注册成功，进入telActivity
    public final static int CODE_80002 = 80002;//  注册成功，修改和忘记密码直接返回之前页面MainActivity
    public final static int CODE_3000 = 3000;//   机器人头像选择
    public final static int CODE_3001 = 3001;//   机器人头像选择---本地上传
    public final static int CODE_3002 = 3002;//   机器人头像选择---消息记录

    /**
     * INTENT_STR2 and INTENT_STR3 carry the same description but are different keys. Sender and
     * receiver must use the same one.
     */
    public final static String INTENT_STR = "intent_str";//  人体感应延迟，poiseSettingsActivity传递
    public final static String INTENT_STR2 = "intent_str2";//  预置位，预置位设置传递
    public final static String INTENT_STR3 = "intent_str3";//  预置位，预置位设置传递

    public final static String INTENT_BL = "intent_bl";//  视频/音频电话启动离线电话接听，yes表示继电话，no表示离线消息
    public final static String INTENT_ID = "intent_id";//  离线电话ID
    public final static String INTENT_TYPE = "intent_type";//  离线电话，音视频，音频0，视频1

    public final static String INTENT_BEAN = "intent_bean";
    public final static String INTENT_BEAN2 = "intent_bean2";


    public final static String INTENT_BEANS = "intent_beans";
    public final static String INTENT_BEANS2 = "intent_beans2";


    public final static String INTENT_STRS = "intent_strs";

    public final static String INTENT_BS = "intent_bs";

    public final static String INTENT_BSSID = "intent_bssid";

    public final static String INTENT_NETWORK_BAND = "intent_network_band";

    public final static String INTENT_ROBOT_BEAN = "intent_robot_bean";//  传递机器人bean类
    /**
     * Holds the same text as AppCodes.INTENT_BOOLEAN_KEY, so both names address one intent extra.
     */
    public final static String INTENT_BOOLEAN = "intent_boolean";//  传递boolean类

    public final static String INTENT_THING_NAME = "intent_thing_name";//  传递机器人thing_name类

    /**
     * All three default to true and are replaced at startup from the preference keys
     * notify_accept, notify_sound and notify_vibrate, also defaulting to true. Assigning a flag
     * here changes only the in-memory value. The shown code reads the preferences only in
     * onCreate.
     */
    public static boolean NOTIFY_ACCEPT = true;//  接受新通知
    public static boolean NOTIFY_SOUND = true;//  通知声音
    public static boolean NOTIFY_VIBRATE = true;//  通知震动

}
