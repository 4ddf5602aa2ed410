/*
 * Supplies AbstractSCtrlView with its resources: the img_sw_ctrl_get click drawable, five colours,
 * and the img_sw_ctrl image set ordered plain, up, down, left, right.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;

import com.soltavan.ikohsnetbot.R;

public class SCtrlView extends AbstractSCtrlView {

    public SCtrlView(Context context) {
        super(context);
    }

    public SCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getClickRes() {
        return R.drawable.img_sw_ctrl_get;
    }

    @Override
    protected int[] getColors() {
        // After the transparent first entry come four opaque values that differ only in their
        // lowest byte; each call builds a new array.
        return new int[]{
                0x00000000,
                0xff000002, 0xff000003, 0xff000001, 0xff000004
        };
    }

    @Override
    protected int[] getImgs() {
        return new int[]{
                R.drawable.img_sw_ctrl, R.drawable.img_sw_ctrl_up,
                R.drawable.img_sw_ctrl_down, R.drawable.img_sw_ctrl_left,
                R.drawable.img_sw_ctrl_right
        };
    }

}
