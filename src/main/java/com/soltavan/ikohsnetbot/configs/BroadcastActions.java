/*
 * Action strings for the app's broadcasts, such as login conflict, robot add and signaling offer.
 */
package com.soltavan.ikohsnetbot.configs;

public class BroadcastActions {
    //act界面销毁
    public static final String ACTION_ACT_FINISH = "com_soltavan_ikohs_act_finish";

    /**
     * Each action starts with com_soltavan_ikohs_. An intent filter must use the full string
     * exactly.
     */
    public static final String ACTION_LOGIN_CONFLICT = "com_soltavan_ikohs_login_conflict";
     //  M端添加机器人模式广播
    public static final String ACTION_ROBOT_ADD = "com_soltavan_ikohs_robot_add";
     //  M端发送sdp广播广播
    public static final String ACTION_SIGNALING_OFFER = "com_soltavan_ikohs_signalingMsgOffer";
    //   电话测试动作广播
    public static final String ACTION_PHONE_TEST = "com_soltavan_ikohs_phone_action_test";

}
