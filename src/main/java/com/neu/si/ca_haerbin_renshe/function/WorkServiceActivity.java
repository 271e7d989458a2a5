/*
 * Shows a four-item employment-services menu in which each item opens a fixed external jobs page
 * in JTJWebViewActivityCZ. ButterKnife fills the four layout fields from the inflated view and
 * wires their clicks to onClick. onClick maps the view id to a URL and title and hands both to
 * jumpToWebView, with no login check or query parameter added.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class WorkServiceActivity extends SiActivity {
    private String url01 = "https://jobs.example/jydt_Mobile/Mobile_qiuzhi_Add_FullData.aspx";
    private String url02 = "https://jobs.example/jydt_Mobile/Mobile_ZP_Unit.aspx";
    private String url03 = "https://jobs.example/jydt_Mobile/Mobile_ZhaoPinHui.aspx?f=wx";
    private String url11 = "https://jobs.example";
    private String usertype = "";

    @Bind(R.id.func_01)
    LinearLayout func01;
    @Bind(R.id.func_02)
    LinearLayout func02;
    @Bind(R.id.func_03)
    LinearLayout func03;
    @Bind(R.id.func_11)
    LinearLayout func11;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_service);
        // This must follow setContentView, because binding looks up the four ids in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "就业服务");
        initView();
        initData();
        initEvent();
    }

    /**
     * Only the ids listed here get a listener from the binder, so a case added to the switch
     * without its id here would never be reached.
     */
    @OnClick({R.id.func_01, R.id.func_02, R.id.func_03,R.id.func_11})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.func_01:
                jumpToWebView(url01, "求职登记");
                break;
            case R.id.func_02:
                jumpToWebView(url02, "招聘信息");
                break;
            case R.id.func_03:
                jumpToWebView(url03, "招聘会预告");
                break;
            case R.id.func_11:
                jumpToWebView(url11, "就业地图");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the URL exactly as given, with no token check, unlike jumpToWebViewWithAuth on the
     * social-security screen.
     */
    private void jumpToWebView(String url, String title) {
        JTJWebViewActivityCZ.startActivityWithActionBar(WorkServiceActivity.this, url,  title);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

    }
}
