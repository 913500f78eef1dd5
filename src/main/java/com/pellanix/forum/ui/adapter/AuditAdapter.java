/*
 * Shows audit entries from BMBaseAdapter's data set. Each entry can be passed or rejected through
 * a dialog that calls AuditPresenter.submitMessage with the entry id, the audit source given at
 * construction, and a flag string. Row clicks go to the inherited itemClickListener, using the
 * position stored in the row's tag on each bind. Each holder binds its views itself through
 * Butterknife.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.forum.R;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.AuditInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader2;
import app.dialog.DialogFactory;
import app.common.util.TimeUtils;
import forum.presenter2.AuditPresenter;

/**
 * 消息审核list
 */
public class AuditAdapter extends BMBaseAdapter<AuditInfo> {
    public AuditPresenter auditApi;
    public Context context;
    public String auditSource;

    public AuditAdapter(Context context, AuditPresenter auditApi, String auditSource) {
        this.context = context;
        this.auditApi = auditApi;
        this.auditSource = auditSource;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dz_recycler_audit_item, parent, false);
        // One listener is attached per created view, and it reads the position from the tag. It
        // therefore stays correct when the view is rebound to another position, as long as
        // onBindViewHolder has set the tag before any click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        });
        return new AuditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AuditViewHolder viewHolder = (AuditViewHolder) holder;
        // This tag is the adapter position that the row click listener reads back as an Integer.
        viewHolder.itemView.setTag(position);
        AuditInfo auditInfo = getDataSet().get(position);
        // For a null entry, only the tag is updated before returning.
        if (auditInfo == null)
            return;
        // An empty avatar, name or time resets that field, so a recycled row shows nothing from the
        // previous item; empty content keeps what the row showed before.
        if (!TextUtils.isEmpty(auditInfo.new_head_url)) {
            ImageLoader2.loadImageWithPlaceholder(context, auditInfo.new_head_url, viewHolder.mIvAuditItemHead, R.drawable.bm_default_icon);
        } else {
            viewHolder.mIvAuditItemHead.setImageResource(R.drawable.bm_default_icon);
        }
        if (!TextUtils.isEmpty(auditInfo.user_nick)) {
            viewHolder.mTvAuditItemName.setText(auditInfo.user_nick);
        } else {
            viewHolder.mTvAuditItemName.setText("");
        }

        if (!TextUtils.isEmpty(auditInfo.create_time)) {
            viewHolder.mTvAuditItemTime.setText(TimeUtils.formatRelativeTime(auditInfo.create_time));
        } else {
            viewHolder.mTvAuditItemTime.setText("");
        }
        if (!TextUtils.isEmpty(auditInfo.post_name)) {
            viewHolder.mTvAuditItemContent.setText(Html.fromHtml(auditInfo.post_name));
        }

        // The listener is replaced on each bind and captures this row's auditInfo, so the dialog
        // submits the entry the row currently shows.
        viewHolder.mIvAuditItemAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.showCommonDialog(context, "是否审核通过?", "不通过", "通过",
                                (dialog, which) -> {
                                    // A which value of 3 submits "0" and a value of 2 submits "1".
                                    // Any other value sends no request.
                                    if (which == 3) {
                                        auditApi.submitMessage(auditInfo.id, auditSource, "0");
                                    } else if (which == 2) {
                                        auditApi.submitMessage(auditInfo.id, auditSource, "1");
                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class AuditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_audit_item_head)
        public CircleImageView mIvAuditItemHead;
        @BindView(R.id.tv_audit_item_name)
        public TextView mTvAuditItemName;
        @BindView(R.id.tv_audit_item_time)
        public TextView mTvAuditItemTime;
        @BindView(R.id.iv_audit_item_admin)
        public ImageView mIvAuditItemAdmin;
        @BindView(R.id.tv_audit_item_content)
        public TextView mTvAuditItemContent;

        public AuditViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView and throws if any of the five ids is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }


}
