package com.dd.morphingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for com.dd.morphingbutton.HandButton, the app's own widget placed in the
 * morphing-button package (it is not part of that library). A row's delete button in two steps:
 * it first shows a hand icon; a tap turns it into a delete button with the given text and calls
 * onShow; a click on the shown button (checkClick, or a tap on it) calls onDel.
 */
public class HandButton extends Button {
    private OnStateListener listener;
    private int handRes;
    private String delText;
    private boolean shown;

    public interface OnStateListener {
        void onDel();

        void onShow();
    }

    public HandButton(Context context) {
        this(context, null);
    }

    public HandButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shown) {
                    checkClick();
                } else {
                    show();
                }
            }
        });
    }

    /**
     * Binds the button to a row: it goes back to the hand icon, with text to show in the delete
     * state and the listener to tell.
     */
    public void initHand(int handDrawableRes, String text, OnStateListener listener) {
        this.handRes = handDrawableRes;
        this.delText = text;
        this.listener = listener;
        hide();
    }

    /**
     * When the delete state is showing, deletes: calls onDel, goes back to the hand icon and
     * returns true. Otherwise returns false.
     */
    public boolean checkClick() {
        if (!shown) {
            return false;
        }
        hide();
        if (listener != null) {
            listener.onDel();
        }
        return true;
    }

    private void show() {
        shown = true;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setText(delText);
        if (listener != null) {
            listener.onShow();
        }
    }

    private void hide() {
        shown = false;
        setText("");
        setCompoundDrawablesWithIntrinsicBounds(handRes, 0, 0, 0);
    }
}
