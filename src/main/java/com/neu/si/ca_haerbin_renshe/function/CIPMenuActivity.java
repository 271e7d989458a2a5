/*
 * Shows the pension menu screen with a title bar whose back button closes it. Two tiles open web
 * pages for contact-info update and personal pension payment, both through jumpToWebViewWithAuth.
 * That helper lets LoginManager run the opening step, and it opens the page only when a non-empty
 * login token is stored. onCreate must call initView before initData, because initData registers
 * click listeners on the views that initView looks up.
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
import com.neu.si.ca_haerbin_renshe.main.util.MyAlertDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

/**
 * 描述：城乡居民养老保险
 */
public class CIPMenuActivity extends SiActivity implements View.OnClickListener{
    RelativeLayout layout11,layout12,layout13;
    RelativeLayout layout21;

    String urlLianXiXinXiXiuGai = "http://203.0.113.10:7989/haerbin/xy/html/app/updateinfo.html";//联系信息修改
    String urlYangLaoGeRenJiaoFei ="http://203.0.113.10:7989/haerbin/xy/html/app/yanlaobujiao.html";//养老个人缴费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cip_menu);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CIPMenuActivity.this.finish();
            }
        }, "养老保险");
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        layout12 = (RelativeLayout)findViewById(R.id.layout12);
        layout13 = (RelativeLayout)findViewById(R.id.layout13);
    }

    @Override
    public void initData() {
        // Both tiles share this activity as their listener, and onClick tells them apart by view
        // id.
        layout12.setOnClickListener(this);
        layout13.setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // An id with no case here does nothing.
        switch (v.getId()) {
            case R.id.layout12:
                jumpToWebViewWithAuth(urlLianXiXinXiXiuGai,"联系信息修改");
                break;
            case R.id.layout13:
                jumpToWebViewWithAuth(urlYangLaoGeRenJiaoFei,"养老个人缴费");
                break;
        }
    }

    /**
     * 弹出对话框，并跳转
     * @param msg
     * @param clazz
     */
    private void showAlertAndJump(String msg,final Class<?> clazz){
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this,
                1,false);
        // The only button is set through setNegativeButton; its click dismisses the dialog first,
        // then moves to clazz via turnTo.
        myAlertDialog.setCustomMessage(msg)
                .setNegativeButton("确定",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAlertDialog.dismiss();
                        turnTo(clazz);
                    }
                }).show();
    }

    /**
     * 跳转到web页面共通方法(带登录)
     */
    private void jumpToWebViewWithAuth(final String url, final String title) {
        LoginManager.run(this, new LoginAgent() {
            @Override
            public void execute() {
                // The target address is logged under the URL tag before the token check, so it is
                // logged even when nothing opens.
                Log.i("URL",url);
                // The token is read twice; if it is null or its text is empty, execute ends
                // without opening anything and without any message.
                if(LoginModel.readLoginAuthToken() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken())){
                    JTJWebViewActivityCZ.startActivityWithActionBar(CIPMenuActivity.this,url,title);
                }
            }
        });
    }

    /**
     * 跳转到web页面共通方法(不需登录)
     */
    private void jumpToWebViewDirect(String url, String title) {
        // Opens the page at once, with no login step and no token test.
        JTJWebViewActivityCZ.startActivityWithActionBar(CIPMenuActivity.this,url,title);
    }



}
