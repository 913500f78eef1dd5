/*
 * Binds comment image items into a list, loading each URL as a rounded image with corner value 4
 * and a placeholder color, and opening BmBigImageActivity when one is tapped. The constructor
 * copies the item URLs into urls once. Each tap hands that list, along with the tapped position,
 * to the viewer.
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

public class CommentAdapter extends BaseQuickAdapter<CommentFileListInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Filled only in the constructor, in data order, so its indexes match adapter positions for
     * that initial list.
     */
    private ArrayList<String> urls = new ArrayList<>();

    public CommentAdapter(@Nullable List<CommentFileListInfo> data) {
        super(R.layout.item_comment_img, data);
        if (data != null && data.size() > 0) {
            for (CommentFileListInfo fileListInfo : data) {
                urls.add(fileListInfo.getUrl());
            }
        }
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentFileListInfo item) {
        BmImageLoader.displayRoundImage(getContext(), item.getUrl(), (ImageView) holder.getViewOrNull(R.id.id_comment_img), 4, com.torvenix.forum.R.color.color_f4f4f4);
        holder.getViewOrNull(R.id.id_comment_img).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("selet", 2);
            // The tapped row's position is read at click time; with three images, tapping the
            // second sends 1 together with all three URLs.
            bundle.putInt("code", holder.getAdapterPosition());
            bundle.putStringArrayList("imageuri", urls);
            Intent intent = new Intent(getContext(), BmBigImageActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }

}
