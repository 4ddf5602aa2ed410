/*
 * Serializable contact record holding an id, a nickname, the avatar both as a path and as raw
 * bytes, a user name and a jid. The two avatar forms are stored independently, and setting one
 * does not update the other.
 */
package com.soltavan.ikohsnetbot.model;

import java.io.Serializable;

public class ContactStruct implements Serializable {

	private int mId;
	private String mNickName;

	private String mUserAvatarPath;
	/**
	 * Stored and returned by reference; the getter and setter do not copy the array.
	 */
	private byte[] mUserAvatar;
	private String mUserName;
	private String mUserJid;

	/**
	 * Leaves mId at 0 and every string and the avatar null.
	 */
	public ContactStruct() {

	}

	public int getmId() {
		return mId;
	}
	public String getmNickName() {
		return mNickName;
	}

	/**
	 * @return the mUserAvatarPath
	 */
	public String getmUserAvatarPath() {
		return mUserAvatarPath;
	}

	/**
	 * @return the mUserAvatar
	 */
	public byte[] getmUserAvatar() {
		return mUserAvatar;
	}
	public String getmUserJid() {
		return mUserJid;
	}
	public String getmUserName() {
		return mUserName;
	}
	public void setmId(int mId) {
		this.mId = mId;
	}

	public void setmNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	/**
	 * @param mUserAvatarPath
	 *            the mUserAvatarPath to set
	 */
	public void setmUserAvatarPath(String mUserAvatarPath) {
		this.mUserAvatarPath = mUserAvatarPath;
	}

	/**
	 * @param mUserAvatar
	 *            the mUserAvatar to set
	 */
	public void setmUserAvatar(byte[] mUserAvatar) {
		this.mUserAvatar = mUserAvatar;
	}
	public void setmUserJid(String mUserJid) {
		this.mUserJid = mUserJid;
	}
	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	/**
	 * The jid comes first in the parameter list even though the name is assigned first. It sets
	 * only these two fields, leaving mId at 0 and the others null.
	 */
	public ContactStruct(String mUserJid, String mUserName){
		this.mUserName = mUserName;
		this.mUserJid = mUserJid;
	}
}
