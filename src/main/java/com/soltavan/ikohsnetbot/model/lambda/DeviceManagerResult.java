/*
 * Models a device-management reply: the request kind it answers, a result string, and a list of
 * RequestCotentBean entries, each with a thing's nick name, name and image URL. The outer object
 * parcels its two strings and then the list through writeList, which writes each entry with that
 * entry's own writeToParcel. The Parcel constructor reads the strings back, then fills a new list
 * using the nested class's class loader so that each entry's CREATOR can be found. The nested bean
 * parcels its three strings in a fixed order of its own.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerResult implements Parcelable {


    /**
     * Device_Manager_Request : rename/delete/add/query
     * Request_Result : success/fail          //成功或失败
     * Request_Cotent : list of RequestCotentBean
     */

    private String Device_Manager_Request;
    private String Request_Result;
    /**
     * Each element is a RequestCotentBean. The field may be null on an object built with the
     * no-argument constructor, but it is non-null on one built by the Parcel constructor.
     */
    private List<RequestCotentBean> Request_Cotent;

    public String getDevice_Manager_Request() {
        return Device_Manager_Request;
    }

    public List<RequestCotentBean> getRequest_Cotent() {
        return Request_Cotent;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setDevice_Manager_Request(String Device_Manager_Request) {
        this.Device_Manager_Request = Device_Manager_Request;
    }

    /**
     * Keeps the caller's list by reference and makes no copy.
     */
    public void setRequest_Cotent(List<RequestCotentBean> Request_Cotent) {
        this.Request_Cotent = Request_Cotent;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public DeviceManagerResult() {
    }

    @Override
    public String toString() {
        // Request_Cotent is printed through List.toString, which calls each bean's toString, so
        // the entries appear as RequestCotentBean{...} items inside square brackets.
        return "DeviceManagerResult{" +
                "Device_Manager_Request='" + Device_Manager_Request + '\'' +
                ", Request_Result='" + Request_Result + '\'' +
                ", Request_Cotent=" + Request_Cotent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Device_Manager_Request);
        dest.writeString(this.Request_Result);
        // writeList writes a count and then each element through writeValue, which for a
        // Parcelable also records its class name; that is why the reading side needs a class
        // loader.
        dest.writeList(this.Request_Cotent);
    }

    protected DeviceManagerResult(Parcel in) {
        this.Device_Manager_Request = in.readString();
        this.Request_Result = in.readString();
        // A new list is created first because readList only appends to the list it is given.
        this.Request_Cotent = new ArrayList<RequestCotentBean>();
        // The nested class's loader lets Parcel resolve the class name recorded for each entry and
        // call its CREATOR; a loader that cannot see RequestCotentBean would make the read fail.
        in.readList(this.Request_Cotent, RequestCotentBean.class.getClassLoader());
    }

    /**
     * Android finds this by name during unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<DeviceManagerResult> CREATOR = new Creator<DeviceManagerResult>() {
        @Override
        public DeviceManagerResult createFromParcel(Parcel source) {
            return new DeviceManagerResult(source);
        }

        @Override
        public DeviceManagerResult[] newArray(int size) {
            return new DeviceManagerResult[size];
        }
    };

    /**
     * This is one entry of Request_Cotent. It is declared static so that it can hold its own
     * static CREATOR and be built without an outer DeviceManagerResult instance.
     */
    public static class RequestCotentBean implements Parcelable {
        /**
         * Thing_Nick_Name : 设备显示名
         * Thing_Name
         * Image_Url : 设备图片下载链接
         */

        private String Thing_Nick_Name;
        private String Thing_Name;
        private String Image_Url;

        public String getImage_Url() {
            return Image_Url;
        }

        public String getThing_Name() {
            return Thing_Name;
        }

        public String getThing_Nick_Name() {
            return Thing_Nick_Name;
        }

        public void setImage_Url(String Image_Url) {
            this.Image_Url = Image_Url;
        }

        public void setThing_Name(String Thing_Name) {
            this.Thing_Name = Thing_Name;
        }

        public void setThing_Nick_Name(String Thing_Nick_Name) {
            this.Thing_Nick_Name = Thing_Nick_Name;
        }

        public RequestCotentBean() {
        }

        @Override
        public String toString() {
            return "RequestCotentBean{" +
                    "Thing_Nick_Name='" + Thing_Nick_Name + '\'' +
                    ", Thing_Name='" + Thing_Name + '\'' +
                    ", Image_Url='" + Image_Url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is nick name, name, image URL, and the Parcel constructor below reads them
            // in that order; since all three are strings, a mismatch would not fail but would
            // shift the values between fields.
            dest.writeString(this.Thing_Nick_Name);
            dest.writeString(this.Thing_Name);
            dest.writeString(this.Image_Url);
        }

        protected RequestCotentBean(Parcel in) {
            this.Thing_Nick_Name = in.readString();
            this.Thing_Name = in.readString();
            this.Image_Url = in.readString();
        }

        /**
         * Reached by reflection when the outer readList meets an entry of this class, so it must
         * stay public, static and named CREATOR.
         */
        public static final Creator<RequestCotentBean> CREATOR = new Creator<RequestCotentBean>() {
            @Override
            public RequestCotentBean createFromParcel(Parcel source) {
                return new RequestCotentBean(source);
            }

            @Override
            public RequestCotentBean[] newArray(int size) {
                return new RequestCotentBean[size];
            }
        };
    }
}
