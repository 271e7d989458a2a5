/*
 * Shows the qualification-certification screen, whose three tiles each open a native activity via
 * turnTo. initEvent also builds an AMap location client in high-accuracy mode with
 * mLocationListener attached. When that listener gets a fix, it stops locating and closes the
 * loading dialog pd. It then opens YcLipMainActivity only if the reported city matches a fixed
 * name, and otherwise shows a toast. The client is created in onCreate through initEvent and
 * released in onDestroy, and the class also holds login-gated and direct web-page helpers and an
 * alert-then-jump helper.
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
import com.neu.si.ca_haerbin_renshe.function.yc.cip.YcCipMainActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.lip.YcLipMainActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.YcRipMainActivity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.util.MyAlertDialog;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class CertificationActivity extends SiActivity implements View.OnClickListener {

    RelativeLayout layout11;
    private RelativeLayout ln_certification_land_ac;
    private RelativeLayout ln_certification_lost_signin;

    String urlLianXiXinXiXiuGai = "http://203.0.113.10:7989/haerbin/xy/html/app/updateinfo.html";//联系信息修改
    String urlYangLaoGeRenJiaoFei = "http://203.0.113.10:7989/haerbin/xy/html/app/yanlaobujiao.html";//养老个人缴费

    private UpCommitLoadingDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);

        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificationActivity.this.finish();
            }
        }, "资格认证");

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        layout11 = (RelativeLayout) findViewById(R.id.layout11);
        ln_certification_land_ac = (RelativeLayout) findViewById(R.id.ln_certification_land_ac);
        ln_certification_lost_signin = (RelativeLayout) findViewById(R.id.ln_certification_lost_signin);

        // Built here in initView, which runs before initEvent creates the location client, so pd
        // exists before the client that calls the listener does.
        pd = new UpCommitLoadingDialog(this);
    }

    @Override
    public void initData() {
        // Registering these listeners needs initView to have run first; otherwise the looked-up
        // views are still null.
        layout11.setOnClickListener(this);
        ln_certification_land_ac.setOnClickListener(this);
        ln_certification_lost_signin.setOnClickListener(this);

    }

    @Override
    public void initEvent() {
        //初始化定位客户端
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }


    @Override
    public void onClick(View v) {
        // Each of the three tiles maps to one native main activity, and ids not listed do nothing.
        switch (v.getId()) {
            case R.id.layout11:
                turnTo(YcCipMainActivity.class);
                break;
            case R.id.ln_certification_land_ac:
                turnTo(YcRipMainActivity.class);
                break;
            case R.id.ln_certification_lost_signin:
                turnTo(YcLipMainActivity.class);
                break;

        }
    }


    /**
     * 跳转到web页面共通方法(带登录)
     */
    private void jumpToWebViewWithAuth(final String url, final String title) {
        // execute is the step LoginManager runs for this screen; inside it the stored token is
        // checked again, and a null token or empty token text opens nothing.
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                Log.i("URL", url);
                if (LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(CertificationActivity.this, url, title);
                }
            }
        });
    }

    /**
     * 跳转到web页面共通方法(不需登录)
     */
    private void jumpToWebViewDirect(String url, String title) {
        // Skips both LoginManager and the token check.
        JTJWebViewActivityCZ.startActivityWithActionBar(CertificationActivity.this, url, title);
    }

    /**
     * 弹出对话框，并跳转
     *
     * @param msg
     * @param clazz
     */
    private void showAlertAndJump(String msg, final Class<?> clazz) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this,
                1, false);
        // The single button is attached with setNegativeButton; it dismisses the dialog before
        // turnTo starts clazz.
        myAlertDialog.setCustomMessage(msg)
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAlertDialog.dismiss();
                        turnTo(clazz);
                    }
                }).show();
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Stopped first, so the client ends after this fix instead of continuing to report.
            mLocationClient.stopLocation();
            // pd is dismissed whatever the city turns out to be, so the loading dialog closes on
            // both branches.
            pd.dismiss();
            Log.e("loca", loc.getCity() + "");
            // The match is an exact string comparison, so a different spelling or a district-level
            // name goes to the toast branch.
            if (loc.getCity().equals("哈尔滨市")) {
                turnTo(YcLipMainActivity.class);
            } else {
                showToast("您当前不在哈尔滨或未打开位置信息按钮");
            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client built in initEvent; it runs after super.onDestroy and needs onCreate
        // to have reached initEvent, since mLocationClient starts as null.
        mLocationClient.onDestroy();
    }
}
