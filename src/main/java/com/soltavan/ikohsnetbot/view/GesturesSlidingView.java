/*
 * Turns a touch sequence into swipe-direction, touch-down and click callbacks on an optional
 * OnSlideListener. The constructor attaches a GesturesTouchListener created with this view as the
 * touch listener. The start and current coordinates are package-private, so code in the same
 * package can set them before detectSwipe compares them. notifyGesture records the time of each
 * swipe in lastGestureTime and forwards every event to the listener when one is set.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 响应滑动事件的View
 */
public class GesturesSlidingView extends View {
  float startY;
  float currentY;
  float startX;
  float currentX;

  /**
   * Direction codes passed to onGesture; the two private event codes below go through the same
   * switch in notifyGesture.
   */
  public static final int DIRECTION_LEFT = 0;
  public static final int DIRECTION_RIGHT = 1;
  public static final int DIRECTION_UP = 2;
  public static final int DIRECTION_DOWN = 3;

  private static final int EVENT_TOUCH_DOWN = 4;
  private static final int EVENT_CLICK = 5;

  int direction = DIRECTION_LEFT;

  long pressTime = 0;
  long lastTapTime = 0;

  private OnSlideListener slideListener;

  private final int slideTimeout = 300;

  long lastGestureTime = 0;

  boolean touching = false;

  private OnTouchListener touchListener = new GesturesTouchListener(this);

  public GesturesSlidingView(Context context) {
    this(context, null);
  }

  public GesturesSlidingView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    attachTouchListener();
  }

  /**
   * Null clears the listener, and every callback checks for it.
   */
  public void setOnSlidListener(OnSlideListener slideListener) {
    this.slideListener = slideListener;
  }

  public interface OnSlideListener {
    void onTouchDown();

    void onGesture(int direction);

    void onClick();
  }

  /**
   * Codes outside the six handled values are ignored.
   */
  final void notifyGesture(int gesture) {
    switch (gesture) {
      case DIRECTION_LEFT:
        lastGestureTime = System.currentTimeMillis();
        if (slideListener != null) {
          slideListener.onGesture(DIRECTION_LEFT);
        }
        break;
      case DIRECTION_RIGHT:
        lastGestureTime = System.currentTimeMillis();
        if (slideListener != null) {
          slideListener.onGesture(DIRECTION_RIGHT);
        }
        break;
      case DIRECTION_UP:
        lastGestureTime = System.currentTimeMillis();
        if (slideListener != null) {
          slideListener.onGesture(DIRECTION_UP);
        }
        break;
      case DIRECTION_DOWN:
        lastGestureTime = System.currentTimeMillis();
        if (slideListener != null) {
          slideListener.onGesture(DIRECTION_DOWN);
        }
        break;
      case EVENT_TOUCH_DOWN:
        if (slideListener != null) {
          slideListener.onTouchDown();
        }
        break;
      case EVENT_CLICK:
        if (slideListener != null) {
          slideListener.onClick();
        }
        break;
    }
  }

  private void attachTouchListener() {
    setOnTouchListener(touchListener);
  }

  /**
   * Screen y grows downward, so a positive distanceY is a downward swipe. The larger axis wins if
   * it moved more than 50 px: 80 right and 30 down gives RIGHT, and 30 right and 70 down gives
   * DOWN. A tie of 60 and 60 down-right gives DOWN, because the horizontal test needs a strict
   * excess. Movement under 20 px on both axes is a click, and anything between the two thresholds
   * reports nothing.
   */
  final void detectSwipe() {
    float distanceY = currentY - startY;
    float distanceX = currentX - startX;
    if (distanceY > 0) {
      if (distanceX > 0) {
        if (distanceX > distanceY && distanceX > 50) {
          notifyGesture(DIRECTION_RIGHT);
        } else if (distanceY > 50) {
          notifyGesture(DIRECTION_DOWN);
        }
      } else {
        if (Math.abs(distanceX) > distanceY && Math.abs(distanceX) > 50) {
          notifyGesture(DIRECTION_LEFT);
        } else if (distanceY > 50) {
          notifyGesture(DIRECTION_DOWN);
        }
      }
    } else {
      if (distanceX > 0) {
        if (distanceX > Math.abs(distanceY) && distanceX > 50) {
          notifyGesture(DIRECTION_RIGHT);
        } else if (Math.abs(distanceY) > 50) {
          notifyGesture(DIRECTION_UP);
        }
      } else {
        if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > 50) {
          notifyGesture(DIRECTION_LEFT);
        } else if (Math.abs(distanceY) > 50) {
          notifyGesture(DIRECTION_UP);
        }
      }
    }
    if (Math.abs(distanceX) < 20 && Math.abs(distanceY) < 20) {
      notifyGesture(EVENT_CLICK);
    }
  }
}
