/*
 * Converts times between zones by working in total minutes of the day and splitting the result
 * into a time and a whole-day shift. Weekday bit masks are rotated by that shift, so a repeat rule
 * follows its time across midnight. Offsets come from java.util.TimeZone at the current instant,
 * so they include any daylight saving in force now.
 */
package app.util;

import java.util.TimeZone;

/**
 * Time-zone conversion of appointment times. The cloud keeps appointment times and their weekday
 * flags in UTC (getTimeZoneId); the app shows them in the phone's zone. Offsets are in minutes.
 * A repeat flag is a weekday bit mask, bit (d - 1) for day d (1 = Sunday ... 7 = Saturday); its
 * string form is the decimal number.
 */
public final class TimeUtils {
    private static final String CLOUD_TIME_ZONE = "UTC";
    private static final int MINUTES_PER_DAY = 24 * 60;
    private static final int ALL_DAYS = 0x7f;

    private TimeUtils() {
    }

    /**
     * The zone in which the cloud stores appointment times.
     */
    public static String getTimeZoneId() {
        return CLOUD_TIME_ZONE;
    }

    /**
     * Current offset from UTC of the given zone, in minutes (an unknown id counts as UTC).
     */
    public static int getTimezoneOffset(String tzId) {
        // TimeZone.getTimeZone gives GMT for an unknown id, hence offset 0. getOffset returns
        // milliseconds, which are divided down to minutes.
        return TimeZone.getTimeZone(tzId).getOffset(System.currentTimeMillis()) / 60000;
    }

    /**
     * Current offset from UTC of the phone's zone, in minutes.
     */
    public static int getCurrentOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    /**
     * Converts a time from the zone with offset robotOffset to the zone with offset appOffset.
     *
     * @return {hour, minute, day shift (-1, 0 or 1)}
     */
    public static int[] convertAppointmentTime(int hour, int minute, int robotOffset, int appOffset) {
        // E.g. 23:30 moved from offset 0 to offset 120: 1410 + 120 = 1530 minutes, giving {1, 30,
        // 1}.
        return shift(hour * 60 + minute - robotOffset + appOffset);
    }

    /**
     * Weekday flags of a stored appointment moved by the day shift of its time conversion.
     */
    public static String computeShowFlag(String repeatFlag, int weekOffset) {
        int flag;
        try {
            flag = Integer.parseInt(repeatFlag.trim());
        } catch (RuntimeException e) {
            flag = 0;
        }
        return String.valueOf(toRepeatFlag(flag, weekOffset));
    }

    /**
     * Converts a time picked in the phone's zone to the cloud's zone.
     *
     * @return {hour, minute, day shift (-1, 0 or 1)}
     */
    public static int[] toAutoTime(int hour, int minute) {
        return convertAppointmentTime(hour, minute, getCurrentOffset(), getTimezoneOffset(CLOUD_TIME_ZONE));
    }

    /**
     * Moves each weekday bit by dayShift days (Saturday + 1 is Sunday).
     */
    public static int toRepeatFlag(int flag, int dayShift) {
        // Brings a negative shift into 0..6; e.g. -1 becomes 6, and a rotation forward by six days
        // equals one day back.
        int n = ((dayShift % 7) + 7) % 7;
        flag &= ALL_DAYS;
        // A 7-bit left rotation. E.g. Sunday (1) shifted by -1: n = 6, (1 << 6) | (1 >>> 1) = 64,
        // which is Saturday. With n = 0 the masked flag shifted right by 7 is 0, so the flag comes
        // back unchanged.
        return ((flag << n) | (flag >>> (7 - n))) & ALL_DAYS;
    }

    private static int[] shift(int totalMinutes) {
        // Uses floor rather than integer division so that negative totals fall on the previous
        // day: -90 gives dayShift -1 and minutes 1350, i.e. {22, 30, -1}.
        int dayShift = (int) Math.floor(totalMinutes / (double) MINUTES_PER_DAY);
        int minutes = totalMinutes - dayShift * MINUTES_PER_DAY;
        return new int[]{minutes / 60, minutes % 60, dayShift};
    }
}
