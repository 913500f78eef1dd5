/*
 * Shows report reasons as rows, each with a text and a checkbox whose state mirrors the entity's
 * flag. setData swaps in a list and refreshes. Each row view carries its bound position as a tag.
 * The adapter itself is the click listener for every row and forwards the view and that position
 * to the registered listener. The adapter never changes an entity's flag itself.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.ViewUtil;

import java.util.List;

/**
 * 反馈原因列表的Adapter
 */

public class MODFeedbackAdapter extends RecyclerView.Adapter<MODFeedbackAdapter.MODFeedbackVH> implements View.OnClickListener {

    /**
     * Stays null until setData is called; getItemCount treats null as an empty list.
     */
    private List<ReportReasonEntity> mreport;
    private Context mcontext;

    private OnItemClickListener mOnItemClickListener = null;

    //创建一个接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //写一个setter方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public MODFeedbackAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Keeps the given list by reference, so later changes to it need another refresh to show.
     */
    public void setData(List<ReportReasonEntity> data) {
        this.mreport = data;
        notifyDataSetChanged();
    }

    @Override
    public MODFeedbackVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.popup_item_list_feedback, parent, false);
        MODFeedbackAdapter.MODFeedbackVH holder = new MODFeedbackVH(v);
        // The adapter is the one shared click listener for all rows; the position comes from the
        // tag set in onBindViewHolder.
        v.setOnClickListener(this);
        ViewUtil.setOnTouchEvent_DOWN(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MODFeedbackVH holder, int position) {
        // The tag is reset on every bind, so a recycled row reports its current position rather
        // than an old one.
        holder.itemView.setTag(position);
        holder.reportIntroduction.setText(mreport.get(position).getContent());
        holder.cbReport.setChecked(mreport.get(position).isFlag());

    }

    @Override
    public int getItemCount() {
        return (mreport == null) ? 0 : mreport.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, row taps do nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    static class MODFeedbackVH extends RecyclerView.ViewHolder {
        @BindView(com.torvenix.forum.R.id.report_introduction)
        TextView reportIntroduction;
        @BindView(com.torvenix.forum.R.id.cb_report)
        CheckBox cbReport;

        public MODFeedbackVH(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated
            // MODFeedbackAdapter$MODFeedbackVH_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
