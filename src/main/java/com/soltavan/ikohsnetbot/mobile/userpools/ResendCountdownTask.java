package com.soltavan.ikohsnetbot.mobile.userpools;

import com.soltavan.ikohsnetbot.R;

/**
 * Countdown timer task for resending confirmation code
 */
class ResendCountdownTask implements Runnable {
    private final ForgotPasswordActivity activity;

    /**
     * The task reads and writes the activity's countdown state directly, so it must run on the UI
     * thread that owns resendText.
     */
    ResendCountdownTask(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Update the resend text with countdown.
     */
    @Override
    public void run() {
        // The counter is decremented before formatting. A countdown started at 60 first shows 59.
        activity.remainingSeconds--;
        // The reget_code string must contain one integer placeholder for the remaining seconds.
        String resendText = String.format(activity.getString(R.string.reget_code), activity.remainingSeconds);
        activity.resendText.setText(resendText);
        // Called after the text update, so checkCountdown sees the already decremented value.
        activity.checkCountdown();
    }
}
