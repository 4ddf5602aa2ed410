/*
 * Parcelable row for the news list. The two constructors set a row apart: a header row gets a
 * fixed date string, while a message row gets only a time and formats it on demand. The other
 * fields are filled through setters. writeToParcel and the Parcel constructor must keep the same
 * field order, and the eight chinal values travel as one string array.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A row of the news list. Type 1 is a date header row whose text is given at creation; any other
 * type is a message received at a time (milliseconds), shown with its time of day. textType says
 * what the message is about (NotifyMsgType ordinal), contentType a detail of it (error or status
 * code); the chinal fields hold per-channel switch states.
 */
public class NotifyMessage implements Parcelable {
    private int type;
    private long time;
    /**
     * Set only by the header constructor. While it is null, getDate formats time instead.
     */
    private String date;
    private String text;
    private int textType;
    private int contentType;
    private String from;
    private String messageId;
    private String nickName;
    private byte[] mUserAvatar;
    private String chinal_1;
    private String chinal_2;
    private String chinal_3;
    private String chinal_4;
    private String chinal_5;
    private String chinal_6;
    private String chinal_7;
    private String chinal_8;

    /**
     * A header row (type 1) showing the given date text.
     */
    public NotifyMessage(int type, String date) {
        // time stays 0 for a header row, since the header text comes from date.
        this.type = type;
        this.date = date;
    }

    /**
     * A message row received at the given time.
     */
    public NotifyMessage(int type, long time) {
        // date stays null here, so getDate shows this row's time of day.
        this.type = type;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    /**
     * The header text of a header row, or the time of day of a message row.
     */
    public String getDate() {
        // A header row returns its stored text unchanged.
        if (date != null) {
            return date;
        }
        // Formats the time in 24-hour hours and minutes in the device's default time zone, e.g. a
        // time at 2:05 pm local gives "14:05". A new formatter is made on each call.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public byte[] getmUserAvatar() {
        return mUserAvatar;
    }

    public void setmUserAvatar(byte[] mUserAvatar) {
        this.mUserAvatar = mUserAvatar;
    }

    public void setChinal_1(String chinal_1) {
        this.chinal_1 = chinal_1;
    }

    public void setChinal_2(String chinal_2) {
        this.chinal_2 = chinal_2;
    }

    public void setChinal_3(String chinal_3) {
        this.chinal_3 = chinal_3;
    }

    public void setChinal_4(String chinal_4) {
        this.chinal_4 = chinal_4;
    }

    public void setChinal_5(String chinal_5) {
        this.chinal_5 = chinal_5;
    }

    public void setChinal_6(String chinal_6) {
        this.chinal_6 = chinal_6;
    }

    public void setChinal_7(String chinal_7) {
        this.chinal_7 = chinal_7;
    }

    public void setChinal_8(String chinal_8) {
        this.chinal_8 = chinal_8;
    }

    public String getChinal_1() {
        return chinal_1;
    }

    public String getChinal_2() {
        return chinal_2;
    }

    public String getChinal_3() {
        return chinal_3;
    }

    public String getChinal_4() {
        return chinal_4;
    }

    public String getChinal_5() {
        return chinal_5;
    }

    public String getChinal_6() {
        return chinal_6;
    }

    public String getChinal_7() {
        return chinal_7;
    }

    public String getChinal_8() {
        return chinal_8;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this exact order; the Parcel constructor reads the values back in the same
        // order.
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeString(date);
        dest.writeString(text);
        dest.writeInt(textType);
        dest.writeInt(contentType);
        dest.writeString(from);
        dest.writeString(messageId);
        dest.writeString(nickName);
        // A null avatar survives the round trip as null.
        dest.writeByteArray(mUserAvatar);
        // The eight chinal values go as one array in index order 0 to 7, matching chinal_1 to
        // chinal_8.
        dest.writeStringArray(new String[]{chinal_1, chinal_2, chinal_3, chinal_4, chinal_5, chinal_6, chinal_7, chinal_8});
    }

    /**
     * Must read in the same order writeToParcel writes, or every later field would get the wrong
     * value.
     */
    protected NotifyMessage(Parcel in) {
        type = in.readInt();
        time = in.readLong();
        date = in.readString();
        text = in.readString();
        textType = in.readInt();
        contentType = in.readInt();
        from = in.readString();
        messageId = in.readString();
        nickName = in.readString();
        mUserAvatar = in.createByteArray();
        // The array indexes follow the order of writeToParcel: index 0 is chinal_1 and index 7 is
        // chinal_8.
        String[] chinals = in.createStringArray();
        chinal_1 = chinals[0];
        chinal_2 = chinals[1];
        chinal_3 = chinals[2];
        chinal_4 = chinals[3];
        chinal_5 = chinals[4];
        chinal_6 = chinals[5];
        chinal_7 = chinals[6];
        chinal_8 = chinals[7];
    }

    public static final Parcelable.Creator<NotifyMessage> CREATOR = new Parcelable.Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel source) {
            return new NotifyMessage(source);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };
}
