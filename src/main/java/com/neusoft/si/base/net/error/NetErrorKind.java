package com.neusoft.si.base.net.error;

/**
 * 网络请求失败的类型
 */
public enum NetErrorKind {
    /** 网络连接失败、超时等 */
    NETWORK,
    /** 服务器返回非2xx状态码 */
    HTTP,
    /** 刷新token失败（状态码858） */
    TOKEN_REFRESH,
    /** 其他异常 */
    UNEXPECTED
}
