/*
 * Pairs each Wi-Fi type with a string id; OTHER and NONE share wifiType_none.
 */
package app.control;

import com.soltavan.ikohsnetbot.R;

public enum  WifiType {

    NONE(R.string.wifiType_none),
    WEP(R.string.wifiType_wep),
    WPA(R.string.wifiType_wpa),
    OTHER(R.string.wifiType_none);

    public int res;

    WifiType(int i) {
        res=i;
    }
}
