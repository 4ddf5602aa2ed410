/*
 * Keeps the chosen colour's hue, saturation, value and alpha apart from a brightness factor.
 * getColor builds the shown colour on demand by scaling the value by brightness. Both setters
 * report the result at once to the optional listener.
 */
package com.soltavan.ikohsnetbot.view.color;

import android.graphics.Color;

/**
 * Colour model of a lamp: a hue and saturation with a separate brightness. getColor gives the
 * colour at that brightness, e.g. white at brightness 0.5 is mid grey.
 */
public class ColorPicker {

    /**
     * Told the resulting colour after a change; source is the id the caller passed, -1 for none.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color, int source);
    }

    /**
     * Starts as white: hue 0, saturation 0, value 1.
     */
    private final float[] hsv = new float[]{0f, 0f, 1f};
    private float brightness = 1f;
    private int alpha = 0xFF;

    /**
     * Takes the hue, saturation and value of color; the brightness stays as it is.
     */
    public void setColor(int color, OnColorChangedListener listener) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        notifyChanged(listener, -1);
    }

    /**
     * Brightness from 0 to 1; values outside are clamped.
     */
    public void setBrightness(float brightness, OnColorChangedListener listener, int source) {
        this.brightness = Math.max(0f, Math.min(1f, brightness));
        notifyChanged(listener, source);
    }

    public int getColor() {
        // A new array each time, so the stored value is never scaled. Example: red (0, 1, 1) at
        // brightness 0.5 gives value 0.5, a dark red.
        float[] shown = new float[]{hsv[0], hsv[1], hsv[2] * brightness};
        return Color.HSVToColor(alpha, shown);
    }

    private void notifyChanged(OnColorChangedListener listener, int source) {
        if (listener != null) {
            listener.onColorChanged(getColor(), source);
        }
    }
}
