/*
 * Creates button backgrounds as a StateListDrawable of two rounded rectangles. The pressed variant
 * has its RGB channels scaled by PRESSED_SHADE; the default variant uses the given colour.
 */
package app.base.common.ui.widget.userpool.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds the rounded backgrounds of the user-pool form buttons.
 */
public final class BackgroundDrawableFactory {
    /** Share of the colour kept while the button is pressed. */
    private static final float PRESSED_SHADE = 0.8f;

    private BackgroundDrawableFactory() {
    }

    /**
     * @param cornerRadius corner radius in pixels
     * @param color        ARGB colour of the button
     * @return a rounded rectangle of the colour, darker while pressed
     */
    public static Drawable create(int cornerRadius, int color) {
        StateListDrawable states = new StateListDrawable();
        // The pressed state must be added before the empty-set default. StateListDrawable picks
        // the first matching entry, and an empty set matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, roundRect(cornerRadius, shade(color, PRESSED_SHADE)));
        states.addState(new int[]{}, roundRect(cornerRadius, color));
        return states;
    }

    private static GradientDrawable roundRect(int cornerRadius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Scales each colour channel and keeps alpha. Example: 0xFF3366CC with factor 0.8 gives r 51
     * -> 41 (0x29), g 102 -> 82 (0x52) and b 204 -> 163 (0xA3), so the result is 0xFF2952A3.
     */
    private static int shade(int color, float factor) {
        // The unsigned shift reads the alpha byte without sign extension. With a factor of at most
        // 1, each rounded channel stays within 0..255, so the ORs cannot spill into neighbouring
        // bytes.
        int a = (color >>> 24) & 0xff;
        int r = Math.round(((color >> 16) & 0xff) * factor);
        int g = Math.round(((color >> 8) & 0xff) * factor);
        int b = Math.round((color & 0xff) * factor);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
