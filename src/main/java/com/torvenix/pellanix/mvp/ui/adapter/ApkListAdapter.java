/*
 * Shows a list of APK entries, one row each, with icon, name, version and size in megabytes.
 * setData swaps in a new list and redraws every row. Each bound row stores its position as the
 * view tag. The adapter is the one click listener for all rows, and it reads that tag back to
 * report the tapped position to the registered OnItemClickListener.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.ViewUtil;

import java.math.BigDecimal;
import java.util.List;

public class ApkListAdapter extends RecyclerView.Adapter<ApkListAdapter.ApkListVH> implements View.OnClickListener {

    private Context mcontext;
    private List<ApkListBean> appInfo;
    private OnItemClickListener mOnItemClickListener = null;

    public ApkListAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * The list passed in is stored as is, and every row is redrawn from it.
     */
    public void setData(List<ApkListBean> appInfo){
        this.appInfo = appInfo;
        notifyDataSetChanged();
    }

    @Override
    public ApkListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.app_list_item, parent, false);
        ApkListVH apkListVH = new ApkListVH(view);
        // Every row shares this adapter as its click listener, so onClick can only tell rows apart
        // by the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        ViewUtil.setOnTouchEvent_DOWN(view);
        return apkListVH;
    }

    @Override
    public void onBindViewHolder(ApkListVH holder, int position) {
        // The tag is reset on every bind because recycled views move to new positions.
        holder.itemView.setTag(position);
        holder.appIcon.setImageDrawable(appInfo.get(position).getIcon());
        holder.appName.setText(appInfo.get(position).getName());
        // The size is cast to int and shown in megabytes, truncated to one decimal. For example,
        // 1,572,864 bytes becomes "1.5M".
        holder.appSize.setText(parseApkSize((int) appInfo.get(position).getAppSize())+"M");
        holder.appVersion.setText("版本："+appInfo.get(position).getAppVersion());
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, so the list shows no rows.
        return appInfo==null?0:appInfo.size();
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped while no listener is registered.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    static class ApkListVH extends RecyclerView.ViewHolder {
        @BindView(com.torvenix.forum.R.id.app_icon)
        ImageView appIcon;
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.app_version)
        TextView appVersion;
        @BindView(R.id.app_size)
        TextView appSize;

        public ApkListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义一个接口  然后在Activity写实现类  来传递点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * 格式化文件大小
     *
     * @param size --文件大小
     * @return BigDecimal
     */
    private BigDecimal parseApkSize(int size) {
        double bkb = (double) size / (1024 * 1024);
        // ROUND_DOWN truncates, so a size never displays larger than it is. For example, 5,347,737
        // bytes is 5.0999… MB and shows as 5.0.
        return new BigDecimal(bkb).setScale(1, BigDecimal.ROUND_DOWN);
    }


}
