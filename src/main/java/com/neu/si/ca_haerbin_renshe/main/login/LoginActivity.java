/*
 * Account-and-password login screen that checks the two inputs, posts them to the login service
 * with the password grant type and, on success, stores the token, login info and account history.
 * It then requests the person's details. Only when that second request succeeds does it broadcast
 * MAINACTIVITY_LOGIN_ACTION, hand the agent to LoginManager.resume and close. The agent field,
 * read from LoginManager in onCreate, links this screen to whatever started the login: it is told
 * of a failure, cancelled on back, or resumed on success. The loading dialog stays up across both
 * requests, and the callback that ends the chain dismisses it.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.base.callback.ErrorEntity;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.global.Constants;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.forgotpass.ForgotPassWordActivity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.manager.PersonInfo;
import com.neu.si.ca_haerbin_renshe.main.login.net.LoginInterface;
import com.neu.si.ca_haerbin_renshe.main.login.net.PersonInfoInterface;
import com.neu.si.ca_haerbin_renshe.main.login.yc.YcLoginMainActivity;
import com.neu.si.ca_haerbin_renshe.main.register.RegisterActivity;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

/**
 * @title 账号密码登录页面
 * @describe 登录成功后保存登录信息、获取个人信息，并继续执行触发登录的操作
 */
public class LoginActivity extends SiActivity implements View.OnClickListener {

    private AutoCompleteTextView etAccount;
    private EditText etPassword;
    private CheckBox cbAuto;
    private UpCommitLoadingDialog pd;
    private LoginAgent agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Read once here. The failure and back paths check it for null before calling it, and the
        // success path passes it to LoginManager.resume.
        agent = LoginManager.getAgent();
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "登录");
        initView();
        initData();
        initEvent();
        // FLAG_SECURE keeps the window's content, including the typed password, out of screenshots
        // and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void initView() {
        pd = new UpCommitLoadingDialog(this);
        etAccount = (AutoCompleteTextView) findViewById(R.id.et_login_account);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        cbAuto = (CheckBox) findViewById(R.id.cb_login_auto);
    }

    @Override
    public void initData() {
        // The history is one comma-joined string. A stored value of "a,b" becomes two suggestions,
        // a and b, and a threshold of 1 offers them after a single typed character.
        String history = AppGlobalHelper.getSharePrefStr(this, LoginModel.PREF_HISTORY);
        if (history != null) {
            etAccount.setAdapter(new ArrayAdapter<String>(this, R.layout.view_login_history_item, history.split(",")));
            etAccount.setThreshold(1);
        }
        // Called before the static readLastLoginAccount, just as personCenterFragment calls it
        // before its own static read. The instance it returns is not kept.
        LoginModel.Instance(this);
        String last = LoginModel.readLastLoginAccount();
        if (StrUtil.isNotEmpty(last)) {
            etAccount.setText(last);
        }
    }

    @Override
    public void initEvent() {
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forgot).setOnClickListener(this);
        findViewById(R.id.tv_login_face).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_register:
                turnTo(RegisterActivity.class);
                break;
            case R.id.tv_login_forgot:
                turnTo(ForgotPassWordActivity.class);
                break;
            case R.id.tv_login_face:
                // 刷脸登录页读取同一个待执行的代理
                turnTo(YcLoginMainActivity.class);
                // Finishing here skips onBackPressed, so agent.onCancel and LoginManager.cancel do
                // not run and the pending agent stays set for the face login page.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back cancels the pending action: the agent is told first, LoginManager then drops it,
        // and only after that does the activity close.
        if (agent != null) {
            agent.onCancel();
        }
        LoginManager.cancel();
        super.onBackPressed();
    }

    private void login() {
        // Only the account is trimmed. The password is sent exactly as typed, so leading or
        // trailing spaces are part of it.
        final String account = etAccount.getText().toString().trim();
        final String password = etPassword.getText().toString();
        // The checks run in order, so when both fields are empty only the account prompt is shown.
        if (StrUtil.isEmpty(account)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StrUtil.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        hideInputMethod();
        // If create() returns null, login stops here before the dialog is shown and without any
        // message.
        LoginInterface li = new ISRestAdapter<LoginInterface>(this, "203.0.113.10:7989", LoginInterface.class).create();
        if (li == null) {
            return;
        }
        pd.show();
        li.login(Constants.AuthrizationEcode, LoginModel.GrantType.password, account, password).enqueue(new ISCallback<AuthToken>(this, AuthToken.class) {
            @Override
            public void onSuccess(int statusCode, AuthToken body) {
                // The auto-login checkbox state and the returned token are saved with the login
                // info first. The token is then stored on its own, and the account is added to the
                // suggestion history.
                LoginModel.Instance(LoginActivity.this).setLoginInfo(LoginModel.LoginType.UserName.toString(), account, password, cbAuto.isChecked(), body);
                AuthTokenHelper.saveAuthToken(LoginActivity.this, body);
                LoginModel.Instance(LoginActivity.this).saveHistory(account);
                // The dialog is left showing, and the person-info callbacks dismiss it. The token
                // is sent with the prefix "bearer " and a space.
                getUserInfoRequest("bearer " + body.getToken());
            }

            @Override
            public void onFailure(NetErrorKind failureKind, String failureDetail) {
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // msg stays null if any step of reading or decoding the error body throws. The
                // fallback text below then covers that case as well as an empty error_description.
                String msg = null;
                try {
                    msg = JsonUtil.decode(getResponse().errorBody().string(), ErrorEntity.class).getError_description();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (StrUtil.isEmpty(msg)) {
                    msg = "登录失败，请重试";
                }
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                // The agent receives the same message that the toast shows.
                LoginModel.Instance(LoginActivity.this).setLoginFailed();
                if (agent != null) {
                    agent.onLoginFail(msg);
                }
            }
        });
    }

    /**
     * 登录成功后获取个人信息
     */
    private void getUserInfoRequest(String token) {
        // Unlike the login call, this adapter also carries the stored HTTP cookie from
        // AuthTokenHelper.
        PersonInfoInterface ircs = new ISRestAdapter<PersonInfoInterface>(this, "203.0.113.10:7989", PersonInfoInterface.class).setCookie(AuthTokenHelper.loadHttpCookie(this)).create();
        if (ircs == null) {
            return;
        }
        ircs.getpersonInfo(token).enqueue(new ISCallback<PersonInfo>(this, PersonInfo.class) {
            @Override
            public void onSuccess(int statusCode, PersonInfo body) {
                // The person info is stored before the broadcast, so a receiver such as
                // personCenterFragment reads the new data when it refreshes.
                LoginModel.setPersonInfo(body);
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                sendBroadcast(new Intent("MAINACTIVITY_LOGIN_ACTION"));
                // The agent is resumed before finish, so the action that triggered login carries
                // on once this screen closes.
                LoginManager.resume(agent);
                finish();
            }

            @Override
            public void onFailure(NetErrorKind failureKind, String failureDetail) {
                // At this point the token and login info are already saved, yet the screen stays
                // open and the agent is not resumed.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Toast.makeText(LoginActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
