// Stand-in for the JsBridge X5 fork's com.github.lzyzsd.jsbridge.services.AdvanceLoadX5Service,
// which preloads the X5 core; the framework WebView needs no preloading, so it only stops itself.
package com.github.lzyzsd.jsbridge.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdvanceLoadX5Service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
