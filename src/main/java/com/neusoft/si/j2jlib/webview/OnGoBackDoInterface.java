/*
 * Single action run when the user asks to go back.
 */
package com.neusoft.si.j2jlib.webview;

public interface OnGoBackDoInterface {
    /**
     * 当需要返回时，执行此方法
     */
    public void invoke();
}
