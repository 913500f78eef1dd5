/*
 * Binds BitmapEntity items to item_video_list rows. Each row's right divider is hidden on every
 * fourth item and shown on the others. The thumbnail comes from a local file path through Glide,
 * or otherwise from the item's in-memory bitmap, falling back to a placeholder colour.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.BitmapEntity;

import java.io.File;
import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<BitmapEntity, BaseViewHolder> implements LoadMoreModule {


    public VideoListAdapter(@Nullable List<BitmapEntity> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BitmapEntity item) {
        // This is a 1-based position found by equals, so each bind scans the list. Equal items all
        // get the index of the first match.
        int sum = getData().indexOf(item) + 1;


        // Index 3 gives sum 4 and hides the divider; index 4 gives 5 and shows it. Both branches
        // set visibility because rows are recycled.
        if (sum % 4 == 0 ) {

            helper.setGone(R.id.line_right , true);
        }else {
            helper.setGone(R.id.line_right , false);

        }

        ImageView imageBitmap = helper.getViewOrNull(R.id.video_list_img);
        if (TextUtils.isEmpty(item.getUri_thumb())) {
            // Cancels any Glide load still pending on this recycled view, so it cannot overwrite
            // the bitmap or colour set next.
            Glide.with(getContext()).clear(imageBitmap);
            if (item.getBitmap() == null) {
                imageBitmap.setImageResource(R.color.gv_color_BBDEFB);
            }else {
                imageBitmap.setImageBitmap(item.getBitmap());
            }
        }else {
            // Disk caching is off for these local files, while memory caching stays on. The
            // placeholder colour matches the no-bitmap fallback.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.gv_color_BBDEFB)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getContext()).load(Uri.fromFile(new File(item.getUri_thumb()))).apply(options).into(imageBitmap);
        }

    }
}
