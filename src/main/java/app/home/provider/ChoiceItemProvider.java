/*
 * Binds a single featured app card into a home list row, using only the first entry of the model's
 * app list. convert shows the row and fills icon, corner marks, name, banner, comment count,
 * recommendation and score, or hides the whole row when there is no app data. onClick reports a
 * statistics event and opens the app's jump URL with its id in a Bundle. The row is registered
 * under view type 1000 with its own layout.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

/**
 * 首页精选模块Item适配器
 */
public final class ChoiceItemProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        // A null model, a null list or an empty list all fall to the else branch, which hides the
        // row.
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            BmHomeAppInfoEntity appInfoEntity = null;
            // Passing false to setGone makes the row visible again, since a recycled holder may
            // have been hidden by an earlier empty model.
            helper.setGone(R.id.parentLayout, false);
            if (data.getHomeAppInfoDatas() != null) {
                // Only index 0 is bound; any further apps in the list are ignored by this
                // provider.
                appInfoEntity = data.getHomeAppInfoDatas().get(0);
            }

            if (appInfoEntity == null) {
                return;
            }
            BmRoundCardImageView iv_item_icon = helper.getViewOrNull(R.id.iv_item_icon);

            if (!TextUtils.isEmpty(appInfoEntity.getIcon())) {
                if (iv_item_icon != null) {
                    // A 4 dp radius is converted to pixels for the current screen; with no icon
                    // URL the same radius is applied to the default drawable.
                    iv_item_icon.setIconUrlAndRadius(appInfoEntity.getIcon(), DisplayUtils.INSTANCE.dpToPx(getContext(), 4.0F));
                }
            } else {
                if (iv_item_icon != null) {
                    iv_item_icon.setIconResAndRadius(R.drawable.default_icon, DisplayUtils.INSTANCE.dpToPx(getContext(), 4.0F));
                }
            }
            if (iv_item_icon != null) {
                iv_item_icon.setTagImage(appInfoEntity.getAppCornerMarks());
            }

            if (!TextUtils.isEmpty(appInfoEntity.getAppName())) {
                helper.setText(R.id.tv_item_appName, appInfoEntity.getAppName());
            }
            if (!TextUtils.isEmpty(appInfoEntity.getImgUrl())) {
                // The last argument of 10 is passed as the rounding for the banner image.
                ImageLoader2.INSTANCE.loadRoundedImage(getContext(), appInfoEntity.getImgUrl(), (ImageView) helper.getViewOrNull(R.id.iv_item_banner), 10);
            }
            if (!TextUtils.isEmpty(String.valueOf(appInfoEntity.getCommentCount()))) {
                helper.setText(R.id.tv_item_comment, String.valueOf(appInfoEntity.getCommentCount()));
            }
            if (!TextUtils.isEmpty(appInfoEntity.getRecommend())) {
                // The recommendation is parsed as HTML, and the description view is shown only
                // when that text is non-empty, otherwise hidden.
                helper.setText(R.id.tv_item_desc, Html.fromHtml(appInfoEntity.getRecommend()));
                helper.setGone(R.id.tv_item_desc, false);
            } else {
                helper.setGone(R.id.tv_item_desc, true);
            }

            if (!TextUtils.isEmpty(String.valueOf(appInfoEntity.getTotalScore()))) {
                helper.setText(R.id.tv_item_score, String.valueOf(appInfoEntity.getTotalScore()));
            }
        } else {
            // Hiding the row's parent layout lets a model without apps take no space in the list.
            helper.setGone(R.id.parentLayout, true);
        }
    }

    @Override
    public int getItemViewType() {
        return 1000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        // Nothing happens on a click for a null model.
        if (data == null) return;

        BmHomeAppInfoEntity appInfoEntity = data.getHomeAppInfoDatas() == null ? null : data.getHomeAppInfoDatas().get(0);
        if (appInfoEntity != null) {
            String appName = appInfoEntity.getName();
            if (appName != null) {
                // The event label joins the model's statistics type with the suffix -进入应用详情, and
                // is skipped when the app name is null.
                StatisticsUtils.report(getContext(), data.getStatisticsType() + "-进入应用详情", appName);
            }
            Bundle bundle = new Bundle();
            // The id is stringified so the target page receives it as appId in the Bundle passed
            // with the jump URL.
            bundle.putString("appId", String.valueOf(appInfoEntity.getId()));
            JumpRouter.openJumpUrl(getContext(), appInfoEntity.getJumpUrl(), bundle);
        }
    }
}
