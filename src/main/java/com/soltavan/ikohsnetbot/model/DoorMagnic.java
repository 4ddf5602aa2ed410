/*
 * Device record holding an id, control status, device name, nickname and alarm status, plus avatar
 * bytes. It can be passed as a Parcelable. Only the first five fields cross a parcel, so the
 * avatar is lost in that process.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorMagnic implements Parcelable {

	private long id;
	private int mRobotCtrlDevStatus;
	private String mDevName;
	private String mRobotCtrledDevNickName;
	private int mRobotPostAlarmStatus;
	/**
	 * Memory-only: writeToParcel skips it, so an instance read from a parcel has a null avatar.
	 */
	private byte[] avatar;

	public byte[] getAvatar() {
		return avatar;
	}

	public void setAvatar(byte[] avatar) {
		this.avatar = avatar;
	}

	public long getId() {
		return id;
	}

	public void setId(long value) {
		this.id = value;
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

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes five values in a fixed order that the Parcel constructor reads back in the same
	 * sequence. Adding a field here needs a matching read at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeInt(mRobotCtrlDevStatus);
		dest.writeString(mDevName);
		dest.writeString(mRobotCtrledDevNickName);
		dest.writeInt(mRobotPostAlarmStatus);
	}

	public static final Creator<DoorMagnic> CREATOR = new Creator<DoorMagnic>() {
		@Override
		public DoorMagnic createFromParcel(Parcel source) {
			return new DoorMagnic(source);
		}

		@Override
		public DoorMagnic[] newArray(int size) {
			return new DoorMagnic[size];
		}
	};

	/**
	 * Public, unlike the Parcel constructors of CurrentFamilyInfo and DeployBean. It leaves avatar
	 * null because nothing for it was written.
	 */
	public DoorMagnic(Parcel source) {
		id = source.readLong();
		mRobotCtrlDevStatus = source.readInt();
		mDevName = source.readString();
		mRobotCtrledDevNickName = source.readString();
		mRobotPostAlarmStatus = source.readInt();
	}

	/**
	 * Leaves id and both status ints at 0, and both names and the avatar null.
	 */
	public DoorMagnic() {

	}
}
