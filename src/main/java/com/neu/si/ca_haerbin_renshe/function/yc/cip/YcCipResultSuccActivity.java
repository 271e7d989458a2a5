/*
 * Result screen that shows a string passed in under INTENT_PARAM_RESULT and closes when either the
 * button or the back action is tapped. ButterKnife.bind runs right after setContentView, so
 * tvResult and btnLive are set before initData and initEvent use them.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class YcCipResultSuccActivity extends SiActivity {

    /**
     * Intent extra key; callers must put a non-empty string under it, or the screen closes at
     * once.
     */
    public static final String INTENT_PARAM_RESULT = "INTENT_PARAM_RESULT";

    @Bind(R.id.tv_result)
    TextView tvResult;

    @Bind(R.id.btn_live)
    Button btnLive;

    private UpCommitLoadingDialog pd;

    private String thisResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_cip_result_succ);
        ButterKnife.bind(this);

        thisResult = getIntent().getStringExtra(INTENT_PARAM_RESULT);
        // A missing or empty extra shows a toast and finishes; the return skips the action bar
        // setup and init calls, so initData never writes an empty result.
        if (StrUtil.isEmpty(thisResult)) {
            Toast.makeText(this, "param missing", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "资格认证结果");

        pd = new UpCommitLoadingDialog(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The text shown is exactly the extra checked in onCreate.
        tvResult.setText(thisResult);
    }

    @Override
    public void initEvent() {
        btnLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
