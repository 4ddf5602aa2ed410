/*
 * Runs hold-to-talk voice recording on one button: a touch listener installed at construction
 * starts and stops recording, canStartRecording prepares a MediaRecorder that writes AAC in an
 * MPEG-4 container to outputPath, and stopRecording tears it down and reports the duration. The
 * recording flag, recorder, timer and tick counter are shared fields that the tick and limit
 * runnables read, next to a main-looper handler.
 */
package com.soltavan.ikohsnetbot.groupchat.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;
import android.widget.Toast;

import com.soltavan.ikohsnetbot.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;

/**
 * Hold-to-talk: recording runs while the button is held (HoldTouchListener), for at most 15
 * seconds, into an AAC file. The button shows the seconds recorded.
 */
public class VoiceRecordHelper {
    final TextView button;
    final String outputPath;
    boolean isRecording;
    long startTime;
    MediaRecorder recorder;
    Timer timer;
    /**
     * 10 ms ticks since recording started (see HoldTimerTask).
     */
    int tickCount;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable tickRunnable = new TickRunnable(this);
    final Runnable limitRunnable = new LimitRunnable(this);

    public VoiceRecordHelper(TextView button, String outputPath) {
        this.button = button;
        this.outputPath = outputPath;
        button.setOnTouchListener(new HoldTouchListener(this));
    }

    /**
     * Needs the microphone permission and a recorder ready to write outputPath.
     */
    boolean canStartRecording() {
        Context context = button.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then output format, then encoder and file,
            // then prepare. Setting the encoder before the format throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            recorder.prepare();
            tickCount = 0;
            return true;
        } catch (IOException | RuntimeException e) {
            // A half-configured recorder still holds native resources, so it is released and the
            // field cleared before reporting failure.
            recorder.release();
            recorder = null;
            return false;
        }
    }

    void onCannotStartRecording() {
        Toast.makeText(button.getContext(), R.string.chat_record_unavailable, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops the timer and the recorder. Returns the length recorded in ms, 0 when not recording.
     */
    long stopRecording() {
        if (!isRecording) {
            return 0;
        }
        // Clearing the flag first means a second call, such as the limit runnable firing after a
        // release, returns 0 instead of touching a released recorder.
        isRecording = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            // stop throws RuntimeException when no audio was captured; the recorder is released
            // either way.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was written
        }
        recorder.release();
        recorder = null;
        button.setText(R.string.chat_hold_to_talk);
        // Elapsed wall-clock time since startTime; for example, a startTime of 10000 and a current
        // time of 13500 give 3500 ms.
        return Calendar.getInstance().getTimeInMillis() - startTime;
    }

    private static class TickRunnable implements Runnable {
        final VoiceRecordHelper owner;

        TickRunnable(VoiceRecordHelper owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner.isRecording) {
                // Ticks are 10 ms, so dividing by 100 gives whole seconds, truncated: 1530 ticks
                // show 15 with a trailing double quote.
                owner.button.setText(owner.tickCount / 100 + "\"");
            }
        }
    }

    private static class LimitRunnable implements Runnable {
        final VoiceRecordHelper owner;

        LimitRunnable(VoiceRecordHelper owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.stopRecording();
        }
    }
}
