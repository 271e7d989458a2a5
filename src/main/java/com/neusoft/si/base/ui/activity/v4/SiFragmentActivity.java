package com.neusoft.si.base.ui.activity.v4;

import android.support.v4.app.FragmentActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.neusoft.si.base.core.global.BaseConstants;

/**
 * 基础FragmentActivity：子类在setContentView之后自行调用initView/initData/initEvent
 */
public abstract class SiFragmentActivity extends FragmentActivity {

    private boolean live;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        live = true;
        IntentFilter filter = new IntentFilter(BaseConstants.EXIT_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, filter);
        }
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

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();
}
