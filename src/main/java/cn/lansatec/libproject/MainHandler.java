package cn.lansatec.libproject;

import android.os.Handler;
import android.os.Looper;

/**
 * Messages sent from worker threads are handled on the UI thread.
 */
public class MainHandler extends Handler {

    public MainHandler(Handler.Callback callback) {
        // The main looper is fixed here, so the handler can be built on any thread.
        super(Looper.getMainLooper(), callback);
    }
}
