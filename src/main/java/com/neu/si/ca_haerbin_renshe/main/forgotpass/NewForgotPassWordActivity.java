/*
 * Password reset screen. The user enters ID number, card number, name and a new password twice.
 * Pressing the button validates these in a fixed order and, if all pass, sends them as a
 * ResetEntity through ResetInterface.userReset, with a bearer token taken from the saved login.
 * Success shows a toast and closes the screen; failure shows the server's message or a default
 * text.
 */
package com.neu.si.ca_haerbin_renshe.main.forgotpass;

import android.content.Context;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.forgotpass.interf.ResetEntity;
import com.neu.si.ca_haerbin_renshe.main.forgotpass.interf.ResetInterface;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.MyTextWatcher;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegRespone;
import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import retrofit2.Call;

/**
 * 功能：重置密码<br>
 */
public class NewForgotPassWordActivity extends SiPermissionActivity {
    @Bind(R.id.txt_next_register)
    Button txtNextRegister;
    @Bind(R.id.txtIDCard)
    EditText txtIDCard;
    @Bind(R.id.txtNum)
    EditText txtNum;
    @Bind(R.id.txtRegName)
    EditText txtRegName;
    @Bind(R.id.txtPsd)
    EditText txtPsd;
    @Bind(R.id.txtPsd2)
    EditText txtPsd2;
    private Context mContext;
    /**
     * Title shown in the action bar built by initView.
     */
    private String title="忘记密码";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpass_new);
        ButterKnife.bind(this);
        // The application context is used for the REST adapter, the network callback and the
        // validation toasts.
        mContext=getApplicationContext();
        initView();
        initData();
        initEvent();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewForgotPassWordActivity.this.finish();
            }
        },title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        // Same input limit as the first forgot-password screen: digits, X, x and hyphen, with
        // hyphens stripped before use.
        txtIDCard.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx-"));
        txtIDCard.addTextChangedListener(new MyTextWatcher(txtIDCard));
    }

    /*
       忘记密码的网络请求
     */
    private void sendForgotRequest(){
        // Built for the fixed host with the stored cookie. A null result ends the request
        // silently, with no toast.
        ResetInterface resetInterface = new ISRestAdapter<ResetInterface>(mContext, "203.0.113.10:7989", ResetInterface.class).setCookie(AuthTokenHelper.loadHttpCookie(mContext)).create();
        if (null == resetInterface) {
            return;
        }
        // The token is read from the saved login each time a request is sent, and "bearer " is put
        // in front of it, so "abc" becomes "bearer abc".
        String accessToken = LoginModel.readLoginAuthToken().getToken();
        String token = "bearer " + accessToken;
        ResetEntity resetEntity = new ResetEntity();
        resetEntity.setCardNumber(txtNum.getText().toString().trim());
        // Hyphens are stripped, the same way checkInput strips them before validating, but the
        // value is not uppercased here.
        resetEntity.setIdNumber(txtIDCard.getText().toString().replaceAll("-", "").trim());
        resetEntity.setName(txtRegName.getText().toString().trim());
        // Only the first password is sent; txtPsd2 serves only for the match check in checkInput.
        // Both are trimmed, so leading and trailing spaces are dropped.
        resetEntity.setPassword(txtPsd.getText().toString().trim());
        Call<RegRespone> call = resetInterface.userReset(token,resetEntity);
        call.enqueue(new ISCallback<RegRespone>(mContext, RegRespone.class) {
            @Override
            public void onSuccess(int httpCode, RegRespone resultData) {
                // The activity, not the application context, is used for this toast because the
                // screen closes right after it.
                Toast.makeText(NewForgotPassWordActivity.this, "重置密码成功", Toast.LENGTH_SHORT).show();
                NewForgotPassWordActivity.this.finish();
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String message) {
                // The server's message is shown when there is one; otherwise a default failure
                // text is shown.
                if (StrUtil.isNotEmpty(message)){
                    Toast.makeText(NewForgotPassWordActivity.this, message, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(NewForgotPassWordActivity.this, "重置密码失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks run in the order ID present, ID valid, card number, name, password, match, and the
     * first failure shows a toast and returns false.
     */
    private boolean checkInput(){
        if (!StrUtil.isNotEmpty(txtIDCard.getText().toString().trim())){
            Toast.makeText(mContext,"身份证号不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Validation runs on the text with hyphens removed, so "1234-5678" is checked as
        // "12345678".
        if (!RegexUtil.isIDNum(txtIDCard.getText().toString().replaceAll("-", "").trim())){
            Toast.makeText(mContext,"身份证号不合法",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(txtNum.getText().toString().trim())){
            Toast.makeText(mContext,"社保卡号不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(txtRegName.getText().toString().trim())){
            Toast.makeText(mContext,"姓名不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(txtPsd.getText().toString().trim())){
            Toast.makeText(mContext,"密码不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        // The trimmed values are compared, so "abc " and "abc" count as matching.
        if (!txtPsd.getText().toString().trim().equals(txtPsd2.getText().toString().trim())){
            Toast.makeText(mContext,"两次密码不一致",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.txt_next_register)
    public void onViewClicked() {
        // The network request is sent only when every check in checkInput passes.
        if (checkInput()){
            sendForgotRequest();
        }
    }

}
