/*
 * Model that carries either a device (id, control status, names, alarm status) or a contact (jid,
 * nickname, user name, avatar) in one Parcelable object. The mType field is meant to say which
 * kind it is, using DOOR_MAGNIC or CONTACT_FOR_ROBOT. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel stores values by position and
 * not by name. The isSelect flag is never written, so any copy rebuilt from a parcel has it false.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactAndDeviceForRobot implements Parcelable {

    private long mDeviceId;
    private int mRobotCtrlDevStatus;
    private String mDevName;
    private String mRobotCtrledDevNickName;
    private int mRobotPostAlarmStatus;

    private String mUserJid;
    private String mNickName;
    private String mUserName;
    private byte[] avatar;

    /**
     * Intended values for mType, but nothing in this class stops mType from holding any other int.
     */
    public static final int DOOR_MAGNIC = 0, CONTACT_FOR_ROBOT = 1;
    /**
     * Starts at 0 and is carried through the parcel, unlike isSelect.
     */
    private int mRight = 0;
    private int mType;
    private int authed;
    /**
     * Kept only in memory; writeToParcel skips it.
     */
    private boolean isSelect = false;

    public int getAuthed() {
        return authed;
    }

    public void setAuthed(int authed) {
        this.authed = authed;
    }

    public byte[] getAvatar() {
        return avatar;
    }

    public void setAvatar(byte[] avatar) {
        this.avatar = avatar;
    }

    public int getmRight() {
        return mRight;
    }

    public void setmRight(int mRight) {
        this.mRight = mRight;
    }

    public long getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(long value) {
        this.mDeviceId = value;
    }

    public int getmRobotCtrlDevStatus() {
        return mRobotCtrlDevStatus;
    }

    public void setmRobotCtrlDevStatus(int mRobotCtrlDevStatus) {
        this.mRobotCtrlDevStatus = mRobotCtrlDevStatus;
    }

    public String getmDevName() {
        return mDevName;
    }

    public void setmDevName(String mDevName) {
        this.mDevName = mDevName;
    }

    public String getmRobotCtrledDevNickName() {
        return mRobotCtrledDevNickName;
    }

    public void setmRobotCtrledDevNickName(String mRobotCtrledDevNickName) {
        this.mRobotCtrledDevNickName = mRobotCtrledDevNickName;
    }

    public int getmRobotPostAlarmStatus() {
        return mRobotPostAlarmStatus;
    }

    public void setmRobotPostAlarmStatus(int mRobotPostAlarmStatus) {
        this.mRobotPostAlarmStatus = mRobotPostAlarmStatus;
    }

    public String getmUserJid() {
        return mUserJid;
    }

    public void setmUserJid(String mUserJid) {
        this.mUserJid = mUserJid;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    //是否被选中
    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mDeviceId);
        dest.writeInt(mRobotCtrlDevStatus);
        dest.writeString(mDevName);
        dest.writeString(mRobotCtrledDevNickName);
        dest.writeInt(mRobotPostAlarmStatus);
        dest.writeString(mUserJid);
        dest.writeString(mNickName);
        dest.writeString(mUserName);
        dest.writeInt(mRight);
        dest.writeInt(mType);
        dest.writeInt(authed);
        // A presence byte comes first, so the reader knows whether an array follows. The explicit
        // length lets the reader allocate the array before calling readByteArray, which needs an
        // array of matching size. For example, a 3-byte avatar is written as 1, then 3, then the
        // array; a null avatar is written as 0 alone.
        if (avatar != null) {
            dest.writeByte((byte) 1);//代表有头像
            dest.writeInt(avatar.length);
            dest.writeByteArray(avatar);
        } else {
            dest.writeByte((byte) 0);//代表没有头像
        }
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<ContactAndDeviceForRobot> CREATOR = new Creator<ContactAndDeviceForRobot>() {
        @Override
        public ContactAndDeviceForRobot createFromParcel(Parcel source) {
            return new ContactAndDeviceForRobot(source);
        }

        @Override
        public ContactAndDeviceForRobot[] newArray(int size) {
            return new ContactAndDeviceForRobot[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field in
     * only one of the two methods shifts every later read.
     */
    public ContactAndDeviceForRobot(Parcel source) {
        mDeviceId = source.readLong();
        mRobotCtrlDevStatus = source.readInt();
        mDevName = source.readString();
        mRobotCtrledDevNickName = source.readString();
        mRobotPostAlarmStatus = source.readInt();
        mUserJid = source.readString();
        mNickName = source.readString();
        mUserName = source.readString();
        mRight = source.readInt();
        mType = source.readInt();
        authed = source.readInt();
        // Any marker other than 1 leaves avatar null. A marker of 1 with length 0 gives an empty
        // array, not null.
        if (source.readByte() == 1) {//有头像
            avatar = new byte[source.readInt()];
            source.readByteArray(avatar);
        }
    }

    /**
     * Leaves every int at 0, deviceId at 0, the strings and avatar null, and isSelect false.
     */
    public ContactAndDeviceForRobot() {

    }

}
