package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): a relationship-chain system tip, such as
 * "these users added you as a friend". The stand-in has no server that makes such tips, so the
 * constructor lets the host (a test or the service stand-in) build one and hand it to
 * TIMManager.receiveMessage.
 */
public class TIMSNSSystemElem extends TIMElem {
    private final int subType;
    private final List<String> requestAddFriendUserList;

    public TIMSNSSystemElem(int subType, List<String> requestAddFriendUserList) {
        super(TIMElemType.SNSTips);
        this.subType = subType;
        this.requestAddFriendUserList = requestAddFriendUserList == null
                ? new ArrayList<String>() : new ArrayList<String>(requestAddFriendUserList);
    }

    public int getSubType() {
        return subType;
    }

    public List<String> getRequestAddFriendUserList() {
        return requestAddFriendUserList;
    }
}
