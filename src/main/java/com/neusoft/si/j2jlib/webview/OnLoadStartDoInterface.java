/*
 * Callback run by TenWebView when a page starts loading.
 */
package com.neusoft.si.j2jlib.webview;

public interface OnLoadStartDoInterface {
    /**
     * 页面开始加载时，执行此方法
     */
    public void invoke();
}
