/*
 * Centered dialog with a title, a message, a NumberProgressBar and left and right text buttons
 * separated by a line. Views are looked up once in the constructor, and each setter returns the
 * dialog so that calls can be chained before show(). The single-button setters hide the left
 * button and the line and reuse the right button. The Dismissing variants wrap the caller's
 * listener so the dialog closes first and the listener, if non-null, runs after that.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.soltavan.ikohsnetbot.R;

public class CustomProgressDialog extends Dialog {

    private TextView tvTitle, tvMsg, tvLeft, tvRight;
    private View line;
    private NumberProgressBar progressBar;
    public CustomProgressDialog(Context context) {
        super(context, R.style.dialog_style);
        initViews();
    }

    /**
     * setContentView must run before these lookups and before any setter, because every setter
     * dereferences these fields.
     */
    private void initViews(){
        setContentView(R.layout.dialog_progress);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        tvTitle = (TextView) findViewById(R.id.custom_txt_title);
        tvMsg = (TextView) findViewById(R.id.custom_txt_msg);
        tvLeft = (TextView) findViewById(R.id.custom_txt_btn_left);
        tvRight = (TextView) findViewById(R.id.custom_txt_btn_right);
        line = findViewById(R.id.custom_view_line);
        progressBar = (NumberProgressBar) findViewById(R.id.custom_progress);
    }
    /**
     * Forces the message visible, as setMessage and setMessageResId do; setTitleText leaves the
     * message's visibility unchanged.
     */
    public CustomProgressDialog setTitleAndMessage(String title, String msg){
        tvTitle.setText(title);
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        return this;
    }
    public CustomProgressDialog setRightButton(String txt, View.OnClickListener listener){
        tvRight.setText(txt);
        tvRight.setOnClickListener(listener);
        return this;
    }

    public CustomProgressDialog setRightButtonDismissing(String txt, View.OnClickListener listener) {
        tvRight.setText(txt);
        tvRight.setOnClickListener(new DismissAndNotifyClickListener(this, listener));
        return this;
    }

    /**
     * The right button becomes the only button: its text is set here, and setOnlyButtonListener
     * hides the left button and the line.
     */
    public CustomProgressDialog setSingleButton(String txt, View.OnClickListener listener){
        tvRight.setText(txt);
        setOnlyButtonListener(listener);
        return this;
    }

    public CustomProgressDialog setSingleButtonDismissing(String txt, View.OnClickListener listener) {
        tvRight.setText(txt);
        setOnlyButtonDismissing(listener);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    public CustomProgressDialog setMessage(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * msg is a string resource id, which TextView.setText(int) resolves.
     */
    public CustomProgressDialog setMessageResId(int msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Keeps the right button's current text and only replaces its listener with one that
     * dismisses.
     */
    public CustomProgressDialog setDismissOnlyButton() {
        tvLeft.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tvRight.setOnClickListener(new CustomDismissClickListener(this));
        return this;
    }

    public CustomProgressDialog setTitleText(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CustomProgressDialog setOnlyButtonListener(View.OnClickListener listener){
        tvLeft.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tvRight.setOnClickListener(listener);
        return this;
    }

    public CustomProgressDialog setOnlyButtonDismissing(View.OnClickListener listener) {
        tvLeft.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tvRight.setOnClickListener(new DismissAndForwardClickListener(this, listener));
        return this;
    }

    public CustomProgressDialog setLeftButton(String txt, View.OnClickListener listener){
        tvLeft.setText(txt);
        tvLeft.setOnClickListener(listener);
        return this;
    }

    public CustomProgressDialog setLeftButtonDismissing(String txt, View.OnClickListener listener) {
        tvLeft.setText(txt);
        tvLeft.setOnClickListener(new DismissThenForwardClickListener(this, listener));
        return this;
    }

    /**
     * Max is applied first, so a call like (200, 150) sets the value against 200 rather than
     * against the bar's previous maximum.
     */
    public CustomProgressDialog setProgress(int max, int progress){
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        return this;
    }
}
