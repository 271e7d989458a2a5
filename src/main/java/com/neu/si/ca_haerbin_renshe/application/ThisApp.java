/*
 * Sets up process-wide services once, when the app process starts. onCreate stores the instance
 * for getInstance and starts the X5 preload service. It then registers the default permission
 * lists, initialises HttpsConnect2Manager with the https array resource, restores the logged-in
 * flag through LoginModel, loads a native library and initialises EsscSDK.
 */
package com.neu.si.ca_haerbin_renshe.application;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.services.AdvanceLoadX5Service;
import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neusoft.si.base.net.https.HttpsConnect2Manager;
import com.neusoft.si.base.ui.anno.DefaultPermission;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class ThisApp extends Application {

    private static String TAG = "ThisApp";

    /**
     * Assigned first in onCreate and never cleared, so it is null before that. Any static
     * initialiser that calls getInstance, such as the path constants in SingletonUtils, must not
     * run earlier.
     */
    private static ThisApp instance;

    public static ThisApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        getApplicationContext();

        getBaseContext();
        initX5();
        initDefaultPermissions();

        HttpsConnect2Manager.init(this.getApplicationContext(), R.array.https);

        //<editor-fold desc="身份认证">
        initSCRZ();
        //</editor-fold>

        System.loadLibrary("nllvm1624117532");
        EsscSDK.init(this, "https://ssc.mohrss.gov.cn");
    }

    /**
     * 初始化身份认证
     */
    private void initSCRZ() {

        // The session is marked as logged in only when readLoginAuto reports true; otherwise the
        // flag is left as it is.
        if (LoginModel.Instance(this).readLoginAuto()) {
            LoginModel.Instance(this).setHasLoginned(true);
        }
    }

    /**
     * 初始化默认权限
     */
    private void initDefaultPermissions() {
        // The two arrays line up by position: seven permissions here, and in the next call seven
        // explanatory texts in the same order. Editing one list needs the matching edit at the
        // same index in the other.
        DefaultPermission.getInstance().setDefaultPermission(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        });

        DefaultPermission.getInstance().setDefaultPermissionNeeded(new String[]{
                "允许程序读取外部存储",
                "允许程序写入外部存储",
                "允许访问电话状态",
                "允许访问使用照相设备",
                "允许程序录制音频",
                "允许通过GPS芯片接收卫星的定位信息",
                "允许程序访问CellID或WiFi热点来获取粗略的位置",
        });
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    // 启动服务预加载X5内核
    private void initX5() {
        Intent intent = new Intent(this, AdvanceLoadX5Service.class);
        this.startService(intent);
    }
}
