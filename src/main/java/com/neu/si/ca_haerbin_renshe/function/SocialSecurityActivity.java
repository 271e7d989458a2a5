/*
 * Presents a menu of social-security-card services in which each row opens a web page in
 * JTJWebViewActivityCZ under its own title. onCreate inflates the layout, looks up the seven rows
 * and sets the action bar, then calls initData to register this activity as the shared click
 * listener, so onClick routes every tap by view id. Five rows append the usertype field as a query
 * parameter. The other two pass the bare URL through jumpToWebViewWithAuth, which goes via
 * LoginManager and opens the page only when a non-empty login token exists.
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

public class SocialSecurityActivity extends SiActivity implements View.OnClickListener{
    /**
     * These are the menu rows; onCreate sets them, and they must be non-null before initData
     * registers listeners on them.
     */
    private RelativeLayout ln_social_loss,ln_social_online,ln_social_prograss,ln_social_login,ln_social_logout,ln_change_card,ln_info_change;
    private String url_43 = "http://203.0.113.10:7989/city/xy/html/app/cardList.html";
    String urlSBKshenbao = "http://203.0.113.10:7989/city/xy/html/app/cardsqsbk.html";
    String urlSBKshenbaoProgressQuery = "http://203.0.113.10:7989/city/xy/html/app/cardProcess.html";
    private String url_41 = "http://203.0.113.10:7989/city/xy/html/app/cardQuery.html";
    private String cardZx = "http://203.0.113.10:7989/city/xy/html/app/card_zx.html";
    private String info_change = "http://203.0.113.10:7989/city/xy/html/app/card_person.html";
    private String change_card ="http://203.0.113.10:7989/city/xy/html/app/card_reservation.html";

    /**
     * Appended as "?usertype=1" to the five pages that onClick opens directly; nothing in this
     * class changes it.
     */
    private String usertype="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or every lookup below returns null.
        setContentView(R.layout.activity_social_security);
        ln_social_loss = (RelativeLayout) findViewById(R.id.ln_social_loss);
        ln_social_online = (RelativeLayout) findViewById(R.id.ln_social_online);
        ln_social_prograss = (RelativeLayout) findViewById(R.id.ln_social_prograss);
        ln_social_login = (RelativeLayout) findViewById(R.id.ln_social_login);
        ln_social_logout = (RelativeLayout) findViewById(R.id.ln_social_logout);
        ln_info_change= (RelativeLayout) findViewById(R.id.ln_info_change);
        ln_change_card= (RelativeLayout) findViewById(R.id.ln_change_card);
        // The back button in the action bar only finishes this activity.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "社保卡");
        // This is called last because it dereferences every row field looked up above.
        initData();
    }

    @Override
    public void initData() {
        ln_social_loss.setOnClickListener(this);
        ln_social_online.setOnClickListener(this);
        ln_social_prograss.setOnClickListener(this);
        ln_social_login.setOnClickListener(this);
        ln_social_logout.setOnClickListener(this);
        ln_change_card.setOnClickListener(this);
        ln_info_change.setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and unlisted ids reach the default and do nothing; for example,
        // tapping ln_social_loss opens url_43 + "?usertype=1".
        switch (v.getId()){
            case R.id.ln_social_loss:
                JTJWebViewActivityCZ.startActivityWithActionBar(SocialSecurityActivity.this, url_43 + "?usertype=" + usertype, "网上挂失");
                break;
            case R.id.ln_social_online:
                // The two declaration pages take no usertype parameter and go through the
                // login-token check.
                jumpToWebViewWithAuth(urlSBKshenbao,"社保卡网上申报");
                break;
            case R.id.ln_social_prograss:
                jumpToWebViewWithAuth(urlSBKshenbaoProgressQuery,"社保卡网上申报进度查询");
                break;
            case R.id.ln_social_login:
                JTJWebViewActivityCZ.startActivityWithActionBar(SocialSecurityActivity.this, url_41 + "?usertype=" + usertype, "网上申报");
                break;
            case R.id.ln_social_logout:
                JTJWebViewActivityCZ.startActivityWithActionBar(SocialSecurityActivity.this, cardZx + "?usertype=" + usertype, "社保卡注销");
                break;
            case R.id.ln_info_change: //信息变更
                JTJWebViewActivityCZ.startActivityWithActionBar(SocialSecurityActivity.this, info_change + "?usertype=" + usertype, "社保卡信息变更 ");
                break;
            case R.id.ln_change_card: //补换卡预约
                JTJWebViewActivityCZ.startActivityWithActionBar(SocialSecurityActivity.this, change_card + "?usertype=" + usertype, "社保卡补换卡预约 ");
                break;
            default:
                break;
        }
    }

    /**
     * The url and title are final so that the anonymous LoginAgent handed to LoginManager.run can
     * capture them for its execute callback.
     */
    private void jumpToWebViewWithAuth(final String url, final String title) {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                Log.i("URL",url);
                // The token is read twice, and the null check keeps the second read's getToken
                // call from failing; a missing or empty token leaves the tap silent with no page
                // opened.
                if (LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(SocialSecurityActivity.this, url, title);
                }
            }
        });
    }
}
