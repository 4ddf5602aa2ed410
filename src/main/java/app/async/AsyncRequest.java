/*
 * Runs a request as a Runnable on a background executor and delivers its outcome on the main
 * thread. run() may post the loading dialog's show to the main looper, calls sendRequest() on the
 * calling thread, then posts one task that dismisses the dialog and picks onSuccess or onFail.
 * Both posts go through the shared static MAIN handler, so they run on the main looper in the
 * order they were posted.
 */
package app.async;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.util.LoadingDialog;

/**
 * A request run by TaskExecutor: sendRequest() runs on the background thread, then onSuccess or
 * onFail runs on the main thread. Success means a response with status "1"; any other status, or
 * no response at all, goes to onFail.
 * The (Context, String, boolean) form shows the loading dialog with that text while the request
 * runs and dismisses it before the callback.
 */
public abstract class AsyncRequest<T> implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity loadingActivity;
    private final String loadingText;
    private final boolean cancelable;

    public AsyncRequest() {
        this(null, null, false);
    }

    public AsyncRequest(Context context, String loadingText, boolean cancelable) {
        // A non-Activity context, such as the application context, leaves loadingActivity null. No
        // dialog is then shown or dismissed, even when loadingText was given.
        this.loadingActivity = context instanceof Activity ? (Activity) context : null;
        this.loadingText = loadingText;
        this.cancelable = cancelable;
    }

    public abstract ResponseBean<T> sendRequest();

    public abstract void onSuccess(ResponseBean<T> response);

    public abstract void onFail(ResponseBean<T> response);

    @Override
    public final void run() {
        if (loadingActivity != null) {
            // Posted because run() is on a background thread. The dismiss below is posted to the
            // same looper later, so it always runs after this show.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.showLoading(loadingActivity, loadingText, cancelable, false);
                }
            });
        }
        // Blocks the executor's thread until the request returns. A null result is allowed and
        // ends in onFail(null).
        final ResponseBean<T> response = sendRequest();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (loadingActivity != null) {
                    LoadingDialog.dismissLoading();
                }
                // Only the exact string "1" counts as success. A response with a null status, or
                // e.g. "0", goes to onFail with the response itself.
                if (response != null && "1".equals(response.getStatus())) {
                    onSuccess(response);
                } else {
                    onFail(response);
                }
            }
        });
    }
}
