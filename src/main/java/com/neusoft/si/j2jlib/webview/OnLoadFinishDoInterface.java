/*
 * Callback run by TenWebView after a page finishes loading.
 */
package com.neusoft.si.j2jlib.webview;

public interface OnLoadFinishDoInterface {
    /**
     * 页面加载完成时，执行此方法
     */
    public void invoke();
}
