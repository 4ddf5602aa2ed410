/*
 * Calls back into the feedback screen after each edit, so that screen recomputes its counter and
 * buttons.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the feedback screen's count of characters left, its submit button and its clear button in
 * step with the text.
 */
class IdeaTextWatcher implements TextWatcher {
    final IdeaSubmitActivity activity;

    IdeaTextWatcher(IdeaSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The edited text is not passed on. refreshCount runs after every edit, including one that
        // empties the field.
        activity.refreshCount();
    }
}
