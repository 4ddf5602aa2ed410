package app.util;

/**
 * String checks used at app start.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null or "", as CommonUtils.isEmpty.
     */
    public static boolean isEmpty(String text) {
        return CommonUtils.isEmpty(text);
    }
}
