/*
 * Binds a home-page card with a large image above an app summary, all taken from the first entry
 * of the model's app info list. convert loads the image, then checks the entry with
 * AppChecks.EntityChecker. If it passes and has app info, convert fills name, icon, corner marks,
 * description, play count and up to two tag labels; without app info it hides the count and
 * labels. onClick reports a detail-entry statistics event and opens the entry's jump URL with its
 * id. Every lookup goes through getViewOrNull and each write is guarded, so an id that resolves to
 * no view only skips that part.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.download.task.AppChecks;
import app.download.util.CommonUtils;
import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class SelectionGameBelowImgListProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        AppInfoEntity entity = null;
        if (item != null && item.getHomeAppInfoDatas() != null) {
            // An empty list binds nothing, so a recycled row keeps the content of its previous
            // bind.
            if ((item.getHomeAppInfoDatas().size()) > 0) {
                BmHomeAppInfoEntity bmHomeAppInfoEntity = item.getHomeAppInfoDatas() == null ? null : item.getHomeAppInfoDatas().get(0);
                String imgUrlDetail = bmHomeAppInfoEntity == null ? null : bmHomeAppInfoEntity.getImgUrl();
                // The large image comes from the entry's own imgUrl, separate from the app icon
                // set below.
                ImageLoader2.loadImage(getContext(), imgUrlDetail, (ImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img));
                BmRoundCardImageView view = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img_app_icon);
                // only take the app info of the first entry when it passes the check
                if (!AppChecks.EntityChecker.isEmpty(item.getHomeAppInfoDatas() == null ? null : item.getHomeAppInfoDatas().get(0))) {
                    BmHomeAppInfoEntity firstEntity = item.getHomeAppInfoDatas() == null ? null : item.getHomeAppInfoDatas().get(0);
                    if (firstEntity != null) {
                        // entity stays null when the check fails or the first entry is null, which
                        // sends control to the hiding branch at the end.
                        entity = firstEntity.getAppInfo();
                    }
                }
                if (entity != null) {
                    AppEntity app = entity.getApp();
                    if (app != null) {
                        helper.setText(R.id.tv_selection_game_below_img_app_name, app.getName());
                        if (view != null) {
                            // Name and icon come from the nested AppEntity and are skipped when it
                            // is null.
                            view.setIconImage(app.getIcon());
                        }
                    }

                    List<AppCornerMarkEntity> tagList = entity.getAppCornerMarks();
                    if (view != null) {
                        // The corner-mark list is passed on unchecked, so null or empty lists also
                        // reach setTagImage.
                        view.setTagImage(tagList);
                    }
                    AppDetailEntity appDetail = entity.getAppDetail();
                    if (appDetail != null && !TextUtils.isEmpty(appDetail.getIntroduction())) {
                        // The introduction is treated as HTML and converted to styled text. An
                        // empty or absent introduction clears the description, so a recycled card
                        // shows no earlier text.
                        helper.setText(R.id.tv_selection_game_below_img_app_desc, CommonUtils.INSTANCE.htmlToSpanned(appDetail.getIntroduction()));
                    } else {
                        helper.setText(R.id.tv_selection_game_below_img_app_desc, "");
                    }
                    AppCountEntity appCountEntity = entity.getAppCount();
                    // A null count object is read as zero downloads, which hides the view.
                    int downloadCount = appCountEntity == null ? 0 : appCountEntity.getDownloadNum();
                    TextView ivSelectionGamePlayNumImg = (TextView) helper.getViewOrNull(R.id.iv_selection_game_below_img_play_num);
                    // The play-count view is hidden for a zero count and shown otherwise.
                    if (downloadCount <= 0) {
                        if (ivSelectionGamePlayNumImg != null) {
                            ivSelectionGamePlayNumImg.setVisibility(View.GONE);
                        }
                    } else {
                        if(ivSelectionGamePlayNumImg != null) {
                            ivSelectionGamePlayNumImg.setVisibility(View.VISIBLE);
                            // Example: a download number of 1500 becomes the text 1500 followed by
                            // a fixed suffix.
                            ivSelectionGamePlayNumImg.setText(downloadCount + "人在玩");
                        }
                    }
                    List<TagsEntity> tags = entity.getTags();
                    // With null or empty tags both labels are hidden.
                    if (tags != null && !tags.isEmpty()) {
                        TextView[] tvArray = new TextView[]{
                                (TextView) helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label1),
                                (TextView) helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label2)
                        };
                        // Fills at most two labels. With one tag, label 1 shows its name and label
                        // 2 is hidden; with three tags, only the first two are shown.
                        for (int i = 0; i < 2; i++) {
                            if (i < tags.size()) {
                                if (tvArray[i] != null) {
                                    tvArray[i].setVisibility(View.VISIBLE);
                                }
                                if (tvArray[i] != null) {
                                    tvArray[i].setText(tags.get(i).getName());
                                }
                            } else {
                                if (tvArray[i] != null) {
                                    tvArray[i].setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        helper.setGone(R.id.tv_selection_game_below_img_app_label1, true);
                        helper.setGone(R.id.tv_selection_game_below_img_app_label2, true);
                    }
                } else {
                    // setVisible(false) makes these views invisible rather than gone, so they keep
                    // their space in the layout.
                    helper.setVisible(R.id.iv_selection_game_below_img_play_num, false);
                    helper.setVisible(R.id.tv_selection_game_below_img_app_label1, false);
                    helper.setVisible(R.id.tv_selection_game_below_img_app_label2, false);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_selection_game_below_img;
    }

    @Override
    public int getItemViewType() {
        return 720;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        // Only entry 0 is used, and nothing happens for an absent or empty list.
        if (data != null && data.getHomeAppInfoDatas() != null) {
            if ((data.getHomeAppInfoDatas().size()) > 0) {
                BmHomeAppInfoEntity entity = data.getHomeAppInfoDatas() == null ? null : data.getHomeAppInfoDatas().get(0);
                if (entity != null) {
                    String name = entity.getName();
                    if (name != null) {
                        // The event name is the model's statisticsType followed by a fixed suffix,
                        // reported with the entry name as value.
                        String event = Intrinsics.stringPlus(data.getStatisticsType(), "-进入应用详情");
                        StatisticsUtils.reportEvent(getContext(), event, name);
                    }
                }
                Bundle bundle = new Bundle();
                // The app id travels to the target page as a string under the appId key.
                bundle.putString("appId", String.valueOf(entity == null ? null : entity.getId()));
                JumpRouter.openJumpUrl(getContext(), entity == null ? null : entity.getJumpUrl(), bundle);
            }
        }
    }
}
