/*
 * A radio-style item that inflates a layout holding an icon, a title and a count view, then adds
 * it as its only child. Its title and its two icon resources come from styled attributes. setCheck
 * switches the icon, the title color and the title's enabled state together, and setNum shows or
 * hides the count view. setIcons swaps the icon pair and keeps the shown icon matching the current
 * state.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import app.map.ResourceIds.StyleableIds;

public class MyRadioView extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView numView;

    /**
     * Writing this field directly skips the icon and color changes that setCheck makes.
     */
    public boolean checked = false;

    private int checkedIconRes;
    private int uncheckedIconRes;

    public MyRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_my_radio, null);
        titleView = (TextView) view.findViewById(R.id.myRadio_txt);
        numView = (TextView) view.findViewById(R.id.myRadio_txt_num);
        iconView = (ImageView) view.findViewById(R.id.myRadio_img);
        // Attribute indices used here: 0 is the unchecked icon, 1 the checked icon and 2 the
        // title.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.MyRadioView);
        titleView.setText(getStringAttr(array, 2));

        titleView.setTextColor(getResources().getColor(R.color.nav_font_normal));
        // Starting disabled, with the normal color and the unchecked icon, matches checked being
        // false.
        titleView.setEnabled(false);

        // Either icon falls back to R.drawable.trans when its attribute is absent.
        checkedIconRes = array.getResourceId(1, R.drawable.trans);
        uncheckedIconRes = array.getResourceId(0, R.drawable.trans);
        iconView.setImageResource(uncheckedIconRes);
        addView(view);
        array.recycle();
    }

    public TextView getTxt_num() {
        return numView;
    }


    public void setCheck(boolean check) {
        // Setting the state it already has returns early, so repeated calls do not redo the UI
        // work.
        if (checked == check) {
            return;
        }

        checked = check;
        titleView.setEnabled(checked);
        iconView.setImageResource(checked ? checkedIconRes : uncheckedIconRes);
        if (checked) {
            titleView.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.nav_font_normal));
        }
    }

    public void setNum(int num) {
        // Only visibility depends on num: 3 on an unchecked item shows the count view, while 0, or
        // any value on a checked item, hides it. INVISIBLE keeps its layout space.
        if (num == 0 || checked) {
            numView.setVisibility(INVISIBLE);
        } else {
            numView.setVisibility(VISIBLE);
        }
    }

    public void setText(String s) {
        titleView.setText(s);
    }

    public MyRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private String getStringAttr(TypedArray array, int index) {
        String tmp = array.getString(index);
        // A missing attribute yields an empty title rather than null.
        return tmp == null ? "" : tmp;
    }


    public void setIcons(int unchecked, int checked) {
        uncheckedIconRes = unchecked;
        checkedIconRes = checked;
        // Redraws immediately with whichever of the new icons fits the current state.
        iconView.setImageResource(this.checked ? checkedIconRes : uncheckedIconRes);
    }
}
