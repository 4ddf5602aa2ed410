/*
 * A title bar view that inflates its own layout into itself, fills the title and right-hand text
 * from XML attributes when built, and makes the back control finish the hosting activity. The
 * right-hand text is shown only when the layout gave moreText. Callers may later replace the title
 * and attach the right text's click action.
 */
package com.soltavan.ikohsnetbot.groupchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

/**
 * A title bar: back on the left (finishes the screen), the title, and a text action on the right.
 * The texts come from the layout (titleText, moreText).
 */
public class TemplateTitle extends RelativeLayout {
    private final TextView titleText;
    private final TextView moreText;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_template_title, this);
        titleText = (TextView) findViewById(R.id.template_title);
        moreText = (TextView) findViewById(R.id.template_more);
        // The typed array must be recycled once read, so the moreText value is kept in a local
        // before recycle and applied afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle);
        titleText.setText(a.getString(R.styleable.TemplateTitle_titleText));
        String more = a.getString(R.styleable.TemplateTitle_moreText);
        a.recycle();
        moreText.setText(more);
        // getString returns null when the attribute is absent, which hides the right text
        // entirely.
        moreText.setVisibility(more == null ? GONE : VISIBLE);
        findViewById(R.id.template_back).setOnClickListener(new BackListener(context));
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    /**
     * What the right text does when tapped.
     */
    public void setMoreTextAction(View.OnClickListener listener) {
        moreText.setOnClickListener(listener);
    }

    private static class BackListener implements View.OnClickListener {
        final Context context;

        BackListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Only an Activity can be finished, so a view built with another kind of context
            // ignores the back tap.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
