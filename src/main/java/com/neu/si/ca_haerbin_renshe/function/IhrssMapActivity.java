/*
 * Screen that shows one web page in a WebView under a titled action bar whose back button finishes
 * the activity. onCreate runs initView, initData and initEvent in that order, so the WebView is
 * found and configured before initData loads the page.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.neu.si.ca_haerbin_renshe.R;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

/**
 * 描述：服务网点地图（业务经办地址地图页）
 */
public class IhrssMapActivity extends SiActivity {
    private String url = "http://map.example/jydt/map.aspx?t=1";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ihrss_map);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "服务网点地图");
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview_map);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void initEvent() {

    }
}
