/*
 * Binds one home card to the model's random app-info entry, showing its icon, corner mark, name,
 * rounded banner, comment count, HTML description and score, or hides parentLayout when there is
 * no such entry. Taps are handled by the provider's own onClick, not by a listener set during
 * convert. The click reports a statistics event when the entry has a name and then routes to the
 * entry's jump URL, passing only the app id as extra.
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
import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class RandomHomeChoiceProvider extends
        BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * A null item does nothing. A null entry still calls the router, with a null jump URL and
     * "null" as the app id text.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view,
                        @Nullable HomeMultipleTypeModel item, int i) {
        if (item != null) {
            BmHomeAppInfoEntity bmHomeAppInfo = item.getRandomHomeAppInfo();
            if (bmHomeAppInfo != null) {
                String appName = bmHomeAppInfo.getName();
                if (appName != null) {
                    StatisticsUtils.EventReporter.onEvent(this.getContext(),
                            item.getStatisticsType() + "-进入应用详情", appName);
                }
            }
            Bundle extras = new Bundle();
            // No h5_game_page extra is added here, unlike the other detail routes in this package.
            extras.putString("appId",
                    String.valueOf(bmHomeAppInfo == null ? null : bmHomeAppInfo.getId()));
            JumpRouter.openJumpUrl(this.getContext(), bmHomeAppInfo == null ? null :
                    bmHomeAppInfo.getJumpUrl(), extras);
        }
    }

    @Override
    public int getItemViewType() {
        // Key that selects this provider for a model; it must not clash with the other providers'
        // keys.
        return 719;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        if (item != null && item.getRandomHomeAppInfo() != null) {
                // Non-null because of the check above, so the null guards that follow never take
                // the null side.
                final BmHomeAppInfoEntity bmHomeAppInfo = item.getRandomHomeAppInfo();
                //需要展示 数据 parentLayout
                helper.setGone(R.id.parentLayout, false);
                View view = helper.getViewOrNull(R.id.iv_item_icon);
                BmRoundCardImageView iconImage = (BmRoundCardImageView) view;
                // Falls back to the bundled default icon; both paths use a 4 dp corner radius
                // converted to pixels.
                if (!TextUtils.isEmpty(bmHomeAppInfo == null ? null : bmHomeAppInfo.getIcon())) {
                    if (iconImage != null) {
                        iconImage.setIconUrlAndRadius(bmHomeAppInfo == null ? null : bmHomeAppInfo.getIcon()
                                , DisplayUtils.INSTANCE.dpToPx(getContext(), 4.0F));
                    }

                } else if (iconImage != null) {
                    iconImage.setIconResAndRadius(R.drawable.default_icon,
                            DisplayUtils.INSTANCE.dpToPx(getContext(), 4.0F));
                }

                if (iconImage != null) {
                    iconImage.setTagImage(bmHomeAppInfo == null ? null : bmHomeAppInfo.getAppCornerMarks());
                }

                if (!TextUtils.isEmpty(bmHomeAppInfo == null ? null : bmHomeAppInfo.getAppName())) {
                    helper.setText(R.id.tv_item_appName, bmHomeAppInfo == null ? null : bmHomeAppInfo.getAppName());
                } else {
                    // Cleared so that a recycled holder does not show the previous app's name.
                    helper.setText(R.id.tv_item_appName, "");
                }


                if (!TextUtils.isEmpty(bmHomeAppInfo == null ? null : bmHomeAppInfo.getImgUrl())) {
                    ImageLoader2.INSTANCE.loadRoundedImage(getContext(), bmHomeAppInfo == null ? null : bmHomeAppInfo.getImgUrl(),
                            (ImageView) helper.getViewOrNull(R.id.iv_item_banner), 10);
                } else {
                    // Clearing the drawable stops a recycled banner from showing the previous
                    // app's image when this entry has none.
                    ImageView bannerView = (ImageView) helper.getViewOrNull(R.id.iv_item_banner);
                    if (bannerView != null) {
                        bannerView.setImageDrawable(null);
                    }
                }


                // String.valueOf turns even a null count into the text "null", so this text is set
                // on every bind.
                if (!TextUtils.isEmpty(String.valueOf(bmHomeAppInfo == null ? null : bmHomeAppInfo.getCommentCount()))) {
                    helper.setText(R.id.tv_item_comment,
                            String.valueOf(bmHomeAppInfo == null ? null : bmHomeAppInfo.getCommentCount()));
                }

                // The description is parsed as HTML; with no recommendation the view is removed
                // from layout.
                if (!TextUtils.isEmpty(bmHomeAppInfo == null ? null : bmHomeAppInfo.getRecommend())) {
                    helper.setText(R.id.tv_item_desc,
                            Html.fromHtml(bmHomeAppInfo == null ? null : bmHomeAppInfo.getRecommend()));
                    helper.setGone(R.id.tv_item_desc, false);
                } else {
                    helper.setGone(R.id.tv_item_desc, true);
                }


                if (!TextUtils.isEmpty(String.valueOf(bmHomeAppInfo == null ? null : bmHomeAppInfo.getTotalScore()))) {
                    helper.setText(R.id.tv_item_score,
                            String.valueOf(bmHomeAppInfo == null ? null : bmHomeAppInfo.getTotalScore()));
                }

        } else {
                //需要展示空布局
                helper.setGone(R.id.parentLayout, true);
        }
    }
}
