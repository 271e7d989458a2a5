/*
 * Shows a menu of seven tappable rows that each open a server-hosted web page, with a given
 * action-bar title, in JTJWebViewActivityCZ. onCreate sets the layout and a back-button action
 * bar, then calls initView, initData and initEvent in that order, since listeners can only be
 * attached after the row fields have been looked up. Every tap lands in the shared onClick, which
 * maps the view id to one URL and title and passes them to jumpToWebViewWithAuth. That method
 * wraps the page launch in a LoginManager.run callback and opens the page only when a stored login
 * token with a non-empty string is present.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class MedicalInsureActivity extends SiActivity implements View.OnClickListener {
    RelativeLayout layout11;
    RelativeLayout layout12;
    RelativeLayout layout13;
    RelativeLayout layout21;
    RelativeLayout layout22;
    private RelativeLayout ln_ms_return;
    private RelativeLayout ln_ms_family;
    private RelativeLayout ln_ms_cx;


    /**
     * Page addresses are plain instance strings handed unchanged to the web view; each is paired
     * with its title only inside onClick, so moving a page means editing both places.
     */
    String url_12 = "http://203.0.113.10:7989/haerbin/xy/html/app/yd-sqydjy.html";
    String url_13 = "http://203.0.113.10:7989/haerbin/xy/html/app/yd-qxydjy.html";
    String url_21 = "http://203.0.113.10:7989/haerbin/xy/html/app/yd-bgydjy.html";
    String url_22 = "http://203.0.113.10:7989/haerbin/xy/html/app/yd-ckydjysqjl.html";
    String urlGeRenTuiBao = "http://203.0.113.10:7989/haerbin/xy/html/app/tuibao.html";
    String urlJiaTingGongJi = "http://203.0.113.10:7989/haerbin/xy/html/app/jtgj-list.html";
    String urlChengxiang = "http://203.0.113.10:7989/haerbin/xy/html/app/jm-list.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView: findViewById searches this layout and returns null for an id
        // it lacks, which would make initData throw.
        setContentView(R.layout.activity_medical_insure);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "医疗保险");
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        this.layout12 = (RelativeLayout) findViewById(R.id.layout12);
        this.layout13 = (RelativeLayout) findViewById(R.id.layout13);
        this.layout21 = (RelativeLayout) findViewById(R.id.layout21);
        this.layout22 = (RelativeLayout) findViewById(R.id.layout22);

        this.ln_ms_return = (RelativeLayout) findViewById(R.id.ln_ms_return);
        this.ln_ms_family = (RelativeLayout) findViewById(R.id.ln_ms_family);
        this.ln_ms_cx = (RelativeLayout) findViewById(R.id.ln_ms_cx);
    }

    @Override
    public void initData() {
        // All seven rows share this activity as listener, so every id registered here needs a case
        // in onClick; an id without one is silently ignored by the switch.
        layout12.setOnClickListener(this);
        layout13.setOnClickListener(this);
        layout21.setOnClickListener(this);
        layout22.setOnClickListener(this);

        ln_ms_return.setOnClickListener(this);
        ln_ms_family.setOnClickListener(this);
        ln_ms_cx.setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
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


            case R.id.ln_ms_return:
                jumpToWebViewWithAuth(urlGeRenTuiBao, "医保个人退保");
                break;
            case R.id.ln_ms_family:
                jumpToWebViewWithAuth(urlJiaTingGongJi, "家庭共济维护");
                break;
            case R.id.ln_ms_cx:
                jumpToWebViewWithAuth(urlChengxiang, "城乡居民养老信息查询");
                break;

        }
    }


    //登录后跳转到网页
    private void jumpToWebViewWithAuth(final String url, final String title) {
        // The page is opened from the agent's execute callback rather than directly, so whether
        // and when it opens is decided by LoginManager.run.
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                Log.i("URL", url);
                // Reads the token twice; the null test on the first read guards getToken on the
                // second. A null token or an empty token string ends the callback silently, with
                // no page and no message.
                if (LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(MedicalInsureActivity.this, url, title);
                }
            }
        });
    }
}
