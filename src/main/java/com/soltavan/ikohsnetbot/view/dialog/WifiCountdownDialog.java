/*
 * Centered dialog that counts down from 15 once shown. CountdownHandlerCallback handles each tick
 * on this handler and clicks the left button at zero. Either button's listener cancels pending
 * ticks before running the caller's code.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

public class WifiCountdownDialog extends Dialog {
	/**
	 * The callback and both button listeners use a literal 3, so this value must stay equal to it.
	 */
	private final int countdownMessageId = 3;
	TextView messageView;
	View leftButton;


	int secondsLeft = 15;
	/**
	 * Field initializers run in order, so this must come before the handler that takes it.
	 */
	private Handler.Callback callback = new CountdownHandlerCallback(this);

	Handler handler = new Handler(callback);
	private View rightButton;
	Context context;

	public WifiCountdownDialog(Context context) {
		super(context, R.style.dialog_style);
		this.context = context;
		setupViews();
	}

	@Override
	public void show() {
		super.show();
		// The first tick runs at once, taking 15 to 14, so the left button fires about 15 seconds
		// after show().
		handler.sendEmptyMessage(countdownMessageId);
	}

	private void setupViews() {
		setContentView(R.layout.dialog_timer);
		getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
		this.messageView = (TextView)findViewById(R.id.timer_txt_msg);
		this.leftButton = findViewById(R.id.timer_txt_btn_left);
		this.rightButton = findViewById(R.id.timer_txt_btn_right);
		this.messageView.setText(Html.fromHtml(context.getString(R.string.dialog_wifi_wait, secondsLeft)));
	}

	public void setLeftButtonListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(new CountdownStopClickListener(this, listener));
	}

	public void setRightButtonListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(new CountdownStopAndForwardClickListener(this, listener));
	}
}
