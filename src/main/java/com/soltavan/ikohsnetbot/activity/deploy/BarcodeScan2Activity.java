/*
 * Scans a device code with the live camera or from a picked photo, turns the scanned text into an
 * id, and either opens HtmlDeployNewActivity with it or shows an error dialog. Views and the error
 * dialog are created in bindEvents, wired in initViews and started in initData. The scan-line
 * animator is built on the first window focus change, once the crop view has a measured height.
 * Starting the camera goes through a permission request; the camera and animator stop in onPause
 * and are requested again from onResume. Photo decoding runs on a new thread behind a
 * non-cancelable progress dialog, and a code returned by another screen is handed back as this
 * activity's result.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yanzhenjie.permission.AndPermission;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.camera.CameraPreview;
import com.soltavan.ikohsnetbot.camera.ScanCallback;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.thread.MainThread2;
import app.util.ActivityNavigator;
import app.util.Logger;
import app.util.RobotUtils;
import app.lifecycle.util.DocumentPathResolver;

import java.util.Hashtable;

import org.json.JSONObject;

public class BarcodeScan2Activity extends CloseActivity {
    private static final int REQUEST_CODE_PICK_PHOTO = 100;
    private static final int RESULT_CODE_SCAN       = 303;
    private static final int SCAN_DELAY_MS          = 300;
    CustomDialog errorDialog;
    Handler      handler = new Handler(new ScanResultHandler(this));
    private ObjectAnimator scanAnimator;
    private CameraPreview  cameraPreview;
    private ImageView      scanLine;

    private RelativeLayout cropView;
    ProgressDialog progressDialog;

    private TextView numberView;

    /**
     * Created at construction and set on cameraPreview in initData, so it exists before any
     * preview starts.
     */
    private ScanCallback scanCallback = new ScanResultCallback(this);

    @Override
    protected void initViews() {
        // Relies on bindEvents having already run, since errorDialog and numberView are created
        // there and would be null here otherwise.
        titleView.setRightText(getString(R.string.robotAddDevice_txt_right), new StoragePermissionClickListener(this));

        errorDialog.setOnlyRightClick(new DismissDialogClickListener(this));

        numberView.setOnClickListener(new OpenBarcodeWriteClickListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1013 with result code 1012 carries a code under intent_str2; it is handed
        // back as this screen's result without an isValidJid check.
        if (requestCode == 1013 && resultCode == 1012) {
            if (data != null) {
                String barcode = data.getStringExtra("intent_str2");
                returnResult(barcode);
            }
        }

        // A photo picked with REQUEST_CODE_PICK_PHOTO is resolved to a file path and decoded on a
        // new thread so bitmap work stays off the main thread; the progress dialog cannot be
        // cancelled and is kept in a field rather than a local.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_PICK_PHOTO)) {
            String sdcardPath = DocumentPathResolver.getPath(activity, data.getData());
            Logger.debug("photo_path " + sdcardPath);

            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.process_hand));
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Thread(new DecodeBarcodeRunnable(this, sdcardPath)).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_barcode_scan2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing a still-visible dialog before the window goes away avoids a leaked-window
        // error.
        if (errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Camera and animation are stopped before super.onPause, while the activity is still
        // pausing.
        stopCamera();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The animator only exists after the first focus change, so this asks for the camera again
        // only on returning to the screen; the first request comes from initData and
        // onWindowFocusChanged.
        if (scanAnimator != null) {
            requestCameraPermission();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Built once, here rather than in initData, because cropView has no measured height until
        // layout. Example: a crop view 600 px tall gives dy = 575, and the line moves from 0 to
        // 575 px over 3 s, then back, without end.
        if (scanAnimator == null) {
            float dy = cropView.getMeasuredHeight() - 25;
            this.scanAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", new float[]{0.0F, dy})
                    .setDuration(3000L);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setRepeatMode(ValueAnimator.REVERSE);

            requestCameraPermission();
        }
    }

    @Override
    protected void bindEvents() {
        cameraPreview = (CameraPreview) findViewById(R.id.capture_preview);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);

        // hideLeftButton leaves only the right button, whose click listener is set in initViews.
        errorDialog = new CustomDialog(activity).setMessageRes(R.string.barcodeScan_error).hideLeftButton();

        numberView = (TextView) findViewById(R.id.barcodeWrite_num);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_barcodeScan);
        titleView.setBackBtn(R.string.back);

        setTransitionAnims(false, false);

        // Set before the first permission request so a started preview has a callback to deliver
        // to.
        cameraPreview.setScanCallback(scanCallback);

        requestCameraPermission();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    final void requestCameraPermission() {
        // The outcome of the request goes to ScanPermissionListener, which is given this activity.
        AndPermission.with(this).permission(Manifest.permission.CAMERA).callback(new ScanPermissionListener(this))
                .start();
    }

    final void startCamera() {
        // If start fails, a non-cancelable dialog is shown and the animator stays stopped; if it
        // succeeds, the animator runs only if it has already been built.
        boolean cameraStarted = cameraPreview.start();
        if (!cameraStarted) {
            new AlertDialog.Builder(this)
                 .setTitle(R.string.camera_failure)
                 .setMessage(R.string.camera_hint)
                 .setCancelable(false)
                 .setPositiveButton(R.string.ok, new DialogOkListener(this))
                 .show();
        } else if (scanAnimator != null) {
            scanAnimator.start();
        }
    }

    private void stopCamera() {
        // Both are null-checked because onPause can come before the first focus change, when no
        // animator exists yet.
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }

        if (cameraPreview != null) {
            cameraPreview.stop();
        }
    }

    final void handleScanResult(String text) {
        String jid;
        try {
            // Text that is Base64 of a JSON object gives its id field; any failure (bad Base64,
            // text that is not JSON, no id) drops to the catch.
            JSONObject json = new JSONObject(new String(Base64.decode(text.getBytes(), Base64.DEFAULT)));
            jid = json.getString("id");
            Logger.warn("scanResult", jid);
        } catch (Exception e) {
            // Fallback strips leading hyphens from the raw text. Example: "--ab12" becomes "ab12";
            // text made only of hyphens does not match and is kept as is.
            jid = text.replaceAll("^-*([^-].*)$", "$1");
        }

        Logger.debug("scan:" + text + " jid:" + jid);
        handleDecodedId(jid);
    }

    private void handleDecodedId (String id) {
        // The error dialog is shown only if it is not already up, so repeated bad scans do not
        // stack dialogs.
        if (RobotUtils.isValidJid(id)) {
            openDeploy(id, "");
        } else {
            if (!errorDialog.isShowing()) {
                errorDialog.show();
            }
        }
    }


    private void recordScan(String id) {
        // Saving is posted to MainThread2 and not awaited; openDeploy carries on at once.
        MainThread2.getInstance().post(new SaveScan2BarcodeRunnable(this, id));
    }

    private void returnResult(String barcode) {
        // Result code 1010 carries the code under intent_str.
        Intent intent = new Intent();
        intent.putExtra("intent_str", barcode);
        setResult(1010, intent);
        finishAll();
    }

    /**
     * 二维码图片解析
     */
    public  Result decodeQrFromFile(String  path) {
        // Returns null on an empty path, an unreadable image, or when no code is found; the decode
        // exception is swallowed.
        if (TextUtils.isEmpty(path))
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        Result result;
        BitmapFactory.decodeFile(path, options); //此时返回bm为空
        options.inJustDecodeBounds = false;

        float hh = 200;
        // The sample size is the height divided by 200, truncated, and at least 1. Example: a 1600
        // px tall photo gives 8, about 200 px tall after decoding; a 150 px photo gives 0, which
        // is raised to 1.
        int ratio = (int) (options.outHeight / hh); //缩放比
        options.inSampleSize = ratio > 0 ? ratio : 1;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // Every pixel is copied as an ARGB int for ZXing's luminance source; a null bitmap
            // from a failed decode ends up in the catch.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

            Reader reader = new MultiFormatReader();
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            // The hint tells ZXing to read byte-mode text as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

            result = reader.decode(bitmap1, hints);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    private void openDeploy(String barcode, String n) {
        // The scan is recorded before leaving; n is sent as intent_str3 and is always empty from
        // this class's single caller.
        recordScan(barcode);

        Bundle bundleToWifi = new Bundle();
        bundleToWifi.putString("intent_str", barcode);
        bundleToWifi.putString("intent_str3", n);
        ActivityNavigator.start(activity, HtmlDeployNewActivity.class, bundleToWifi);

        finishAll();
    }

}
