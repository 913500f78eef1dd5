package com.pellanix.forum.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：数据源控制和点击事件,更新和追加数据
 */

public class BMBaseAdapter<T> extends RecyclerView.Adapter {
    protected List<T> dataSet = new ArrayList<>();
    protected onRecyclerViewItemClickListener itemClickListener = null;

    public BMBaseAdapter() {
    }

    //更新data
    public void updateData(List dataList) {
        // Clearing first makes updateData a replace; if dataList is null or empty the list stays
        // cleared and appendData returns before notifying, so the view is told here.
        dataSet.clear();
        appendData(dataList);
        if (dataList == null || dataList.isEmpty()) notifyDataSetChanged();
    }

    //追加data
    public void appendData(List dataList){
        if(dataList == null || dataList.isEmpty() ){
            return;
        }
        // Appended items are not copied one by one; the list grows in the order given, and
        // duplicates are kept.
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }
    public List<T> getDataSet(){
        return dataSet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null on purpose for subclasses to override; the wrapping adapter calls this for
        // every ordinary row.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    //条目点击事件
    public interface onRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(onRecyclerViewItemClickListener l) {
        itemClickListener = l;
    }
}
