/*
 * Shows default avatar choices by loading each DefaultHeadInfo url into the row's image view
 * through BmImageLoader's round-image call.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class HeadIconAdapter extends BaseQuickAdapter<DefaultHeadInfo, BaseViewHolder> implements LoadMoreModule {

    public HeadIconAdapter(@Nullable List<DefaultHeadInfo> data) {
        super(R.layout.item_header_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefaultHeadInfo item) {
        // The image view is cast from getViewOrNull, so the layout must contain
        // id_iv_item_headIcon_headIcon. The value 10 and a drawable from another module's
        // resources are passed along with the url.
        BmImageLoader.displayRoundImage(
            getContext(),
            item.getUrl(),
            (ImageView) helper.getViewOrNull(R.id.id_iv_item_headIcon_headIcon),
            10,
            com.torvenix.braroria.R.drawable.weidenglu_touxiang
        );
    }
}
