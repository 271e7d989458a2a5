/*
 * Shows a paged, searchable list of news items in an LRecyclerView and opens a detail screen when
 * one is tapped. initView builds the list over mDatas, which the adapter shares, and sends the
 * first page request. initData then attaches the load-more, search, pull-to-refresh and item-click
 * handlers. Every list load goes through getNetData, which raises currentPage, sends the page
 * number and keyWord, and in its callback appends the rows to mDatas, ends the loading state and
 * marks the list finished on the last page. Search and refresh reset currentPage to 0 so the next
 * request starts again at page 1.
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
import com.neu.si.ca_haerbin_renshe.main.adapter.NewsAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.NewMainActivity;
import com.neu.si.ca_haerbin_renshe.main.login.NewsContentActivity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.NewsDataBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.NewsListBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.NewsListCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyConetentBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyContentCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.net.NewsList;
import com.neu.si.ca_haerbin_renshe.main.login.net.PolicyContentInterface;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewsFragment extends BaseFragment {
    /**
     * Backing list for the rows; the same instance is handed to NewsAdapter, so the code changes
     * it in place and calls notifyDataSetChanged rather than replacing it.
     */
    private List<NewsListBean.DataBean.XxzxBean>mDatas = new ArrayList<>();
    private LRecyclerView rc_news;
    private UpCommitLoadingDialog pd;
    private NewsAdapter newsAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Number of the last page requested, 0 before any request; since getNetData adds one first,
     * from 0 the next request is page 1.
     */
    private int currentPage = 0;
    /**
     * Search text sent as showName with each page request; empty when no search is active, and
     * emptied again by refresh or by an empty result.
     */
    private String keyWord = "";
    private RelativeLayout rl_map_search_ok;
    private EditText et_map_search;
    /**
     * Set by pull-to-refresh so the next successful response clears mDatas before appending, which
     * keeps the old rows on screen until new data arrives; if that request fails the flag stays
     * set, so the next successful load clears the list instead.
     */
    private boolean refresh = false;
    //两次点击按钮之间的点击间隔不能少于200毫秒
    public static final int MIN_CLICK_DELAY_TIME = 200;
    /**
     * Time of the last accepted item tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    /**
     * Builds the view, the loading dialog and the adapter chain, then starts the first load; pd
     * has to exist before getNetData runs, because getNetData shows it without a null check.
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.news_fragment,null);
        rc_news = view.findViewById(R.id.rc_news);
        rl_map_search_ok = view.findViewById(R.id.rl_map_search_ok);
        et_map_search = view.findViewById(R.id.et_map_search);
        NewMainActivity newMainActivity = (NewMainActivity) getActivity();
        pd = new UpCommitLoadingDialog(newMainActivity);
        newsAdapter = new NewsAdapter(getActivity(), mDatas);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(newsAdapter);
        rc_news.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_news.setAdapter(lRecyclerViewAdapter);
        // Sent before initListener attaches any handler; with currentPage at 0 and keyWord empty
        // it asks for page 1 unfiltered.
        getNetData();
        return view;
    }

    /**
     * initListener uses rc_news and lRecyclerViewAdapter, so this depends on initView having
     * already run.
     */
    @Override
    public void initData() {
        super.initData();
        initListener();

    }

    private void  initListener(){
        rc_news.setLoadingMoreProgressStyle(22);
        rc_news.setFooterViewColor(R.color.zgrz_en_text,R.color.zgrz_en_text,R.color.white);
        rc_news.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
               // Asks for currentPage + 1 with the current keyWord, so scrolling on after a search
               // keeps the filter.
               getNetData();
            }
        });
        rl_map_search_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box only shows a prompt; nothing is sent and the list stays as it is.
                if (TextUtils.isEmpty(et_map_search.getText().toString())){
                    Toast.makeText(getActivity(),"请输入内容",Toast.LENGTH_SHORT).show();
                }else {
                    currentPage = 0;
                    keyWord = et_map_search.getText().toString();
                    // Cleared at once, unlike refresh, so the old rows disappear before the search
                    // result arrives.
                    mDatas.clear();
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    getNetData();
                }
            }
        });
        rc_news.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops any search by emptying keyWord and the box and restarting paging, so the
                // request is page 1 unfiltered; the list itself is cleared only when the response
                // comes back.
                refresh = true;
                currentPage = 0;
                keyWord = "";
                et_map_search.setText("");
               getNetData();
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Taps closer together than MIN_CLICK_DELAY_TIME are ignored; e.g. a second tap
                // 150 ms after the first returns here and leaves lastClickTime unchanged.
                if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = currentTime;
                // Passes the tapped row's object id and name as the extras "id" and "title", using
                // position directly as an index into mDatas.
                Intent intent = new Intent(getActivity(),NewsContentActivity.class);
                intent.putExtra("id",mDatas.get(position).getObjectid());
                intent.putExtra("title",mDatas.get(position).getShowname());
                startActivity(intent);
            }
        });
    }
    private  void getNetData(){
        Log.e("tag","getdata");
        // A new client is built on each call; if create() gives null the method returns before the
        // dialog is shown or currentPage changes, so nothing needs undoing.
        NewsList list =  new ISRestAdapter<>(getActivity(),"203.0.113.10:7989",NewsList.class).create();
        if (list == null)
            return;
        pd.show();
        // Incremented before the request; onFailure steps it back, so the next load-more asks
        // for the same page again.
        currentPage ++;
        NewsListCheckRequestEntity entity = new NewsListCheckRequestEntity();
        entity.setJKBH("YH010901");
        entity.setPageNo(currentPage);
        entity.setShowName(keyWord);
        entity.setObjectName("");
        list.newsListCheck(entity).enqueue(new ISCallback<NewsListBean>(getActivity(), NewsListBean.class) {
            @Override
            public void onSuccess(int requestId, NewsListBean newsListBean) {
                if (pd!=null && pd.isShowing())
                    pd.dismiss();
                // Only infocode 1 counts as success; any other code shows the server message and
                // ends the loading state with 0.
                if (newsListBean.getInfocode()==1){
                    // An empty result drops the search and sets currentPage to 0, so the next
                    // load-more asks for page 1 without a keyword; the returned list is still
                    // appended below.
                    if (newsListBean.getData().getRecordCount()==0){
                        keyWord = "";
                        currentPage = 0;
                        et_map_search.setText("");
                        Toast.makeText(getActivity(),"没查找到内容",Toast.LENGTH_SHORT).show();
                    }
                    List<NewsListBean.DataBean.XxzxBean>xxzx = newsListBean.getData().getXxzx();
                    if (refresh){
                        mDatas.clear();
                        refresh = false;
                    }
                    mDatas.addAll(xxzx);
                    Log.e("tagsize",""+mDatas.size());
                    // Ends the refresh or load-more indicator, passing the page size the response
                    // reports.
                    rc_news.refreshComplete(newsListBean.getData().getPageSize());
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    // pageNo is compared as a string, so pageCount is turned into one first; e.g.
                    // pageNo "5" with pageCount 5 matches and load-more is switched off.
                    if (newsListBean.getData().getPageNo().equals(""+newsListBean.getData().getPageCount())){
                        rc_news.setNoMore(true);
                    }
                }else {
                    Toast.makeText(getActivity(), newsListBean.getInfomessage(),Toast.LENGTH_SHORT).show();
                    rc_news.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String errorStr) {
                if (pd!=null && pd.isShowing())
                    pd.dismiss();
                currentPage--; // 这一页没有取到，下次仍取它
                rc_news.refreshComplete(0);
                // A non-empty error text from the callback is shown as it is; otherwise a generic
                // retry message appears.
                if (StrUtil.isNotEmpty(errorStr)){
                    Toast.makeText(getActivity(),errorStr,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(),"网络请求错误，请重试",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Fetches the full content of the item at position and opens NewsContentActivity with it
     * packed into a NewsDataBean under "newsData", instead of passing the id as the item-click
     * handler does; it leaves currentPage, keyWord and the list untouched.
     */
    private void getNetDataForIntent(int position){
        Log.e("tag","getdata");
        PolicyContentInterface policyContentInterface =  new ISRestAdapter<>(getActivity(),"203.0.113.10:7989",PolicyContentInterface.class).create();
        if (policyContentInterface == null)
            return;
        pd.show();
        PolicyContentCheckRequestEntity entity = new PolicyContentCheckRequestEntity();
        entity.setJKBH("YH091002");
        // mDatas is read at position here and again for the title when the response arrives.
        entity.serObjid(mDatas.get(position).getObjectid());
        policyContentInterface.policyListCheck(entity).enqueue(new ISCallback<PolicyConetentBean>(getActivity(), PolicyConetentBean.class) {
            @Override
            public void onSuccess(int requestId, PolicyConetentBean policyConetentBean) {
                if (pd!=null && pd.isShowing())
                    pd.dismiss();
                // On infocode 1 the HTML content and the row title go to the next screen; any
                // other code only shows the server message.
                if (policyConetentBean.getInfocode()==1){
                    Intent intent = new Intent(getActivity(),NewsContentActivity.class);
                    NewsDataBean newsDataBean = new NewsDataBean();
                    newsDataBean.setHtmlnews(policyConetentBean.getData().getContent());
                    newsDataBean.setTitle(mDatas.get(position).getShowname());
                    intent.putExtra("newsData",newsDataBean);
                    getActivity().startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), policyConetentBean.getInfomessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String errorStr) {
                if (pd!=null && pd.isShowing())
                    pd.dismiss();
                if (StrUtil.isNotEmpty(errorStr)){
                    Toast.makeText(getActivity(),errorStr,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(),"网络请求错误，请重试",Toast.LENGTH_SHORT).show();
                }
            }
        });    }
}
