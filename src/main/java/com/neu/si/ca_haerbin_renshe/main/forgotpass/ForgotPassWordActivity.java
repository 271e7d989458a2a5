/*
 * First screen of the forgot-password flow. It collects phone, name, ID number, card number and an
 * SMS captcha, asks the server to send that captcha, and on the next button checks the input and
 * passes it on to NextForgotPassWordActivity. onCreate binds the views and then runs initView,
 * initData and initEvent in that order, so the entity, the DTO and the VerifyUtils instance exist
 * before any click handler uses them. The click handlers copy text from the views into String
 * fields, and those fields fill a UserRegisterEntity that travels in the Intent. VerifyUtils state
 * for the getCaptcha view is removed both when moving on and in onDestroy.
 */
package com.neu.si.ca_haerbin_renshe.main.forgotpass;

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
import com.neu.si.ca_haerbin_renshe.main.register.VerifyUtils;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.GetCaptchaByIDNumberNameDTO;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.MyTextWatcher;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.UserRegisterEntity;
import com.neu.si.ca_haerbin_renshe.main.register.net.interf.SmsInterface;
import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 功能：忘记密码第一个页面<br>
 *
 */
public class ForgotPassWordActivity extends SiPermissionActivity {
    /**
     * Title shown in the action bar that initView builds.
     */
    private String title="忘记密码";
    @Bind(R.id.txt_next_forgotpass)
    Button txt_next_forgotpass;
    @Bind(R.id.txtPhone)
    EditText txtPhone;
    @Bind(R.id.getCaptcha)
    TextView getCaptcha;
    @Bind(R.id.readTxtContent)
    CheckBox readTxtContent;
    @Bind(R.id.regCaptcha)
    EditText regCaptcha;
    @Bind(R.id.txtRegName)
    EditText txtRegName;
    @Bind(R.id.txtIDCard)
    EditText txtIDCard;
    @Bind(R.id.txtNum)
    EditText txtSBNum;
    /**
     * Snapshot of the form. onNextPassWord fills all of these, and checkPhone also refreshes
     * txtPhoneV and idNumber, so they are only current right after one of those runs.
     */
    private String txtPhoneV;
    private String captcha;
    private String name;
    private String idNumber;
    private String cardNumber;
    /**
     * Created once in initData and reused, so each press of next overwrites the same object before
     * it is put into the Intent.
     */
    private UserRegisterEntity pass;
    /**
     * Request body for the SMS call; it is refilled on every captcha press.
     */
    private GetCaptchaByIDNumberNameDTO captchaDTO;
    private VerifyUtils instance;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpass_one);
        ButterKnife.bind(this);
        // The application context is what the network callbacks below use for toasts and for
        // building the REST adapter.
        mContext=getApplicationContext();
        initView();
        initData();
        initEvent();
        // FLAG_SECURE stops screenshots of this window and hides its content in the recent-apps
        // view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPassWordActivity.this.finish();
            }
        },title);
    }

    @Override
    public void initData() {
        pass=new UserRegisterEntity();
        captchaDTO=new GetCaptchaByIDNumberNameDTO();
    }

    @Override
    public void initEvent() {
        // Only digits, X, x and hyphen can be typed. The hyphens are stripped again before
        // validation, so MyTextWatcher may insert them freely.
        txtIDCard.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx-"));
        txtIDCard.addTextChangedListener(new MyTextWatcher(txtIDCard));
        // instance must be set here before either click handler calls getVerify or removeVerify.
        instance = VerifyUtils.getInstance();
    }

    /**
     * 检查身份证号（手机号不做检查）
     */
    private boolean checkPhone(){
        // The phone number is only read here and not checked; only the ID number is validated.
        // Example: "12-34x " has its hyphen removed, is trimmed and is uppercased to "1234X"
        // before the two checks.
        txtPhoneV = txtPhone.getText().toString().trim();
        idNumber = txtIDCard.getText().toString().replaceAll("-","").trim().toUpperCase();
        // An empty ID and a malformed ID show different toasts. Both return false so the caller
        // stops.
        if (!StrUtil.isNotEmpty(idNumber)){
            Toast.makeText(this, getString(R.string.error_insured_idnum), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!RegexUtil.isIDNum(idNumber)){
            Toast.makeText(this, getString(R.string.error_insured_isidnum), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks run in the order name, captcha, then ID number, and the first failure shows its toast
     * and returns, so only one message appears at a time. The card number is not checked here.
     */
    protected boolean checkInput(){
        // Reads the name and captcha fields that onNextPassWord has just filled, not the views, so
        // it must be called after they are read.
        if (!StrUtil.isNotEmpty(name)){
            Toast.makeText(this, getString(R.string.error_account_no_username), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(captcha)){
            Toast.makeText(this, "手机验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkPhone()){
            return false;
        }
        return true;
    }

    @OnClick(R.id.txt_next_forgotpass)
    public void onNextPassWord() {
        // Every view is read into its field first, because checkInput works on these fields.
        txtPhoneV = txtPhone.getText().toString().trim();
        captcha = regCaptcha.getText().toString().trim();
        name = txtRegName.getText().toString().trim();
        idNumber = txtIDCard.getText().toString().replaceAll("-","").trim().toUpperCase();
        cardNumber = txtSBNum.getText().toString().trim();
        hideInputMethod();
        if (checkInput() ){
            // The entity is filled only after validation passes. The ID number is stored without
            // hyphens and in upper case.
            pass.setMobilenumber(txtPhoneV);
            pass.setName(name);
            pass.setIdNumber(idNumber);
            pass.setCardNumber(cardNumber);
            doNext();
        }
    }
    /**
     * Stops VerifyUtils work on the captcha view, then starts the next screen.
     */
    private void doNext(){
        instance.removeVerify(getCaptcha);
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        // The next activity must read the entity under the key "PASS" and the captcha as the
        // string extra "captcha".
        bundle.putSerializable("PASS",pass);
        intent.putExtra("captcha",captcha);
        intent.putExtras(bundle);
        turnTo(NextForgotPassWordActivity.class,intent);
    }

    @OnClick(R.id.getCaptcha)
    public void onClick(){
        // A captcha can only be requested with a valid ID number. checkPhone also sets txtPhoneV
        // and idNumber, which are used just below.
        if (!checkPhone()){
            return;
        }
        captchaDTO.setMobilenumber(txtPhoneV);
        captchaDTO.setIdNumber(idNumber);
        // The name is read straight from the view, because the name field is only set by
        // onNextPassWord.
        captchaDTO.setName(txtRegName.getText().toString().trim());
        // getVerify receives the captcha view and a callback, and sendRequest inside that callback
        // sends the actual request.
        instance.getVerify(getCaptcha, new VerifyUtils.VerifyInterface() {
            @Override
            public void sendRequest() {
                // The adapter points at the fixed host and port and carries the stored HTTP
                // cookie. If create returns null, nothing is sent and no message is shown.
                SmsInterface smsInterface = new ISRestAdapter<SmsInterface>(mContext, "203.0.113.10:7989", SmsInterface.class).setCookie(AuthTokenHelper.loadHttpCookie(mContext)).create();
                if (null == smsInterface) {
                    return;
                }
                Call<ResponseBody> call = smsInterface.getPhoneVerifyByIdNumberName(captchaDTO);
                call.enqueue(new ISCallback<ResponseBody>(mContext,ResponseBody.class) {
                    @Override
                    public void onSuccess(int statusCode, ResponseBody responseBody) {
                        Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                        // The next button is enabled only once an SMS has been sent successfully.
                        txt_next_forgotpass.setEnabled(true);
                    }

                    @Override
                    public void onFailure(NetErrorKind kind, String message) {
                        // Joining with an empty string turns a null message into the text "null"
                        // instead of passing null to the toast.
                        Toast.makeText(mContext, ""+message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The verify state for getCaptcha is also released when the screen is closed by back or
        // the action bar.
        instance.removeVerify(getCaptcha);
    }
}
