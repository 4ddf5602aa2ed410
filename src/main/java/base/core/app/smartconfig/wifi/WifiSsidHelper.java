/*
 * Reads the connected network's name straight from WifiManager and strips Android's quotes. When a
 * caller passes an empty name, it falls back to the connected one. getCurrentSsid does not check
 * whether Wi-Fi is the active network, only what WifiManager reports.
 */
package base.core.app.smartconfig.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * The Wi-Fi name for a SmartConfig broadcast, as the phone knows it: Android reports a connected
 * network's name in quotes, and the name sent to a robot must be the bare name.
 */
public class WifiSsidHelper {

    private final Context context;

    public WifiSsidHelper(Context context) {
        // Keeps the application context, so the helper holds no reference to the activity it was
        // created from.
        this.context = context.getApplicationContext();
    }

    /**
     * The bare name of the network the phone is on, or null when it is on none (or the name is
     * hidden from the app: no location permission).
     */
    public String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : unquote(info.getSSID());
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid)) {
            return null;
        }
        return ssid;
    }

    /**
     * The given name without quotes; an empty name stands for the network the phone is on ("" when
     * it is on none).
     */
    public String convertSsid(String ssid) {
        // A name of just two quotes unquotes to "" and, like null or "", is replaced by the
        // current network's name.
        String bare = unquote(ssid);
        if (TextUtils.isEmpty(bare)) {
            String current = getCurrentSsid();
            return current == null ? "" : current;
        }
        return bare;
    }

    private static String unquote(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
