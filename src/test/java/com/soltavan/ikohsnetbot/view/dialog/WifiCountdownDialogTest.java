package com.soltavan.ikohsnetbot.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Wi-Fi wait dialog counts down from 15 s and then clicks its left button once by itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiCountdownDialogTest {
    @Test
    public void countsDownAndClicksTheLeftButtonAtZero() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final int[] clicks = {0};
        WifiCountdownDialog dialog = new WifiCountdownDialog(activity);
        dialog.setLeftButtonListener(v -> clicks[0]++);
        TextView message = (TextView) dialog.findViewById(R.id.timer_txt_msg);
        assertEquals("Waiting for the Wi-Fi connection: 15 s", message.getText().toString());

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Waiting for the Wi-Fi connection: 14 s", message.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals("Waiting for the Wi-Fi connection: 0 s", message.getText().toString());
        assertEquals(0, clicks[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, clicks[0]);
    }
}
