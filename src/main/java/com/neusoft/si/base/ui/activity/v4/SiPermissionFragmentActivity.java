package com.neusoft.si.base.ui.activity.v4;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.neusoft.si.base.ui.anno.DefaultPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建时申请DefaultPermission中的运行时权限，被拒绝时提示对应说明
 */
public abstract class SiPermissionFragmentActivity extends SiFragmentActivity {

    private static final int REQUEST_DEFAULT_PERMISSION = 0x5101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> need = new ArrayList<>();
            for (String permission : DefaultPermission.getInstance().getDefaultPermission()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    need.add(permission);
                }
            }
            if (!need.isEmpty()) {
                requestPermissions(need.toArray(new String[need.size()]), REQUEST_DEFAULT_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_DEFAULT_PERMISSION) {
            return;
        }
        String[] all = DefaultPermission.getInstance().getDefaultPermission();
        String[] needed = DefaultPermission.getInstance().getDefaultPermissionNeeded();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            for (int j = 0; j < all.length && j < needed.length; j++) {
                if (all[j].equals(permissions[i])) {
                    sb.append(needed[j]).append('\n');
                }
            }
        }
        if (sb.length() > 0) {
            Toast.makeText(this, "未授予权限：\n" + sb.toString().trim(), Toast.LENGTH_SHORT).show();
        }
    }
}
