/*
 * Screen for a qualification check. The user types an ID, taps btn_live, and the ID is posted to a
 * remote service together with the stored login token. Depending on the two status fields in the
 * reply, the screen either shows a message in an alert, or shows a time notice and then passes the
 * returned personal data on to YcCipInfoEditActivity. Every click must first pass a 500 ms
 * debounce and a non-empty check. The shared loading dialog pd is shown before each request and
 * dismissed in both callbacks.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.entity.YcCipInfoInnerDataEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.entity.YcCipInfoRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.entity.YcCipInfoResponseEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.net.YcCipInf;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.util.MyAlertDialog;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import java.util.Calendar;

public class YcCipMainActivity extends SiActivity implements View.OnClickListener {

    /**
     * Minimum gap in milliseconds between handled clicks; a second tap 300 ms after an accepted
     * one is dropped because 300 < 500.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private UpCommitLoadingDialog pd;
    /**
     * Starting at 0 lets the first click through, since the current epoch time is far more than
     * 500 ms past 0.
     */
    private long lastClickTime = 0;
    AutoCompleteTextView etIdInput;
    Button btn_live;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_cip_main);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "企业养老待遇资格认证");
        // initView must run first: it creates pd and binds etIdInput and btn_live, and onClick and
        // checkIfNeeded use these without null checks.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        pd = new UpCommitLoadingDialog(this);
        etIdInput = (AutoCompleteTextView) findViewById(R.id.etIdInput);
        btn_live = (Button) findViewById(R.id.btn_live);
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
        // lastClickTime is updated before validation, so a click rejected by checkValid still
        // opens a new 500 ms window; taps at 1000 and 1400 ms leave only the first handled.
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = curClickTime;
        // Validation runs before the switch, so it applies to any view routed here, not only
        // btn_live.
        if(!checkValid()){
            return;
        }
        switch (v.getId()) {
            case R.id.btn_live: {
                checkIfNeeded();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 查询是否需要资质认证
     */
    private void checkIfNeeded() {
        // A new adapter and service are built per request; if create() returns null the method
        // exits before pd.show(), so no loading dialog is left open.
        ISRestAdapter<YcCipInf> adapter = new ISRestAdapter<YcCipInf>(this, "203.0.113.1:7989", YcCipInf.class);
        YcCipInf service = adapter.create();
        if (service == null) {
            return;
        }
        pd.show();

        // The token object from readLoginAuthToken is dereferenced directly, so this path expects
        // a login to have been stored.
        String token = "Bearer " + LoginModel.readLoginAuthToken().getToken();
        // Upper-casing and trimming match checkValid and jumpInfoPage, so " 12345x " is sent as
        // "12345X".
        String userId = etIdInput.getText().toString().toUpperCase().trim();
        YcCipInfoRequestEntity params = new YcCipInfoRequestEntity();
        params.setJKBH("SD080101");
        params.setAAC002(userId);
        // The call runs asynchronously; each callback dismisses pd before showing anything, so the
        // alert never sits under the spinner.
        service.ycCipInfo(token, params).enqueue(new ISCallback<YcCipInfoResponseEntity>(this,
                YcCipInfoResponseEntity.class) {
            @Override
            public void onSuccess(int statusCode, YcCipInfoResponseEntity responseObject) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // Two levels of status: infocode "1" with data state "1" opens the info page;
                // infocode "1" with any other state shows data's result text; any other infocode
                // shows infomessage. getData() is only read when infocode is "1".
                if ("1".equals(responseObject.getInfocode())) {

                    if ("1".equals(responseObject.getData().getState())) {
                        jumpInfoPage(responseObject.getData());
                    } else {
                        showAlert(responseObject.getData().getResult());
                    }
                } else {
                    showAlert(responseObject.getInfomessage());
                }
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String message) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // A null or empty error message falls back to the fixed retry text, so the alert
                // never shows blank.
                if (StrUtil.isNotEmpty(message)) {
                    showAlert(message);
                } else {
                    showAlert("网络请求错误，请重试");
                }
            }
        });
    }

    /**
     * The time text from the response is shown first; the edit screen is only opened from the
     * confirm button's handler.
     */
    private void jumpInfoPage(final YcCipInfoInnerDataEntity data) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this, 1, false);
        myAlertDialog.setCustomMessage(data.getTime()).setNegativeButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                myAlertDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(YcCipMainActivity.this, YcCipInfoEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", data.getPhone());// 手机号码
                bundle.putString("sheng", data.getSheng());
                bundle.putString("shi", data.getShi());
                bundle.putString("qu", data.getQu());
                bundle.putString("address", data.getAddress());
                // "id" is read again from the input field at confirm time, normalized as in the
                // request, while "aac002" comes from the response.
                bundle.putString("id", etIdInput.getText().toString().toUpperCase().trim());
                bundle.putString("aac002", data.getAac002()); // 个人编号
                bundle.putString("name", data.getName()); // 姓名
                bundle.putString("jiedao",data.getJiedao());
                bundle.putString("shequ",data.getShequ());
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means Back from the edit screen does not return to this form.
                finish();
            }
        }).show();
    }

    /**
     * 判断输入不为空
     *
     * @return
     */
    private boolean checkValid() {
        // Trimming before the empty test rejects input made only of spaces.
        boolean valid = StrUtil.isNotEmpty(etIdInput.getText().toString().toUpperCase().trim());
        if (!valid) {
            Toast.makeText(this, "请输入身份证号或个人编号", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    /**
     * Each call builds a new dialog whose only button dismisses it.
     */
    private void showAlert(String message) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this, 1, false);
        myAlertDialog.setCustomMessage(message).setNegativeButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        }).show();
    }
}
