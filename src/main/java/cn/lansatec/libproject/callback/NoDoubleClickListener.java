package cn.lansatec.libproject.callback;

import android.os.SystemClock;
import android.view.View;

/**
 * Forwards a click only when at least MIN_CLICK_DELAY_TIME ms have passed since the last one it
 * forwarded.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This starts one delay back, so the first click always passes. elapsedRealtime starts at 0 at
     * boot, and 0 - (-1000) >= 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The window is measured from the last forwarded click. Rapid tapping still lets one click
        // through each second.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
