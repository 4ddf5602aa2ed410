/*
 * Closes the forgot-password screen: any click finishes the ForgotPasswordActivity given at
 * construction, so Android removes it from the back stack.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener
{

    final ForgotPasswordActivity owner;

    CloseClickListener(ForgotPasswordActivity forgotpasswordactivity)
    {
        owner = forgotpasswordactivity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
