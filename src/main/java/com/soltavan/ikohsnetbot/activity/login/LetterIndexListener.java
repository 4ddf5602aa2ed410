/*
 * Drives the place list from the letter index strip. A touched letter appears in a hint bubble
 * and, if it is mapped, scrolls the list to that letter's row. Ending the touch hides the bubble.
 */
package com.soltavan.ikohsnetbot.activity.login;

import android.view.View;

import com.soltavan.ikohsnetbot.view.LetterIndexView;

class LetterIndexListener implements LetterIndexView.OnLetterListener {
    final SelectPlaceActivity activity;
    LetterIndexListener(SelectPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        activity.letterHint.setVisibility(View.VISIBLE);
        activity.letterHint.setText(letter);
        // A letter with no entry in the map shows its hint but leaves the list where it is.
        if (activity.adapter.indexByHeadChar.containsKey(letter)) {
            activity.listView.setSelection(activity.adapter.indexByHeadChar.get(letter));
        }
    }

    @Override
    public void onTouchEnd() {
        activity.letterHint.setVisibility(View.GONE);
    }
}
