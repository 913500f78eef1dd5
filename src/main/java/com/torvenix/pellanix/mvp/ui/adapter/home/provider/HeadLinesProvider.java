/*
 * Binds the home headlines row, a ViewFlipper whose TextView children each show one entry's HTML
 * content. For two channel values the item, its image and the flipper are all hidden and nothing
 * is bound. Otherwise the children are matched to entries by index and the surplus children are
 * hidden. initSubItem renders each entry's content and sets a click that records an event and
 * opens the entry's jump URL with a bundle.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * Des:     首页头条样式
 */
public class HeadLinesProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // A null model returns before any view is looked up, leaving the holder as it was.
        if (data == null) {
            return;
        }

        ImageView imgHeadlines = helper.getView(R.id.iv_headlines);
        ViewFlipper viewFlipper = helper.getView(R.id.vf_headlines);

        View itemView = helper.itemView;

        //做一些判断显示隐藏

        if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) ||
                TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext()))) {
            // For either of these channels the item view itself is hidden along with its image and
            // flipper, and no entries are bound.
            itemView.setVisibility(View.GONE);
            imgHeadlines.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.GONE);
            return;
        }

        // A null list leaves the flipper children untouched. An empty list hides every child,
        // because no index is below a size of 0.
        if (data.getHomeAppInfoDatas() != null) {
            int dataSize = data.getHomeAppInfoDatas().size();
            for (int i = 0; i < viewFlipper.getChildCount(); i++) {
                // Every flipper child is cast to TextView, so the layout may only hold TextViews
                // there.
                TextView childAt = (TextView) viewFlipper.getChildAt(i);

                if (i < dataSize) {
                    if (childAt != null) {
                        childAt.setVisibility(View.VISIBLE);
                        initSubItem(childAt, data.getHomeAppInfoDatas().get(i));
                    }
                } else {
                    if (childAt != null) {
                        childAt.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    @Override
    public int getItemViewType() {
        return 1800;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_head_lines_container;
    }


    private void initSubItem(TextView view, BmHomeAppInfoEntity header) {
        // Entries that are null or have empty content are skipped, with no text or listener set on
        // their child.
        if (header != null && !TextUtils.isEmpty(header.getContent())) {

            // From API 24 (N) the flags overload is used with legacy mode, and older versions fall
            // back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.setText(Html.fromHtml(header.getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                view.setText(Html.fromHtml(header.getContent()));
            }

            view.setOnClickListener(v -> {
                TCAgent.onEvent(getContext(), "headLines模板", header.getContent());

                Bundle bundle = new Bundle();
                bundle.putString("title", "玩家分享");
                // The entry id goes in as text under appId, beside a fixed page title.
                bundle.putString("appId", String.valueOf(header.getId()));
                PageJumpUtil.jumpToPage(getContext(), header.getJumpUrl(), bundle);
            });
        }
    }

}
