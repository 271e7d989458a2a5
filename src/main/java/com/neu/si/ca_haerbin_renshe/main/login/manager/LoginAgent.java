/*
 * Callback for an action run behind login: execute performs it, and the empty-by-default hooks
 * report need, success, failure or cancel.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

public abstract class LoginAgent {

    /**
     * 执行代理
     */
    public abstract void execute();

    /**
     * 需要登录
     */
    public void onNeedLogin() {
    }

    /**
     * 登录成功
     */
    public void onLoginSuccess() {
    }

    /**
     * 登录失败
     */
    public void onLoginFail(String msg) {
    }

    /**
     * 取消登录
     */
    public void onCancel() {
    }
}
