/*
 * Tabbed home screen that keeps three fragments (main page, messages, personal centre) in one
 * container. It switches between them by hiding the visible one and showing or adding the chosen
 * one. A RadioGroup listener maps the checked button to an index into baseFragemntList and calls
 * goCh. The personal-centre tab is gated by LoginManager, whose onNeedLogin moves the selection
 * back to the previous tab. onCreate runs initFragment before initEvent, so the list exists when
 * chooseMain, at the end of initEvent, can fire the listener.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.actionbar.MySiActionBar;
import com.neu.si.ca_haerbin_renshe.base.basefragment.BaseFragment;
import com.neu.si.ca_haerbin_renshe.main.login.fragment.MainPageFragment;
import com.neu.si.ca_haerbin_renshe.main.login.fragment.MessageFragment;
import com.neu.si.ca_haerbin_renshe.main.login.fragment.personCenterFragment;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neusoft.si.base.ui.activity.v4.SiFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends SiFragmentActivity {
    private String title = "哈尔滨智慧人社";

    /**
     * The list index doubles as the tab position used by goCh and as the tag passed to add, which
     * lets initFragment find the fragments again after recreation.
     */
    private List<BaseFragment> baseFragemntList;
    private MainPageFragment mainPageFragment;
    private MessageFragment messageFragment;
    private personCenterFragment personCenterFragment;

    /**
     * Changed only when a switch is made; for the personal-centre tab it changes only inside
     * execute, so onNeedLogin can still see the previous tab.
     */
    int fPosition; //记录当前的位置
    /**
     * The fragment currently shown, which switchFragment hides on the next change; it is null
     * until the first switch unless a restored fragment was found visible.
     */
    private Fragment mContent;

    @Bind(R.id.fl_new_main_content)
    FrameLayout flNewMainContent;
    @Bind(R.id.rb_new_main_main)
    RadioButton rbNewMainMain;
    @Bind(R.id.rb_new_main_talk)
    RadioButton rbNewMainTalk;
    @Bind(R.id.rb_new_main_mine)
    RadioButton rbNewMainMine;
    @Bind(R.id.rg_new_main)
    RadioGroup rgNewMain;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);
        initView();
        initFragment();
        // initEvent must come last: it reads rgNewMain from the binder and baseFragemntList from
        // initFragment.
        initEvent();

    }

    private void initFragment() {
        baseFragemntList = new ArrayList<BaseFragment>();
        // 重建（旋转、进程恢复）时管理器已恢复先前加入的页（标签为其序号），沿用它们而不再叠加新的
        FragmentManager fm = getSupportFragmentManager();
        mainPageFragment = fm.findFragmentByTag("0") != null ? (MainPageFragment) fm.findFragmentByTag("0") : new MainPageFragment();
        messageFragment = fm.findFragmentByTag("1") != null ? (MessageFragment) fm.findFragmentByTag("1") : new MessageFragment();
        personCenterFragment = fm.findFragmentByTag("2") != null ? (personCenterFragment) fm.findFragmentByTag("2") : new personCenterFragment();

        // This add order fixes indexes 0, 1 and 2, which must match the tags "0", "1" and "2"
        // looked up above.
        baseFragemntList.add(mainPageFragment);
        baseFragemntList.add(messageFragment);
        baseFragemntList.add(personCenterFragment);
        for (BaseFragment f : baseFragemntList) if (f.isAdded() && !f.isHidden()) mContent = f; // 恢复时正显示的页
    }

    /**
     * 主页面数据
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        //给导航页面设置事件
        rgNewMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_new_main_main:

                        // Only the main tab resets the action bar title; the messages tab leaves
                        // whatever title was last set.
                        fPosition = 0;
                        MySiActionBar.getHomeActionBar(getActionBar(), title);

                        goCh(fPosition);

                        break;
                    case R.id.rb_new_main_talk:

                        fPosition = 1;

                        goCh(fPosition);

                        break;
                    case R.id.rb_new_main_mine:
                        // 取消选中“我的”（如退出登录回首页）时也会报告此项，只在选中时处理
                        if (!rbNewMainMine.isChecked()) break;
                        //判定是否登录,如果没登录不能进入
                        LoginManager.run(NewMainActivity.this, new LoginAgent() {
                            @Override
                            public void execute() {

                                // The tab switches only once login succeeds, so fPosition still
                                // holds the previous tab if the user is sent to log in.
                                // 登录后由登录页执行时，选中项已退回原页，这里重新选中“我的”
                                rbNewMainMine.setChecked(true);
                                MySiActionBar.getHomeActionBar(getActionBar(), "用户");
                                fPosition = 2;

                                goCh(fPosition);

                            }

                            @Override
                            public void onNeedLogin() {
                                super.onNeedLogin();
                                if (fPosition == 0) {
                                    chooseMain();
                                } else if (fPosition == 1) {
                                    rgNewMain.check(R.id.rb_new_main_talk);
                                }
                            }
                        });
                        break;
                }
            }
        });

        chooseMain();

    }

    /**
     * position is an index into baseFragemntList (0 to 2); when the list is null or empty, to
     * stays null and no transaction is made.
     */
    private void goCh(int position) {
        Fragment to = null;
        if (baseFragemntList != null && baseFragemntList.size() > 0) {

            to = baseFragemntList.get(position);

        }
        switchFragment(mContent, to);

    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment from, Fragment to) {

        // Selecting the tab that is already shown is a no-op, so repeated checks of the same
        // button do not commit empty transactions.
        if (mContent != to) {
            mContent = to;
            if (to != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (!to.isAdded()) { // 先判断是否被add过
                    if (from != null) {
                        ft.hide(from); // 隐藏当前的fragment
                    }
                    // The tag is the fragment's list index, so initFragment can look it up after
                    // recreation. commitAllowingStateLoss lets the switch go through even after
                    // state has been saved, at the risk of losing this change if the activity is
                    // then recreated.
                    ft.add(R.id.fl_new_main_content, to, String.valueOf(baseFragemntList.indexOf(to))).commitAllowingStateLoss(); // 添加对应展示的Fragment
                } else {

                    if (from != null) {
                        ft.hide(from); // 隐藏当前的fragment
                    }
                    ft.show(to).commitAllowingStateLoss(); // 显示对应的Fragment
                }
            }
        }
    }

    /**
     * Checks the main button through the group instead of calling goCh, so the button state and
     * the listener stay in step; initEvent and onNeedLogin both use it.
     */
    public void chooseMain() {
        rgNewMain.check(R.id.rb_new_main_main);
    }

}
