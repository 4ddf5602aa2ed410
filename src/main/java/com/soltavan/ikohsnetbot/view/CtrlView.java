/*
 * A direction pad image. Each touch is mapped onto a 3-by-3 grid of the view. The middle column's
 * top and bottom cells give front and back, the middle row's left and right cells give left and
 * right, and the centre and corners give stop. On DOWN and MOVE the listener hears only about
 * changes of direction. UP and CANCEL always report stop. Each report swaps the image to the icon
 * at the command's ordinal in directionIcons.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.control.ControllerSubCommand;
import com.soltavan.ikohsnetbot.R;

public class CtrlView extends ImageView implements View.OnTouchListener {
    public interface OnCtrlListener {
        void onDirectionChanged(ControllerSubCommand direction);
    }

    /**
     * The last direction reported. Comparing against it suppresses repeat callbacks while the
     * finger stays in one cell.
     */
    private ControllerSubCommand currentDirection = ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_STOP;

    /**
     * Indexed by ControllerSubCommand.ordinal(), so every command computeDirection can return must
     * have an ordinal within this array.
     */
    private int[] directionIcons = {
            0,
            R.drawable.robot_up_rocker,
            R.drawable.robot_down_rocker,
            R.drawable.robot_left_rocker,
            R.drawable.robot_right_rocker,
            R.drawable.robot_normal_rocker,
    };

    private OnCtrlListener listener;

    public CtrlView(Context context) {
        super(context);
        initViews();
    }

    public CtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setImageResource(R.drawable.robot_normal_rocker);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no listener the touch is not consumed, so no direction is tracked and the icon
        // stays unchanged.
        if (listener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            ControllerSubCommand curDirection = computeDirection(event.getX(), event.getY(),
                    v.getWidth(), v.getHeight());

            if (!currentDirection.equals(curDirection)) {
                currentDirection = curDirection;
                listener.onDirectionChanged(curDirection);
                setImageResource(directionIcons[curDirection.ordinal()]);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            currentDirection = ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_STOP;
            listener.onDirectionChanged(currentDirection);
            setImageResource(directionIcons[currentDirection.ordinal()]);
        }

        // Returning true consumes the DOWN, which keeps the later MOVE and UP events coming to
        // this view.
        return true;
    }

    public void setOnCtrlListener(OnCtrlListener mListener) {
        listener = mListener;
    }

    private ControllerSubCommand computeDirection(float x, float y, int w, int h) {
        ControllerSubCommand direction = ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_STOP;
        // Integer thirds with strict comparisons. For example, with w = h = 300, segmentX is 100.
        // The point (150, 50) gives FRONT, (50, 150) gives LEFT, and the corner (50, 50) gives
        // stop. A point exactly on a boundary, such as (100, 50), falls in neither test and also
        // gives stop.
        int segmentX = w / 3;
        int segmentY = h / 3;

        if (segmentX < x && x < 2 * segmentX) {
            if (y < segmentY || y > 2 * segmentY) {
                direction = y < segmentY
                        ? ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_FRONT
                        : ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_BACK;
                return direction;
            }
        }

        if (segmentY < y && y < 2 * segmentY) {
            if (x < segmentX || x > 2 * segmentX) {
                direction = x < segmentX
                        ? ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_LEFT
                        : ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_RIGHT;
            }
        }

        return direction;
    }

}
