/*
 * Lets the logged-in user change their password. Clicking submit runs onViewClicked, which calls
 * checkInput and, only if that passes, sendChangeRequest. The request posts the trimmed old and
 * new passwords with a bearer token taken from the stored login. On success the screen shows a
 * toast and closes; on failure it shows the callback's error message and stays open.
 */
package com.neu.si.ca_haerbin_renshe.main.changepass;

import android.content.Context;
import android.os.Bundle;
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
import com.neu.si.ca_haerbin_renshe.main.changepass.interf.ChangeEntity;
import com.neu.si.ca_haerbin_renshe.main.changepass.interf.ChangePasswordInterface;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegRespone;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class NewChangePassWordActivity extends SiPermissionActivity {

    /**
     * Used as the action bar title in initView.
     */
    private String title = "修改密码";
    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @Bind(R.id.txt_next_register)
    Button txtNextRegister;
    @Bind(R.id.oldPsd)
    EditText oldPsd;
    @Bind(R.id.txtPsd)
    EditText txtPsd;
    @Bind(R.id.txtPsd2)
    EditText txtPsd2;
    /**
     * The application context is used for the rest adapter, the callback and the validation
     * toasts.
     */
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepass_new);
        // bind must follow setContentView so that the bound ids exist in the view tree.
        ButterKnife.bind(this);
        mContext = getApplicationContext();

        initView();
        initData();
        initEvent();
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview
        // while passwords are being typed.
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

    }

    private void sendChangeRequest() {
        // A new adapter is built for each request against a fixed host and port, with the saved
        // HTTP cookie attached.
        ISRestAdapter<ChangePasswordInterface> isRestAdapter = new ISRestAdapter<>(mContext, "203.0.113.10:7989", ChangePasswordInterface.class);
        ChangePasswordInterface cpi = isRestAdapter.setCookie(AuthTokenHelper.loadHttpCookie(mContext)).create();
        // If create() yields null, the method returns without sending and without any message to
        // the user.
        if (cpi == null) {
            return;
        }
        String token = LoginModel.readLoginAuthToken().getToken();
        // For example, a stored token "abc" produces the header value "bearer abc".
        String authorization = "bearer " + token;
        // Only the old and new passwords are sent; the confirmation field is checked locally only.
        ChangeEntity changeEntity = new ChangeEntity();
        changeEntity.setNewPassword(txtPsd.getText().toString().trim());
        changeEntity.setOldPassword(oldPsd.getText().toString().trim());
        cpi.changePwd(authorization,changeEntity).enqueue(new ISCallback<RegRespone>(mContext, RegRespone.class) {
            @Override
            public void onSuccess(int statusCode, RegRespone respone) {
                // The activity is used as the toast context because finish() follows immediately.
                Toast.makeText(NewChangePassWordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String errorMessage) {
                Toast.makeText(NewChangePassWordActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs three checks in order and stops at the first failure with one toast: old password
     * empty, new password empty, then mismatch. Whitespace-only input counts as empty after trim.
     */
    private boolean checkInput() {
        if (!StrUtil.isNotEmpty(oldPsd.getText().toString().trim())) {
            Toast.makeText(mContext, "旧密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!StrUtil.isNotEmpty(txtPsd.getText().toString().trim())) {
            Toast.makeText(mContext, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both sides are trimmed, so new "b " with confirmation "b" passes, while an empty
        // confirmation against a non-empty new password fails here.
        if (!txtPsd.getText().toString().trim().equals(txtPsd2.getText().toString().trim())) {
            Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * The generated binder calls this on a debounced click of the submit button.
     */
    @OnClick(R.id.txt_next_register)
    public void onViewClicked() {
        if (checkInput()) {
            sendChangeRequest();
        }
    }
}
