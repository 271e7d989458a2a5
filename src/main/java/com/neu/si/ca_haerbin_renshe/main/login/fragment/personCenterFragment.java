/*
 * Personal center screen that shows the name, masked ID number and mobile from LoginModel and
 * opens the change-password, reset-password, card-registration and about pages. The shown data is
 * refreshed when the view is built, when the fragment becomes visible again, and when the
 * MAINACTIVITY_LOGIN_ACTION broadcast arrives, which LoginActivity sends after storing person
 * info. Logout clears the stored login data and token, calls chooseMain on a NewMainActivity host
 * or finishes any other host, and then starts a new login.
 */
package com.neu.si.ca_haerbin_renshe.main.login.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.basefragment.BaseFragment;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.function.PersonalArchivesActivity;
import com.neu.si.ca_haerbin_renshe.main.aboutus.AboutUsActivity;
import com.neu.si.ca_haerbin_renshe.main.changepass.NewChangePassWordActivity;
import com.neu.si.ca_haerbin_renshe.main.forgotpass.NewForgotPassWordActivity;
import com.neu.si.ca_haerbin_renshe.main.login.NewMainActivity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.manager.PersonInfo;
import com.neu.si.ca_haerbin_renshe.main.register.NewRegisterActivity;
import com.neusoft.si.base.core.utils.StrUtil;

/**
 * 个人中心：显示登录用户信息，修改密码、重置密码、注册（持卡）、关于我们、退出登录
 */
public class personCenterFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvName;
    private TextView tvIdNum;
    private TextView tvMobile;

    /**
     * Registered in onCreate and unregistered in onDestroy, and the two calls must stay paired:
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPersonInfo();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("MAINACTIVITY_LOGIN_ACTION");
        // From API 33 a receiver registered at runtime takes an export flag. RECEIVER_NOT_EXPORTED
        // still delivers this app's own broadcast from LoginActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older versions have no export flag, so the plain overload is used.
            getActivity().registerReceiver(loginReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy while the fragment is still attached, so getActivity returns
        // the host that registered the receiver.
        getActivity().unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_person_center, null);
        tvName = (TextView) view.findViewById(R.id.tv_pc_name);
        tvIdNum = (TextView) view.findViewById(R.id.tv_pc_idnum);
        tvMobile = (TextView) view.findViewById(R.id.tv_pc_mobile);
        view.findViewById(R.id.tv_pc_change_pass).setOnClickListener(this);
        view.findViewById(R.id.tv_pc_reset_pass).setOnClickListener(this);
        view.findViewById(R.id.tv_pc_register_card).setOnClickListener(this);
        view.findViewById(R.id.tv_pc_about).setOnClickListener(this);
        view.findViewById(R.id.btn_pc_logout).setOnClickListener(this);
        // Called only after all three text views are assigned; otherwise the guard in
        // showPersonInfo would return early.
        showPersonInfo();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showPersonInfo();
        }
    }

    private void showPersonInfo() {
        // The broadcast or onHiddenChanged can arrive before initView has built the views, and in
        // that case there is nothing to update.
        if (tvName == null) {
            return;
        }
        // Called before the static getPersonInfo, matching the order LoginActivity uses before its
        // static reads.
        LoginModel.Instance(mContext);
        PersonInfo info = LoginModel.getPersonInfo();
        // With no stored person info, an empty PersonInfo makes every field show blank rather than
        // throwing.
        if (info == null) {
            info = new PersonInfo();
        }
        tvName.setText(StrUtil.isEmpty(info.getName()) ? "" : info.getName());
        // Masking runs only for a non-empty ID number. An empty one shows as blank.
        tvIdNum.setText(StrUtil.isEmpty(info.getIdNumber()) ? "" : PersonalArchivesActivity.getMaskedIdNo(info.getIdNumber()));
        tvMobile.setText(StrUtil.isEmpty(info.getMobile()) ? "" : info.getMobile());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pc_change_pass:
                startActivity(new Intent(getActivity(), NewChangePassWordActivity.class));
                break;
            case R.id.tv_pc_reset_pass:
                startActivity(new Intent(getActivity(), NewForgotPassWordActivity.class));
                break;
            case R.id.tv_pc_register_card:
                startActivity(new Intent(getActivity(), NewRegisterActivity.class));
                break;
            case R.id.tv_pc_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.btn_pc_logout:
                logout();
                break;
        }
    }

    /**
     * 退出登录：清除登录信息，回到首页并打开登录页
     */
    private void logout() {
        // The login info and token are cleared before navigating, so the new login below starts
        // from a logged-out state.
        LoginModel.Instance(mContext).clearLoginInfo();
        AuthTokenHelper.clearAuthToken(mContext);
        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).chooseMain();
        } else {
            getActivity().finish();
        }
        // finish only schedules the close, so getActivity still returns the host when the login
        // starts.
        LoginManager.login(getActivity(), LoginManager.getLoginMenuOption());
    }
}
