/*
 * Shows one person's result record fetched from a remote service. onCreate reads the id from the
 * launching intent and closes the screen if it is empty. Otherwise it sets up the title bar and
 * loading dialog, then calls initView. initView sends the id as AAC002 with a fixed JKBH and a
 * bearer token; on success the first SD02 record fills the labels through refreshData. The dialog
 * pd is shared between onCreate and the network callbacks, and both the back arrow and btnLive
 * simply finish the activity.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipInfoInnerDataEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipInfoRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipInfoResponseEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.net.YcRipInf;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

/**************************************************
 * 类名称：YcRipResultSuccActivity
 * 类描述：认证结果的展示
 **************************************************/
public class YcRipResultSuccActivity extends SiActivity {


    /**
     * The generated binder assigns these fields directly, so they must not be private. They stay
     * null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_idcard)
    TextView tvIdcard;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_nextdate)
    TextView tvNextdate;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_checkdate)
    TextView tvCheckdate;
    @Bind(R.id.tv_vresult)
    TextView tvVresult;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.btn_live)
    Button btnLive;

    @Bind(R.id.ln_birthday)
    LinearLayout lnBirthday;
    @Bind(R.id.ln_sex)
    LinearLayout lnSex;
    @Bind(R.id.ln_nextdate)
    LinearLayout lnNextdate;
    @Bind(R.id.ln_result)
    LinearLayout lnResult;


    /**
     * Created in onCreate, shown while the request is pending and dismissed in both the success
     * and failure callbacks.
     */
    private UpCommitLoadingDialog pd;
    // 传入的参数
    public static final String INTENT_PARAM_ID = "INTENT_PARAM_ID";
    /**
     * Holds the id from the intent extra and is sent as AAC002. onCreate guarantees it is
     * non-empty before initView runs.
     */
    private String thisId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_rip_result_succ);
        ButterKnife.bind(this);

        // An absent or empty id shows a toast and returns after finish(). No view setup and no
        // request happens in that case.
        thisId = getIntent().getStringExtra(INTENT_PARAM_ID);
        if (StrUtil.isEmpty(thisId)) {
            Toast.makeText(this, "param missing", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "认证结果");
        // Must be created before initView, because initView calls pd.show() and would fail on a
        // null dialog.
        pd = new UpCommitLoadingDialog(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // If the adapter yields no interface instance, the method returns before the dialog is
        // shown. The screen then stays with its layout defaults and shows no message.
        YcRipInf ycRipInf = new ISRestAdapter<>(this, "203.0.113.10:7989", YcRipInf.class).create();
        if (ycRipInf == null) {
            return;
        }
        pd.show();
        // The header value is the stored login token prefixed with "Bearer ", for example "Bearer
        // abc" for a token of "abc".
        String token = "Bearer " + LoginModel.readLoginAuthToken().getToken();
        YcRipInfoRequestEntity requestEntity = new YcRipInfoRequestEntity();
        // JKBH gets a fixed code and AAC002 gets the id from the intent.
        requestEntity.setJKBH("SD020101");
        requestEntity.setAAC002(thisId);

        ycRipInf.ycRipInfo(token, requestEntity).enqueue(new ISCallback<YcRipInfoResponseEntity>(this, YcRipInfoResponseEntity.class) {
            @Override
            public void onSuccess(int statusCode, YcRipInfoResponseEntity responseEntity) {
                // The dialog is dismissed first in both callbacks, so it never stays over the data
                // or the toast.
                if (null != pd && pd.isShowing()) {
                    pd.dismiss();
                }

                // Only an infocode of exactly "1" counts as success. Any other value, including
                // null, shows the server's infomessage instead.
                if ("1".equals(responseEntity.getInfocode())) {
                    // An absent or empty SD02 list leaves every label as it was, with no message.
                    // When the list has several entries, only the first is shown.
                    if (responseEntity.getData().getSD02() != null && responseEntity.getData().getSD02().size() > 0) {
                        refreshData(responseEntity.getData().getSD02().get(0));

                    }
                } else {
                    Toast.makeText(YcRipResultSuccActivity.this, responseEntity.getInfomessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String errorMsg) {
                if (null != pd && pd.isShowing()) {
                    pd.dismiss();
                }

                // Falls back to a fixed retry message when the failure carries no text.
                if (StrUtil.isNotEmpty(errorMsg)) {
                    Toast.makeText(YcRipResultSuccActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(YcRipResultSuccActivity.this, "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void initData() {

    }


    /**
     * The birthday, sex and next-date rows are hidden when their value is null or "". For example,
     * VSEX "" sets lnSex to GONE, while VSEX "M" puts "M" into tvSex. Name, id card, check date,
     * VRESULT and phone are set unconditionally, even when null. Hidden rows are never made
     * visible again.
     */
    private void refreshData(YcRipInfoInnerDataEntity ycRipInfoInnerData) {
        tvName.setText(ycRipInfoInnerData.getVNAME());
        tvIdcard.setText(ycRipInfoInnerData.getVCARDID());
        if (ycRipInfoInnerData.getDBIRTHDAY() != null && !ycRipInfoInnerData.getDBIRTHDAY().equals("")) {
            tvBirthday.setText(ycRipInfoInnerData.getDBIRTHDAY());
        } else {
            lnBirthday.setVisibility(View.GONE);
        }

        if (ycRipInfoInnerData.getVSEX() != null && !ycRipInfoInnerData.getVSEX().equals("")) {
            tvSex.setText(ycRipInfoInnerData.getVSEX());
        } else {
            lnSex.setVisibility(View.GONE);
        }

        if (ycRipInfoInnerData.getVNEXTDATE() != null && !ycRipInfoInnerData.getVNEXTDATE().equals("")) {
            tvNextdate.setText(ycRipInfoInnerData.getVNEXTDATE());
        } else {
            lnNextdate.setVisibility(View.GONE);
        }

        tvCheckdate.setText(ycRipInfoInnerData.getDCHECKDATE());
        tvVresult.setText(ycRipInfoInnerData.getVRESULT());
        tvPhone.setText(ycRipInfoInnerData.getPHONE());


    }

    @Override
    public void initEvent() {
        // The button only closes the screen, the same as the action-bar back handler set in
        // onCreate.
        btnLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


    }
}
