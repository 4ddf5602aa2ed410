/*
 * Writes a QR code picture into external storage and presses BarcodeScan2Activity's album button.
 * It then hands the chooser result back as a storage document URI and polls the main looper until
 * the screen starts its next activity. The test checks that this is HtmlDeployNewActivity with the
 * robot id from the code in "intent_str", and that the scan screen finishes.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soltavan.ikohsnetbot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Adding a robot from a photo of its QR code (job 6.1, album button): the picked picture is
 * decoded and the set-up page opens for the robot id it carries.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScan2ActivityTest {

    @Test
    public void aPickedQrPictureOpensTheSetupPageForItsRobot() throws Exception {
        // the robot's code: Base64 of {"id": ...}, drawn by ZXing into a PNG in the picture folder (under 400 px,
        // which the screen reads without downsampling)
        String code = Base64.encodeToString("{\"id\":\"ikohs-s15-a1b2c3\"}".getBytes("UTF-8"), Base64.NO_WRAP);
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/robot.png");
        // mkdirs() returns false when the folder already exists, so an existing directory is
        // accepted as well.
        assertTrue(picture.getParentFile().isDirectory() || picture.getParentFile().mkdirs());
        writeQrPng(code, picture);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BarcodeScan2Activity scan = Robolectric.buildActivity(BarcodeScan2Activity.class).setup().get();
        scan.findViewById(R.id.title_right_ll).performClick();
        // The album button starts a chooser for a result with request code 100. The test reads
        // that start twice: here for the request code, on the next line for the action.
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(scan).getNextStartedActivity().getAction());

        // The document id is "primary:" followed by the path under external storage, which points
        // at the file written above.
        Intent picked = new Intent().setData(DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents", "primary:Pictures/robot.png"));
        // Delivered with the chooser's own intent, so it reaches onActivityResult as the answer to
        // request 100.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        Intent next = null;
        // The picture is decoded off the main thread. The loop sleeps 50 ms and idles the looper
        // on each pass, for up to 15 s, until a started activity appears.
        long end = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(scan).getNextStartedActivity();
        }
        // The id comes out of the Base64 JSON written above, unchanged.
        assertEquals(HtmlDeployNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ikohs-s15-a1b2c3", next.getStringExtra("intent_str"));
        assertTrue(scan.isFinishing());
    }

    private static void writeQrPng(String text, File file) throws Exception {
        // 300 by 300 stays under the 400 px the screen reads without downsampling.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules are drawn black and the rest white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Written with the JVM's ImageIO, because Robolectric tests run on a desktop JVM.
        ImageIO.write(image, "png", file);
    }
}
