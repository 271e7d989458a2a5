/*
 * RecyclerView adapter for policy and regulation rows. It reuses the item_news layout and shows
 * each ZcfgBean's showname and time. It follows the same inflate, bind and count path as the news
 * adapter, but its context is typed as NewMainActivity.
 */
package com.neu.si.ca_haerbin_renshe.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.main.login.NewMainActivity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyListBean;

import java.util.List;

/**
 * 政策法规
 */
public class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.ViewHolder> {
    //获取传递过来的哪个界面
    private NewMainActivity context;
    /**
     * Kept by reference and must not be null, since getItemCount calls size() on it.
     */
    private List<PolicyListBean.DataBean.ZcfgBean> mDatas;
    /**
     * Overwritten on every bind, so it only reflects the last row bound.
     */
    private PolicyListBean.DataBean.ZcfgBean zcfgBean;
    /**
     * The activity is used only as the Context for LayoutInflater.
     */
    public PolicyAdapter(NewMainActivity context, List<PolicyListBean.DataBean.ZcfgBean> mDatas){
        this.context=context;
        this.mDatas=mDatas;
    }

    @NonNull
    @Override
    public PolicyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //显示自定义的layout
        View view= LayoutInflater.from(context).inflate(R.layout.item_news, parent,false);
        return new PolicyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PolicyAdapter.ViewHolder holder, int position) {
        //显示数据
        zcfgBean=mDatas.get(position);
        holder.tv_news_item_title.setText(zcfgBean.getShowname());
        holder.tv_news_item_date.setText(zcfgBean.getTime());

    }

    @Override
    public int getItemCount() {
        //获取数据的数量
        return mDatas.size();
    }

    /**
     * Holds the title and date views found once per inflated row, so rebinding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        //拿到自定义的布局中控件
        private final TextView tv_news_item_title;
        private final TextView tv_news_item_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //拿到自定义布局中控件,itemView参数就是自定义的布局
            tv_news_item_title = itemView.findViewById(R.id.tv_news_item_title);
            tv_news_item_date = itemView.findViewById(R.id.tv_news_item_date);

        }
    }
}
