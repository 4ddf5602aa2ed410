/*
 * Carries a response text and a list of link entries, and makes both Parcelable. The text is
 * written as a string and the list as a typed list of SuperLinkBean. Each link is flattened by
 * that class's own writeToParcel and rebuilt through its CREATOR. The read order in the Parcel
 * constructor mirrors the write order.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResponseDataBean implements Parcelable {

    private String ResponseText;
    private List<SuperLinkBean> SuperLink;

    public String getResponseText() {
        return ResponseText;
    }

    public List<SuperLinkBean> getSuperLink() {
        return SuperLink;
    }

    public void setResponseText(String ResponseText) {
        this.ResponseText = ResponseText;
    }

    public void setSuperLink(List<SuperLinkBean> SuperLink) {
        this.SuperLink = SuperLink;
    }

    @Override
    public String toString() {
        return "ResponseDataBean{" +
                "ResponseText='" + ResponseText + '\'' +
                ", SuperLink=" + SuperLink +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ResponseText);
        // writeTypedList writes a null marker for a null list, so a null SuperLink comes back as
        // null from createTypedArrayList rather than as an empty list.
        dest.writeTypedList(this.SuperLink);
    }

    public ResponseDataBean() {
    }

    protected ResponseDataBean(Parcel in) {
        this.ResponseText = in.readString();
        this.SuperLink = in.createTypedArrayList(SuperLinkBean.CREATOR);
    }

    public static final Parcelable.Creator<ResponseDataBean> CREATOR = new Parcelable.Creator<ResponseDataBean>() {
        @Override
        public ResponseDataBean createFromParcel(Parcel source) {
            return new ResponseDataBean(source);
        }

        @Override
        public ResponseDataBean[] newArray(int size) {
            return new ResponseDataBean[size];
        }
    };
}
