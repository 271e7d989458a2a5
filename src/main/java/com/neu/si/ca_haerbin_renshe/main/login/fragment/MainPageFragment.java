/*
 * Builds the home page as a grid of tiles and decides where each tap leads. A tap can open a web
 * page, start a feature screen, or hand the jump to LoginManager.run as a LoginAgent whose execute
 * performs it. initView inflates and binds the layout, starts an update check, creates two loading
 * dialogs, and calls initBar, which sets up the REST interface and a Handler. The online social
 * security tile asks the server for a sign value and opens EsscSDK with it. The SDK's result
 * becomes a Handler message that triggers either a bind request or an unbind request. signNo is
 * the state shared between the SDK callback and those two requests.
 */
package com.neu.si.ca_haerbin_renshe.main.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.basefragment.BaseFragment;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.function.CIPMenuActivity;
import com.neu.si.ca_haerbin_renshe.function.CertificationActivity;
import com.neu.si.ca_haerbin_renshe.function.ConvenienceServicesActivity;
import com.neu.si.ca_haerbin_renshe.function.MedicalInsureActivity;
import com.neu.si.ca_haerbin_renshe.function.NonlocalMedActivity;
import com.neu.si.ca_haerbin_renshe.function.PersonalArchivesActivity;
import com.neu.si.ca_haerbin_renshe.function.SIPMenuActivity;
import com.neu.si.ca_haerbin_renshe.function.SocialSecurityActivity;
import com.neu.si.ca_haerbin_renshe.function.WorkServiceActivity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscFinishRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscFinishResponseEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscRecordRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscRecordResponseEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscSignResponseEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEssckRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.net.EsscInterFace;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neu.si.ca_haerbin_renshe.update.UpdateUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * @Description 主页面fragment
 * @FileName MainPageFragment.java
 * @Package com.neu.si.ca_haerbin_renshe.main.login.fragment
 */
public class MainPageFragment extends BaseFragment {
    private String title = "哈尔滨智慧人社";

    /**
     * Web pages opened in a web view. Field numbers do not match tile ids: tile 33 opens url_21
     * and tile 41 opens url_22.
     */
    private String url_01 = "http://203.0.113.10:7989/haerbin/yx/pub/app/news.html";
    private String url_02 = "http://203.0.113.10:7989/haerbin/yx/pub/app/cms.html";
    private String url_22 = "http://zscx.osta.org.cn/";
    String url_23 = "http://203.0.113.10:7989/haerbin/xy/html/app/daxxmessage.html";
    String url_21 = "http://203.0.113.10:7989/haerbin/yx/pub/app/peoexam.html";

    String url_31 = "http://203.0.113.10:7989/haerbin/xy/html/app/tuixiu_apply.html";
    String url_32 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-laborBargain.html";
    private String testUrl = "http://192.168.163.149/ihrss/haerbin/xy/html/app/messageList.html?usertype=1";

    /**
     * Loading dialog shown around each ESSC request and dismissed in that request's callbacks.
     */
    private UpCommitLoadingDialog pd;

    @Bind(R.id.layoutAd)
    LinearLayout layoutAd;
    @Bind(R.id.ll_layout_main_01)
    LinearLayout llLayoutMain01;
    @Bind(R.id.ll_layout_main_02)
    LinearLayout llLayoutMain02;
    @Bind(R.id.ll_layout_main_03)
    LinearLayout llLayoutMain03;
    @Bind(R.id.ll_layout_main_11)
    LinearLayout llLayoutMain11;

    @Bind(R.id.ll_layout_main_12)
    LinearLayout llLayoutMain12;
    @Bind(R.id.ll_layout_main_21)
    LinearLayout llLayoutMain21;
    @Bind(R.id.ll_layout_main_22)
    LinearLayout llLayoutMain22;
    @Bind(R.id.ll_layout_main_23)
    LinearLayout llLayoutMain23;
    @Bind(R.id.ll_layout_main_31)
    LinearLayout llLayoutMain31;

    @Bind(R.id.ll_layout_main_33)
    LinearLayout llLayoutMain33;
    @Bind(R.id.ll_layout_main_41)
    LinearLayout llLayoutMain41;
    @Bind(R.id.ll_layout_main_online_social_security)
    LinearLayout llLayoutMainOnlineSocialSecurity;
    @Bind(R.id.ll_layout_main_certification)
    LinearLayout llLayoutMainCertification;
    @Bind(R.id.ll_layout_main_social_security)
    LinearLayout llLayoutMainSocialSecurity;
    @Bind(R.id.tv_main_41)
    TextView tvMain41;

    @Bind(R.id.ll_layout_main_service)
    LinearLayout ll_layout_main_service;


    /**
     * Message codes the SDK result callback posts to handler: BINDCARD leads to doBindSignNo and
     * UNBINDCARD leads to doUnbindSignNo.
     */
    private static final int BINDCARD = 0;
    private static final int UNBINDCARD = 1;
    private FragmentActivity activity;
    private UpCommitLoadingDialog cpd;
    /**
     * Created in initBar without an explicit Looper, so it dispatches on the Looper of the thread
     * that ran initView. The bind and unbind requests therefore start there, whatever thread the
     * SDK callback uses.
     */
    private Handler handler;
    /**
     * Returned by getSignId and appended as the query part of the SDK start URL.
     */
    private String sign;
    /**
     * Written by the SDK callback only for action types 001 and 006. Both doBindSignNo and
     * doUnbindSignNo read it, so an unbind that arrives before any bind in this fragment sends
     * whatever value it still holds, possibly null.
     */
    private String signNo;
    /**
     * Null until initBar runs. getIdData and doBindSignNo return early while it is null.
     */
    private EsscInterFace esscInterFace;


    /**
     * Order matters here. The view must be bound before initmainPageView writes tvMain41, and
     * activity must be set before the update check, the dialogs and initBar use it.
     */
    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.activity_main, null);
        ButterKnife.bind(this, view);
        activity = getActivity();

        UpdateUtil.getInstance().checkPkgUpdate(activity, false);
        initmainPageView();
        pd = new UpCommitLoadingDialog(activity);
        initBar();

        return view;
    }


    /**
     * Builds the REST interface for the ESSC server and the Handler that turns SDK results into
     * bind or unbind requests.
     */
    public void initBar() {


        esscInterFace = new ISRestAdapter<EsscInterFace>(activity, "203.0.113.10:7989", EsscInterFace.class).create();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == BINDCARD) {
                    doBindSignNo();
                } else if (msg.what == UNBINDCARD) {
                    doUnbindSignNo();
                }

                // Returning false passes the message on to the Handler's own handleMessage, which
                // does nothing for a plain Handler.
                return false;
            }
        });

    }


    private void initmainPageView() {
        // The embedded newline splits the label over two lines inside the tile.
        tvMain41.setText("职业资格\n认证");
        // cpd is a second loading dialog; the requests in this class show and dismiss pd.
        cpd = new UpCommitLoadingDialog(activity);
    }


    @Override
    public void initData() {
        super.initData();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs the binder's unbind, which nulls the bound view fields once the fragment's view is
        // destroyed.
        ButterKnife.unbind(this);

    }

    /**
     * The outer intent is final so the LoginAgent classes for tiles 03 and 11 can capture it.
     * Other LoginAgent cases build their own Intent inside execute and start it through activity
     * instead.
     */
    @OnClick({R.id.layoutAd, R.id.ll_layout_main_11, R.id.ll_layout_main_12, R.id.ll_layout_main_22, R.id.ll_layout_main_service, R.id.ll_layout_main_01, R.id.ll_layout_main_02, R.id.ll_layout_main_03, R.id.ll_layout_main_21, R.id.ll_layout_main_23, R.id.ll_layout_main_31, R.id.ll_layout_main_33, R.id.ll_layout_main_41, R.id.ll_layout_main_online_social_security, R.id.ll_layout_main_medical, R.id.ll_layout_main_social_security, R.id.ll_layout_main_certification})
    public void onViewClicked(View view) {
        final Intent intent = new Intent();
        switch (view.getId()) {
            // The ad area is wired for clicks, but this case takes no action.
            case R.id.layoutAd:
                break;
            case R.id.ll_layout_main_01:
                jumpToWebViewDirect(url_01, "通知公告");
                break;
            case R.id.ll_layout_main_02:
                jumpToWebViewDirect(url_02, "政策法规");
                break;
            case R.id.ll_layout_main_03:
                // The jump runs inside execute, so when and whether it happens is left to
                // LoginManager.run.
                LoginManager.run(activity, new LoginAgent() {
                    @Override
                    public void execute() {
                        intent.setClass(activity, NonlocalMedActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_layout_main_11://个人档案
                LoginManager.run(activity, new LoginAgent() {
                    @Override
                    public void execute() {
                        intent.setClass(activity, PersonalArchivesActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_layout_main_12:
                // Tile 12 and the service tile start their screens directly, without going through
                // LoginManager.
                intent.setClass(activity, WorkServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_layout_main_21:
                LoginManager.run(activity, new LoginAgent() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent();
                        intent.setClass(activity, CIPMenuActivity.class);
                        activity.startActivity(intent);
                    }
                });
                break;
            case R.id.ll_layout_main_22://社会保险

                LoginManager.run(activity, new LoginAgent() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent();
                        intent.setClass(activity, SIPMenuActivity.class);
                        activity.startActivity(intent);
                    }
                });
                break;
            case R.id.ll_layout_main_service://便民服务
                intent.setClass(activity, ConvenienceServicesActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_layout_main_23:
                jumpToWebViewDirect(url_23,"档案信息查询");
                break;
            case R.id.ll_layout_main_31:
                jumpToWebViewDirect(url_31,"退休申请");
                break;

            case R.id.ll_layout_main_33:


                jumpToWebViewDirect(url_21, "考试信息");
                break;
            case R.id.ll_layout_main_41:
                jumpToWebViewDirect(url_22, "职业资格证书查询");
                break;

            case R.id.ll_layout_main_certification:
                LoginManager.run(activity, new LoginAgent() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent();
                        intent.setClass(activity, CertificationActivity.class);
                        activity.startActivity(intent);
                    }
                });

                break;
            case R.id.ll_layout_main_medical://医保服务
                LoginManager.run(activity, new LoginAgent() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent();
                        intent.setClass(activity, MedicalInsureActivity.class);
                        activity.startActivity(intent);

                    }
                });

                break;
            case R.id.ll_layout_main_social_security://社保服务
                LoginManager.run(activity, new LoginAgent() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent();
                        intent.setClass(activity, SocialSecurityActivity.class);
                        activity.startActivity(intent);

                    }
                });
                break;
            case R.id.ll_layout_main_online_social_security://在线社保
            {
                LoginManager.run(activity, new LoginAgent() {
                    @Override
                    public void execute() {
                        // Runs the ESSC sign request only from within the LoginAgent, since
                        // getIdData reads the stored login token and person info.
                        getIdData();
                    }
                });
            }
            break;

        }

    }


    /**
     * 获取ESSC签名并启动电子社保卡SDK
     */
    private void getIdData() {

        // Returns before showing the dialog, so a missing interface leaves no spinner on screen.
        if (esscInterFace == null) {
            return;
        }

        pd.show();

        // The Authorization value is the stored token prefixed with "Bearer ". It needs a saved
        // login, which the LoginManager wrapper around this call is there to provide.
        String token = "Bearer " + LoginModel.readLoginAuthToken().getToken();

        String identityCardNo = LoginModel.getPersonInfo().getIdNumber();
        String name = LoginModel.getPersonInfo().getName();
        // A null or empty mobile number becomes "", so the request always carries a phone string.
        String phoneNo = StrUtil.isEmpty(LoginModel.getPersonInfo().getMobile()) ? "" : LoginModel.getPersonInfo().getMobile();
        GetEssckRequestEntity requestEntity = new GetEssckRequestEntity();
        // Each of the three ESSC requests carries its own JKBH code: DZ010101 here, DZ010102 for
        // bind and DZ010103 for unbind.
        requestEntity.setJKBH("DZ010101");
        requestEntity.setAAC002(identityCardNo);
        requestEntity.setAac003(name);
        requestEntity.setPhone(phoneNo);

        esscInterFace.getSignId(token, requestEntity).enqueue(new ISCallback<GetEsscSignResponseEntity>(activity, GetEsscSignResponseEntity.class) {
            @Override
            public void onSuccess(int statusCode, GetEsscSignResponseEntity getEsscSignResponseEntity) {
                // The dialog is dismissed first, so it closes on every success path, including a
                // null body and a non-1 infocode.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (getEsscSignResponseEntity == null) {
                    Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only infocode 1 continues to the SDK. Any other code ends the flow silently
                // after the dialog has closed.
                if (getEsscSignResponseEntity.getInfocode() == 1) {
                    sign = getEsscSignResponseEntity.getSign();
                    // The start URL is the SDK main URL, then "?", then sign. For a main URL M and
                    // sign S it becomes "M?S", so sign must already be a complete query string.
                    EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getMainUrl() + "?" + sign, new ESSCCallBack() {

                        @Override
                        public void onESSCResult(String result) {
                            Log.e("ESSCResult", result);
                            // getString returns null for a missing key, so each equals check is
                            // guarded by StrUtil.isEmpty first.
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            // Action types 001 and 006 store signNo and request a bind, and 003
                            // requests an unbind. Anything else is ignored. For example,
                            // {"actionType":"006","signNo":"N1"} sets signNo to N1 and posts
                            // BINDCARD, and doBindSignNo then sends N1.
                            if (!StrUtil.isEmpty(jsonObject.getString("actionType"))
                                    && (jsonObject.getString("actionType").equals("001")
                                    || jsonObject.getString("actionType").equals("006"))) {
                                signNo = jsonObject.getString("signNo");
                                // Posting through handler rather than calling directly moves the
                                // network call onto handler's Looper thread.
                                Message message = new Message();
                                message.what = BINDCARD;
                                handler.sendMessage(message);
                            } else if (!StrUtil.isEmpty(jsonObject.getString("actionType"))
                                    && jsonObject.getString("actionType").equals("003")) {
                                Message message = new Message();
                                message.what = UNBINDCARD;
                                handler.sendMessage(message);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String errorStr) {
                // On failure the dialog is only dismissed, with no message shown from this class.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

            }


        });
    }

    /**
     * Registers the bound card number with the server: it sends signNo with the user's ID number
     * and name under a fixed channel number, and every other field as an empty string.
     */
    private void doBindSignNo() {
        // 初始化请求实体
        String token = "Bearer " + LoginModel.readLoginAuthToken().getToken();

        String identityCardNo = LoginModel.getPersonInfo().getIdNumber();
        String name = LoginModel.getPersonInfo().getName();
        GetEsscRecordRequestEntity requestEntity = new GetEsscRecordRequestEntity();
        requestEntity.setJKBH("DZ010102");
        requestEntity.setChannelNo("2301000001");
        requestEntity.setSignNo(signNo);
        requestEntity.setIdNumber(identityCardNo);
        requestEntity.setName(name);
        requestEntity.setActionName("");
        requestEntity.setActionType("");
        requestEntity.setEsscNo("");
        requestEntity.setBirthDay("");
        requestEntity.setPhone("");
        requestEntity.setSignLevel("");
        requestEntity.setSiTypeCode("");
        requestEntity.setSscNo("");
        requestEntity.setSiNo("");
        requestEntity.setPersonNumber("");
        requestEntity.setSex("");
        // The dialog is shown before the interface check, so a null interface returns with the
        // dialog still visible.
        pd.show();
       // 初始化请求方法
        if(esscInterFace==null){
            return;
        }
        esscInterFace.getEsscRecord(token, requestEntity).enqueue(new ISCallback<GetEsscRecordResponseEntity>(activity, GetEsscRecordResponseEntity.class) {
            @Override
            public void onSuccess(int statusCode, GetEsscRecordResponseEntity getEsscRecordResponseEntity) {
                pd.dismiss();
                // The outcome is only logged. A successful bind shows nothing to the user, and a
                // non-1 infocode logs the server's infomessage.
                if (getEsscRecordResponseEntity.getInfocode() == 1) {
                    Log.e("esscrecord", "成功");
                } else {
                    Log.e("esscrecord", getEsscRecordResponseEntity.getInfomessage());
                }

            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String errorStr) {
                pd.dismiss();
                Log.e("esscrecord", errorStr);
            }


        });
    }


    /**
     * Tells the server to end the signing for signNo under the same channel number. Success shows
     * a toast, and a non-1 infocode only logs the message.
     */
    private void doUnbindSignNo() {
        // 初始化请求实体
        String token = "Bearer " + LoginModel.readLoginAuthToken().getToken();
        GetEsscFinishRequestEntity requestEntity = new GetEsscFinishRequestEntity();
        requestEntity.setJKBH("DZ010103");
        requestEntity.setSignNo(signNo);
        requestEntity.setChannelNo("2301000001");
        pd.show();


        // Reached only through handler, and initBar assigns esscInterFace before it creates
        // handler, so the interface is already set here.
        esscInterFace.getEsscFinish(token, requestEntity).enqueue(new ISCallback<GetEsscFinishResponseEntity>(activity, GetEsscFinishResponseEntity.class) {
            @Override
            public void onSuccess(int statusCode, GetEsscFinishResponseEntity getEsscFinishResponseEntity) {
                pd.dismiss();
                if (getEsscFinishResponseEntity.getInfocode() == 1) {
                    Toast.makeText(activity, "解绑成功", Toast.LENGTH_SHORT).show();
                } else {

                    Log.e("esscrecord", getEsscFinishResponseEntity.getInfomessage());
                }


            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String errorStr) {
                pd.dismiss();
            }


        });
    }


    /**
     * 跳转到webviewActivity
     *
     * @param url
     * @param funcName
     */
    private void jumpToWebViewDirect(String url, String funcName) {
        JTJWebViewActivityCZ.startActivityWithActionBar(activity, url, funcName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view returned by BaseFragment.onCreateView, so they refer
        // to the views actually placed in the fragment.
        ButterKnife.bind(this, view);
        return view;
    }
}
