/*
 * Custom vertical form field with an uppercase label above a transparent single-line EditText
 * whose hint is the same text. HintStateWatcher hides the label while the field is empty and shows
 * it once text exists, reading the package-private label, editText, toggleView and heightMeasured
 * fields directly. Password input types put the EditText in a horizontal row with a show/hide
 * toggle driven by PasswordToggleListener. The first onMeasure reserves enough height for label
 * and field together, so the layout does not resize when the label appears.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

import java.util.Locale;

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils;

public class UserPoolInputField extends LinearLayout {
    /**
     * Fixed ids given to the label and the input through resolveId, which returns them unchanged.
     */
    private static final int LABEL_ID = 0xf01;
    private static final int INPUT_ID = 0xf02;
    /**
     * Value of Gravity.CENTER_VERTICAL.
     */
    private static final int CENTER_VERTICAL_GRAVITY = 16;
    private static final int LABEL_TOP_MARGIN = DisplayUtils.dp(5);

    TextView label;
    EditText editText;

    /**
     * Package-private so that HintStateWatcher applies the same extra bottom padding when it
     * resets the EditText.
     */
    static final int PADDING_BOTTOM_EXTRA = DisplayUtils.dp(5);

    private static final int TOGGLE_SIDE_MARGIN = DisplayUtils.dp(5);
    /**
     * The negative top margin lifts the toggle 5dp within its row.
     */
    private static final int TOGGLE_TOP_OFFSET = DisplayUtils.dp(-5);

    TextView toggleView = null;
    private LinearLayout toggleRow;

    /**
     * Set once by the first onMeasure. Until then HintStateWatcher leaves the label's visibility
     * alone.
     */
    boolean heightMeasured = false;

    /**
     * The user pool input field.
     *
     * @param context  app context
     * @param inputType InputType.TYPE_*
     * @param hintText         hint text
     */
    public UserPoolInputField(Context context, int inputType, String hintText) {
        super(context);

        // Initialize the layout.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(CENTER_VERTICAL_GRAVITY);

        // Set up the label view.
        label = new TextView(context);
        label.setText(hintText.toUpperCase(Locale.getDefault()));
        label.setId(resolveId(LABEL_ID));
        LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(0, LABEL_TOP_MARGIN, 0, 0);
        addView(label, labelParams);
        // INVISIBLE rather than GONE keeps the label in the first measurement pass.
        label.setVisibility(View.INVISIBLE);

        // Set up the actual text field.
        editText = new EditText(context);
        // Limit input to single line
        editText.setSingleLine();
        editText.setInputType(inputType);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setPadding(0, DisplayUtils.dp(2), 0, DisplayUtils.dp(2) + PADDING_BOTTOM_EXTRA);
        editText.setId(resolveId(INPUT_ID));
        editText.setSaveEnabled(false);
        editText.setHint(hintText);
        LayoutParams editTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editTextParams.setMargins(0, 0, 0, 0);
        // Any type with the 0x80 bit set, such as TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD =
        // 0x81, gets the toggle row; other types add the EditText directly.
        if ((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) > 0) {
            toggleRow = new LinearLayout(context);
            toggleRow.setOrientation(LinearLayout.HORIZONTAL);
            editTextParams.gravity = Gravity.START;
            // We only want the field to get extra size, to push the toggle to the end
            editTextParams.weight = 1;
            toggleRow.addView(editText, editTextParams);
            toggleView = new TextView(context);
            // Needs toggleRow and toggleView assigned first, since it adds the toggle into that
            // row.
            setupToggle();
            addView(toggleRow);
        } else {
            addView(editText, editTextParams);
        }
        // Set TextWatcher on editText listen for text changes
        setupWatcher();
    }

    public EditText getEditTextView() {
        return editText;
    }

    // On the first measure, reserve room for the label and the field, then hide the label
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!heightMeasured) {
            // Example: a 20px label, the 5dp margin and a 40px field give a minimum of 60px plus
            // the margin. That minimum is kept even after the label is hidden.
            setMinimumHeight(label.getMeasuredHeight() + LABEL_TOP_MARGIN + editText.getMeasuredHeight());
            label.setVisibility(View.GONE);
            heightMeasured = true;
        }
    }

    private void setupToggle() {
        String showText = getResources().getString(R.string.sign_in_show_password);
        String hideText = getResources().getString(R.string.sign_in_hide_password);
        toggleView.setText(showText);

        LayoutParams toggleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toggleParams.setMargins(TOGGLE_SIDE_MARGIN, TOGGLE_TOP_OFFSET, TOGGLE_SIDE_MARGIN, 0);
        toggleParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        toggleRow.addView(toggleView, toggleParams);

        // Hidden until text is typed; HintStateWatcher shows it when the field is non-empty.
        toggleView.setVisibility(View.GONE);
        toggleView.setOnClickListener(new PasswordToggleListener(this, showText, hideText));
    }

    private void setupWatcher() {
        editText.addTextChangedListener(new HintStateWatcher(this));
    }

    @IdRes
    private int resolveId(int id) {
        return id;
    }
}
