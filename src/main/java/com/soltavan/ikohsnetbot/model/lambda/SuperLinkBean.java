/*
 * Describes one link entry with type, value, key and URL strings, and is the element type of the
 * list parcelled by ResponseDataBean. Its writeToParcel and protected Parcel constructor handle
 * the four strings in the same order. Its CREATOR is what ResponseDataBean passes to
 * createTypedArrayList to rebuild each element.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class SuperLinkBean implements Parcelable {

    private String Type;
    private String Value;
    private String Key;
    private String Url;

    public String getKey() {
        return Key;
    }

    public String getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }

    public String getValue() {
        return Value;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    @Override
    public String toString() {
        return "SuperLinkBean{" +
                "Type='" + Type + '\'' +
                ", Value='" + Value + '\'' +
                ", Key='" + Key + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is Type, Value, Key, Url, matching declaration order. Changing it alters how every
        // SuperLinkBean nested in a ResponseDataBean parcel is read.
        dest.writeString(this.Type);
        dest.writeString(this.Value);
        dest.writeString(this.Key);
        dest.writeString(this.Url);
    }

    public SuperLinkBean() {
    }

    protected SuperLinkBean(Parcel in) {
        this.Type = in.readString();
        this.Value = in.readString();
        this.Key = in.readString();
        this.Url = in.readString();
    }

    /**
     * ResponseDataBean references this field, so renaming or removing it breaks that class's
     * unmarshalling as well.
     */
    public static final Parcelable.Creator<SuperLinkBean> CREATOR = new Parcelable.Creator<SuperLinkBean>() {
        @Override
        public SuperLinkBean createFromParcel(Parcel source) {
            return new SuperLinkBean(source);
        }

        @Override
        public SuperLinkBean[] newArray(int size) {
            return new SuperLinkBean[size];
        }
    };
}
