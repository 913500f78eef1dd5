/*
 * Binds a home-page row of image menu buttons held in a grid. Each grid cell is a CardView whose
 * first child is an ImageView, and the i-th cell shows the i-th entry of the model's app info
 * list. On every bind, convert shows or hides each cell against the entry count and passes each
 * filled cell to bindMenuView. bindMenuView loads the icon and sets a click handler that reports
 * statistics and routes through JumpRouter.
 */
package app.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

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

public final class MenuHoriDoubleImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        GridLayout gridLayout = (GridLayout) helper.getViewOrNull(R.id.gl_container);

        if (item != null && item.getHomeAppInfoDatas() != null) {
            // The outer check already rules out a null list, so this is its size; cells at this
            // index or above are hidden.
            int menuDataCount = item.getHomeAppInfoDatas() != null ? item.getHomeAppInfoDatas().size() : 0;

            int childCount = gridLayout == null ? 0 : gridLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = gridLayout == null ? null : gridLayout.getChildAt(i);
                // Children that are not a CardView with an ImageView as first child are skipped
                // and keep their current state.
                CardView cardView = view instanceof CardView ? (CardView) view : null;

                View cardViewChild = cardView == null ? null : cardView.getChildAt(0);
                ImageView menuBtn = cardViewChild instanceof ImageView ? (ImageView) cardViewChild : null;

                if (menuBtn != null) {
                    // Example: two entries in a grid of four cells make cells 0 and 1 visible and
                    // hide cells 2 and 3. Visibility is set both ways because recycled rows keep
                    // the state of their previous bind.
                    if (i < menuDataCount) {
                        menuBtn.setVisibility(View.VISIBLE);

                        BmHomeAppInfoEntity menuData = item.getHomeAppInfoDatas() == null ? null : item.getHomeAppInfoDatas().get(i);
                        if (menuData != null) {
                            bindMenuView(menuBtn, menuData, item.getStatisticsType());
                        }
                    } else {
                        menuBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_menu_hori_double_img;
    }

    @Override
    public int getItemViewType() {
        return 208;
    }

    private void bindMenuView(ImageView menuBtn, BmHomeAppInfoEntity menuData, String statisticsType) {
        // The listener is replaced on every bind, so a recycled button acts on the entry it
        // currently shows. A click reports two statistics events named from the entry. It
        // navigates only when the jump URL is non-null, passing jump type, name (also as title),
        // data id and list filter.
        menuBtn.setOnClickListener(v -> {
            StatisticsUtils.reportEvent(getContext(),"首页-横排menu", menuData.getName());
            StatisticsUtils.onEvent(getContext(), Intrinsics.stringPlus("menu2-", menuData.getName()));
            if (menuData.getJumpUrl() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", menuData.getJumpType());
                bundle.putString("name", menuData.getName());
                bundle.putString("title", menuData.getName());
                bundle.putInt("manage_dataid", menuData.getDataId());
                bundle.putString("jump_common_list_filter", menuData.getFilter());
                JumpRouter.openJumpUrl(getContext(), menuData.getJumpUrl(), bundle);
            }
        });
        ImageLoader2.loadImage(getContext(), menuData.getIcon(), menuBtn);
    }
}
