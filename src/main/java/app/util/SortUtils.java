/*
 * Static helpers that sort the caller's list in place with Collections.sort. That sort is stable,
 * so elements that compare equal keep their order.
 */
package app.util;

import android.net.wifi.ScanResult;

import com.soltavan.ikohsnetbot.model.PlaceBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * In-place sorts for lists the screens show.
 */
public final class SortUtils {

    private SortUtils() {
    }

    /**
     * Sorts places by their letter group (A to Z, then "#") and, within a group, by spelled name, so
     * the rows of one head letter stay together as the letter index expects.
     * (csi.activity.login.PlaceNameComparator orders by a search keyword instead, so it does not
     * fit this alphabetical list.)
     */
    public static void sortPlaces(List<PlaceBean> places) {
        Collections.sort(places, new Comparator<PlaceBean>() {
            @Override
            public int compare(PlaceBean a, PlaceBean b) {
                // groupKey maps "#" and a null head to "~", which is above every ASCII letter, so
                // those rows form the last group; e.g. "B" < "Z" < "~".
                int byGroup = groupKey(a.getHeadChar()).compareTo(groupKey(b.getHeadChar()));
                if (byGroup != 0) return byGroup;
                // Ties within a group are broken by spelled name with String.compareTo, which is
                // case-sensitive, so upper-case names sort before lower-case ones.
                return a.getPingYinName().compareTo(b.getPingYinName());
            }
        });
    }

    private static String groupKey(String headChar) {
        // "#" sorts after every letter
        return "#".equals(headChar) || headChar == null ? "~" : headChar;
    }

    /**
     * Ascending, e.g. weekday numbers.
     */
    public static void sortIntegers(List<Integer> values) {
        Collections.sort(values);
    }

    /**
     * Strongest signal first.
     */
    public static void sortScanResults(List<ScanResult> results) {
        Collections.sort(results, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult a, ScanResult b) {
                // Levels are negative dBm. E.g. a = -70 and b = -40 gives -40 - -70 = 30, which
                // places the -40 result first.
                return b.level - a.level;
            }
        });
    }
}
