/*
 * Dialog that shows the given default avatars in a four-column grid and returns the URL of the
 * tapped one. The constructor binds the views, then init builds the adapter from the list and
 * makes this dialog its item click listener. onItemClick passes the URL to the listener from
 * setOnSelectListener and closes the dialog.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.adapter.HeadIconAdapter;
import com.torvenix.downframework.base.SyvimexAbsDialog;

import java.util.List;

//自定义头像，默认头像弹窗
public class HeadIconSelectorDialog extends SyvimexAbsDialog implements OnItemClickListener {
    @BindView(R.id.id_tv_dialog_headIconSelector_title)    //标题：选择默认头像
    TextView titleTv;
    @BindView(R.id.id_rv_dialog_headIconSelector_headIconContainer)    //默认头像显示的RecycleView
            RecyclerView containerRecycler;

    Unbinder unbinder;
    private HeadIconAdapter mAdapter;

    public HeadIconSelectorDialog(Context context, List<DefaultHeadInfo> iconsList) {
        super(context);
        final View mView = View.inflate(context, R.layout.dialog_head_icon_selector, null);
        setContentView(mView);

        ButterKnife.bind(this, mView);
        init(iconsList);
    }

    /**
     * Must run after ButterKnife.bind, because it uses containerRecycler. mContext is inherited,
     * not declared in this class.
     */
    private void init(List<DefaultHeadInfo> iconsList) {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);

        // The adapter starts empty and then receives iconsList through setNewData.
        mAdapter = new HeadIconAdapter(null);
        mAdapter.setNewData(iconsList);

        //设置RecycleView
        containerRecycler.setLayoutManager(gridLayoutManager);
        containerRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * 选择结果接口
     */
    public interface OnSelectListener {
        void onSelect(String iconUrl);
    }

    /**
     * Set through setOnSelectListener. A later call with null keeps the earlier listener.
     */
    OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no listener, a tap still closes the dialog but reports nothing. position indexes
        // the adapter data: tapping the fifth cell (second row, first column) reads
        // getData().get(4).
        if (listener != null) {
            String iconUrl = mAdapter.getData().get(position).getUrl();
            listener.onSelect(iconUrl);
        }

        dismiss();
    }
}
