/*
 * Declares one POST without an Authorization header to the public servlet path. Because its path
 * has no leading slash, Retrofit resolves it against the base URL's own path.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.main.login.bean.NewsListBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.NewsListCheckRequestEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @title 新闻列表接口
 * @describe 获取新闻列表接口
 */
public interface NewsList {

    @POST("mobile/app-si-web/EAPDomain/public/pubservlet")
    Call<NewsListBean> newsListCheck(@Body NewsListCheckRequestEntity resultRequestEntity);
}
