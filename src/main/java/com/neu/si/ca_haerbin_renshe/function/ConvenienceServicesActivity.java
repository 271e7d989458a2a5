/*
 * Shows the convenience-service screen of eight tiles in three rows, each mapped by view id in
 * onClick. Four tiles open public web pages straight away and one opens IhrssMapActivity. The
 * other three go through LoginManager.run, open only when a non-empty login token is stored, and
 * add the usertype query value to the address. onCreate sets the layout and a back-closing title
 * bar, then calls initView, initData and initEvent in that order, so the views exist before
 * listeners are attached.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.os.Bundle;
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

/**
 * 描述：便民服务
 */
public class ConvenienceServicesActivity extends SiActivity implements View.OnClickListener {
    /**
     * All eight tiles are LinearLayouts, and the casts in initView need the layout to use that
     * type for each id.
     */
    LinearLayout layout11,layout12,layout13,layout21,layout22,layout23,
             layout31,layout32;
    /**
     * Fixed at "1" and sent as usertype only to the three login-gated pages.
     */
    private String usertype = "1";
    private String url_11 = "http://203.0.113.10:7989/haerbin/yx/pub/app/hospital.html";//定点医院
    private String url_12 = "http://203.0.113.10:7989/haerbin/yx/pub/app/drugstore.html";//定点药店
    private String url_13 = "http://map.example/jydt/map.aspx?t=1";//业务经办地址
    private String url_21 = "http://203.0.113.10:7989/haerbin/yx/pub/app/sqlocal.html";//社区地址
    private String url_22 = "http://203.0.113.10:7989/haerbin/xy/html/app/druppath.html";//药品目录
    private String url_31 = "http://203.0.113.10:7989/haerbin/xy/html/app/dragnoproject.html";//诊疗项目
    /**
     * Gated pages get "?usertype=" appended by plain concatenation, which relies on these
     * addresses having no query string yet.
     */
    private String url_32 = "http://203.0.113.10:7989/haerbin/xy/html/app/serviceproject.html";//服务设施查询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenience_service);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConvenienceServicesActivity.this.finish();
            }
        }, "便民服务");
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        layout11 = (LinearLayout)findViewById(R.id.layout11);
        layout12 = (LinearLayout)findViewById(R.id.layout12);
        layout13 = (LinearLayout)findViewById(R.id.layout13);

        layout21 = (LinearLayout)findViewById(R.id.layout21);
        layout22 = (LinearLayout)findViewById(R.id.layout22);
        layout23 = (LinearLayout)findViewById(R.id.layout23);

        layout31 = (LinearLayout)findViewById(R.id.layout31);
        layout32 = (LinearLayout)findViewById(R.id.layout32);
    }

    @Override
    public void initData() {
        // Each tile uses this activity as its listener, so every tile click reaches onClick.
        layout11.setOnClickListener(this);
        layout12.setOnClickListener(this);
        layout13.setOnClickListener(this);

        layout21.setOnClickListener(this);
        layout22.setOnClickListener(this);
        layout23.setOnClickListener(this);

        layout31.setOnClickListener(this);
        layout32.setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout11:
                // The public pages are opened directly with no login step, and the title shown is
                // the literal passed with each address.
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_11, "定点医院");
                break;
            case R.id.layout12:
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_12, "定点药店");
                break;
            case R.id.layout13:
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_13, "业务经办地址");
                break;

            case R.id.layout21:
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_21, "社区地址");
                break;
            case R.id.layout22:
                // Login-gated: LoginManager.run decides when execute runs, and execute then opens
                // the page only if the token and its text are present. With usertype "1", the
                // address becomes the drug list page followed by ?usertype=1.
                LoginManager.run(this, new LoginAgent() {
                    @Override
                    public void execute() {
                        if(LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())){
                            JTJWebViewActivityCZ.startActivityWithActionBar(ConvenienceServicesActivity.this, url_22+"?usertype="+usertype, "药品目录");
                        }
                    }
                });
                break;
            case R.id.layout23:
                // Unlike the other tiles, this one opens a native activity through turnTo rather
                // than a web page.
                turnTo(IhrssMapActivity.class);
                break;
            case R.id.layout31:
                // Same gate and query suffix as the drug list tile, here for the treatment items
                // page.
                LoginManager.run(this, new LoginAgent() {
                    @Override
                    public void execute() {
                        if(LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())){
                            JTJWebViewActivityCZ.startActivityWithActionBar(ConvenienceServicesActivity.this, url_31+"?usertype="+usertype, "诊疗项目");
                        }
                    }
                });
                break;
            case R.id.layout32:
                // Same gate again for the service facility query page; a null or empty token makes
                // the click do nothing visible.
                LoginManager.run(this, new LoginAgent() {
                    @Override
                    public void execute() {
                        if(LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())){
                            JTJWebViewActivityCZ.startActivityWithActionBar(ConvenienceServicesActivity.this, url_32+"?usertype="+usertype, "服务设施查询");
                        }
                    }
                });
                break;
        }
    }
}
