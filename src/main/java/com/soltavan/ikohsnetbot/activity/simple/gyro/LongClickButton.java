/*
 * Repeats a callback for as long as the button is held after a long press. The long-click listener
 * starts a background thread that polls isPressed, and every fifth poll sends a message to a
 * Handler whose handleMessage calls the RepeatListener. The Handler is created in the constructor,
 * so onRepeat runs on the thread that built the view.
 */
package com.soltavan.ikohsnetbot.activity.simple.gyro;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageButton;

import java.lang.ref.WeakReference;

public class LongClickButton extends ImageButton {
    private RepeatListener repeatListener;
    /**
     * Milliseconds between onRepeat calls; the polling thread sleeps a fifth of this per poll.
     */
    private long              repeatInterval;
    private RepeatHandler     repeatHandler;

    public LongClickButton(Context context) {
        super(context);
        this.initLongClick();
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLongClick();
    }

    public LongClickButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initLongClick();
    }

    public void setLongClickRepeatListener(RepeatListener repeatListener) {
        this.setRepeatListener(repeatListener, 100L);
    }

    public void setRepeatListener(RepeatListener repeatListener, long interval) {
        this.repeatListener = repeatListener;
        this.repeatInterval = interval;
    }


    private void initLongClick() {
        repeatHandler = new RepeatHandler(this);
        // Returning true consumes the long click; each long press starts its own polling thread.
        setOnLongClickListener(v -> {
            new Thread(new LongPressRunnable()).start();
            return true;
        });

    }

    public interface RepeatListener {
        void onRepeat();
    }

    private static class RepeatHandler extends Handler {
        /**
         * Weak so that queued messages do not keep the button alive.
         */
        private WeakReference<LongClickButton> buttonRef;

        RepeatHandler(LongClickButton button) {
            this.buttonRef = new WeakReference<>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LongClickButton btn = this.buttonRef.get();
            if (btn != null && btn.repeatListener != null) {
                btn.repeatListener.onRepeat();
            }
        }
    }

    class LongPressRunnable implements Runnable {
        private int ticks;

        @Override
        public void run() {
            // With the default 100 ms interval, each poll sleeps 20 ms, and the first onRepeat
            // comes about 80 ms into the hold and then every 100 ms. Releasing the button ends the
            // loop within one poll. An interval under 5 gives a zero sleep.
            while (isPressed()) {
                ++this.ticks;
                if (this.ticks % 5 == 0) {
                    repeatHandler.sendEmptyMessage(1);
                }

                SystemClock.sleep(repeatInterval / 5L);
            }
        }
    }
}
