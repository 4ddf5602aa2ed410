/*
 * Turns flings on this view into left, right, up or down swipe callbacks and passes confirmed
 * single taps on. The view installs itself as its own touch listener and feeds every event to a
 * GestureDetectorCompat with long press disabled. GestureListener classifies each fling by
 * distance, angle and velocity, and calls the OnGestureEventListener if one is set. Only the first
 * matching direction is reported, and a fling that meets no direction's checks is dropped.
 */
package com.soltavan.ikohsnetbot.rtc.util;

import android.content.Context;
import android.gesture.GesturePoint;
import android.gesture.GestureUtils;
import android.gesture.OrientedBoundingBox;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class CameraControlGesture extends View implements View.OnTouchListener {

    private GestureDetectorCompat detector;

    /**
     * Thresholds are in touch pixels, degrees and pixels per second, and a fling must pass all
     * three for its axis.
     */
    private static final int SWIPE_MIN_DISTANCE = 60;
    private static final float MAX_SWIPE_ANGLE = 30f;
    private static final int MIN_SWIPE_VELOCITY = 120;

    public interface OnGestureEventListener {

        void onSwipeLeft(View gesture);

        void onSwipeRight(View gesture);

        void onSwipeUp(View gesture);

        void onSwipeDown(View gesture);

        void onSingleTapConfirmed(MotionEvent e);

    }

    private OnGestureEventListener listener;

    public CameraControlGesture(Context context) {
        super(context);
        setup(context);
    }

    public CameraControlGesture(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CameraControlGesture(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void setOnEventListener(OnGestureEventListener listener) {
        this.listener = listener;
    }

    private void setup(Context context) {
        // Clickable makes the view's own onTouchEvent claim ACTION_DOWN. GestureListener does not
        // override onDown, so the detector reports the down as unhandled, and without this the
        // later move and up events a fling needs would not reach this view.
        setClickable(true);
        setOnTouchListener(this);
        detector = new GestureDetectorCompat(context, new GestureListener());
        // Disabled so that a pause before moving does not turn the gesture into a long press,
        // which would suppress the fling and tap callbacks.
        detector.setIsLongpressEnabled(false);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling without both events is ignored.
            if (e1 == null || e2 == null) {
                return false;
            }
            float swipeAngle = 0;
            GesturePoint last = new GesturePoint(e1.getX(), e1.getY(), e1.getEventTime());
            GesturePoint current = new GesturePoint(e2.getX(), e2.getY(), e2.getEventTime());
            ArrayList<GesturePoint> points = new ArrayList<>();
            points.add(last);
            points.add(current);
            // The oriented box of two points lies along the swipe line. The code reads its
            // orientation as degrees, near 0 for horizontal and near 90 for vertical, and drops
            // the sign.
            OrientedBoundingBox boundingBox = GestureUtils.computeOrientedBoundingBox(points);
            swipeAngle = boundingBox.orientation;
            swipeAngle = Math.abs(swipeAngle);
            // A fling from x 300 to x 200 at angle 10 with velocityX -800 is a left swipe:
            // distance 100 > 60, 10 < 30 and 800 > 120.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && swipeAngle < MAX_SWIPE_ANGLE && Math.abs(velocityX) > MIN_SWIPE_VELOCITY) {
                // 发生左滑
                if (listener != null) {
                    listener.onSwipeLeft(CameraControlGesture.this);
                }
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && swipeAngle < MAX_SWIPE_ANGLE
                    && Math.abs(velocityX) > MIN_SWIPE_VELOCITY) {
                // 发生右滑
                if (listener != null) {
                    listener.onSwipeRight(CameraControlGesture.this);
                }
            } else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && (90f - swipeAngle) < MAX_SWIPE_ANGLE
                    && Math.abs(velocityY) > MIN_SWIPE_VELOCITY) {
                // 发生上滑
                if (listener != null) {
                    listener.onSwipeUp(CameraControlGesture.this);
                }
            } else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && (90f - swipeAngle) < MAX_SWIPE_ANGLE
                    && Math.abs(velocityY) > MIN_SWIPE_VELOCITY) {
                // 发生下滑
                if (listener != null) {
                    listener.onSwipeDown(CameraControlGesture.this);
                }
            }
            // Returns false even after a swipe, so the up event still goes on to the view's own
            // onTouchEvent.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (listener != null) {
                listener.onSingleTapConfirmed(e);
            }
            return false;
        }
    }

}
