/*
 * Fills the personal archive screen for the logged-in user and links each tile to a web page.
 * onCreate sets the layout, binds views with ButterKnife, then runs initView, initData and
 * initEvent in that order. initData sends one asynchronous profile request. Its response fills the
 * masked name, the masked ID number, the phone and two more text views, and it sets the shared
 * fields usertype and yltype. Every later tap appends usertype to the page it opens, and some taps
 * also branch on yltype, so taps made before the response arrives use the default values. Two
 * static helpers mask an ID number and a name for display.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.bean.UserInfoEntry;
import com.neu.si.ca_haerbin_renshe.main.login.bean.UserInfoWrapper;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.net.UserInfoNetInf;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

public class PersonalArchivesActivity extends SiActivity {

    /**
     * The bound fields are package-private rather than private because the binder in the same
     * package assigns them directly.
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_idCard)
    TextView tvIdCard;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.layout_11)
    LinearLayout layout11;
    @Bind(R.id.layout_12)
    LinearLayout layout12;
    @Bind(R.id.layout_21)
    LinearLayout layout21;
    @Bind(R.id.layout_22)
    LinearLayout layout22;
    @Bind(R.id.layout_23)
    LinearLayout layout23;
    @Bind(R.id.layout_24)
    LinearLayout layout24;
    @Bind(R.id.layout_25)
    LinearLayout layout25;
    @Bind(R.id.layout_26)
    LinearLayout layout26;
    @Bind(R.id.layout_31)
    LinearLayout layout31;
    @Bind(R.id.layout_32)
    LinearLayout layout32;
    @Bind(R.id.layout_33)
    LinearLayout layout33;
    @Bind(R.id.layout_42)
    LinearLayout layout42;
    @Bind(R.id.layout_44)
    LinearLayout layout44;
    @Bind(R.id.layout_63)
    LinearLayout layout_63;
    @Bind(R.id.ln_person_ldgx)
    LinearLayout ln_person_ldgx;
    @Bind(R.id.rl_pa_medical_start)
    RelativeLayout rlPaMedicalStart;
    @Bind(R.id.tv_pa_card_staus)
    TextView tvPaCardStaus;
    @Bind(R.id.tv_pa_medical_top)
    TextView tvPaMedicalTop;
    @Bind(R.id.tv_pa_sy2)
    TextView tv_pa_sy2;
    @Bind(R.id.txtLocation)
    TextView txtLocation;
    /**
     * Loading dialog created in initView and shown while the profile request runs; it must exist
     * before getUserType is called.
     */
    private UpCommitLoadingDialog pd;
    //基本信息
    private String url_11 = "http://203.0.113.10:7989/haerbin/xy/html/app/yljbmessage.html";//基本信息
    /**
     * This field and the other two alternatives below it, url_12_qyjf and url_13_qydy, are opened
     * in place of url_11, url_12 and url_13 when yltype is "2".
     */
    private String url_11_qyjb = "http://203.0.113.10:7989/haerbin/xy/html/app/yljbmessageqyb.html";//基本信息 企业版
    private String url_12 = "http://203.0.113.10:7989/haerbin/xy/html/app/grndjfmessage.html";//个人年度缴费
    private String url_12_qyjf = "http://203.0.113.10:7989/haerbin/xy/html/app/zzjfqyb.html";//个人年度缴费 企业版
    private String url_13 = "http://203.0.113.10:7989/haerbin/xy/html/app/txrydymessage.html";//待遇信息
    private String url_13_qydy = "http://203.0.113.10:7989/haerbin/xy/html/app/txdyqyb.html";//待遇信息 企业版
    //医疗保险
    private String url_21 = "http://203.0.113.10:7989/haerbin/xy/html/app/paymentList.html";//缴费查询
    private String url_22 = "http://203.0.113.10:7989/haerbin/xy/html/app/useList.html";
    private String url_23 = "http://203.0.113.10:7989/haerbin/xy/html/app/messageList.html";
    private String url_24 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-medicalAcount.html";//医疗年度账户
    private String url_25 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-diseaseAcount.html";//慢性病
    private String url_26 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-diseaseHistory.html";//历史慢性病

    //失业保险
    private String url_31 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-unemployListJb.html";//基本信息查询
    private String url_32 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-unemployListDy.html";//待遇信息查询
    private String url_33 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-unemployListRy.html";//人员签到记录
    //第三方借记卡
    private String url_41 = "http://203.0.113.10:7989/haerbin/xy/html/app/cardQuery.html";//卡查询
    private String url_42 = "http://203.0.113.10:7989/haerbin/xy/html/app/cardInquiries.html";//办卡进度（办卡进度查询）
    private String url_43 = "http://203.0.113.10:7989/haerbin/xy/html/app/cardList.html";//卡列表
    private String url_44 = "http://203.0.113.10:7989/haerbin/xy/html/待补充";//待补充
    //存档地点 url_51
    private String url_51 = "http://203.0.113.10:7989/haerbin/xy/html/app/fileownership.html";
    //工伤保险
    private String url_61 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-gsdyxx.html";//工伤待遇
    private String url_62 = "http://203.0.113.10:7989/haerbin/xy/html/app/result-gsrdxx.html";//工伤认定
    //医保综合版
    private String url_newmessagelist = "http://203.0.113.10:7989/haerbin/xy/html/app/newMessageList.html";//基本信息
    private String url_newmxb = "http://203.0.113.10:7989/haerbin/xy/html/app/newMxb.html";//慢性病
    private String url_newSy = "http://203.0.113.10:7989/haerbin/xy/html/app/newSy.html";//生育
    private String url_newZhxx = "http://203.0.113.10:7989/haerbin/xy/html/app/newZhxx.html";//账户信息
    //失业保险
    private String syList = "http://203.0.113.10:7989/haerbin/xy/html/app/sy-list.html";//基本信息查询
    //工伤保险
    private String gsMessage = "http://203.0.113.10:7989/haerbin/xy/html/app/gs-message.html";//工伤基本信息查询
    //中心报销
    private String zxUseList = "http://203.0.113.10:7989/haerbin/xy/html/app/zx-useList.html";//报销记录
    private String zhResultUseList = "http://203.0.113.10:7989/haerbin/xy/html/app/zh-result-useList.html";//支出信息-报销记录
    //劳动关系登记
    private String ldgx = "http://203.0.113.10:7989/haerbin/xy/html/app/beian-list.html";//记录



    /**
     * Appended as the usertype query parameter to every page this screen opens. It starts as "1",
     * so a tap before the response opens, for example, url_24 + "?usertype=1"; after the response
     * it holds the server's value.
     */
    private String usertype = "1";

    /**
     * Chooses the page set for layout_11, layout_12 and layout_13. "1" opens the plain URL and "2"
     * opens the alternative. Any other value, including this starting "0" and the "" the response
     * may set, makes those three taps do nothing.
     */
    private String yltype = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up every
        // required view in it and throws if one is missing.
        setContentView(R.layout.activity_person_archives);
        ButterKnife.bind(this);
        // 设置顶部导航栏
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow in the title bar only closes this screen, with no other cleanup.
                finish();
            }
        }, "个人档案袋");

        // initView must run before initData: getUserType calls pd.show(), and pd is created only
        // in initView.
        initView();
        initData();
        initEvent();

    }

    @Override
    public void initView() {
        pd = new UpCommitLoadingDialog(this);
        txtLocation = (TextView) findViewById(R.id.txtLocation);
        // The newline breaks this label over two lines.
        tv_pa_sy2.setText("待遇信息\n查询");
    }

    @Override
    public void initData() {
        getUserType();
    }

    @Override
    public void initEvent() {
        // The listener reads usertype when tapped, not when attached, so it picks up the
        // response's value once that has arrived.
        txtLocation.setOnClickListener(new View.OnClickListener() {//存档地点
            @Override
            public void onClick(View v) {
                JTJWebViewActivityCZ.startActivityWithActionBar(PersonalArchivesActivity.this,
                        url_51+"?usertype="+usertype, "存档地点");
            }
        });
    }

    /**
     * 接口统一用到的usertype
     */
    private void getUserType(){
        // A new adapter for UserInfoNetInf is built on each call. If create() gives null, the
        // method returns before the dialog is shown, with no message, and usertype and yltype keep
        // their defaults.
        UserInfoNetInf restApi = new ISRestAdapter<UserInfoNetInf>(this,
                "203.0.113.10:7989", UserInfoNetInf.class).create();
        if (restApi == null) {
            return;
        }
        // The dialog is shown before the request is queued so that either callback can dismiss it;
        // both check isShowing first.
        pd.show();
        // Sends the stored login token as a Bearer credential along with the fixed code string.
        // The call is asynchronous, so onCreate returns at once and the outcome arrives in one of
        // the callbacks below.
        restApi.info("Bearer " + LoginModel.readLoginAuthToken().getToken(),
                "YH010209")
                .enqueue(new ISCallback<UserInfoWrapper>(this, UserInfoWrapper.class) {

                    @Override
                    public void onSuccess(int code, UserInfoWrapper responseData) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // A null body ends this screen: the user sees a short toast and the
                        // activity finishes.
                        if (responseData == null) {
                            Toast.makeText(PersonalArchivesActivity.this,"数据为空",Toast.LENGTH_SHORT).show();
                            PersonalArchivesActivity.this.finish();
                            return;
                        }

                        // A body whose data is null leaves every text view, usertype and yltype
                        // unchanged, with no message.
                        final UserInfoEntry entry = responseData.getData();
                        if (entry != null) {
                            // Empty values are shown as "". Name and ID number go through the
                            // masking helpers, while phone and the two status texts are shown as
                            // received.
                            tvName.setText(StrUtil.isEmpty(entry.getName()) ? "" : getMaskedName(entry.getName()));
                            tvPhone.setText(StrUtil.isEmpty(entry.getPhone()) ? "" : entry.getPhone());
                            tvIdCard.setText(StrUtil.isEmpty(entry.getId()) ? "" : getMaskedIdNo(entry.getId()));
                            tvPaCardStaus.setText(StrUtil.isEmpty(entry.getSbstate()) ? "" : entry.getSbstate());
                            tvPaMedicalTop.setText(StrUtil.isEmpty(entry.getZhye()) ? "" : entry.getZhye());

                            // usertype is copied as returned, without the empty check the other
                            // fields get. yltype falls back to "", which switches off the
                            // layout_11 to layout_13 branches in onClick.
                            usertype = entry.getUsertype();
                            yltype = StrUtil.isEmpty(entry.getYltype()) ? "" : entry.getYltype();
                        }
                    }
                    @Override
                    public void onFailure(NetErrorKind kind, String result) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // The server's message is preferred; the fixed fallback text appears only
                        // when that message is empty.
                        if(StrUtil.isNotEmpty(result)){
                            Toast.makeText(PersonalArchivesActivity.this, result, Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(PersonalArchivesActivity.this, "获取个人身份失败", Toast.LENGTH_SHORT).show();
                        }
                        // Only layout11 is disabled on failure; the other tiles stay clickable and
                        // use the default usertype and yltype.
                        layout11.setEnabled(false);
                    }
                });
    }


    /**
     * Lists the same twenty-two ids the binder wires. An id added here also needs a matching view
     * in the layout, because the binder requires each one.
     */
    @OnClick({R.id.layout_11, R.id.layout_12, R.id.layout_21, R.id.layout_22, R.id.layout_23, R.id.layout_24, R.id.layout_25,
            R.id.layout_26, R.id.layout_31, R.id.layout_32, R.id.layout_33, R.id.layout_42,R.id.layout_13,R.id.layout_61,R.id.layout_62,R.id.layout_63,R.id.rl_pa_medical_start,R.id.ln_person_ldgx,
    R.id.ln_ap_medical_jb,R.id.ln_ap_medical_jf,R.id.ln_ap_medical_zh, R.id.layout_44})
    public void onClick(View view) {
        // Every branch except layout_44 opens a web page whose action-bar title is the given text,
        // with "?usertype=" plus the current usertype appended to the URL.
        switch (view.getId()) {
            case R.id.layout_11://基本信息
                // equals is called on yltype, which is "0" at start and never null after the
                // response because of the "" fallback. "1" and "2" pick the page; any other value
                // reaches break with no feedback.
                if (yltype.equals("1")) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(this, url_11+"?usertype="+usertype, "养老基本信息查询");
                }else if(yltype.equals("2")){
                    JTJWebViewActivityCZ.startActivityWithActionBar(this, url_11_qyjb+"?usertype="+usertype, "养老基本信息查询");
                }
                break;
            case R.id.layout_12://个人年度缴费信息
                if (yltype.equals("1")) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(this, url_12+"?usertype="+usertype, "个人年度缴费信息查询");
                }else if(yltype.equals("2")){
                    JTJWebViewActivityCZ.startActivityWithActionBar(this, url_12_qyjf+"?usertype="+usertype, "个人年度缴费信息查询");
                }
                break;
            case R.id.layout_13://待遇信息
                if (yltype.equals("1")) {
                    JTJWebViewActivityCZ.startActivityWithActionBar(this, url_13+"?usertype="+usertype, "退休人员待遇明细查询");
                }else if(yltype.equals("2")){
                    JTJWebViewActivityCZ.startActivityWithActionBar(this, url_13_qydy+"?usertype="+usertype, "退休人员待遇明细查询");
                }
                break;
            case R.id.layout_21://生育基本信息
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_newSy+"?usertype="+usertype, "生育信息");
                break;
            case R.id.layout_22://中心报销
                JTJWebViewActivityCZ.startActivityWithActionBar(this, zxUseList+"?usertype="+usertype, "中心报销");

                break;
            case R.id.layout_23://慢性病
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_newmxb+"?usertype="+usertype, "慢性病信息");
                break;
            case R.id.layout_24://医疗年度账户
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_24+"?usertype="+usertype, "医疗年度账户");
                break;
            case R.id.layout_25://慢性病账户
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_25+"?usertype="+usertype, "慢性病账户");
                break;
            case R.id.layout_26://慢性病历史账户
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_26+"?usertype="+usertype, "慢性病历史账户");
                break;
            case R.id.layout_31://失业信息
                JTJWebViewActivityCZ.startActivityWithActionBar(this, syList+"?usertype="+usertype, "失业基本信息查询");
                break;
            case R.id.layout_32://失业待遇信息
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_32+"?usertype="+usertype, "失业待遇信息查询");
                break;
            case R.id.layout_33://失业人员签到记录
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_33+"?usertype="+usertype, "失业人员签到记录");
                break;
            case R.id.layout_42://办卡进度
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_42+"?usertype="+usertype, "办卡进度");
                break;
            // The only tile that opens no page; it shows a short toast instead.
            case R.id.layout_44:
                Toast.makeText(PersonalArchivesActivity.this, "功能正在开发中，敬请期待...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_63://基本信息查询
                JTJWebViewActivityCZ.startActivityWithActionBar(this, gsMessage+"?usertype="+usertype, "工伤基本信息查询");
                break;
            case R.id.layout_61://工伤待遇信息查询
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_61+"?usertype="+usertype, "工伤待遇查询");
                break;
            case R.id.layout_62://工伤认定情况
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_62+"?usertype="+usertype, "工伤认定查询");
                break;
            case R.id.ln_ap_medical_jb://基本信息
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_newmessagelist+"?usertype="+usertype, "基本信息");
                break;
            case R.id.ln_ap_medical_jf://缴费信息
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_21+"?usertype="+usertype, "缴费查询");
                break;
            case R.id.ln_ap_medical_zh://账户信息
                JTJWebViewActivityCZ.startActivityWithActionBar(this, url_newZhxx+"?usertype="+usertype, "账户信息");
                break;
            case R.id.rl_pa_medical_start://账户支出信息
                JTJWebViewActivityCZ.startActivityWithActionBar(this, zhResultUseList+"?usertype="+usertype, "账户支出信息查询");
                break;
            case R.id.ln_person_ldgx://劳动关系
                JTJWebViewActivityCZ.startActivityWithActionBar(this, ldgx+"?usertype="+usertype, "劳动关系");
                break;
            default:
                break;
        }
    }

    // 要隐藏的身份证号码字符开头位置
    private static final int index_s = 6;
    // 要隐藏的身份证号码字符结束位置
    private static final int index_e = 14;

    /**
     * 生成脱敏后的身份证号
     * <p/>
     * eg1: 123456789012345678 -> 123456********5678
     */
    public static String getMaskedIdNo(String key) {

        // Both parts stay "" unless the key has exactly 18 characters, and then only the masked
        // form is built.
        String id_s = "";
        String id_e = "";
        StringBuilder sb = new StringBuilder();
        // Only an 18-character key is masked. Any other length, for example a 15-character number,
        // is returned unchanged. A null key throws NullPointerException at length().
        if (key.length() == 18) {
            id_s = key.substring(0, index_s);
            // Takes the characters from index_e (14) to the end, which is the last 4. For example,
            // "ABCDEF0123456789XY" gives "ABCDEF" + "********" + "89XY", still 18 characters.
            id_e = key.substring(index_e);

            sb.append(id_s).append("********").append(id_e);
        } else {
            sb.append(key);
        }

        return sb.toString();
    }

    /**
     * 生成脱敏后的姓名
     * <p/>
     * eg1: 张三 -> 张*
     * <p/>
     * eg2: 张穹顶 -> 张*顶
     * <p/>
     * eg3: 张跟问上官钱 -> 张****钱
     */
    public static String getMaskedName(String key) {
        // All slicing below works on UTF-16 char positions given by length().
        int length = key.length();
        StringBuilder stringBuilder = new StringBuilder();
        int i = 1;
        // This call needs at least one character: on "" it throws StringIndexOutOfBoundsException.
        // The call site calls this method only after StrUtil.isEmpty is false.
        String first = key.substring(0, 1);
        // Names shorter than 3 keep the first character and star the rest. A 1-character name
        // comes back unchanged, and "AB" becomes "A*".
        if (length < 3) {

            stringBuilder.append(first);
            // i starts at 1 because the first character is already appended, so the loop adds
            // length - 1 stars.
            for (; i < length; i++) {
                stringBuilder.append("*");
            }
        } else {
            // Names of 3 or more keep the first and last characters and star the length - 2
            // characters between them. For example, "ABCDE" becomes "A***E".
            int last = length - 1;
            String suffix = key.substring(last, length);
            stringBuilder.append(first);
            // Runs from 1 up to last - 1, so it adds exactly one star for each middle character.
            for (; i < last; i++) {
                stringBuilder.append("*");
            }
            // The last character is appended after the stars, so the output keeps the input's
            // length.
            stringBuilder.append(suffix);
        }
        return stringBuilder.toString();
    }
}
