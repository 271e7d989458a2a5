/*
 * Serializable holder for one news item's title and its HTML body; it has no Jackson annotations,
 * so property names follow the field and accessor names as written.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import java.io.Serializable;

public class NewsDataBean implements Serializable {
    private String htmlnews; //新闻内容详情
    private String title;

    public String getHtmlnews() {
        return htmlnews;
    }

    public void setHtmlnews(String htmlnews) {
        this.htmlnews = htmlnews;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
