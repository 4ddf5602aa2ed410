/*
 * Notification record carrying a type code, jid, message text, time string, display name, avatar
 * bytes and a content type. It can be passed as a Parcelable. The id comes from the clock when the
 * object is created and is kept through parceling.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayNotifyMsg implements Parcelable {

	/**
	 * Intended codes for mMsgType, running from 0 to 7.
	 */
	public static final int ADD_CONTACT = 0, NOTIFY_DOOR_MANAGIC = 1,
			NOTIFY_ROBOT_ERROR = 2, NOTIFY_ADMIN_CHANGE = 3, NOTIFY_UPGRADE = 4,
			NOTIFY_ROBOT_LOW_POWER = 5, NOTIFY_TELEPHONE = 6,
			NOTIFY_UPGRADE_STATUS = 7;
	private long mId;
	private int mMsgType;
	private String mJid;
	private String mMsg;
	private String mTime;
	private byte[] mAvatar;
	private String mName;

	/**
	 * Starts at 0 unless setContentType is called; it is parcelled last.
	 */
	private int contentType = 0;

	public DisplayNotifyMsg() {
		// Millisecond timestamp used as the id, so two messages created in the same millisecond
		// get the same mId.
		mId = System.currentTimeMillis();
	}

	public int getContentType() {
		return contentType;
	}

	public byte[] getmAvatar() {
		return mAvatar;
	}

	public long getmId() {
		return mId;
	}

	public String getmJid() {
		return mJid;
	}

	public String getmMsg() {
		return mMsg;
	}

	public int getmMsgType() {
		return mMsgType;
	}

	public String getmName() {
		return mName;
	}

	public String getmTime() {
		return mTime;
	}

	public void setContentType(int type) {
		this.contentType = type;
	}

	public void setmAvatar(byte[] mAvatar) {
		this.mAvatar = mAvatar;
	}

	public void setmJid(String mJid) {
		this.mJid = mJid;
	}

	public void setmMsg(String mMsg) {
		this.mMsg = mMsg;
	}

	public void setmMsgType(int mMsgType) {
		this.mMsgType = mMsgType;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeInt(mMsgType);
		dest.writeString(mJid);
		dest.writeString(mMsg);
		dest.writeString(mTime);
		dest.writeString(mName);
		// writeByteArray records null separately from an empty array, and createByteArray on the
		// read side restores either case.
		dest.writeByteArray(mAvatar);
		dest.writeInt(contentType);
	}

	public static final Creator<DisplayNotifyMsg> CREATOR = new Creator<DisplayNotifyMsg>() {
		@Override
		public DisplayNotifyMsg createFromParcel(Parcel source) {
			return new DisplayNotifyMsg(source);
		}

		@Override
		public DisplayNotifyMsg[] newArray(int size) {
			return new DisplayNotifyMsg[size];
		}
	};

	/**
	 * Does not run the no-arg constructor, so mId is read from the parcel rather than taken from
	 * the clock again. The read order must match writeToParcel, including mName before mAvatar.
	 */
	protected DisplayNotifyMsg(Parcel in) {
		this.mId = in.readLong();
		this.mMsgType = in.readInt();
		this.mJid = in.readString();
		this.mMsg = in.readString();
		this.mTime = in.readString();
		this.mName = in.readString();
		this.mAvatar = in.createByteArray();
		this.contentType = in.readInt();
	}
}
