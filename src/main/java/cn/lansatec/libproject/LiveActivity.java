/*
 * Hosts the action liveness screen. onCreate builds the detection fragment from the configured
 * class name, or a default name when none is set. It links the fragment and the config copy
 * through a CwLivePresenter and then asks for permissions. The fragment is attached only once
 * permissions pass, and a refusal finishes the activity. Back presses and restarts go to the
 * fragment.
 */
package cn.lansatec.libproject;

import android.os.Bundle;

import cn.lansatec.libproject.base.CwBaseActivity;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.live.CwBaseLiveFragment;
import cn.lansatec.libproject.live.CwLivePresenter;

/**
 * 动作活体检测页面
 */
public class LiveActivity extends CwBaseActivity {
    private CwBaseLiveFragment fragment;

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideUiMenu();
        setContentView(R.layout.activity_cw_live);
        // The screen works on a copy: it counts down the action groups, and the timeout dialog's
        // restart reads the original count back from the global config.
        CwLiveConfig config = Builder.getCwLiveConfig().clone();
        Class fragmentClass = config.getFragmentClass();
        fragment = createFragment(fragmentClass != null ? fragmentClass.getName() : "cn.lansatec.ui.CwLiveFragment");
        new CwLivePresenter(this, config, fragment);
        requestPermissions();
    }

    @Override
    protected void passPermissions() {
        // The isAdded check stops a second permission pass from attaching the fragment twice.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.cwFragmentLayout, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void forbidPermissions() {
        finish();
    }

    @Override
    public void onBackPressed() {
        fragment.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        fragment.onActivityRestart();
    }
}
