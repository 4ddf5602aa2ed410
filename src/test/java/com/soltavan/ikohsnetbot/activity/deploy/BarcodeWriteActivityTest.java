/*
 * Types text into BarcodeWriteActivity's edit box through confirm, which sets the text, taps the
 * title's right button and idles the main looper, so each outcome can be checked at once. An
 * accepted robot id starts HtmlDeployNewActivity with the id in "intent_str". A refused text shows
 * a dialog carrying barcodeWrite_hint3 and starts nothing. The last test confirms an id on one
 * screen instance and checks that a new instance lists it first and fills it in.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Typing the robot id by hand (job 6.2): a robot id opens the web set-up page for that robot;
 * anything else is refused with a hint.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeWriteActivityTest {

    @Test
    public void aTypedRobotIdOpensTheSetupPage() {
        BarcodeWriteActivity screen = Robolectric.buildActivity(BarcodeWriteActivity.class).setup().get();
        confirm(screen, "ikohs-s15-a1b2c3");

        // getNextStartedActivity removes the intent it returns, so each start is seen once.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HtmlDeployNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ikohs-s15-a1b2c3", next.getStringExtra("intent_str"));
    }

    /**
     * A robot id is letters and digits in at least two parts joined by "-" or "_", 64 characters
     * at most.
     */
    @Test
    public void typedTextsThatAreNoRobotIdAreRefused() {
        // Grows "ikohs-" with 'a' until it reaches 65 characters (6 + 59), one past the 64 limit.
        StringBuilder tooLong = new StringBuilder("ikohs-");
        while (tooLong.length() <= 64) tooLong.append('a');
        // Each case breaks one part of the rule: one part only, an empty last part, an empty first
        // part, a space, a '#', an '@' and a length of 65.
        String[] refused = {"ikohs", "ikohs-", "-s15", "ikohs s15", "ikohs-s15-#1", "ana@example.com", tooLong.toString()};
        BarcodeWriteActivity screen = Robolectric.buildActivity(BarcodeWriteActivity.class).setup().get();
        String hint = screen.getString(R.string.barcodeWrite_hint3);
        for (String text : refused) {
            confirm(screen, text);
            // Each refused text must show its own dialog, which is why the previous dialog is
            // dismissed at the end of the loop.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(text, dialog != null && dialog.isShowing());
            assertEquals(text, hint, ((TextView) dialog.findViewById(R.id.custom_txt_msg)).getText().toString());
            dialog.dismiss();
            // Null means the refused text started no activity.
            assertNull(text, shadowOf(screen).getNextStartedActivity());
        }
        // the same rule accepts "_" between the parts
        confirm(screen, "hx_x506_0001");
        // Runs after all the refusals, so the same screen still accepts a valid id.
        assertEquals("hx_x506_0001", shadowOf(screen).getNextStartedActivity().getStringExtra("intent_str"));
    }

    /** A typed robot id is kept: the screen opened again lists it first and fills it in. */
    @Test
    public void aTypedRobotIdIsListedNextTime() throws InterruptedException {
        // The first screen instance is only used to store the id; a second instance is built to
        // read it back.
        confirm(Robolectric.buildActivity(BarcodeWriteActivity.class).setup().get(), "hx-x506-0042");
        BarcodeWriteActivity again = Robolectric.buildActivity(BarcodeWriteActivity.class).setup().get();
        // The history loads asynchronously, so this polls up to 50 times at 100 ms intervals,
        // idling the looper each time.
        for (int i = 0; i < 50 && again.history.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The conditional turns an empty history into a failed assertion rather than an
        // IndexOutOfBoundsException.
        assertEquals("hx-x506-0042", again.history.isEmpty() ? null : again.history.get(0));
        assertEquals("hx-x506-0042", again.editText.getText().toString());
    }

    private static void confirm(BarcodeWriteActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.barcodeWrite_edit_num)).setText(text);
        screen.findViewById(R.id.title_right_ll).performClick();
        // Idles so the work the click posted has run before the caller checks for dialogs or
        // started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
