/*
 * Screen that takes an ID number, asks the server whether it may be verified, runs face capture,
 * then submits the captured image. An accepted click stores the uppercased ID in idNum, which both
 * requests reuse; the pre-check passes only when infocode and data.state are both "1", and onFace
 * leads to submit. Subclasses set title and the two request codes in their constructor and may
 * override showResult.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipPreCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipPreCheckResponseEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipSubmitRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipSubmitResponseEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.net.YcRipInf;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.util.MyAlertDialog;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neu.si.ca_haerbin_renshe.ycbase.YcFaceCheck;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import java.util.Calendar;

/**************************************************
 * 类名称：YcRipMainActivity
 * 类描述：城乡居民养老待遇资格认证：校验身份证号 → 活体检测 → 提交人脸 → 认证结果
 **************************************************/
public class YcRipMainActivity extends SiActivity implements View.OnClickListener {

    /**
     * Clicks within 500 ms of the last accepted one are dropped, so a double tap sends one
     * pre-check.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Fields rather than constants so subclass constructors can set them; onCreate and the
     * requests read them after construction.
     */
    protected String title = "城乡居民养老待遇资格认证";
    protected String preCheckJkbh = "SD020102";
    protected String submitJkbh = "SD020103";
    private UpCommitLoadingDialog pd;
    private long lastClickTime = 0;
    /**
     * Set on each accepted click; submit sends this value, so editing the box during face capture
     * does not change what is submitted.
     */
    private String idNum;
    AutoCompleteTextView etIdInput;
    Button btn_live;

    private YcFaceCheck faceCheck = new YcFaceCheck(this) {
        @Override
        protected void onFace(String imgBase64) {
            submit(imgBase64);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_rip_main);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        pd = new UpCommitLoadingDialog(this);
        etIdInput = (AutoCompleteTextView) findViewById(R.id.etIdInput);
        btn_live = (Button) findViewById(R.id.btn_live);
        // The activity itself is the listener, and this button is the only view it is registered
        // on.
        btn_live.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // Example: clicks at 1000 and 1300 ms differ by 300, below 500, so the second is ignored
        // and lastClickTime stays 1000.
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = curClickTime;
        // Uppercased so a lowercase letter such as x is sent as X; a box of only spaces trims to
        // empty and is rejected.
        idNum = etIdInput.getText().toString().toUpperCase().trim();
        if (StrUtil.isEmpty(idNum)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        checkIfNeeded();
    }

    /**
     * 刷脸前校验是否可以认证
     */
    private void checkIfNeeded() {
        // With no service the step ends before the dialog shows, so nothing is left spinning.
        YcRipInf service = new ISRestAdapter<YcRipInf>(this, "203.0.113.10:7989", YcRipInf.class).create();
        if (service == null) {
            return;
        }
        pd.show();
        YcRipPreCheckRequestEntity params = new YcRipPreCheckRequestEntity();
        params.setJKBH(preCheckJkbh);
        params.setAAC002(idNum);
        service.ycRipPreCheck(getToken(), params).enqueue(new ISCallback<YcRipPreCheckResponseEntity>(this, YcRipPreCheckResponseEntity.class) {
            @Override
            public void onSuccess(int statusCode, YcRipPreCheckResponseEntity body) {
                dismissDialog();
                if ("1".equals(body.getInfocode())) {
                    // Only state "1" starts face capture; any other state shows data.result
                    // instead.
                    if ("1".equals(body.getData().getState())) {
                        // This request is done; the next one starts only when face capture calls
                        // onFace.
                        faceCheck.start();
                    } else {
                        showAlert(body.getData().getResult());
                    }
                } else {
                    showAlert(body.getInfomessage());
                }
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String message) {
                dismissDialog();
                showFailure(message);
            }
        });
    }

    /**
     * 提交最佳人脸
     */
    private void submit(String img) {
        // Same host and token as the pre-check; only the code, the ID and the image differ.
        YcRipInf service = new ISRestAdapter<YcRipInf>(this, "203.0.113.10:7989", YcRipInf.class).create();
        if (service == null) {
            return;
        }
        pd.show();
        YcRipSubmitRequestEntity params = new YcRipSubmitRequestEntity();
        params.setJKBH(submitJkbh);
        params.setAAC002(idNum);
        params.setImg(img);
        service.ycRipSubmit(getToken(), params).enqueue(new ISCallback<YcRipSubmitResponseEntity>(this, YcRipSubmitResponseEntity.class) {
            @Override
            public void onSuccess(int statusCode, YcRipSubmitResponseEntity body) {
                dismissDialog();
                if ("1".equals(body.getInfocode())) {
                    showResult(idNum, body);
                } else {
                    showAlert(body.getInfomessage());
                }
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String message) {
                dismissDialog();
                showFailure(message);
            }
        });
    }

    /**
     * 认证成功：展示该身份证号的认证记录
     */
    protected void showResult(String aac002, YcRipSubmitResponseEntity body) {
        // The default passes only the ID, and finish drops the input screen from the back stack.
        Intent intent = new Intent(this, YcRipResultSuccActivity.class);
        intent.putExtra(YcRipResultSuccActivity.INTENT_PARAM_ID, aac002);
        startActivity(intent);
        finish();
    }

    private String getToken() {
        return "Bearer " + LoginModel.readLoginAuthToken().getToken();
    }

    private void dismissDialog() {
        // Guarded so a reply arriving after the dialog was already closed does nothing.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    private void showFailure(String message) {
        // A null or empty failure message is replaced with a generic retry prompt.
        showAlert(StrUtil.isNotEmpty(message) ? message : "网络请求错误，请重试");
    }

    private void showAlert(String message) {
        // A new one-button dialog per message; the button only dismisses it, so the user can
        // correct the ID and retry.
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this, 1, false);
        myAlertDialog.setCustomMessage(message).setNegativeButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        }).show();
    }
}
