/*
 * Holds one account check, which passes the typed text straight to RobotUtils.isPhoneNumber and
 * returns its answer.
 */
package app.util;

/**
 * Account checks used at app start.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for a typed phone number (no dial code), which the account joins to its place's dial
     * code; an e-mail account stays as typed.
     */
    public static boolean isEmpty(String text) {
        return RobotUtils.isPhoneNumber(text);
    }
}
