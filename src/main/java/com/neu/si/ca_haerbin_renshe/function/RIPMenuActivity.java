/*
 * Shows a five-row menu: one row opens the native YcRipMainActivity screen through turnTo, and
 * four rows open server-hosted web pages in JTJWebViewActivityCZ. onCreate sets the layout and a
 * back-button action bar and then runs initView, initData and initEvent in order, so listeners
 * attach to views already looked up. The shared onClick dispatches by view id; web rows go through
 * jumpToWebViewWithAuth, which opens a page only from a LoginManager.run callback with a non-empty
 * stored token. Two further helpers offer a confirm-then-navigate dialog and a page launch with no
 * token check.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.YcRipMainActivity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.util.MyAlertDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class RIPMenuActivity extends SiActivity implements View.OnClickListener {
    LinearLayout layout11;
    LinearLayout layout12;
    LinearLayout layout13;
    LinearLayout layout21;
    LinearLayout layout22;

    /**
     * urlGeRenTuiBao and urlJiaTingGongJi hold the same addresses as the like-named fields of
     * MedicalInsureActivity, so both menus reach the same pages.
     */
    String urlSBKshenbao = "http://203.0.113.10:7989/haerbin/xy/html/app/cardsqsbk.html";
    String urlSBKshenbaoProgressQuery = "http://203.0.113.10:7989/haerbin/xy/html/app/cardProcess.html";
    String urlGeRenTuiBao = "http://203.0.113.10:7989/haerbin/xy/html/app/tuibao.html";
    String urlJiaTingGongJi = "http://203.0.113.10:7989/haerbin/xy/html/app/jtgj-list.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rip_menu);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "其他业务经办");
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
        switch (v.getId()) {
            // Unlike the other rows, this one navigates with turnTo and no token check in this
            // class, so it does not pass through LoginManager.run.
            case R.id.layout11:
                turnTo(YcRipMainActivity.class);
                break;
            case R.id.layout12:
                jumpToWebViewWithAuth(urlSBKshenbao, "社保卡网上申报");
                break;
            case R.id.layout13:
                jumpToWebViewWithAuth(urlSBKshenbaoProgressQuery, "社保卡网上申报进度查询");
                break;
            case R.id.layout21:
                jumpToWebViewWithAuth(urlGeRenTuiBao, "医保个人退保");
                break;
            case R.id.layout22:
                jumpToWebViewWithAuth(urlJiaTingGongJi, "家庭共济维护");
                break;
        }
    }

    /**
     * Navigation to clazz happens only after the user presses the dialog's button, whose handler
     * dismisses the dialog first and then calls turnTo.
     */
    private void showAlertAndJump(final String msg, final Class<?> clazz) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this, 1, false);
        myAlertDialog.setCustomMessage(msg)
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAlertDialog.dismiss();
                        turnTo(clazz);
                    }
                })
                .show();
    }

    //登录后跳转到网页
    private void jumpToWebViewWithAuth(final String url, final String title) {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                Log.i("URL", url);
                // A null token or an empty token string ends the callback without opening the
                // page.
                if (LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(RIPMenuActivity.this, url, title);
                }
            }
        });
    }

    /**
     * Opens the page at once with no LoginManager.run and no token test, unlike
     * jumpToWebViewWithAuth.
     */
    private void jumpToWebViewDirect(final String url, final String title) {
        JTJWebViewActivityCZ.startActivityWithActionBar(RIPMenuActivity.this, url, title);
    }
}
