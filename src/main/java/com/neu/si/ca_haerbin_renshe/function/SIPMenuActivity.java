/*
 * Shows a four-row menu whose rows each open a server-hosted web page in JTJWebViewActivityCZ
 * behind a login-token check, and prepares an AMap location client whose listener gates the
 * registration page on the reported city. onCreate sets the layout and a back-button action bar
 * and runs initView, initData and initEvent in order; initView also creates the loading dialog pd
 * that the location listener later dismisses. Taps go through the shared onClick to
 * jumpToWebViewWithAuth, which opens a page from a LoginManager.run callback only when a non-empty
 * stored token exists. On a location result the listener stops the client, dismisses pd and either
 * opens the registration page or shows a toast.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.util.MyAlertDialog;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class SIPMenuActivity extends SiActivity implements View.OnClickListener {
    RelativeLayout layout12;
    RelativeLayout layout13;
    RelativeLayout layout21;
    RelativeLayout layout22;

    String urlNongMinGong = "http://203.0.113.10:7989/haerbin/xy/html/app/shiyenmgff.html";
    String urlDaiYuHeZhun = "http://203.0.113.10:7989/haerbin/xy/html/app/shiyeycxzf.html";
    String urlDengji = "http://203.0.113.10:7989/haerbin/xy/html/app/shiyedengji.html";
    String urlShenBaoJinDu = "http://203.0.113.10:7989/haerbin/xy/html/app/shiyeProcess.html";

    /**
     * pd is created in initView and dismissed in the location listener, so the listener relies on
     * initView having run first.
     */
    private UpCommitLoadingDialog pd;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip_menu);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "失业保险业务经办");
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
        pd = new UpCommitLoadingDialog(SIPMenuActivity.this);

    }

    @Override
    public void initData() {
        layout12.setOnClickListener(this);
        layout13.setOnClickListener(this);
        layout21.setOnClickListener(this);
        layout22.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        // The client is built on the application context rather than the activity;
        // mLocationListener is a field initializer, so it is already non-null when registered
        // here.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout12:
                jumpToWebViewWithAuth(urlNongMinGong, "农民工待遇申报");
                break;
            case R.id.layout13:
                jumpToWebViewWithAuth(urlDaiYuHeZhun, "一次性待遇申领");
                break;

            // This row opens the registration page with only the token check; the location
            // listener reaches the same page only after a city match.
            case R.id.layout21:
                jumpToWebViewWithAuth(urlDengji, "失业人员登记");
                break;
            case R.id.layout22:
                jumpToWebViewWithAuth(urlShenBaoJinDu, "申报进度查询");
                break;
        }
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            mLocationClient.stopLocation();//定位会持续进行，取得位置后即停止
            pd.dismiss();
            // Concatenating "" turns a null city into the text null for the log.
            Log.e("loca", aMapLocation.getCity() + "");
            // Exact string match on the city name: any other value, including a differently
            // written form of the same city, goes to the toast branch.
            if (aMapLocation.getCity().equals("哈尔滨市")) {
                jumpToWebViewWithAuth(urlDengji, "失业人员登记");
            } else {
                showToast("您当前不在哈尔滨或未打开位置信息按钮");
            }
        }
    };

    /**
     * Navigates to clazz only after the user presses the dialog button, which dismisses the dialog
     * before calling turnTo.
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
                // A null token or an empty token string ends the callback with no page opened and
                // no message.
                if (LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(SIPMenuActivity.this, url, title);
                }
            }
        });
    }

    /**
     * Opens the page immediately, skipping LoginManager.run and the token test that
     * jumpToWebViewWithAuth applies.
     */
    private void jumpToWebViewDirect(final String url, final String title) {
        JTJWebViewActivityCZ.startActivityWithActionBar(SIPMenuActivity.this, url, title);
    }
}
