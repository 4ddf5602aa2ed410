/*
 * Answers the deploy screens' Wi-Fi questions from ConnectivityManager, WifiManager and
 * LocationManager, and turns the settings a robot should be given into JSON and a QR bitmap.
 * getCurrentWifiBundle combines the connection info with the latest scan list to work out the
 * security and band of the current network, and every SSID reader unquotes the name the same way.
 * toJsonPayload and createQrBitmap chain together, the JSON string being the QR text. Nothing is
 * cached: every call queries the system services again.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.PlaceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.control.WifiType;

/**
 * Wi-Fi facts for the deploy screens, and the Wi-Fi settings a robot is given (as JSON and as a QR
 * code it can read).
 */
public final class WifiUtils {
    /**
     * Requested side of the QR bitmap in pixels, passed to the encoder as both width and height.
     */
    private static final int QR_SIZE = 600;

    private WifiUtils() {
    }

    /**
     * The phone's current Wi-Fi: "intent_str" SSID, "intent_bssid", "intent_type" (WifiType, from
     * the matching scan result; WPA when it is not in the list) and "intent_network_band" (true for
     * a 2.4 GHz network, the only band the robots join). Null when no Wi-Fi is connected or its
     * name cannot be read (no location permission).
     */
    public static Bundle getCurrentWifiBundle(Activity activity) {
        // Checked first, so nothing is reported while the active network is mobile data or none.
        if (!isWifiConnected(activity)) return null;
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return null;
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) return null;
        String ssid = unquote(info.getSSID());
        // Without location permission Android reports the placeholder "<unknown ssid>", which is
        // treated like no name at all.
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid)) return null;
        WifiType type = WifiType.WPA;
        int frequency = info.getFrequency();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            // Only the first scan result with the same SSID is used. With several access points of
            // one name, the type and a missing frequency come from whichever the scan lists first.
            for (ScanResult result : results) {
                if (ssid.equals(result.SSID)) {
                    type = getScanResultSecurity(result);
                    if (frequency <= 0) frequency = result.frequency;
                    break;
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("intent_str", ssid);
        bundle.putString("intent_bssid", info.getBSSID());
        bundle.putSerializable("intent_type", type);
        // A frequency still 0 or below after the scan is reported as 2.4 GHz; e.g. 2437 gives true
        // and 5180 gives false.
        bundle.putBoolean("intent_network_band", frequency <= 0 || is24GHz(frequency));
        return bundle;
    }

    /**
     * Strips one pair of surrounding double quotes, as Android puts around decodable SSIDs:
     * "\"Home\"" becomes "Home". "Home", a lone "\"" and null are returned unchanged.
     */
    static String unquote(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The SSID of the Wi-Fi the phone is on, or null.
     */
    static String currentSsid(Context context) {
        // Same connectivity test as isWifiConnected, but from any Context, and it returns null
        // instead of false.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected() || network.getType() != ConnectivityManager.TYPE_WIFI) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : unquote(info.getSSID());
        return TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid) ? null : ssid;
    }

    /**
     * True when the phone's active network is a connected Wi-Fi.
     */
    public static boolean isWifiConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True when location services are on (needed to scan for and read Wi-Fi names).
     */
    public static boolean isLocationEnabled(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The security of a scanned network: WEP, WPA (any pre-shared key, WPA to WPA3), OTHER
     * (enterprise login) or NONE (open).
     */
    public static WifiType getScanResultSecurity(ScanResult result) {
        // Checks run in order, so text naming both WEP and WPA counts as WEP. "[WPA2-EAP-CCMP]" is
        // OTHER, not WPA, because EAP is tested first. Empty capabilities give NONE.
        String caps = result.capabilities == null ? "" : result.capabilities.toUpperCase();
        if (caps.contains("WEP")) return WifiType.WEP;
        if (caps.contains("EAP")) return WifiType.OTHER;
        if (caps.contains("PSK") || caps.contains("SAE") || caps.contains("WPA")) return WifiType.WPA;
        return WifiType.NONE;
    }

    /**
     * Signal icon of a scanned network, weakest to strongest in four steps.
     */
    public static int getSignalLevelIcon(ScanResult result) {
        // calculateSignalLevel maps the RSSI in dBm to 0..3 for four levels; the default branch
        // takes 3.
        int level = WifiManager.calculateSignalLevel(result.level, 4);
        switch (level) {
            case 0:
                return R.drawable.img_wifi_signal_1;
            case 1:
                return R.drawable.img_wifi_signal_2;
            case 2:
                return R.drawable.img_wifi_signal_3;
            default:
                return R.drawable.img_wifi_signal_4;
        }
    }

    public static boolean is24GHz(ScanResult result) {
        return is24GHz(result.frequency);
    }

    private static boolean is24GHz(int frequencyMhz) {
        // The open bounds cover the 2.4 GHz channels (2412 to 2484 MHz); 0 or any 5 GHz value
        // gives false.
        return frequencyMhz > 2400 && frequencyMhz < 2500;
    }

    /**
     * The Wi-Fi settings for robots that are configured with a plain JSON body (and can read it
     * from a QR code): {"tel": account, "ssid", "type": WifiType ordinal, "pwd"}. The account is
     * left out when no login name is given; an open network gets an empty password.
     */
    public static String toJsonPayload(PlaceBean place, String loginName, String ssid, WifiType type, String password) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(loginName)) {
                // The account value is built by PlaceManager.buildNumber from the login name and
                // the place.
                json.put("tel", PlaceManager.buildNumber(loginName, place));
            }
            json.put("ssid", ssid == null ? "" : ssid);
            WifiType wifiType = type == null ? WifiType.NONE : type;
            // The type goes out as its enum ordinal, so reordering the WifiType constants changes
            // what robots receive. A null type is sent as NONE with an empty password.
            json.put("type", wifiType.ordinal());
            json.put("pwd", wifiType == WifiType.NONE || password == null ? "" : password);
        } catch (JSONException e) {
            // keys and values are plain strings and numbers
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * A black-on-white QR code of text.
     *
     * @throws WriterException when the text does not fit a QR code
     */
    public static Bitmap createQrBitmap(String text) throws WriterException {
        // UTF-8 keeps non-ASCII names and passwords intact; MARGIN 1 keeps a one-module quiet zone
        // instead of the encoder's wider default.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix can be larger than QR_SIZE when the code needs more modules, so the bitmap is
        // sized from the matrix, not from the constant.
        BitMatrix matrix = new QRCodeWriter().encode(text == null ? "" : text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill matching setPixels with stride width; e.g. x=3, y=2 on a 600-wide
                // matrix lands at index 1203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
