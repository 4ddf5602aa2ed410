/*
 * Holds a single lazily shared Gson so callers need not build their own.
 */
package app.util;

import com.google.gson.Gson;

/**
 * The app's shared Gson instance (Gson is thread-safe, so one serves every caller).
 */
public final class GsonProvider {
    /**
     * Created once when the class loads; it has no custom adapters.
     */
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
