/*
 * Holds the outcome of an administrator query: a result string, a failure reason, and a list of
 * RequestCotentBean entries, each pairing an identity id with a user account. Both levels are
 * Parcelable. The outer writeToParcel writes the two strings and then the list with writeList, and
 * the Parcel constructor reads them in that order, rebuilding each entry through
 * RequestCotentBean's CREATOR. toString prints the list through each entry's own toString.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 查询结果
 **/
public class AdminQueryResultInfo implements Parcelable {

    private String Request_Result;
    private String Fail_Reason;
    /**
     * The getter returns this list itself, so changes a caller makes to it show up in this object.
     */
    private List<RequestCotentBean> Request_Cotent;

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public List<RequestCotentBean> getRequest_Cotent() {
        return Request_Cotent;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    public void setRequest_Cotent(List<RequestCotentBean> request_Cotent) {
        Request_Cotent = request_Cotent;
    }

    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }

    @Override
    public String toString() {
        return "AdminQueryResultInfo{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Fail_Reason='" + Fail_Reason + '\'' +
                ", Request_Cotent=" + Request_Cotent +
                '}';
    }

    public static class RequestCotentBean implements Parcelable {

        private String Identity_Id;
        private String User_Account;

        public String getIdentity_Id() {
            return Identity_Id;
        }

        public String getUser_Account() {
            return User_Account;
        }

        public void setIdentity_Id(String identity_Id) {
            Identity_Id = identity_Id;
        }

        public void setUser_Account(String user_Account) {
            User_Account = user_Account;
        }

        @Override
        public String toString() {
            return "RequestCotentBean{" +
                    "Identity_Id='" + Identity_Id + '\'' +
                    ", User_Account='" + User_Account + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Identity_Id is written before User_Account, and the reading constructor must keep
            // that order.
            dest.writeString(this.Identity_Id);
            dest.writeString(this.User_Account);
        }

        public RequestCotentBean() {
        }

        protected RequestCotentBean(Parcel in) {
            this.Identity_Id = in.readString();
            this.User_Account = in.readString();
        }

        public static final Parcelable.Creator<RequestCotentBean> CREATOR = new Parcelable.Creator<RequestCotentBean>() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
        // writeList stores the element count and then each element with its class, so every
        // element must be a type the Parcel can write; RequestCotentBean qualifies by being
        // Parcelable.
        dest.writeList(this.Request_Cotent);
    }

    public AdminQueryResultInfo() {
    }

    protected AdminQueryResultInfo(Parcel in) {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
        // A new list is allocated before readList fills it, so after reading this field is never
        // null, even when the writer's list was empty.
        this.Request_Cotent = new ArrayList<RequestCotentBean>();
        // The class loader lets readList find RequestCotentBean when rebuilding each recorded
        // element.
        in.readList(this.Request_Cotent, RequestCotentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdminQueryResultInfo> CREATOR = new Parcelable.Creator<AdminQueryResultInfo>() {
        @Override
        public AdminQueryResultInfo createFromParcel(Parcel source) {
            return new AdminQueryResultInfo(source);
        }

        @Override
        public AdminQueryResultInfo[] newArray(int size) {
            return new AdminQueryResultInfo[size];
        }
    };
}
