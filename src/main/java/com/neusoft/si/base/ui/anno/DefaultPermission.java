/*
 * Process-wide singleton holding two arrays that the app sets: permission names and their
 * explanations, paired by index. request asks an activity for the listed permissions it lacks.
 * denied maps the arrays from the result callback back to those explanations, one per line.
 */
package com.neusoft.si.base.ui.anno;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认申请的运行时权限及其说明（按下标一一对应）
 */
public class DefaultPermission {

    private static final DefaultPermission INSTANCE = new DefaultPermission();

    /**
     * Both arrays start empty, so request asks for nothing and denied returns "" until the setters
     * run.
     */
    private String[] defaultPermission = new String[0];
    private String[] defaultPermissionNeeded = new String[0];

    private DefaultPermission() {
    }

    public static DefaultPermission getInstance() {
        return INSTANCE;
    }

    public String[] getDefaultPermission() {
        return defaultPermission;
    }

    public void setDefaultPermission(String[] defaultPermission) {
        this.defaultPermission = defaultPermission;
    }

    public String[] getDefaultPermissionNeeded() {
        return defaultPermissionNeeded;
    }

    public void setDefaultPermissionNeeded(String[] defaultPermissionNeeded) {
        this.defaultPermissionNeeded = defaultPermissionNeeded;
    }

    /** 申请尚未授予的默认权限（API 23+） */
    public void request(Activity activity, int requestCode) {
        // Below API 23 there are no runtime permissions and Activity lacks checkSelfPermission, so
        // nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> need = new ArrayList<>();
        for (String permission : defaultPermission) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        // When nothing is missing no request is made, so onRequestPermissionsResult is not called
        // either.
        if (!need.isEmpty()) {
            activity.requestPermissions(need.toArray(new String[need.size()]), requestCode);
        }
    }

    /** 被拒绝权限的说明；全部授予时为空串 */
    public String denied(String[] permissions, int[] grantResults) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Pairs entries only up to the shorter array, so a name without an explanation adds
            // nothing; a name listed twice adds its explanation twice.
            for (int j = 0; j < defaultPermission.length && j < defaultPermissionNeeded.length; j++) {
                if (defaultPermission[j].equals(permissions[i])) {
                    sb.append(defaultPermissionNeeded[j]).append('\n');
                }
            }
        }
        // trim drops the trailing newline. For example, names [A, B], explanations [a, b] and
        // results [denied, granted] give "a".
        return sb.toString().trim();
    }
}
