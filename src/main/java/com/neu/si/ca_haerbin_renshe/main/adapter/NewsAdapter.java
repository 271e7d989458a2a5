/*
 * RecyclerView adapter for news rows. Each row inflates item_news and shows the item's showname
 * and time. The list passed to the constructor is kept by reference, so getItemCount and binding
 * always read its current contents.
 */
package com.neu.si.ca_haerbin_renshe.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.main.login.bean.NewsListBean;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    //获取传递过来的哪个界面
    private Context context;
    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<NewsListBean.DataBean.XxzxBean> mDatas;
    /**
     * Holds only the most recently bound item and is overwritten on each bind.
     */
    private NewsListBean.DataBean.XxzxBean xxzxBean;
    public NewsAdapter(Context context, List<NewsListBean.DataBean.XxzxBean> mDatas){
        this.context=context;
        this.mDatas=mDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //显示自定义的layout
        View view= LayoutInflater.from(context).inflate(R.layout.item_news, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //显示数据
        xxzxBean=mDatas.get(position);
        holder.tv_news_item_title.setText(xxzxBean.getShowname());
        holder.tv_news_item_date.setText(xxzxBean.getTime());

    }

    @Override
    public int getItemCount() {
        //获取数据的数量
        return mDatas.size();
    }

    /**
     * Caches the two TextViews so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        //拿到自定义的布局中控件
        private final TextView tv_news_item_title;
        private final TextView tv_news_item_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //拿到自定义布局中控件,itemView参数就是自定义的布局
            tv_news_item_title=itemView.findViewById(R.id.tv_news_item_title);
            tv_news_item_date=itemView.findViewById(R.id.tv_news_item_date);

        }
    }
}
