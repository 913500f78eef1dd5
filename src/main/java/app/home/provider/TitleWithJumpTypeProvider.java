/*
 * Binds a title row whose text and click target both come from the first entry of the model's app
 * list. convert makes the three title views visible and sets the text through bindTitle. The
 * provider's item click callback reports a statistics event and opens the first entry's jump URL,
 * passing its title, data id and filter in a Bundle. Nothing is opened when the list is null or
 * empty.
 */
package app.home.provider;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class TitleWithJumpTypeProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        return 513;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_title_with_jump_type;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        // Each bind forces these three views visible, whatever state the recycled view holder had
        // before.
        helper.setGone(R.id.view_title_with_jump_type, false);
        helper.setGone(R.id.tv_title_with_jump_type_name, false);
        helper.setGone(R.id.view_title_with_jump_type_more, false);
        bindTitle(helper, data);
    }

    /**
     * Only the first entry is read. With a null or empty list the text is cleared, so a
     * recycled row does not keep its previous title.
     */
    private final void bindTitle(BaseViewHolder itemViewHolder, HomeMultipleTypeModel data) {
        BmHomeAppInfoEntity dataBean = null;
        if ((data == null ? null : data.getHomeAppInfoDatas()) != null) {
            List<BmHomeAppInfoEntity> homeAppInfoDatas = data.getHomeAppInfoDatas();
            if (homeAppInfoDatas != null && !homeAppInfoDatas.isEmpty()) {
                dataBean = homeAppInfoDatas.get(0);
            }
        }
        itemViewHolder.setText(R.id.tv_title_with_jump_type_name, dataBean != null ? dataBean.getLeftTitle() : "");
    }

    /**
     * Re-reads the first entry when the click happens rather than reusing what bindTitle showed,
     * so it acts on the model's current list.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        BmHomeAppInfoEntity dataBean = null;
        if ((data == null ? null : data.getHomeAppInfoDatas()) != null) {
            List<BmHomeAppInfoEntity> homeAppInfoDatas = data.getHomeAppInfoDatas();
            if ((homeAppInfoDatas == null ? 0 : homeAppInfoDatas.size()) > 0) {
                List<BmHomeAppInfoEntity> homeAppInfoDatas2 = data.getHomeAppInfoDatas();
                if (homeAppInfoDatas2 != null) {
                    dataBean = homeAppInfoDatas2.get(0);
                }
            }
        }

        if (dataBean != null) {
            String title = dataBean.getLeftTitle();
            if (title != null) {
                // A null model or statistics type turns into the text null at the start of the
                // event name.
                StatisticsUtils.report(
                        getContext(),
                        (data == null ? null : data.getStatisticsType()) + "-更多",
                        title
                );
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", dataBean.getLeftTitle());
            // The data id goes under the manage_dataid key as an int, the same key the category
            // strip's title click uses.
            bundle.putInt("manage_dataid", dataBean.getDataId());
            bundle.putString("jump_common_list_filter", dataBean.getFilter());
            JumpRouter.openJumpUrl(getContext(), dataBean.getJumpUrl(), bundle);
        }
    }
}
