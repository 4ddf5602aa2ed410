/*
 * Maps touches on a vertical LetterIndexView to letters and reports them. A press highlights the
 * view; each press or move picks the letter under the finger and calls onLetterSelected; release
 * clears the background and calls onTouchEnd.
 */
package com.soltavan.ikohsnetbot.view;

import android.view.MotionEvent;
import android.view.View;

import com.soltavan.ikohsnetbot.R;

class LetterIndexTouchListener implements View.OnTouchListener {
    final LetterIndexView letterIndexView;
    private String letter;
    private int touchY;
    private int viewHeight;

    LetterIndexTouchListener(LetterIndexView view) {
        letterIndexView = view;

    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                letterIndexView.setTextColor(letterIndexView.getResources().getColor(R.color.def_btn_bg_pressed));
                letterIndexView.setBackgroundColor(letterIndexView.getResources().getColor(
                        R.color.trans50));
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Because the press falls into this branch, the first touch already selects a
                // letter.
                touchY = (int) event.getY();

                viewHeight = letterIndexView.getHeight();
                // Example: a 540 px view with 27 letters has 20 px rows, so a touch at y 45 gives
                // index 2 and letter "C".
                int index = (int) (touchY / (viewHeight / letterIndexView.letterCount) + 0.5F);

                // The last row maps to "#" and lower rows count up from 'A'. An index at or past
                // letterCount keeps the previous letter, which is still null before any match.
                if (index == letterIndexView.letterCount - 1) {
                    letter = "#";
                } else {
                    if (index < letterIndexView.letterCount) {
                        letter = String.valueOf((char) (index + 65));
                    }
                }
                letterIndexView.listener.onLetterSelected(letter);
                break;
            case MotionEvent.ACTION_UP:
                letterIndexView.setBackgroundColor(letterIndexView.getResources().getColor(R.color.trans));
                letterIndexView.listener.onTouchEnd();
                letterIndexView.setTextColor(letterIndexView.getResources().getColor(R.color.def_btn_bg_pressed));
                break;
        }
        return true;
    }
}
