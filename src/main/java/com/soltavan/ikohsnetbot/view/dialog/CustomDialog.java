/*
 * Centered alert with a title, a message, an optional image, an optional Lottie animation and a
 * left and a right button, set up through chainable setters that return the same dialog. All views
 * are looked up once in the constructor, so each setter acts on the live view before or after
 * show. Button setters differ in whether a click closes the dialog. Plain ones attach the caller's
 * listener directly. setLeftButtonDismiss, setRightButtonWrapped and setOnlyRightButton wrap it so
 * the dialog is dismissed first and the listener, if not null, runs after.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.soltavan.ikohsnetbot.R;

public class CustomDialog extends Dialog {
    private TextView rightButton, titleText, messageText, leftButton;
    private View dividerLine, contentView;
    private LottieAnimationView animationView;
    private ImageView imageView;

    public CustomDialog(Context context) {
        super(context, R.style.dialog_style);
        // The content must be set before the findViewById calls below, since they search the
        // content set here.
        setContentView(R.layout.dialog_custom);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        titleText = findViewById(R.id.custom_txt_title);
        messageText = findViewById(R.id.custom_txt_msg);
        leftButton = findViewById(R.id.custom_txt_btn_left);
        rightButton = findViewById(R.id.custom_txt_btn_right);
        dividerLine = findViewById(R.id.custom_view_line);
        contentView = findViewById(R.id.dialog_custom_view);
        animationView = findViewById(R.id.animation_view);
        imageView = findViewById(R.id.dialog_image_view);
    }

    /**
     * Exposes the container with id dialog_custom_view so callers can change its contents; no
     * setter here touches it.
     */
    public View getContentView(){
        return contentView;
    }

    /**
     * The listener is attached directly, so the click does not close the dialog by itself.
     */
    public CustomDialog setLeftButtonClick(String text, View.OnClickListener onClickListener){
        leftButton.setText(text);
        leftButton.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Adds nothing to Dialog.show.
     */
    @Override
    public void show() {
        super.show();
    }

    public CustomDialog setLeftButtonStyle(String text, int color, View.OnClickListener onClickListener) {
        leftButton.setText(text);
        leftButton.setTextColor(color);
        leftButton.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Wraps the listener so the dialog is dismissed before it runs; a null listener makes a plain
     * close button.
     */
    public CustomDialog setLeftButtonDismiss(String text, View.OnClickListener onClickListener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(new CustomDialogLeftClickListener(this, onClickListener));
        return this;
    }

    public CustomDialog setRightButtonClick(String text, View.OnClickListener onClickListener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Leaves only the right button, with the listener attached unwrapped, so the dialog stays open
     * after the click.
     */
    public CustomDialog setSingleRightButton(String text, View.OnClickListener onClickListener) {
        rightButton.setText(text);
        setOnlyRightClick(onClickListener);
        return this;
    }

    /**
     * Leaves only the right button, which dismisses the dialog and then calls the listener.
     */
    public CustomDialog setRightButtonAndDismiss(String text, View.OnClickListener onClickListener) {
        rightButton.setText(text);
        setOnlyRightButton(onClickListener);
        return this;
    }

    public CustomDialog setRightButtonStyleClick(String text, int color, View.OnClickListener onClickListener) {
        rightButton.setText(text);
        rightButton.setTextColor(color);
        rightButton.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Keeps the left button visible; the right button dismisses first, then calls the listener.
     */
    public CustomDialog setRightButtonWrapped(String text, View.OnClickListener onClickListener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(new CustomDialogRightClickListener(this, onClickListener));
        return this;
    }

    /**
     * Like setSingleRightButton plus a text colour. The listener is attached directly, so the
     * click alone does not dismiss.
     */
    public CustomDialog setRightButtonDismissStyle(String text, int color, View.OnClickListener onClickListener) {
        rightButton.setText(text);
        rightButton.setTextColor(color);
        setOnlyRightClick(onClickListener);
        return this;
    }

    /**
     * Hides the left button and divider together, replacing any earlier right-button listener with
     * a wrapper that dismisses and then calls the given one.
     */
    public CustomDialog setOnlyRightButton(View.OnClickListener onClickListener){
        leftButton.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        rightButton.setOnClickListener(new CustomDialogClickListener(this, onClickListener));
        return this;
    }

    public CustomDialog setOnlyRightClick(View.OnClickListener clickListener) {
        leftButton.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        rightButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Replaces any right-button listener set earlier with a plain dismiss. Call it before a
     * right-button setter if the right button should run a callback.
     */
    public CustomDialog hideLeftButton() {
        leftButton.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        rightButton.setOnClickListener(new CustomDialogDismissListener(this));
        return this;
    }

    public CustomDialog hideTitle() {
        titleText.setVisibility(View.GONE);
        return this;
    }

    /**
     * Each message setter also forces the message view visible.
     */
    public CustomDialog setMessageRes(int stringId){
        messageText.setText(stringId);
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setMessage(String msg){
        messageText.setText(msg);
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setMessageStyle(String msg, int color){
        messageText.setText(msg);
        messageText.setTextColor(color);
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Only the message's visibility is forced here. The title keeps its current visibility, so
     * after hideTitle it stays hidden.
     */
    public CustomDialog setTitleAndMessage(String title, String msg) {
        titleText.setText(title);
        messageText.setText(msg);
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Updates both the window title and the in-layout title view. As an override of a void method
     * it cannot be chained.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        super.setTitle(titleId);
        titleText.setText(titleId);
    }

    public CustomDialog setTitleStyle(String title, int color) {
        titleText.setText(title);
        titleText.setTextColor(color);
        return this;
    }

    public CustomDialog setTitleText(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * The image view is made visible only once a resource is set.
     */
    public CustomDialog setImageRes(int imageId) {
        imageView.setImageResource(imageId);
        imageView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * assetName is passed to LottieAnimationView.setAnimation. With isLoop it plays continuously;
     * otherwise progress jumps to 1, so the last frame shows as a still image with no playback.
     */
    public CustomDialog showAnimation(String assetName, boolean isLoop) {
        animationView.setAnimation(assetName);
        animationView.setVisibility(View.VISIBLE);
        if (isLoop) {
            animationView.loop(true);
            animationView.playAnimation();
        } else {
            animationView.setProgress(1f);
        }
        return this;
    }
}
