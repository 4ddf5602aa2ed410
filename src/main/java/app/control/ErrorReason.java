/*
 * Maps numeric error codes to Android string resource ids: an array of reason ids, an array of
 * solve ids and one note id per code. typeOf scans the constants in declaration order and returns
 * the one whose value matches, falling back to REASON_empty, so it never returns null. Many codes
 * reuse another code's ids, and some constants have a null array or a note of 0, so code reading a
 * constant must check each field before use.
 */
package app.control;

import com.soltavan.ikohsnetbot.R;

public enum ErrorReason {
    /**
     * Codes 1 to 9 sit beside the 600xx range with no constant for 3, so typeOf(3) returns
     * REASON_empty.
     */
    REASON_1(1, new int[] {R.string.reason_1_1_1,R.string.reason_1_1_2}, new int[]{R.string.reason_1_2_1, R.string.reason_1_2_2}, R.string.reason_1_3_1),
    REASON_2(2, new int[] {R.string.reason_2_1_1,R.string.reason_2_1_2}, new int[]{R.string.reason_2_2_1}, R.string.reason_2_3_1),
    REASON_4(4, new int[] {R.string.reason_4_1_1,R.string.reason_4_1_2}, new int[]{R.string.reason_4_2_1}, R.string.reason_4_3_1),
    REASON_5(5, new int[] {R.string.reason_5_1_1,R.string.reason_5_1_2}, new int[]{R.string.reason_5_2_1}, R.string.reason_5_3_1),
    REASON_6(6, new int[] {R.string.reason_6_1_1,R.string.reason_6_1_2, R.string.reason_6_1_3}, new int[]{R.string.reason_6_2_1}, R.string.reason_6_3_1),
    REASON_7(7, new int[] {R.string.reason_7_1_1,R.string.reason_7_1_2}, new int[]{R.string.reason_7_2_1,R.string.reason_7_2_2}, R.string.reason_7_3_1),
    REASON_8(8, new int[] {R.string.reason_8_1_1,R.string.reason_8_1_2,R.string.reason_8_1_3}, new int[]{R.string.reason_8_2_1,R.string.reason_8_2_2}, R.string.reason_8_3_1),
    REASON_9(9, new int[] {R.string.reason_9_1_1}, new int[]{R.string.reason_9_2_1}, R.string.reason_9_3_1),
    REASON_60002(60002, new int[] {R.string.reason_60002_1_1,R.string.reason_60002_1_2}, new int[]{R.string.reason_60002_2_1}, R.string.reason_60002_3_1),
    REASON_60003(60003, new int[] {R.string.reason_60003_1_1,R.string.reason_60003_1_2}, new int[]{R.string.reason_60003_2_1}, R.string.reason_60003_3_1),
    REASON_60004(60004, new int[] {R.string.reason_60004_1_1, R.string.reason_60004_1_2, R.string.reason_60004_1_3}, new int[]{R.string.reason_60004_2_1,R.string.reason_60004_2_2}, R.string.reason_60004_3_1),
    REASON_60005(60005, new int[] {R.string.reason_60005_1_1, R.string.reason_60005_1_2, R.string.reason_60005_1_3}, new int[]{R.string.reason_60005_2_1,R.string.reason_60005_2_2}, R.string.reason_60005_3_1),
    REASON_60006(60006, new int[] {R.string.reason_60006_1_1, R.string.reason_60006_1_2, R.string.reason_60006_1_3}, new int[]{R.string.reason_60006_2_1}, R.string.reason_60006_3_1),
    /**
     * A note of 0 is not a valid Android resource id, so it cannot be resolved to a string and
     * must be treated as no note.
     */
    REASON_60007(60007, new int[] {R.string.reason_60007_1_1, R.string.reason_60007_1_2}, new int[]{R.string.reason_60007_2_1}, 0),
    REASON_60008(60008, new int[] {R.string.reason_60008_1_1, R.string.reason_60008_1_2}, new int[]{R.string.reason_60008_2_1}, 0),
    REASON_60009(60009, new int[] {R.string.reason_60009_1_1, R.string.reason_60009_1_2}, new int[]{R.string.reason_60009_2_1,R.string.reason_60009_2_2}, R.string.reason_60009_3_1),
    REASON_60011(60011, new int[] {R.string.reason_60011_1_1, R.string.reason_60011_1_2}, new int[]{R.string.reason_60011_2_1,R.string.reason_60011_2_2}, R.string.reason_60011_3_1),
    REASON_60013(60013, new int[] {R.string.reason_60013_1_1, R.string.reason_60013_1_2}, new int[]{R.string.reason_60013_2_1}, R.string.reason_60013_3_1),
    REASON_60014(60014, new int[] {R.string.reason_60014_1_1, R.string.reason_60014_1_2}, new int[]{R.string.reason_60014_2_1}, R.string.reason_60014_3_1),
    /**
     * reasons is null rather than an empty array, so looping over it without a null check throws
     * NullPointerException.
     */
    REASON_60016(60016, null, new int[]{R.string.reason_60016_2_1}, 0),
    /**
     * Takes its third reason, its solve and its note from code 6, so editing those strings changes
     * the text for 6, 60017 and 60019 together.
     */
    REASON_60017(60017, new int[] {R.string.reason_60017_1_1, R.string.reason_60017_1_2,R.string.reason_6_1_3}, new int[]{R.string.reason_6_2_1}, R.string.reason_6_3_1),
    REASON_60018(60018, new int[] {R.string.reason_60018_1_1}, new int[]{R.string.reason_60018_2_1}, R.string.reason_60018_3_1),
    REASON_60019(60019, new int[] {R.string.reason_60019_1_1, R.string.reason_60019_1_2,R.string.reason_6_1_3}, new int[]{R.string.reason_6_2_1}, R.string.reason_6_3_1),
    /**
     * Reuses the solve and note of 60002, as 60021 below reuses those of 60003.
     */
    REASON_60020(60020, new int[] {R.string.reason_60020_1_1, R.string.reason_60020_1_2}, new int[]{R.string.reason_60002_2_1}, R.string.reason_60002_3_1),
    REASON_60021(60021, new int[] {R.string.reason_60021_1_1, R.string.reason_60021_1_2}, new int[]{R.string.reason_60003_2_1}, R.string.reason_60003_3_1),
    /**
     * Every id here comes from 60006, and 60023 likewise copies all of code 8, so each pair yields
     * identical text.
     */
    REASON_60022(60022, new int[] {R.string.reason_60006_1_1, R.string.reason_60006_1_2, R.string.reason_60006_1_3}, new int[]{R.string.reason_60006_2_1}, R.string.reason_60006_3_1),
    REASON_60023(60023, new int[] {R.string.reason_8_1_1,R.string.reason_8_1_2,R.string.reason_8_1_3}, new int[]{R.string.reason_8_2_1,R.string.reason_8_2_2}, R.string.reason_8_3_1),
    REASON_60024(60024, new int[] {R.string.reason_60024_1_1}, new int[]{R.string.reason_60007_2_1}, 0),
    /**
     * Combines ids of 60007 and 9, with reason_9_3_1 listed as a solve.
     */
    REASON_60025(60025, new int[] {R.string.reason_60007_1_1, R.string.reason_60007_1_2,R.string.reason_9_2_1}, new int[]{R.string.reason_60007_2_1,R.string.reason_9_3_1}, 0),
    REASON_60026(60026, new int[] {R.string.reason_60014_1_1, R.string.reason_60014_1_2}, new int[]{R.string.reason_60014_2_1}, R.string.reason_60014_3_1),
    REASON_60027(60027, new int[] {R.string.reason_60011_1_1, R.string.reason_60011_1_2}, new int[]{R.string.reason_60011_2_1,R.string.reason_60011_2_2}, R.string.reason_60011_3_1),
    REASON_60028(60028, new int[] {R.string.reason_60028_1_1, R.string.reason_60028_1_2}, new int[]{R.string.reason_60028_2_1,R.string.reason_60028_2_2,R.string.reason_60007_2_1}, 0),
    REASON_60029(60029, new int[] {R.string.reason_60029_1_1, R.string.reason_60029_1_2}, new int[]{R.string.reason_60029_2_1,R.string.reason_60029_2_2,R.string.reason_60007_2_1}, R.string.reason_60011_3_1),
    REASON_60030(60030, new int[] {R.string.reason_60030_1_1, R.string.reason_60030_1_2,R.string.reason_60030_1_3,R.string.reason_60030_1_4}, new int[]{R.string.reason_60030_2_1,R.string.reason_60030_2_2,R.string.reason_60030_2_3,R.string.reason_60007_2_1}, 0),
    REASON_60031(60031, new int[] {R.string.reason_2_1_1,R.string.reason_2_1_2}, new int[]{R.string.reason_2_2_1}, R.string.reason_2_3_1),
    /**
     * Like 60016 its reasons array is null; its second solve is borrowed from 60004.
     */
    REASON_60032(60032, null, new int[]{R.string.reason_60032_2_1, R.string.reason_60004_2_2}, 0),
    REASON_60033(60033, new int[] {R.string.reason_60033_1_1}, new int[]{R.string.reason_60033_2_1}, R.string.reason_60033_3_1),

    /**
     * Returned by typeOf for unmatched codes and for 0 itself; both arrays are null and note is 0.
     */
    REASON_empty(0, null, null, 0);

    /**
     * Values are distinct across all constants, so the first match in typeOf is the only match.
     */
    public final int value;
    /**
     * final fixes only the array reference; elements stay writable and are shared by every reader
     * of the constant.
     */
    public final int[] reasons;
    public final int[] solves;
    public final int note;

    /**
     * Stores each argument as given, with no copying or null checks.
     */
    ErrorReason(int value, int[] reasons, int[] solves, int note) {
        this.value = value;
        this.reasons = reasons;
        this.solves = solves;
        this.note = note;
    }

    /**
     * Linear search over values(), which returns a fresh array on every call; typeOf(60017) passes
     * 20 constants before matching at index 20.
     */
    public static ErrorReason typeOf(int value) {
        for (ErrorReason type : values()) {
            if (type.value == value)
                return type;
        }
        // Reached for any unmatched code, such as 60010, which RobotCommand2 defines but this enum
        // does not.
        return REASON_empty;
    }
}
