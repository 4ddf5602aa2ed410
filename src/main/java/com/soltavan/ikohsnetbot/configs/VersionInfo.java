/*
 * Build flags, app id constants and a resource tag. getResourceTag joins the localized language
 * string, "_android_" and the version name. For example, "en" and "1.2.0" give "en_android_1.2.0".
 * It needs TApplication's context already set.
 */
package com.soltavan.ikohsnetbot.configs;

import com.soltavan.ikohsnetbot.R;

import app.util.Logger;
import app.util.VersionUtil;

public class VersionInfo {

    public static final boolean IS_DEBUG = false;
    public static final long BUILD_TIMESTAMP = 1606222349L;

    public static final long APP_ID_A = 100010000L;
    public static final long APP_ID_B = 100010003L;
    public static final long APP_ID_C = 900090009L;

    public static String getResourceTag() {
        String out = TApplication.getStringById(R.string.language) + "_android_" + VersionUtil.getVersionName(TApplication.getAppContext());
        Logger.debug("Resource=" + out);
        return out;
    }

}
