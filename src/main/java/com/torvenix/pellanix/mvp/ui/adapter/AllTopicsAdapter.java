/*
 * Binds topic cards, each with a title, a description, a background image and a row of game items
 * built from the topic's sub-list. One LinearLayoutMultiplex instance is shared by all rows and
 * fills each row's container with TopicsGameItem views created from the class name. Tapping a game
 * sends an analytics event tagged with tditle and opens that app's jump URL with its id.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.LinearLayoutMultiplex;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicDetailsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.item.appdetail.TopicsGameItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class AllTopicsAdapter extends BaseQuickAdapter<TopicDetailsEntity, BaseViewHolder> implements LoadMoreModule {

    private LinearLayoutMultiplex multiplex;
    /**
     * Prefix for the analytics event name; if setTditle is never called, string concatenation
     * makes the event name start with "null".
     */
    private String tditle;

    public AllTopicsAdapter(@Nullable List<TopicDetailsEntity> data) {
        super(R.layout.all_topics_item, data);
        multiplex = new LinearLayoutMultiplex();
    }

    public void setTditle(String tditle) {
        this.tditle = tditle;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailsEntity item) {
        helper.setText(R.id.topics_title, item.getName());
        helper.setText(R.id.topics_content, item.getDescribe());
        //图片加载
        BmImageLoader.displayImage(getContext(), item.getBackgroundUrl(), (ImageView) helper.getViewOrNull(R.id.topics_bg));
        LinearLayout linearLayout = helper.getViewOrNull(R.id.linear_add_game);
        // Passes the sub-list size (0 when the list is null) and the item view's class name. The
        // callback fills the view at each position, and name and icon fall back to "" when an
        // entry has no app.
        multiplex.addLinerLayoutItem(getContext(), linearLayout, item.getSubList()!=null?item.getSubList().size():0,"com.torvenix.pellanix.mvp.ui.view.item.appdetail.TopicsGameItem", (view, position, viewType) -> {
            TopicsGameItem topicsGameItem = (TopicsGameItem) view;
            topicsGameItem.setTopicsGameName(item.getSubList().get(position).getApp()!=null?item.getSubList().get(position).getApp().getName():"");
            topicsGameItem.setTopicsGameIcon(item.getSubList().get(position).getApp()!=null?item.getSubList().get(position).getApp().getIcon():"");
            topicsGameItem.setTagGameIcon(item.getSubList().get(position).getAppCornerMarks());
            // Taps on entries without an app do nothing. Otherwise an event "<tditle>-进应用详情" is
            // sent with the app name, and jumpToPage gets the app's jump URL and its id.
            topicsGameItem.setOnClickListener(v -> {
                if (item.getSubList().get(position).getApp()!=null) {
                    TCAgent.onEvent(getContext(), tditle + "-进应用详情", item.getSubList().get(position).getApp().getName());
                    Bundle bundle = new Bundle();
                    // id + "" turns the id into text, so 42 is passed as "42" under "appId".
                    bundle.putString("appId",item.getSubList().get(position).getApp().getId()+"");
                    PageJumpUtil.jumpToPage(getContext(), item.getSubList().get(position).getApp().getJumpUrl(),bundle);
                }
            });
        });
    }
}
