/*
 * Second step of registration: takes a password and its confirmation, checks them, fills in the
 * CustomPersonUserDTO handed over by the previous screen and submits it together with the mobile
 * number and captcha from the same intent. onCreate reads the extras and then runs initView,
 * initData and initEvent, so the dialog and network interface exist before any click. A click
 * reads both fields and runs checkInput. Only when that passes are the DTO fields set and doSubmit
 * called. A successful submit opens LoginActivity with clear-top and finishes this screen; a
 * failure shows the server's message and leaves the user here.
 */
package com.neu.si.ca_haerbin_renshe.main.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.LoginActivity;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.CustomPersonUserDTO;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegRespone;
import com.neu.si.ca_haerbin_renshe.main.register.net.interf.RegNetInterface;
import com.neu.si.ca_haerbin_renshe.main.util.PasswordUtil;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class NextRegisterActivity extends SiPermissionActivity{
    private String title = "用户注册";

    /**
     * Text of the two password fields, read again on each click before checkInput compares them.
     */
    private String passWordV;
    private String passWordV2;
    /**
     * captcha and mobile come from intent extras and are passed unchanged to the submit call.
     */
    private String captcha;
    private String mobile;
    
    @Bind(R.id.txtPassword)
    EditText txtPassword;
    @Bind(R.id.txtConfirmPwd)
    EditText txtConfirmPwd;
    @Bind(R.id.pwV)
    ImageView pwV;
    @Bind(R.id.pwV2)
    ImageView pwV2;
    @Bind(R.id.notEqual)
    LinearLayout notEqual;
    /**
     * Application context set in onCreate; doSubmit uses it for the adapter, the cookie lookup and
     * the callback.
     */
    Context mContext;
    
    /**
     * DTO deserialized from extra key PASS; onClick and doSubmit add further fields before it is
     * sent.
     */
    private CustomPersonUserDTO pass;
    private UpCommitLoadingDialog cpd;
    /**
     * Built in initData; doSubmit checks it for null and then sends through an interface it builds
     * itself.
     */
    private RegNetInterface regNetInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_register);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        Intent intent=getIntent();
        Bundle extras=intent.getExtras();
        captcha = intent.getStringExtra("captcha");
        // getSerializable is called on extras directly, so this screen must be started with a
        // bundle that carries PASS; null extras would throw here.
        pass= (CustomPersonUserDTO) extras.getSerializable("PASS");
        mobile = intent.getStringExtra("mobile");

        initView();
        initData();
        initEvent();
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while
        // passwords are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void initView() {
        // The action-bar back button just finishes this activity.
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NextRegisterActivity.this.finish();
            }
        },title);
    }

    @Override
    public void initData() {
        cpd = new UpCommitLoadingDialog(this);
        ISRestAdapter<RegNetInterface> regAdapter = new ISRestAdapter<>(this,"203.0.113.10:7989",RegNetInterface.class);
        regNetInterface = regAdapter.setCookie(AuthTokenHelper.loadHttpCookie(this)).create();
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.btn_next_register)
    public void onClick(){
        // Both fields are read on every click so the checks always see the current text.
        passWordV = txtPassword.getText().toString();
        passWordV2 = txtConfirmPwd.getText().toString();
        if(checkInput()) {
            // The DTO is changed only after checkInput passes, at which point passWordV2 equals
            // passWordV.
            pass.setIdType("01");
            pass.setPassword(passWordV2);
            pass.setClientType("Mobile");
            doSubmit();
        }

    }

    /**
     * All three checks are computed up front, and only the first failure is reported: empty, then
     * the PasswordUtil length rule, then mismatch. For example "abc123" against "abc124" with an
     * accepted length gives notEmpty and lengthOk true but passEqual false, so both icons hide,
     * notEqual shows and false is returned.
     */
    protected boolean checkInput() {
        boolean passWordNotEmpty = StrUtil.isNotEmpty(passWordV);
        boolean passEqual = passWordV.equals(passWordV2);
        boolean passWordLengthOk = PasswordUtil.isPasswordLength(passWordV2);
        if (!passWordNotEmpty) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!passWordLengthOk) {
            Toast.makeText(this, getString(R.string.error_account_rule_pwd), Toast.LENGTH_SHORT).show();
        } else if (!passEqual) {
            pwV.setVisibility(View.INVISIBLE);
            pwV2.setVisibility(View.INVISIBLE);
            notEqual.setVisibility(View.VISIBLE);
        } else{
            pwV.setVisibility(View.VISIBLE);
            pwV2.setVisibility(View.VISIBLE);
            notEqual.setVisibility(View.INVISIBLE);
        }

        // The icons change only in the mismatch and match branches, so an empty or wrongly sized
        // password leaves them as they were.
        return passWordNotEmpty && passEqual && passWordLengthOk;
    }
    /**
     * The loading dialog is shown before either null check, so each early return below dismisses it.
     */
    protected void doSubmit() {
        cpd.show();
        // Set on every submit, replacing any value the DTO arrived with.
        pass.setSecretQuestion("||");
        if (regNetInterface == null) {
            cpd.dismiss();
            return;
        }
        RegNetInterface regNet;
        // A fresh adapter is built for each submit from the application context and the cookie
        // stored at that moment.
        ISRestAdapter<RegNetInterface> regAdapter = new ISRestAdapter<>(mContext,"203.0.113.10:7989",RegNetInterface.class);
        regNet = regAdapter.setCookie(AuthTokenHelper.loadHttpCookie(mContext)).create();

        if (regNet == null) {
            cpd.dismiss();
            return;
        }
        // The mobile number and captcha go as separate arguments beside the DTO; ISCallback parses
        // the reply as RegRespone.
        regNet.submit(mobile, captcha,pass).enqueue(new ISCallback<RegRespone>(mContext,RegRespone.class) {
            @Override
            public void onSuccess(int statusCode, RegRespone respone) {
                cpd.dismiss();
                Intent intent = new Intent();
                intent.setClass(NextRegisterActivity.this, LoginActivity.class);
                // With CLEAR_TOP, an existing LoginActivity in the task comes to the top and the
                // activities above it are closed; finish() then closes this screen too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NextRegisterActivity.this.startActivity(intent);
                NextRegisterActivity.this.finish();
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String errorString) {
                // The error text from ISCallback is shown as given, and the dialog is dismissed so
                // the user can press next again.
                Toast.makeText(NextRegisterActivity.this,errorString,Toast.LENGTH_SHORT).show();
                cpd.dismiss();
            }
        });
    }
}
