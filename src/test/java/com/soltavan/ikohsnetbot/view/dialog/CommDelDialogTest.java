package com.soltavan.ikohsnetbot.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The delete sheet inflates the app's layout and its cancel option closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommDelDialogTest {
    @Test
    public void deleteSheetShowsTheNameAndCancelCloses() {
        ActivityController<android.app.Activity> controller = Robolectric.buildActivity(android.app.Activity.class).setup();
        final boolean[] deleted = {false};
        CommDelDialog dialog = new CommDelDialog(controller.get(), "Kitchen", false, v -> deleted[0] = true);
        dialog.show();
        TextView hint = (TextView) dialog.findViewById(R.id.commDel_txt_select1);
        assertTrue(hint.getText().toString().contains("Kitchen"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.commDel_view_line).getVisibility());

        dialog.findViewById(R.id.commDel_txt_select3).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(deleted[0]);
    }
}
