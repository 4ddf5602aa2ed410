/*
 * Scans a device code by running the camera through CameraHelper and a CameraPreview built on its
 * Camera, or by decoding a picked photo, and opens HtmlDeployNewActivity with an id that passes
 * isValidJid. initData starts a looping scan-line animation, creates the helper and asks for
 * camera permission, with CameraStartCallback receiving the outcome. Frames and focus events go to
 * callback objects built on this activity; stopPreview clears running and releases the camera. A
 * failed camera open stops the animation and offers a dialog, and an invalid id shows
 * notFoundDialog.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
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
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.camera.CameraPreview;
import com.soltavan.ikohsnetbot.utils.permit.PermitUtils;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.thread.MainThread2;
import app.util.ActivityNavigator;
import app.util.Logger;
import app.util.RobotUtils;
import app.lifecycle.util.DocumentPathResolver;
import app.robot.common.util.camera.CameraHelper;

import java.io.IOException;
import java.util.Hashtable;

import org.json.JSONObject;

public class BarcodeScan3Activity extends CloseActivity
{
    private static final int REQUEST_CODE_PICK_PHOTO = 100;
    private static final int RESULT_CODE_SCAN        = 303;
    private static final int SCAN_DELAY_MS           = 300;

    /**
     * Set by startPreview and nulled by stopPreview; null means no camera is held.
     */
    Camera camera;

    private CustomDialog cameraErrorDialog;
    private CustomDialog notFoundDialog;
    ProgressDialog progressDialog;
    private CameraPreview         cameraPreview;
    private TranslateAnimation scanAnimation;
    Handler handler;

    private TextView numberView;

    /**
     * Request code used when openAppSettings opens the system settings screen.
     */
    private final int REQUEST_CODE_SETTINGS = 134;

    private CameraHelper cameraHelper;
    /**
     * Crop area in camera preview coordinates, written by updateScanRect.
     */
    Rect scanRect;
    private ImageView scanLine;

    private FrameLayout previewContainer;

    private RelativeLayout cropView;
    private RelativeLayout container;

    @Override
    protected void initViews() {
        titleView.setRightText(getString(R.string.robotAddDevice_txt_right), new StoragePermissionClickListener2(this));

        numberView.setOnClickListener(new OpenBarcodeWriteClickListener2(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_PICK_PHOTO)) {
            String sdcardPath = DocumentPathResolver.getPath(activity, data.getData());
            Logger.debug("photo_path " + sdcardPath);

            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.process_hand));
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Thread(new DecodeScan3BarcodeRunnable(this, sdcardPath)).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_barcode_scan3;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the camera if one is held; does nothing when none was opened.
        stopPreview();
        if(notFoundDialog.isShowing()){
            notFoundDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void bindEvents() {
        previewContainer = (FrameLayout) findViewById(R.id.capture_preview);
        container = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);

        notFoundDialog = new CustomDialog(activity).setMessageRes(R.string.barcodeScan_error).hideLeftButton();

        numberView = (TextView) findViewById(R.id.barcodeWrite_num);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_barcodeScan);
        titleView.setBackBtn(R.string.back);

        setTransitionAnims(false, false);

        handler = new Handler();
        // Moves the line from the parent's top to its bottom (0 to 1 of the parent height) over 6
        // s, restarting from the top each time.
        scanAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 1f);
        scanAnimation.setDuration(6000);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanLine.startAnimation(scanAnimation);

        // Created before the permission request because startPreview and updateScanRect use it.
        cameraHelper = new CameraHelper(this);

        PermitUtils.request(this, new String[]{Manifest.permission.CAMERA}, new CameraStartCallback(this));
    }

    @Override
    public void loadData() { }

    @Override
    public void refreshData() { }

    private int getStatusBarHeight(){
        Class<?> cld;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels; any failure returns 0, so updateScanRect then subtracts
            // nothing.
            cld = Class.forName("com.android.internal.R$dimen");
            Object localObject = cld.newInstance();
            int i5 = Integer.parseInt(cld.getField("status_bar_height").get(localObject).toString());
            return getResources().getDimensionPixelSize(i5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    final void openAppSettings() {
        // Opens this app's details page in system settings, where camera permission can be
        // granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    final void updateScanRect() {
        // Precondition: layout is done, since a container width or height of 0 makes the divisions
        // below throw ArithmeticException.
        int statusBarHeight = getStatusBarHeight();
        int previewHeight = cameraHelper.getPreviewSize().y;
        int previewWidth = cameraHelper.getPreviewSize().x;
        int[] l = new int[2];
        cropView.getLocationInWindow(l);
        int panel_x = l[0];
        int panel_y = l[1];
        // getLocationInWindow counts from the window top, so the status bar height is subtracted
        // from the vertical position.
        panel_y = panel_y - statusBarHeight;
        int panel_width = cropView.getWidth();
        int panel_height = cropView.getHeight();
        int client_width = container.getWidth();
        int client_height = container.getHeight();
        // Axes are swapped: horizontal values scale by the preview's y size and vertical ones by
        // its x size, as for a camera frame rotated against the layout. Example: preview
        // 1920x1080, container 720x1280, crop at (180, 400) sized 360x360 gives x = 180*1080/720 =
        // 270, y = 400*1920/1280 = 600, width 540 and height 540. Multiplying before dividing
        // keeps integer precision.
        panel_x = panel_x * previewHeight / client_width;
        panel_y = panel_y * previewWidth / client_height;
        panel_width = panel_width * previewHeight / client_width;
        panel_height = panel_height * previewWidth / client_height;

        scanRect = new Rect(panel_x, panel_y, panel_x + panel_width, panel_y + panel_height);
    }

    final void startPreview() {
        try {
            // An IOException or RuntimeException from opening means there is no camera, so the
            // scan line is stopped and a dialog is shown instead of a preview.
            cameraHelper.openCamera();
        } catch (IOException | RuntimeException e) {
            scanLine.clearAnimation();
            showCameraError();
            return;
        }

        camera = cameraHelper.getCamera();
        // A new preview is built on each call around the opened Camera and the two callback
        // fields, then added to the container so frames are shown.
        cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
        previewContainer.addView(cameraPreview);
    }

    private void stopPreview() {
        if (camera != null) {
            // running is cleared and the frame callback removed before release, so no frame
            // arrives for a released camera; nulling camera makes a second call do nothing.
            running = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            cameraPreview.stop();
        }
    }

    private void showCameraError() {
        // Cancel only dismisses; the open button's action is in BarcodeScanClickListener.
        new CustomDialog(activity)
                .setLeftButtonDismiss(getResources().getString(R.string.commLogin_txt_cancel), new BarcodeScanNoopClickListener(this))
                .setRightButtonWrapped(getResources().getString(R.string.dialog_open), new BarcodeScanClickListener(this))
                .setMessageRes(R.string.hint_open_camera)
                .show();
    }

    /**
     * Field initializers run at construction, so these callbacks exist before startPreview passes
     * them to CameraPreview, even though they are declared below it.
     */
    boolean running = true;
    Runnable autoFocusTask = new AutoFocusRunnable(this);

    Camera.PreviewCallback previewCallback = new QrPreviewCallback(this);

    Camera.AutoFocusCallback autoFocusCallback = new ScheduleAutoFocusCallback(this);

    Handler messageHandler = new Handler(new BarcodeScanMessageHandler(this));

    final void handleScanContent(String text) {
        String jid;
        try {
            // Base64 of a JSON object with an id field gives that id; on any failure the raw text
            // is used with leading hyphens stripped, for example "-x9" gives "x9".
            JSONObject json = new JSONObject(new String(Base64.decode(text.getBytes(), Base64.DEFAULT)));
            jid = json.getString("id");
            Logger.warn("scanResult", jid);
        } catch (Exception e) {
            jid = text.replaceAll("^-*([^-].*)$", "$1");
        }

        Logger.debug("scan:" + text + " jid:" + jid);
        checkScanResult(jid);
    }

    private void checkScanResult(String jid) {
        if(RobotUtils.isValidJid(jid)){
            finishWithResult(jid);
        }else{
            // Shown only when not already visible, so repeated bad frames produce one dialog.
            if(!notFoundDialog.isShowing()){
                notFoundDialog.show();
            }
        }
    }

    private void finishWithResult(String jid) {
        // The scan is recorded, the deploy screen is opened with only intent_str, and the camera
        // is released after finishAll.
        recordScan(jid);

        final Bundle bundleToDeploy = new Bundle();
        bundleToDeploy.putString("intent_str", jid);
        ActivityNavigator.start(activity, HtmlDeployNewActivity.class, bundleToDeploy);
        finishAll();
        stopPreview();
    }

    private void recordScan(String jid) {
        // Posted to MainThread2 and not awaited.
        MainThread2.getInstance().post(new SaveScan3BarcodeRunnable(this, jid));
    }

    /**
     * 二维码图片解析
     */
    public Result decodeQrFromFile(String  path) {
        // Same flow as in BarcodeScan2Activity: a bounds pass, the height divided by 200 as sample
        // size, a full ARGB copy, and a ZXing decode with a UTF-8 hint; null on an empty path, an
        // unreadable file or no code.
        if (TextUtils.isEmpty(path))
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Result result;
        BitmapFactory.decodeFile(path, options); //此时返回bm为空
        options.inJustDecodeBounds = false;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        float hh = 200;
        // Example: a 900 px tall image gives 4 and decodes about 225 px tall; anything under 200
        // px gives 0, which is raised to 1.
        int ratio = (int) (options.outHeight / hh); //缩放比
        options.inSampleSize = ratio > 0 ? ratio : 1;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);

            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

            Reader reader = new MultiFormatReader();
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

            result = reader.decode(bitmap1, hints);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
