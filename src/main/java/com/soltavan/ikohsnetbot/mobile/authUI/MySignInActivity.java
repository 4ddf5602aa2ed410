/*
 * Runs the sign-in and registration form. initData reads the intent extras to pick login or
 * register mode, the place and a relogin type, then restores saved credentials and builds a
 * region-specific AWS configuration with a fresh UserSession. After that it resumes the session
 * and wires the SignInManager callback. A resumed session that is already signed in is completed
 * here; otherwise provider sign-in starts. Switching between login and register restarts the
 * activity with a flipped flag, and event-bus messages 8107 and 8122 close the screen, the first
 * after opening MainActivity. signInView must be bound before initViews and initData use it.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.login.SelectPlaceActivity;
import com.soltavan.ikohsnetbot.mobile.userpools.ForgotPasswordActivity;
import com.soltavan.ikohsnetbot.mobile.userpools.UserPoolSignInView;
import com.soltavan.ikohsnetbot.mobile.userpools.CognitoUserPoolAuthenticator;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.PlaceBean;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;
import com.soltavan.ikohsnetbot.view.dialog.MoreSelectDialog;

import app.lifecycle.util.DialogUtils;
import app.aws.region.RegionResolver;
import app.util.Logger;
import app.util.PlaceManager;
import app.util.LoadingDialog;
import app.util.RobotUtils;
import app.cloud.identity.IdentityRetrier;

import app.common.base.aws.auth.signin.SignInProviderCallback;
import app.common.base.aws.auth.signin.ProviderCredentials;
import app.common.base.aws.auth.signin.SignInManager;
import app.common.base.aws.auth.UserSession;
import lib.mobile.sdk.auth.core.SignInResult;
import app.common.base.aws.auth.ProviderStatus;
import app.common.base.aws.auth.ProviderResult;
import app.common.base.aws.auth.SignInResultListener;

import java.lang.ref.WeakReference;

/**
 * Sign-in and registration screen. It can be started with start or with startWithConfig,
 * which also passes a SignInOptions.
 */
public class MySignInActivity extends BaseActivity implements  SignInResultListener,View.OnClickListener {
    private static final String TAG = MySignInActivity.class.getSimpleName();
    /** The manager that handles sign in processing. */
    private SignInManager signInManager;
    /**
     * Recreated on each next-page click in register mode; it is given this activity as its click
     * listener, and onClick handles the moreSelect_txt_first and moreSelect_txt_second ids.
     */
    private MoreSelectDialog loginChoiceDialog;
    /**
     * Replaced each time readIntentExtras runs; which raw config resource is used depends on the
     * region resolved from the place number.
     */
    private AWSConfiguration awsConfiguration;
    /**
     * Set in bindEvents; initViews, initData and the click handling all dereference it.
     */
    UserPoolSignInView signInView;
    /**
     * Read from the intent_relogin extra; the default 0 restores nothing and resumes the session
     * through HandleSignInResultListener.
     */
    private int reloginType=0;//1：自动登录 2：仅恢复上次的地区和账号
    /**
     * Read from intent_register_boolean; restartWithRegisterFlag passes its negation to the next
     * instance.
     */
    boolean isRegister = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    protected void bindEvents() {
        signInView = (UserPoolSignInView) findViewById(R.id.user_pool_sign_in_view_id);
        Log.e("findViews view地址：",signInView.toString());
    }

    @Override
    public void loadData() {

    }
    @Override
    protected void initViews() {
        // All three views route to onClick, which dispatches on the view id.
        signInView.getSelectPlaceView().setOnClickListener(this);
        signInView.getForgotPasswordTextView().setOnClickListener(this);
        signInView.getNextPageView().setOnClickListener(this);
    }


    @Override
    public void refreshData() {

    }
    @Override
    protected void initData() {
        // Must come first. It installs a new UserSession for the selected region and disposes the
        // old SignInManager, so the resume and getInstance calls below act on the fresh setup.
        readIntentExtras();
        // For relogin type 1 this activity receives the resume result in onSignInResult; every
        // other type hands it to HandleSignInResultListener.
        if (reloginType==1){
            UserSession userSession = UserSession.getInstance();
            Logger.warn("自动登陆：", "-----");
            userSession.resumeSession(this,this);
            signInManager=SignInManager.getInstance(this);
        }else{
            UserSession.getInstance().resumeSession(this,new HandleSignInResultListener(this));
            signInManager=SignInManager.getInstance(this);
        }

        // With no manager, no provider callback is set and initData returns early.
        if(signInManager == null) {
            Logger.warn("登陆管理器为null", "");
            Logger.debug(TAG, "Invoke SignInActivity.startSignInActivity() method to create the SignInManager.");
            return;
        } else {
        // SignInCallbackAdapter forwards provider start, completion and error events to the
        // manager's result handler.
        signInManager.setProviderCallback(this, new SignInCallbackAdapter());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Delegates to the sign-in manager
        signInManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back handling and the SignInManager disposal only happen when a result
        // handler exists and allows going back; the activity finishes in every case.
        if (signInManager != null && signInManager.getResultHandler() != null
                && signInManager.getResultHandler().canGoBack(this)) {
            super.onBackPressed();
            SignInManager.dispose();
        }
        finish();
    }

    /**
     * {@inheritDoc}
     * Calls the sign-in manager with the permission result.
     */
    @Override
    public void onRequestPermissionsResult(
        final int requestCode,
        final String[] permissions,
        final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        signInManager.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Restores the last place and user name, and for auto login also the password.
     */
    private void restoreSavedCredentials(int type) {
        // Any type other than 1 or 2, including the default 0, leaves the form untouched and saves
        // no login name.
        if (type==1||type==2){
            String lastUserPlaceName = PlaceManager.getPlaceName();
            String lastUserPlaceNum = PlaceManager.getPlaceNum();
            String lastUserName = PlaceManager.getLoginName();
            String lastUserPassword = PlaceManager.getPassword();
            signInView.getPlaceNum().setText(lastUserPlaceNum);
            signInView.getPlaceText().setText(lastUserPlaceName);
            signInView.getUserNameEditText().setText(lastUserName);
            // Only type 1 fills in the password. The loading dialog appears only when both the
            // saved name and the saved password are non-empty.
            if (type==1){
                signInView.getPasswordEditText().setText(lastUserPassword);
                if (lastUserPassword.length()>0&&lastUserName.length()>0) {
                    LoadingDialog.showHandLoading(this);
                }
            }
            RobotUtils.saveLoginName(lastUserName);
        }
    }

    /**
     * Completes sign in if the user is already signed in; otherwise logs a failed credential
     * refresh, if any, and starts provider sign-in.
     *
     * @param signInResult the result of resuming the session.
     */
    @Override
    public void onSignInResult(final ProviderResult signInResult) {
        final UserSession userSession = signInResult.getUserSession();
        // When signed in, the session finishes sign-in and an IdentityRetrier retry request
        // starts; otherwise control goes to interactive provider sign-in.
        if(signInResult.isUserSignedIn()) {
                userSession.completeSignIn();
            Logger.debug("登陆","onComplete");
            IdentityRetrier clientProvider = new IdentityRetrier();
            clientProvider.retryRequest();
        } else {
            final ProviderStatus providerStatus = signInResult.getProviderStatus();
            // A refresh error is only logged; provider sign-in starts either way.
            if(providerStatus.hasRefreshError()) {
                final ProviderCredentials credentials = providerStatus.getRefreshError();
                    Logger.error(TAG, String.format(
                            "Credentials for Previously signed-in provider %s could not be refreshed.",
                            credentials.getProvider().getDisplayName()), credentials);
            }
            startProviderSignIn(userSession);
        }

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // In register mode this opens a two-choice dialog: the first entry is the login label,
            // and the second is the phone label when register mode is 100, else the email label.
            // In login mode it restarts straight into registration.
            case R.id.btn_next_page_txt://设置登陆注册页面
                if (isRegister){
                    loginChoiceDialog = new MoreSelectDialog(activity,getString(R.string.login_button), getString((signInView.getRegisterMode()==100?R.string.phone_number_register:R.string.email_register)),this);
                    loginChoiceDialog.show();
                }else {
                    restartWithRegisterFlag();
                }
                break;
            case R.id.login_rl_choose_place: //设置登陆注册时的地区页面
                Logger.warn("开启选择界面：","");
                Intent intent1=new Intent(this,SelectPlaceActivity.class);
                // SelectPlaceActivity receives 1 for register or 0 for login, plus the current
                // register mode.
                intent1.putExtra("intent_boolean",isRegister?1:0);
                intent1.putExtra("register_mode",signInView.getRegisterMode());
                this.startActivity(intent1);
                break;
            case R.id.login_txt_forgetPas:
                final String userName = signInView.getEnteredUserName();
                // An empty name shows a message instead of opening the reset screen; otherwise the
                // entered name goes along as intent_str.
                if (userName.length() < 1) {
                    Logger.fatal(TAG, "Missing username.");
                   DialogUtils.showMessage(this,getString(R.string.login_txt_forget_pas),getString(R.string.login_by_phone_or_emil));
                    return;
                }
                Intent intent=new Intent(this,ForgotPasswordActivity.class);
                intent.putExtra("intent_str",userName);
                this.startActivity(intent);
                break;
            // The first dialog entry switches to the other mode by restarting, the same as the
            // next-page button does in login mode.
            case R.id.moreSelect_txt_first://去注册
                restartWithRegisterFlag();
                break;
            case R.id.moreSelect_txt_second:
                // Acts only in register mode. When the mode is already 100 it shows the choice
                // dialog; otherwise it calls setFormMode with mode 100 and a null place.
                if (isRegister){
                    if (signInView.getRegisterMode()==100){
                        showRegisterChoiceDialog();
                    }else{
                        signInView.setFormMode(isRegister,100,null);
                    }
                }
                break;
        }
    }

    /**
     * 重启这个Activity当用户在登录和 注册界面直接切换时作为一个简单的方式来重绘UI
     */
    private void restartWithRegisterFlag() {
        // The new instance reads the flipped flag and the place shown in readIntentExtras and
        // redraws the form for the other mode.
        Intent intent=new Intent(activity,MySignInActivity.class);
        intent.putExtra("intent_register_boolean",!isRegister);
        // The current place name and number go along, so the new instance shows the same place
        // instead of the stored default.
        intent.putExtra("intent_bean",new PlaceBean(signInView.getPlaceText().getText().toString(),signInView.getPlaceNum().getText().toString()));
        startActivity(intent);
        finish();
        // Called after startActivity and finish so the switch plays open_enter/open_exit instead
        // of the default transition.
        overridePendingTransition( R.anim.open_enter,R.anim.open_exit);
    }
    /**
     * 读取设置地区和登录选项的注册按钮
     */
    private void readIntentExtras() {
        PlaceBean place = getIntent().getParcelableExtra("intent_bean");
        // Without an intent_bean extra, the stored current place fills the form.
        if (place==null){
            place=PlaceManager.getCurrentPlace(activity);
        }
        isRegister = getIntent().getBooleanExtra("intent_register_boolean",false);
        reloginType=getIntent().getIntExtra("intent_relogin",0);
        // The register mode defaults to 100 when the extra is absent.
        int registerMode=getIntent().getIntExtra("register_mode",100);
        signInView.setFormMode(isRegister,registerMode,place);
        // Both calls run before initAwsConfiguration because it resolves the region from the place
        // number they put in the form.
        restoreSavedCredentials(reloginType);
        initAwsConfiguration();
        // Drops the previous SignInManager; initData then obtains one through
        // SignInManager.getInstance.
        SignInManager.dispose();
    }

    private void initAwsConfiguration() {
        // Resolves a region id from the form's place number.
        String placeId = RegionResolver.getRegion(signInView.getPlaceNum().getText().toString());
        Logger.warn("需要登录的区域：",placeId);
        // ap-southeast-1 and eu-central-1 each have their own configuration resource; any other
        // region uses awsconfiguration_east.
        if (placeId.equalsIgnoreCase("ap-southeast-1")) {
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_southeast);
        } else if (placeId.equalsIgnoreCase("eu-central-1")) {
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_central);
        } else {
            awsConfiguration = new AWSConfiguration(this, R.raw.awsconfiguration_east);
        }
        // The old session is shut down before the replacement is installed, so only one session
        // stays active after a place change or restart.
        if (UserSession.getInstance()!=null){//如果之前有值，关闭服务重新调用单例创建
            UserSession.getInstance().shutdown();
        }
        // The new session becomes the singleton, with the Cognito user pool authenticator as its
        // only provider; initData's getInstance calls then see this region's setup.
        UserSession.setInstance(new UserSession(getApplicationContext(),awsConfiguration));
        UserSession.getInstance().addSignInProvider(CognitoUserPoolAuthenticator.class);
    }

    //发送一个新注册客户端样式对话框选择用户使用手机号码或电子邮件
    private void showRegisterChoiceDialog() {
        // The left button leads to email registration and the right one to phone registration;
        // each listener receives this activity and the dialog.
        final CustomDialog customDialog = new CustomDialog(activity);
        customDialog.hideTitle();
        customDialog.setMessageRes(R.string.hint_phone_number_register);
                customDialog.setLeftButtonStyle(getString(R.string.email_register), getResources().getColor(R.color.main_color), new DialogSignInClickListener(this,customDialog));
                customDialog.setRightButtonStyleClick(getString(R.string.phone_number_register), getResources().getColor(R.color.black),new PhoneRegisterClickListener(this,customDialog));
                customDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.warn("销毁此页:", MySignInActivity.class.getSimpleName());
    }

    /**
     * 启动身份提供者的登录流程，结果交给ManualSignInCallback处理。
     * @param userSession The user session for which sign-in needs to happen.
     */
    private void startProviderSignIn(final UserSession userSession) {
        final WeakReference<SignInResultListener> signInActivityListener = new WeakReference<>(this);
            // The outcome of provider sign-in is handled by ManualSignInCallback, not by
            // onSignInResult.
            userSession.signIn(this, new ManualSignInCallback(this));
    }

    public static void startWithConfig(final Context context,
                                       final SignInOptions signInUIConfiguration) {
        // Any exception while building or starting the intent is logged at debug level and not
        // rethrown, so the caller gets no sign of failure.
        try {
            final Intent signInIntent = new Intent(context, MySignInActivity.class);
            // The whole options object is put in under one key. Background color, font family and
            // the full-screen flag also go in as separate extras, with Color.DKGRAY passed to
            // getBackgroundColor.
            signInIntent.putExtra("com.amazonaws.mobile.auth.ui.configurationkey", signInUIConfiguration);
            signInIntent.putExtra("signInBackgroundColor",
                signInUIConfiguration.getBackgroundColor(Color.DKGRAY));
            signInIntent.putExtra("fontFamily", signInUIConfiguration.getFontFamily());
            signInIntent.putExtra("fullScreenBackgroundColor", signInUIConfiguration.isFullScreenBackground());
            context.startActivity(signInIntent);
        } catch (final Exception exception) {
            Logger.debug(TAG,
                "Cannot start the SignInActivity. Check the context and the configuration object " +
                "passed in.", exception);
        }
    }
    /**
     * 启动这个activity 给出了一个上下文。
     * @param context The application or activity context.
     */
    public static void start(final Context context) {
        try {
            // No extras are added, so readIntentExtras falls back to login mode, the stored
            // current place, relogin type 0 and register mode 100.
            final Intent signInIntent = new Intent(context, MySignInActivity.class);
            context.startActivity(signInIntent);
        } catch (final Exception exception) {
            Logger.debug(TAG,
                    "Cannot start the SignInActivity. Check the context passed in.", exception);
        }
    }
    public void onEventMainThread(ChatEventBean eventBean) {
        // 8107 opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and closes this screen; 8122 only
        // closes it; any other code is ignored.
        if (eventBean.getWhat()==8107){
            Logger.warn("跳转界面：","");
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }else
        if (eventBean.getWhat()==8122){
            Logger.warn("结束MySignInActivity","");
            finish();
        }
    }
    //监听回调
    private class SignInCallbackAdapter implements SignInProviderCallback {

        @Override
        public void onSignInStarted(final SignInResult result) {
            signInManager.getResultHandler().onSignInStarted(MySignInActivity.this, result);
        }

        @Override
        public void onSignInComplete(final SignInResult result) {
            signInManager.getResultHandler().onSignInComplete(MySignInActivity.this, result);
        }

        @Override
        public void onSignInError(final SignInResult result, final Exception ex) {
            signInManager.getResultHandler().onSignInError(MySignInActivity.this, result, ex);
        }
    }
}
