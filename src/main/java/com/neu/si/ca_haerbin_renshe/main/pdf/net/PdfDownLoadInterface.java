/*
 * Retrofit endpoints that return a PDF as a raw body. One uses a fixed path with "personId" and
 * "year" query values, the other a full URL; both send an Authorization header.
 */
package com.neu.si.ca_haerbin_renshe.main.pdf.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PdfDownLoadInterface {
    @GET("/mobile/ehrss-si-person/api/print/right/pdf")
    Call<ResponseBody> getPdfDownload(@Header("Authorization") String authorization,@Query("personId") String query,@Query("year") String year);
    @GET
    Call<ResponseBody> getPdfDownloadbyURL(@Url String url,@Header("Authorization") String authorization);
}
