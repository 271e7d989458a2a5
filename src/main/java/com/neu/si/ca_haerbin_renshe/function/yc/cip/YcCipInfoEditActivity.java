/*
 * Screen where the user reviews contact details passed in the launching Intent, then starts face
 * capture and submits the image with the edited details as SD080102. The YcFaceCheck callback
 * hands the image to submit, which posts with the stored login token and, on infocode "1", opens
 * the result screen and closes; any other reply or a network failure shows a one-button alert.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.entity.YcCipInfoResponseEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.entity.YcCipSubmitRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.net.YcCipInf;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.util.MyAlertDialog;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neu.si.ca_haerbin_renshe.ycbase.YcFaceCheck;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

/**
 * 确认/修改联系信息后刷脸，提交认证（SD080102），成功后展示认证结果
 */
public class YcCipInfoEditActivity extends SiActivity {

    /**
     * Created in initView, so it exists before any click can lead to a submit.
     */
    private UpCommitLoadingDialog pd;
    TextView tvName;
    EditText etPhone, etSheng, etShi, etQu, etJiedao, etShequ, etAddress;
    Button btn_live;

    /**
     * Built with this activity at construction; its onFace callback is the only path into submit.
     */
    private YcFaceCheck faceCheck = new YcFaceCheck(this) {
        @Override
        protected void onFace(String imgBase64) {
            submit(imgBase64);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_cip_info_edit);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "企业养老待遇资格认证");
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        pd = new UpCommitLoadingDialog(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etSheng = (EditText) findViewById(R.id.et_sheng);
        etShi = (EditText) findViewById(R.id.et_shi);
        etQu = (EditText) findViewById(R.id.et_qu);
        etJiedao = (EditText) findViewById(R.id.et_jiedao);
        etShequ = (EditText) findViewById(R.id.et_shequ);
        etAddress = (EditText) findViewById(R.id.et_address);
        btn_live = (Button) findViewById(R.id.btn_live);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Extras missing from the Intent come back null, and setText then shows an empty field.
        tvName.setText(intent.getStringExtra("name"));
        etPhone.setText(intent.getStringExtra("phone"));
        etSheng.setText(intent.getStringExtra("sheng"));
        etShi.setText(intent.getStringExtra("shi"));
        etQu.setText(intent.getStringExtra("qu"));
        etJiedao.setText(intent.getStringExtra("jiedao"));
        etShequ.setText(intent.getStringExtra("shequ"));
        etAddress.setText(intent.getStringExtra("address"));
    }

    @Override
    public void initEvent() {
        btn_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent here; the request goes out only once face capture calls onFace.
                faceCheck.start();
            }
        });
    }

    private void submit(String img) {
        // With no service the method returns before showing the dialog, so nothing is left
        // spinning.
        YcCipInf service = new ISRestAdapter<YcCipInf>(this, "203.0.113.1:7989", YcCipInf.class).create();
        if (service == null) {
            return;
        }
        pd.show();
        YcCipSubmitRequestEntity params = new YcCipSubmitRequestEntity();
        params.setJKBH("SD080102");
        // 服务端返回的个人编号（查询时可能输入的是身份证号或个人编号）
        params.setAAC002(getIntent().getStringExtra("aac002"));
        params.setImg(img);
        // Each field is trimmed, so a box holding only spaces is sent as an empty string.
        params.setPhone(etPhone.getText().toString().trim());
        params.setSheng(etSheng.getText().toString().trim());
        params.setShi(etShi.getText().toString().trim());
        params.setQu(etQu.getText().toString().trim());
        params.setJiedao(etJiedao.getText().toString().trim());
        params.setShequ(etShequ.getText().toString().trim());
        params.setAddress(etAddress.getText().toString().trim());
        // If readLoginAuthToken returns null, the chained getToken call throws
        // NullPointerException before the request is queued.
        String token = "Bearer " + LoginModel.readLoginAuthToken().getToken();
        service.ycCipSubmit(token, params).enqueue(new ISCallback<YcCipInfoResponseEntity>(this, YcCipInfoResponseEntity.class) {
            @Override
            public void onSuccess(int statusCode, YcCipInfoResponseEntity body) {
                // Dismissed first in both outcomes so an alert or the next screen is not covered
                // by it.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // "1".equals keeps a null infocode from throwing; any other code, null included,
                // falls to the alert with infomessage.
                if ("1".equals(body.getInfocode())) {
                    Intent intent = new Intent(YcCipInfoEditActivity.this, YcCipResultSuccActivity.class);
                    // Only data.result is passed on, under the result screen's own key.
                    intent.putExtra(YcCipResultSuccActivity.INTENT_PARAM_RESULT, body.getData().getResult());
                    startActivity(intent);
                    finish();
                } else {
                    showAlert(body.getInfomessage());
                }
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String message) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // A null or empty failure message is replaced with a generic retry prompt.
                showAlert(StrUtil.isNotEmpty(message) ? message : "网络请求错误，请重试");
            }
        });
    }

    private void showAlert(String message) {
        // A new dialog per alert; its single button only dismisses it, leaving the form open for
        // another try.
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this, 1, false);
        myAlertDialog.setCustomMessage(message).setNegativeButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        }).show();
    }
}
