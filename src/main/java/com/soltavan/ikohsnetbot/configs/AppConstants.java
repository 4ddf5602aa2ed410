/*
 * Shared message keys, numeric codes, domain names and XMPP server host settings. Most members are
 * fixed values used as JSON or intent keys. The only logic is server selection. getServerHost asks
 * ServerSelector for a best server once, caches its host and port together, and otherwise falls
 * back to the default host and XMPP_PORT. getServerPort depends on that same cache, so both
 * getters always report one consistent host/port pair for the life of the process.
 */
package com.soltavan.ikohsnetbot.configs;

import app.util.ServerSelector;

public class AppConstants {

    public final static boolean FLAG_A = false;
    public final static boolean FLAG_B = true;
    public final static boolean FLAG_C = true;

    public final static String AT_SIGN = "@";

    public final static int CODE_300 = 300;//   预置位fragment删除处理生效
    public final static int CODE_140 = 140;//   home翻页变化

    /**
     * Each of these constants holds the number in its name. The letter suffix only keeps apart
     * names that would otherwise clash with the second group below.
     */
    public final static int CODE_0A = 0;
    public final static int CODE_1A = 1;
    public final static int CODE_2A = 2;
    public final static int CODE_3A = 3;
    public final static int CODE_4A = 4;
    public final static int CODE_5A = 5;
    public final static int CODE_6 = 6;
    public final static int CODE_7 = 7;
    public final static int CODE_8 = 8;
    public final static int CODE_9 = 9;
    public final static int CODE_16 = 16;
    public final static int CODE_17 = 17;
    public final static int CODE_18 = 18;
    public final static int CODE_19 = 19;
    public final static int CODE_20 = 20;
    public final static int CODE_21 = 21;
    public final static int CODE_22 = 22;
    public final static int CODE_23 = 23;
    public final static int CODE_24 = 24;
    public final static int CODE_25 = 25;

    public final static int CODE_32 = 32;
    public final static int CODE_33 = 33;
    public final static int CODE_34 = 34;
    public final static int CODE_35 = 35;
    public final static int CODE_36 = 36;
    public final static int CODE_37 = 37;
    public final static int CODE_38 = 38;
    public final static int CODE_39 = 39;
    public final static int CODE_40 = 40;
    public final static int CODE_41 = 41;

    public final static int CODE_48 = 48;
    public final static int CODE_49 = 49;
    public final static int CODE_50 = 50;
    public final static int CODE_51 = 51;
    public final static int CODE_52 = 52;
    public final static int CODE_53 = 53;
    public final static int CODE_54 = 54;
    public final static int CODE_55 = 55;
    public final static int CODE_56 = 56;
    public final static int CODE_57 = 57;

    public final static int CODE_64 = 64;
    public final static int CODE_65 = 65;
    public final static int CODE_66 = 66;
    public final static int CODE_67 = 67;
    public final static int CODE_68 = 68;
    public final static int CODE_69 = 69;
    public final static int CODE_70 = 70;
    public final static int CODE_71 = 71;
    public final static int CODE_72 = 72;
    public final static int CODE_73 = 73;

    /**
     * CODE_82A and CODE_82B hold the same value, 82. A switch cannot use both as case labels, and
     * a receiver cannot tell them apart by value.
     */
    public final static int CODE_80 = 80;//  删除联系人或机器人
    public final static int CODE_81 = 81;//  接受服务器的reserve数据
    public final static int CODE_82A = 82;//  等待provider数据
    public final static int CODE_82B = 82;//  等待database添加

    /**
     * These reuse the values 0 to 5 from the group above. Code mixing the two groups compares by
     * value, so CODE_1B equals CODE_1A.
     */
    public final static int CODE_1B = 1;
    public final static int CODE_2B = 2;
    public final static int CODE_3B = 3;
    public final static int CODE_4B = 4;
    public final static int CODE_5B = 5;
    public final static int CODE_1C = 1;
    public final static int CODE_2C = 2;
    public final static int CODE_1D = 1;
    public final static int CODE_0B = 0;

    public final static String JID_KEY = "jid";
    public final static String FROM_JID_KEY = "fromJid";
    public final static String DATA_KEY = "data";

    /**
     * Returns the same text as SERVICE_FAMILY. FAMILY_DOMAIN is this value with ".com" appended.
     */
    public static String getServiceDomain() {
        return "family";
    }
    public final static String FAMILY_DOMAIN = "family.com";

    /**
     * Unlike getServerHost, this skips ServerSelector and the cache and always returns the default
     * host.
     */
    public static String getHostAddress() {
        return getDefaultHost();
    }

    /**
     * Both fields are filled together on the first getServerHost call and are never reset in this
     * class. Later changes in ServerSelector's choice are not seen until the process restarts.
     */
    private static String cachedHost;
    private static String cachedPort;
    /**
     * Resolves the host once and then serves it from the cache. ServerSelector.getBestServer is
     * called once for the null check and again for the value.
     */
    public static String getServerHost() {
        // A non-null cache means cachedPort was assigned in the same earlier call.
        if (cachedHost != null) return cachedHost;

        // The port is taken from ServerSelector together with its host, so a chosen server never
        // gets paired with the default port.
        if (ServerSelector.getBestServer() != null) {
            cachedHost = ServerSelector.getBestServer();
            cachedPort = ServerSelector.getBestPort();
        } else {
            // Fallback case: the default host with XMPP_PORT "5222", the usual XMPP client port.
            cachedHost = getDefaultHost();
            cachedPort = XMPP_PORT;
        }
        return cachedHost;
    }

    public static String getServerPort() {
        // This call is made only for its side effect of filling the cache. Without it, cachedPort
        // would be null if no host had been asked for yet.
        getServerHost();
        return cachedPort;
    }

    public final static String XMPP_PORT = "5222";

    private static String getDefaultHost() {
        return SERVER_HOST_A;
    }

    public final static String SERVER_HOST_A = "203.0.113.10";
    public final static String SERVER_HOST_B = "203.0.113.11";
    public final static String SERVER_HOST_C = "203.0.113.12";

    public final static String LOCAL_HOST_A = "192.168.1.53";
    public final static String LOCAL_HOST_B = "192.168.1.53";


    public final static String INTENT_ROBOT_OLV = "intent_robot_olv";

    public final static String SERVICE_FAMILY = "family";
    public final static String ROBOT_SERVICE_NAME = "yg-robot";

    public final static String ROBOT_DOMAIN = "robot.com";

    public final static String ROBOT_STATUS_KEY = "robotStatus";

    public final static String SIGNALING_MSG_BYE_KEY = "signalingMsgBye";

    public final static String ADMIN_JID_KEY = "admin_jid";
    public final static String CHATTING_JID_BARE_KEY = "chatting_jid_bare";

    public final static String CHATTING_STATUS_KEY = "robot_chatting_status";

    public final static String CHAT_HISTORY_PATH_KEY = "settings_chat_history_path";

    /**
     * CLEAN_STATUS_KEY and CLEAN_STATUS_KEY_2 hold the same string. The same holds for the _2
     * pairs of CTRLED_DEV_ID, CTRLED_DEV_STATUS, CTRLED_DEV_NICK_NAME and DEV_NAME, so either name
     * of a pair reads the same entry.
     */
    public final static String CLEAN_STATUS_KEY = "robot_clean_status";
    public final static String CLEAN_STATUS_KEY_2 = "robot_clean_status";

    public final static String UPDATE_STATUS_KEY = "update_status";

    public final static String ROBOT_POWER_KEY = "robot_power";

    public final static String ROBOT_ERROR_KEY = "robot_error";

    public final static String SPEED_STATUS_KEY = "robot_speed_status";

    public final static String URGENCE_KEY = "robot_com_key_robot_urgence";

    /**
     * The signaling field names follow the SDP offer/answer exchange: offer, answer, candidate and
     * bye, with the session text under SDP_KEY.
     */
    public final static String CANDIDATE_KEY = "candidate";

    public final static String OFFER_KEY = "offer";

    public final static String BYE_KEY = "bye";

    public final static String ANSWER_KEY = "answer";

    public final static String STATUS_KEY = "status";

    public final static String CTRLED_DEV_ID_KEY = "robot_ctrled_dev_id";
    public final static String CTRLED_DEV_ID_KEY_2 = "robot_ctrled_dev_id";

    public final static String ALL_DOOR_MAGNIC_STATUS_KEY = "robot_ctrled_all_door_maginc_status";

    public final static String CTRLED_DEV_STATUS_KEY = "robot_ctrled_dev_status";
    public final static String CTRLED_DEV_STATUS_KEY_2 = "robot_ctrled_dev_status";

    public final static String CTRLED_DEV_NICK_NAME_KEY = "robot_ctrled_dev_nick_name";
    public final static String CTRLED_DEV_NICK_NAME_KEY_2 = "robot_ctrled_dev_nick_name";

    public final static String DEV_NAME_KEY = "dev_name";
    public final static String DEV_NAME_KEY_2 = "dev_name";

    public final static String POST_ALARM_STATUS_KEY = "robot_post_alarm_status";

    public final static String POST_ALARM_TIME_KEY = "robot_post_alarm_time";

    public final static String CTRLED_DEV_KEY = "robot_ctrled_dev_key";

    public final static String DEVICE_ID_KEY = "deviceId";

    public final static String LABEL_KEY = "label";

    public final static String SDP_KEY = "sdp";

    public final static String TYPE_KEY = "type";

    public final static String OFFLINE_TYPE_KEY = "offline_type";

    /**
     * Holds the same "id" as ID_KEY, so the two names address one field.
     */
    public static final String ID_KEY_2 = "id";

    public static final String TARGET_VERSION_KEY = "target_version";

    public final static String RIGHTS_KEY = "rights";

    public final static String AUTHORIZE_RESPONSE_KEY = "authorize_response";

    public final static String FRIEND_RIGHT_KEY = "friend_right";

    public final static String FRIEND_JID_KEY = "friend_jid";

    /**
     * This is the XMPP vCard namespace. It has to match exactly for vCard stanzas to be
     * recognised.
     */
    public final static String VCARD_NAMESPACE = "vcard-temp";

    public final static String ROBOT_IS_AWS_KEY = "robot_is_aws_key";

    public final static String ROBOT_CONTACTS_KEY = "robot_contacts";

    public final static String ACCOUNT_USERNAME_KEY = "account_username";

    public final static String ACCOUNT_PASSWORD_KEY = "account_password";

    public final static String DOOR_MAGNIC_NAME = "DoorMagnic";

    public final static String DOOR_MAGNICS_KEY = "doormagnics";

    public final static String CLEAN_ROBOT_NAME = "CleanRobot";

    public final static String CONNECTION_PRIORITY_KEY = "connection_priority";

    public final static String SUB_CMD_KEY = "sub_cmd";
    public final static String CMD_KEY = "cmd";
    public final static String STATUS_TEXT_KEY = "status_text";

    public final static String VIDEO_KEY = "video";
    public final static String VIDEO_CHAT_KEY = "videoChat";
    public final static String AUDIO_CHAT_KEY = "audioChat";


    public final static String T_KEY = "t";
    public final static String K_KEY = "k";
    public final static String VCARD_KEY = "vCard";
    public final static String ID_KEY = "id";

    public final static String INTENT_CONTACT_KEY = "intentContact";
    public final static String CHAT_INITIATION_FLAG_KEY = "chatInitationFlag";
    public final static String CONTACT_JID_KEY = "contactJid";
    //点击底部的其中一个按钮后能够记录相关的状态
    public final static String CONTACT_AND_DEV_KEY = "contactAndDev";
    //服务器请求联系人列表的时候这个数据是针对服务器的
    //服务器需要请求家庭成员的时候是针对下面的数据
    public final static String RESPONSE_CONTACT_LIST = "responseContactList";
    //  服务器同步social数据
    public final static String RESPONSE_USER_DATA = "responseUserData";
    public final static String RESPONSE_HISTORY_LIST = "responseHistoryMessageList";


}
