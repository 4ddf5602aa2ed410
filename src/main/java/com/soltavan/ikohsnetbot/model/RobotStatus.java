/*
 * Holds one snapshot of a robot's reported state as plain mutable fields, filled one by one
 * through setters and read through matching getters, with no validation or conversion on any
 * value. Besides the simple pairs, the lamp colour array has index-based accessors that allocate
 * it lazily. cliff_detect is reached through getGroundDetect and setGroundDetect rather than
 * through names matching the field. writeToParcel and the protected Parcel constructor move every
 * field in one fixed sequence, and CREATOR connects that constructor to Android's Parcelable
 * handling.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RobotStatus implements Parcelable {
    private int robotStatus;
    private int robotPower;
    private int robotSpeedStatus;
    private int robotError;
    private int robotPathStatus;
    private int robotFanStatus;
    private boolean yanSwitch;
    private boolean jingSwitch;
    private boolean shuangSwitch;
    private int jM_Status;
    private String channel_1_working_status;
    private String channel_2_working_status;
    private String channel_3_working_status;
    private String channel_4_working_status;
    private String channel_usb_working_status;
    private boolean continue_clean;
    private boolean over_ridge;
    private double tem_cal;
    private String cliff_detect;
    private int userRight;
    private String from;
    private int robotChatStatus;
    private boolean robotDLStatus;
    private boolean on_off;
    /**
     * Stays null until a lamp setter runs. The single-index setter allocates four slots, while
     * setLampColor(int[]) stores whatever array it is given, of any length.
     */
    private int[] lampColor;
    private int cleanTime;
    private int pointNum;
    /**
     * The temperature-style values are doubles while most other readings are ints. Their Parcel
     * slots use writeDouble and readDouble, so changing a field's type means changing both calls
     * together.
     */
    private double set_tem;
    private double air_tem;
    private String control_mode;
    private String safe_lock;
    private double floor_tem;
    private String workmode;
    private String freeze_protect;
    private double outer_sen_top;
    private double inter_sen_cal;
    private double outer_sen_cal;
    private String bgl;
    private String poweron_state;
    /**
     * The energy counters and voltage_V, current_mA and power_W are independent ints taken as
     * given. No field here is derived from another, so power_W is never checked against the other
     * two.
     */
    private int total_use_W_h;
    private int total_save_W_h;
    private int today_use_W_h;
    private int today_save_W_h;
    private int voltage_V;
    private int current_mA;
    private int power_W;
    private String energy_info;
    private String working_mode;
    private int color_saturation;
    private int white_value_new;
    private String water_level;
    private String voice_switch;
    private String water_level_tab;
    private boolean hasTabWaterTank; //用来判断是否有水箱（默认为false）
    private double clean_area;
    private int volume;
    private boolean map_research_completed;


    /**
     * Leaves every numeric field at 0, every boolean at false, and every String and lampColor at
     * null until setters or a Parcel fill them.
     */
    public RobotStatus() {
        // Default constructor
    }

    /**
     * A null array reads as 0 for any index, so getLampColor(7) returns 0 before any colour is
     * set. Once an array exists, the index must lie inside it, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getLampColor(int index) {
        if (lampColor == null) {
            return 0;
        }
        return lampColor[index];
    }

    /**
     * The first call allocates a zeroed array of four, so setLampColor(2, c) on a fresh object
     * gives {0, 0, c, 0}. Indexes 0 to 3 are then valid and any other index throws. If an array of
     * another length was installed earlier, that length sets the valid range instead.
     */
    public void setLampColor(int index, int color) {
        if (lampColor == null) {
            lampColor = new int[4];
        }
        lampColor[index] = color;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this object's lamp
     * colours. The result is null until a setter runs.
     */
    public int[] getLampColor() {
        return lampColor;
    }

    public double getTem_cal() {
        return tem_cal;
    }

    public int getRobotStatus() {
        return robotStatus;
    }

    public int getRobotPower() {
        return robotPower;
    }

    public int getRobotSpeedStatus() {
        return robotSpeedStatus;
    }

    public int getRobotError() {
        return robotError;
    }

    public int getRobotPathStatus() {
        return robotPathStatus;
    }

    public int getRobotFanStatus() {
        return robotFanStatus;
    }

    public int getjM_Status() {
        return jM_Status;
    }

    public boolean isYanSwitch() {
        return yanSwitch;
    }

    public boolean isJingSwitch() {
        return jingSwitch;
    }

    public boolean isShuangSwitch() {
        return shuangSwitch;
    }

    /**
     * Returns cliff_detect under a different name; setGroundDetect writes the same field.
     */
    public String getGroundDetect() {

        return cliff_detect;
    }

    public String getChannel_1_working_status() {
        return channel_1_working_status;
    }

    public String getChannel_2_working_status() {
        return channel_2_working_status;
    }

    public String getChannel_3_working_status() {
        return channel_3_working_status;
    }

    public String getChannel_4_working_status() {
        return channel_4_working_status;
    }

    public String getChannel_usb_working_status() {
        return channel_usb_working_status;
    }

    public boolean isContinue_clean() {
        return continue_clean;
    }

    public boolean isOver_ridge() {
        return over_ridge;
    }

    public int getUserRight() {
        return userRight;
    }

    public String getFrom() {
        return from;
    }

    public int getRobotChatStatus() {
        return robotChatStatus;
    }

    public boolean isRobotDLStatus() {
        return robotDLStatus;
    }

    public boolean isOn_off() {
        return on_off;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public int getPointNum() {
        return pointNum;
    }

    public double getSet_tem() {
        return set_tem;
    }

    public double getAir_tem() {
        return air_tem;
    }

    public String getControl_mode() {
        return control_mode;
    }

    public String getSafe_lock() {
        return safe_lock;
    }

    public double getFloor_tem() {
        return floor_tem;
    }

    public String getWorkmode() {
        return workmode;
    }

    public String getFreeze_protect() {
        return freeze_protect;
    }

    public double getOuter_sen_top() {
        return outer_sen_top;
    }

    public double getInter_sen_cal() {
        return inter_sen_cal;
    }

    public double getOuter_sen_cal() {
        return outer_sen_cal;
    }

    public String getBgl() {
        return bgl;
    }

    public String getPoweron_state() {
        return poweron_state;
    }

    public int getTotal_use_W_h() {
        return total_use_W_h;
    }

    public int getTotal_save_W_h() {
        return total_save_W_h;
    }

    public int getToday_use_W_h() {
        return today_use_W_h;
    }

    public int getToday_save_W_h() {
        return today_save_W_h;
    }

    public int getVoltage_V() {
        return voltage_V;
    }

    public int getCurrent_mA() {
        return current_mA;
    }

    public int getPower_W() {
        return power_W;
    }

    public String getEnergy_info() {
        return energy_info;
    }

    public String getWorking_mode() {
        return working_mode;
    }

    public int getColor_saturation() {
        return color_saturation;
    }

    public int getWhite_value_new() {
        return white_value_new;
    }

    public String getWater_level() {
        return water_level;
    }

    public String getVoice_switch() {
        return voice_switch;
    }

    public String getWater_level_tab() {
        return water_level_tab;
    }

    public boolean isHasTabWaterTank() {
        return hasTabWaterTank;
    }

    public double getClean_area() {
        return clean_area;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isMap_research_completed() {
        return map_research_completed;
    }

    /**
     * Setters store values exactly as given and none checks a range, so any int, including a
     * negative one, is kept and parcelled unchanged.
     */
    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
    }

    public void setRobotPower(int robotPower) {
        this.robotPower = robotPower;
    }

    public void setRobotSpeedStatus(int robotSpeedStatus) {
        this.robotSpeedStatus = robotSpeedStatus;
    }

    public void setRobotError(int robotError) {
        this.robotError = robotError;
    }

    public void setRobotPathStatus(int robotPathStatus) {
        this.robotPathStatus = robotPathStatus;
    }

    public void setRobotFanStatus(int robotFanStatus) {
        this.robotFanStatus = robotFanStatus;
    }

    public void setYanSwitch(boolean yanSwitch) {
        this.yanSwitch = yanSwitch;
    }

    public void setJingSwitch(boolean jingSwitch) {
        this.jingSwitch = jingSwitch;
    }

    public void setShuangSwitch(boolean shuangSwitch) {
        this.shuangSwitch = shuangSwitch;
    }

    public void setjM_Status(int jM_Status) {
        this.jM_Status = jM_Status;
    }

    public void setChannel_1_working_status(String channel_1_working_status) {
        this.channel_1_working_status = channel_1_working_status;
    }

    public void setChannel_2_working_status(String channel_2_working_status) {
        this.channel_2_working_status = channel_2_working_status;
    }

    public void setChannel_3_working_status(String channel_3_working_status) {
        this.channel_3_working_status = channel_3_working_status;
    }

    public void setChannel_4_working_status(String channel_4_working_status) {
        this.channel_4_working_status = channel_4_working_status;
    }

    public void setChannel_usb_working_status(String channel_usb_working_status) {
        this.channel_usb_working_status = channel_usb_working_status;
    }

    public void setContinue_clean(boolean continue_clean) {
        this.continue_clean = continue_clean;
    }

    public void setOver_ridge(boolean over_ridge) {
        this.over_ridge = over_ridge;
    }

    public void setTem_cal(double tem_cal) {
        this.tem_cal = tem_cal;
    }

    /**
     * Writes cliff_detect, the field that getGroundDetect returns.
     */
    public void setGroundDetect(String cliff_detect) {
        this.cliff_detect = cliff_detect;
    }

    public void setUserRight(int userRight) {
        this.userRight = userRight;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRobotChatStatus(int robotChatStatus) {
        this.robotChatStatus = robotChatStatus;
    }

    public void setRobotDLStatus(boolean robotDLStatus) {
        this.robotDLStatus = robotDLStatus;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    /**
     * Stores the caller's array reference without copying, so later changes the caller makes to
     * that array show up here. Passing null brings back the 0 result of getLampColor(int).
     */
    public void setLampColor(int[] lampColor) {
        this.lampColor = lampColor;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setSet_tem(double set_tem) {
        this.set_tem = set_tem;
    }

    public void setAir_tem(double air_tem) {
        this.air_tem = air_tem;
    }

    public void setControl_mode(String control_mode) {
        this.control_mode = control_mode;
    }

    public void setSafe_lock(String safe_lock) {
        this.safe_lock = safe_lock;
    }

    public void setFloor_tem(double floor_tem) {
        this.floor_tem = floor_tem;
    }

    public void setWorkmode(String workmode) {
        this.workmode = workmode;
    }

    public void setFreeze_protect(String freeze_protect) {
        this.freeze_protect = freeze_protect;
    }

    public void setOuter_sen_top(double outer_sen_top) {
        this.outer_sen_top = outer_sen_top;
    }

    public void setInter_sen_cal(double inter_sen_cal) {
        this.inter_sen_cal = inter_sen_cal;
    }

    public void setOuter_sen_cal(double outer_sen_cal) {
        this.outer_sen_cal = outer_sen_cal;
    }

    public void setBgl(String bgl) {
        this.bgl = bgl;
    }

    public void setPoweron_state(String poweron_state) {
        this.poweron_state = poweron_state;
    }

    public void setTotal_use_W_h(int total_use_W_h) {
        this.total_use_W_h = total_use_W_h;
    }

    public void setTotal_save_W_h(int total_save_W_h) {
        this.total_save_W_h = total_save_W_h;
    }

    public void setToday_use_W_h(int today_use_W_h) {
        this.today_use_W_h = today_use_W_h;
    }

    public void setToday_save_W_h(int today_save_W_h) {
        this.today_save_W_h = today_save_W_h;
    }

    public void setVoltage_V(int voltage_V) {
        this.voltage_V = voltage_V;
    }

    public void setCurrent_mA(int current_mA) {
        this.current_mA = current_mA;
    }

    public void setPower_W(int power_W) {
        this.power_W = power_W;
    }

    public void setEnergy_info(String energy_info) {
        this.energy_info = energy_info;
    }

    public void setWorking_mode(String working_mode) {
        this.working_mode = working_mode;
    }

    public void setColor_saturation(int color_saturation) {
        this.color_saturation = color_saturation;
    }

    public void setWhite_value_new(int white_value_new) {
        this.white_value_new = white_value_new;
    }

    public void setWater_level(String water_level) {
        this.water_level = water_level;
    }

    public void setVoice_switch(String voice_switch) {
        this.voice_switch = voice_switch;
    }

    public void setWater_level_tab(String water_level_tab) {
        this.water_level_tab = water_level_tab;
    }

    public void setHasTabWaterTank(boolean hasTabWaterTank) {
        this.hasTabWaterTank = hasTabWaterTank;
    }

    public void setClean_area(double clean_area) {
        this.clean_area = clean_area;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setMap_research_completed(boolean map_research_completed) {
        this.map_research_completed = map_research_completed;
    }

    /**
     * Returns 0 because the object holds only primitives, strings and an int array.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts the fixed write order that the Parcel constructor mirrors line for line. Adding a
        // field means inserting a write here and a read at the same position there; otherwise
        // every value after the mismatch is read from the wrong slot.
        dest.writeInt(this.robotStatus);
        dest.writeInt(this.robotPower);
        dest.writeInt(this.robotSpeedStatus);
        dest.writeInt(this.robotError);
        dest.writeInt(this.robotPathStatus);
        dest.writeInt(this.robotFanStatus);
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader turns any
        // nonzero byte back into true.
        dest.writeByte(this.yanSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.jingSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shuangSwitch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jM_Status);
        // writeString takes null and readString gives it back as null, so unset status strings
        // stay null on the other side.
        dest.writeString(this.channel_1_working_status);
        dest.writeString(this.channel_2_working_status);
        dest.writeString(this.channel_3_working_status);
        dest.writeString(this.channel_4_working_status);
        dest.writeString(this.channel_usb_working_status);
        dest.writeByte(this.continue_clean ? (byte) 1 : (byte) 0);
        dest.writeByte(this.over_ridge ? (byte) 1 : (byte) 0);
        // tem_cal sits between byte flags and a string. As a double it fills a wider slot than an
        // int, so reading it with any other type would misalign every later field.
        dest.writeDouble(this.tem_cal);
        dest.writeString(this.cliff_detect);
        dest.writeInt(this.userRight);
        dest.writeString(this.from);
        dest.writeInt(this.robotChatStatus);
        dest.writeByte(this.robotDLStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.on_off ? (byte) 1 : (byte) 0);
        // A null lampColor is written as length -1, and createIntArray turns that back into null.
        // An object that never set a colour therefore still reads 0 from getLampColor(int) after
        // the round trip.
        dest.writeIntArray(this.lampColor);
        dest.writeInt(this.cleanTime);
        dest.writeInt(this.pointNum);
        dest.writeDouble(this.set_tem);
        dest.writeDouble(this.air_tem);
        dest.writeString(this.control_mode);
        dest.writeString(this.safe_lock);
        dest.writeDouble(this.floor_tem);
        dest.writeString(this.workmode);
        dest.writeString(this.freeze_protect);
        dest.writeDouble(this.outer_sen_top);
        dest.writeDouble(this.inter_sen_cal);
        dest.writeDouble(this.outer_sen_cal);
        dest.writeString(this.bgl);
        dest.writeString(this.poweron_state);
        // These seven ints form one run that the constructor reads back with seven readInt calls.
        // Reordering values inside the run would swap them without any error, because every slot
        // has the same type.
        dest.writeInt(this.total_use_W_h);
        dest.writeInt(this.total_save_W_h);
        dest.writeInt(this.today_use_W_h);
        dest.writeInt(this.today_save_W_h);
        dest.writeInt(this.voltage_V);
        dest.writeInt(this.current_mA);
        dest.writeInt(this.power_W);
        dest.writeString(this.energy_info);
        dest.writeString(this.working_mode);
        dest.writeInt(this.color_saturation);
        dest.writeInt(this.white_value_new);
        dest.writeString(this.water_level);
        dest.writeString(this.voice_switch);
        dest.writeString(this.water_level_tab);
        // If hasTabWaterTank was never set, it stays false through the round trip, since false is
        // written as byte 0.
        dest.writeByte(this.hasTabWaterTank ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.clean_area);
        dest.writeInt(this.volume);
        // This is the last write, and the constructor's final read must be this same byte.
        dest.writeByte(this.map_research_completed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reached only through CREATOR. The reads must follow writeToParcel's order and types exactly,
     * because a Parcel carries no field names.
     */
    protected RobotStatus(Parcel in) {
        this.robotStatus = in.readInt();
        this.robotPower = in.readInt();
        this.robotSpeedStatus = in.readInt();
        this.robotError = in.readInt();
        this.robotPathStatus = in.readInt();
        this.robotFanStatus = in.readInt();
        // For example, a true yanSwitch written as byte 1 reads back as 1 != 0, which is true.
        this.yanSwitch = in.readByte() != 0;
        this.jingSwitch = in.readByte() != 0;
        this.shuangSwitch = in.readByte() != 0;
        this.jM_Status = in.readInt();
        this.channel_1_working_status = in.readString();
        this.channel_2_working_status = in.readString();
        this.channel_3_working_status = in.readString();
        this.channel_4_working_status = in.readString();
        this.channel_usb_working_status = in.readString();
        this.continue_clean = in.readByte() != 0;
        this.over_ridge = in.readByte() != 0;
        this.tem_cal = in.readDouble();
        this.cliff_detect = in.readString();
        this.userRight = in.readInt();
        this.from = in.readString();
        this.robotChatStatus = in.readInt();
        this.robotDLStatus = in.readByte() != 0;
        this.on_off = in.readByte() != 0;
        // Allocates a new array of the written length, so the rebuilt object never shares its lamp
        // colour array with the sender.
        this.lampColor = in.createIntArray();
        this.cleanTime = in.readInt();
        this.pointNum = in.readInt();
        this.set_tem = in.readDouble();
        this.air_tem = in.readDouble();
        this.control_mode = in.readString();
        this.safe_lock = in.readString();
        // floor_tem is read between two string reads. Reading it with readString instead of
        // readDouble would shift every later field.
        this.floor_tem = in.readDouble();
        this.workmode = in.readString();
        this.freeze_protect = in.readString();
        this.outer_sen_top = in.readDouble();
        this.inter_sen_cal = in.readDouble();
        this.outer_sen_cal = in.readDouble();
        this.bgl = in.readString();
        this.poweron_state = in.readString();
        this.total_use_W_h = in.readInt();
        this.total_save_W_h = in.readInt();
        this.today_use_W_h = in.readInt();
        this.today_save_W_h = in.readInt();
        this.voltage_V = in.readInt();
        this.current_mA = in.readInt();
        this.power_W = in.readInt();
        this.energy_info = in.readString();
        this.working_mode = in.readString();
        this.color_saturation = in.readInt();
        this.white_value_new = in.readInt();
        this.water_level = in.readString();
        this.voice_switch = in.readString();
        this.water_level_tab = in.readString();
        this.hasTabWaterTank = in.readByte() != 0;
        this.clean_area = in.readDouble();
        this.volume = in.readInt();
        // This read matches the final write in writeToParcel.
        this.map_research_completed = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to size arrays of them,
     * for example when a RobotStatus[] is read back from a Parcel.
     */
    public static final Creator<RobotStatus> CREATOR = new Creator<RobotStatus>() {
        @Override
        public RobotStatus createFromParcel(Parcel source) {
            return new RobotStatus(source);
        }

        @Override
        public RobotStatus[] newArray(int size) {
            return new RobotStatus[size];
        }
    };
}
