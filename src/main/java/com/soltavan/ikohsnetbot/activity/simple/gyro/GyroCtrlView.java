/*
 * Turns touches on a direction-pad image into robot movement commands. Each touch point is scaled
 * onto a hidden control bitmap, whose pixel colour picks a direction index; pressing a direction
 * shows its arrow image and sends the matching command, while lifting, sliding off or cancelling
 * sends a stop command. Commands go to one of two listeners with separate command types, chosen by
 * the awsBot flag set through setIsAwsRobot.
 */
package com.soltavan.ikohsnetbot.activity.simple.gyro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.soltavan.ikohsnetbot.R;

import app.control.RobotCommand;
import app.control.RobotCommand2;

/*
机器人控制View
 */
public class GyroCtrlView extends ImageView implements View.OnTouchListener {
    /**
     * Control-bitmap colours in index order; a pixel equal to entry i selects direction i, and
     * entry 0 gives the same index as an unmatched colour, meaning no direction.
     */
    private int[] colorTable = new int[]{0, 0xFF000000, 0xFF181818,
            0xFF303030, 0xFF2E2E2E};
    private Bitmap direction;//控制图
    /**
     * Indices 1 to 4 line up with colorTable and, shifted by one, with directionImage: front,
     * back, left, right; slot 0 is null and is never sent.
     */
    private RobotCommand[] awsbotDirections = new RobotCommand[]{null, RobotCommand.ROBOT_CTRL_FRONT, RobotCommand.ROBOT_CTRL_BACK, RobotCommand.ROBOT_CTRL_LEFT, RobotCommand.ROBOT_CTRL_RIGHT}; //机器人控制指令
    private RobotCommand2[] directions = new RobotCommand2[]{null, RobotCommand2.ROBOT_CTRL_FRONT, RobotCommand2.ROBOT_CTRL_BACK,RobotCommand2.ROBOT_CTRL_LEFT, RobotCommand2.ROBOT_CTRL_RIGHT}; //机器人控制指令
    /**
     * Stop command for the CtrlListener path; setStopCtrl can replace it, while stopAwsRobot is
     * fixed.
     */
    private RobotCommand2 stopRobot = RobotCommand2.ROBOT_CTRL_STOP; //机器人停止指令
    private  RobotCommand stopAwsRobot=RobotCommand.ROBOT_CTRL_STOP;
    private CtrlListener ctrlListener;//控制监听
    private AwsCtrlListener awsCtrlListener;
    private boolean enable = true;
    private int defaultImage = R.drawable.img_def_direction;
    private int[] directionImage = new int[]{R.drawable.img_direction_up,
            R.drawable.img_direction_down, R.drawable.img_direction_left, R.drawable.img_direction_right};//上箭头，下箭头，左箭头，右箭头
    private boolean awsBot=false;
    private RobotCommand lastAwsCtrl = null;
    public GyroCtrlView(Context context) {
        super(context);
        initView();
    }

    public GyroCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        direction = BitmapFactory.decodeResource(getResources(), R.drawable.img_sw_ctrl2_get);
        setImageResource(defaultImage);
        setOnTouchListener(this);
    }


    /**
     * Direction index pressed in the current gesture, 0 when none; later events compare against it
     * to decide whether to stop.
     */
    private int lastCtrl = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without the listener for the current mode the touch is not consumed, so no direction is
        // tracked.
        if (awsBot) {
            if (awsCtrlListener == null) {
                return false;
            }
        }else {
            if (ctrlListener == null) {
                return false;
            }
        }
        int imageIndex = findColorIndex(event.getX(), event.getY(), v.getWidth(), v.getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://控制
                lastCtrl = imageIndex;
                if (lastCtrl != 0) {
                    // directionImage has no entry for index 0, hence the minus one: index 1 shows
                    // img_direction_up.
                    setImageResource(directionImage[lastCtrl - 1]);
                    if (awsBot){
                        awsCtrlListener.onAwsCtrl(awsbotDirections[lastCtrl]);
                    }else {
                        ctrlListener.onCtrl(directions[lastCtrl]);
                    }

                }
                break;
            case MotionEvent.ACTION_UP: //停止
                // Stop is sent only if the finger lifts on the direction it pressed; if it had
                // slid off, MOVE already sent stop and reset lastCtrl.
                if (lastCtrl != 0 && lastCtrl == imageIndex) {
                    setImageResource(defaultImage);
                    if (awsBot){
                        awsCtrlListener.onAwsCtrl(stopAwsRobot);
                    }else {
                        ctrlListener.onCtrl(stopRobot);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE://处理手指在不同按键之间移动
                if (lastCtrl != 0 && lastCtrl == imageIndex) {
                    setImageResource(directionImage[lastCtrl - 1]);
                } else if (lastCtrl != 0 && lastCtrl != imageIndex) {
                    lastCtrl = 0;
                    setImageResource(defaultImage);
                    if (awsBot){
                        awsCtrlListener.onAwsCtrl(stopAwsRobot);
                    }else {
                        ctrlListener.onCtrl(stopRobot);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel resets the view and sends stop if a direction was held.
                if (lastCtrl != 0) {
                    if (awsBot){
                        awsCtrlListener.onAwsCtrl(stopAwsRobot);
                    }else {
                        ctrlListener.onCtrl(stopRobot);
                    }
                }
                lastCtrl = 0;
                setImageResource(defaultImage);
                break;
        }
        return true;
    }

    public void setIsAwsRobot(boolean isAwsRobot){
        this.awsBot=isAwsRobot;
    }

    public void setOnAwsCtrlListener(AwsCtrlListener listener){
        this.awsCtrlListener = listener;
    }

    public void setOnCtrlListener(CtrlListener listener) {
        this.ctrlListener = listener;
    }

    /**
     * Replaces only the CtrlListener stop command, which is used on UP, on sliding away and on
     * CANCEL.
     */
    public void setStopCtrl(RobotCommand2 stop) {
        this.stopRobot = stop;
    }

    private int findColorIndex(float x, float y, int w, int h) {
        // View coordinates are scaled to bitmap pixels and clamped; e.g. x=150 in a 300-wide view
        // on a 120-wide bitmap gives column 60, and x=310 gives 124, clamped to column 119.
        int xx = (int) (x / w * direction.getWidth());
        int yy = (int) (y / h * direction.getHeight());
        xx=Math.max(0,Math.min(xx,direction.getWidth()-1));
        yy=Math.max(0,Math.min(yy,direction.getHeight()-1));
        int color = direction.getPixel(xx, yy);
        for (int i = 0; i < colorTable.length; i++) {
            if (colorTable[i] == color) {
                return i;
            }
        }
        // Colours not in colorTable fall back to 0, no direction.
        return 0;
    }
    /*
    控制监听接口
     */
    public interface CtrlListener {
        void onCtrl(RobotCommand2 command);
    }
    /*
    控制监听接口
     */
    public interface AwsCtrlListener {
        void onAwsCtrl(RobotCommand command);
    }
}
