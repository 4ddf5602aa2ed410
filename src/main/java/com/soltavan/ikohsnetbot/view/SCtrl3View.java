/*
 * Supplies AbstractSCtrlView with its resources: the same click drawable and colours as
 * SCtrl2View, but the img_sw_ctrl4 image set ordered plain, up, down, left, right.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;

import com.soltavan.ikohsnetbot.R;

public class SCtrl3View extends AbstractSCtrlView {

    public SCtrl3View(Context context) {
        super(context);
    }

    public SCtrl3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getClickRes() {
        return R.drawable.img_sw_ctrl2_get;
    }

    @Override
    protected int[] getColors() {
        // Each call builds a new array, so a caller can keep or change the result without
        // affecting later calls.
        return new int[]{
                0x00000000,
                0xff000000, 0xff181818, 0xff303030, 0xff2e2e2e
        };
    }

    @Override
    protected int[] getImgs() {
        return new int[]{
                R.drawable.img_sw_ctrl4, R.drawable.img_sw_ctrl4_up,
                R.drawable.img_sw_ctrl4_down, R.drawable.img_sw_ctrl4_left,
                R.drawable.img_sw_ctrl4_right
        };
    }
}
