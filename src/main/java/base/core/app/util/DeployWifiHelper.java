/*
 * Drives the phone's Wi-Fi through WifiManager's saved-network calls during robot deployment.
 * Every join goes through saveNetwork, which builds a WifiConfiguration from name, type and
 * password and either adds it or updates the saved entry with the same quoted name. Callers then
 * switch to it at once (connectWifi, joinOpenAp) or only enable it for later (saveDeploy). Robot
 * access points are picked from a scan by name, the strongest signal winning, and joined as open
 * networks. The dialog helpers reuse a CustomDialog the caller owns and leave dismissing it to the
 * caller.
 */
package base.core.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.DeployBean;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.control.WifiType;
import app.util.RobotUtils;

import java.util.List;
import java.util.Locale;

/**
 * Wi-Fi steps of the deploy screens: the prompts that send the user to the Wi-Fi or location
 * settings, joining the robot's access point and getting back onto the home network.
 */
public final class DeployWifiHelper {

    /**
     * Robots of no known model open an access point whose name starts with this.
     */
    private static final String DEFAULT_AP_PREFIX = "ROBOT";

    private DeployWifiHelper() {
    }

    /**
     * Asks for location to be turned on (Android needs it to list Wi-Fi networks). The button opens
     * the location settings for requestCode; the dialog stays up until the caller dismisses it on
     * return, once location is on.
     */
    public static void showLocationDialog(Activity activity, CustomDialog dialog, int requestCode) {
        showSettingsDialog(activity, dialog, R.string.hint_open_gps,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * Asks for Wi-Fi to be turned on; the button opens the Wi-Fi settings for requestCode.
     */
    public static void showWifiEnableDialog(Activity activity, CustomDialog dialog, int requestCode) {
        showSettingsDialog(activity, dialog, R.string.hint_open_wifi,
                new Intent(Settings.ACTION_WIFI_SETTINGS), requestCode);
    }

    private static void showSettingsDialog(final Activity activity, CustomDialog dialog, int messageRes,
                                           final Intent intent, final int requestCode) {
        // Reconfigures the same dialog on each call, so a repeat replaces the message and button
        // instead of stacking dialogs. Showing is skipped while it is already up or the activity
        // is finishing.
        dialog.setMessageRes(messageRes)
                .setSingleRightButton(activity.getString(R.string.dialog_open), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Joins the network in the bean now (the home Wi-Fi after the robot has been given it).
     */
    public static void connectWifi(DeployBean deployBean, WifiManager wifiManager) {
        int networkId = saveNetwork(deployBean.ssid, deployBean.wifiType, deployBean.pas, wifiManager);
        // -1 means nothing was saved, so the current connection is left alone.
        if (networkId != -1) {
            // Disconnecting first, then enabling with disableOthers true and reconnecting, moves
            // the phone off the current network onto this one.
            wifiManager.disconnect();
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
        }
    }

    /**
     * Stores the network in the bean among the phone's saved networks and enables it, so the
     * phone goes back to it once the robot's access point closes.
     */
    public static void saveDeploy(DeployBean deployBean, WifiManager wifiManager) {
        int networkId = saveNetwork(deployBean.ssid, deployBean.wifiType, deployBean.pas, wifiManager);
        if (networkId != -1) {
            // disableOthers is false, so the current connection stays up; saveConfiguration keeps
            // the entry.
            wifiManager.enableNetwork(networkId, false);
            wifiManager.saveConfiguration();
        }
    }

    /**
     * Looks in a scan for the access point of this robot (its name holds the robot id, any case)
     * and joins it. True when one was found.
     */
    public static boolean findRobotAp(List<ScanResult> results, WifiManager wifiManager, String robotJid) {
        if (results == null || TextUtils.isEmpty(robotJid)) {
            return false;
        }
        // Upper-casing both sides with Locale.ROOT makes the match case-insensitive and
        // independent of the phone's language; e.g. id "ab12" matches "ROBOT_AB12".
        String wanted = robotJid.toUpperCase(Locale.ROOT);
        ScanResult best = null;
        for (ScanResult result : results) {
            // level is RSSI in dBm, so the larger (less negative) value is the stronger signal; on
            // a tie the earlier result stays.
            if (result.SSID != null && result.SSID.toUpperCase(Locale.ROOT).contains(wanted)
                    && (best == null || result.level > best.level)) {
                best = result;
            }
        }
        return best != null && joinOpenAp(best, wifiManager);
    }

    /**
     * Looks in a scan for any robot access point (a robot model's name or the default robot name)
     * and joins the strongest one. True when one was found.
     */
    public static boolean matchScanResults(List<ScanResult> results, WifiManager wifiManager) {
        if (results == null) {
            return false;
        }
        ScanResult best = null;
        for (ScanResult result : results) {
            if (isRobotApName(result.SSID) && (best == null || result.level > best.level)) {
                best = result;
            }
        }
        return best != null && joinOpenAp(best, wifiManager);
    }

    /**
     * Null or empty names never match.
     */
    private static boolean isRobotApName(String ssid) {
        return !TextUtils.isEmpty(ssid) && (!TextUtils.isEmpty(RobotUtils.getRobotModel(ssid))
                || ssid.toUpperCase(Locale.ROOT).startsWith(DEFAULT_AP_PREFIX));
    }

    /**
     * Robot access points are open networks.
     */
    private static boolean joinOpenAp(ScanResult result, WifiManager wifiManager) {
        // An empty password makes saveNetwork build an open network, whatever the type.
        int networkId = saveNetwork(result.SSID, WifiType.NONE, "", wifiManager);
        if (networkId == -1) {
            return false;
        }
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
        return true;
    }

    /**
     * Adds the network, or updates the saved one of the same name; its id, or -1 when refused.
     */
    private static int saveNetwork(String ssid, WifiType type, String password, WifiManager wifiManager) {
        if (TextUtils.isEmpty(ssid) || wifiManager == null) {
            return -1;
        }
        if (!wifiManager.isWifiEnabled()) {
            // Turns Wi-Fi on if it is off; the call returns without waiting for Wi-Fi to come up.
            wifiManager.setWifiEnabled(true);
        }
        WifiConfiguration config = new WifiConfiguration();
        // Saved networks report their SSIDs in quotes, and the name comparison below relies on
        // this form.
        config.SSID = quote(ssid);
        String pas = password == null ? "" : password;
        // An empty password always falls back to an open network, even when the type says WEP or
        // WPA.
        if (type == null || type == WifiType.NONE || pas.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiType.WEP) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            // A WEP key of 10, 26 or 58 hex digits is given as is, any other as text.
            config.wepKeys[0] = isHexWepKey(pas) ? pas : quote(pas);
            config.wepTxKeyIndex = 0;
        } else {
            // Quoting marks the key as a passphrase rather than raw hex.
            config.preSharedKey = quote(pas);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }

        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        if (saved != null) {
            for (WifiConfiguration existing : saved) {
                // A saved entry with the same quoted name is updated in place instead of being
                // added twice. If the update is refused, its old id is still returned, so the
                // caller enables the old settings.
                if (config.SSID.equals(existing.SSID)) {
                    config.networkId = existing.networkId;
                    int updated = wifiManager.updateNetwork(config);
                    return updated == -1 ? existing.networkId : updated;
                }
            }
        }
        return wifiManager.addNetwork(config);
    }

    private static boolean isHexWepKey(String key) {
        int length = key.length();
        // E.g. "0123456789" (10 hex digits) passes and is used raw, while "abcdefghij" fails the
        // pattern and is quoted as text.
        return (length == 10 || length == 26 || length == 58) && key.matches("[0-9A-Fa-f]+");
    }

    private static String quote(String text) {
        return "\"" + text + "\"";
    }
}
