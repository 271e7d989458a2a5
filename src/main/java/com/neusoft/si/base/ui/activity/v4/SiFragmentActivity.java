/*
 * FragmentActivity counterpart of SiActivity: the same live flag, plus the exit receiver built by
 * SiActivity.registerExitReceiver, registered in onCreate and removed in onDestroy, so an
 * EXIT_ACTION broadcast finishes these pages too.
 */
package com.neusoft.si.base.ui.activity.v4;

import android.support.v4.app.FragmentActivity;
import android.content.BroadcastReceiver;
import android.os.Bundle;

import com.neusoft.si.base.ui.activity.SiActivity;

/**
 * 基础FragmentActivity：子类在setContentView之后自行调用initView/initData/initEvent
 */
public abstract class SiFragmentActivity extends FragmentActivity {

    private boolean live;

    private BroadcastReceiver exitReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        live = true;
        exitReceiver = SiActivity.registerExitReceiver(this);
    }

    @Override
    protected void onDestroy() {
        live = false;
        // Runs before super.onDestroy, while the receiver registered in onCreate is still held.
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
