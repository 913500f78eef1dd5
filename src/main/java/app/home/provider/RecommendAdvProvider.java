/*
 * Binds a single advertisement image row from the first entry of the model's app info list.
 * convert sizes the ImageView from the entry's ad height and loads the image with rounded corners.
 * onClick reports a statistics event and opens the entry's jump URL. Both methods read only entry
 * 0, so an empty or absent list leaves the image at 100dp with an empty URL and makes clicks do
 * nothing.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.DisplayUtils;
import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class RecommendAdvProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        String imgUrl="";
        int homeAppInfoHeight=0;
        ImageView imgItem = (ImageView) helper.getViewOrNull(R.id.adv_recommend_img);
        // This is the default height when the list is absent or empty. It is converted from dp to
        // pixels because layout params take pixels.
        int height= DisplayUtils.INSTANCE.dpToPx(getContext(),100f);
        List<BmHomeAppInfoEntity> homeAppInfoDatas = item==null?null:item.getHomeAppInfoDatas();
        if (homeAppInfoDatas!=null) {
            if (homeAppInfoDatas.size()>0){
                BmHomeAppInfoEntity homeAppInfoEntity = homeAppInfoDatas.get(0);
                // imgUrl stays the empty string for an empty list, but becomes null when the first
                // entry itself is null.
                imgUrl=homeAppInfoEntity==null?null:homeAppInfoEntity.getImgUrl();
                // Worked through the rule below: an ad height of 200 gives 200dp, 500 gives 328dp,
                // and 0 or a negative value gives 100dp.
                homeAppInfoHeight =homeAppInfoEntity==null?0:homeAppInfoEntity.getAdHeight();
                // height from the ad data, capped, falling back to 100dp when unset
                height = homeAppInfoHeight > 328 ?
                        DisplayUtils.INSTANCE.dpToPx(getContext(),328f) :
                        (homeAppInfoHeight <= 0) ?
                                DisplayUtils.INSTANCE.dpToPx(getContext(),100f) :
                                DisplayUtils.INSTANCE.dpToPx(getContext(),homeAppInfoHeight);
            }
        }

        if (imgItem!=null && imgItem.getLayoutParams()!=null) {
            // Writing into the existing layout params resizes the view on its next layout pass;
            // without params the height is left unchanged.
            imgItem.getLayoutParams().height=height;
        }
        ImageLoader2.INSTANCE.loadRoundedImage(getContext(),imgUrl,imgItem, 5);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_recommend_adv;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        String statisticsType = data == null ? null : data.getStatisticsType();
        BmHomeAppInfoEntity entity = null;
        if (data != null && data.getHomeAppInfoDatas() != null){
            if ((data.getHomeAppInfoDatas() == null ? 0 : data.getHomeAppInfoDatas().size()) > 0){
                entity = data.getHomeAppInfoDatas() == null ? null : data.getHomeAppInfoDatas().get(0);
            }
        }
        if (entity != null) {
            String name = entity.getName();
            if (name != null) {
                // When statisticsType is null or empty, the event takes a fixed default name;
                // otherwise it is statisticsType followed by a fixed suffix. The entry name is
                // sent as the event value.
                String event = TextUtils.isEmpty(statisticsType) ? "首页广告点击" : Intrinsics.stringPlus(statisticsType, "点击");
                StatisticsUtils.reportEvent(getContext(), event, name);
            }
            // Navigation needs a non-empty jump URL. The bundle carries the jump type and the
            // entry name as both name and title.
            if (!TextUtils.isEmpty(entity == null ? null : entity.getJumpUrl())) {
                Bundle bundle = new Bundle();
                if (entity != null) {
                    bundle.putInt("jumpType", entity.getJumpType());
                }
                if (entity != null) {
                    bundle.putString("name", entity.getName());
                }
                if (entity != null) {
                    bundle.putString("title", entity.getName());
                }
                if (entity != null) {
                    JumpRouter.openJumpUrl(getContext(), entity.getJumpUrl(), bundle);
                }
            }
        }
    }

    @Override
    public int getItemViewType() {
        return 718;
    }
}
