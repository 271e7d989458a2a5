/*
 * Runs the second step of password recovery. It takes the user entity and captcha passed by the
 * previous screen, reads a new password typed twice, and validates it. It then sends a reset PUT
 * with the mobile number and captcha as headers and the id number and new password as the body.
 * onCreate must read pass before initData runs, because initData copies the id number into the DTO
 * and builds the REST client. A successful reply returns to the login screen and closes this one;
 * a failure shows the server message and keeps the form.
 */
package com.neu.si.ca_haerbin_renshe.main.forgotpass;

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
import com.neu.si.ca_haerbin_renshe.main.forgotpass.entity.PassWordResetDTO;
import com.neu.si.ca_haerbin_renshe.main.forgotpass.interf.ResetInterface;
import com.neu.si.ca_haerbin_renshe.main.login.LoginActivity;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegRespone;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.UserRegisterEntity;
import com.neu.si.ca_haerbin_renshe.main.util.PasswordUtil;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import retrofit2.Call;

public class NextForgotPassWordActivity extends SiPermissionActivity {
    Context mContext;
    PassWordResetDTO passWordResetDTO;
    private String title = "忘记密码";

    @Bind(R.id.pwV)
    ImageView pwV;
    @Bind(R.id.pwV2)
    ImageView pwV2;
    @Bind(R.id.notEqual)
    LinearLayout notEqual;

    @Bind(R.id.txtConfirmPwd)
    EditText txtConfirmPwd;

    @Bind(R.id.txtPassword)
    EditText txtPassword;
    private UpCommitLoadingDialog cpd;

    private String passWordV;
    private String passWordV2;
    private ResetInterface resetInterface;
    private UserRegisterEntity pass;
    private String captcha;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_forgotpass);
        ButterKnife.bind(this);
        mContext = getApplicationContext();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        captcha = intent.getStringExtra("captcha");
        // The intent must carry extras with a serializable under "PASS"; if it has no extras,
        // bundle is null and this line throws.
        pass = (UserRegisterEntity) bundle.getSerializable("PASS");
        passWordResetDTO = new PassWordResetDTO();//密码
        initView();
        initData();
        initEvent();
        //for  PREVENTS SCREEN CAPTURE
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
        // doSubmit shows this dialog and dismisses it on each exit path: an early return, success
        // or failure.
        cpd = new UpCommitLoadingDialog(this);
        passWordResetDTO.setIdNumber(pass.getIdNumber());
        // The client carries the stored HTTP cookie, so the reset request is sent with the saved
        // session cookie.
        resetInterface = new ISRestAdapter<ResetInterface>(this,
                "203.0.113.10:7989", ResetInterface.class).setCookie(AuthTokenHelper.loadHttpCookie(this)).create();
    }

    @Override
    public void initEvent() {
    }

    @OnClick({R.id.btn_next_submit})
    public void onClick() {
        // Both boxes are read on every click into fields that checkInput compares;
        // getText().toString() gives an empty string, not null, for a blank box.
        passWordV = txtPassword.getText().toString();
        passWordV2 = txtConfirmPwd.getText().toString();

        if (checkInput()) {
            // Only the confirmation value is stored, since checkInput has already required it to
            // equal the first entry.
            pass.setIdType("01");
            pass.setPassword(passWordV2);
            passWordResetDTO.setNewPassword(passWordV2);
            doSubmit();
        }
    }

    /**
     * The order of the checks decides the single piece of feedback shown: empty first, then the
     * length rule (checked on the confirmation), then mismatch. For example, a filled first box
     * with a too-short, different confirmation gets the length toast, not the mismatch row. Two
     * equal passwords of valid length show both check icons and hide the mismatch row. Returns
     * true only when all three checks pass.
     */
    protected boolean checkInput() {
        //判断两次输入密码是否一致，不一致时提示用户
        boolean passWordNotEmpty = StrUtil.isNotEmpty(passWordV);
        boolean passEqual = passWordV.equals(passWordV2);
        //判断密码长度
        boolean passWordLengthOk = PasswordUtil.isPasswordLength(passWordV2);
        if (!passWordNotEmpty) {
            Toast.makeText(NextForgotPassWordActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!passWordLengthOk) {
            Toast.makeText(NextForgotPassWordActivity.this, getString(R.string.error_account_rule_pwd), Toast.LENGTH_SHORT).show();
        } else if (!passEqual) {
            pwV.setVisibility(View.INVISIBLE);
            pwV2.setVisibility(View.INVISIBLE);
            notEqual.setVisibility(View.VISIBLE);
        } else {
            pwV.setVisibility(View.VISIBLE);
            pwV2.setVisibility(View.VISIBLE);
            notEqual.setVisibility(View.INVISIBLE);

        }
        return passWordNotEmpty && passEqual && passWordLengthOk;
    }

    //提交重置密码请求
    protected void doSubmit() {
        cpd.show();
        // If no client was built, the dialog is closed again and nothing is sent.
        if (resetInterface == null) {
            cpd.dismiss();
            return;
        }
        // enqueue sends the request asynchronously; ISCallback delivers the outcome to onSuccess
        // or onFailure below.
        Call<RegRespone> call = resetInterface.doReset(pass.getMobilenumber(), captcha, passWordResetDTO);
        call.enqueue(new ISCallback<RegRespone>(mContext, RegRespone.class) {
            @Override
            public void onSuccess(int code, RegRespone result) {
                cpd.dismiss();
                Intent intent = new Intent();
                intent.setClass(NextForgotPassWordActivity.this, LoginActivity.class);
                // If a LoginActivity is already in the task, CLEAR_TOP removes the activities
                // above it, so the recovery screens do not stay under the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(NetErrorKind kind, String msgError) {
                Toast.makeText(NextForgotPassWordActivity.this, msgError, Toast.LENGTH_SHORT).show();
                cpd.dismiss();
            }


        });
    }

}
