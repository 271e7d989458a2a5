/*
 * Builds the addresses of H5 pages by appending fixed paths to one HTML host, so changing
 * HOST_HTML moves every page at once.
 */
package com.neu.si.ca_haerbin_renshe.base.global;

/**
 * H5页面地址
 */
public class Urls {

    /**
     * Ends with a slash, which every path relies on since none starts with one.
     */
    private static final String HOST_HTML = "http://203.0.113.20:12334/html/";

    /** 城镇职工缴费查询 */
    public static final String url_queryAccountPayment = HOST_HTML + "personalInterest/view/account_payment.html";
    /** 投诉 */
    public static final String url_complain = HOST_HTML + "complain/view/complain.html";
    /** 抚恤金申请 */
    public static final String url_applyPension = HOST_HTML + "pension/view/apply_pension.html";
    /** 医疗消费查询 */
    public static final String url_medical_consumption = HOST_HTML + "medicalTreatment/view/medical_consumption.html";
}
