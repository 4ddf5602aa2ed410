/*
 * Loads a dial-code-to-region table from a raw JSON resource into a static map and answers lookups
 * against it. init must run before getRegion can find anything in the table. Before that, or for
 * an unknown code, every lookup falls back to AppCodes.REGION_US_EAST. Both methods synchronize on
 * the class, so a reload is never seen half-done by a reader.
 */
package app.aws.region;

import android.content.Context;

import com.soltavan.ikohsnetbot.configs.AppCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps a dial code ("+34") to the AWS region whose user pool and IoT endpoint serve it. The table
 * is a JSON object read once from a raw resource: {"+34": "eu-central-1", ...}. Codes not in the
 * table go to us-east-1.
 */
public final class RegionResolver {
    private static final Map<String, String> REGIONS = new HashMap<>();

    private RegionResolver() {
    }

    public static synchronized void init(Context context, int rawRes) {
        // A second init replaces the previous table rather than merging into it.
        REGIONS.clear();
        InputStream in = context.getResources().openRawResource(rawRes);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads the whole resource in 4096-byte chunks, because one read may return fewer
            // bytes than remain.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject table = new JSONObject(out.toString("UTF-8"));
            Iterator<String> codes = table.keys();
            while (codes.hasNext()) {
                String code = codes.next();
                REGIONS.put(code, table.getString(code));
            }
        } catch (IOException | JSONException e) {
            // Turns a missing or malformed resource into an unchecked error. Callers of init
            // therefore need no checked handling, and a bad table is not silently ignored.
            throw new IllegalStateException("Unreadable region table", e);
        } finally {
            try {
                // Runs on success and on failure alike, so the resource stream is always closed. A
                // failure while closing is ignored.
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static synchronized String getRegion(String dialCode) {
        // Only surrounding whitespace is trimmed. " +34 " matches "+34", but "34" without the plus
        // does not and gets the default region.
        String region = dialCode == null ? null : REGIONS.get(dialCode.trim());
        return region != null ? region : AppCodes.REGION_US_EAST;
    }
}
