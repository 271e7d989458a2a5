package com.neu.si.ca_haerbin_renshe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.neusoft.ihrss.haerbinrenshe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "haerbin";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "3.0.15";
  // Fields from build type: release
  public static final String API_URL = "203.0.113.10:7989";
  public static final String API_URL_Update = "203.0.113.10:7989";
  public static final String API_URL_Login = "203.0.113.10:7989";
  public static final String API_ADDIX_UPDATE = "";
  public static final String API_URL_LOGIN = "";
  public static final String API_ENV = "dev";
  public static final String API_URL_HTML = "http://203.0.113.20:12334";
  public static final String API_URL_HTML_LOCALTION = "http://192.168.199.115";
  public static final String API_URL_ADDIX = "";
  // Fields from product flavor: haerbin
  public static final String H5_HOST = "http://203.0.113.10:7989/haerbin/xy/html/";
  public static final String H5_HOST_NOLOGIN = "http://203.0.113.10:7989/haerbin/yx/pub/";
}
