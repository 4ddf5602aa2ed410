/*
 * Asynchronous request that sends an account name and a code to CloudApi.removeExistingAccount
 * and, when AsyncRequest reports success, tells the owning CognitoUserPoolAuthenticator through
 * onConfirmSucceeded.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import app.async.AsyncRequest;

import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.device.http.CloudApi;

class ConfirmCodeRequest extends AsyncRequest
{

    final String account;
    final String code;
    final CognitoUserPoolAuthenticator owner;

    ConfirmCodeRequest(CognitoUserPoolAuthenticator cognitouserpoolauthenticator, String s, String s1)
    {
        owner = cognitouserpoolauthenticator;
        account = s;
        code = s1;
    }

    @Override
    public void onFail(ResponseBean responsebean)
    {
    }

    @Override
    public void onSuccess(ResponseBean responsebean)
    {

        // Only success reaches the authenticator. onFail leaves its state untouched, so no confirm
        // step follows a failed call.
        owner.onConfirmSucceeded();
    }

    @Override
    public ResponseBean sendRequest()
    {
        return CloudApi.removeExistingAccount(account,code);
    }
}
