/*
 * Shows a five-row menu in which four rows open server-hosted web pages in JTJWebViewActivityCZ,
 * each behind the same login-token check. onCreate sets the layout and a back-button action bar
 * and then runs initView, initData and initEvent in order, so row fields exist before listeners
 * are attached. Taps go to the shared onClick, which picks a URL and title by view id and calls
 * jumpToWebViewWithAuth; that method opens the page from a LoginManager.run callback only when a
 * non-empty stored token exists.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class NonlocalMedActivity extends SiActivity implements View.OnClickListener {
    LinearLayout layout11;
    LinearLayout layout12;
    LinearLayout layout13;
    LinearLayout layout21;
    LinearLayout layout22;

    /**
     * These four addresses and titles match the first four rows of MedicalInsureActivity, so both
     * screens open the same pages.
     */
    String url_12 = "http://203.0.113.10:7989/haerbin/xy/html/app/yd-sqydjy.html";
    String url_13 = "http://203.0.113.10:7989/haerbin/xy/html/app/yd-qxydjy.html";
    String url_21 = "http://203.0.113.10:7989/haerbin/xy/html/app/yd-bgydjy.html";
    String url_22 = "http://203.0.113.10:7989/haerbin/xy/html/app/yd-ckydjysqjl.html";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define all five ids looked up in initView; a missing one leaves a null
        // field and initData then throws.
        setContentView(R.layout.activity_nonolocal_med);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "异地就医");
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        this.layout11 = (LinearLayout) findViewById(R.id.layout11);
        this.layout12 = (LinearLayout) findViewById(R.id.layout12);
        this.layout13 = (LinearLayout) findViewById(R.id.layout13);
        this.layout21 = (LinearLayout) findViewById(R.id.layout21);
        this.layout22 = (LinearLayout) findViewById(R.id.layout22);

    }

    @Override
    public void initData() {
        layout11.setOnClickListener(this);
        layout12.setOnClickListener(this);
        layout13.setOnClickListener(this);
        layout21.setOnClickListener(this);
        layout22.setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // The switch has no case for layout11, so its taps fall through with no action; only the
        // four rows below open pages.
        switch (v.getId()) {
            case R.id.layout12:
                jumpToWebViewWithAuth(url_12, "申请异地就医");
                break;
            case R.id.layout13:
                jumpToWebViewWithAuth(url_13, "取消异地就医");
                break;
            case R.id.layout21:
                jumpToWebViewWithAuth(url_21, "变更异地就医");
                break;
            case R.id.layout22:
                jumpToWebViewWithAuth(url_22, "查看异地就医详情");
                break;
        }
    }


    //登录后跳转到网页
    private void jumpToWebViewWithAuth(final String url, final String title) {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                Log.i("URL", url);
                // A null token or an empty token string makes execute return without opening
                // anything or telling the user.
                if (LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(NonlocalMedActivity.this, url, title);
                }
            }
        });
    }
}
