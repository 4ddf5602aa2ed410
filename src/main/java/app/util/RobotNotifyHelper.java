/*
 * Builds the user-facing text of robot events. A door-sensor status, given as a CtrledDeviceStatus
 * ordinal, selects one of four format strings that are filled with the robot and sensor names from
 * the application context. A malfunction line appends the numeric error code to its text.
 */
package app.util;

import android.content.Context;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;

import app.control.CtrledDeviceStatus;

/**
 * Texts of robot event notifications and messages.
 */
public final class RobotNotifyHelper {

    private RobotNotifyHelper() {
    }

    /**
     * A door-sensor event of a robot: robotName and sensorName (may be empty) with the status
     * (CtrledDeviceStatus ordinal); "" for a status that has no text.
     */
    public static String buildDoorMagnicNotify(String robotName, String sensorName, int status) {
        // Holds the string resource id of the chosen format. Every branch that does not return
        // assigns it.
        int format;
        // Status is compared with enum ordinals, so reordering the CtrledDeviceStatus constants
        // changes which number means which event.
        if (status == CtrledDeviceStatus.ROBOT_CTRLED_DOOR_MAGNIC_ATTACHED.ordinal()) {
            format = R.string.door_magnic_attached_format;
        } else if (status == CtrledDeviceStatus.ROBOT_CTRLED_DOOR_MAGNIC_DETACHED.ordinal()) {
            format = R.string.door_magnic_detached_format;
        } else if (status == CtrledDeviceStatus.ROBOT_CTRLED_DOOR_MAGNIC_ADDED.ordinal()) {
            format = R.string.door_magnic_added_format;
        } else if (status == CtrledDeviceStatus.ROBOT_CTRLED_DOOR_MAGNIC_LOWPOWER.ordinal()) {
            format = R.string.door_magnic_lowpower_format;
        } else {
            // Statuses other than the four door-sensor ones give "", so callers can test for an
            // empty result.
            return "";
        }
        Context context = TApplication.getAppContext();
        // Nulls become "", so the format never prints "null". trim removes the blank that an empty
        // sensor name can leave at either end.
        return context.getString(format, robotName == null ? "" : robotName, sensorName == null ? "" : sensorName).trim();
    }

    /**
     * The line of a malfunction message: the error text with the robot's error code (0, an
     * unknown code, gives the text alone).
     */
    public static String buildErrorText(int errorType, String errorText) {
        // Error type 0 returns errorText unchanged, which can be null.
        if (errorType == 0) {
            return errorText;
        }
        // Example: type 12 with "Brush stuck" gives "Brush stuck (12)"; a null text gives "null
        // (12)".
        return errorText + " (" + errorType + ")";
    }
}
