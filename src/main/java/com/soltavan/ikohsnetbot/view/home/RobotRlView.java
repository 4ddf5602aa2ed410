/*
 * Shows up to five robots in fixed slots and keeps their motion and battery waves in step with the
 * data. initViews inflates the layout and stores the five RobotMovementView slots. setData fills
 * slot i from list item i and shows and animates it; slots without an item are hidden and stopped.
 * Children inside each slot are reached by position through childIndices, so the layout's child
 * order must match that table. startAll and stopAll switch slot motion and wave together.
 */
package com.soltavan.ikohsnetbot.view.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.model.RobotStatus;

import app.util.BitmapUtils;
import app.util.RobotUtils;

import java.util.List;

public class RobotRlView extends RelativeLayout {
    /**
     * Slot order used by setData: list items 0 to 4 go to the views with ids 1, 2, 5, 3, 4, in
     * that order.
     */
    private RobotMovementView[] movementViews = new RobotMovementView[5];
    /**
     * Child positions inside a slot: name text at 3, number text at 4, WaveView at 0, power row at
     * 2, avatar at 1.
     */
    private final int[] childIndices = {3, 4, 0, 2, 1};
    /**
     * Number text size for each slot, in sp; altTextSizes holds a smaller size per slot, used when
     * needsSmallText is true.
     */
    private final int[] textSizes = {15, 12, 10, 11, 11};
    private final int[] altTextSizes = {13, 10, 8, 9, 9};

    public RobotRlView(Context context) {
        super(context);
        initViews(context);
    }

    public RobotRlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.view_robot_rela, null);
        addView(view, new LayoutParams(-1, -1));
        movementViews[0] = view.findViewById(R.id.robot_movement_view1);
        movementViews[1] = view.findViewById(R.id.robot_movement_view2);
        movementViews[2] = view.findViewById(R.id.robot_movement_view5);
        movementViews[3] = view.findViewById(R.id.robot_movement_view3);
        movementViews[4] = view.findViewById(R.id.robot_movement_view4);
    }

    public void startAll() {
        for (RobotMovementView movementView : movementViews) {
            // Only visible slots, those that got an item in the last setData, are restarted;
            // stopAll below stops every slot.
            if (movementView.getVisibility() == View.VISIBLE) {
                movementView.setRunning(true);
                ((WaveView)movementView.getChildAt(childIndices[2])).setRunning(true);
            }
        }
    }

    public void stopAll() {
        for (RobotMovementView movementView : movementViews) {
            movementView.setRunning(false);
            ((WaveView)movementView.getChildAt(childIndices[2])).setRunning(false);
        }
    }

    public void setData(List<RobotInfo> robotInfos) {
        for (int i = 0; i < movementViews.length; i++) {
            // Items past the fifth are ignored, and an empty list hides all five slots; the list
            // itself must not be null.
            if (robotInfos.size() > i) {
                bindItem(movementViews[i], robotInfos.get(i), i);
                movementViews[i].setVisibility(View.VISIBLE);
                // The wave needs both the data call and the running call: setData starts its
                // animators only if the wave is already running, and setRunning starts them only
                // once a level has been set.
                movementViews[i].setRunning(true);

                ((WaveView)movementViews[i].getChildAt(childIndices[2])).setData(robotInfos.get(i));
                ((WaveView)movementViews[i].getChildAt(childIndices[2])).setRunning(true);
            } else {
                movementViews[i].setVisibility(View.INVISIBLE);
                movementViews[i].setRunning(false);

                ((WaveView)movementViews[i].getChildAt(childIndices[2])).setData(null);
                ((WaveView)movementViews[i].getChildAt(childIndices[2])).setRunning(false);
            }
        }

    }

    public void setItemClick(OnClickListener onClickListener) {
        for (RobotMovementView movement : movementViews) {
            movement.setOnClickListener(onClickListener);
        }
    }

    private void bindItem(RobotMovementView view, RobotInfo robotInfo, int index) {
        TextView name = (TextView) view.getChildAt(childIndices[0]);
        name.setText(RobotUtils.getDisplayName(robotInfo, getContext()));
        name.setTextColor(getResources().getColor(R.color.def_font_22));

        TextView number = (TextView) view.getChildAt(childIndices[1]);
        number.setText(RobotUtils.getNumberText(robotInfo));
        number.setTextColor(getResources().getColor(R.color.def_font_22));

        number.setTextSize(RobotUtils.needsSmallText(robotInfo) ? altTextSizes[index] : textSizes[index]);
        bindAvatar(view, robotInfo);

        LinearLayout wrap = (LinearLayout) view.getChildAt(childIndices[3]);
        boolean isCamera = RobotUtils.isCamera(robotInfo.getContact().getJID());
        RobotStatus robotStatus = robotInfo.getmRobotStatus();
        // The power row shows only for an online camera whose status reports power above 0. For
        // example, power 45 is formatted through percent_d, and the charging icon is shown when
        // isCharging holds.
        if (!isCamera || RobotUtils.isOffline(robotInfo.getContact()) || robotStatus == null || robotStatus.getRobotPower() <= 0) {
            wrap.setVisibility(View.INVISIBLE);
        } else {
            wrap.setVisibility(View.VISIBLE);
            TextView powerText = (TextView) wrap.getChildAt(0);
            powerText.setText(getResources().getString(R.string.percent_d, robotStatus.getRobotPower()));
            powerText.setTextColor(getResources().getColor(R.color.def_font_22));
            ImageView chargingImage = (ImageView) wrap.getChildAt(1);
            chargingImage.setVisibility(RobotUtils.isCharging(robotInfo) ? View.VISIBLE : View.GONE);
        }
    }

    private void bindAvatar(RobotMovementView view, RobotInfo robotInfo) {
        view.setBackgroundResource(R.drawable.shape_oval_white);
        // A stored avatar that decodes is rounded, and greyed first when the robot is offline. The
        // decoded source is recycled once the drawable is built, so the drawable must hold a
        // separate bitmap.
        if (robotInfo.getBigAvatar() != null) {
            Bitmap avatar = BitmapUtils.decode(robotInfo.getBigAvatar());
            if (avatar != null) {
                if (RobotUtils.isOffline(robotInfo.getContact())) {
                    view.getChildAt(childIndices[4]).setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapUtils.toRoundBitmap(BitmapUtils.toGrayscale(avatar))));
                } else {
                    view.getChildAt(childIndices[4]).setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapUtils.toRoundBitmap(avatar)));
                }
                avatar.recycle();

                return;
            }
        }

        // Without a usable avatar the built-in robot image is used, greyed when offline.
        if (RobotUtils.isOffline(robotInfo.getContact())) {
            Bitmap b = BitmapUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.img_home_robot));
            view.getChildAt(childIndices[4]).setBackgroundDrawable(new BitmapDrawable(getResources(), b));
        } else {
            view.getChildAt(childIndices[4]).setBackgroundResource(R.drawable.img_home_robot);
        }
    }

}
