/*
 * Binds a home-page row that shows an optional title header above a horizontal strip of app cards.
 * convert first resets the scroll position. It then shows or hides the header based on the first
 * title entry, walks the children of the strip layout, binds one app entry per child through
 * bindAppItem, and hides any child beyond the data. A header click goes through onTitleClick and a
 * card click through onAppItemClick; each reports a statistics event and opens a jump URL with
 * extras in a Bundle.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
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

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class CategoryHoriProvider3 extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return 306;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        HorizontalScrollView horizon_scrollView = (HorizontalScrollView) helper.getViewOrNull(R.id.horizon_scrollView);
        if (horizon_scrollView != null) {
            // Rows are recycled, so the scroll offset left by the previous item is cleared before
            // new data is bound.
            horizon_scrollView.scrollTo(0, 0);
        }
        LinearLayout mRootView = (LinearLayout) helper.getViewOrNull(R.id.parentLayout);
        LinearLayout header = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);

        // The scroll reset above still runs when data is null; the header and cards then keep
        // whatever they showed before.
        if (data == null) {
            return;
        }
        // The header is shown only when the title holds a non-null list with at least one entry,
        // which also gives the get(0) reads in onTitleClick an element to read.
        if (data.getTitle() != null && (data.getTitle() == null ? null : data.getTitle().getData()) != null && (data.getTitle() == null ? 0 : data.getTitle().getData().size()) > 0) {
            if (header != null) {
                header.setVisibility(View.VISIBLE);
            }
            String leftTitle =
                    data.getTitle().getData().get(0) == null ? null : data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle);
            } else {
                // An empty string is set rather than skipping the call, so a recycled header never
                // keeps a previous title.
                helper.setText(R.id.tv_home_template_title, "");
            }
            if (header != null) {
                // The lambda captures this row's data and leftTitle, so each rebind replaces the
                // listener with one for the new item.
                header.setOnClickListener(v -> onTitleClick(data, leftTitle, this, v));
            }
        } else {
            if (header != null) {
                header.setVisibility(View.GONE);
            }
        }
        if (data.getHomeAppInfoDatas() != null) {
            List<BmHomeAppInfoEntity> homeAppInfoDatas = data.getHomeAppInfoDatas();
            int dataCount = homeAppInfoDatas == null ? 0 : homeAppInfoDatas.size();
            // The card count comes from the layout's children, not the data. With 5 children and 3
            // entries, children 0 to 2 are bound and 3 to 4 are hidden. With 2 children and 3
            // entries, the third entry is never shown.
            int childCount = mRootView == null ? 0 : mRootView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childContainer = mRootView == null ? null : mRootView.getChildAt(i);
                if (i < dataCount) {
                    if (childContainer != null) {
                        childContainer.setVisibility(View.VISIBLE);
                        List<BmHomeAppInfoEntity> homeAppInfoDatas2 = data.getHomeAppInfoDatas();
                        bindAppItem(childContainer, data, homeAppInfoDatas2 == null ? null : homeAppInfoDatas2.get(i));
                    }
                } else {
                    if (childContainer != null) {
                        childContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Reads the jump URL, data id and filter from the first title entry; each falls back to null
     * when the title, its list or that entry is null. The report is skipped for a null title, and
     * a null data id leaves the manage_dataid key out of the Bundle.
     */
    public static final void onTitleClick(HomeMultipleTypeModel data, String title, CategoryHoriProvider3 provider, View v) {
        String jumpUrl =
                data.getTitle() == null ? null : (data.getTitle() == null || data.getTitle().getData() == null || data.getTitle().getData().get(0) == null) ?
                        null : data.getTitle().getData().get(0).getJumpUrl();
        Integer dataId =
                data.getTitle() == null ? null : (data.getTitle() == null || data.getTitle().getData() == null || data.getTitle().getData().get(0) == null) ?
                        null : data.getTitle().getData().get(0).getDataId();

        String filter = data.getTitle() == null ? null : (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().get(0) != null) ?
                data.getTitle().getData().get(0).getFilter() : null;
        if (title != null) {
            StatisticsUtils.report(
                    provider.getContext(),
                    data.getStatisticsType() + "-更多",
                    title
            );
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (dataId != null) {
            bundle.putInt("manage_dataid", dataId);
        }
        // The filter is stored even when null, unlike the data id above.
        bundle.putString("jump_common_list_filter", filter);
        JumpRouter.openJumpUrl(provider.getContext(), jumpUrl, bundle);
    }

    /**
     * Views are looked up inside the given child, so every child of the strip needs both ids. A
     * null entry or a null app returns before anything is set, so the child keeps its old icon,
     * name and click listener.
     */
    private final void bindAppItem(View childContainer, HomeMultipleTypeModel data, BmHomeAppInfoEntity bmHomeAppInfoEntity) {
        BmRoundCardImageView appIcon = childContainer.findViewById(R.id.iv_category_hori_app_icon);
        TextView appName = childContainer.findViewById(R.id.tv_category_hori_app_name);
        if (bmHomeAppInfoEntity == null) {
            return;
        }
        AppEntity app = bmHomeAppInfoEntity.getApp();
        if (app != null) {
            if (!TextUtils.isEmpty(app.getIcon())) {
                appIcon.setIconImage(app.getIcon());
            } else {
                // Falls back to the bundled default icon when the URL is empty, so a recycled card
                // does not keep an older image.
                appIcon.setIconImage(R.drawable.default_icon);
            }
            appIcon.setTagImage(bmHomeAppInfoEntity.getAppCornerMarks());
            // An empty name leaves the previous text in place.
            if (!TextUtils.isEmpty(app.getMasterName())) {
                appName.setText(app.getMasterName());
            }

            childContainer.setOnClickListener(v -> onAppItemClick(app, this, data, v));
        }
    }

    /**
     * Reports a detail-view event under the row's statistics type and opens the app's jump URL
     * with its id as a string under appId. The report is skipped when the name is null.
     */
    public static final void onAppItemClick(AppEntity app, CategoryHoriProvider3 provider, HomeMultipleTypeModel data, View v) {
        String name = app.getName();
        if (name != null) {
            StatisticsUtils.report(
                    provider.getContext(),
                    data.getStatisticsType() + "-进入应用详情",
                    name
            );
        }
        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(app.getId()));
        JumpRouter.openJumpUrl(provider.getContext(), app.getJumpUrl(), bundle);
    }
}
