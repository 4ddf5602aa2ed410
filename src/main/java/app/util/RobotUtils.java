/*
 * Shared rules for recognizing robots and turning their cloud state into what screens show. JIDs
 * are reduced to an id by bareJid; modelOf matches that id against RobotModel prefixes, and the
 * model decides the Wi-Fi setup path and feature tests. Shadow words from "reported" and "desired"
 * documents go through codeOf into RobotCommand2 codes stored in RobotStatus; status tests and
 * stateTextRes then read those codes. Contact checks look the robot up in RobotManager's list on
 * every call, so they follow that list as it changes. The class also formats names, areas,
 * versions and schedule days, and keeps Wi-Fi passwords in AppPrefs.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.AppCodes;
import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.ContactAndDeviceForRobot;
import com.soltavan.ikohsnetbot.model.ContactStruct;
import com.soltavan.ikohsnetbot.model.NotifyMessage;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.RobotStatus;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.aws.region.RegionResolver;
import app.control.ControlMode;
import app.control.ErrorReason;
import app.control.RobotCommand;
import app.control.RobotCommand2;
import app.control.RobotModel;
import app.control.WifiType;
import app.robot.RobotManager;

/**
 * The robot rules the screens share: JIDs and models, a robot's state as its shadow reports it,
 * names and texts, schedule days, and the Wi-Fi steps of adding a robot.
 *
 * <p>Robot identity. A robot's JID is its thing name (for example "ikohs-s15-a1b2c3"), possibly
 * with "@domain/resource" behind it; the model is the RobotModel prefix the id starts with. The
 * JID of a person is a phone number or an e-mail address.
 *
 * <p>State. The shadow's words (RobotCommand values such as "Cleaning", "Strong", "WheelWinded")
 * become the numeric codes of the RobotCommand2 constant of the same name, which RobotStatus keeps
 * and the screens compare. A robot counts as online once its shadow has reported, unless the report
 * says "connected": false; that flag is RobotInfo.getRobotStatu() (1 online, 0 not known online).
 *
 * <p>Contacts. A Contact carries only a JID, a nickname and an avatar, so the checks on a contact
 * look its robot up in RobotManager by JID.
 */
public final class RobotUtils {
    /** RobotInfo.getRobotStatu() of a robot whose shadow says it is connected. */
    public static final int PRESENCE_ONLINE = 1;
    /** RobotInfo.getRobotStatu() before any report, or after "connected": false. */
    public static final int PRESENCE_OFFLINE = 0;

    /**
     * topicOf appends the thing name directly after the trailing slash.
     */
    private static final String MAP_TOPIC_PREFIX = "grit_tech/notify/server_2_app_by_thingname/";
    private static final String UPGRADING_PREFIX = "upgrading";
    private static final String DEFAULT_AP_PREFIX = "ROBOT";
    /**
     * The saved password's AppPrefs key is this prefix plus the SSID, so each network keeps its
     * own entry.
     */
    private static final String KEY_WIFI_PASSWORD = "wifi_pwd_";
    /**
     * Used by convertArea: 10 m² becomes 107.639, stored as 107.64.
     */
    private static final double SQUARE_FEET_PER_SQUARE_METER = 10.7639;
    /**
     * Needs at least one "-" or "_" between alphanumeric runs. "ab" fails, "a-b_c" passes, and
     * "a--b", "-a" or "a-" fail because empty parts are not allowed.
     */
    private static final Pattern ROBOT_ID = Pattern.compile("^[A-Za-z0-9]+(?:[-_][A-Za-z0-9]+)+$");
    /**
     * Only digits with an optional leading "+"; spaces or dashes inside a number make it fail.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{5,20}$");

    private RobotUtils() {
    }

    // ------------------------------------------------------------------ JIDs and models

    /**
     * The id part of a JID: without "/resource" and "@domain", trimmed ("" for null).
     */
    private static String bareJid(String jid) {
        // Null becomes "", so callers can compare and test ids without null checks.
        if (jid == null) return "";
        String id = jid.trim();
        int slash = id.indexOf('/');
        // The resource is cut before the domain, so "id@host/res" becomes "id@host" and then "id".
        if (slash >= 0) id = id.substring(0, slash);
        int at = id.indexOf('@');
        // A string that is an e-mail address as a whole keeps its "@" part, because for a person
        // the address itself is the id.
        if (at >= 0 && !isEmail(id)) id = id.substring(0, at);
        return id;
    }

    private static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * True for a robot id as printed in its QR code or typed in: letters and digits in at least
     * two parts joined by "-" or "_" (for example "ikohs-s15-a1b2c3").
     */
    public static boolean isValidJid(String id) {
        // The 64-character limit applies to the untrimmed text, while the pattern sees the trimmed
        // one, so surrounding blanks count toward the limit.
        return id != null && id.length() <= 64 && ROBOT_ID.matcher(id.trim()).matches();
    }

    /**
     * True when the JID is a robot's, not a person's (phone number or e-mail).
     */
    public static boolean isRobotJid(String jid) {
        String id = bareJid(jid);
        // Ids that also read as a phone number or an e-mail are treated as a person's, even when
        // they fit the robot pattern.
        return isValidJid(id) && !isPhoneNumber(id) && !isEmail(id);
    }

    public static boolean isRobotMessage(String from) {
        return isRobotJid(from);
    }

    /**
     * True when both JIDs name the same robot or person: their id parts are equal, ignoring case.
     */
    public static boolean isSameJid(String a, String b) {
        String idA = bareJid(a);
        // An empty id never matches, so two null or blank JIDs are not the same. Example:
        // "Robot-1@host/app" and "robot-1" match.
        return !idA.isEmpty() && idA.equalsIgnoreCase(bareJid(b));
    }

    public static boolean isSameRobot(String a, String b) {
        return isSameJid(a, b);
    }

    public static boolean matchesJid(String jid, String thingName) {
        return isSameJid(jid, thingName);
    }

    /**
     * A JID as shown to the user: its id part.
     */
    public static String formatJid(String jid) {
        return bareJid(jid);
    }

    /**
     * The thing name of a robot JID (its id part), under which the cloud knows the robot.
     */
    public static String toThingName(String robotJid) {
        return bareJid(robotJid);
    }

    public static String getRobotId(String robotJid) {
        return toThingName(robotJid);
    }

    private static RobotModel modelOf(String jidOrThingName) {
        // Lower-cased with Locale.ROOT, so the prefix match ignores case under any device
        // language.
        String id = bareJid(jidOrThingName).toLowerCase(Locale.ROOT);
        if (id.isEmpty()) return null;
        // The first model in declaration order whose prefix fits wins, which matters when one
        // model's prefix starts another's.
        for (RobotModel model : RobotModel.values()) {
            if (id.startsWith(model.jid)) return model;
        }
        return null;
    }

    /**
     * The model name of a robot id, e.g. "ikohs-s15" ("" for an unknown model).
     */
    public static String getRobotModel(String robotJid) {
        RobotModel model = modelOf(robotJid);
        if (model == null) return "";
        String name = model.jid;
        // A prefix stored with a trailing "-", such as "abc-s15-", is shown as "abc-s15".
        return name.endsWith("-") ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * The device type a robot registers with (its model name); the cloud keeps it as the thing's
     * sub_type.
     */
    public static String getDeviceType(String robotJid) {
        return getRobotModel(robotJid);
    }

    public static boolean isModelIn(String jidOrThingName, RobotModel... models) {
        RobotModel model = modelOf(jidOrThingName);
        // With no models passed the list is empty, so the result is false.
        return model != null && Arrays.asList(models).contains(model);
    }

    /**
     * The newer models (X506, S15, C24514, C24784): fading panels, the strong-fan toggle, "plan
     * clean" and a low-power text instead of a low percentage.
     */
    public static boolean isFadeModel(String thingName) {
        return isModelIn(thingName, RobotModel.ROBOT_HX_X506, RobotModel.ROBOT_IKOHS_S15,
                RobotModel.ROBOT_IKS_C24514, RobotModel.ROBOT_IKS_C24784);
    }

    public static boolean isLampDevice(String thingName) {
        String id = bareJid(thingName).toLowerCase(Locale.ROOT);
        // A substring test anywhere in the lower-cased id, so any id containing "light" counts as
        // a lamp.
        return id.contains("lamp") || id.contains("light");
    }

    public static boolean isLamp(String thingName) {
        return isLampDevice(thingName);
    }

    /**
     * Sockets and switches: devices that are only turned on or off.
     */
    public static boolean isOnOffDevice(String thingName) {
        String id = bareJid(thingName).toLowerCase(Locale.ROOT);
        // Substring tests like isLampDevice's; a lamp whose id also contains "switch" passes both
        // tests.
        return id.contains("sock") || id.contains("plug") || id.contains("switch");
    }

    /**
     * A robot of none of the vacuum models and not a lamp or switch: the older camera robots, whose
     * battery the home view shows.
     */
    public static boolean isCamera(String jid) {
        // A robot id that fits no model and names no lamp or on/off device; a known model is never
        // a camera.
        return isRobotJid(jid) && modelOf(jid) == null && !isLampDevice(jid) && !isOnOffDevice(jid);
    }

    /**
     * True while a thing is being paired: the cloud reports it but it is not in the user's robot
     * list yet.
     */
    public static boolean isPairing(String thingName) {
        // True for any non-empty name not found in RobotManager's current list, so a removed robot
        // also reads as pairing.
        return !TextUtils.isEmpty(thingName) && robotOf(thingName) == null;
    }

    /**
     * Robots of the known models take their Wi-Fi settings as JSON through their access point's
     * config API (192.168.4.1, "setwifi"); older robots take the plain form on 192.168.99.1.
     */
    public static boolean isHttpConfigRobot(String robotJid) {
        // Only the model decides the config path, so a new RobotModel constant switches its robots
        // to the JSON setup.
        return modelOf(robotJid) != null;
    }

    public static boolean usesApWifiInfo(String robotJid) {
        return isHttpConfigRobot(robotJid);
    }

    public static boolean needsSetwifiCommand(String robotJid) {
        return isHttpConfigRobot(robotJid);
    }

    /**
     * Older robots open an access point with the common default name ("ROBOT..."); the others name
     * theirs after the robot id.
     */
    public static boolean isDefaultApRobot(String robotJid) {
        // The exact complement of isHttpConfigRobot; apNameOf uses it to choose the default access
        // point name.
        return !isHttpConfigRobot(robotJid);
    }

    /**
     * The MQTT topic on which the cloud sends a robot's map.
     */
    public static String topicOf(String thingName) {
        return MAP_TOPIC_PREFIX + thingName;
    }

    // ------------------------------------------------------------------ state codes

    /**
     * The RobotCommand2 code of a shadow word: the first RobotCommand with that value (exact case
     * first, then ignoring case) among those whose name starts with namePrefix, mapped by name
     * (a trailing "_3" style suffix dropped when there is no twin; a cleaning mode without one, such as
     * "SpotClean", is cleaning). 0 when nothing matches.
     */
    private static int codeOf(String word, String... namePrefixes) {
        // Empty or null words give 0 without scanning the enum.
        if (TextUtils.isEmpty(word)) return 0;
        int code = codeOf(word, false, namePrefixes);
        // The case-insensitive pass runs only when the exact pass finds no code, so an exact-case
        // value wins over one that differs only in case.
        return code != 0 ? code : codeOf(word, true, namePrefixes);
    }

    private static int codeOf(String word, boolean ignoreCase, String... namePrefixes) {
        for (RobotCommand command : RobotCommand.values()) {
            // RobotCommand constants are scanned in declaration order, and the first one that
            // passes both tests and has a twin decides the code.
            boolean same = ignoreCase ? command.value.equalsIgnoreCase(word) : command.value.equals(word);
            if (!same || !startsWithAny(command.name(), namePrefixes)) continue;
            // The twin is the RobotCommand2 constant with the identical name.
            RobotCommand2 twin = twinOf(command.name());
            // A numeric suffix is dropped only when no exact twin exists, so a command named like
            // ABC_3 falls back to ABC.
            if (twin == null) twin = twinOf(command.name().replaceAll("_\\d+$", ""));
            // A matched command whose value ends in "Clean" and has no twin counts as the working
            // status.
            if (twin == null && command.value.endsWith("Clean")) twin = RobotCommand2.ROBOT_WORK_STATUS_WORKING;
            // A match without any twin does not stop the scan; later commands with the same value
            // still get a chance.
            if (twin != null) return twin.value;
        }
        return 0;
    }

    private static boolean startsWithAny(String name, String... prefixes) {
        // No prefixes means every command qualifies, which is how working_status words are looked
        // up.
        if (prefixes == null || prefixes.length == 0) return true;
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    private static RobotCommand2 twinOf(String name) {
        try {
            // valueOf throws IllegalArgumentException for an unknown name, and that exception
            // becomes null here.
            return RobotCommand2.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The code of a working_status word ("Cleaning" gives 50003, "Standby" 20002, "AutoClean"
     * 30001); 0 for none.
     */
    private static int statusCodeOf(String workingStatus) {
        return codeOf(workingStatus);
    }

    /**
     * The fan code of a fan_status word ("Strong" gives 40002); 0 for an unknown word.
     */
    public static int fanCodeOf(String fanStatus) {
        return codeOf(fanStatus, "ROBOT_CTRL_SPEED_");
    }

    /**
     * The error code of an error_info word ("LeftWheelWinded" gives 60002, "NoError" 60001); 0 for
     * an unknown word.
     */
    public static int getErrorType(String errorInfo) {
        return codeOf(errorInfo, "ROBOT_ERROR_", "ROBOT_CHARGING_ERROR");
    }

    /**
     * Linear scan of the listed constants; an empty list gives false.
     */
    private static boolean isCode(int code, RobotCommand2... codes) {
        for (RobotCommand2 c : codes) {
            if (c.value == code) return true;
        }
        return false;
    }

    /**
     * True when the status code is one in which the robot is not doing a job: standing by, stopped,
     * asleep, done, on its dock, low on power, in error, or not known (0). Cleaning, heading for
     * the dock, being driven and upgrading are not idle.
     */
    public static boolean isIdleStatus(int code) {
        // Inclusive ranges over RobotCommand2 values, so every code between the two ends counts,
        // including ones added between them later.
        if (code >= RobotCommand2.ROBOT_CTRL_FRONT.value && code <= RobotCommand2.ROBOT_CTRL_RIGHT.value) return false;
        if (code >= RobotCommand2.ROBOT_CTRL_MODE_AUTO.value && code <= RobotCommand2.ROBOT_CTRL_MODE_MOPPING.value) return false;
        // Everything from the bespoke code up to upgrading-in-progress is busy.
        if (code >= RobotCommand2.ROBOT_BESPOKE.value && code <= RobotCommand2.UPGRADING_DOING.value) return false;
        // After the ranges, only these five single codes are busy; every other code, including 0,
        // is idle.
        return !isCode(code, RobotCommand2.ROBOT_CTRL_CLEAN_BEGIN, RobotCommand2.ROBOT_CTRL_CLEAN_CHARGE,
                RobotCommand2.ROBOT_WORK_STATUS_WORKING, RobotCommand2.ROBOT_WORK_STATUS_GO_CHARGE,
                RobotCommand2.ROBOT_WORK_STATUS_CTRL);
    }

    /**
     * The same test on a working_status word (a shadow value or a command sent); "" is idle.
     */
    public static boolean isIdleStatus(String workingStatus) {
        // An unknown or empty word maps to 0, which the int test treats as idle.
        return isIdleStatus(statusCodeOf(workingStatus));
    }

    /**
     * True when the user has no session right on the contact's robot (ChattingState
     * ROBOT_CHATTING_IDLE): the contact is empty, or it is a robot JID that is not in the user's
     * robot list.
     */
    public static boolean isIdleStatus(Contact contact) {
        // Empty contacts return early, so getJID below never runs on a null contact.
        if (isContactEmpty(contact)) return true;
        // A person's JID is never idle here, and neither is a robot still in the list, whatever it
        // is doing.
        return isRobotJid(contact.getJID()) && robotOf(contact.getJID()) == null;
    }

    /**
     * Charging on the dock or by cable.
     */
    public static boolean isChargingStatus(int code) {
        // Either of the two charging codes counts.
        return isCode(code, RobotCommand2.ROBOT_WORK_STATUS_CHARGING, RobotCommand2.ROBOT_WORK_STATUS_CHARGING2);
    }

    /**
     * Paused or stopped in the middle of a job (standby, stop, asleep): the track drawn so far is
     * held.
     */
    public static boolean isHoldStatus(int code) {
        // Stop, standby and asleep all keep the drawn track. The idle test also counts these codes
        // as idle.
        return isCode(code, RobotCommand2.ROBOT_CTRL_CLEAN_STOP, RobotCommand2.ROBOT_WORK_STATUS_STANDBY,
                RobotCommand2.ROBOT_WORK_STATUS_STOP);
    }

    /**
     * Kind of a malfunction message (its content type is the error code) for the hint shown with
     * it: 0 unknown error (no reasons to show), 1 low power, 2 dust box (ErrorReason REASON_5),
     * 3 other error of the older robots (codes below 60000), 4 other error of the newer ones.
     */
    public static int getReasonType(int code) {
        // Low power is checked first, so it never reaches ErrorReason, whichever code reports it.
        if (code == RobotCommand2.ROBOT_ERROR_LOWPOWER.value || code == RobotCommand2.ROBOT_WORK_STATUS_LOWPOWER.value) {
            return 1;
        }
        // ErrorReason.typeOf maps the code; REASON_empty means it has no reasons for it.
        ErrorReason reason = ErrorReason.typeOf(code);
        if (reason == ErrorReason.REASON_empty) return 0;
        if (reason == ErrorReason.REASON_5) return 2;
        // The split point is 60000: a known code of 50010 other than the dust box gives 3, and
        // 61000 gives 4.
        return code < 60000 ? 3 : 4;
    }

    /**
     * How a malfunction can be dealt with: 0 no error, 1 notice only (low power or an error the app
     * has no reasons for), 2 a known malfunction the user can fix and then clear from the app.
     */
    public static int getMalfunctionLevel(int code) {
        // Both 0 (nothing reported) and the explicit no-error code mean no malfunction.
        if (code == 0 || code == RobotCommand2.ROBOT_ERROR_NO.value) return 0;
        // Reason types 0 (unknown) and 1 (low power) are notice only; types 2 to 4 can be cleared.
        if (getReasonType(code) <= 1) return 1;
        return 2;
    }

    public static int getContentCategory(int code) {
        return getMalfunctionLevel(code);
    }

    // ------------------------------------------------------------------ shadow documents

    private static RobotStatus statusOf(RobotInfo robot) {
        // Creates and attaches a RobotStatus on first use, so later reads of
        // robot.getmRobotStatus() see the fields set here.
        RobotStatus status = robot.getmRobotStatus();
        if (status == null) {
            status = new RobotStatus();
            robot.setmRobotStatus(status);
        }
        return status;
    }

    private static boolean flag(JSONObject json, String key) {
        // opt returns null for a missing key, and String.valueOf(null) is "null", so a missing
        // flag reads false.
        Object value = json.opt(key);
        if (value instanceof Boolean) return (Boolean) value;
        String text = String.valueOf(value);
        // Accepts a JSON boolean or the texts "true", "on" (either in any case) and "1"; a numeric
        // 1 also passes because its text is "1".
        return "true".equalsIgnoreCase(text) || "on".equalsIgnoreCase(text) || "1".equals(text);
    }

    /**
     * Applies a shadow's "reported" document to the robot: presence ("connected", online when
     * absent), working_status, battery_level, fan_status, water_level, error_info, clean_area,
     * clean_time, voice_switch, volume, continue_clean and the robot's version and setting
     * strings. Keys not in the document leave their fields as they were.
     */
    public static void updateReportedState(RobotInfo robot, JSONObject reported) {
        if (robot == null || reported == null) return;
        // Presence is set on every report, before the other keys. A report without "connected"
        // marks the robot online; "connected": "0" or false marks it offline.
        robot.setRobotStatu(!reported.has("connected") || flag(reported, "connected") ? PRESENCE_ONLINE : PRESENCE_OFFLINE);
        RobotStatus status = statusOf(robot);
        if (reported.has("working_status")) {
            // optString gives "" for a JSON null, which maps to code 0, the idle and unknown
            // state.
            String word = reported.optString("working_status");
            int code = statusCodeOf(word);
            // The word and its code go both to the robot's fields and to RobotStatus, so list
            // views and the control screen read the same state.
            robot.setWorking_status_str(word);
            robot.setReported_working_status_str(word);
            robot.setReported_working_status(code);
            status.setRobotStatus(code);
        }
        if (reported.has("battery_level")) {
            status.setRobotPower(reported.optInt("battery_level"));
        }
        if (reported.has("fan_status")) {
            // An unknown fan word stores 0 and replaces the previous fan code.
            int fan = fanCodeOf(reported.optString("fan_status"));
            status.setRobotFanStatus(fan);
            robot.setReported_fan_status(fan);
        }
        if (reported.has("water_level")) {
            status.setWater_level(reported.optString("water_level"));
            robot.setReported_water_level(reported.optString("water_level"));
        }
        if (reported.has("error_info")) {
            // An unknown error word stores 0, and the malfunction level of 0 is no error.
            status.setRobotError(getErrorType(reported.optString("error_info")));
        }
        if (reported.has("clean_area")) {
            // A non-numeric clean_area becomes 0 rather than keeping the old value.
            status.setClean_area(reported.optDouble("clean_area", 0));
        }
        if (reported.has("clean_time")) {
            // The same clean time goes to the robot and to its status.
            robot.setCleanTime(reported.optInt("clean_time"));
            status.setCleanTime(reported.optInt("clean_time"));
        }
        if (reported.has("voice_switch")) {
            status.setVoice_switch(reported.optString("voice_switch"));
            robot.setReported_voice_switch(reported.optString("voice_switch"));
        }
        if (reported.has("volume")) {
            status.setVolume(reported.optInt("volume"));
        }
        if (reported.has("continue_clean")) {
            // Uses flag, so "on", "1" or true turn it on.
            status.setContinue_clean(flag(reported, "continue_clean"));
        }
        // These settings and version strings are copied as given, without parsing.
        if (reported.has("undisturb_mode")) robot.setUndisturb_mode(reported.optString("undisturb_mode"));
        if (reported.has("sleep_mode")) robot.setSleep_mode(reported.optString("sleep_mode"));
        if (reported.has("voicepack_id")) robot.setVoicepack_id(reported.optString("voicepack_id"));
        if (reported.has("version_info")) robot.setVersion_info(reported.optString("version_info"));
        if (reported.has("hardware_platform")) robot.setHardware_platform(reported.optString("hardware_platform"));
        if (reported.has("firmware_version")) robot.setFirmware_version(reported.optString("firmware_version"));
        if (reported.has("vendor_software_version")) robot.setVendor_software_version(reported.optString("vendor_software_version"));
        if (reported.has("vendor_firmware_version")) robot.setVendor_firmware_version(reported.optString("vendor_firmware_version"));
        if (reported.has("device_2_app_proto_version")) robot.setDevice_2_app_proto_version(reported.optString("device_2_app_proto_version"));
    }

    public static void updateFromReported(RobotInfo robot, JSONObject reported) {
        updateReportedState(robot, reported);
    }

    public static void applyReported(RobotInfo robot, JSONObject reported) {
        updateReportedState(robot, reported);
    }

    /**
     * Applies a shadow's "desired" document (what the app asked for, applied after "reported"):
     * the asked-for working_status becomes the robot's path status (compared with the reported
     * status to see the robot has followed), and an asked-for fan_status or water_level is shown
     * at once.
     */
    public static void applyDesiredState(RobotInfo robot, JSONObject desired) {
        // Leaves presence untouched; only the reported document sets it.
        if (robot == null || desired == null) return;
        RobotStatus status = statusOf(robot);
        if (desired.has("working_status")) {
            // The desired working status goes to the path status, not the robot status, so the
            // reported state stays what the robot last said.
            status.setRobotPathStatus(statusCodeOf(desired.optString("working_status")));
        }
        if (desired.has("fan_status")) {
            // Because this runs after the reported document, an asked-for fan speed replaces the
            // reported one until the next report.
            status.setRobotFanStatus(fanCodeOf(desired.optString("fan_status")));
        }
        if (desired.has("water_level")) {
            status.setWater_level(desired.optString("water_level"));
        }
    }

    public static void updateFromDesired(RobotInfo robot, JSONObject desired) {
        applyDesiredState(robot, desired);
    }

    // ------------------------------------------------------------------ robots

    private static RobotInfo robotOf(String jid) {
        // Scans RobotManager's list on each call; callers in loops pay one scan per call.
        if (TextUtils.isEmpty(jid)) return null;
        for (RobotInfo robot : RobotManager.getInstance().getRobots()) {
            Contact contact = robot.getContact();
            // Matches either the thing name or the contact's JID, and the first robot in list
            // order that matches is returned.
            if (isSameJid(robot.getThing_Name(), jid) || (contact != null && isSameJid(contact.getJID(), jid))) {
                return robot;
            }
        }
        return null;
    }

    public static boolean isAdmin(RobotInfo robot) {
        // The stored user right is compared with the ordinal of CTL_ADMIN, so the ControlMode
        // order fixes which number means admin.
        return robot != null && robot.getUserRight() == ControlMode.CTL_ADMIN.ordinal();
    }

    public static boolean isAwsRobot(RobotInfo robot) {
        return robot != null && robot.getIsAwsRobot();
    }

    /**
     * Bound to the account in the cloud: the robot has a thing name.
     */
    public static boolean isBound(RobotInfo robot) {
        return robot != null && !TextUtils.isEmpty(robot.getThing_Name());
    }

    /**
     * Firmware versions are checked through the cloud, so only for AWS robots.
     */
    public static boolean canCheckVersion(RobotInfo robot) {
        return isAwsRobot(robot);
    }

    public static boolean isCharging(RobotInfo robot) {
        return robot != null && robot.getmRobotStatus() != null && isChargingStatus(robot.getmRobotStatus().getRobotStatus());
    }

    /**
     * True while the robot reports an upgrade step ("upgrading...").
     */
    public static boolean isUpgrading(RobotInfo robot) {
        String word = robot == null ? null : robot.getWorking_status_str();
        // Case-insensitive prefix test on the current working status word; a robot without a word
        // is not upgrading.
        return word != null && word.toLowerCase(Locale.ROOT).startsWith(UPGRADING_PREFIX);
    }

    /**
     * The robot's id: its thing name, else the id of its contact's JID ("" when it has neither).
     */
    public static String getRobotId(RobotInfo robot) {
        if (robot == null) return "";
        // A thing name is returned as stored, not reduced by bareJid.
        if (!TextUtils.isEmpty(robot.getThing_Name())) return robot.getThing_Name();
        return robot.getContact() == null ? "" : bareJid(robot.getContact().getJID());
    }

    /**
     * The line under a robot's name in lists: its id.
     */
    public static String getRobotNumber(RobotInfo robot) {
        return getRobotId(robot);
    }

    public static String getNumberText(RobotInfo robot) {
        return getRobotNumber(robot);
    }

    /**
     * Long ids (over 12 characters) use the smaller text size.
     */
    public static boolean needsSmallText(RobotInfo robot) {
        // Example: a 13-character id uses the small text, a 12-character one does not.
        return getNumberText(robot).length() > 12;
    }

    /**
     * Where to look when the robot does not answer: its id, by which it is known on the network.
     */
    public static String networkAddressOf(RobotInfo robot) {
        return getRobotId(robot);
    }

    /**
     * The nickname the user gave the robot ("" when none), for editing.
     */
    public static String getNickName(RobotInfo robot) {
        if (robot == null || robot.getContact() == null) return "";
        String name = robot.getContact().getmNickName();
        return name == null ? "" : name;
    }

    /**
     * The contact's nickname; when it has none and useIdIfEmpty is set, its id.
     */
    public static String getNickName(Contact contact, boolean useIdIfEmpty) {
        if (contact == null) return "";
        String name = contact.getmNickName();
        // An empty nickname falls back to the id only when asked; otherwise "" tells the caller
        // there is none.
        if (!TextUtils.isEmpty(name)) return name;
        return useIdIfEmpty ? bareJid(contact.getJID()) : "";
    }

    /**
     * The robot's name as shown: its nickname, else its id.
     */
    public static String getRobotName(RobotInfo robot) {
        String name = getNickName(robot);
        // A robot with neither nickname nor id gives "", which getDisplayName then replaces.
        return TextUtils.isEmpty(name) ? getRobotId(robot) : name;
    }

    /**
     * The robot's name as shown, or the word "Robot" when it has neither nickname nor id.
     */
    public static String getDisplayName(RobotInfo robot, Context context) {
        String name = getRobotName(robot);
        // The default word comes from resources, so it follows the app language.
        return TextUtils.isEmpty(name) ? context.getString(R.string.robot_default_name) : name;
    }

    /**
     * A person's name as shown: the nickname, else the account from the JID.
     */
    public static String getDisplayName(Contact contact) {
        if (contact == null) return "";
        String name = contact.getmNickName();
        // formatJid keeps an e-mail whole and drops a domain or resource from other JIDs.
        return TextUtils.isEmpty(name) ? formatJid(contact.getJID()) : name;
    }

    public static String getContactName(Contact contact) {
        return getDisplayName(contact);
    }

    public static String getContactNumber(Contact contact) {
        return contact == null ? "" : formatJid(contact.getJID());
    }

    /**
     * A family member's name: nickname, else user name, else the account from the JID.
     */
    public static String getMemberName(ContactAndDeviceForRobot member) {
        if (member == null) return "";
        if (!TextUtils.isEmpty(member.getmNickName())) return member.getmNickName();
        if (!TextUtils.isEmpty(member.getmUserName())) return member.getmUserName();
        // The user JID is the last fallback; a member with none of the three gives "".
        return formatJid(member.getmUserJid());
    }

    /**
     * A stored contact as shown: nickname, else user name, else the account from the JID.
     */
    public static String formatContact(ContactStruct contact) {
        if (contact == null) return "";
        if (!TextUtils.isEmpty(contact.getmNickName())) return contact.getmNickName();
        if (!TextUtils.isEmpty(contact.getmUserName())) return contact.getmUserName();
        return formatJid(contact.getmUserJid());
    }

    /**
     * The sender of a message as shown: the nickname filled in for it, else its account.
     */
    public static String getMessageName(NotifyMessage message) {
        if (message == null) return "";
        // A blank sender gives "".
        return TextUtils.isEmpty(message.getNickName()) ? formatJid(message.getFrom()) : message.getNickName();
    }

    /**
     * A nickname cleaned up for editing: escapes decoded, spaces trimmed and collapsed, at most 20
     * characters.
     */
    public static String formatNickname(String name) {
        if (name == null) return "";
        // Escapes are decoded before trimming, so blanks produced by decoding are trimmed too.
        // Example: "  My   bot " becomes "My bot".
        String text = CommonUtils.decodeUnicode(name).trim().replaceAll("\\s+", " ");
        // The limit counts UTF-16 chars, so a cut can split a character that needs two of them.
        return text.length() > 20 ? text.substring(0, 20) : text;
    }

    /**
     * The robot's state in words for its card: offline, upgrading, or what it is doing.
     */
    public static String getStateText(RobotInfo robot, Context context) {
        // Offline wins over everything, and upgrading over any status code. A robot with no
        // RobotStatus yet shows as online.
        if (robot == null || isOffline(robot.getContact())) return context.getString(R.string.state_offline);
        if (isUpgrading(robot)) return context.getString(R.string.state_upgrading);
        RobotStatus status = robot.getmRobotStatus();
        if (status == null) return context.getString(R.string.state_online);
        return context.getString(stateTextRes(status.getRobotStatus()));
    }

    private static int stateTextRes(int code) {
        // The first matching rule decides, so a code in more than one group takes the earliest
        // text.
        if (isCode(code, RobotCommand2.ROBOT_WORK_STATUS_WORKING, RobotCommand2.ROBOT_CTRL_CLEAN_BEGIN)
                || (code >= RobotCommand2.ROBOT_CTRL_MODE_AUTO.value && code <= RobotCommand2.ROBOT_CTRL_MODE_MOPPING.value)) {
            return R.string.state_cleaning;
        }
        if (isCode(code, RobotCommand2.ROBOT_WORK_STATUS_GO_CHARGE, RobotCommand2.ROBOT_CTRL_CLEAN_CHARGE)) {
            return R.string.state_back_charging;
        }
        if (isChargingStatus(code)) return R.string.state_charging;
        if (code == RobotCommand2.ROBOT_WORK_STATUS_CHARGE_OVER.value) return R.string.state_charge_done;
        if (code == RobotCommand2.ROBOT_WORK_STATUS_WORK_OVER.value) return R.string.state_clean_done;
        if (code == RobotCommand2.ROBOT_WORK_STATUS_STOP.value) return R.string.state_sleeping;
        if (code == RobotCommand2.ROBOT_WORK_STATUS_LOWPOWER.value) return R.string.state_low_power;
        if (code == RobotCommand2.ROBOT_WORK_STATUS_ERROR.value) return R.string.state_error;
        if (code == RobotCommand2.ROBOT_WORK_STATUS_CTRL.value
                || (code >= RobotCommand2.ROBOT_CTRL_FRONT.value && code <= RobotCommand2.ROBOT_CTRL_STOP.value)) {
            return R.string.state_remote_control;
        }
        if (isCode(code, RobotCommand2.ROBOT_WORK_STATUS_STANDBY, RobotCommand2.ROBOT_CTRL_CLEAN_STOP)) {
            return R.string.state_standby;
        }
        // Any code not listed, including 0, reads as online.
        return R.string.state_online;
    }

    /**
     * The control screen's title: the robot's state in words.
     */
    public static String getStatusTitle(RobotInfo robot, Activity activity) {
        return getStateText(robot, activity);
    }

    public static String titleOf(RobotInfo robot, Activity activity) {
        return getStatusTitle(robot, activity);
    }

    // ------------------------------------------------------------------ contacts

    public static boolean isContactEmpty(Contact contact) {
        // A contact without a JID counts as empty, the same as null.
        return contact == null || TextUtils.isEmpty(contact.getJID());
    }

    /**
     * A robot contact is offline until its shadow reports it connected, and when it is not in the
     * user's list; a person's contact has no presence here and is never offline; an empty contact
     * is.
     */
    public static boolean isOffline(Contact contact) {
        // Empty contacts are offline, so isOnline is false for them.
        return isContactEmpty(contact) || isOfflineJid(contact.getJID());
    }

    private static boolean isOfflineJid(String jid) {
        if (TextUtils.isEmpty(jid)) return true;
        // Non-robot JIDs return false before any lookup, so a person is never offline.
        if (!isRobotJid(jid)) return false;
        RobotInfo robot = robotOf(jid);
        // A robot reads online only while it is in the list and its presence equals
        // PRESENCE_ONLINE.
        return robot == null || robot.getRobotStatu() != PRESENCE_ONLINE;
    }

    public static boolean isOnline(Contact contact) {
        return !isOffline(contact);
    }

    public static boolean isOnline(String jid) {
        return !isOfflineJid(jid);
    }

    public static boolean isContactOnline(Contact contact) {
        return isOnline(contact);
    }

    /**
     * The contact's robot is locked by a firmware upgrade: it takes no commands meanwhile.
     */
    public static boolean isContactLocked(Contact contact) {
        if (isContactEmpty(contact)) return false;
        // robotOf gives null for a robot not in the list, and isUpgrading returns false for null.
        return isUpgrading(robotOf(contact.getJID()));
    }

    /**
     * Tied up in a firmware upgrade, so no new upgrade is asked for.
     */
    public static boolean isContactBound(Contact contact) {
        return isContactLocked(contact);
    }

    /**
     * Disabled for commands: the robot is locked by an upgrade.
     */
    public static boolean isDisabled(Contact contact) {
        return isContactLocked(contact);
    }

    public static boolean isUnavailable(Contact contact) {
        // True when the contact is offline or its robot is upgrading.
        return isOffline(contact) || isDisabled(contact);
    }

    /**
     * A robot JID whose robot is no longer in the user's list (removed or no longer shared).
     */
    public static boolean isRobotUnavailable(Contact contact) {
        if (isContactEmpty(contact)) return true;
        // Unlike isIdleStatus(Contact), which runs the same lookup, this reads an empty contact as
        // unavailable.
        return isRobotJid(contact.getJID()) && robotOf(contact.getJID()) == null;
    }

    public static boolean isContactActive(Contact contact) {
        return !isUnavailable(contact);
    }

    /**
     * The contact's robot is on a job (cleaning, heading home, being driven) or upgrading.
     */
    public static boolean isContactBusy(Contact contact) {
        if (isContactEmpty(contact)) return false;
        RobotInfo robot = robotOf(contact.getJID());
        // A contact whose robot is not in the list is never busy.
        if (robot == null) return false;
        if (isUpgrading(robot)) return true;
        RobotStatus status = robot.getmRobotStatus();
        // Without a RobotStatus the robot is not busy; with one, any non-idle code counts.
        return status != null && !isIdleStatus(status.getRobotStatus());
    }

    // ------------------------------------------------------------------ text and numbers

    public static boolean hasText(String text) {
        // Text made only of blanks does not count.
        return text != null && text.trim().length() > 0;
    }

    /**
     * A phone number as typed: 5 to 20 digits, optionally after "+".
     */
    public static boolean isPhoneNumber(String text) {
        // Trims first, so " +34600111222 " passes.
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /**
     * A robot number (robot id) as the recent-number history keeps it, typed or scanned.
     */
    public static boolean isValidNumber(String text) {
        return isValidJid(text);
    }

    /**
     * Compares dotted versions part by part as numbers ("3.10.0" is at least "3.6.0"); missing parts
     * count as 0, and a version that cannot be read is not at least anything.
     */
    public static boolean isVersionAtLeast(String version, String minimum) {
        // An empty version is never at least anything. A null minimum is rejected, while an empty
        // minimum compares as 0.
        if (TextUtils.isEmpty(version) || minimum == null) return false;
        // A leading "v" or "V" is dropped only from the version being checked.
        String[] have = version.trim().replaceFirst("^[vV]", "").split("\\.");
        String[] need = minimum.trim().split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a;
            int b;
            try {
                // Text after the first non-digit of a part is dropped: "0-beta" reads 0. A part
                // starting with a non-digit becomes "", which throws, so the result is false.
                a = i < have.length ? Integer.parseInt(have[i].replaceAll("[^0-9].*$", "")) : 0;
                b = i < need.length ? Integer.parseInt(need[i]) : 0;
            } catch (NumberFormatException e) {
                return false;
            }
            // The first part that differs decides. Example: "3.10.0" against "3.6.0" stops at 10 >
            // 6 and gives true.
            if (a != b) return a > b;
        }
        // All parts equal means the version meets the minimum.
        return true;
    }

    /**
     * The app's language code, as its resources give it ("en" for the default texts), else the
     * phone's.
     */
    public static String getLanguage() {
        return languageOf(null);
    }

    private static String languageOf(Context context) {
        // With no context, the application context is used; if that is null too, the phone's
        // language code is returned.
        Context ctx = context != null ? context : appContext();
        if (ctx != null) {
            String language = ctx.getString(R.string.language);
            // The resource value is used only when it looks like a language code, such as "en" or
            // "pt-BR"; otherwise the phone's code is used.
            if (language != null && language.matches("[a-zA-Z]{2,3}([-_][a-zA-Z]{2,4})?")) return language;
        }
        return VersionUtil.getLanguageCode();
    }

    private static Context appContext() {
        return com.soltavan.ikohsnetbot.configs.TApplication.getAppContext();
    }

    /**
     * The AWS region of the signed-in place (Spain's when none is saved, as at app start).
     */
    public static String getRegion() {
        // Read on every call, so a change of place takes effect on the next request without
        // restarting.
        String placeNum = AppPrefs.getInstance().getString("place_num", "");
        return RegionResolver.getRegion(TextUtils.isEmpty(placeNum) ? AppCodes.DIAL_CODE_ES : placeNum);
    }

    /**
     * The area in the unit the user chose (AppPrefs area unit: 1 square feet, 2 square meters, 0
     * by language: square feet for English), rounded to 2 places.
     */
    public static double convertArea(Context context, double squareMeters) {
        // Rounding is half-up to two places. Example: 10.005 m² becomes 107.696... ft², stored as
        // 107.70.
        double value = usesSquareFeet(context) ? squareMeters * SQUARE_FEET_PER_SQUARE_METER : squareMeters;
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static boolean usesSquareFeet(Context context) {
        int unit = AppPrefs.getInstance().getAreaUnit();
        // Only 1 and 2 are explicit choices; any other stored value falls back to the language.
        if (unit == 1) return true;
        if (unit == 2) return false;
        // English under any case spelling gives square feet.
        return "en".equalsIgnoreCase(languageOf(context));
    }

    /**
     * The area with one decimal and its unit, e.g. "12.5 m²".
     */
    public static String formatArea(Activity activity, double squareMeters) {
        double value = convertArea(activity, squareMeters);
        String unit = activity.getString(usesSquareFeet(activity) ? R.string.unit_ft2 : R.string.unit_m2);
        // Formatted with the default locale, so the decimal separator may be a comma, as in
        // "12,5".
        return String.format(Locale.getDefault(), "%.1f", value) + " " + unit;
    }

    // ------------------------------------------------------------------ schedule days

    /**
     * The weekdays of a schedule flag (bit d-1 for day d, 1 = Sunday ... 7 = Saturday, written as
     * a decimal number), ascending.
     */
    public static List<Integer> parseWeekdays(String showFlag) {
        List<Integer> days = new ArrayList<>();
        int flag;
        try {
            // A null, blank or non-numeric flag gives an empty list instead of throwing.
            flag = Integer.parseInt(showFlag == null ? "" : showFlag.trim());
        } catch (NumberFormatException e) {
            return days;
        }
        for (int day = 1; day <= 7; day++) {
            // Example: "62" is binary 111110, bits 1 to 5, so the days are 2 to 6, Monday to
            // Friday.
            if ((flag & (1 << (day - 1))) != 0) days.add(day);
        }
        return days;
    }

    public static List<Integer> parseShowFlag(String showFlag) {
        return parseWeekdays(showFlag);
    }

    /**
     * The flag of a list of weekdays (1 = Sunday ... 7 = Saturday); other numbers are ignored.
     */
    public static int repeatDaysToFlag(List<Integer> days) {
        int flag = 0;
        // A null list gives 0, the same as no days.
        if (days == null) return 0;
        for (Integer day : days) {
            // Repeated days set the same bit once, so [2, 2] gives 2.
            if (day != null && day >= 1 && day <= 7) flag |= 1 << (day - 1);
        }
        return flag;
    }

    public static String formatRepeat(List<Integer> days, Context context, int repeatTimes) {
        return formatRepeat(days, context, repeatTimes, " ");
    }

    /**
     * A schedule's repeat in words, as the repeat dialog names it: once (repeatTimes 1), every
     * day, workdays, weekend, or the chosen day names (Sunday first) joined by separator; "" for
     * no days.
     */
    public static String formatRepeat(List<Integer> days, Context context, int repeatTimes, String separator) {
        // A single run wins even over a day list.
        if (repeatTimes == 1) return context.getString(R.string.bespoke_once);
        // Copied before sorting, so the caller's list keeps its order.
        List<Integer> sorted = new ArrayList<>(days == null ? Collections.<Integer>emptyList() : days);
        Collections.sort(sorted);
        // No days gives "". After the once check, it is checked before the every-day, workday and
        // weekend names.
        if (sorted.isEmpty()) return "";
        // Exact list equality, so a list with a repeated day, such as [1, 1, 7], is not called
        // weekend.
        if (sorted.equals(Arrays.asList(1, 2, 3, 4, 5, 6, 7))) {
            return context.getResources().getStringArray(R.array.bespokeAdd_day)[0];
        }
        if (sorted.equals(Arrays.asList(2, 3, 4, 5, 6))) return context.getString(R.string.bespoke_workday);
        if (sorted.equals(Arrays.asList(1, 7))) return context.getString(R.string.bespoke_freeday);
        // bespoke_show_day lists Monday to Sunday
        String[] names = context.getResources().getStringArray(R.array.bespoke_show_day);
        StringBuilder text = new StringBuilder();
        for (Integer day : sorted) {
            if (day == null || day < 1 || day > 7) continue;
            if (text.length() > 0) text.append(separator == null ? " " : separator);
            // The names list starts on Monday while day numbers start on Sunday. (day + 5) % 7
            // maps Sunday (1) to 6, the last name, and Monday (2) to 0.
            text.append(names[(day + 5) % 7]);
        }
        return text.toString();
    }

    // ------------------------------------------------------------------ Wi-Fi

    /**
     * Remembers the password typed for a Wi-Fi network.
     */
    public static void saveWifiPassword(String ssid, String password) {
        // An empty SSID is not stored, since its key would be the bare prefix.
        if (TextUtils.isEmpty(ssid)) return;
        // A null password is stored as "", so restoring it later empties the field.
        AppPrefs.getInstance().putString2(KEY_WIFI_PASSWORD + ssid, password == null ? "" : password);
    }

    /**
     * Fills the password field with the one saved for the network (emptied for an open network)
     * and puts the cursor at its end.
     */
    public static void restoreWifiPassword(String ssid, WifiType type, EditText passwordEdit) {
        if (passwordEdit == null) return;
        // An open network or an empty SSID always gives "", so a stale password is cleared from
        // the field.
        String saved = type == WifiType.NONE || TextUtils.isEmpty(ssid)
                ? "" : AppPrefs.getInstance().getString(KEY_WIFI_PASSWORD + ssid, "");
        passwordEdit.setText(saved);
        // The cursor goes to the end of the restored text; an empty text puts it at 0.
        passwordEdit.setSelection(saved.length());
    }

    public static void fillSavedPassword(String ssid, WifiType type, EditText passwordEdit) {
        restoreWifiPassword(ssid, type, passwordEdit);
    }

    /**
     * True when the phone is on a robot's own access point: one named after a robot id of a known
     * model, or the older robots' default "ROBOT..." access point.
     */
    public static boolean isRobotWifi(Context context) {
        // The SSID as WifiUtils reports it; null means not on Wi-Fi, or the name could not be
        // read.
        String ssid = WifiUtils.currentSsid(context);
        if (ssid == null) return false;
        // Access point names are read like robot ids, so a JID-like SSID of a known model also
        // matches. Any SSID starting with the default prefix in any case counts too.
        return modelOf(ssid) != null || ssid.toUpperCase(Locale.ROOT).startsWith(DEFAULT_AP_PREFIX);
    }

    public static boolean isConnectedToRobotAp(Activity activity) {
        return isRobotWifi(activity);
    }

    public static boolean isWifiConnected(Activity activity) {
        return isRobotWifi(activity);
    }

    /**
     * The name of the access point a robot opens for setup.
     */
    private static String apNameOf(String robotJid) {
        // Older robots show the shared default prefix, and robots of known models show their id.
        return isDefaultApRobot(robotJid) ? DEFAULT_AP_PREFIX : toThingName(robotJid);
    }

    /**
     * Shows which access point to join for this robot: its name (with suffix) in the hint.
     */
    public static void bindApWifiHint(String robotJid, String suffix, Activity activity, ImageView image, TextView text) {
        if (image != null) image.setImageResource(R.drawable.img_robot_go_wifi3);
        if (text != null) {
            // The suffix is appended right after the name, and a null suffix adds nothing.
            text.setText(activity.getString(R.string.hint_join_robot_ap, apNameOf(robotJid) + (suffix == null ? "" : suffix)));
        }
    }

    /**
     * Shows how to put this robot into setup mode.
     */
    public static void bindConfigHint(Activity activity, String robotJid, ImageView image, TextView text) {
        if (image != null) image.setImageResource(R.drawable.img_robot_config);
        if (text != null) {
            // The text depends only on the setup path the model uses.
            text.setText(isHttpConfigRobot(robotJid) ? R.string.hint_config_ap_robot : R.string.hint_config_default_robot);
        }
    }

    /**
     * Shows how to switch this robot on before setup (deviceInfo is the robot id).
     */
    public static void showBootInfo(Activity activity, String deviceInfo, ImageView image, TextView text) {
        if (image != null) image.setImageResource(R.drawable.img_robot_boot);
        if (text != null) {
            String model = getRobotModel(deviceInfo);
            // An unknown model names the robot by its id instead.
            text.setText(activity.getString(R.string.hint_boot_robot, model.isEmpty() ? formatJid(deviceInfo) : model));
        }
    }

    // ------------------------------------------------------------------ misc

    /**
     * The avatar as a round picture, grey for an offline robot; without one, the first default
     * picture (online or person) or the second (offline).
     */
    public static Bitmap getAvatarBitmap(Resources res, byte[] avatar, boolean online, int[] defaults) {
        // The grey picture is used only when a second default exists, so a single default never
        // makes an offline avatar grey.
        boolean grey = !online && defaults != null && defaults.length > 1;
        Bitmap decoded = BitmapUtils.decode(avatar);
        if (decoded != null) {
            // Each intermediate bitmap is recycled right after the next one is derived from it.
            // The caller owns the returned bitmap.
            Bitmap round = BitmapUtils.toCircleBitmap(decoded);
            decoded.recycle();
            if (!grey) return round;
            Bitmap greyed = BitmapUtils.toGrayscale(round);
            round.recycle();
            return greyed;
        }
        // With no avatar and no defaults the result is null, which callers must handle.
        if (defaults == null || defaults.length == 0) return null;
        return BitmapFactory.decodeResource(res, defaults[grey ? 1 : 0]);
    }

    public static Bitmap loadAvatar(Resources res, byte[] avatar, boolean online, int[] defaults) {
        return getAvatarBitmap(res, avatar, online, defaults);
    }

    /**
     * The intent that opens a robot's control screen (RobotCtrlActivity), with the JID as
     * "intent_str"; callers add the robot itself.
     */
    public static Intent createChatIntent(Context context, String jid) {
        Intent intent = new Intent();
        // The activity is named by a string, so renaming or moving RobotCtrlActivity breaks this
        // only at run time.
        intent.setClassName(context, "com.soltavan.ikohsnetbot.activity.simple.RobotCtrlActivity");
        // Only the JID travels in "intent_str"; the control screen gets the robot from the caller.
        intent.putExtra("intent_str", jid);
        return intent;
    }

    public static void hideView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /**
     * Keeps the screen on while the activity shows (e.g. during a download).
     */
    public static void setupWindow(Activity activity) {
        // The flag stays set until cleared or the window goes away; this method never clears it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Saves the account name used to sign in.
     */
    public static void saveLoginName(String loginName) {
        // Stored under "loginName", and a null name is stored as "".
        AppPrefs.getInstance().putString2("loginName", loginName == null ? "" : loginName);
    }
}
