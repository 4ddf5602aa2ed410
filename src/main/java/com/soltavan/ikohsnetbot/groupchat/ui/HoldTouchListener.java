/*
 * Starts a voice recording on press-down, if the helper is not already recording and allows a
 * start, saving the start time and starting a tick timer; if a start is not allowed, the helper
 * handles that instead. Releasing the press asks the helper to stop. Every touch event is consumed
 * by returning true, so the view gets no other handling.
 */
package com.soltavan.ikohsnetbot.groupchat.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Timer;

class HoldTouchListener implements View.OnTouchListener {
    final VoiceRecordHelper owner;

    HoldTouchListener(VoiceRecordHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!owner.isRecording) {
                    if (owner.canStartRecording()) {
                        owner.startTime = Calendar.getInstance().getTimeInMillis();
                        owner.recorder.start();
                        owner.isRecording = true;
                        owner.timer = new Timer();
                        // Zero delay and a 10 ms period, so HoldTimerTask begins counting ticks on
                        // the helper at once.
                        owner.timer.schedule(new HoldTimerTask(this),0,10);
                    } else {
                        owner.onCannotStartRecording();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                owner.stopRecording();
                break;
        }
        return true;
    }
}
