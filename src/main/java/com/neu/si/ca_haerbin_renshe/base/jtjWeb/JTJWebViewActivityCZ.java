/*
 * Hosts a bridged WebView page and answers the page's native calls. It sends the login token to
 * the page as a cookie and through JavaScript callbacks. It routes Native.requestNet calls by
 * serial number to a phone change, a password change, a captcha SMS or a PDF view. Network calls
 * go through ISRestAdapter with the shared cookie from AuthTokenHelper and a "bearer " header from
 * LoginModel. Results reach the page by loading javascript: URLs into myWebView, or the user as
 * toasts. A successful phone or password change ends by closing the activity.
 */
package com.neu.si.ca_haerbin_renshe.base.jtjWeb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.manager.ModifyPass;
import com.neu.si.ca_haerbin_renshe.main.login.manager.ModifyPersonInfoResponseDTO;
import com.neu.si.ca_haerbin_renshe.main.login.manager.ModifyPhone;
import com.neu.si.ca_haerbin_renshe.main.login.manager.ModifyPhoneDTO;
import com.neu.si.ca_haerbin_renshe.main.login.manager.PersonInfo;
import com.neu.si.ca_haerbin_renshe.main.login.manager.PersonInfoBase;
import com.neu.si.ca_haerbin_renshe.main.login.net.PersonInfoInterface;
import com.neu.si.ca_haerbin_renshe.main.pdf.PdfActivity;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.GetCaptchaDTO;
import com.neu.si.ca_haerbin_renshe.main.register.net.interf.SmsInterface;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;
import com.neusoft.si.j2jlib.webview.TenWebView;
import com.neusoft.si.j2jlib.webview.bean.TokenParam;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JTJWebViewActivityCZ extends BaseSiWebViewActivity {

    private final String TAG = "JTJWebViewActivityCZ";

    /**
     * Number of page callbacks the handler may still send; it only counts down, so once it hits
     * zero later messages are ignored.
     */
    private int count = 1;

    /**
     * Delay in milliseconds between callbacks.
     */
    private int time = 1000;

    //按time间隔回调网页J2J.onSetTimeSuccessed，共count次
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message with what 1 queues a follow-up after time ms. With count 1, the first
            // message sends one callback and drops count to 0, and the follow-up then does
            // nothing. msg.obj is placed in the script unquoted, so it must already be valid
            // JavaScript.
            if (msg.what == 1 && count > 0) {
                count--;
                Message next = mHandler.obtainMessage(1);
                mHandler.sendMessageDelayed(next, time);
                myWebView.loadUrl("javascript:J2J.onSetTimeSuccessed(" + msg.obj + ")");
            }
            super.handleMessage(msg);
        }
    };


    public JTJWebViewActivityCZ() {
        super();
    }

    private void initWebView(TenWebView myWebView) {
        myWebView.getSettings();
        //先加一个Cookie
        syncCookie(this, URL, getSysInnerToken());
        // Replacing the client routes tel: and mailto links through HBJ2JBridgeWebViewClient.
        myWebView.setWebViewClient(new HBJ2JBridgeWebViewClient(myWebView));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base activity's setup is done before myWebView is
        // configured.
        initWebView(myWebView);
    }

    @Override
    public void requestRefreshCookie() {
        //如果用户信息改变也可以在这个类中重新getSysInnerToken()
        Log.e(TAG, TAG + " requestRefreshCookie");
        // The token is read afresh each time, so a newer login reaches the cookie before the
        // success callback fires.
        super.syncCookie(this, URL, getSysInnerToken());
        callRefreshCookieSuccessed();
    }

    //返回放入登录token的TokenParam
    @Override
    public TokenParam getSysInnerToken() {
        // With no login the token stays empty, and the page still gets a TokenParam with key
        // "token" and an empty value.
        String token = "";
        if (LoginModel.readLoginAuthToken() != null) {

            token = LoginModel.readLoginAuthToken().getToken();

            LoginModel.getPersonInfo();

        }

        TokenParam tokenParam = new TokenParam();
        tokenParam.setTokenKey("token");
        tokenParam.setTokenValue(token);

        return tokenParam;
    }

    public String getToken() throws Exception {
        // Throws a NullPointerException when there is no login token. The bridge handler catches
        // it and passes the text null to the page. For token abc, the result is the JSON encoding
        // of a PersonInfoBase whose token is "bearer abc".
        String token = "";

        token = LoginModel.readLoginAuthToken().getToken();
        PersonInfoBase mPersonInfoBase;

        mPersonInfoBase = new PersonInfoBase();
        mPersonInfoBase.setToken("bearer " + token);

        return JsonUtil.encode(mPersonInfoBase).toString();
    }


    /**
     * 使用带ActionBar的WebView
     *
     * @param context
     * @param url
     */
    public static void startActivityWithActionBar(Context context, String url, String mTitle) {
        Intent i = new Intent();
        // Builds an explicit intent carrying the page URL and title under the base class's keys.
        i.setClass(context, JTJWebViewActivityCZ.class);
        i.putExtra(INTENT_PARAM_URL, url);
        i.putExtra(INTENT_PARAM_TITLE, mTitle);
        context.startActivity(i);


    }

    /**
     * 注册需要在web页面调用的原生方法
     */
    @Override
    protected void registerNativeMethod4J2J() {
        // The base handlers are registered first, and the handlers below are added after them.
        super.registerNativeMethod4J2J();
        //对返回按钮的控制
        setActionBarBackFunctionWeb();
        myWebView.registerHandler("Native.requestGetToken4Changzhou", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                String jsonString = null;

                try {
                    // If getToken throws, jsonString stays null, so the page receives the text
                    // null inside the quotes.
                    jsonString = getToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String callBackFuncUrl = "javascript:J2J.onGetTokenSuccessed4Changzhou('" + jsonString + "')";
                myWebView.loadUrl(callBackFuncUrl);

            }
        });

        myWebView.registerHandler("Native.requestNet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The data is decoded as ModifyPhoneDTO for all four actions, and serialNum
                    // picks the action; an unknown value does nothing. Any exception, such as bad
                    // JSON, a null serialNum or a missing login, is printed and dropped, and the
                    // page gets no reply.
                    ModifyPhoneDTO mApiRequestDTO = JsonUtil.decode(data, ModifyPhoneDTO.class);
                    if (mApiRequestDTO.getSerialNum().equals("mobilephone")) {
                        doModifyPhone(mApiRequestDTO);
                    } else if (mApiRequestDTO.getSerialNum().equals("modifypass")) {
                        doModifyPass(mApiRequestDTO);
                    } else if (mApiRequestDTO.getSerialNum().equals("getcaptcha")) {
                        getCaptcha(mApiRequestDTO);
                    } else if (mApiRequestDTO.getSerialNum().equals("pdf")) {
                        Intent intent = new Intent(JTJWebViewActivityCZ.this, PdfActivity.class);
                        // The PDF activity receives the page's requestUrl under the key "url".
                        intent.putExtra("url", mApiRequestDTO.getRequestUrl());

                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        myWebView.registerHandler("Native.registerJ2JReadyCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String callBackFuncUrl = "javascript:J2J.j2jReadyCallback(" + getSysInnerToken() + ")";
                myWebView.loadUrl(callBackFuncUrl);
            }
        });

        myWebView.registerHandler("Native.onGetTokenSuccessed4Changzhou", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });


    }


    /**
     * 网络请求调用本地获取验证码
     */
    public void getCaptcha(ModifyPhoneDTO mApiRequestDTO) {

        GetCaptchaDTO mReq = new GetCaptchaDTO();
        // Only idNumber is taken from the request body. The mobile number travels as a call
        // argument, and the other fields are sent as empty strings.
        mReq.setMobilenumber("");
        mReq.setIdNumber(mApiRequestDTO.getRequestBody().getIdNumber());
        mReq.setCaptcha("");
        mReq.setModify("");

        ISRestAdapter<SmsInterface> smsInterface = new ISRestAdapter<>(this, "203.0.113.10:7989", SmsInterface.class);
        smsInterface.setCookie(AuthTokenHelper.loadHttpCookie(this));
        SmsInterface mSms = smsInterface.create();
        // When create() returns null, the request is skipped and neither the page nor the user is
        // told.
        if (mSms == null) return;
        // The outcome is shown only as a toast; nothing is sent back to the page.
        mSms.getPhoneVerify("0", mApiRequestDTO.getRequestBody().getMobilenumber(), mReq).enqueue(new ISCallback<ResponseBody>(this, ResponseBody.class) {

            @Override
            public void onSuccess(int statusCode, ResponseBody response) {
                Toast.makeText(JTJWebViewActivityCZ.this, "发送成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(NetErrorKind err, String msg) {
                Toast.makeText(JTJWebViewActivityCZ.this, "发送失败，请重试！", Toast.LENGTH_SHORT).show();
            }


        });
    }

    /**
     * 修改手机号
     */
    private void doModifyPhone(ModifyPhoneDTO mApiRequestDTO) {
        ISRestAdapter<PersonInfoInterface> personInfoInterface = new ISRestAdapter<>(this, "203.0.113.10:7989", PersonInfoInterface.class);
        personInfoInterface.setCookie(AuthTokenHelper.loadHttpCookie(this));
        PersonInfoInterface mP = personInfoInterface.create();
        if (mP == null) return;
        // This needs both LoginModel's token and its person info to be non-null. If either is
        // missing, the exception is thrown here and caught by the requestNet handler.
        final String headsStr = "bearer " + LoginModel.readLoginAuthToken().getToken();
        ModifyPhone mReq = new ModifyPhone();
        // The new number and captcha come from the request headers, and the old number comes from
        // the cached person info.
        mReq.setNewMobileNumber(mApiRequestDTO.getRequestHeaders().getMobilenumber());

        mReq.setOldMobileNumber(LoginModel.getPersonInfo().getMobile());

        // String.valueOf turns whatever type getCaptcha returns into text, so a null captcha is
        // sent as "null".
        mP.modifyPhone(headsStr, String.valueOf(mApiRequestDTO.getRequestHeaders().getCaptcha()), mApiRequestDTO.getRequestHeaders().getMobilenumber(), mReq).enqueue(new ISCallback<ResponseBody>(this, ResponseBody.class) {

            @Override
            public void onSuccess(int code, ResponseBody body) {
                ModifyPersonInfoResponseDTO mResDTO = new ModifyPersonInfoResponseDTO();
                ModifyPersonInfoResponseDTO.ResultResponse mResuRes = new ModifyPersonInfoResponseDTO.ResultResponse();
                mResuRes.setCode(code);
                mResDTO.setStatusObject(mResuRes);

                //更新个人信息
                getUserInfoRequest(headsStr);
                Toast.makeText(JTJWebViewActivityCZ.this, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(NetErrorKind err, String msg) {

                try {
                    // On failure the server's error body is parsed as JSON, and its
                    // error_description goes back to the page as errormsg. If the body is not JSON
                    // or lacks that key, the exception is printed and the page gets nothing. A
                    // null error body also gets no reply, since that exception is not caught here.
                    JSONObject jsonObject = new JSONObject(getResponse().errorBody().string());
                    ModifyPersonInfoResponseDTO mResDTO = new ModifyPersonInfoResponseDTO();
                    ModifyPersonInfoResponseDTO.ResultResponse mResuRes = new ModifyPersonInfoResponseDTO.ResultResponse();
                    mResuRes.setErrormsg(jsonObject.getString("error_description"));
                    mResDTO.setStatusObject(mResuRes);

                    String jsonString = null;
                    try {
                        jsonString = JsonUtil.encode(mResDTO).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Errors go back through the callback name onRequestNetSuccessed, the same one
                    // doModifyPass uses for its failure.
                    String callBackFuncUrl = "javascript:J2J.onRequestNetSuccessed('" + jsonString + "')";
                    myWebView.loadUrl(callBackFuncUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取个人信息
     *
     * @param headsStr
     */
    private void getUserInfoRequest(final String headsStr) {
        ISRestAdapter<PersonInfoInterface> personInfoInterface = new ISRestAdapter<>(this, "203.0.113.10:7989", PersonInfoInterface.class);
        personInfoInterface.setCookie(AuthTokenHelper.loadHttpCookie(this));
        PersonInfoInterface mP = personInfoInterface.create();
        if (mP == null) return;
        mP.getpersonInfo(headsStr).enqueue(new ISCallback<PersonInfo>(this, PersonInfo.class) {

            @Override
            public void onSuccess(int code, PersonInfo personInfo) {
                // The cached person info is replaced first, so later reads through
                // LoginModel.getPersonInfo see the new mobile number.
                LoginModel.setPersonInfo(personInfo);
                hideInputMethod();
                Intent intent = new Intent();
                // 设置Intent的Action属性
                intent.setAction("MAINACTIVITY_LOGIN_ACTION");
                // Receivers registered for MAINACTIVITY_LOGIN_ACTION are told of the change before
                // this page closes.
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailure(NetErrorKind err, String msg) {
                // On failure the activity stays open and the page is not told.
                Toast.makeText(JTJWebViewActivityCZ.this, "更新个人信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 修改密码
     */
    private void doModifyPass(final ModifyPhoneDTO mApiRequestDTO) {
        ISRestAdapter<PersonInfoInterface> personInfoInterface = new ISRestAdapter<>(this, "203.0.113.10:7989", PersonInfoInterface.class);
        personInfoInterface.setCookie(AuthTokenHelper.loadHttpCookie(this));
        PersonInfoInterface mP = personInfoInterface.create();
        if (mP == null) return;
        // Like doModifyPhone, this needs both a login token and cached person info, or the
        // requestNet handler catches the exception.
        final String headsStr = "bearer " + LoginModel.readLoginAuthToken().getToken();
        ModifyPass mReq = new ModifyPass();
        // The passwords come from the request body, and the captcha comes from the request
        // headers.
        mReq.setOldPassword(mApiRequestDTO.getRequestBody().getOldPassword());
        mReq.setNewPassword(mApiRequestDTO.getRequestBody().getNewPassword());
        // The mobile number comes from cached person info and is sent both in the body and as a
        // call argument.
        mReq.setMobilenumber(LoginModel.getPersonInfo().getMobile());

        mP.modifyPass(headsStr, String.valueOf(mApiRequestDTO.getRequestHeaders().getCaptcha()), LoginModel.getPersonInfo().getMobile(), mReq).enqueue(new ISCallback<ResponseBody>(this, ResponseBody.class) {

            @Override
            public void onSuccess(int code, ResponseBody body) {
                ModifyPersonInfoResponseDTO mResDTO = new ModifyPersonInfoResponseDTO();
                ModifyPersonInfoResponseDTO.ResultResponse mResuRes = new ModifyPersonInfoResponseDTO.ResultResponse();
                mResuRes.setCode(code);
                mResDTO.setStatusObject(mResuRes);

                // The page receives no callback here; the user sees a toast and the activity
                // closes.
                Toast.makeText(JTJWebViewActivityCZ.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(NetErrorKind err, String msg) {
                ModifyPersonInfoResponseDTO mResDTO = new ModifyPersonInfoResponseDTO();
                ModifyPersonInfoResponseDTO.ResultResponse mResuRes = new ModifyPersonInfoResponseDTO.ResultResponse();
                // The server's error text is not read; the page always receives this fixed
                // message.
                mResuRes.setErrormsg("请求失败");
                mResDTO.setStatusObject(mResuRes);

                String jsonString = null;
                try {
                    jsonString = JsonUtil.encode(mResDTO).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String callBackFuncUrl = "javascript:J2J.onRequestNetSuccessed('" + jsonString + "')";
                myWebView.loadUrl(callBackFuncUrl);

            }
        });
    }
}
