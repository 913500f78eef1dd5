/*
 * Binds report-screen image items as rounded images and opens BmBigImageActivity on tap, passing
 * the image URLs and the tapped position. Each tap clears urls and refills it from getData(), so
 * the viewer sees the adapter's current items in their current order.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo;
import com.torvenix.pellanix.help.R;

import java.util.ArrayList;
import java.util.List;

public class CommentReportAdapter extends BaseQuickAdapter<CommentFileListInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * URLs are rebuilt from the current data on each tap, so later data changes reach the viewer list.
     */
    private ArrayList<String> urls = new ArrayList<>();

    public CommentReportAdapter(@Nullable List<CommentFileListInfo> data) {
        super(R.layout.item_comment_report, data);
        // Null or empty input leaves urls empty until a tap rebuilds it from the current data.
        if (data != null && data.size() > 0) {
            for (CommentFileListInfo fileListInfo : data) {
                urls.add(fileListInfo.getUrl());
            }
        }
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentFileListInfo item) {
        // Each URL goes to the loader with corner value 4 and the color_f4f4f4 placeholder.
        BmImageLoader.displayRoundImage(getContext(), item.getUrl(), (ImageView) holder.getViewOrNull(R.id.id_comment_img), 4, com.torvenix.forum.R.color.color_f4f4f4);
        holder.getViewOrNull(R.id.id_comment_img).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("selet", 2);
            // The position is read at tap time, so it follows any moves since binding; with items
            // A, B and C, tapping B sends 1.
            bundle.putInt("code", holder.getAdapterPosition());
            // Clearing first keeps URLs from earlier taps out of the list.
            urls.clear();
            for (CommentFileListInfo fileListInfo : getData()) {
                urls.add(fileListInfo.getUrl());
            }
            // The same urls instance is handed over on every tap.
            bundle.putStringArrayList("imageuri", urls);
            Intent intent = new Intent(getContext(), BmBigImageActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }
}
