/*
 * Keeps one device's app-side state in a mutable bean and carries it between Android components as
 * a Parcelable. Callers fill it through setters and read it back through getters. No setter
 * validates, converts or copies, so nulls, out-of-range numbers and caller-owned arrays or lists
 * are stored exactly as given. writeToParcel flattens every instance field in a fixed sequence,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must always change together. toString renders every field, expanding arrays
 * by their contents.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fields sit next to their accessors rather than at the top of the class. Primitive fields start
 * at 0 or false and reference fields start at null until a setter, a constructor or unparcelling
 * assigns them.
 */
public class RobotInfo implements Parcelable {

    /**
     * The Parcelable contract requires a public static field with exactly this name. The framework
     * looks it up when it rebuilds a RobotInfo from a Parcel, so renaming or removing it breaks
     * unparcelling of this type and of any parcelable that nests it.
     */
    public static final Creator<RobotInfo> CREATOR = new Creator<RobotInfo>() {
        // Delegates to the protected Parcel constructor, which consumes the values in the order
        // writeToParcel produced them.
        @Override
        public RobotInfo createFromParcel(Parcel in) {
            return new RobotInfo(in);
        }

        // Allocates an array of the requested size with every slot null; whoever asked for the
        // array fills the slots afterwards.
        @Override
        public RobotInfo[] newArray(int size) {
            return new RobotInfo[size];
        }
    };

    /**
     * Returns the same singleton held in CREATOR rather than building a new creator.
     */
    public static Parcelable.Creator<RobotInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads isCommonThing, whose declaration sits further down the class. It starts false and
     * travels through the parcel as a single 0/1 byte.
     */
    public boolean isCommonThing() {
        return isCommonThing;
    }

    public void setCommonThing(boolean commonThing) {
        isCommonThing = commonThing;
    }

    public Contact getContact() {
        return mContact;
    }

    /**
     * Stores the reference as given, null included. Because it is written with writeParcelable, a
     * null contact round-trips as null and a non-null one is rebuilt through Contact's own
     * creator.
     */
    public void setContact(Contact contact) {
        mContact = contact;
    }

    /**
     * Assigned by the Contact-taking constructors or by setContact; otherwise it stays null.
     */
    private Contact mContact = null;

    /**
     * An integer status code kept apart from the mRobotStatus object further below. The two are
     * parceled independently, and nothing in this class keeps them in agreement.
     */
    private int mRobotStatu = 0;

    /**
     * Returns the int as stored; 0 means either that the code was explicitly set to 0 or that it
     * was never set.
     */
    public int getRobotStatu() {
        return mRobotStatu;
    }

    public void setRobotStatu(int robotStatu) {
        this.mRobotStatu = robotStatu;
    }

    /**
     * Stored and parceled as a plain int with no range check, so any value a caller sets survives
     * the round trip unchanged.
     */
    private int mUserRight = 0;

    public int getUserRight() {
        return mUserRight;
    }

    public void setUserRight(int userRight) {
        this.mUserRight = userRight;
    }

    /**
     * Held as a boolean but written to the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean mDoorMangicRight = false;

    public boolean isDoorMangicRight() {
        return mDoorMangicRight;
    }

    public void setDoorMangicRight(boolean isDoorMagicRight) {
        this.mDoorMangicRight = isDoorMagicRight;
    }

    /**
     * Raw image bytes. The setters keep the caller's array, so writing into that array afterwards
     * changes what this object holds and what a later writeToParcel sends.
     */
    private byte[] smallAvatar = null;
    private byte[] bigAvatar = null;

    /**
     * 获取机器人当前状态
     */
    private RobotStatus mRobotStatus = null;

    /**
     * Returns the nested status object, which is parceled through RobotStatus's own creator and is
     * null unless set.
     */
    public RobotStatus getmRobotStatus() {
        return mRobotStatus;
    }

    public void setmRobotStatus(RobotStatus mRobotStatus) {
        this.mRobotStatus = mRobotStatus;
    }

    public byte[] getSmallAvatar() {
        return smallAvatar;
    }

    public void setSmallAvatar(byte[] smallAvatar) {
        this.smallAvatar = smallAvatar;
    }

    public byte[] getBigAvatar() {
        return bigAvatar;
    }

    public void setBigAvatar(byte[] bigAvatar) {
        this.bigAvatar = bigAvatar;
    }

    /**
     * Leaves every field at its default; callers use this form and then fill values through the
     * setters.
     */
    public RobotInfo() {

    }

    /**
     * Sets only the contact; every other field, isSimpleWifi included, keeps its default.
     */
    public RobotInfo(Contact contact) {
        this.mContact = contact;
    }

    /**
     * The isSimpleWifi = false initializer runs before this constructor body, so the argument
     * always wins even though the field is declared later in the source.
     */
    public RobotInfo(boolean isSimpleWifi) {
        this.isSimpleWifi = isSimpleWifi;
    }

    /**
     * Combines the two single-argument constructors. For example, new RobotInfo(true, c) yields
     * isSimpleWifi() true and getContact() returning c, with every other field at its default.
     */
    public RobotInfo(boolean isSimpleWifi, Contact contact) {
        this.isSimpleWifi = isSimpleWifi;
        this.mContact = contact;
    }

    /**
     * Reflects the last constructor argument, setter call or unparcelled byte, whichever came
     * last.
     */
    public boolean isSimpleWifi() {
        return isSimpleWifi;
    }

    public void setSimpleWifi(boolean simpleWifi) {
        isSimpleWifi = simpleWifi;
    }

    /**
     * Declared after the constructors that assign it. Java still runs this initializer before any
     * constructor body, so it never overrides a constructor argument.
     */
    private boolean isSimpleWifi = false;    //是否简易WIFI

    public boolean isDisplayAnim() {
        return displayAnim;
    }

    public void setDisplayAnim(boolean displayAnim) {
        this.displayAnim = displayAnim;
    }

    /**
     * Starts false and changes only through setDisplayAnim or unparcelling. It is written between
     * isSimpleWifi and working_status_str.
     */
    private boolean displayAnim = false;  //判断当前机器是否处于工作状态下

    /**
     * Free text. The int reported_working_status further below is a separate field, and neither
     * value is derived from the other here.
     */
    private String working_status_str;   //工作的状态：string

    public String getWorking_status_str() {
        return working_status_str;
    }

    public void setWorking_status_str(String working_status_str) {
        this.working_status_str = working_status_str;
    }

    // 正在充电 充电完毕等   电量状态显示对应值
    private int current_status_percentage;

    /**
     * Returns the int as stored; no clamping to 0..100 is applied anywhere in this class.
     */
    public int getCurrent_status_percentage() {
        return current_status_percentage;
    }

    public void setCurrent_status_percentage(int current_status_percentage) {
        this.current_status_percentage = current_status_percentage;
    }


    /**
     * Its accessors are isDrawTrack/setDrawTrack, and it travels as a 0/1 byte right after
     * current_status_percentage.
     */
    private boolean DrawTrack;

    public boolean isDrawTrack() {
        return DrawTrack;
    }

    public void setDrawTrack(boolean drawTrack) {
        DrawTrack = drawTrack;
    }

    /**
     * Held by reference. The Parcel constructor replaces it with a new ArrayList filled through
     * readList, so a receiver never shares the sender's list object.
     */
    private List<Integer> RobotPoint; //坐标点集和

    public List<Integer> getRobotPoint() {
        return RobotPoint;
    }

    /**
     * Stores the list without copying. Later edits by the caller show through getRobotPoint and
     * through the next writeToParcel.
     */
    public void setRobotPoint(List<Integer> robotPoint) {
        RobotPoint = robotPoint;
    }

    public String getRobotX() {
        return robotX;
    }

    public void setRobotX(String robotX) {
        this.robotX = robotX;
    }

    public String getRobotY() {
        return robotY;
    }

    public void setRobotY(String robotY) {
        this.robotY = robotY;
    }


    /**
     * Coordinates are kept as strings, so any conversion to numbers happens in callers. Both are
     * written with writeString, and a null value comes back as null.
     */
    private String robotX; //坐标点 X

    private String robotY; //坐标点 Y

    /**
     * This is the first value written to and read from the parcel, with room_id directly after it.
     */
    private String family_id;

    private String room_id;


    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Backing field for isCommonThing()/setCommonThing() near the top of the class; it defaults to
     * false.
     */
    private boolean isCommonThing;

    /**
     * Stored and parceled as a plain int; nothing here ties it to the size of any list or array.
     */
    private int pointNum;

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    /**
     * No unit conversion happens here; the value round-trips as the same int.
     */
    private int cleanTime;

    public int getCleanTime() {
        return cleanTime;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    private int fan_level;

    public int getFan_level() {
        return fan_level;
    }

    public void setFan_level(int fan_level) {
        this.fan_level = fan_level;
    }

    /**
     * Switch states are held as strings rather than booleans, so whatever tokens a caller stores
     * pass through unchanged.
     */
    private String round_lamp;

    public String getRound_lamp() {
        return round_lamp;
    }

    public void setRound_lamp(String round_lamp) {
        this.round_lamp = round_lamp;
    }

    private String swing_switch;

    public String getSwing_switch() {
        return swing_switch;
    }

    public void setSwing_switch(String swing_switch) {
        this.swing_switch = swing_switch;
    }

    /**
     * Not clamped: a setter call with 120 or -1 is stored and parceled as is.
     */
    private int filter_left_percent;

    public int getFilter_left_percent() {
        return filter_left_percent;
    }

    public void setFilter_left_percent(int filter_left_percent) {
        this.filter_left_percent = filter_left_percent;
    }

    /**
     * A version label kept as text; nothing in this class compares it with protoInfo or the other
     * version strings.
     */
    private String device_2_app_proto_version;

    public String getDevice_2_app_proto_version() {
        return device_2_app_proto_version;
    }

    public void setDevice_2_app_proto_version(String device_2_app_proto_version) {
        this.device_2_app_proto_version = device_2_app_proto_version;
    }

    private String thingTypeName;

    public String getThingTypeName() {
        return thingTypeName;
    }

    public void setThingTypeName(String thingTypeName) {
        this.thingTypeName = thingTypeName;
    }

    /**
     * A nested parcelable written with writeParcelable and restored using ProtoInfo's class
     * loader; it is null when never set.
     */
    private ProtoInfo protoInfo;

    public ProtoInfo getProtoInfo() {
        return protoInfo;
    }

    public void setProtoInfo(ProtoInfo protoInfo) {
        this.protoInfo = protoInfo;
    }

    private String sleep_mode;

    public String getSleep_mode() {
        return sleep_mode;
    }

    public void setSleep_mode(String sleep_mode) {
        this.sleep_mode = sleep_mode;
    }

    /**
     * Int arrays go through writeIntArray/createIntArray, so the receiver gets a new array with
     * the same length and contents, and a null array comes back as null.
     */
    private int[] virtual_line_info;   //虚拟墙的数量

    public int[] getVirtual_line_info() {
        return virtual_line_info;
    }

    public void setVirtual_line_info(int[] virtual_line_info) {
        this.virtual_line_info = virtual_line_info;
    }

    /**
     * Nothing checks the length, so an array of any size is stored and parceled.
     */
    private int[] virtual_rect_info;  //划区的个数信息 X Y Z 三个值

    public int[] getVirtual_rect_info() {
        return virtual_rect_info;
    }

    public void setVirtual_rect_info(int[] virtual_rect_info) {
        this.virtual_rect_info = virtual_rect_info;
    }

    private String voicepack_id;  //请求语言包id

    public String getVoicepack_id() {
        return voicepack_id;
    }

    public void setVoicepack_id(String voicepack_id) {
        this.voicepack_id = voicepack_id;
    }

    private String version_info;  //上报的版本信息有：客户端软件版本等

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    private String undisturb_mode;  //上报普通免打扰模式 on/off

    public String getUndisturb_mode() {
        return undisturb_mode;
    }

    public void setUndisturb_mode(String undisturb_mode) {
        this.undisturb_mode = undisturb_mode;
    }

    private String tutk_uid;  //该机器tutk的uid

    public String getTutk_uid() {
        return tutk_uid;
    }

    public void setTutk_uid(String tutk_uid) {
        this.tutk_uid = tutk_uid;
    }

    private String tutk_secret; //该机器tutk的token

    public String getTutk_secret() {
        return tutk_secret;
    }

    public void setTutk_secret(String tutk_secret) {
        this.tutk_secret = tutk_secret;
    }

    /**
     * Like the other string flags, it is carried verbatim; an unset value is parceled as null
     * rather than as an empty string.
     */
    private String save_map;  //保存地图

    public String getSave_map() {
        return save_map;
    }

    public void setSave_map(String save_map) {
        this.save_map = save_map;
    }

    private String hardware_platform;

    public String getHardware_platform() {
        return hardware_platform;
    }

    public void setHardware_platform(String hardware_platform) {
        this.hardware_platform = hardware_platform;
    }

    private String uv_lamp;

    public String getUv_lamp() {
        return uv_lamp;
    }

    public void setUv_lamp(String uv_lamp) {
        this.uv_lamp = uv_lamp;
    }

    // 设备实时的状态信息
    private String reported_working_status_str; // working_status的字符串类型   /工作状态

    public String getReported_working_status_str() {
        return reported_working_status_str;
    }

    public void setReported_working_status_str(String reported_working_status_str) {
        this.reported_working_status_str = reported_working_status_str;
    }

    /**
     * The lamp state is text, while the colour channels that follow are ints; neither is derived
     * from the other here.
     */
    private String reported_lamp_status;   //灯光状态

    public String getReported_lamp_status() {
        return reported_lamp_status;
    }

    public void setReported_lamp_status(String reported_lamp_status) {
        this.reported_lamp_status = reported_lamp_status;
    }

    /**
     * The colour values and the saturation are plain ints without range checks, and each one
     * occupies its own int slot in the parcel.
     */
    private int reported_red_value;   //红色明度

    public int getReported_red_value() {
        return reported_red_value;
    }

    public void setReported_red_value(int reported_red_value) {
        this.reported_red_value = reported_red_value;
    }

    private int reported_green_value; //绿色明度

    public int getReported_green_value() {
        return reported_green_value;
    }

    public void setReported_green_value(int reported_green_value) {
        this.reported_green_value = reported_green_value;
    }

    private int reported_blue_value; //蓝色明度

    public int getReported_blue_value() {
        return reported_blue_value;
    }

    public void setReported_blue_value(int reported_blue_value) {
        this.reported_blue_value = reported_blue_value;
    }

    private int reported_white_value;  //白色

    public int getReported_white_value() {
        return reported_white_value;
    }

    public void setReported_white_value(int reported_white_value) {
        this.reported_white_value = reported_white_value;
    }

    private String reported_working_mode;  //工作模式

    public String getReported_working_mode() {
        return reported_working_mode;
    }

    public void setReported_working_mode(String reported_working_mode) {
        this.reported_working_mode = reported_working_mode;
    }

    private int reported_color_saturation;  //颜色饱和度

    public int getReported_color_saturation() {
        return reported_color_saturation;
    }

    public void setReported_color_saturation(int reported_color_saturation) {
        this.reported_color_saturation = reported_color_saturation;
    }

    /**
     * Separate from reported_white_value. Both are kept and parceled, and neither setter updates
     * the other.
     */
    private int reported_white_value_new;  //白色明度

    public int getReported_white_value_new() {
        return reported_white_value_new;
    }

    public void setReported_white_value_new(int reported_white_value_new) {
        this.reported_white_value_new = reported_white_value_new;
    }

    private String reported_sock1_status;  //插座序号1开关状态

    public String getReported_sock1_status() {
        return reported_sock1_status;
    }

    public void setReported_sock1_status(String reported_sock1_status) {
        this.reported_sock1_status = reported_sock1_status;
    }

    /**
     * The four numbered channels and the usb channel are independent strings, each with its own
     * parcel slot in channel order.
     */
    private String reported_channel_1_working_status;  //电器总闸开关的子通道 channel1：开关状态

    public String getReported_channel_1_working_status() {
        return reported_channel_1_working_status;
    }

    public void setReported_channel_1_working_status(String reported_channel_1_working_status) {
        this.reported_channel_1_working_status = reported_channel_1_working_status;
    }

    private String reported_channel_2_working_status;  //电器总闸开关的子通道 channel2：开关状态

    public String getReported_channel_2_working_status() {
        return reported_channel_2_working_status;
    }

    public void setReported_channel_2_working_status(String reported_channel_2_working_status) {
        this.reported_channel_2_working_status = reported_channel_2_working_status;
    }

    private String reported_channel_3_working_status;  //电器总闸开关的子通道 channel3：开关状态

    public String getReported_channel_3_working_status() {
        return reported_channel_3_working_status;
    }

    public void setReported_channel_3_working_status(String reported_channel_3_working_status) {
        this.reported_channel_3_working_status = reported_channel_3_working_status;
    }

    private String reported_channel_4_working_status;  //电器总闸开关的子通道 channel4：开关状态

    public String getReported_channel_4_working_status() {
        return reported_channel_4_working_status;
    }

    public void setReported_channel_4_working_status(String reported_channel_4_working_status) {
        this.reported_channel_4_working_status = reported_channel_4_working_status;
    }

    private String reported_channel_usb_working_status;  //电器总闸开关的子通道 usb：开关状态

    public String getReported_channel_usb_working_status() {
        return reported_channel_usb_working_status;
    }

    public void setReported_channel_usb_working_status(String reported_channel_usb_working_status) {
        this.reported_channel_usb_working_status = reported_channel_usb_working_status;
    }

    private String temper_status;  //空调 状态开关

    public String getTemper_status() {
        return temper_status;
    }

    public void setTemper_status(String temper_status) {
        this.temper_status = temper_status;
    }

    /**
     * The only double in the class. It is written with writeDouble and must be read with
     * readDouble at the same position, or every later field would be misread.
     */
    private double reported_set_tem;  //设置的温度

    public double getReported_set_tem() {
        return reported_set_tem;
    }

    public void setReported_set_tem(double reported_set_tem) {
        this.reported_set_tem = reported_set_tem;
    }

    /**
     * Text, unlike the numeric reported_set_tem; any conversion between the two is left to
     * callers.
     */
    private String reported_temper_status;  //实时上报的温度

    public String getReported_temper_status() {
        return reported_temper_status;
    }

    public void setReported_temper_status(String reported_temper_status) {
        this.reported_temper_status = reported_temper_status;
    }

    private String reported_control_mode;  //空调控制模式：上报空调的运行模式：AUTO MANUAL/COOL

    public String getReported_control_mode() {
        return reported_control_mode;
    }

    public void setReported_control_mode(String reported_control_mode) {
        this.reported_control_mode = reported_control_mode;
    }

    private String reported_safe_lock;  //空调安全模式：安全锁：主要用于重启空调的时候锁定机器

    public String getReported_safe_lock() {
        return reported_safe_lock;
    }

    public void setReported_safe_lock(String reported_safe_lock) {
        this.reported_safe_lock = reported_safe_lock;
    }

    private String reported_workmode; //空调工作模式:制冷/加热/送风

    public String getReported_workmode() {
        return reported_workmode;
    }

    public void setReported_workmode(String reported_workmode) {
        this.reported_workmode = reported_workmode;
    }

    /**
     * An int fan state, unlike the String switch fields around it; it is parceled directly before
     * reported_working_status.
     */
    private int reported_fan_status;  //上报的风扇状态

    public int getReported_fan_status() {
        return reported_fan_status;
    }

    public void setReported_fan_status(int reported_fan_status) {
        this.reported_fan_status = reported_fan_status;
    }

    private int reported_working_status;   //上报的工作状态

    public int getReported_working_status() {
        return reported_working_status;
    }

    public void setReported_working_status(int reported_working_status) {
        this.reported_working_status = reported_working_status;
    }

    private String reported_water_level_tab; //上报的水位开关

    public String getReported_water_level_tab() {
        return reported_water_level_tab;
    }

    public void setReported_water_level_tab(String reported_water_level_tab) {
        this.reported_water_level_tab = reported_water_level_tab;
    }

    private String reported_water_level; //上报的水位 H M L

    public String getReported_water_level() {
        return reported_water_level;
    }

    public void setReported_water_level(String reported_water_level) {
        this.reported_water_level = reported_water_level;
    }

    private String reported_voice_switch; //上报的语音开关 ON OFF

    public String getReported_voice_switch() {
        return reported_voice_switch;
    }

    public void setReported_voice_switch(String reported_voice_switch) {
        this.reported_voice_switch = reported_voice_switch;
    }

    //请求设备返回的报文
    //请求获取轨迹
    private float[] laser_goto_path_x;//长度不确定 激光x的坐标组（每次可能不一致）

    /**
     * Returns the stored array itself, not a copy. Nothing in this class checks that it matches
     * laser_goto_path_y in length.
     */
    public float[] getLaser_goto_path_x() {
        return laser_goto_path_x;
    }

    /**
     * Any length is accepted, including zero or null. After parceling, a float[3] arrives on the
     * receiving side as a new float[3] with the same values.
     */
    public void setLaser_goto_path_x(float[] laser_goto_path_x) {
        this.laser_goto_path_x = laser_goto_path_x;
    }

    private float[] laser_goto_path_y;//长度不确定 激光y的坐标组（每次可能不一致）

    public float[] getLaser_goto_path_y() {
        return laser_goto_path_y;
    }

    public void setLaser_goto_path_y(float[] laser_goto_path_y) {
        this.laser_goto_path_y = laser_goto_path_y;
    }

    //请求机器划区后返回的坐标组
    private float[] mop_forbidden_zone_x; //划区组x

    /**
     * Returns the internal array; edits made through it change this object directly.
     */
    public float[] getMop_forbidden_zone_x() {
        return mop_forbidden_zone_x;
    }

    public void setMop_forbidden_zone_x(float[] mop_forbidden_zone_x) {
        this.mop_forbidden_zone_x = mop_forbidden_zone_x;
    }

    private float[] mop_forbidden_zone_y; //划区组y

    public float[] getMop_forbidden_zone_y() {
        return mop_forbidden_zone_y;
    }

    public void setMop_forbidden_zone_y(float[] mop_forbidden_zone_y) {
        this.mop_forbidden_zone_y = mop_forbidden_zone_y;
    }


    /**
     * A boolean carried as a 0/1 byte immediately after the mop zone arrays.
     */
    private boolean ymop_mode;// 带抱水 蹭地模式

    public boolean isYmop_mode() {
        return ymop_mode;
    }

    public void setYmop_mode(boolean ymop_mode) {
        this.ymop_mode = ymop_mode;
    }

    private int[] forbidden_rect_info; //禁区个数等内容

    public int[] getForbidden_rect_info() {
        return forbidden_rect_info;
    }

    public void setForbidden_rect_info(int[] forbidden_rect_info) {
        this.forbidden_rect_info = forbidden_rect_info;
    }

    /**
     * This is the float-array form of the wall coordinates. The String fields wall_line_x and
     * wall_line_y further below are separate and are not derived from these arrays.
     */
    private float[] laser_wall_line_x; //虚拟墙x坐标组

    public float[] getLaser_wall_line_x() {
        return laser_wall_line_x;
    }

    public void setLaser_wall_line_x(float[] laser_wall_line_x) {
        this.laser_wall_line_x = laser_wall_line_x;
    }

    private float[] laser_wall_line_y; //虚拟墙y坐标组

    public float[] getLaser_wall_line_y() {
        return laser_wall_line_y;
    }

    public void setLaser_wall_line_y(float[] laser_wall_line_y) {
        this.laser_wall_line_y = laser_wall_line_y;
    }

    private float[] forbidden_zone_x; //禁区x坐标组

    public float[] getForbidden_zone_x() {
        return forbidden_zone_x;
    }

    public void setForbidden_zone_x(float[] forbidden_zone_x) {
        this.forbidden_zone_x = forbidden_zone_x;
    }

    private float[] forbidden_zone_y; //禁区y坐标组

    public float[] getForbidden_zone_y() {
        return forbidden_zone_y;
    }

    public void setForbidden_zone_y(float[] forbidden_zone_y) {
        this.forbidden_zone_y = forbidden_zone_y;
    }

    private float[] planning_rect_x;//规划x坐标

    public float[] getPlanning_rect_x() {
        return planning_rect_x;
    }

    public void setPlanning_rect_x(float[] planning_rect_x) {
        this.planning_rect_x = planning_rect_x;
    }

    private float[] planning_rect_y; //规划y坐标

    public float[] getPlanning_rect_y() {
        return planning_rect_y;
    }

    public void setPlanning_rect_y(float[] planning_rect_y) {
        this.planning_rect_y = planning_rect_y;
    }

    /**
     * Kept as one int; this class assigns no meaning to individual bits.
     */
    private int extend_function_flag; //扩展功能标志

    public int getExtend_function_flag() {
        return extend_function_flag;
    }

    public void setExtend_function_flag(int extend_function_flag) {
        this.extend_function_flag = extend_function_flag;
    }

    /**
     * String form of coordinates. Any separator handling belongs to callers, since this class only
     * stores and parcels the text.
     */
    private String wall_line_x;   //激光虚拟墙x坐标

    public String getWall_line_x() {
        return wall_line_x;
    }

    public void setWall_line_x(String wall_line_x) {
        this.wall_line_x = wall_line_x;
    }

    private String wall_line_y;  //激光虚拟墙y坐标

    public String getWall_line_y() {
        return wall_line_y;
    }

    public void setWall_line_y(String wall_line_y) {
        this.wall_line_y = wall_line_y;
    }

    private String wall_rect_x;  //激光禁区x坐标

    public String getWall_rect_x() {
        return wall_rect_x;
    }

    public void setWall_rect_x(String wall_rect_x) {
        this.wall_rect_x = wall_rect_x;
    }

    private String wall_rect_y;      //激光禁区y坐标

    public String getWall_rect_y() {
        return wall_rect_y;
    }

    public void setWall_rect_y(String wall_rect_y) {
        this.wall_rect_y = wall_rect_y;
    }

    /**
     * Stored independently of the coordinate strings; nothing recomputes it when wall_line_x or
     * wall_line_y changes.
     */
    private int wall_line_point_num; //虚拟墙的点数

    public int getWall_line_point_num() {
        return wall_line_point_num;
    }

    public void setWall_line_point_num(int wall_line_point_num) {
        this.wall_line_point_num = wall_line_point_num;
    }

    private int wall_rect_point_num; //禁区的点数

    public int getWall_rect_point_num() {
        return wall_rect_point_num;
    }

    public void setWall_rect_point_num(int wall_rect_point_num) {
        this.wall_rect_point_num = wall_rect_point_num;
    }

    /**
     * Any length is accepted. For example, setGoto_point(new float[]{1f, 2f, 0f}) round-trips as a
     * fresh three-element array with the same values.
     */
    private float[] goto_point; //机器当前坐标点 x表示第一个点 y表示第二个点 z表示第三个点

    public float[] getGoto_point() {
        return goto_point;
    }

    public void setGoto_point(float[] goto_point) {
        this.goto_point = goto_point;
    }

    private float[] charger_point; //充电座坐标点 x表示第一个点 y表示第二个点 z表示第三个点

    public float[] getCharger_point() {
        return charger_point;
    }

    public void setCharger_point(float[] charger_point) {
        this.charger_point = charger_point;
    }

    private String goto_path_x;//机器走过的路径坐标x点的点集 需要用逗号隔开

    public String getGoto_path_x() {
        return goto_path_x;
    }

    public void setGoto_path_x(String goto_path_x) {
        this.goto_path_x = goto_path_x;
    }

    private String goto_path_y;//机器走过的路径坐标y点的点集 需要用逗号隔开

    public String getGoto_path_y() {
        return goto_path_y;
    }

    public void setGoto_path_y(String goto_path_y) {
        this.goto_path_y = goto_path_y;
    }

    /**
     * Stored and parceled as one string; nothing here parses it or checks it against
     * full_map_version.
     */
    private String map_data;  //地图数据

    public String getMap_data() {
        return map_data;
    }

    public void setMap_data(String map_data) {
        this.map_data = map_data;
    }

    private int full_map_version; //地图的版本

    public int getFull_map_version() {
        return full_map_version;
    }

    public void setFull_map_version(int full_map_version) {
        this.full_map_version = full_map_version;
    }

    /**
     * The bound arrays have unchecked length and are parceled as int arrays directly after
     * full_map_version.
     */
    private int[] ul_pos; //地图坐标左上

    public int[] getUl_pos() {
        return ul_pos;
    }

    public void setUl_pos(int[] ul_pos) {
        this.ul_pos = ul_pos;
    }

    private int[] dr_pos; //地图坐标右下

    public int[] getDr_pos() {
        return dr_pos;
    }

    public void setDr_pos(int[] dr_pos) {
        this.dr_pos = dr_pos;
    }

    /**
     * The identity fields use capitalised names, and their accessors follow get/set plus the name
     * as written.
     */
    private String Identity_Id;  // 这台机器的id

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    private String Region_Info;  //机器所在国家 id

    public String getRegion_Info() {
        return Region_Info;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    private String Thing_Name;  //机器的物联id

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    private String Thing_Region;  //国家地区名称

    public String getThing_Region() {
        return Thing_Region;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    private boolean IsAwsRobot;  //是否为 aws 设备

    /**
     * Uses a get prefix rather than is, so bean tools see a property named IsAwsRobot; the value
     * travels as a 0/1 byte.
     */
    public boolean getIsAwsRobot() {
        return IsAwsRobot;
    }

    public void setIsAwsRobot(boolean awsRobot) {
        IsAwsRobot = awsRobot;
    }

    private String sub_type;  //子类型

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    private String Image_Url;  //机器人url

    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }

    /**
     * The version strings from here on are the last values in the parcel. A field added after
     * vendor780_software_version must also go at the end of both the write and the read sequences.
     */
    private String firmware_version; // 固件版本

    public String getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    private String soltavan_software_version;   // YG版本

    public String getSoltavan_software_version() {
        return soltavan_software_version;
    }

    public void setSoltavan_software_version(String soltavan_software_version) {
        this.soltavan_software_version = soltavan_software_version;
    }

    private String vendor_software_version; // 厂商提供的软件的版本号

    public String getVendor_software_version() {
        return vendor_software_version;
    }

    public void setVendor_software_version(String vendor_software_version) {
        this.vendor_software_version = vendor_software_version;
    }

    private String vendor_firmware_version; //固化固件版本号

    public String getVendor_firmware_version() {
        return vendor_firmware_version;
    }

    public void setVendor_firmware_version(String vendor_firmware_version) {
        this.vendor_firmware_version = vendor_firmware_version;
    }

    private String vendor_system_version; //厂商OS版本号

    public String getVendor_system_version() {
        return vendor_system_version;
    }

    public void setVendor_system_version(String vendor_system_version) {
        this.vendor_system_version = vendor_system_version;
    }

    private String vendor780_software_version; //厂商提供的软件版本号

    public String getVendor780_software_version() {
        return vendor780_software_version;
    }

    public void setVendor780_software_version(String vendor780_software_version) {
        this.vendor780_software_version = vendor780_software_version;
    }

    /**
     * Builds one line listing every field in the same sequence the parcel uses. Arrays go through
     * Arrays.toString, so a float[]{1.5f, 2f} prints as [1.5, 2.0] and a null array as null, while
     * nested objects and the point list use their own toString.
     */
    @Override
    public String toString() {
        return "RobotInfo{" +
                "family_id='" + family_id + '\'' +
                ", room_id='" + room_id + '\'' +
                ", isCommonThing=" + isCommonThing +
                ", mContact=" + mContact +
                ", mRobotStatu=" + mRobotStatu +
                ", mUserRight=" + mUserRight +
                ", mDoorMangicRight=" + mDoorMangicRight +
                ", smallAvatar=" + Arrays.toString(smallAvatar) +
                ", bigAvatar=" + Arrays.toString(bigAvatar) +
                ", mRobotStatus=" + mRobotStatus +
                ", isSimpleWifi=" + isSimpleWifi +
                ", displayAnim=" + displayAnim +
                ", working_status_str='" + working_status_str + '\'' +
                ", current_status_percentage=" + current_status_percentage +
                ", DrawTrack=" + DrawTrack +
                ", RobotPoint=" + RobotPoint +
                ", robotX='" + robotX + '\'' +
                ", robotY='" + robotY + '\'' +
                ", pointNum=" + pointNum +
                ", cleanTime=" + cleanTime +
                ", fan_level=" + fan_level +
                ", round_lamp='" + round_lamp + '\'' +
                ", swing_switch='" + swing_switch + '\'' +
                ", filter_left_percent=" + filter_left_percent +
                ", device_2_app_proto_version='" + device_2_app_proto_version + '\'' +
                ", thingTypeName='" + thingTypeName + '\'' +
                ", protoInfo=" + protoInfo +
                ", sleep_mode='" + sleep_mode + '\'' +
                ", virtual_line_info=" + Arrays.toString(virtual_line_info) +
                ", virtual_rect_info=" + Arrays.toString(virtual_rect_info) +
                ", voicepack_id='" + voicepack_id + '\'' +
                ", version_info='" + version_info + '\'' +
                ", undisturb_mode='" + undisturb_mode + '\'' +
                ", tutk_uid='" + tutk_uid + '\'' +
                ", tutk_secret='" + tutk_secret + '\'' +
                ", save_map='" + save_map + '\'' +
                ", hardware_platform='" + hardware_platform + '\'' +
                ", uv_lamp='" + uv_lamp + '\'' +
                ", reported_working_status_str='" + reported_working_status_str + '\'' +
                ", reported_lamp_status='" + reported_lamp_status + '\'' +
                ", reported_red_value=" + reported_red_value +
                ", reported_green_value=" + reported_green_value +
                ", reported_blue_value=" + reported_blue_value +
                ", reported_white_value=" + reported_white_value +
                ", reported_working_mode='" + reported_working_mode + '\'' +
                ", reported_color_saturation=" + reported_color_saturation +
                ", reported_white_value_new=" + reported_white_value_new +
                ", reported_sock1_status='" + reported_sock1_status + '\'' +
                ", reported_channel_1_working_status='" + reported_channel_1_working_status + '\'' +
                ", reported_channel_2_working_status='" + reported_channel_2_working_status + '\'' +
                ", reported_channel_3_working_status='" + reported_channel_3_working_status + '\'' +
                ", reported_channel_4_working_status='" + reported_channel_4_working_status + '\'' +
                ", reported_channel_usb_working_status='" + reported_channel_usb_working_status + '\'' +
                ", temper_status='" + temper_status + '\'' +
                ", reported_set_tem=" + reported_set_tem +
                ", reported_temper_status='" + reported_temper_status + '\'' +
                ", reported_control_mode='" + reported_control_mode + '\'' +
                ", reported_safe_lock='" + reported_safe_lock + '\'' +
                ", reported_workmode='" + reported_workmode + '\'' +
                ", reported_fan_status=" + reported_fan_status +
                ", reported_working_status=" + reported_working_status +
                ", reported_water_level_tab='" + reported_water_level_tab + '\'' +
                ", reported_water_level='" + reported_water_level + '\'' +
                ", reported_voice_switch='" + reported_voice_switch + '\'' +
                ", laser_goto_path_x=" + Arrays.toString(laser_goto_path_x) +
                ", laser_goto_path_y=" + Arrays.toString(laser_goto_path_y) +
                ", mop_forbidden_zone_x=" + Arrays.toString(mop_forbidden_zone_x) +
                ", mop_forbidden_zone_y=" + Arrays.toString(mop_forbidden_zone_y) +
                ", ymop_mode=" + ymop_mode +
                ", forbidden_rect_info=" + Arrays.toString(forbidden_rect_info) +
                ", laser_wall_line_x=" + Arrays.toString(laser_wall_line_x) +
                ", laser_wall_line_y=" + Arrays.toString(laser_wall_line_y) +
                ", forbidden_zone_x=" + Arrays.toString(forbidden_zone_x) +
                ", forbidden_zone_y=" + Arrays.toString(forbidden_zone_y) +
                ", planning_rect_x=" + Arrays.toString(planning_rect_x) +
                ", planning_rect_y=" + Arrays.toString(planning_rect_y) +
                ", extend_function_flag=" + extend_function_flag +
                ", wall_line_x='" + wall_line_x + '\'' +
                ", wall_line_y='" + wall_line_y + '\'' +
                ", wall_rect_x='" + wall_rect_x + '\'' +
                ", wall_rect_y='" + wall_rect_y + '\'' +
                ", wall_line_point_num=" + wall_line_point_num +
                ", wall_rect_point_num=" + wall_rect_point_num +
                ", goto_point=" + Arrays.toString(goto_point) +
                ", charger_point=" + Arrays.toString(charger_point) +
                ", goto_path_x='" + goto_path_x + '\'' +
                ", goto_path_y='" + goto_path_y + '\'' +
                ", map_data='" + map_data + '\'' +
                ", full_map_version=" + full_map_version +
                ", ul_pos=" + Arrays.toString(ul_pos) +
                ", dr_pos=" + Arrays.toString(dr_pos) +
                ", Identity_Id='" + Identity_Id + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                ", IsAwsRobot=" + IsAwsRobot +
                ", sub_type='" + sub_type + '\'' +
                ", Image_Url='" + Image_Url + '\'' +
                ", firmware_version='" + firmware_version + '\'' +
                ", soltavan_software_version='" + soltavan_software_version + '\'' +
                ", vendor_software_version='" + vendor_software_version + '\'' +
                ", vendor_firmware_version='" + vendor_firmware_version + '\'' +
                ", vendor_system_version='" + vendor_system_version + '\'' +
                ", vendor780_software_version='" + vendor780_software_version + '\'' +
                '}';
    }


    //  实现 Parcelable 接口 处理 序列化 与 反序列化
    protected RobotInfo(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them. Each read consumes the
        // next slot, so inserting, removing or retyping a line here without the matching change in
        // writeToParcel shifts every later field onto the wrong data.
        family_id = in.readString();
        room_id = in.readString();
        // A boolean comes back from a single byte: any nonzero byte counts as true, which matches
        // the 1 that writeToParcel emits.
        isCommonThing = in.readByte() != 0;
        // readParcelable needs a class loader that can find Contact, so Contact's own loader is
        // passed to resolve the nested object.
        mContact = in.readParcelable(Contact.class.getClassLoader());
        mRobotStatu = in.readInt();
        mUserRight = in.readInt();
        mDoorMangicRight = in.readByte() != 0;
        // createByteArray returns a new array sized from the stored length, or null when a null
        // array was written.
        smallAvatar = in.createByteArray();
        bigAvatar = in.createByteArray();
        mRobotStatus = in.readParcelable(RobotStatus.class.getClassLoader());
        isSimpleWifi = in.readByte() != 0;
        displayAnim = in.readByte() != 0;
        working_status_str = in.readString();
        current_status_percentage = in.readInt();
        DrawTrack = in.readByte() != 0;
        // The list is created here before readList fills it, so RobotPoint on this side is always
        // a new object.
        RobotPoint = new ArrayList<>();
        // Integer's loader is enough here because the list holds Integer values.
        in.readList(RobotPoint, Integer.class.getClassLoader());
        robotX = in.readString();
        robotY = in.readString();
        pointNum = in.readInt();
        cleanTime = in.readInt();
        fan_level = in.readInt();
        round_lamp = in.readString();
        swing_switch = in.readString();
        filter_left_percent = in.readInt();
        device_2_app_proto_version = in.readString();
        thingTypeName = in.readString();
        protoInfo = in.readParcelable(ProtoInfo.class.getClassLoader());
        sleep_mode = in.readString();
        virtual_line_info = in.createIntArray();
        virtual_rect_info = in.createIntArray();
        voicepack_id = in.readString();
        version_info = in.readString();
        undisturb_mode = in.readString();
        tutk_uid = in.readString();
        tutk_secret = in.readString();
        save_map = in.readString();
        hardware_platform = in.readString();
        uv_lamp = in.readString();
        reported_working_status_str = in.readString();
        reported_lamp_status = in.readString();
        reported_red_value = in.readInt();
        reported_green_value = in.readInt();
        reported_blue_value = in.readInt();
        reported_white_value = in.readInt();
        reported_working_mode = in.readString();
        reported_color_saturation = in.readInt();
        reported_white_value_new = in.readInt();
        reported_sock1_status = in.readString();
        reported_channel_1_working_status = in.readString();
        reported_channel_2_working_status = in.readString();
        reported_channel_3_working_status = in.readString();
        reported_channel_4_working_status = in.readString();
        reported_channel_usb_working_status = in.readString();
        temper_status = in.readString();
        // Read as a double at this exact position to match the writeDouble in writeToParcel.
        reported_set_tem = in.readDouble();
        reported_temper_status = in.readString();
        reported_control_mode = in.readString();
        reported_safe_lock = in.readString();
        reported_workmode = in.readString();
        reported_fan_status = in.readInt();
        reported_working_status = in.readInt();
        reported_water_level_tab = in.readString();
        reported_water_level = in.readString();
        reported_voice_switch = in.readString();
        // Float arrays are rebuilt with the length recorded at write time, so path arrays whose
        // sizes change from message to message still line up with the fields after them.
        laser_goto_path_x = in.createFloatArray();
        laser_goto_path_y = in.createFloatArray();
        mop_forbidden_zone_x = in.createFloatArray();
        mop_forbidden_zone_y = in.createFloatArray();
        ymop_mode = in.readByte() != 0;
        forbidden_rect_info = in.createIntArray();
        laser_wall_line_x = in.createFloatArray();
        laser_wall_line_y = in.createFloatArray();
        forbidden_zone_x = in.createFloatArray();
        forbidden_zone_y = in.createFloatArray();
        planning_rect_x = in.createFloatArray();
        planning_rect_y = in.createFloatArray();
        extend_function_flag = in.readInt();
        wall_line_x = in.readString();
        wall_line_y = in.readString();
        wall_rect_x = in.readString();
        wall_rect_y = in.readString();
        wall_line_point_num = in.readInt();
        wall_rect_point_num = in.readInt();
        goto_point = in.createFloatArray();
        charger_point = in.createFloatArray();
        goto_path_x = in.readString();
        goto_path_y = in.readString();
        map_data = in.readString();
        full_map_version = in.readInt();
        ul_pos = in.createIntArray();
        dr_pos = in.createIntArray();
        Identity_Id = in.readString();
        Region_Info = in.readString();
        Thing_Name = in.readString();
        Thing_Region = in.readString();
        // This is the last boolean in the stream; the version strings after it finish the read
        // sequence.
        IsAwsRobot = in.readByte() != 0;
        sub_type = in.readString();
        Image_Url = in.readString();
        firmware_version = in.readString();
        soltavan_software_version = in.readString();
        vendor_software_version = in.readString();
        vendor_firmware_version = in.readString();
        vendor_system_version = in.readString();
        vendor780_software_version = in.readString();
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors line for line. The
     * flags argument is passed on to the nested parcelables so they see the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(family_id);
        dest.writeString(room_id);
        // A boolean is written as one byte: true gives 1 and false gives 0.
        dest.writeByte((byte) (isCommonThing ? 1 : 0));
        // writeParcelable records the object's class along with its data, which lets the reading
        // side rebuild Contact through its loader; a null contact is written as a null marker.
        dest.writeParcelable(mContact, flags);
        dest.writeInt(mRobotStatu);
        dest.writeInt(mUserRight);
        dest.writeByte((byte) (mDoorMangicRight ? 1 : 0));
        dest.writeByteArray(smallAvatar);
        dest.writeByteArray(bigAvatar);
        dest.writeParcelable(mRobotStatus, flags);
        dest.writeByte((byte) (isSimpleWifi ? 1 : 0));
        dest.writeByte((byte) (displayAnim ? 1 : 0));
        dest.writeString(working_status_str);
        dest.writeInt(current_status_percentage);
        dest.writeByte((byte) (DrawTrack ? 1 : 0));
        // writeList tags each element with its type, which the readList call in the constructor
        // relies on to restore the Integers.
        dest.writeList(RobotPoint);
        dest.writeString(robotX);
        dest.writeString(robotY);
        dest.writeInt(pointNum);
        dest.writeInt(cleanTime);
        dest.writeInt(fan_level);
        dest.writeString(round_lamp);
        dest.writeString(swing_switch);
        dest.writeInt(filter_left_percent);
        dest.writeString(device_2_app_proto_version);
        dest.writeString(thingTypeName);
        dest.writeParcelable(protoInfo, flags);
        dest.writeString(sleep_mode);
        dest.writeIntArray(virtual_line_info);
        dest.writeIntArray(virtual_rect_info);
        dest.writeString(voicepack_id);
        dest.writeString(version_info);
        dest.writeString(undisturb_mode);
        dest.writeString(tutk_uid);
        dest.writeString(tutk_secret);
        dest.writeString(save_map);
        dest.writeString(hardware_platform);
        dest.writeString(uv_lamp);
        dest.writeString(reported_working_status_str);
        dest.writeString(reported_lamp_status);
        dest.writeInt(reported_red_value);
        dest.writeInt(reported_green_value);
        dest.writeInt(reported_blue_value);
        dest.writeInt(reported_white_value);
        dest.writeString(reported_working_mode);
        dest.writeInt(reported_color_saturation);
        dest.writeInt(reported_white_value_new);
        dest.writeString(reported_sock1_status);
        dest.writeString(reported_channel_1_working_status);
        dest.writeString(reported_channel_2_working_status);
        dest.writeString(reported_channel_3_working_status);
        dest.writeString(reported_channel_4_working_status);
        dest.writeString(reported_channel_usb_working_status);
        dest.writeString(temper_status);
        // This is the only writeDouble in the sequence; its slot differs in size from the int
        // slots around it, so the read side must match it exactly.
        dest.writeDouble(reported_set_tem);
        dest.writeString(reported_temper_status);
        dest.writeString(reported_control_mode);
        dest.writeString(reported_safe_lock);
        dest.writeString(reported_workmode);
        dest.writeInt(reported_fan_status);
        dest.writeInt(reported_working_status);
        dest.writeString(reported_water_level_tab);
        dest.writeString(reported_water_level);
        dest.writeString(reported_voice_switch);
        // Each float array is written with its length, so x and y arrays of different lengths are
        // preserved as they were.
        dest.writeFloatArray(laser_goto_path_x);
        dest.writeFloatArray(laser_goto_path_y);
        dest.writeFloatArray(mop_forbidden_zone_x);
        dest.writeFloatArray(mop_forbidden_zone_y);
        dest.writeByte((byte) (ymop_mode ? 1 : 0));
        dest.writeIntArray(forbidden_rect_info);
        dest.writeFloatArray(laser_wall_line_x);
        dest.writeFloatArray(laser_wall_line_y);
        dest.writeFloatArray(forbidden_zone_x);
        dest.writeFloatArray(forbidden_zone_y);
        dest.writeFloatArray(planning_rect_x);
        dest.writeFloatArray(planning_rect_y);
        dest.writeInt(extend_function_flag);
        dest.writeString(wall_line_x);
        dest.writeString(wall_line_y);
        dest.writeString(wall_rect_x);
        dest.writeString(wall_rect_y);
        dest.writeInt(wall_line_point_num);
        dest.writeInt(wall_rect_point_num);
        dest.writeFloatArray(goto_point);
        dest.writeFloatArray(charger_point);
        dest.writeString(goto_path_x);
        dest.writeString(goto_path_y);
        dest.writeString(map_data);
        dest.writeInt(full_map_version);
        dest.writeIntArray(ul_pos);
        dest.writeIntArray(dr_pos);
        dest.writeString(Identity_Id);
        dest.writeString(Region_Info);
        dest.writeString(Thing_Name);
        dest.writeString(Thing_Region);
        dest.writeByte((byte) (IsAwsRobot ? 1 : 0));
        dest.writeString(sub_type);
        dest.writeString(Image_Url);
        dest.writeString(firmware_version);
        dest.writeString(soltavan_software_version);
        dest.writeString(vendor_software_version);
        dest.writeString(vendor_firmware_version);
        dest.writeString(vendor_system_version);
        dest.writeString(vendor780_software_version);
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object; the
     * nested parcelables are not consulted.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
