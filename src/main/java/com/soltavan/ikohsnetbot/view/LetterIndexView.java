/*
 * A vertical strip of 27 equally tall text rows, showing A to Z and then "#", that a caller builds
 * by calling setUpLetters with an OnLetterListener. That call styles each row, adds the rows to
 * this LinearLayout and routes touches on the strip to a LetterIndexTouchListener built with this
 * view. The constructors only keep the Context, which setUpLetters later uses to create its
 * TextViews.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import app.util.CommonUtils;

public class LetterIndexView extends LinearLayout {

    public LetterIndexView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Recolors every row, so it expects setUpLetters to have run and filled letterViews first.
     */
    final void setTextColor(int color){
        for (int i = 0; i < letterCount; i++) {
            letterViews[i].setTextColor(color);
        }
    }

    private Context context;
    OnLetterListener listener;

    /**
     * Holds 26 letter slots plus one extra slot for "#"; it also sizes letterViews, so both must
     * stay in step.
     */
    int letterCount = 26 + 1;
    private TextView[] letterViews = new TextView[letterCount];

    public void setUpLetters(OnLetterListener listener) {
        this.listener = listener;
        setBackgroundColor(getResources().getColor(R.color.trans));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        for (int i = 0; i < letterCount; i++) {
            letterViews[i] = new TextView(context);
            letterViews[i].setGravity(Gravity.CENTER);

            // Adding 65 (ASCII 'A') to the index gives the letter, e.g. i = 0 gives 'A' and i = 25
            // gives 'Z'.
            final char strText = (char) ((char) i + 65);
            // The last slot, index 26, would compute the character after 'Z', so it shows "#"
            // instead.
            if (i == letterCount - 1) {
                letterViews[i].setText("#");
            } else {
                letterViews[i].setText(strText + "");
            }

            letterViews[i].setPadding(CommonUtils.dp2px(context, 5.0F), 0, CommonUtils.dp2px(context, 5.0F), 0);
            letterViews[i].setBackgroundColor(0xFF0000);
            letterViews[i].setTextSize(12);
            letterViews[i].setTextColor(getResources().getColor(R.color.def_btn_bg_pressed));
            // A height of 0 with weight 1 splits the strip's height equally among all 27 rows.
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
            params.weight = 1;
            letterViews[i].setLayoutParams(params);
            addView(letterViews[i]);
        }

        // Touches on the whole strip are handled by this listener, which is given this view.
        setOnTouchListener(new LetterIndexTouchListener(this));
    }


    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public interface OnLetterListener {
        void onLetterSelected(String letter);

        void onTouchEnd();
    }
}
