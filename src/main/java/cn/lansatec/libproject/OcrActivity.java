/*
 * Hosts ID card and bank card recognition. It takes a restored OCR fragment or creates a new one,
 * connects it to a CwOcrPresenter with the global OCR config, and requests permissions. The
 * fragment is added only after permissions pass, a refusal finishes the activity, and back presses
 * go to the fragment.
 */
package cn.lansatec.libproject;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.lansatec.libproject.base.CwBaseActivity;
import cn.lansatec.libproject.ocr.CwOcrPresenter;
import cn.lansatec.libproject.ocr.cw.CwOcrFragment;

/**
 * 身份证 / 银行卡识别界面
 */
public class OcrActivity extends CwBaseActivity {

    private CwOcrFragment fragment;

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideUiMenu();
        setContentView(R.layout.activity_cw_live);
        // 界面重建时沿用已恢复的 fragment
        Fragment old = getSupportFragmentManager().findFragmentById(R.id.cwFragmentLayout);
        fragment = old instanceof CwOcrFragment ? (CwOcrFragment) old : new CwOcrFragment();
        new CwOcrPresenter(this, Builder.getCwOcrConfig(), fragment);
        requestPermissions();
    }

    @Override
    protected void passPermissions() {
        // Skips the add when the fragment is already attached, for example one restored with the
        // activity.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.cwFragmentLayout, fragment).commit();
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
}
