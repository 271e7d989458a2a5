/*
 * Hooks into the base retry interceptor to renew the login token and resend the request.
 * refreshToken builds a one-off adapter for RefreshTokenInf and exchanges the stored refresh
 * token. It saves the new token in the singleton, the token helper and the login model, then
 * reissues the request with the reloaded cookie and a bearer header. A failed refresh, an empty
 * body, or an IOException from either the refresh or the resend becomes a copy of the original
 * response with code 858. The other hooks do nothing, and injectHeaderValueMap returns null.
 */
package com.neu.si.ca_haerbin_renshe.base.net;

import android.content.Context;

import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.base.bean.Singleton;
import com.neu.si.ca_haerbin_renshe.base.global.Constants;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neusoft.si.base.net.helper.HttpCookieHelperUtil;
import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 业务封装自己的拦截器
 */
public class ISRetryInterceptor extends BaseRetry2Interceptor {

    private static final String COOKIE_HEADER = "Cookie";
    private Context context;
    /**
     * Starts as the constructor's cookie and is replaced by the cookie reloaded after each
     * successful refresh.
     */
    private HttpCookie httpCookie;

    public ISRetryInterceptor(Context context, HttpCookie cookie) {
        super(cookie);
        this.context = context;
        this.httpCookie = cookie;
    }

    @Override
    public Map<String, String> injectHeaderValueMap() {
        return null;
    }

    @Override
    public void beforeRequstSend(Request request) {

    }

    @Override
    public void onIOException(IOException e, Request request) {

    }

    @Override
    public void afterRsponseReceived(Response response) {

    }

    @Override
    public Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException {
        // execute() on the next line blocks the current call until the token endpoint answers.
        RefreshTokenInf refreshTokenInf = new ISRestAdapter<>(context,"203.0.113.10:7989", RefreshTokenInf.class).create();
        try {
            retrofit2.Response<AuthToken> authTokenResp = refreshTokenInf.refresh(Constants.AuthrizationEcode, "refresh_token", AuthTokenHelper.loadRToken(context)).execute();
            AuthToken authToken = authTokenResp.body();
            if (authTokenResp.isSuccessful() && authToken != null) {
                //认证中心token刷新成功，从新的authtoken 取值 刷新 cookie 后重发请求
                Singleton.getInstance().setAuthToken(authToken);
                AuthTokenHelper.saveAuthToken(context,authToken);
                LoginModel.Instance(context).saveLoginAuthToken(authToken);
                httpCookie = AuthTokenHelper.loadHttpCookie(context);
                // removeHeader before addHeader keeps exactly one Cookie header, because addHeader
                // alone would append a second one. header() replaces any old Authorization value
                // with "bearer " plus the new token.
                return chain.proceed(request.newBuilder().removeHeader(COOKIE_HEADER).addHeader(COOKIE_HEADER, HttpCookieHelperUtil.HttpCookieToStr(httpCookie)).header("Authorization", "bearer " + authToken.getToken()).build());
            } else {
                //刷新失败，返回刷新token错误码
                return response.newBuilder().code(858)
                        .message("ERROR_REFRESH_TOKEN").build();
            }
        } catch (IOException e){
            return response.newBuilder().code(858)
                    .message("ERROR_REFRESH_TOKEN").build();
        }
    }

    @Override
    public void decryptBody(Response response) {

    }
}
