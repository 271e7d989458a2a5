/*
 * Message screen fragment that inflates its layout, sets up the activity action bar and hosts a
 * two-page pager, with the news list at index 0 and the policy list at index 1. The two action-bar
 * click listeners switch pages and call changeBar, passing false for news and true for policy.
 * When the fragment is shown again after being hidden, it returns to the news page and rebuilds
 * the bar. initView has to run first, because the other methods use the pager it finds.
 */
package com.neu.si.ca_haerbin_renshe.main.login.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.actionbar.MySiActionBar;
import com.neu.si.ca_haerbin_renshe.base.basefragment.BaseFragment;
import com.neu.si.ca_haerbin_renshe.main.util.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    private FrameLayout fl_message;
    private NoScrollViewPager vp_message;
    private List<BaseFragment> baseFragemntList;
    private NewsFragment newsFragment;
    private PolicyFragment policyFragment;
    /**
     * Set only at the end of initView, so onHiddenChanged does nothing before the pager exists.
     */
    private boolean isCreated = false;
    private Fragment mContent;

    int fPosition;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.message_fragment, null);
        // The pager is found before initBar and initFragment run, because their listeners and
        // adapter use it.
        vp_message = (NoScrollViewPager) view.findViewById(R.id.vp_message);

        initBar();
        initFragment();

        isCreated = true;
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // All three callbacks are empty, so a page change triggers no extra work here.
        vp_message.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragment() {
        baseFragemntList = new ArrayList<BaseFragment>();
        newsFragment = new NewsFragment();
        policyFragment = new PolicyFragment();
        // List order fixes the page indexes: news is 0 and policy is 1, matching the
        // setCurrentItem calls in initBar.
        baseFragemntList.add(newsFragment);
        baseFragemntList.add(policyFragment);

        setViewPage();
    }

    private void setViewPage() {
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        VpAdapter adapter = new VpAdapter(getChildFragmentManager());
        vp_message.setAdapter(adapter);
    }

    public void initBar() {
        MySiActionBar.getMessageActionBar(getActivity().getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp_message.setCurrentItem(0);
                MySiActionBar.changeBar(getActivity(), getActivity().getActionBar(), false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp_message.setCurrentItem(1);
                MySiActionBar.changeBar(getActivity(), getActivity().getActionBar(), true);
            }
        });
    }

    class VpAdapter extends FragmentPagerAdapter {

        VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances created in initFragment instead of building new ones.
            return baseFragemntList.get(position);
        }

        @Override
        public int getCount() {
            return baseFragemntList.size();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isCreated) return;
        // Acts only when the fragment becomes visible: it jumps back to news and re-applies this
        // screen's action bar.
        if (!hidden) {
            vp_message.setCurrentItem(0);
            initBar();
        }
    }

}
