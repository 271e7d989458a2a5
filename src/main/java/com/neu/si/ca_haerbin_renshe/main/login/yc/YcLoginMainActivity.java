/*
 * Runs face login. An ID number is validated locally and then checked by the server; if both
 * status fields are "1", a liveness-detection activity starts. Its best face frame,
 * Base64-encoded, is posted with the ID to the token endpoint. On success the token and login info
 * are stored, the profile is fetched with that token, a login broadcast is sent, the waiting agent
 * is resumed through LoginManager and the page closes. One loading dialog spans the token and
 * profile requests, and each failure branch dismisses it. A privacy-policy dialog opens on
 * creation, and its second button closes the page.
 */
package com.neu.si.ca_haerbin_renshe.main.login.yc;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.libproject.progresshud.CwProgressHUD;
import cn.lansatec.util.Base64Util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.base.callback.ErrorEntity;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.global.Constants;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.bean.YcLoginPreCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.YcLoginPreCheckResponseEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.YcLoginRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.manager.PersonInfo;
import com.neu.si.ca_haerbin_renshe.main.login.net.PersonInfoInterface;
import com.neu.si.ca_haerbin_renshe.main.login.net.YcLoginInf;
import com.neu.si.ca_haerbin_renshe.main.ui.PrivacyPolicyDialog;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;

/**
 * @title 刷脸登录页面
 * @describe 校验身份证号后进行活体检测并完成登录
 */
public class YcLoginMainActivity extends SiActivity implements View.OnClickListener {

    /**
     * Log tag used when printing the raw error body of a failed token request.
     */
    private static final String TAG = "YcRipMainActivity";
    private static final String MODULES = "modules";
    private static final String MODULES_ZIP = "modules.zip";

    /**
     * Set in onCreate and cleared in onDestroy. It holds the most recently created instance of this
     * page for instance().
     */
    private static YcLoginMainActivity instance;

    public static String licence ="MTEzNzEdev7sFYJgQ3Oup4X1dRlqvar4Ia/x3cMo8+Zw/+nn0sov4+d/8mCp5Trd6Lps1cbf0loazlVy8jss0ybr7+Ka6oxx6nOe1+Ir3uGp3ezn2+kx0+cs0Fyn5+yt24/b3+Gr3ORx";

    /**
     * Minimum gap in milliseconds between accepted clicks. For example, clicks at 1000 and 1300 ms
     * keep only the first, while a third click at 1600 ms is accepted.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted click. It starts at 0, so the first click always passes the
     * debounce.
     */
    private long lastClickTime = 0;
    AutoCompleteTextView etIdInput;
    SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
    public static int liveCount = 1;//活体检测允许次数
    public static int liveTime = 8;//活体超时时间
    Button btn_live;
    /**
     * Loading dialog shared by the pre-check, token and profile requests; every branch that ends
     * the flow dismisses it.
     */
    private UpCommitLoadingDialog pd;
    /**
     * Agent captured at creation and handed back to LoginManager.resume once the profile has
     * loaded.
     */
    private LoginAgent agent;
    public CwProgressHUD processDialog;
    private String storagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_login_main);
        // The static reference is published before the views are built, so instance() returns this
        // page for its whole lifetime.
        instance=this;
        agent = LoginManager.getAgent();
        // The action-bar back button simply finishes this page.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "刷脸登录");
        // initView must run first because initData fills the etIdInput field that initView looks
        // up.
        initView();
        initData();
        initEvent();

        // 禁止截屏及录屏
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Clearing and then adding the flag leaves FLAG_SECURE set on the window after onCreate.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points to this page, so a newer page
        // that already replaced it keeps its entry.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {

        pd = new UpCommitLoadingDialog(this);
        etIdInput = (AutoCompleteTextView) findViewById(R.id.etIdInput);

        btn_live =  findViewById(R.id.btn_live);
        // This activity is the click listener; onClick debounces and validates the input before
        // acting.
        btn_live.setOnClickListener(this);
    }


    @Override
    public void initData() {
        //填充身份证信息历史记录
        initAutoComplete();
    }



    @Override
    public void initEvent() {

        // The privacy dialog is shown every time the page is created, including after recreation.
        showPrivacyPolicyDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the given activity class with a plain explicit intent and does not finish this page.
     */
    public void startCls(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        // A click within MIN_CLICK_DELAY_TIME of the last accepted one is dropped without updating
        // lastClickTime, so a burst of rapid taps keeps being dropped until 500 ms pass after the
        // accepted one.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = now;
        // Validation runs before the view id is checked, so any click that passes the debounce
        // shows the ID toast when the input is invalid.
        if (checkValid()) {
            switch (v.getId()) {
                case R.id.btn_live:
                    // Only btn_live starts the server pre-check.
                    checkIfNeeded();
                    break;
            }
        }
    }

    /**
     * @title 刷脸登录前校验
     * @describe 校验通过后启动人脸扫描
     */
    private void checkIfNeeded() {
        // A new adapter is built for each request. A null result returns before the dialog is
        // shown, so nothing has to be dismissed.
        YcLoginInf ircs = new ISRestAdapter<YcLoginInf>(this, "203.0.113.10:7989", YcLoginInf.class).create();
        if (ircs == null) {
            return;
        }
        pd.show();
        // The input is normalised the same way as in checkValid, so a trailing lowercase x is sent
        // as X and surrounding spaces are dropped.
        String idNum = etIdInput.getText().toString().trim().toUpperCase();
        YcLoginPreCheckRequestEntity ycLoginPreCheckRequestEntity=new YcLoginPreCheckRequestEntity();
        ycLoginPreCheckRequestEntity.setJKBH("YH090102");
        ycLoginPreCheckRequestEntity.setAAC002(idNum);
        Call<YcLoginPreCheckResponseEntity> check = ircs.ycLoginPreCheck(ycLoginPreCheckRequestEntity);
        check.enqueue(new ISCallback<YcLoginPreCheckResponseEntity>(YcLoginMainActivity.this, YcLoginPreCheckResponseEntity.class) {

            @Override
            public void onSuccess(int statusCode, YcLoginPreCheckResponseEntity Response) {
                // The dialog is dismissed before the result is read, so it never stays over the
                // liveness screen or the toast.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // infocode "1" is checked first and data state "1" second. Only when both match
                // does the face scan start; otherwise the server's result text or info message is
                // shown.
                if("1".equals(Response.getInfocode())){
                    if("1".equals(Response.getData().getState())){
                        //校验通过，启动人脸扫描
                        fireFaceScan();
                    }else {
                        Toast.makeText(YcLoginMainActivity.this, Response.getData().getResult(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(YcLoginMainActivity.this, Response.getInfomessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(NetErrorKind failureKind, String failureDetail) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // The failure detail from ISCallback is shown when present; an empty detail falls
                // back to the generic retry message.
                if (StrUtil.isNotEmpty(failureDetail)) {
                    Toast.makeText(YcLoginMainActivity.this, failureDetail, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(YcLoginMainActivity.this, "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @title 启动人脸扫描
     * @describe
     */
    private void fireFaceScan() {
        startFace();
    }

    /**
     * @title 检查有效性
     * @describe 检查身份证号是否为空、是否合法
     */
    private boolean checkValid() {
        boolean valid = true;
        String idNum = etIdInput.getText().toString().trim().toUpperCase();
        // isBlankId makes the format check below skip empty input, so each invalid case shows
        // exactly one toast.
        boolean isBlankId = !StrUtil.isNotEmpty(idNum);

        if (isBlankId) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (!RegexUtil.isIDNum(idNum) && !isBlankId) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        // Example: "  " trims to empty and returns false with the first toast. A non-empty string
        // that RegexUtil.isIDNum rejects returns false with the second toast.
        return valid;
    }



    /**
     * 展示隐私政策
     */
    private void showPrivacyPolicyDialog() {
        // The first button's listener has an empty body; the second listener finishes this page.
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog.Builder(this).setButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        }).create();
        dialog.show();
        // Size is set after show() from the visible frame. Multiplying before the integer division
        // keeps precision: a 1085-pixel right edge gives 9*1085/10 = 976, while 9*(1085/10) would
        // give 972.
        dialog.setWidthAndHeight((9 * caculateScreenWidth()) / 10, (8 * caculateScreenHeight()) / 10);
    }

    /**
     * 计算屏幕的宽度
     */
    private int caculateScreenWidth() {
        // 获取屏幕宽度
        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // rect.right is the right edge of the visible display frame, so it equals the frame width
        // only when the frame starts at x 0.
        return rect.right;
    }

    /**
     * 计算屏幕的高度度
     */
    private int caculateScreenHeight() {
        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // rect.bottom is the bottom edge, so when the frame's top is non-zero it also counts the
        // area above the frame, such as the status bar.
        return rect.bottom;
    }



    private void startFace() {

        // Configures the liveness SDK and starts its LiveStartActivity. Results come back only
        // through the FrontDetectCallback set below, whose methods may run off the main thread.
        new CwLiveConfig()
                .licence("MTEzNzEdev7sFYJgQ3Oup4X1dRlqvar4Ia/x3cMo8+Zw/+nn0sov4+d/8mCp5Trd6Lps1cbf0loazlVy8jss0ybr7+Ka6oxx6nOe1+Ir3uGp3ezn2+kx0+cs0Fyn5+yt24/b3+Gr3ORx")
                .facing("camera".charAt(0))
                .hackMode(1)
                .actionCount(2)
                .randomAction(true)//是否使用随机动作
                .prepareStageTimeout(0)//动作间隙时间
                .actionStageTimeout(10)//整体活体步骤完成时间
                .playSound(false)
                .showSuccessResultPage(false)
                .showFailResultPage(true)
                .showReadyPage(true)//动作间隙停顿
                .returnActionPic(false)
                .saveLogoPath("")
                .imageCompressionRatio(70)
                .frontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessSuccess(LiveInfo liveInfo) {
                        // A success callback with null info is handled as a failure: the SDK is
                        // told FACE_LIVE_FAIL and a retry toast is posted to the UI thread.
                        if (liveInfo==null){
                            Builder.setFaceResult(YcLoginMainActivity.this, Builder.FACE_LIVE_FAIL);
                            // The toast is posted with runOnUiThread because this callback may
                            // arrive off the main thread, where showing it would fail.
                            YcLoginMainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(YcLoginMainActivity.this, "活体检测失败，请重试", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }else{

                            Builder.setFaceResult(YcLoginMainActivity.this, Builder.FACE_LIVE_PASS);
                            // The best face frame is encoded before switching threads. fireLogin
                            // then runs on the UI thread because it shows the dialog and reads
                            // etIdInput.
                            final String imgBestBase64 = Base64Util.encode(liveInfo.getBestFace());
                            YcLoginMainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fireLogin(imgBestBase64);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLivenessFail(int errorCode) {
//                      在非主线程弹出toast会导致程序报错，这里只在主线程提示
                        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                            Toast.makeText(YcLoginMainActivity.this, "活体检测失败，请重试", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onLivenessCancel(int reason) {


                        // As in onLivenessFail, a cancel reported off the main thread shows no
                        // message at all.
                        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                            Toast.makeText(YcLoginMainActivity.this, "活体检测已取消，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                    }


                })


                .bottomTipsString("您正在使用人脸识别")
                .startActivty(YcLoginMainActivity.this, LiveStartActivity.class);
    }

    private void fireLogin(String imgBase64) {
        pd.show();
        // The dialog is shown before create(). If create() returns null, it is dismissed before the
        // method returns.
        YcLoginInf ircs = new ISRestAdapter<YcLoginInf>(this, "203.0.113.10:7989", YcLoginInf.class).create();
        if (ircs == null) {
            pd.dismiss();
            return;
        }
        // The ID is read from the field again here, so an edit made during the liveness scan
        // changes which username the token request sends.
        final String idNum = etIdInput.getText().toString().trim().toUpperCase();
        YcLoginRequestEntity ycLoginRequestEntity=new YcLoginRequestEntity();
        ycLoginRequestEntity.setImg(imgBase64);
        Log.e("loginltr", LoginModel.GrantType.password +"---" +idNum);
        // The grant type sent is password although no password is sent. The username goes in the
        // query string and the Base64 face image in the JSON body.
        Call<AuthToken> eForLogin = ircs.yclogin(Constants.AuthrizationEcode, LoginModel.GrantType.password, idNum,ycLoginRequestEntity);
        eForLogin.enqueue(new ISCallback<AuthToken>(this, new TypeReference<AuthToken>() {
        }) {
            @Override
            public void onSuccess(int statusCode, AuthToken body) {
                LogUtil.d("body :", "" + body.getExpires());



                // Login info is recorded with type Mobile, the ID as account and an empty string
                // for the password, using the returned token.
                LoginModel.Instance(YcLoginMainActivity.this).setLoginInfo(LoginModel.LoginType.Mobile.toString(), idNum, "", true, body);

                // The profile request needs the scheme prefix: a token abc becomes "bearer abc" in
                // the Authorization header.
                String token = "bearer " + body.getToken();

                // The dialog is left showing here because getUserInfoRequest dismisses it when the
                // profile request ends or cannot be created.
                AuthTokenHelper.saveAuthToken(YcLoginMainActivity.this, body);
                LoginModel.Instance(YcLoginMainActivity.this).saveHistory(idNum);
                // 发起获取用户信息的请求
                getUserInfoRequest(token);
            }

            @Override
            public void onFailure(NetErrorKind failureKind, String failureDetail) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                String forDisplay = null;
                String ret = null;
                try {
                    // The error body is parsed as ErrorEntity to show its error_description. Any
                    // exception while reading or parsing is printed, and the generic message is
                    // used instead.
                    ret = this.getResponse().errorBody().string();
                    if (ret != null) {
                        ErrorEntity e = JsonUtil.decode(ret, ErrorEntity.class);
                        if (e != null) {
                            forDisplay = e.getError_description();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e(TAG, String.valueOf(ret));
                if (StrUtil.isNotEmpty(forDisplay)) {
                    Toast.makeText(YcLoginMainActivity.this, forDisplay,Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(YcLoginMainActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @title 获取用户信息请求
     * @describe 此请求是在登录成功后发起, 用于设置当前登录的用户的个人信息
     */
    private void getUserInfoRequest(String token) {
        // Unlike the two earlier requests, this adapter also attaches the HTTP cookie loaded
        // through AuthTokenHelper.
        PersonInfoInterface ircs = new ISRestAdapter<PersonInfoInterface>(this, "203.0.113.10:7989", PersonInfoInterface.class).setCookie(AuthTokenHelper.loadHttpCookie(this)).create();
        if (ircs == null) {
            // This closes the dialog fireLogin left open; login info and token are already stored
            // at this point even though the profile is not.
            pd.dismiss();
            return;
        }
        Call<PersonInfo> eForLogin = ircs.getpersonInfo(token);
        eForLogin.enqueue(new ISCallback<PersonInfo>(this, PersonInfo.class) {
            @Override
            public void onSuccess(int statusCode, PersonInfo body) {
                // The profile is stored before the login broadcast is sent, so it is already set
                // when receivers handle MAINACTIVITY_LOGIN_ACTION.
                LoginModel.setPersonInfo(body);

                if (pd.isShowing()) {
                    pd.dismiss();
                }
                hideInputMethod();
                Intent myIntent = new Intent();
                myIntent.setAction("MAINACTIVITY_LOGIN_ACTION");
                sendBroadcast(myIntent);
                // 登录完成，继续执行触发登录的操作
                LoginManager.resume(agent);
                finish();

            }

            @Override
            public void onFailure(NetErrorKind failureKind, String failureDetail) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // On failure the page stays open with a generic message while the token saved in
                // the previous step remains stored.
                Toast.makeText(YcLoginMainActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Returns the current page, or null before one is created or after it is destroyed.
     */
    public static YcLoginMainActivity instance() {
        return instance;
    }

    /**
     * 初始化历史记录用户名
     */
    private void initAutoComplete() {
        String history = AppGlobalHelper.getSharePrefStr(this, "pref_history");
        // With no stored history no adapter is set, so the field offers no suggestions.
        if (history == null) {
            return;
        }
        // History is one comma-separated string; for example "A,B,C" gives three entries in stored
        // order.
        String[] hisArrays = history.split(",");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.view_login_history_item, hisArrays);

        // Only the first 50 entries are kept; for example, 60 stored IDs show entries 0 to 49, and
        // the full-array adapter built above is not attached.
        if (hisArrays.length > 50) { //历史记录最多显示50条
            String[] newArrays = new String[50];
            System.arraycopy(hisArrays, 0, newArrays, 0, 50);
            ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(this, R.layout.view_login_history_item, newArrays);
            etIdInput.setAdapter(newAdapter);
        } else {
            etIdInput.setAdapter(adapter);
        }
        // Suggestions appear after one typed character, and the dropdown height wraps its content.
        etIdInput.setThreshold(1);
        etIdInput.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);



    }


}
