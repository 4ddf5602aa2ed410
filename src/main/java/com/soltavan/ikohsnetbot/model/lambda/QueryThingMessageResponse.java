/*
 * Holds a result string and a list of MessageBean entries, and can be parcelled or printed for
 * logging. The list travels as a typed list rebuilt through MessageBean.CREATOR, after the result
 * string in both directions.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryThingMessageResponse implements Parcelable {

    private String Request_Result;
    /**
     * Null until set, and it stays null after unparcelling if it was written as null.
     */
    private List<MessageBean> Message;

    public List<MessageBean> getMessage() {
        return Message;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setMessage(List<MessageBean> Message) {
        this.Message = Message;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, so each entry appears as MessageBean's
        // toString, or as "null" when the list is null.
        return "QueryThingMessageResponse{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Message=" + Message +
                '}';
    }

    public QueryThingMessageResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        // Writes a count and then each entry's fields. A null list is written as a count of -1.
        dest.writeTypedList(this.Message);
    }

    protected QueryThingMessageResponse(Parcel in) {
        this.Request_Result = in.readString();
        // Rebuilds entries with MessageBean.CREATOR. A count of -1 gives null, and 0 gives an
        // empty list.
        this.Message = in.createTypedArrayList(MessageBean.CREATOR);
    }

    public static final Creator<QueryThingMessageResponse> CREATOR = new Creator<QueryThingMessageResponse>() {
        @Override
        public QueryThingMessageResponse createFromParcel(Parcel source) {
            return new QueryThingMessageResponse(source);
        }

        @Override
        public QueryThingMessageResponse[] newArray(int size) {
            return new QueryThingMessageResponse[size];
        }
    };
}
