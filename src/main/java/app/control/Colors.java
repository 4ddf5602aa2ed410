/*
 * Holds int constants: four color codes from 0 to 3, and four nested holders of state codes that
 * each start at 0.
 */
package app.control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Colors {

    /**
     * SOURCE retention makes the compiler drop this marker, so it is absent from class files and
     * invisible to reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ColorDef {}

    public static final int WHITE = 0;
    public static final int RED = 1;
    public static final int GREEN = 2;
    public static final int BLUE = 3;

    /**
     * These inner classes are not static, but their fields are compile-time constants, so
     * Colors.SwitchStates.FIRST needs no instance.
     */
    public class SwitchStates {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
    }

    public class ToggleStates {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
    }

    public class ModeStates {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
    }

    public class ChargeStates {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
    }
}
