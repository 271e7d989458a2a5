/*
 * Hosts the personal center fragment under a titled action bar whose back button closes the
 * activity. The fragment is added straight into android.R.id.content without a layout of its own,
 * so its view fills the screen. initData and initEvent are left empty because the fragment builds
 * its own view and handles its own clicks.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.os.Bundle;
import android.view.View;

import com.neu.si.ca_haerbin_renshe.main.login.fragment.personCenterFragment;
import com.neusoft.si.base.ui.activity.v4.SiFragmentActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

/**
 * 用户页面（首页宫格的“我的”），内容同个人中心
 */
public class UserActivity extends SiFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "用户");
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new personCenterFragment()).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }
}
