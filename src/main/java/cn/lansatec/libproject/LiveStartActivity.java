/*
 * Shows the liveness preparation screen by filling the shared layout with the start fragment, and
 * passes back presses to that fragment.
 */
package cn.lansatec.libproject;

import android.os.Bundle;

import cn.lansatec.libproject.base.CwBaseActivity;
import cn.lansatec.libproject.base.CwBaseFragment;

/**
 * 活体检测准备页面
 */
public class LiveStartActivity extends CwBaseActivity {
    /**
     * Kept so that onBackPressed can reach the fragment.
     */
    private CwBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideUiMenu();
        setContentView(R.layout.activity_cw_live);
        getActionBarTitleView().setText(R.string.cw_live_title);
        fragment = createFragment("cn.lansatec.ui.CwLiveStartFragment");
        getSupportFragmentManager().beginTransaction().replace(R.id.cwFragmentLayout, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // 返回时由页面通知取消（原因 0）并关闭
        fragment.onBackPressed();
    }
}
