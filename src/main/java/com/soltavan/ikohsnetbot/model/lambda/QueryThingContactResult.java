/*
 * Extends BaseLambdaResultInfo with a list of contact entries, each an identity id and a user
 * account. Parcelling runs the parent first, then writes the list through writeList, which records
 * each entry's class name. The Parcel constructor calls the parent in the same order, then fills a
 * new list using RequestCotentBean's class loader.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QueryThingContactResult extends BaseLambdaResultInfo {

    /**
     * Null until set. After unparcelling it is never null, because the constructor always creates
     * a list before reading into it.
     */
    private List<RequestCotentBean> Request_Cotent;

    public List<RequestCotentBean> getRequest_Cotent() {
        return Request_Cotent;
    }

    public void setRequest_Cotent(List<RequestCotentBean> Request_Cotent) {
        this.Request_Cotent = Request_Cotent;
    }

    /**
     * One contact entry, nested so that its CREATOR and class loader resolve through the outer
     * class.
     */
    public static class RequestCotentBean implements Parcelable {


        private String Identity_Id;
        private String User_Account;

        public String getIdentity_Id() {
            return Identity_Id;
        }

        public String getUser_Account() {
            return User_Account;
        }

        public void setIdentity_Id(String Identity_Id) {
            this.Identity_Id = Identity_Id;
        }

        public void setUser_Account(String User_Account) {
            this.User_Account = User_Account;
        }

        public RequestCotentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // User_Account is written before Identity_Id, the reverse of the field declarations.
            // The constructor below follows this write order, not the declaration order.
            dest.writeString(this.User_Account);
            dest.writeString(this.Identity_Id);
        }

        protected RequestCotentBean(Parcel in) {
            // Must match the write order exactly. Reading Identity_Id first would swap the two
            // values.
            this.User_Account = in.readString();
            this.Identity_Id = in.readString();
        }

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

    public QueryThingContactResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data comes first, so the list always follows whatever BaseLambdaResultInfo
        // writes.
        super.writeToParcel(dest, flags);
        dest.writeList(this.Request_Cotent);
    }

    protected QueryThingContactResult(Parcel in) {
        // Must run before reading the list, so the position in the Parcel matches the write side.
        super(in);
        // readList appends into an existing list. A list that was null when written arrives here
        // as an empty list.
        this.Request_Cotent = new ArrayList<RequestCotentBean>();
        in.readList(this.Request_Cotent, RequestCotentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<QueryThingContactResult> CREATOR = new Parcelable.Creator<QueryThingContactResult>() {
        @Override
        public QueryThingContactResult createFromParcel(Parcel source) {
            return new QueryThingContactResult(source);
        }

        @Override
        public QueryThingContactResult[] newArray(int size) {
            return new QueryThingContactResult[size];
        }
    };
}
