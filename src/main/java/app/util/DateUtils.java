/*
 * Day and date helpers for timestamps in milliseconds, all in the device's default time zone and
 * locale. isToday is isSameDay against the current time, and isSameDay compares the calendar year
 * and the day of the year.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day checks and date text for the message list headers (times in milliseconds).
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String formatDate(long time) {
        // A new formatter is created on every call because SimpleDateFormat cannot be shared
        // between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static boolean isToday(long time) {
        return isSameDay(System.currentTimeMillis(), time);
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Comparing the year as well keeps the same day of the year in different years from
        // matching.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
