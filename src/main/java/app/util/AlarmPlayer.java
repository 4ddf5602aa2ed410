/*
 * A singleton that owns at most one MediaPlayer. play stops and releases the current player before
 * creating the next one. A completion listener releases the finished player and posts the event.
 * All methods read and write the player field under the instance lock.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.soltavan.ikohsnetbot.model.ChatEventBean;

import de.greenrobot.event.EventBus;

/**
 * Plays one short raw sound at a time (the deploy prompts). When a sound ends by itself, event
 * 2021 is posted so the screens stop their playing animations.
 */
public final class AlarmPlayer {
    private static AlarmPlayer instance;
    private MediaPlayer player;

    private AlarmPlayer() {
    }

    public static synchronized AlarmPlayer getInstance() {
        if (instance == null) {
            instance = new AlarmPlayer();
        }
        return instance;
    }

    /**
     * Stops any sound playing and starts rawRes.
     *
     * @return true when the sound started
     */
    public synchronized boolean play(Context context, int rawRes) {
        // Stopping first means only one sound ever plays, and the previous player is freed before
        // a new one is made.
        stop();
        MediaPlayer mp;
        try {
            // Created from the application context, not the caller's. create returns null when the
            // resource can't be prepared, and that case is handled just below.
            mp = MediaPlayer.create(context.getApplicationContext(), rawRes);
        } catch (RuntimeException e) {
            Logger.warn("AlarmPlayer", e.getMessage());
            return false;
        }
        if (mp == null) return false;
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer finished) {
                release(finished);
                // The event is posted only when a sound finishes by itself; stop posts nothing, so
                // code that stops a sound must reset its own animations.
                EventBus.getDefault().post(new ChatEventBean(2021));
            }
        });
        try {
            mp.start();
        } catch (IllegalStateException e) {
            // A player that fails to start is released here and never stored, so the field stays
            // null.
            mp.release();
            return false;
        }
        player = mp;
        return true;
    }

    public synchronized void stop() {
        MediaPlayer mp = player;
        // The field is cleared before stopping, so the instance never points at a released player.
        player = null;
        if (mp != null) {
            try {
                if (mp.isPlaying()) mp.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            mp.release();
        }
    }

    private synchronized void release(MediaPlayer finished) {
        // The field is cleared only if it still holds this player, so a newer sound started since
        // then is left alone.
        if (player == finished) {
            player = null;
        }
        finished.release();
    }
}
