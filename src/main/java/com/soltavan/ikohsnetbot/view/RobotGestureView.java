/*
 * Inflates the gesture hint layout into this RelativeLayout and adjusts its spacing for the screen
 * orientation. updateLayout runs once after inflation and again on every configuration change. In
 * portrait it gives the hint text a 32 dp bottom margin and the image no top padding; in landscape
 * it gives the text no margin and the image 16 dp of top padding.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

import app.util.CommonUtils;

public class RobotGestureView extends RelativeLayout {

    private ImageView gestureImage;
    private TextView hintText;

    public RobotGestureView(Context context) {
        super(context);
        initView();
    }

    public RobotGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RobotGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation must come before the findViewById calls, which search the inflated children;
        // updateLayout needs both fields set.
        View.inflate(getContext(), R.layout.dialog_gesture, this);
        hintText = (TextView) findViewById(R.id.gesture_txt);
        gestureImage = (ImageView) findViewById(R.id.gesture_img);
        updateLayout();
    }

    private void updateLayout() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        hintText.setText(R.string.robot_gesture_hint);
        // The cast reads the hint text's params as RelativeLayout.LayoutParams, which holds only
        // if its parent in the inflated layout is a RelativeLayout; writing them back requests a
        // new layout.
        final LayoutParams layoutParams = (LayoutParams) hintText.getLayoutParams();
        layoutParams.bottomMargin = CommonUtils.dp2px(getContext(), isLandscape ? 0 : 32);
        hintText.setLayoutParams(layoutParams);

        gestureImage.setPadding(0, CommonUtils.dp2px(getContext(), isLandscape ? 16 : 0), 0, 0);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
    }
}
