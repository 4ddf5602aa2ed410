/*
 * Rounded white card that stacks the text fields of a user-pool form vertically. The constructor
 * converts the dp constants to pixels with the screen density, and builds the background as a
 * GradientDrawable with a fill, a corner radius and a thin stroke. addField appends a
 * UserPoolInputField, adding a divider line before every field except the first. Only the field's
 * EditText is handed back to the caller.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A white card holding the input fields of a user-pool form, one under the other with a thin line
 * between them. The card is inset by a margin around it (getFormShadowMargin), so views lined up
 * with it use the same side margins.
 */
public class FormView extends LinearLayout {
    private static final int SHADOW_MARGIN_DP = 4;
    private static final int CORNER_RADIUS_DP = 6;
    private static final int DIVIDER_COLOR = 0xffdddddd;
    private static final int BORDER_COLOR = 0x33000000;

    private final int shadowMargin;

    public FormView(Context context) {
        this(context, null);
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // The dp value is converted to pixels and rounded, e.g. density 2.0 gives 8 px and density
        // 1.5 gives 6 px.
        shadowMargin = Math.round(SHADOW_MARGIN_DP * density);

        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(CORNER_RADIUS_DP * density);
        // The stroke is about 1 dp wide, never less than 1 px, e.g. density 0.5 still draws 1 px.
        card.setStroke(Math.max(1, Math.round(density)), BORDER_COLOR);
        setBackgroundDrawable(card);
        // The side padding is twice the top and bottom padding, e.g. an 8 px margin gives 16 px
        // left and right and 8 px top and bottom.
        setPadding(shadowMargin * 2, shadowMargin, shadowMargin * 2, shadowMargin);
    }

    /**
     * Adds a field at the bottom of the form.
     *
     * @param inputType InputType.TYPE_* of the field
     * @param hint      hint, shown as the label once text is typed
     * @return the field's text box
     */
    public EditText addField(Context context, int inputType, String hint) {
        // A divider goes in only when a field is already present, so the dividers fall between
        // fields and never above the first.
        if (getChildCount() > 0) {
            View divider = new View(context);
            divider.setBackgroundColor(DIVIDER_COLOR);
            // The divider is a quarter of the margin tall with a 1 px minimum, e.g. 8 px gives 2
            // px and 3 px gives 1 px.
            addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, shadowMargin / 4)));
        }
        UserPoolInputField field = new UserPoolInputField(context, inputType, hint);
        addView(field, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The UserPoolInputField wrapper stays inside the form; only its text box is returned.
        return field.getEditTextView();
    }

    /** Margin in pixels around the card. */
    public int getFormShadowMargin() {
        return shadowMargin;
    }
}
