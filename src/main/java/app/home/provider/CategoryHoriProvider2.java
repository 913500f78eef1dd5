/*
 * Binds a home-feed row that has an optional title bar and a fixed set of app cells already built
 * into the row layout, and sends taps to JumpRouter after reporting a statistics event. convert
 * shows or hides the title using the first title entry. It then walks the layout's existing child
 * views, binding one app per child through bindCategoryItem and hiding the leftover children. Both
 * click handlers are static and use the provider only to reach its context.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.JumpRouter;
import app.util.StatisticsUtils;

/**
 * 横向应用图标模板：标题栏和一排应用
 */
public final class CategoryHoriProvider2 extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return 327;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        // These lookups run before the null check on data, and each may return null if the layout
        // lacks that id, so every later use is guarded.
        final LinearLayout singleLayout = helper.getViewOrNull(R.id.parentLayout);
        LinearLayout mTitleLayout = helper.getViewOrNull(R.id.ll_home_template_title_container);
        TextView mTitle = helper.getViewOrNull(R.id.tv_home_template_title);

        if (data == null) {
            return;
        }
        // The title bar shows only when the title has at least one entry, and only the first entry
        // supplies the text, jump target, data id and filter.
        if (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0) {
            if (mTitleLayout != null) {
                mTitleLayout.setVisibility(View.VISIBLE);
            }
            final String title_leftTitle = data.getTitle() != null && data.getTitle().getData() != null
                    && data.getTitle().getData().get(0) != null ? data.getTitle().getData().get(0).getLeftTitle() : null;
            if (!TextUtils.isEmpty(title_leftTitle)) {
                if (mTitle != null) {
                    mTitle.setText(title_leftTitle);
                }
            } else {
                // Holders are reused, so without this clear a recycled row would keep the previous
                // row's title.
                if (mTitle != null) {
                    mTitle.setText("");
                }
            }
            if (mTitleLayout != null) {
                // openMoreList calls get(0) on the title list without a size check, so it relies
                // on this listener being set only inside this non-empty branch.
                mTitleLayout.setOnClickListener(view ->
                        openMoreList(data,title_leftTitle,this,view)
                );
            }

        } else {
            if (mTitleLayout != null) {
                mTitleLayout.setVisibility(View.GONE);
            }
        }

        //解析每一条子数据
        if (null == data.getHomeAppInfoDatas()) {
            // With no app list, the cells keep whatever visibility and content the last bind left
            // on them.
            return;
        }


        int realSize = data.getHomeAppInfoDatas() == null ? 0 : data.getHomeAppInfoDatas().size();
        int originSize = singleLayout == null ? 0 : singleLayout.getChildCount();
        // The loop counts the cells the layout already has, not the apps. With 4 cells and 6 apps,
        // only the first 4 apps show. With 4 cells and 2 apps, cells 2 and 3 become GONE.
        for (int i = 0; i < originSize; i++) {
            View childView = singleLayout == null ? null : singleLayout.getChildAt(i);
            if (i < realSize) {
                if (childView == null) continue;
                childView.setVisibility(View.VISIBLE);
                bindCategoryItem(childView, data, data.getHomeAppInfoDatas() == null ? null : data.getHomeAppInfoDatas().get(i));
            } else {
                if (childView == null) continue;
                childView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The event name is the row's statistics type plus "-更多", and it is reported only when a title
     * exists.
     */
    public static void openMoreList(HomeMultipleTypeModel data, final String leftTitle, CategoryHoriProvider2 provider, View view) {
        String jumpUrl = data.getTitle() != null && data.getTitle().getData() != null
                && data.getTitle().getData().get(0) != null ? data.getTitle().getData().get(0).getJumpUrl() : null;
        Integer dataId = data.getTitle() != null && data.getTitle().getData() != null
                && data.getTitle().getData().get(0) != null ? data.getTitle().getData().get(0).getDataId() : null;
        String filter = data.getTitle() != null && data.getTitle().getData() != null
                && data.getTitle().getData().get(0) != null ? data.getTitle().getData().get(0).getFilter() : null;
        if (leftTitle != null) {
            StatisticsUtils.EventReporter.report(provider.getContext(),
                    data.getStatisticsType() + "-更多", leftTitle);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", leftTitle);
        // putInt takes a primitive, so a null Integer would fail on unboxing; the key is added
        // only when an id is present.
        if (dataId != null) {
            bundle.putInt("manage_dataid", dataId);
        }
        bundle.putString("jump_common_list_filter",filter);
        JumpRouter.openJumpUrl(provider.getContext(), jumpUrl, bundle);
    }

    /**
     * Fills one app cell and makes the whole cell open the app's detail. A null entry or a null
     * app returns before anything is set, so the cell stays as it was.
     */
    private void bindCategoryItem(View childContainer, HomeMultipleTypeModel data, final BmHomeAppInfoEntity subData) {
        BmRoundCardImageView appIcon = childContainer.findViewById(R.id.iv_category_hori_app_icon);
        TextView appName = childContainer.findViewById(R.id.tv_category_hori_app_name);

        if (null == subData) return;
        final AppEntity appInfo = subData.getApp(); //app信息

        if (null == appInfo) return;
        if (!TextUtils.isEmpty(appInfo.getIcon())) {
            appIcon.setIconImage(appInfo.getIcon());
        } else {
            appIcon.setIconImage(R.drawable.default_icon);
        }
        appIcon.setTagImage(subData.getAppCornerMarks());

        // The name is written only when it is non-empty; otherwise the cell keeps its current
        // text.
        if (!TextUtils.isEmpty(appInfo.getMasterName())) {
            appName.setText(appInfo.getMasterName());
        }

        childContainer.setOnClickListener(view ->
                openAppDetail(appInfo, this, data, view)
        );

    }

    /**
     * The app id goes in as a string, next to a fixed h5_game_page marker.
     */
    public static void openAppDetail(final AppEntity appInfo, CategoryHoriProvider2 provider, HomeMultipleTypeModel data, View view) {
        String appname = appInfo.getName();
        if (appname != null) {
            StatisticsUtils.EventReporter.report(provider.getContext(),
                    data.getStatisticsType() + "-进入应用详情", appname);
        }
        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(appInfo.getId()));
        bundle.putString("h5_game_page", "h5_game_page");
        JumpRouter.openJumpUrl(provider.getContext(), appInfo.getJumpUrl(), bundle);
    }
}
