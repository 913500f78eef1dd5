/*
 * Binds a topic card. The first entry of the row's app list supplies a background image, a
 * description and a sub-list, and the sub-list's apps fill up to four fixed icon-and-name slots.
 * convert hides the whole item when the list is empty. Otherwise it binds the header, then walks
 * the slot indexes, binding with bindSingleItem while sub-apps remain and clearing the rest with
 * hideSingleItem. Those two methods map each index to the same pair of view ids. A tap on the
 * background opens the topic detail and a tap on a slot opens that app's detail, each after
 * reporting a statistics event.
 */
package app.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

/**
 * 专题模板：背景图、描述和最多四个应用
 */
public final class SpecialSingleGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * This is the number of app slots, and it matches the four switch cases in bindSingleItem and
     * hideSingleItem. Any index above 3 finds no views and does nothing.
     */
    public final int maxItems = 4;

    @Override
    public int getItemViewType() {
        return 614;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_single_game_img_banner_container;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {

        // An empty or missing list collapses the whole item. Because holders are reused, the path
        // below must set the item visible again.
        if (data == null || data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <= 0) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }

        helper.itemView.setVisibility(View.VISIBLE);

        final ImageView specialImg = helper.getViewOrNull(R.id.iv_special_single_bg);
        // get(0) cannot fail here because the check above guarantees at least one entry. This
        // entry is the topic header, not an app slot.
        BmHomeAppInfoEntity headerInfo = data.getHomeAppInfoDatas().get(0);

        // No listener is attached when the header or image is null, so the image keeps whatever
        // listener it already had.
        if (headerInfo != null && specialImg != null) {
            specialImg.setOnClickListener(view ->
                    openSpecialDetail(headerInfo,this,data, view)
            );
        }

        ImageLoader2.loadImage(getContext(),
                data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().get(0) != null
                        ? data.getHomeAppInfoDatas().get(0).getBackgroundUrl() : null
                , specialImg);
        helper.setText(R.id.tv_special_single_desc, data.getHomeAppInfoDatas() != null
                && data.getHomeAppInfoDatas().get(0) != null ?
                data.getHomeAppInfoDatas().get(0).getDescribe() : null);

        // Sub-apps come only from the header entry; later entries in the row's list are never
        // shown.
        List<BmAppSubInfoEntity> subData = data.getHomeAppInfoDatas() != null
                && data.getHomeAppInfoDatas().get(0) != null ?
                data.getHomeAppInfoDatas().get(0).getSubList() : null;

        // With no sub-apps every slot is hidden and the method returns before the slot loop.
        if (subData == null || subData.isEmpty()) {
            for (int i = 0; i < maxItems; i++) {
                hideSingleItem(i, helper);
            }
            return;
        }

        int realSize = subData.size();
        // With 2 sub-apps, slots 0 and 1 are bound and slots 2 and 3 are hidden. With 6 sub-apps,
        // all four slots fill and the last two apps are ignored.
        for (int i = 0; i < maxItems; i++) {
            if (i < realSize) {
                // A sub-entry with a null app still goes to bindAppView, which hides that slot.
                bindSingleItem(i, subData.get(i).getApp(), subData.get(i).getAppCornerMarks(), helper, data.getStatisticsType());
            } else {
                hideSingleItem(i, helper);
            }
        }

    }

    //展示
    private void bindSingleItem(int index, final AppEntity entity, List<AppCornerMarkEntity> appCornerMarks, BaseViewHolder helper, String statisticsType) {
        // Both views start as null, so an index outside 0 to 3 matches no case and the slot is
        // skipped.
        BmRoundCardImageView mAppIcon = null;
        TextView mAppTitle = null;

        switch (index) {
            case 0:
                mAppIcon = helper.getViewOrNull(R.id.iv_special_single_item1);
                mAppTitle = helper.getViewOrNull(R.id.tv_special_single_item1);
                break;
            case 1:
                mAppIcon = helper.getViewOrNull(R.id.iv_special_single_item2);
                mAppTitle = helper.getViewOrNull(R.id.tv_special_single_item2);
                break;
            case 2:
                mAppIcon = helper.getViewOrNull(R.id.iv_special_single_item3);
                mAppTitle = helper.getViewOrNull(R.id.tv_special_single_item3);
                break;
            case 3:
                mAppIcon = helper.getViewOrNull(R.id.iv_special_single_item4);
                mAppTitle = helper.getViewOrNull(R.id.tv_special_single_item4);
                break;
        }

        if (mAppIcon != null && mAppTitle != null) {
            // The slot is made visible first because an earlier bind may have hidden it;
            // bindAppView hides it again if the app is null.
            mAppIcon.setVisibility(View.VISIBLE);
            mAppTitle.setVisibility(View.VISIBLE);
            bindAppView(entity, appCornerMarks,mAppIcon, mAppTitle, statisticsType);
        }
    }

    private void bindAppView(final AppEntity entity, List<AppCornerMarkEntity> appCornerMarks, BmRoundCardImageView appIcon,
                             TextView appTitle, String statisticsType) {
        // A null app hides the slot, so no title, icon or listener of the previous bind shows.
        if (null == entity) {
            appIcon.setVisibility(View.GONE);
            appTitle.setVisibility(View.GONE);
            return;
        }

        appTitle.setText(entity.getName());
        appIcon.setIconImage(entity.getIcon());
        // Corner marks are applied only when present; a null or empty list leaves the icon's tag
        // image untouched.
        if (appCornerMarks != null && appCornerMarks.size() > 0) {
            appIcon.setTagImage(appCornerMarks);
        }

        // One listener serves both the icon and the title and captures this entity and statistics
        // type, so either tap opens the same app.
        View.OnClickListener listener = view -> openAppDetail(entity, this, statisticsType, view);
        appIcon.setOnClickListener(listener);
        appTitle.setOnClickListener(listener);
    }

    private void hideSingleItem(int index, BaseViewHolder helper) {
        TextView mAppTitle = null;
        BmRoundCardImageView mAppIcon = null;

        switch (index) {
            case 0:
                mAppTitle = helper.getViewOrNull(R.id.tv_special_single_item1);
                mAppIcon = helper.getViewOrNull(R.id.iv_special_single_item1);
                break;
            case 1:
                mAppTitle = helper.getViewOrNull(R.id.tv_special_single_item2);
                mAppIcon = helper.getViewOrNull(R.id.iv_special_single_item2);
                break;
            case 2:
                mAppTitle = helper.getViewOrNull(R.id.tv_special_single_item3);
                mAppIcon = helper.getViewOrNull(R.id.iv_special_single_item3);
                break;
            case 3:
                mAppTitle = helper.getViewOrNull(R.id.tv_special_single_item4);
                mAppIcon = helper.getViewOrNull(R.id.iv_special_single_item4);
                break;
        }

        // Both views must be found before either one is hidden.
        if (mAppTitle != null && mAppIcon != null){
            mAppTitle.setVisibility(View.GONE);
            mAppIcon.setVisibility(View.GONE);
        }

    }


    /**
     * The event "-进入应用详情" is reported under the given statistics type only when the app has a
     * name. The bundle carries only the app id, as a string.
     */
    public static void openAppDetail(final AppEntity entity, SpecialSingleGameProvider provider, final String statisticsType, View view) {
        String appname = entity.getName();
        if (appname != null) {
            StatisticsUtils.EventReporter.report(provider.getContext(),
                    statisticsType + "-进入应用详情", appname);
        }
        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(entity.getId()));
        JumpRouter.openJumpUrl(provider.getContext(), entity.getJumpUrl(), bundle);
    }



    /**
     * Reports the topic name when it has one, then opens the topic's jump URL. The bundle carries
     * the name, data id, list filter and id; the description goes under tdCodeName and the
     * background URL under imageurl.
     */
    public static void openSpecialDetail(final BmHomeAppInfoEntity fheaderInfo, SpecialSingleGameProvider provider,
                                          HomeMultipleTypeModel data, View view) {
        String specialName = fheaderInfo.getName();
        if (specialName != null) {
            StatisticsUtils.EventReporter.report(provider.getContext(),
                    data.getStatisticsType() + "-进入专题详情", specialName);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", fheaderInfo.getName());
        bundle.putInt("manage_dataid", fheaderInfo.getDataId());
        bundle.putString("jump_common_list_filter",fheaderInfo.getFilter());

        bundle.putString("tdCodeName", fheaderInfo.getDescribe());
        bundle.putString("imageurl", fheaderInfo.getBackgroundUrl());

        bundle.putString("specialId", String.valueOf(fheaderInfo.getId()));
        JumpRouter.openJumpUrl(provider.getContext(), fheaderInfo.getJumpUrl(), bundle);
    }
}
