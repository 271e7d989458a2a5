/*
 * Checks a set of runtime permissions through the support library's ContextCompat.
 */
package cn.lansatec.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * 所有权限都已授予时返回 true
     */
    public static boolean checkPremissions(Context context, String... permissions) {
        // Stops at the first permission not granted; with no permissions passed the loop is
        // skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
