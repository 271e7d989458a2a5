package com.neu.si.ca_haerbin_renshe.main.register.net.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 注册、重置、修改密码的返回（内容不读取）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegRespone {
}
