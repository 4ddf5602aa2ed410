/*
 * Inflates a whole zlib stream into memory in 4 KB steps, turning malformed, truncated or
 * dictionary-needing input into IllegalArgumentException.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates zlib-compressed payloads (the robots' map messages).
 */
public final class ZlibUtils {

    private ZlibUtils() {
    }

    /**
     * The inflated bytes of a zlib stream.
     *
     * @throws IllegalArgumentException when the data is not a complete zlib stream
     */
    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // The output starts at four times the input, at least 64 bytes, and grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length * 4));
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // A 0 return while the stream is unfinished means more input or a preset
                // dictionary is needed. Neither will come, so the loop would otherwise never end.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IllegalArgumentException("truncated zlib data");
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IllegalArgumentException("not zlib data", e);
        } finally {
            // end frees the Inflater's native memory on every path, including the thrown ones.
            inflater.end();
        }
        return out.toByteArray();
    }
}
