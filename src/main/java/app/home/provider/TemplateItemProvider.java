/*
 * Renders a column template row: a clickable title from the model's first title entry, then one
 * CardView per app in the model's list. convert binds the title first, then walks the children of
 * the card container, showing and binding a card for each position that has app data and hiding
 * the rest, so the layout's fixed set of cards adapts to the list size. Title clicks report a
 * "-更多" event and open the title's jump URL with the title, data id and order style in a Bundle.
 * Card clicks report an app event and open the app's jump URL with its id. The order style chooses
 * which text fills each card's introduction.
 */
package app.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ImageLoader;
import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;
import app.download.util.CommonUtils;

/**
 * 栏目模板Item适配器
 * 按数据数量动态显示卡片
 */
public final class TemplateItemProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * Returned by getItemViewType, so the adapter routes models of type 359 here.
     */
    public final int viewType = 359;
    public final int layoutId = R.layout.bm_item_column_template;

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        LinearLayout titleContainer = helper.getViewOrNull(R.id.ll_home_template_title_container);
        TextView titleTextView = helper.getViewOrNull(R.id.tv_home_template_title);
        
        // The title is bound whenever a model exists, even if its app list is empty.
        if (data != null) {
            bindTitle(titleContainer, titleTextView, data);
        }

        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            helper.setVisible(R.id.parentLayout, true);
            
            // 获取CardView的父容器（LinearLayoutCompat类型）
            LinearLayoutCompat parentLayout = helper.getViewOrNull(R.id.parentLayout);
            // Example: with 3 apps and a container holding 4 cards, cards 0 to 2 are shown and
            // bound and card 3 is hidden.
            int dataSize = data.getHomeAppInfoDatas() == null ? 0 : data.getHomeAppInfoDatas().size();
            int childCount = parentLayout == null ? 0 : parentLayout.getChildCount();
            
            // The loop index is the child position, and the same index picks the app, so any
            // non-card child still uses up a data index.
            for (int i = 0; i < childCount; i++) {
                View linearLayoutChild = parentLayout == null ? null : parentLayout.getChildAt(i);
                
                // 只处理CardView类型的子View
                if (linearLayoutChild instanceof CardView) {
                    CardView cardView = (CardView) linearLayoutChild;
                    
                    if (cardView != null) {
                        if (i < dataSize) {
                            // 显示卡片并绑定数据
                            cardView.setVisibility(View.VISIBLE);
                            BmHomeAppInfoEntity cardData = null;
                            if (data.getHomeAppInfoDatas() != null) {
                                cardData = data.getHomeAppInfoDatas().get(i);
                            }
                            if (cardData != null) {
                                bindAppCard(cardView, cardData, data.getStatisticsType(), data.getOrderStyle());
                            }
                        } else {
                            // 隐藏多余的卡片
                            cardView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // With no model or no apps, the whole card container is hidden.
            helper.setGone(R.id.parentLayout, true);
        }
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * 绑定标题
     */
    private void bindTitle(LinearLayout titleContainer, TextView titleTextView, HomeMultipleTypeModel model) {
        // The title container is hidden and no listener is set when the model has no title or no
        // title entries.
        if (model.getTitle() == null || 
            model.getTitle().getData() == null || 
            (model.getTitle() == null ? 0 : model.getTitle().getData().size()) <= 0) {
            if (titleContainer != null) {
                titleContainer.setVisibility(View.GONE);
            }
            return;
        }

        if (titleContainer != null) {
            titleContainer.setVisibility(View.VISIBLE);
        }
        String leftTitleStr = null;
        BmHomeTitleInfoEntity title = model.getTitle();
        if (title != null && title.getData() != null) {
            // Only the first title entry supplies the left title text.
            BmHomeTitleInfoEntity.DataBean dataBean = title.getData().get(0);
            leftTitleStr = dataBean == null ? null : dataBean.getLeftTitle();
        }
        
        if (!TextUtils.isEmpty(leftTitleStr)) {
            if (titleTextView != null) {
                titleTextView.setText(leftTitleStr);
            }
        } else {
            if (titleTextView != null) {
                // Clearing the text stops a recycled view from showing the title of a previously
                // bound row.
                titleTextView.setText("");
            }
        }
        
        if (titleContainer == null) {
            return;
        }
        
        // Captured as a final local so the lambda can use it; the same value becomes the click's
        // report label and the title extra.
        final String finalTitle = leftTitleStr;
        titleContainer.setOnClickListener(v -> onTitleClick(model, finalTitle, this, v));
    }

    /**
     * Reads the jump URL and data id from the first title entry and opens the URL with them in a
     * Bundle.
     */
    public static final void onTitleClick(HomeMultipleTypeModel data, String title, TemplateItemProvider provider, View view) {
        String jumpUrl = null;
        if (data.getTitle() != null && data.getTitle().getData() != null) {
            BmHomeTitleInfoEntity.DataBean dataBean = data.getTitle() == null ? null : data.getTitle().getData().get(0);
            jumpUrl = dataBean == null ? null : dataBean.getJumpUrl();
        }

        Integer dataId = null;
        if (data.getTitle() != null && data.getTitle().getData() != null) {
            BmHomeTitleInfoEntity.DataBean firstTitleData = data.getTitle() == null ? null : data.getTitle().getData().get(0);
            dataId = firstTitleData == null ? null : firstTitleData.getDataId();
        }

        if (title != null) {
            // The event label is the statistics type plus -更多, and no event is sent when the title
            // is null.
            StatisticsUtils.report(provider.getContext(), data.getStatisticsType() + "-更多", title);
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // String.valueOf turns a null dataId into the string "null" rather than leaving the extra
        // out.
        bundle.putString("manage_dataid", String.valueOf(dataId));
        bundle.putString("orderStyle", String.valueOf(data.getOrderStyle()));
        JumpRouter.openJumpUrl(provider.getContext(), jumpUrl, bundle);
    }

    /**
     * 绑定应用卡片数据
     */
    private void bindAppCard(CardView cardView, BmHomeAppInfoEntity appData, String statisticsType, int orderStyle) {
        // 配置卡片视图
        AppCompatImageView iv_game_cover = cardView.findViewById(R.id.iv_game_cover);
        // The cover comes from the app's video banner URL, and a null URL is passed on when no
        // video data exists.
        ImageLoader2.INSTANCE.loadImage(getContext(), 
            appData.getAppVideo() == null ? null : appData.getAppVideo().getBannerImageUrl(), 
            iv_game_cover, -1);
        
        AppCompatTextView tv_game_name = cardView.findViewById(R.id.tv_game_name);
        tv_game_name.setText(appData.getApp() == null ? null : appData.getApp().getName());
        
        AppCompatTextView tv_game_introduction = cardView.findViewById(R.id.tv_game_introduction);
        // Order style 59 shows the first version record's content and 60 shows the app detail's
        // recommendation, both converted from HTML; any other style leaves the introduction text
        // untouched by this method.
        switch (orderStyle) {
            case 59:
                // 显示最近版本的更新内容
                String latestUpdate = null;
                if (appData.getAppVersionRecords() != null && !appData.getAppVersionRecords().isEmpty()) {
                    // An empty records list leaves the introduction unset.
                    AppVersionRecordsEntity recordsEntity = appData.getAppVersionRecords().get(0);
                    latestUpdate = recordsEntity == null ? null : recordsEntity.getContent();
                }
                tv_game_introduction.setText(CommonUtils.INSTANCE.htmlToSpanned(latestUpdate));
                break;
            case 60:
                // 显示应用推荐语
                String recommendation = appData.getAppDetail() == null ? null : appData.getAppDetail().getRecommend();
                tv_game_introduction.setText(CommonUtils.INSTANCE.htmlToSpanned(recommendation));
                break;
        }
        
        // Each card gets its own listener holding its own app data, so re-binding replaces the
        // previous row's target.
        cardView.setOnClickListener(v -> onAppCardClick(appData, this, statisticsType, v));
    }

    /**
     * Reports the app's master name when present and opens the app's jump URL with its id as
     * appId.
     */
    public static final void onAppCardClick(BmHomeAppInfoEntity appData, TemplateItemProvider provider, String statisticsType, View view) {
        if (appData.getApp() != null && appData.getApp().getMasterName() != null) {
            StatisticsUtils.report(provider.getContext(), 
                statisticsType + "-进入应用详情", appData.getApp().getMasterName());
        }

        Bundle bundle = new Bundle();
        // When the app object is missing, the appId extra becomes the string "null".
        bundle.putString("appId", String.valueOf(appData.getApp() == null ? null : appData.getApp().getId()));
        Context context = provider.getContext();
        String jumpUrl = appData.getApp() == null ? null : appData.getApp().getJumpUrl();
        JumpRouter.openJumpUrl(context, jumpUrl, bundle);
    }
}
