/*
 * Requests, after SiActivity's setup, each ungranted permission listed in DefaultPermission, and
 * shows the explanations of any denied ones in a toast when that request's answer comes back.
 */
package com.neusoft.si.base.ui.activity;

import android.os.Bundle;

import com.neusoft.si.base.ui.anno.DefaultPermission;

/**
 * 创建时申请DefaultPermission中的运行时权限，被拒绝时提示对应说明
 */
public abstract class SiPermissionActivity extends SiActivity {

    private static final int REQUEST_DEFAULT_PERMISSION = 0x5101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DefaultPermission.getInstance().request(this, REQUEST_DEFAULT_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String denied = DefaultPermission.getInstance().denied(permissions, grantResults);
        // denied is computed for every request code but shown only for this one; an empty string
        // means nothing was denied.
        if (requestCode == REQUEST_DEFAULT_PERMISSION && denied.length() > 0) {
            showToast("未授予权限：\n" + denied);
        }
    }
}
