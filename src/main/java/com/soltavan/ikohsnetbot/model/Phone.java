/*
 * Data holder: name, number and index letter are read-only here, and only the tick flag, an int
 * holding 1 or 0, has a setter, so a list can tick and untick entries.
 */
package com.soltavan.ikohsnetbot.model;

/**
 * A phone-book entry offered for sharing a robot: the contact's name (null when the number is
 * not in the phone book), number, index letter and whether it is ticked (1) or not (0).
 */
public class Phone {
    private String mChineseName;
    private String mPhoneNumber;
    private String mSortLetters;
    private int mIsChecked;

    public String getmChineseName() {
        return mChineseName;
    }

    public String getmPhoneNumber() {
        return mPhoneNumber;
    }

    public String getmSortLetters() {
        return mSortLetters;
    }

    public int getmIsChecked() {
        return mIsChecked;
    }

    public void setmIsChecked(int mIsChecked) {
        this.mIsChecked = mIsChecked;
    }
}
