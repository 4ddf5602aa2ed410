/*
 * Builds the app's own XMPP address and asks HostSetting for the configured one, passing the own
 * address as the argument. Any other answer is treated as a redirect, and both getters re-read the
 * setting on every call.
 */
package app.util;

import android.net.Uri;

import com.soltavan.ikohsnetbot.configs.AppConstants;
import com.soltavan.ikohsnetbot.configs.HostSetting;

/**
 * Picks the chat server. The app's own host (AppConstants.SERVER_HOST_A) is used unless the one
 * address setting, HostSetting, points it elsewhere; then that host and port win.
 */
public final class ServerSelector {

    private ServerSelector() {
    }

    private static Uri pointed() {
        String own = "xmpp://" + AppConstants.SERVER_HOST_A + ":" + AppConstants.XMPP_PORT;
        String url = HostSetting.url(own);
        // A null or unchanged setting means no redirect; both getters then fall back to
        // AppConstants.
        if (url == null || url.equals(own)) return null;
        return Uri.parse(url);
    }

    /**
     * @return the chosen host, or null to keep AppConstants' default host
     */
    public static String getBestServer() {
        Uri uri = pointed();
        return uri == null ? null : uri.getHost();
    }

    /**
     * The port that goes with getBestServer() (the XMPP port when the setting names none).
     */
    public static String getBestPort() {
        Uri uri = pointed();
        // Uri.getPort gives -1 for an address with no ":port" part, so XMPP_PORT is returned in
        // that case.
        return uri == null || uri.getPort() < 0 ? AppConstants.XMPP_PORT : String.valueOf(uri.getPort());
    }
}
