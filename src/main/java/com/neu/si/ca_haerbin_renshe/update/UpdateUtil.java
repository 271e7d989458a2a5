/*
 * Lazily created singleton that starts update checks. Each call builds a new SimpleUpdateHelpers
 * for a fixed server address and runs its check.
 */
package com.neu.si.ca_haerbin_renshe.update;

import android.content.Context;

public class UpdateUtil {
    private static UpdateUtil instance;

    private UpdateUtil() {
    }

    public static UpdateUtil getInstance() {
        if (instance == null) {
            instance = new UpdateUtil();
        }
        return instance;
    }

    public void checkPkgUpdate(Context context, boolean isShow) {
        SimpleUpdateHelpers updateHelpers = new SimpleUpdateHelpers(
                context, "203.0.113.10:7989");
        updateHelpers.checkUpdate(isShow);
    }
}
