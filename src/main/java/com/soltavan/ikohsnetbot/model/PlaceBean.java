/*
 * Holds a place's name and number and derives two keys from the name only when first asked,
 * caching them in fields. The Parcel round trip carries the cached keys too, so the receiving side
 * never derives them again.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.PinyinHelper;

public class PlaceBean implements Parcelable {
    private String place_name;
    private String place_num;
    private String headChar;
    private String pingYinName;

    /**
     * Null means not yet derived. The first call asks PinyinHelper for the first letter of
     * place_name, and every later call returns the stored value, so a later setPlace_name leaves
     * it unchanged.
     */
    public String getHeadChar() {
        if (headChar == null) {
            headChar = PinyinHelper.getInstance().getFirstLetter(this.place_name);
        }
        return headChar;
    }

    public String getPingYinName() {
        if (pingYinName == null) {
            // The helper's result is upper-cased before caching, so this key holds only capital
            // letters. Like headChar, it is computed once and then kept.
            pingYinName = PinyinHelper.getInstance().getPinyin(this.place_name).toUpperCase();
        }
        return pingYinName;
    }

    public PlaceBean() {
    }

    public String getPlace_name() {
        return place_name;
    }

    public String getPlace_num() {
        return place_num;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public void setPlace_num(String place_num) {
        this.place_num = place_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling the getters here makes sure both derived values exist before writing. The array
        // always has four slots, in the order name, number, headChar, pingYinName.
        dest.writeStringArray(new String[]{this.place_name, this.place_num, getHeadChar(), getPingYinName()});
    }

    public static final Parcelable.Creator<PlaceBean> CREATOR = new Parcelable.Creator<PlaceBean>() {
        @Override
        public PlaceBean createFromParcel(Parcel source) {
            PlaceBean place = new PlaceBean();
            String[] arr = new String[4];
            // readStringArray fills the supplied array only when its length matches the written
            // one, so the size 4 must match writeToParcel. The fields are assigned directly so the
            // received keys are kept instead of being derived again.
            source.readStringArray(arr);
            place.place_name = arr[0];
            place.place_num = arr[1];
            place.headChar = arr[2];
            place.pingYinName = arr[3];
            return place;
        }

        @Override
        public PlaceBean[] newArray(int size) {
            return new PlaceBean[size];
        }
    };

    public PlaceBean(String place_name, String place_num) {
        this.place_name = place_name;
        this.place_num = place_num;
    }
}
