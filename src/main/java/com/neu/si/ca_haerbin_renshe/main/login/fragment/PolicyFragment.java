/*
 * Shows a paged, searchable list of policy items in an LRecyclerView and opens
 * PolicyContentActivity when one is tapped. initView only builds the list over mDatas. initData
 * creates the loading dialog, sends the first page request and then attaches the load-more,
 * search, pull-to-refresh and item-click handlers. getNetData keeps the page counter and keyword,
 * appends each successful page to mDatas and stops load-more on the last page; search and refresh
 * reset the counter so the next request is page 1.
 */
package com.neu.si.ca_haerbin_renshe.main.login.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.basefragment.BaseFragment;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.adapter.PolicyAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.NewMainActivity;
import com.neu.si.ca_haerbin_renshe.main.login.PolicyContentActivity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyListBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyListCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.net.PolicyListInterface;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PolicyFragment extends BaseFragment {
    /**
     * Shared with PolicyAdapter as the same instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<PolicyListBean.DataBean.ZcfgBean> mDatas = new ArrayList<>();
    private LRecyclerView rc_policy;
    private PolicyAdapter policyAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private UpCommitLoadingDialog pd;
    private RelativeLayout rl_policy_search_ok;
    private EditText et_policy_search;
    /**
     * Last page number requested, 0 before any; getNetData adds one before sending, so 0 leads to
     * page 1.
     */
    private int currentPage = 0;
    private String keyWord = "";
    /**
     * Makes the next successful response clear mDatas before appending; only pull-to-refresh sets
     * it, and a failed request leaves it set.
     */
    private boolean refresh = false;
    //两次点击按钮之间的点击间隔不能少于200毫秒
    public static final int MIN_CLICK_DELAY_TIME = 200;
    private long lastClickTime = 0;

    /**
     * Builds the view and adapter chain only; the dialog and the first load come from initData.
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.policy_fragment, null);
        rl_policy_search_ok = view.findViewById(R.id.rl_policy_search_ok);
        et_policy_search = view.findViewById(R.id.et_policy_search);
        rc_policy = view.findViewById(R.id.rc_policy);
        NewMainActivity newMainActivity = (NewMainActivity) getActivity();
        policyAdapter = new PolicyAdapter(newMainActivity, mDatas);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(policyAdapter);
        rc_policy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_policy.setAdapter(lRecyclerViewAdapter);
        return view;
    }

    /**
     * pd is created before getNetData because getNetData calls pd.show() unguarded; as a result
     * the first request goes out before initListener wires the handlers.
     */
    @Override
    public void initData() {
        super.initData();
        pd = new UpCommitLoadingDialog(getActivity());
        getNetData();
        initListener();
    }

    private void initListener() {
        rc_policy.setLoadingMoreProgressStyle(22);
        rc_policy.setFooterViewColor(R.color.zgrz_en_text, R.color.zgrz_en_text, R.color.white);
        rc_policy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests currentPage + 1 with the current keyWord, so paging after a search
                // stays filtered.
                getNetData();
            }
        });
        rl_policy_search_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_policy_search.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    currentPage = 0;
                    keyWord = et_policy_search.getText().toString();
                    // The old rows are cleared right away, whereas refresh waits for the response
                    // to clear them.
                    mDatas.clear();
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    getNetData();
                }
            }
        });
        rc_policy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties keyWord and the search box and restarts paging, so the request is page 1
                // with no filter.
                refresh = true;
                currentPage = 0;
                keyWord = "";
                et_policy_search.setText("");
                getNetData();
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //获得系统时间
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // 防止重复点击
                if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = currentTime;
                // Sends the tapped row's object id and name as "id" and "title"; position indexes
                // mDatas directly.
                Intent intent = new Intent(getActivity(),PolicyContentActivity.class);
                intent.putExtra("id",mDatas.get(position).getObjectid());
                intent.putExtra("title",mDatas.get(position).getShowname());
                startActivity(intent);
            }
        });
    }

    private void getNetData() {
        PolicyListInterface policyListInterface = new ISRestAdapter<>(getActivity(), "203.0.113.10:7989", PolicyListInterface.class).create();
        // If create() gives null the method returns before the dialog shows or currentPage moves,
        // leaving the state as it was.
        if (policyListInterface == null)
            return;
        pd.show();
        // Incremented before the request is sent; onFailure steps it back for the next try.
        currentPage++;
        PolicyListCheckRequestEntity entity = new PolicyListCheckRequestEntity();
        entity.setJKBH("YH011001");
        entity.setPageNo(currentPage);
        entity.setShowName(keyWord);
        entity.setObjectName("");
        policyListInterface.policyListCheck(entity).enqueue(new ISCallback<PolicyListBean>(getActivity(), PolicyListBean.class) {
            @Override
            public void onSuccess(int requestId, PolicyListBean policyListBean) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                if (policyListBean.getInfocode() == 1) {
                    // With no records the search is dropped and currentPage goes back to 0, so the
                    // next load-more asks for page 1 unfiltered; the returned list is still
                    // appended.
                    if (policyListBean.getData().getRecordCount() == 0) {
                        keyWord = "";
                        currentPage = 0;
                        et_policy_search.setText("");
                        Toast.makeText(getActivity(), "没查找到内容", Toast.LENGTH_SHORT).show();
                    }
                    List<PolicyListBean.DataBean.ZcfgBean> zcfg = policyListBean.getData().getZcfg();
                    if (refresh) {
                        mDatas.clear();
                        refresh = false;
                    }
                    mDatas.addAll(zcfg);
                    Log.e("tagsize", "" + mDatas.size());
                    // Ends the refresh or load-more indicator with the page size from the
                    // response.
                    rc_policy.refreshComplete(policyListBean.getData().getPageSize());
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    // pageCount is turned into a string to match the string pageNo; e.g. "3"
                    // against 3 matches and further load-more is stopped.
                    if (policyListBean.getData().getPageNo().equals("" + policyListBean.getData().getPageCount())) {
                        rc_policy.setNoMore(true);
                    }
                } else {
                    Toast.makeText(getActivity(), policyListBean.getInfomessage(), Toast.LENGTH_SHORT).show();
                    rc_policy.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String errorStr) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                currentPage--; // 这一页没有取到，下次仍取它
                rc_policy.refreshComplete(0);
                // Shows the callback's error text when there is one, else a generic retry message.
                if (StrUtil.isNotEmpty(errorStr)) {
                    Toast.makeText(getActivity(), errorStr, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
