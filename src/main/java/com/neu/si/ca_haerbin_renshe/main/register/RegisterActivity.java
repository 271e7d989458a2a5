/*
 * First registration step: collects phone, ID number, name, card number and an SMS captcha, checks
 * them, and passes a partly filled CustomPersonUserDTO on to NextRegisterActivity. Tapping
 * getCaptcha runs checkPhone. If it passes, VerifyUtils starts a countdown on that view and an SMS
 * is requested through SmsInterface; a successful send enables the next button. Tapping next reads
 * every field into the String members, runs checkInput (which ends with checkPhone), stores name
 * and ID in the DTO and sends it with the captcha and phone through the intent. removeVerify
 * clears the countdown in doNext and in onDestroy.
 */
package com.neu.si.ca_haerbin_renshe.main.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.GetCaptchaDTO;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.MyTextWatcher;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.CustomPersonUserDTO;
import com.neu.si.ca_haerbin_renshe.main.register.net.interf.SmsInterface;
import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import okhttp3.ResponseBody;

/**
 * 注册页面
 */
public class RegisterActivity extends SiPermissionActivity {

    private String title = "用户注册";
    /**
     * Body of the SMS request, created once in initData and refilled on each getCaptcha tap.
     */
    private GetCaptchaDTO captchaDTO;
    /**
     * Fetched in initEvent, so onCreate must finish before doNext or onDestroy call removeVerify
     * on it.
     */
    private VerifyUtils instance;

    private CustomPersonUserDTO pass;
    Context mContext;

    
    @Bind(R.id.txtPhone)
    EditText txtPhone;
    @Bind(R.id.getCaptcha)
    TextView getCaptcha;
    @Bind(R.id.readTxtContent)
    CheckBox readTxtContent;
    @Bind(R.id.txtIDCard)
    EditText txtIDCard;
    @Bind(R.id.txtNum)
    EditText txtSBNum;
    @Bind(R.id.regCaptcha)
    EditText regCaptcha;
    @Bind(R.id.txtRegName)
    EditText txtRegName;
    @Bind(R.id.txt_next_register)
    Button txt_next_register;

    /**
     * Snapshots of the inputs; onNextRegister and checkPhone refresh them from the views before
     * any check reads them.
     */
    private String txtPhoneV;
    private String captcha;
    private String cardNumber;
    private String idNumber;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        initView();
        initData();
        initEvent();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        }, title);
    }

    @Override
    public void initData() {
        pass = new CustomPersonUserDTO();
        captchaDTO = new GetCaptchaDTO();
    }

    @Override
    public void initEvent() {

        // Only digits, X, x and hyphen can be typed into the ID field; the hyphens are stripped
        // again before validation.
        txtIDCard.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx-"));
        txtIDCard.addTextChangedListener(new MyTextWatcher(txtIDCard));

        instance = VerifyUtils.getInstance();

    }

    private boolean checkPhone() {
        txtPhoneV = txtPhone.getText().toString().trim();
        // Hyphens removed and letters uppercased, so an entry such as "12-34x" is checked as
        // "1234X".
        idNumber = txtIDCard.getText().toString().replaceAll("-", "").trim().toUpperCase();
        boolean phoneNotEmpty = StrUtil.isNotEmpty(txtPhoneV);
        boolean isPhone = StrUtil.isMobileNo(txtPhoneV);
        boolean idNotEmpty = StrUtil.isNotEmpty(idNumber);
        boolean isID = RegexUtil.isIDNum(idNumber);

        // Only the first failure gets a toast, in the order empty phone, bad phone, empty ID, bad
        // ID; the return still requires all four checks.
        if (!phoneNotEmpty) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isPhone) {
            Toast.makeText(this, getString(R.string.error_account_error_phone), Toast.LENGTH_SHORT).show();
        } else if(!idNotEmpty){
            Toast.makeText(this, getString(R.string.error_insured_idnum), Toast.LENGTH_SHORT).show();
        } else if(!isID){
            Toast.makeText(this,getString(R.string.error_insured_isidnum), Toast.LENGTH_SHORT).show();
        }

        return isPhone && phoneNotEmpty && idNotEmpty && isID ;
    }

    /**
     * Reads the members set by onNextRegister, so it must run after them. Toasts come in the order
     * card number, name, empty phone, phone format, captcha. checkPhone is last in the && chain,
     * so it runs, re-reads phone and ID and may toast only when the first five checks pass.
     */
    protected boolean checkInput() {
        boolean phoneNotEmpty = StrUtil.isNotEmpty(txtPhoneV);
        boolean captchaNotEmpty = StrUtil.isNotEmpty(captcha);
        boolean isPhone = StrUtil.isMobileNo(txtPhoneV);
        boolean nameNotEmpty = StrUtil.isNotEmpty(name);
        boolean numberNotEmpty = StrUtil.isNotEmpty(cardNumber);

        if(!numberNotEmpty){
            Toast.makeText(this, getString(R.string.error_account_no_cardid), Toast.LENGTH_SHORT).show();
        }else if (!nameNotEmpty) {
            Toast.makeText(this, getString(R.string.error_account_no_username), Toast.LENGTH_SHORT).show();
        } else if (!phoneNotEmpty) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isPhone) {
            Toast.makeText(this, getString(R.string.error_account_error_phone), Toast.LENGTH_SHORT).show();
        } else if (!captchaNotEmpty) {
            Toast.makeText(this, "手机验证码不能为空", Toast.LENGTH_SHORT).show();
        }

        return numberNotEmpty && isPhone && captchaNotEmpty && phoneNotEmpty && nameNotEmpty && checkPhone();
    }


    @OnClick(R.id.txt_next_register)
    public void onNextRegister() {
        txtPhoneV = txtPhone.getText().toString().trim();
        captcha = regCaptcha.getText().toString().trim();
        name = txtRegName.getText().toString().trim();
        idNumber = txtIDCard.getText().toString().replaceAll("-", "").trim().toUpperCase();
        cardNumber = txtSBNum.getText().toString().trim();

        hideInputMethod();
        if(checkInput()){
            // Only name and ID go into the DTO here; phone and captcha travel as separate extras
            // and the password is added on the next screen.
            pass.setName(name);
            pass.setIdNumber(idNumber);
            doNext();
        }
    }

    private void doNext() {
        // Stops the countdown and restores the getCaptcha view before leaving this screen.
        instance.removeVerify(getCaptcha);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The keys PASS, captcha and mobile must match what NextRegisterActivity reads in
        // onCreate.
        bundle.putSerializable("PASS",pass);
        intent.putExtra("captcha",captcha);
        intent.putExtra("mobile",txtPhoneV);
        intent.putExtras(bundle);
        turnTo(NextRegisterActivity.class,intent);

    }

    @OnClick(R.id.getCaptcha)
    public void onClick() {
        if (checkPhone()) {
            // Only idNumber carries a value; the other DTO fields are set to empty strings and the
            // phone number goes as its own argument to getPhoneVerify.
            captchaDTO.setMobilenumber("");
            captchaDTO.setIdNumber(idNumber);
            captchaDTO.setCaptcha("");
            captchaDTO.setModify("");
            // getVerify starts the countdown on getCaptcha first and then calls sendRequest on the
            // same thread.
            instance.getVerify(getCaptcha, new VerifyUtils.VerifyInterface() {
                @Override
                public void sendRequest() {
                    //软件用户注册获取验证码接口
                    SmsInterface smsInterface;
                    // A new adapter is built for each request with the stored cookie; if the
                    // interface is null the request just ends while the countdown already running
                    // carries on.
                    ISRestAdapter<SmsInterface> smsAdapter = new ISRestAdapter<>(mContext, "203.0.113.10:7989", SmsInterface.class);
                    smsInterface = smsAdapter.setCookie(AuthTokenHelper.loadHttpCookie(mContext)).create();

                    if (smsInterface == null) {
                        return;
                    }
                    smsInterface.getPhoneVerify("0", txtPhoneV, captchaDTO).enqueue(new ISCallback<ResponseBody>(mContext, ResponseBody.class) {
                        @Override
                        public void onSuccess(int statusCode, ResponseBody responseBody) {
                            Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                            txt_next_register.setEnabled(true);
                        }

                        @Override
                        public void onFailure(NetErrorKind errorKind, String errorString) {
                            // On failure the countdown keeps running, so getCaptcha stays disabled
                            // until it reaches zero.
                            Toast.makeText(mContext, "发送失败，请重试！", Toast.LENGTH_SHORT).show();
                        }

                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued countdown messages so the handler stops updating a view from this
        // finished screen.
        instance.removeVerify(getCaptcha);
    }
}
