/*
 * Builds the home tab: service tiles, each a LinearLayout found by id, that all share one click
 * listener switching on the view id. Most tiles open a web page with an action bar through
 * goToWebView, which opens it only when a stored login token with non-empty text exists. The
 * medical institution list and public information tiles open directly without that check, and the
 * two "other" tiles only show a toast. The inflated root is cached, so the tiles are found and
 * wired only once per fragment instance.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.global.Urls;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;

public class FragmentPage_Home extends SiFragment {


    LinearLayout llayout_card;//社保卡
    LinearLayout cbdj_ll;//个人参保信息查询
    LinearLayout llayout_scrz;//实名认证
    LinearLayout llayout_yldy;//医疗待遇
    LinearLayout llayout_ggxx;//公共信息
    LinearLayout llayout_grqy;//个人权益
    LinearLayout llayout_xzsqzy;//险种申请转移
    LinearLayout ylzh_ll;//养老账户信息
    LinearLayout medical_ll;//医疗帐户信息
    LinearLayout card_loss_ll;//社会保障卡申请
    LinearLayout wssqzc_ll;//网上申请转出
    LinearLayout ddyldh_ll;//医疗机构列表
    LinearLayout ll_other;//其他
    LinearLayout llayout_other;//其他
    LinearLayout lgryjsj_ll;//城镇职工缴费查询
    LinearLayout llayout_ts;//投诉;
    LinearLayout llayout_fxjsq;//抚恤金申请;
    LinearLayout ylxfcx_ll;//医疗消费查询


    /**
     * Refreshed from getContext() on every onCreateView, and used for toasts and page launches.
     */
    Context mContext;
    /**
     * Cached root view; once it is set, later onCreateView calls reuse it and do not run initView
     * or initEvent again.
     */
    View mRootView;

    @Override
    public <T> void setData(T data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        if (mRootView == null) {
            Log.e("666", "FragmentPage_Home");
            // Inflated with a null root, so layout_ attributes on the layout's root element are
            // not resolved against the container.
            mRootView = inflater.inflate(R.layout.fragment_home, null);
            initView();
            initEvent();
        } else {
            // A View can have only one parent, so a cached root still attached to an old container
            // must be removed before the framework adds it to the new one; otherwise adding it
            // throws IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void initView() {
        // initView must run before initEvent, which calls setOnClickListener on these fields and
        // would throw NullPointerException if any stayed null because its id is absent from
        // fragment_home.
        llayout_card = (LinearLayout) mRootView.findViewById(R.id.llayout_card);
        cbdj_ll = (LinearLayout) mRootView.findViewById(R.id.cbdj_ll);
        llayout_scrz = (LinearLayout) mRootView.findViewById(R.id.llayout_scrz);
        llayout_yldy = (LinearLayout) mRootView.findViewById(R.id.llayout_yldy);
        llayout_ggxx = (LinearLayout) mRootView.findViewById(R.id.llayout_ggxx);
        llayout_grqy = (LinearLayout) mRootView.findViewById(R.id.llayout_grqy);
        llayout_xzsqzy = (LinearLayout) mRootView.findViewById(R.id.llayout_xzsqzy);
        ylzh_ll = (LinearLayout) mRootView.findViewById(R.id.ylzh_ll);
        medical_ll = (LinearLayout) mRootView.findViewById(R.id.medical_ll);
        card_loss_ll = (LinearLayout) mRootView.findViewById(R.id.card_loss_ll);
        wssqzc_ll = (LinearLayout) mRootView.findViewById(R.id.wssqzc_ll);
        ll_other = (LinearLayout) mRootView.findViewById(R.id.ll_other);
        llayout_other = (LinearLayout) mRootView.findViewById(R.id.llayout_other);
        ddyldh_ll = (LinearLayout) mRootView.findViewById(R.id.ddyldh_ll);
        lgryjsj_ll = (LinearLayout) mRootView.findViewById(R.id.lgryjsj_ll);
        llayout_ts = (LinearLayout) mRootView.findViewById(R.id.llayout_ts);
        llayout_fxjsq = (LinearLayout) mRootView.findViewById(R.id.llayout_fxjsq);
        ylxfcx_ll = (LinearLayout) mRootView.findViewById(R.id.ylxfcx_ll);


    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Every tile gets the same listener instance, and its switch picks the action by view id,
        // so a tile wired here also needs a case there or its clicks do nothing.
        ylzh_ll.setOnClickListener(mClickLinsener);
        llayout_card.setOnClickListener(mClickLinsener);
        llayout_scrz.setOnClickListener(mClickLinsener);
        llayout_yldy.setOnClickListener(mClickLinsener);
        llayout_ggxx.setOnClickListener(mClickLinsener);
        llayout_grqy.setOnClickListener(mClickLinsener);
        llayout_xzsqzy.setOnClickListener(mClickLinsener);
        medical_ll.setOnClickListener(mClickLinsener);
        cbdj_ll.setOnClickListener(mClickLinsener);
        card_loss_ll.setOnClickListener(mClickLinsener);
        wssqzc_ll.setOnClickListener(mClickLinsener);
        ddyldh_ll.setOnClickListener(mClickLinsener);
        llayout_other.setOnClickListener(mClickLinsener);
        ll_other.setOnClickListener(mClickLinsener);
        lgryjsj_ll.setOnClickListener(mClickLinsener);
        llayout_ts.setOnClickListener(mClickLinsener);
        llayout_fxjsq.setOnClickListener(mClickLinsener);
        ylxfcx_ll.setOnClickListener(mClickLinsener);
    }

    /**
     * As a field initializer this runs when the fragment is constructed, before onCreateView, so
     * the listener already exists when initEvent attaches it.
     */
    private View.OnClickListener mClickLinsener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

//城镇职工缴费查询
                case R.id.lgryjsj_ll:
                    // Four tiles take their address from Urls constants (this one, complaint,
                    // pension application and medical consumption); the rest use literal
                    // addresses.
                    goToWebView(Urls.url_queryAccountPayment, "城镇职工缴费查询" );
                    break;
//医疗机构列表
                case R.id.ddyldh_ll:
                    // Launched directly rather than through goToWebView, so no login token is
                    // checked for this page.
                    JTJWebViewActivityCZ.startActivityWithActionBar(mContext, "http://203.0.113.20:12334/html/publicinformation/view/medical_institutionList.html", "医疗机构列表");
                    break;
//个人参保信息查询
                case R.id.cbdj_ll:
                    goToWebView("http://203.0.113.20:12334/html/user/view/insured_status.html", "个人参保信息查询");
                    break;

//网上申请转出
                case R.id.wssqzc_ll:
                    goToWebView("http://203.0.113.20:12334/html/insuchange/view/applyforrollout.html", "网上申请转出");
                    break;

                //养老账户信息查询
                case R.id.ylzh_ll:
                    goToWebView("http://203.0.113.20:12334/html/personalInterest/view/individual_pension_account_tz.html", "养老账户信息查询");
                    break;


//社会保障卡申请页面
                case R.id.card_loss_ll:
                    goToWebView("http://203.0.113.20:12334/html/securitycard/view/security_card_apply.html", "省社会保障卡申请");
                    break;
//实名认证页面
                case R.id.llayout_scrz:
                    goToSCRZ();
                    break;
//医疗待遇页面
                case R.id.llayout_yldy:
                    goToWebView("http://203.0.113.20:12334/html/medicalTreatment/view/medicaltreatment.html", "医疗待遇");
                    break;
//公共信息页面
                case R.id.llayout_ggxx:
                    // Public information is also launched directly, without the login token check.
                    String url = "http://203.0.113.20:12334/html/publicinformation/view/public_information.html";
                    Log.i("URL", url);
                    JTJWebViewActivityCZ.startActivityWithActionBar(mContext,
                            "http://203.0.113.20:12334/html/publicinformation/view/public_information.html", "公共信息");
                    break;
//个人权益
                case R.id.llayout_grqy:
                    goToWebView("http://203.0.113.20:12334/html/personalInterest/view/personalInterest.html",
                            "社会保险个人权益");
                    break;
//险种转移申请
                case R.id.llayout_xzsqzy:
                    goToWebView("http://203.0.113.20:12334/html/insuchange/view/insuchange.html",
                            "险种转移申请");
                    break;
//医疗帐户信息查询
                case R.id.medical_ll:
                    goToWebView("http://203.0.113.20:12334/html/personalInterest/view/individual_medical_account_tz.html", "医疗帐户信息查询"
                    );
                    break;
//社保卡
                case R.id.llayout_card:
                    goToWebView("http://203.0.113.20:12334/html/securitycard/view/security_card.html", "社保卡");

                    break;
//其他
                case R.id.llayout_other:
                    // Both "other" tiles only show this toast and open no page.
                    Toast.makeText(mContext, "更多精彩内容敬请期待！"
                            , Toast.LENGTH_SHORT).show();
                    break;
//其他
                case R.id.ll_other:
                    Toast.makeText(mContext, "更多精彩内容敬请期待！"
                            , Toast.LENGTH_SHORT).show();
                    break;
//投诉
                case R.id.llayout_ts:
                    goToWebView(Urls.url_complain, "投送");
                    break;
//抚恤金申请
                case R.id.llayout_fxjsq:
                    goToWebView(Urls.url_applyPension, "抚恤金申请");
                    break;

//                医疗消费查询
                case R.id.ylxfcx_ll:
                    goToWebView(Urls.url_medical_consumption, "医疗消费查询");
                    break;
            }
        }
    };


    /**
     * Hands the launch to a LoginAgent given to LoginManager.run. When execute runs, it re-reads
     * the stored token and opens the page with the given title only if the token object exists and
     * its text is non-empty; otherwise it does nothing. url and title are final so the anonymous
     * agent can capture them.
     */
    private void goToWebView(final String url, final String title) {

        LoginManager.run(mContext, new LoginAgent() {
            @Override
            public void execute() {
                Log.i("URL", url);
                if (LoginModel.readLoginAuthToken() != null && (StrUtil.isNotEmpty(LoginModel.readLoginAuthToken().getToken()))) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(mContext, url, title);

                }
            }
        });
    }


    private void goToSCRZ() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
