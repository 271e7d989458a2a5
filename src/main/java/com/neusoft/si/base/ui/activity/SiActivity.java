/*
 * Base Activity that reports itself live from onCreate until onDestroy begins. Over the same span
 * it keeps a receiver registered that finishes the page on a BaseConstants.EXIT_ACTION broadcast.
 * It adds helpers for toasts, starting activities and hiding the soft keyboard, and leaves three
 * init steps abstract.
 */
package com.neusoft.si.base.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.neusoft.si.base.core.global.BaseConstants;

/**
 * 基础Activity：子类在setContentView之后自行调用initView/initData/initEvent
 */
public abstract class SiActivity extends Activity {

    private boolean live;

    /**
     * Kept so that onDestroy unregisters this same instance; unregistering a receiver that was
     * never registered throws IllegalArgumentException.
     */
    private BroadcastReceiver exitReceiver;

    /** 注册退出广播（BaseConstants.EXIT_ACTION），收到时关闭该页面 */
    public static BroadcastReceiver registerExitReceiver(final Activity activity) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Finishes the activity captured at registration, not the context handed to
                // onReceive.
                activity.finish();
            }
        };
        IntentFilter filter = new IntentFilter(BaseConstants.EXIT_ACTION);
        // From API 33 the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps out, so the
        // exit action has to come from this app; older releases only have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        live = true;
        exitReceiver = registerExitReceiver(this);
    }

    @Override
    protected void onDestroy() {
        live = false;
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    public boolean isLive() {
        return live;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void turnTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void turnTo(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void hideInputMethod() {
        // getCurrentFocus is null when no view has focus; the decor view then supplies the window
        // token instead.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();
}
