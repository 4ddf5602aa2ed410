package app.camera.focus;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Delivers one auto-focus result to a handler, then detaches; setHandler must be called again
 * before the next autoFocus.
 */
final class FocusCallback implements Camera.AutoFocusCallback {

    private static final long delayMillis = 1500L;
    
    private Handler handler;
    private int messageWhat;

    FocusCallback() {
    }

    void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.messageWhat = what;
    }

    // Camera handles the auto focus and is also responsible for notifying a callback.
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            // The message obj is the Boolean focus result and what is the code given to
            // setHandler.
            Message message = handler.obtainMessage(messageWhat, Boolean.valueOf(success));
            // Forward the focus result to the handler after delayMillis milliseconds;
            // the handler is used only once.
            handler.sendMessageDelayed(message, delayMillis);
            // Cleared so later callbacks without a new setHandler are only logged, not delivered
            // twice.
            handler = null;
        } else {
            Log.d(tag, "Got auto-focus callback, but no handler for it");
        }
    }

    private static final String tag = "a";
}
