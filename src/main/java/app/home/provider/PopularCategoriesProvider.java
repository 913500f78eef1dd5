/*
 * Binds a home-feed row of icon-only category shortcuts: a title bar plus CardView slots, each
 * wrapping an image, inside the popular categories layout. convert hides the whole layout when
 * there are no entries. Otherwise it binds the title and walks the layout's children, filling card
 * N from entry N and hiding cards past the end of the list. Each icon click logs a statistics
 * event under the model's statistics type and opens the entry's jump URL with its name as the
 * title. A title click opens the first title entry's jump URL with no extras.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class PopularCategoriesProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // A null model, a null list or an empty list all hide the whole layout and skip title
        // binding.
        if (item == null || item.getHomeAppInfoDatas() == null || item.getHomeAppInfoDatas().size() <= 0) {
            helper.setGone(R.id.popular_categories_layout, true);
            return;
        }
        helper.setVisible(R.id.popular_categories_layout, true);
        bindTitle(helper, item);
        LinearLayoutCompat linearLayout = helper.getViewOrNull(R.id.popular_categories_layout);
        int size = item.getHomeAppInfoDatas() == null ? 0 : item.getHomeAppInfoDatas().size();
        int count = linearLayout == null ? 0 : linearLayout.getChildCount();
        int index = 0;
        // index counts every child, not just cards. If child 0 were not a card, entry 0 would have
        // no card, and entry 1 would go to child 1.
        while (index < count) {
            View view = linearLayout == null ? null : linearLayout.getChildAt(index);
            AppCompatImageView appIconView;
            // Only a CardView whose first child is an AppCompatImageView counts as a slot. Any
            // other child is left exactly as it is.
            if (view instanceof CardView) {
                CardView cardView = (CardView) view;
                View childAt = cardView.getChildAt(0);
                appIconView = null;
                if (childAt instanceof AppCompatImageView) {
                    appIconView = (AppCompatImageView) childAt;
                }
                if (appIconView != null) {
                    // With 2 entries and 4 cards, cards 0 and 1 are shown and bound and cards 2
                    // and 3 are gone.
                    if (index < size) {
                        // 赋值
                        cardView.setVisibility(View.VISIBLE);
                        BmHomeAppInfoEntity appInfoEntity = item.getHomeAppInfoDatas() == null ? null : item.getHomeAppInfoDatas().get(index);
                        // A null entry leaves its card visible with whatever icon and listener it
                        // already had.
                        if (appInfoEntity != null) {
                            bindAppItem(appIconView, appInfoEntity, item.getStatisticsType());
                        }
                    } else {
                        cardView.setVisibility(View.GONE);
                    }
                }
            }
            index++;
        }
    }


    private void bindTitle(BaseViewHolder helper, final HomeMultipleTypeModel item) {
        LinearLayout ll_home_template_title_container = helper.getViewOrNull(R.id.ll_home_template_title_container);
        // The title bar is shown only when the title has at least one data entry. Its text comes
        // from entry 0, or is empty so a recycled row is cleared.
        boolean isShowTitle = (item.getTitle() != null && item.getTitle().getData() != null && item.getTitle().getData().size() > 0);
        if (isShowTitle) {
            if (ll_home_template_title_container != null) {
                ll_home_template_title_container.setVisibility(View.VISIBLE);
            }
            String leftTitle = (item.getTitle() == null || item.getTitle().getData() == null || item.getTitle().getData().get(0) == null
                    ? null : item.getTitle().getData().get(0).getLeftTitle());
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle);
            } else {
                helper.setText(R.id.tv_home_template_title, "");
            }
            if (ll_home_template_title_container == null) {
                return;
            }
            ll_home_template_title_container.setOnClickListener(v -> onTitleClick(item, leftTitle, this, v));
        } else {
            if (ll_home_template_title_container != null) {
                // INVISIBLE keeps the title bar's space in the layout, so the icons do not shift
                // up.
                ll_home_template_title_container.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // viewType and layoutId are instance fields. Changing those fields changes which items and
        // which layout this provider handles.
        return this.viewType;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public static final void onTitleClick(HomeMultipleTypeModel item, String title, PopularCategoriesProvider popularCategoriesProvider, View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(popularCategoriesProvider, "this$0");
        String jumpUrl = item.getTitle() == null || item.getTitle().getData() == null || item.getTitle().getData().get(0) == null
                ? null : item.getTitle().getData().get(0).getJumpUrl();
        if (title != null) {
            StatisticsUtils.onEvent(popularCategoriesProvider.getContext(), Intrinsics.stringPlus(item.getStatisticsType(), "-更多"), title);
        }
        // Unlike the icon click, no Bundle is passed, so the target gets only the URL.
        JumpRouter.openJumpUrl(popularCategoriesProvider.getContext(), jumpUrl, null);
    }


    private void bindAppItem(final AppCompatImageView iv_icon, final BmHomeAppInfoEntity menuData, final String navStatisticsName) {
        // The listener is set before the icon loads and captures the entry and statistics name
        // current at bind time, replacing any earlier listener on a recycled card.
        iv_icon.setOnClickListener(v -> onAppItemClick(this, navStatisticsName, menuData, v));
        ImageLoader2.loadIcon(getContext(), menuData.getIcon(), iv_icon);
    }

    public static final void onAppItemClick(PopularCategoriesProvider popularCategoriesProvider, String statisticsName, BmHomeAppInfoEntity bmHomeAppInfoEntity, View view) {
        Intrinsics.checkNotNullParameter(popularCategoriesProvider, "this$0");
        Intrinsics.checkNotNullParameter(bmHomeAppInfoEntity, "$menuData");
        // The statistics type is used as the event name as it is, with no suffix, and the entry
        // name is the event value.
        StatisticsUtils.onEvent(popularCategoriesProvider.getContext(), statisticsName, bmHomeAppInfoEntity.getName());
        Bundle bundle = new Bundle();
        bundle.putString("title", bmHomeAppInfoEntity.getName());
        JumpRouter.openJumpUrl(popularCategoriesProvider.getContext(), bmHomeAppInfoEntity.getJumpUrl(), bundle);
    }


    public final int viewType = 237;
    public final int layoutId = R.layout.bm_itemh_popular_categories;
}
