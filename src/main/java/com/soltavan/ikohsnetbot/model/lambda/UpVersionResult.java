/*
 * Carries the outcome of an upgrade query: a boolean flag, strings for the result, failure reason,
 * type, version and two URLs, plus three nested UpgradeBean objects. It implements Parcelable so
 * an instance can cross Android component boundaries. writeToParcel flattens the fields, and the
 * protected Parcel constructor, reached through CREATOR, rebuilds them. Those two methods must
 * agree on field order, because a Parcel is read back purely by position.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class UpVersionResult implements Parcelable {

    /**
     * Primitive, so it reads false rather than null when never set.
     */
    private boolean Upgrade_Flag;
    private String URL1;
    private String URL2;
    private String Request_Result;
    private String Fail_Reason;
    private String Upgrade_Type;
    private String Upgrade_Version;
    /**
     * Each of the three UpgradeBean fields may be null; writeParcelable records a null marker for
     * it and readParcelable then returns null.
     */
    private UpgradeBean Device_Upgrade;
    private UpgradeBean Vendor_Upgrade;
    private UpgradeBean Chassis_Upgrade;

    public UpgradeBean getChassis_Upgrade() {
        return Chassis_Upgrade;
    }

    public UpgradeBean getDevice_Upgrade() {
        return Device_Upgrade;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public String getURL1() {
        return URL1;
    }

    public String getURL2() {
        return URL2;
    }

    public String getUpgrade_Type() {
        return Upgrade_Type;
    }

    public String getUpgrade_Version() {
        return Upgrade_Version;
    }

    public UpgradeBean getVendor_Upgrade() {
        return Vendor_Upgrade;
    }

    public boolean isUpgrade_Flag() {
        return Upgrade_Flag;
    }

    public void setChassis_Upgrade(UpgradeBean Chassis_Upgrade) {
        this.Chassis_Upgrade = Chassis_Upgrade;
    }

    public void setDevice_Upgrade(UpgradeBean Device_Upgrade) {
        this.Device_Upgrade = Device_Upgrade;
    }

    public void setFail_Reason(String Fail_Reason) {
        this.Fail_Reason = Fail_Reason;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public void setURL1(String URL1) {
        this.URL1 = URL1;
    }

    public void setURL2(String URL2) {
        this.URL2 = URL2;
    }

    public void setUpgrade_Flag(boolean Upgrade_Flag) {
        this.Upgrade_Flag = Upgrade_Flag;
    }

    public void setUpgrade_Type(String Upgrade_Type) {
        this.Upgrade_Type = Upgrade_Type;
    }

    public void setUpgrade_Version(String upgrade_Version) {
        this.Upgrade_Version = upgrade_Version;
    }

    public void setVendor_Upgrade(UpgradeBean Vendor_Upgrade) {
        this.Vendor_Upgrade = Vendor_Upgrade;
    }

    public UpVersionResult() {
    }

    /**
     * Zero means the parcel holds no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false; the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.Upgrade_Flag ? (byte) 1 : (byte) 0);
        dest.writeString(this.URL1);
        dest.writeString(this.URL2);
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
        dest.writeString(this.Upgrade_Type);
        dest.writeParcelable(this.Device_Upgrade, flags);
        dest.writeParcelable(this.Vendor_Upgrade, flags);
        dest.writeParcelable(this.Chassis_Upgrade, flags);
        // Upgrade_Version is written last, after the three beans, not in declaration order. The
        // constructor reads it last too, and moving either line alone would shift every later
        // read.
        dest.writeString(this.Upgrade_Version);
    }

    protected UpVersionResult(Parcel in) {
        this.Upgrade_Flag = in.readByte() != 0;
        this.URL1 = in.readString();
        this.URL2 = in.readString();
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
        this.Upgrade_Type = in.readString();
        // The UpgradeBean class loader lets the Parcel resolve the nested class and its CREATOR
        // when rebuilding each bean.
        this.Device_Upgrade = in.readParcelable(UpgradeBean.class.getClassLoader());
        this.Vendor_Upgrade = in.readParcelable(UpgradeBean.class.getClassLoader());
        this.Chassis_Upgrade = in.readParcelable(UpgradeBean.class.getClassLoader());
        this.Upgrade_Version = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<UpVersionResult> CREATOR = new Parcelable.Creator<UpVersionResult>() {
        @Override
        public UpVersionResult createFromParcel(Parcel source) {
            return new UpVersionResult(source);
        }

        @Override
        public UpVersionResult[] newArray(int size) {
            return new UpVersionResult[size];
        }
    };
}
