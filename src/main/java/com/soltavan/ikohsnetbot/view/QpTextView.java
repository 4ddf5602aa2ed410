/*
 * A text view that sets its typeface from a font file in the app's assets, chosen by a styled
 * attribute. The value "MontserratLight" selects the Montserrat file. Any other value, or none,
 * selects the Roboto Condensed file. A font that fails to load is only logged.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import app.map.ResourceIds.StyleableIds;

public class QpTextView extends AppCompatTextView {


    public QpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontAttr(context, attrs);
    }

    public QpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttr(context, attrs);
    }

    /**
     * Being final and set from literals makes these constant variables, which the switch below
     * needs for its case labels.
     */
    public final String montserratFontName = "MontserratLight";
    public final String robotoFontName = "RobotoCondensedRegular";

    private void applyFontAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.QpTextView);
        String fontName = a.getString(0);
        // An empty or missing value takes the default font here, so null never reaches the string
        // switch.
        if (TextUtils.isEmpty(fontName)) {
            loadFont(context, "fonts/ROBOTOCONDENSED-REGULAR.TTF");
        } else {
            switch (fontName) {
                case montserratFontName:
                    loadFont(context, "fonts/MONTSERRAT-LIGHT.TTF");
                    break;
                // The Roboto label falls through to default, so it and any unknown name load the
                // same file.
                case robotoFontName:
                default:
                    loadFont(context, "fonts/ROBOTOCONDENSED-REGULAR.TTF");
                    break;

            }
        }
        a.recycle();
    }


    private void loadFont(Context context, String fontPath) {
        try {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
            setTypeface(tf);
        } catch (Exception e) {
            // If loading fails, the stack trace is printed and the view keeps the typeface it
            // already had.
            e.printStackTrace();
        }

    }
}
