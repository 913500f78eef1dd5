/*
 * Binds the same image-above-app-summary card layout as the list-based provider, under its own
 * item view type. It reads a single entry from the model's getHomeAppInfoEntity instead of entry 0
 * of a list. convert loads the large image and fills app name, icon, corner marks, description,
 * play count and up to two tag labels from the entry's app info; with no app info it hides the
 * count and labels. onClick reports a detail-entry statistics event and opens the entry's jump URL
 * with its id.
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

import app.download.util.CommonUtils;
import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

public final class SelectionGameBelowImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // The play-count view is made visible at the start of each bind because both the
        // zero-count case and the no-app-info case hide it, and recycled views keep that state.
        // The nonzero branch below therefore only sets the text.
        helper.setVisible(R.id.iv_selection_game_below_img_play_num,true);
        BmHomeAppInfoEntity entity = item == null ? null :item.getHomeAppInfoEntity();
        // A null model or entry binds nothing at all.
        if (entity!=null) {
            String imgUrlDetail = entity==null?null:entity.getImgUrl();
            ImageLoader2.loadImage(getContext(), imgUrlDetail, (ImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img));

            BmRoundCardImageView view = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img_app_icon);
            AppInfoEntity appInfo = entity.getAppInfo();
            if (appInfo!=null) {
                AppEntity app = appInfo.getApp();
                if (app!=null) {
                    helper.setText(R.id.tv_selection_game_below_img_app_name, app.getName());
                    if (view!=null) {
                        view.setIconImage(app.getIcon());
                    }
                }

                List<AppCornerMarkEntity> tagList = appInfo.getAppCornerMarks();
                // Unlike the list-based provider, corner marks are only passed on when the list
                // has at least one element.
                if (tagList!=null && !tagList.isEmpty()) {
                    if (view!=null) {
                        view.setTagImage(tagList);
                    }
                }

                AppDetailEntity appDetail = appInfo.getAppDetail();
                if (appDetail != null && !TextUtils.isEmpty(appDetail.getIntroduction())) {
                    // The introduction is converted from HTML to styled text before display.
                    helper.setText(R.id.tv_selection_game_below_img_app_desc, CommonUtils.INSTANCE.htmlToSpanned(appDetail.getIntroduction()));
                }
                AppCountEntity appCountEntity = appInfo.getAppCount();
                // A null count object counts as zero and hides the view. For example, 42 downloads
                // show as 42 followed by a fixed suffix.
                int downloadCount = appCountEntity==null?0:appCountEntity.getDownloadNum();

                TextView ivSelectionGamePlayNumImg = (TextView) helper.getViewOrNull(R.id.iv_selection_game_below_img_play_num);

                if (downloadCount<=0) {
                    if (ivSelectionGamePlayNumImg!=null) {
                        ivSelectionGamePlayNumImg.setVisibility(View.GONE);
                    }
                }else {
                    if (ivSelectionGamePlayNumImg!=null) {
                        ivSelectionGamePlayNumImg.setText(downloadCount + "人在玩");
                    }
                }
                List<TagsEntity> tags = appInfo.getTags();
                if (tags!=null && !tags.isEmpty()) {
                    TextView[] tvArray = new TextView[]{
                            (TextView) helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label1),
                            (TextView) helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label2)
                    };
                    // At most two tags are shown. One tag shows label 1 and hides label 2; three
                    // or more fill both labels with the first two names.
                    for (int i = 0; i < 2; i++) {
                        if (i<tags.size()) {
                            if (tvArray[i]!=null) {
                                tvArray[i].setVisibility(View.VISIBLE);
                            }
                            if (tvArray[i]!=null) {
                                tvArray[i].setText(tags.get(i).getName());
                            }
                        }else {
                            if (tvArray[i]!=null) {
                                tvArray[i].setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }else {
                // setVisible(false) hides these views while keeping their space in the layout.
                helper.setVisible(R.id.iv_selection_game_below_img_play_num,false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label1,false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label2,false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_selection_game_below_img;
    }

    @Override
    public int getItemViewType() {
        return 1500;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        BmHomeAppInfoEntity entity = data == null ? null : data.getHomeAppInfoEntity();
        if (entity != null) {
            String name = entity.getName();
            if (name != null) {
                // The event name is statisticsType plus a fixed suffix, with the entry name as
                // value. The event is skipped when the name is null, but navigation still happens.
                String event = Intrinsics.stringPlus(data.getStatisticsType(), "-进入应用详情");
                StatisticsUtils.reportEvent(getContext(), event, name);
            }
            Bundle bundle = new Bundle();
            // The id is passed as a string under appId for the target page.
            bundle.putString("appId", String.valueOf(entity.getId()));
            JumpRouter.openJumpUrl(getContext(), entity.getJumpUrl(), bundle);
        }
    }
}
