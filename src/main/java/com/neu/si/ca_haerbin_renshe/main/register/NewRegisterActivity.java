/*
 * Registration screen. onCreate binds the views, sets up the action bar and the ID-card input,
 * then marks the window secure so its contents stay out of screenshots and non-secure displays. A
 * tap on the next button runs checkInput, which stops at the first empty or invalid field with a
 * toast. sendRegisterRequest posts a RegisterEntity with a bearer token only when every check
 * passes. A successful response closes the screen; a failure shows the server's message or a
 * default text.
 */
package com.neu.si.ca_haerbin_renshe.main.register;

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
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.MyTextWatcher;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegRespone;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegisterEntity;
import com.neu.si.ca_haerbin_renshe.main.register.net.interf.RegNetInterface;
import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

/**
 * @description:注册页面
 */

public class NewRegisterActivity extends SiPermissionActivity {
    private String title = "用户注册";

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
    @Bind(R.id.txt_next_register)
    Button txtNextRegister;

    /**
     * Application context, used for the REST adapter, the callback and the validation toasts; the
     * success and failure toasts use the activity instead.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // Must run after setContentView and before initEvent, which uses txtIDCard.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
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
                finish();
            }
        }, title);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Allows only digits, X, x and '-' as typed characters. Hyphens are stripped again in
        // checkInput and sendRegisterRequest, so "1234-5678" is validated and sent as "12345678".
        txtIDCard.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx-"));
        txtIDCard.addTextChangedListener(new MyTextWatcher(txtIDCard));
    }

    /**
     * @description 注册
     */
    @OnClick(R.id.txt_next_register)
    public void onViewClicked() {
        // Nothing is sent unless every check in checkInput passes.
        if (checkInput()) {
            sendRegisterRequest();
        }
    }

    /**
     * @description 请求
     */
    private void sendRegisterRequest() {
        // A null adapter aborts the request without any toast.
        final RegNetInterface regNetInterface = new ISRestAdapter<>(mContext, "203.0.113.10:7989", RegNetInterface.class)
                .setCookie(AuthTokenHelper.loadHttpCookie(mContext)).create();
        if (regNetInterface == null) {
            return;
        }
        // Unlike PdfActivity, the scheme here is always the literal "bearer", not the stored token
        // type.
        String bearer = "bearer " + LoginModel.readLoginAuthToken().getToken();
        RegisterEntity entity = new RegisterEntity();
        entity.setCardNumber(txtNum.getText().toString().trim());
        // Same normalisation as checkInput, so the value sent is the one that was validated.
        entity.setIdNumber(txtIDCard.getText().toString().replaceAll("-", "").trim());
        entity.setName(txtRegName.getText().toString().trim());
        // Only txtPsd is sent; txtPsd2 serves just the equality check.
        entity.setPassword(txtPsd.getText().toString().trim());
        //此处其实是写死的01
        entity.setIdType("01");
        regNetInterface.regSubmit(bearer, entity).enqueue(new ISCallback<RegRespone>(mContext, RegRespone.class) {
            @Override
            public void onSuccess(int statusCode, RegRespone regRespone) {
                // On success the screen closes right after the toast.
                Toast.makeText(NewRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                NewRegisterActivity.this.finish();
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String message) {
                // A non-empty server message is shown as-is; otherwise the generic failure text is
                // shown.
                if (StrUtil.isNotEmpty(message)) {
                    Toast.makeText(NewRegisterActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewRegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Checks run in screen order and stop at the first failure, so each tap shows one toast. An
     * empty ID combined with mismatched passwords reports only the empty ID. Values are compared
     * trimmed, so "abc " and "abc" count as matching passwords.
     */
    private boolean checkInput() {
        if (!StrUtil.isNotEmpty(txtIDCard.getText().toString().trim())) {
            Toast.makeText(mContext, "身份证号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The ID is validated without hyphens, the same form that is later sent.
        if (!RegexUtil.isIDNum(txtIDCard.getText().toString().replaceAll("-", "").trim())) {
            Toast.makeText(mContext, "身份证号不合法", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(txtNum.getText().toString().trim())) {
            Toast.makeText(mContext, "社保卡号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(txtRegName.getText().toString().trim())) {
            Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(txtPsd.getText().toString().trim())) {
            Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!txtPsd.getText().toString().trim().equals(txtPsd2.getText().toString().trim())) {
            Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


}
