/*
 * Home screen of tappable tiles; each tap goes through onViewClicked, which opens a web page in
 * JTJWebViewActivityCZ, starts a native activity, or passes the launch to LoginManager.run as a
 * LoginAgent whose execute performs it. onCreate inflates the layout, binds the views, asks
 * UpdateUtil for an update check, and then calls initView, initData and initEvent in that order.
 * initView builds the action bar, whose user button also goes through LoginManager before
 * UserActivity opens. A static helper reports whether an HTTP proxy host and port are configured.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.actionbar.MySiActionBar;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.function.CIPMenuActivity;
import com.neu.si.ca_haerbin_renshe.function.NonlocalMedActivity;
import com.neu.si.ca_haerbin_renshe.function.PersonalArchivesActivity;
import com.neu.si.ca_haerbin_renshe.function.RIPMenuActivity;
import com.neu.si.ca_haerbin_renshe.function.SIPMenuActivity;
import com.neu.si.ca_haerbin_renshe.function.WorkServiceActivity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neu.si.ca_haerbin_renshe.update.UpdateUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;

public class MainActivity extends SiActivity {
    /**
     * Action bar title passed to MySiActionBar in initView.
     */
    private String title = "哈尔滨智慧人社";
    /**
     * Loading dialog built in initView with this activity as its context.
     */
    private UpCommitLoadingDialog cpd;
    //首页上的层次
    @Bind(R.id.layoutAd)
    LinearLayout layoutAd;


    /**
     * 网址
     */
    private String url_01 = "http://203.0.113.10:7989/haerbin/yx/pub/app/news.html";
    private String url_02 = "http://203.0.113.10:7989/haerbin/yx/pub/app/cms.html";
    /**
     * The field names do not follow the tile numbers: url_22 is opened by tile 41 and url_21 by
     * tile 33, so check onViewClicked before changing either field.
     */
    private String url_22 = "http://zscx.osta.org.cn/";
    String url_21 = "http://203.0.113.10:7989/haerbin/yx/pub/app/peoexam.html";

    String url_31 = "http://203.0.113.10:7989/haerbin/yx/pub/app/partyhouse.html";
    String url_32 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-laborBargain.html";
    private String testUrl = "http://192.168.163.149/ihrss/haerbin/xy/html/app/messageList.html?usertype=1";


    @Bind(R.id.ll_layout_main_01)
    LinearLayout llLayoutMain01;
    @Bind(R.id.ll_layout_main_02)
    LinearLayout llLayoutMain02;
    @Bind(R.id.ll_layout_main_03)
    LinearLayout llLayoutMain03;
    @Bind(R.id.ll_layout_main_11)
    LinearLayout llLayoutMain11;
    @Bind(R.id.ll_layout_main_12)
    LinearLayout llLayoutMain12;
    @Bind(R.id.ll_layout_main_21)
    LinearLayout llLayoutMain21;
    @Bind(R.id.ll_layout_main_22)
    LinearLayout llLayoutMain22;
    @Bind(R.id.ll_layout_main_23)
    LinearLayout llLayoutMain23;
    @Bind(R.id.ll_layout_main_31)
    LinearLayout llLayoutMain31;
    @Bind(R.id.ll_layout_main_33)
    LinearLayout llLayoutMain33;
    @Bind(R.id.ll_layout_main_41)
    LinearLayout llLayoutMain41;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, because the binder's required lookups search the views
        // that call inflated.
        ButterKnife.bind(this);

        //检查更新
        UpdateUtil.getInstance().checkPkgUpdate(this, false);

        // initView runs first so the action bar and dialog exist before any later setup.
        initView();
        initData();
        initEvent();
    }

    /**
     * 主页面数据
     */
    @Override
    public void initView() {
        cpd = new UpCommitLoadingDialog(this);
        // The listener passed here opens UserActivity, but only from inside a LoginAgent, so
        // LoginManager decides whether and when execute runs.
        MySiActionBar.getHomeAndMeActionBar(getActionBar(), title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.run(MainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent(MainActivity.this, UserActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 通用跳转webView ，不带authToken
     *
     * @param url   网址
     * @param title ACTIONBAR 标题
     */
    private void jumpToWebViewDirect(String url, String title) {
        // No token check on this path; the page opens as soon as the tile is tapped.
        JTJWebViewActivityCZ.startActivityWithActionBar(MainActivity.this, url, title);

    }

    /**
     * 通用跳转webView ，需登录且有authToken
     *
     * @param url   网址
     * @param title ACTIONBAR 标题
     */
    private void jumpToWebViewWithAuth(final String url, final String title) {

        // The launch is deferred into execute, so it happens only when LoginManager invokes the
        // agent.
        LoginManager.run(MainActivity.this, new LoginAgent() {
            @Override
            public void execute() {
                Log.i("URL", url);
                // The null test must come before getToken to avoid a NullPointerException. If the
                // token is missing or empty, execute returns without starting anything.
                if (LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(MainActivity.this, url, title);
                }

            }
        });

    }


    /**
     * A single handler for all twelve tiles; an id missing from this list never reaches the
     * switch.
     */
    @OnClick({R.id.ll_layout_main_41, R.id.layoutAd, R.id.ll_layout_main_01, R.id.ll_layout_main_02, R.id.ll_layout_main_03, R.id.ll_layout_main_11, R.id.ll_layout_main_12, R.id.ll_layout_main_21, R.id.ll_layout_main_22, R.id.ll_layout_main_23, R.id.ll_layout_main_31, R.id.ll_layout_main_33})
    public void onViewClicked(View view) {
        // Created once and declared final so the anonymous agents can capture it; its target class
        // is set only when their execute runs.
        final Intent intent = new Intent();
        switch (view.getId()) {

            // Tile 41 opens url_22 directly, with no login step.
            case R.id.ll_layout_main_41:
                jumpToWebViewDirect(url_22, "职业资格证书查询");
                break;
            case R.id.layoutAd:


                break;
            // Tiles 01 and 02 open their pages directly through jumpToWebViewDirect.
            case R.id.ll_layout_main_01:
                jumpToWebViewDirect(url_01, "通知公告");
                break;
            case R.id.ll_layout_main_02:
                jumpToWebViewDirect(url_02, "政策法规");
                break;
            case R.id.ll_layout_main_03:
                // Tile 03 starts NonlocalMedActivity only through LoginManager, using the shared
                // intent.
                LoginManager.run(MainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        intent.setClass(MainActivity.this, NonlocalMedActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_layout_main_11:
                LoginManager.run(MainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        //居民个人档案
                        intent.setClass(MainActivity.this, PersonalArchivesActivity.class);
                        startActivity(intent);

                    }
                });


                break;
            // Unlike its neighbours, tile 12 starts WorkServiceActivity at once, without going
            // through LoginManager.
            case R.id.ll_layout_main_12:

                //在职人员档案管理
                intent.setClass(MainActivity.this, WorkServiceActivity.class);
                startActivity(intent);


                break;
            // Tiles 21, 22 and 23 each pass a different menu activity class to turnTo inside
            // execute, so the call waits on LoginManager.
            case R.id.ll_layout_main_21:
                LoginManager.run(MainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        //进入居民医保
                        turnTo(CIPMenuActivity.class);

                    }
                });

                //如果没登录,进入前必须登录
                break;
            case R.id.ll_layout_main_22:
                LoginManager.run(MainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        turnTo(SIPMenuActivity.class);

                    }
                });

                //如果没登录,进入前必须登录
                break;
            case R.id.ll_layout_main_23:
                LoginManager.run(MainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        turnTo(RIPMenuActivity.class);

                    }
                });

                //如果没登录,进入前必须登录
                break;
            // Tile 31 leads to the same NonlocalMedActivity as tile 03, by the same login path.
            case R.id.ll_layout_main_31:
                LoginManager.run(MainActivity.this, new LoginAgent() {
                    @Override
                    public void execute() {
                        intent.setClass(MainActivity.this, NonlocalMedActivity.class);
                        startActivity(intent);

                    }
                });


                break;
            // Tile 33 opens url_21 directly.
            case R.id.ll_layout_main_33:
                jumpToWebViewDirect(url_21, "考试信息");
                break;
        }
    }


    /**
     * 判断手机是否设置wifi代理
     *
     * @param ctx
     * @return boolean
     */
    public static boolean isWifiProxy(Context ctx) {
        // From API 14 on, the proxy is read from the JVM system properties; older releases ask
        // android.net.Proxy with the context.
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which makes the result false; a port value that
            // is not numeric makes parseInt throw NumberFormatException.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(ctx);
            proxyPort = Proxy.getPort(ctx);
        }
        // Both parts are needed: host "h" with port "8080" gives true, host "h" with no port gives
        // -1 and so false, and an empty host gives false whatever the port.
        return (!StrUtil.isEmpty(proxyAddress)) && (proxyPort != -1);
    }
}
