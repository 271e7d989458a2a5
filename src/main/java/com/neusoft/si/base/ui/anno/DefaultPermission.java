package com.neusoft.si.base.ui.anno;

/**
 * 默认申请的运行时权限及其说明（按下标一一对应）
 */
public class DefaultPermission {

    private static final DefaultPermission INSTANCE = new DefaultPermission();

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
}
