/*
 * Binds a home-list header item whose title view shows left, middle and right titles taken from
 * the first app entry of the model. Tapping the right title reports a statistics event. It then
 * opens that entry's jump URL with its title, data id and filter as extras.
 */
package app.home.provider;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHomepageTitleView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class HomeTitleProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // The adapter uses this value to send items to this provider.
        return 501;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_title_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        // Shows the title view before binding. On null or empty data bindTitle hides it again, so
        // no titles or listener of the last bind are left.
        helper.setGone(R.id.id_iv_homepageVertical_titleview,false);
        bindTitle(helper,data);
    }

    /**
     *  绑定title
     * */
    private void bindTitle(BaseViewHolder helper, HomeMultipleTypeModel data) {
        final BmHomepageTitleView bmHomepageTitleView = helper.getViewOrNull(R.id.id_iv_homepageVertical_titleview);
        // Picks the first app entry, or null when the model or its list is missing or the list is
        // empty.
        BmHomeAppInfoEntity bmHomeAppInfoEntity = data == null ? null : (data.getHomeAppInfoDatas() == null ||
                        (data.getHomeAppInfoDatas() != null ? data.getHomeAppInfoDatas().size() : 0) <= 0)
                        ? null : data.getHomeAppInfoDatas().get(0);
        // Without a view there is nothing to bind; without an entry the three titles are blanked,
        // so a recycled view shows no old text.
        if (null == bmHomepageTitleView || bmHomeAppInfoEntity == null){
            if (bmHomepageTitleView != null) {
                bmHomepageTitleView.setTitles("", "", "");
            }
            return;
        }
        bmHomepageTitleView.setTitles(bmHomeAppInfoEntity.getLeftTitle(),bmHomeAppInfoEntity.getMiddleTitle(),
                bmHomeAppInfoEntity.getRightTitle());
        // The listener captures this bind's entry and model.
        bmHomepageTitleView.setRightTitleClickListener(v -> onMoreClick(bmHomeAppInfoEntity, HomeTitleProvider.this, data, v));
    }

    private static void onMoreClick(BmHomeAppInfoEntity bmHomeAppInfoEntity, HomeTitleProvider homeTitleProvider, HomeMultipleTypeModel data, View v) {
        // The event name is the statistics type plus a fixed suffix, and it is only sent when a
        // left title exists.
        if (bmHomeAppInfoEntity.getLeftTitle()!=null){
            StatisticsUtils.report(homeTitleProvider.getContext(),
                    data.getStatisticsType() + "-\u66f4\u591a", bmHomeAppInfoEntity.getLeftTitle());
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", bmHomeAppInfoEntity.getLeftTitle());
        // getDataId is put straight into the Bundle as an int.
        bundle.putInt("manage_dataid", bmHomeAppInfoEntity.getDataId());
        bundle.putString("jump_common_list_filter", bmHomeAppInfoEntity.getFilter());
        JumpRouter.openJumpUrl(homeTitleProvider.getContext(), bmHomeAppInfoEntity.getJumpUrl(), bundle);
    }
}
