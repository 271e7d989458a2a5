/*
 * Shows the HTML body of a notice in a WebView. If the starting intent carries a NewsDataBean
 * under "newsData", that HTML is shown at once and no request is made. Otherwise an entity built
 * from the "id" extra is sent through contentCall, and the returned content is loaded only when
 * infocode is 1. defaultTitle and contentCall are the two hooks a subclass overrides to change the
 * fallback title and the endpoint, as PolicyContentActivity does.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.bean.NewsDataBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyConetentBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyContentCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.net.NewsContentInterface;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import retrofit2.Call;

/**
 * @title 通知公告内容页面
 * @describe 按列表传来的id获取内容（HTML）并显示
 */
public class NewsContentActivity extends SiActivity {

    private WebView wvContent;
    private UpCommitLoadingDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        initView();
        initData();
        initEvent();
    }

    /**
     * Used only when the intent has no non-empty "title" extra.
     */
    protected String defaultTitle() {
        return "通知公告";
    }

    /**
     * Returns null when the adapter cannot build the service. initData then stops without showing
     * the dialog.
     */
    protected Call<PolicyConetentBean> contentCall(PolicyContentCheckRequestEntity entity) {
        NewsContentInterface ncs = new ISRestAdapter<NewsContentInterface>(this, "203.0.113.10:7989", NewsContentInterface.class).create();
        return ncs == null ? null : ncs.newsContentCheck(entity);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, StrUtil.isNotEmpty(title) ? title : defaultTitle());
        // initView runs before initData in onCreate, so wvContent is set before showContent can
        // use it.
        wvContent = (WebView) findViewById(R.id.wv_content);
        pd = new UpCommitLoadingDialog(this);
    }

    @Override
    public void initData() {
        NewsDataBean newsData = (NewsDataBean) getIntent().getSerializableExtra("newsData");
        if (newsData != null) {
            showContent(newsData.getHtmlnews());
            return;
        }
        PolicyContentCheckRequestEntity entity = new PolicyContentCheckRequestEntity();
        // This interface code is set no matter which subclass runs. Only the endpoint chosen by
        // contentCall differs.
        entity.setJKBH("YH091002");
        // getStringExtra gives null when no "id" extra was passed, and that null goes into the
        // entity as it is.
        entity.serObjid(getIntent().getStringExtra("id"));
        Call<PolicyConetentBean> call = contentCall(entity);
        if (call == null) {
            return;
        }
        pd.show();
        call.enqueue(new ISCallback<PolicyConetentBean>(this, PolicyConetentBean.class) {
            @Override
            public void onSuccess(int statusCode, PolicyConetentBean bean) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // An infocode of 1 means the content is present. Any other value shows the
                // server's infomessage, and the WebView stays empty.
                if (bean.getInfocode() == 1) {
                    showContent(bean.getData().getContent());
                } else {
                    Toast.makeText(NewsContentActivity.this, bean.getInfomessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(NetErrorKind failureKind, String failureDetail) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // If the failure detail is empty, a generic retry message is shown instead.
                Toast.makeText(NewsContentActivity.this, StrUtil.isNotEmpty(failureDetail) ? failureDetail : "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initEvent() {
    }

    private void showContent(String html) {
        // With a null base URL, relative links and resources in the HTML resolve against
        // about:blank. The text is treated as UTF-8.
        wvContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
