/*
 * Turns text into a sortable spelled form for place-name sorting and the letter index. getPinyin
 * maps each character to the GB2312-derived initial when it is a Chinese character in the set, and
 * otherwise strips accents from it. getFirstLetter builds on it to pick an index letter. The
 * GB2312 charset is looked up once in the lazily created singleton; when the platform lacks it,
 * Chinese characters are kept as they are.
 */
package app.util;

import java.nio.charset.Charset;
import java.text.Normalizer;

/**
 * Spelled (pinyin-like) forms of place names for sorting and the letter index. Latin letters lose
 * their accents ("España" gives "ESPANA"); a Chinese character of the common GB2312 set gives the
 * initial of its pinyin, found from its position in GB2312, which orders those characters by
 * pinyin. Other characters are kept as they are.
 */
public final class PinyinHelper {
    /** GB2312 area-position codes where each pinyin initial begins (the set has no i, u or v). */
    private static final int[] GB_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * GB_LETTER[i] applies to codes from GB_START[i] up to, but not including, GB_START[i + 1].
     * GB_START therefore has one entry more than GB_LETTER, and the last entry closes the final
     * range.
     */
    private static final char[] GB_LETTER = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private static PinyinHelper instance;
    private final Charset gb2312;

    private PinyinHelper() {
        Charset charset;
        try {
            // Charset.forName throws an unchecked exception for an unknown or unsupported name,
            // which leaves the field null.
            charset = Charset.forName("GB2312");
        } catch (RuntimeException e) {
            charset = null;
        }
        gb2312 = charset;
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * The spelled form of text ("" for null); Chinese characters become their initials.
     */
    public String getPinyin(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A zero initial means not a mapped Chinese character, and the character then falls
            // through to the accent stripping.
            char initial = hanziInitial(c);
            if (initial != 0) {
                out.append(initial);
            } else {
                out.append(stripAccent(c));
            }
        }
        return out.toString();
    }

    /**
     * The index letter of text: its first letter, upper case, "A" to "Z"; "#" when it does not
     * start with a letter.
     */
    public String getFirstLetter(String text) {
        // Leading spaces are trimmed first, so " Ñandú" spells as "Nandu" and is indexed under
        // "N". Text starting with a digit or a symbol, such as "1st", gives "#".
        String spelled = getPinyin(text == null ? "" : text.trim());
        if (spelled.isEmpty()) return "#";
        char first = Character.toUpperCase(spelled.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private String stripAccent(char c) {
        // ASCII has no accents to strip, so it skips the costly normalizing.
        if (c < 0x80) return String.valueOf(c);
        String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
        // NFD splits an accented letter into its base letter plus combining marks, and \p{M}
        // removes the marks. For example, é becomes e.
        String plain = decomposed.replaceAll("\\p{M}+", "");
        if (plain.isEmpty()) return String.valueOf(c);
        // ß does not decompose, so it is spelled out as "ss".
        if ("ß".equals(plain)) return "ss";
        return plain;
    }

    private char hanziInitial(char c) {
        // Only the CJK Unified Ideographs block U+4E00 to U+9FA5 is tried.
        if (gb2312 == null || c < 0x4E00 || c > 0x9FA5) return 0;
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        // A character outside GB2312 does not encode as two bytes, so it gets no initial.
        if (bytes.length != 2) return 0;
        // Subtracting 160 from each byte gives the area and the position. Bytes 0xB0 and 0xA1 give
        // (176 - 160) * 100 + (161 - 160) = 1601, the first entry of GB_START, so that code maps
        // to 'A'.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < GB_LETTER.length; i++) {
            if (code >= GB_START[i] && code < GB_START[i + 1]) {
                return GB_LETTER[i];
            }
        }
        // Codes from the last entry of GB_START onward, and codes below the first, fall outside
        // every range.
        return 0;
    }
}
