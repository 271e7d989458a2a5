package com.neu.si.ca_haerbin_renshe.base.global;

/**
 * 全局常量
 */
public class Constants {

    /**
     * 认证中心客户端凭证（hrbrs_app:hrbrs_secret），请求/uaa/oauth/token时使用
     */
    public static final String AuthrizationEcode = "Basic aHJicnNfYXBwOmhyYnJzX3NlY3JldA==";
}
