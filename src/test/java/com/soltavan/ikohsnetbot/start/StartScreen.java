/*
 * A single Robolectric test, run from StartApp rather than the suite, that brings the app up from
 * its launcher and captures the screen it settles on. Starting at the launcher activity, it builds
 * each activity from the intent the previous one started, idling the main looper after each so
 * posted work runs. It stops when an activity starts nothing or after five hops. It then prints
 * every visible non-empty text and renders the decor view at 720×1280 into a PNG. NATIVE graphics
 * mode is what lets the drawing produce real pixels.
 */
package com.soltavan.ikohsnetbot.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.StandIns;

/**
 * Starts the manifest's launcher activity (so the application's onCreate runs), follows the screens it opens by
 * itself, prints the texts on the last one and saves it as target/start-screen.png. Run by {@link StartApp}. The
 * stand-ins (standin.StandIns) run meanwhile, with the app's address setting pointed at them on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // The servers the app talks to at start (maker's back end, map socket) on 127.0.0.1, and the
        // address setting pointed at them.
        StandIns standIns = StandIns.start();
        // The finally block stops StandIns even when building or drawing a screen throws.
        try {
            show();
        } finally {
            standIns.stop();
        }
    }

    private void show() throws Exception {
        // Uses the same launcher lookup as AppStart.launch, but does not assert which activity it
        // finds.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Five hops stop a chain of screens that keep starting one another; the screen printed is
        // the last one built.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        int width = 720;
        int height = 1280;
        // Measured and laid out at exactly 720×1280, so the picture always has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder is missing. The quality of 100 is ignored for PNG, which is lossless.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, or getComponent gives null and this throws. The cast
        // is not checked here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden or gone
        // parts of the screen print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, including buttons and edit fields, prints its text indented by
        // two spaces; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
