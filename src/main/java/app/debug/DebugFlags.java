/*
 * Reads a public static Boolean field DEBUG from a class loaded by name, once at class load,
 * falling back to false on any exception.
 */
package app.debug;

import java.lang.reflect.Field;

public class DebugFlags {
    public static final boolean DEBUG = readDebugFlag();

    private static Boolean readDebugFlag() {
        try {
            Class cls = Class.forName("d.f.a.a");
            Field debug = cls.getField("DEBUG");
            return (Boolean) debug.get(null);
        } catch (Exception ex) {
            // ignored
            return false;
        }
    }
}
