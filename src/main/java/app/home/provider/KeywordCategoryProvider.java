/*
 * Binds one home-feed row of view type 323: a title bar plus a fixed set of app slots that already
 * exist in the row layout. convert binds the title through bindTitle, then walks the children of
 * the parentLayout group, showing and filling one child per entry of the model's app list through
 * bindAppItem and hiding the rest. The static click handlers take the provider as a parameter and
 * use its context to log a statistics event and open a jump URL through JumpRouter with an extra
 * Bundle. The play button instead opens a web view for the package's play-switch download URL.
 */
package app.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.download.task.AppChecks;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class KeywordCategoryProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // getViewOrNull yields null when the layout lacks the id, so every later use of these
        // three views is null-checked.
        LinearLayout llGroup = helper.getViewOrNull(R.id.parentLayout);
        LinearLayout ll_home_template_title_container = helper.getViewOrNull(R.id.ll_home_template_title_container);
        TextView tv_home_template_title = helper.getViewOrNull(R.id.tv_home_template_title);
        // A null model returns before anything is bound, so the row keeps whatever a previous bind
        // showed. A null app list hides the slots after the title is bound.
        if (data == null) {
            return;
        }

        bindTitle(ll_home_template_title_container, tv_home_template_title, data);
        // With no app list, every slot is hidden but the title bound just above stays as bound.
        if (data.getHomeAppInfoDatas() == null) {
            for (int j = 0; llGroup != null && j < llGroup.getChildCount(); j++) {
                View view = llGroup.getChildAt(j);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            return;
        }
        // maxSize caps how many slots are filled. With 3 apps and 4 child slots, slots 0 to 2 are
        // shown and bound and slot 3 is gone. With 5 apps and 4 slots, the fifth app is never
        // shown.
        int maxSize = data.getHomeAppInfoDatas() == null ? 0 : data.getHomeAppInfoDatas().size();
        int childCount = llGroup == null ? 0 : llGroup.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View view = llGroup == null ? null : llGroup.getChildAt(j);
            if (j < maxSize) {
                if (view != null) {
                    //显示
                    view.setVisibility(View.VISIBLE);
                    // Slot j takes app j, so the app order follows the child order in
                    // parentLayout.
                    BmHomeAppInfoEntity dataBean = data.getHomeAppInfoDatas() == null ? null : data.getHomeAppInfoDatas().get(j);
                    bindAppItem(view, data, dataBean);
                }
            } else if (view != null) {
                //隐藏
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // Tells the multi-type adapter which model items this provider binds, so it has to match
        // the type those items report.
        return 323;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_h5_keyword;
    }


    private void bindTitle(final LinearLayout ll_home_template_title_container, TextView tv_home_template_title, final HomeMultipleTypeModel data) {
        // The title bar is shown only when the title has at least one data entry, and only entry 0
        // is ever read.
        boolean isShowTitle = (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0);
        if (isShowTitle) {
            if (ll_home_template_title_container != null) {
                ll_home_template_title_container.setVisibility(View.VISIBLE);
            }
            String leftTitle = data.getTitle() == null || data.getTitle().getData() == null || data.getTitle().getData().get(0) == null
                    ? null : data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(leftTitle)) {
                if (tv_home_template_title != null) {
                    tv_home_template_title.setText(leftTitle);
                }
            } else {
                if (tv_home_template_title != null) {
                    // Clearing to an empty string stops a recycled row from keeping an earlier
                    // row's title.
                    tv_home_template_title.setText("");
                }
            }
            if (ll_home_template_title_container == null) {
                return;
            }
            // The listener captures leftTitle as it was at bind time, so the click logs and passes
            // that text.
            ll_home_template_title_container.setOnClickListener(v -> onTitleClick(data, leftTitle, this, v));
        } else {
            if (ll_home_template_title_container != null) {
                // GONE collapses the title bar, so the slots move up into its space.
                ll_home_template_title_container.setVisibility(View.GONE);
            }
        }
    }

    public static final void onTitleClick(HomeMultipleTypeModel homeMultipleTypeModel, String title, KeywordCategoryProvider keywordCategoryProvider, View view) {
        Intrinsics.checkNotNullParameter(homeMultipleTypeModel, "$data");
        Intrinsics.checkNotNullParameter(keywordCategoryProvider, "this$0");
        // jumpUrl, dataId and filter all come from title entry 0, the same entry bindTitle read
        // the text from.
        String jumpUrl = homeMultipleTypeModel.getTitle() == null || homeMultipleTypeModel.getTitle().getData() == null || homeMultipleTypeModel.getTitle().getData().get(0) == null
                ? null : homeMultipleTypeModel.getTitle().getData().get(0).getJumpUrl();
        Number dataId = homeMultipleTypeModel.getTitle() == null || homeMultipleTypeModel.getTitle().getData() == null || homeMultipleTypeModel.getTitle().getData().get(0) == null
                ? null : homeMultipleTypeModel.getTitle().getData().get(0).getDataId();
        String filter = homeMultipleTypeModel.getTitle() == null || homeMultipleTypeModel.getTitle().getData() == null || homeMultipleTypeModel.getTitle().getData().get(0) == null
                ? null : homeMultipleTypeModel.getTitle().getData().get(0).getFilter();
        if (title != null) {
            // The event name is the model's statistics type plus a fixed suffix. When the title is
            // null no event is logged, but the jump still happens.
            StatisticsUtils.onEvent(keywordCategoryProvider.getContext(), Intrinsics.stringPlus(homeMultipleTypeModel.getStatisticsType(), "-更多"), title);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (dataId != null) {
            // manage_dataid is written only when a data id exists. Number.intValue narrows it to
            // an int.
            bundle.putInt("manage_dataid", dataId.intValue());
        }
        // The filter key is always written, even when its value is null.
        bundle.putString("jump_common_list_filter", filter);
        //appjump
        JumpRouter.openJumpUrl(keywordCategoryProvider.getContext(), jumpUrl, bundle);
    }

    private void bindAppItem(View childContainer, final HomeMultipleTypeModel data, BmHomeAppInfoEntity dataBean) {
        //App图标
        BmRoundCardImageView iv_category_hori_app_icon = childContainer.findViewById(R.id.iv_category_hori_app_icon);
        //应用名称
        TextView tv_category_hori_app_name = childContainer.findViewById(R.id.tv_category_hori_app_name);
        //玩按钮
        TextView tv_item_play = childContainer.findViewById(R.id.tv_item_play);
        // A null entry returns before any reset, so the slot, already made visible by convert,
        // keeps whatever icon, name and listeners a previous bind gave it.
        if (dataBean == null) {
            return;
        }
        final AppPackageHEntity appPackageBean = dataBean.getAppPackageH5();
        // The corner marks are applied even when getApp() is null. In that case the icon, name and
        // click listeners are reset.
        iv_category_hori_app_icon.setTagImage(dataBean.getAppCornerMarks());

        final AppEntity appInfo = dataBean.getApp();
        if (appInfo != null) {
            //App图标
            if (!TextUtils.isEmpty(appInfo.getIcon())) {
                iv_category_hori_app_icon.setIconImage(appInfo.getIcon());
            } else {
                iv_category_hori_app_icon.setIconImage(R.drawable.default_icon);
            }
            //应用名称
            if (!TextUtils.isEmpty(appInfo.getMasterName())) {
                // An empty name clears the text.
                tv_category_hori_app_name.setText(appInfo.getMasterName());
            } else {
                tv_category_hori_app_name.setText("");
            }
            // Both listeners are replaced on every bind, so a recycled slot never keeps a click
            // handler for a different app.
            childContainer.setOnClickListener(v -> onAppClick(appInfo, this, data, v));
            tv_item_play.setOnClickListener(v -> onPlayClick(appPackageBean, this, appInfo, v));
        } else {
            iv_category_hori_app_icon.setIconImage(R.drawable.default_icon);
            tv_category_hori_app_name.setText("");
            childContainer.setOnClickListener(null);
            tv_item_play.setOnClickListener(null);
        }
    }

    public static final void onAppClick(AppEntity appEntity, KeywordCategoryProvider keywordCategoryProvider, HomeMultipleTypeModel homeMultipleTypeModel, View view) {
        Intrinsics.checkNotNullParameter(keywordCategoryProvider, "this$0");
        Intrinsics.checkNotNullParameter(homeMultipleTypeModel, "$data");
        // appEntity is non-null here because bindAppItem sets this listener only when getApp()
        // returned a value.
        String name = appEntity.getName();
        if (name != null) {
            StatisticsUtils.onEvent(keywordCategoryProvider.getContext(), Intrinsics.stringPlus(homeMultipleTypeModel.getStatisticsType(), "-进入应用详情"), name);
        }
        Bundle bundleAppInfo = new Bundle();
        // The id is passed as a string, so an id of 42 becomes "42".
        bundleAppInfo.putString("appId", String.valueOf(appEntity.getId()));
        bundleAppInfo.putString("h5_game_page", "h5_game_page");
        //appjump
        JumpRouter.openJumpUrl(keywordCategoryProvider.getContext(), appEntity.getJumpUrl(), bundleAppInfo);
    }

    public static final void onPlayClick(AppPackageHEntity appPackageHEntity, KeywordCategoryProvider keywordCategoryProvider, AppEntity appEntity, View view) {
        Intrinsics.checkNotNullParameter(keywordCategoryProvider, "this$0");
        // Nothing happens unless the package entity passes the emptiness check and has a non-empty
        // play-switch download URL. The app id goes with the URL, and an empty extra array is
        // passed.
        if (!AppChecks.EntityChecker.isEmpty(appPackageHEntity)) {
            if (true ^ TextUtils.isEmpty(appPackageHEntity == null ? null : appPackageHEntity.getPlaySwitchDownloadUrl())) {
                JumpRouter jumpRouter = JumpRouter.INSTANCE;
                Context context = keywordCategoryProvider.getContext();
                jumpRouter.openWebViewWithEvent(context, appPackageHEntity != null ? appPackageHEntity.getPlaySwitchDownloadUrl() : null, appEntity.getId(), new String[0]);
            }
        }
    }
}
