/*
 * Drives the profile tab: it shows the account, nickname and app version, handles logout, and runs
 * the avatar cycle. Tapping the avatar opens a photo dialog whose buttons request permissions; the
 * callbacks then open the camera or gallery. onActivityResult sends the chosen image to the system
 * crop activity, and the crop result is scaled, saved to localAvatarPath, shown and uploaded.
 * AvatarUploadListener retries failures and on success calls updateAvatarVersion, whose new number
 * reaches UserCache through AvatarVersionUpdateHandler. On init, loadAvatar downloads the remote
 * file when the cache marks it outdated or the local copy is missing.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.mine.CheckVersionActivity;
import com.soltavan.ikohsnetbot.activity.mine.EditNameActivity;
import com.soltavan.ikohsnetbot.activity.mine.NotifyActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.utils.permit.PermitUtils;
import com.soltavan.ikohsnetbot.view.dialog.CommonDeleteDialog;
import com.soltavan.ikohsnetbot.view.dialog.MoreSelectDialog;

import app.cloud.identity.IotConnectionManager;
import app.cloud.identity.RobotCloudApi;
import app.util.ActivityNavigator;
import app.util.AppFileManager;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.AppPrefs;
import app.util.ToastUtils;
import app.util.UserCache;
import app.util.VersionUtil;

import app.common.base.aws.auth.UserSession;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private ImageView avatarView;
    private RelativeLayout headLayout;
    private TextView    phoneText;
    private TextView    nameText;
    private View        versionView;
    private TextView    versionText;

    /**
     * These request codes let onActivityResult tell the gallery, camera and crop results apart.
     */
    private static final int REQUEST_PICK_PHOTO = 160;
    private static final int REQUEST_TAKE_PHOTO = 161;
    private static final int REQUEST_CROP       = 162;
    private static final int REQUEST_SPARE      = 163;

    /**
     * Output size in pixels asked of the crop activity. With a 1:1 aspect the result is square.
     */
    private static int cropWidth  = 480;
    private static int cropHeight = 480;

    /**
     * S3 object key for the account. Both upload and download use this key, so they target the
     * same object.
     */
    private final String remoteAvatarPath = "UserData/" + TApplication.getUserAccount() + "/avatar.png";
    /**
     * Local cache file named after the account string produced by encodeUserName, so each account
     * keeps its own avatar file in the image directory.
     */
    private final String localAvatarPath  = AppFileManager.getInstance().getImageDir() + encodeUserName() + ".png";

    private CommonDeleteDialog logoutDialog;
    private MoreSelectDialog   photoDialog;

    /**
     * Holds the camera output target set by openCamera, or the URI the gallery returned.
     */
    private Uri captureUri;
    /**
     * Where the crop activity writes its output; uploadCroppedAvatar reads it back.
     */
    private Uri cropUri;

    @Override
    public void onEnter() {

    }

    @Override
    public void onLeave() {

    }

    @Override
    protected void initListeners() {
        // The avatar, name row, logout, notification and version-check rows all route to onClick.
        avatarView.setOnClickListener(this);
        findView(R.id.mine_ll_name).setOnClickListener(this);
        findView(R.id.setting_view_logout).setOnClickListener(this);
        findView(R.id.setting_rl_notify).setOnClickListener(this);
        findView(R.id.setting_rl_check).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, camera or crop ends the flow here and leaves the current avatar
        // untouched.
        if (resultCode == Activity.RESULT_CANCELED) return;

        switch (requestCode) {
        case REQUEST_PICK_PHOTO:
            // The picked image's URI replaces captureUri and goes straight to cropping.
            captureUri = data.getData();
            Logger.warn("选择相册结果：", captureUri.toString());
            cropImage(captureUri);
            break;
        case REQUEST_TAKE_PHOTO:
            // captureUri was set by openCamera before launch. A null value is reported to the user
            // as no storage card.
            if (captureUri != null) {
                Logger.warn("拍照结果：", captureUri.toString());
                cropImage(captureUri);
            } else {
                ToastUtils.show(context, R.string.toast_no_sdcard);
            }
            break;
        case REQUEST_CROP:
            // The crop activity wrote to cropUri, so the result intent's data is not read.
            uploadCroppedAvatar();
            break;
        }
    }

    @Override
    public void onClick(View v) {
        // Also receives clicks from both dialogs, because each is built with this fragment as its
        // listener. That is why the dialog button ids sit alongside the layout ids.
        switch (v.getId()) {
        case R.id.mine_ll_name:
            Bundle data = new Bundle();
            data.putString("intent_str", nameText.getText().toString());
            ActivityNavigator.navigateTo(context, EditNameActivity.class, data);
            break;
        case R.id.mine_img_head:
            // The photo dialog is built once and reused on later taps, whereas the logout dialog
            // below is rebuilt on every tap.
            if (photoDialog == null) {
                photoDialog = new MoreSelectDialog(context, getString(R.string.mine_take_photo), getString(R.string.mine_pick_photo), this);
            }
            photoDialog.show();
            break;
        case R.id.moreSelect_txt_first:
            // The camera path needs both storage and camera permission; the gallery path below
            // needs storage only.
            PermitUtils.request(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new CameraPermitCallback(this));
            break;
        case R.id.moreSelect_txt_second:
            PermitUtils.request(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new GalleryPermitCallback(this));
            break;
        // This is the logout dialog's confirm button. The dialog is dismissed when one exists, and
        // then the user is logged out.
        case R.id.commDel_txt_select2:
            if (logoutDialog != null) {
                logoutDialog.dismiss();
            }
            logout();
            break;
        case R.id.setting_rl_notify:
            ActivityNavigator.navigateTo(context, NotifyActivity.class);
            break;
        case R.id.setting_rl_check:
            ActivityNavigator.navigateTo(context, CheckVersionActivity.class);
            break;
        case R.id.setting_view_logout:
            logoutDialog = new CommonDeleteDialog(context, null, this);
            logoutDialog.setConfirmText(getString(R.string.setting_txt_logout));
            logoutDialog.show();
        }
    }

    private String encodeUserName() {
        // The Base64 form of the account name becomes the local avatar file name.
        return Base64.encodeToString(TApplication.getUserAccount().getBytes(), 11);
    }

    private void logout() {
        // The session is cleared only when one exists. The saved password is then blanked, and an
        // event with code 2003 is posted on the default EventBus for its subscribers.
        UserSession session = UserSession.getInstance();
        if (session != null) session.clearSession();

        AppPrefs.getInstance().putString("password", "");
        EventBus.getDefault().post(new ChatEventBean(2003));
    }

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        File file = new File(AppFileManager.getInstance().getTempImagePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureUri = FileProvider.getUriForFile(getContext().getApplicationContext(), "com.soltavan.ikohsnetbot.fileProvider", file);
        } else {
            captureUri = Uri.fromFile(file);
        }
        if (captureUri != null) {
            // The camera app writes the full image to captureUri, which onActivityResult then
            // sends to cropping.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    final void showAvatar() {
        try {
            File file = new File(localAvatarPath);
            // With no local file there is nothing to show, and the current image stays as it is.
            if (!file.exists()) {
                return;
            }

            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(file));
            // An unreadable file is deleted, so the next loadAvatar finds it missing and downloads
            // it again.
            if (bitmap == null) {
                file.delete();
                return;
            }
            avatarView.setImageBitmap(BitmapUtils.toCircleBitmap(bitmap));

            // Before layout the header can measure zero. In that case the screen width and 186dp
            // serve as the target size for the center crop.
            int width = headLayout.getWidth() != 0 ? headLayout.getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = headLayout.getHeight() != 0 ? headLayout.getHeight() : CommonUtils.dp2px(context, 186.0F);

            headLayout.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.cropCenter(bitmap, width, height)));
            // The source bitmap is recycled last, after both the avatar and the header have been
            // set from it.
            bitmap.recycle();
        } catch (Exception e) {
            // Any exception is only printed, leaving the views as far as they got.
            e.printStackTrace();
        }
    }

    private void uploadCroppedAvatar() {
        try {
            // The crop output is scaled with BitmapUtils.scaleBitmap (argument 140), written to
            // localAvatarPath and shown before any upload starts.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), cropUri);
            bitmap = BitmapUtils.scaleBitmap(bitmap, 140.0F);
            saveBitmapToFile(bitmap);
            showAvatar();

            // The PNG bytes are only checked for null. The upload reads the saved file, not this
            // buffer.
            byte[] buffer = bitmapToPngBytes(bitmap);
            if (buffer != null) {
                // Starts the upload chain with five retries left.
                uploadAvatar(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void uploadAvatar(final int attempt) {
        // A negative attempt ends the retry chain that AvatarUploadListener.onError drives.
        if (attempt < 0) {
            return;
        }
        File file = new File(localAvatarPath);
        // Without the saved local file there is nothing to upload, so a failed save skips the
        // upload silently.
        if (!file.exists()) {
            return;
        }
        TransferObserver observer = IotConnectionManager.getInstance().getTransferUtility().upload(remoteAvatarPath, file);
        Logger.warn("上传的路径：", remoteAvatarPath);
        // The listener carries this attempt count, so an error retries with one fewer.
        observer.setTransferListener(new AvatarUploadListener(this, attempt));
    }

    final void updateAvatarVersion() {
        // Despite its name, signOutUser refreshes the cached attributes (avatar version, nickname)
        // from the user pool in the background; the version read below is the cached one.
        RobotCloudApi.signOutUser();

        // The cached version is parsed and incremented, e.g. "3" becomes 4. A null or non-numeric
        // value throws and is caught, and then no attribute update is made.
        String version = UserCache.getInstance().getAvatarVersion();
        try {
            int v = Integer.valueOf(version);
            saveAvatarVersion(v + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    final void loadAvatar() {
        File file = new File(localAvatarPath);
        // Downloads when the cache marks the avatar outdated or no local copy exists, and
        // AvatarDownloadListener shows it on completion. Otherwise the existing file is shown
        // directly.
        if (UserCache.getInstance().isAvatarOutdated() || !file.exists()) {
            TransferUtility utility = IotConnectionManager.getInstance().getTransferUtility();
            utility.download(remoteAvatarPath, file).setTransferListener(new AvatarDownloadListener(this));
        } else if (file.exists()) {
            showAvatar();
        }
    }

    private void saveBitmapToFile(Bitmap bitmap) {
        try {
            File file = new File(localAvatarPath);
            // Any old file is removed before the new PNG is written at quality 90. Errors are only
            // printed, leaving whatever had been written.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveAvatarVersion(final int version) {
        CognitoUser user = RobotCloudApi.getCurrentCognitoUser();
        // Without a current Cognito user no attribute is written, and UserCache keeps the old
        // number.
        if (user == null) {
            return;
        }

        CognitoUserAttributes attributes = new CognitoUserAttributes();
        // The version is stored in string form as a custom Cognito attribute. The handler caches
        // the same number once the write succeeds.
        attributes.addAttribute("custom:avatarVersion", "" + version);
        user.updateAttributesInBackground(attributes, new AvatarVersionUpdateHandler(this, version));
    }

    public void cropImage(Uri uri) {
        // Uses the system crop action with a 1:1 aspect and a 480x480 output. Because return-data
        // is false, the image is written to cropUri instead of coming back in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", cropWidth);
        intent.putExtra("outputY", cropHeight);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        cropUri = Uri.fromFile(new File(AppFileManager.getInstance().getTempSmallImagePath()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);

        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_mine, null);
    }

    @Override
    protected void initViews() {
        avatarView = (ImageView) findView(R.id.mine_img_head);
        headLayout = (RelativeLayout) findView(R.id.mine_rl_head);
        phoneText = (TextView) findView(R.id.mine_txt_phone);
        nameText = (TextView) findView(R.id.mine_txt_name);
        versionView = findView(R.id.setting_view_version);
        versionText = (TextView) findView(R.id.txt_check_version);
    }

    @Override
    protected void initData() {
        // Android版本在4.4以上透明栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The header grows in height and gains top padding by the value registerLoginListener
            // returns; it is called once for each of the two uses.
            ViewGroup.LayoutParams layoutParams = headLayout.getLayoutParams();
            layoutParams.height += ((MainActivity) getActivity()).registerLoginListener();
            headLayout.setPadding(0, ((MainActivity) getActivity()).registerLoginListener(), 0, 0);
            headLayout.setLayoutParams(layoutParams);
        }

        versionText.setText("v" + VersionUtil.getVersionName(context));

        String account = TApplication.getUserAccount();
        // The account fills both the phone and name fields until onVisible substitutes a nickname.
        if (!TextUtils.isEmpty(account)) {
            phoneText.setText(account);
            nameText.setText(account);
        }
        // The avatar loads only after storage permission is granted, through AvatarLoadCallback.
        PermitUtils.request(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new AvatarLoadCallback(this));
    }

    @Override
    protected void onVisible(boolean visible) {
        // Prefers the cached nickname and falls back to the account name when the nickname is
        // empty.
        String nike = UserCache.getInstance().getNickName();
        if (TextUtils.isEmpty(nike)) {
            nameText.setText(TApplication.getUserAccount());
        } else {
            nameText.setText(nike);
        }
        // 检查更新
        if (TApplication.getAppVersion() != null) {
            // The update marker appears when the server's latest version code exceeds the
            // installed one, e.g. 12 > 11. This method only ever makes it visible.
            if (TApplication.getAppVersion().getLatestVersion() > VersionUtil.getVersionCode(context)) {
                versionView.setVisibility(View.VISIBLE);
            }
        }
    }
}
