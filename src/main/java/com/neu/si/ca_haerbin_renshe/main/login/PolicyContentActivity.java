/*
 * Reuses the whole flow of NewsContentActivity for policy documents and changes only the fallback
 * title and the endpoint. contentCall sends the same request entity to the policy content
 * interface, and a null service again makes initData skip the request.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyConetentBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyContentCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.net.PolicyContentInterface;

import retrofit2.Call;

/**
 * @title 政策法规内容页面
 * @describe 同通知公告内容页面，经政策法规内容接口获取
 */
public class PolicyContentActivity extends NewsContentActivity {

    @Override
    protected String defaultTitle() {
        return "政策法规";
    }

    @Override
    protected Call<PolicyConetentBean> contentCall(PolicyContentCheckRequestEntity entity) {
        PolicyContentInterface pcs = new ISRestAdapter<PolicyContentInterface>(this, "203.0.113.10:7989", PolicyContentInterface.class).create();
        return pcs == null ? null : pcs.policyListCheck(entity);
    }
}
