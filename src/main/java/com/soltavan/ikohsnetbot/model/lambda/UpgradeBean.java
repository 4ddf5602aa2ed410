/*
 * Holds two URL strings and a version string for one upgrade target; UpVersionResult embeds three
 * of these. Parceling writes URL1, URL2 and then Upgrade_Version, and the protected constructor
 * reads them in the same order. A new field must therefore be added at the same position in both
 * methods.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeBean implements Parcelable {

    private String URL1;
    private String URL2;
    private String Upgrade_Version;

    public String getURL1() {
        return URL1;
    }

    public String getURL2() {
        return URL2;
    }

    public String getUpgrade_Version() {
        return Upgrade_Version;
    }

    public void setURL1(String URL1) {
        this.URL1 = URL1;
    }

    public void setURL2(String URL2) {
        this.URL2 = URL2;
    }

    public void setUpgrade_Version(String Upgrade_Version) {
        this.Upgrade_Version = Upgrade_Version;
    }

    public UpgradeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.URL1);
        dest.writeString(this.URL2);
        dest.writeString(this.Upgrade_Version);
    }

    /**
     * Each readString returns null where null was written, so the getters can still return null
     * after a round trip.
     */
    protected UpgradeBean(Parcel in) {
        this.URL1 = in.readString();
        this.URL2 = in.readString();
        this.Upgrade_Version = in.readString();
    }

    public static final Parcelable.Creator<UpgradeBean> CREATOR = new Parcelable.Creator<UpgradeBean>() {
        @Override
        public UpgradeBean createFromParcel(Parcel source) {
            return new UpgradeBean(source);
        }

        @Override
        public UpgradeBean[] newArray(int size) {
            return new UpgradeBean[size];
        }
    };
}
