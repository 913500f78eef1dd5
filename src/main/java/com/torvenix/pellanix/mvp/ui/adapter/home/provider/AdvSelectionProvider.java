/*
 * Binds one "featured" ad row: a large image plus the app's name, icon, corner marks, HTML
 * introduction, play count and up to two tag labels, all read from the model's BmHomeAppInfoEntity
 * and its nested AppInfoEntity. When the nested app info is absent, only the image is loaded and
 * the play count and labels are hidden. A click logs and reports the statistics type with the
 * entity name, then opens the entity's jump URL with its id as "appId". convert and onClick read
 * the same entity but share no other state.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * description ：精选-广告大图
 */
public class AdvSelectionProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * The multi-type adapter matches rows to this provider by the value 1500, so it must stay
     * unique among the providers registered on the same adapter.
     */
    @Override
    public int getItemViewType() {
        return 1500;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_selection_game_below_img;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel advImageModel) {
        // A model without a home entity leaves every view of the row untouched.
        BmHomeAppInfoEntity item = advImageModel.getHomeAppInfoEntity();
        if (item != null) {
            String imgUrl = item.getImgUrl();
            BmImageLoader.displayImage(getContext(), imgUrl, (ImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img));
            BmRoundCardImageView icon = helper.getViewOrNull(R.id.iv_selection_game_below_img_app_icon);
            AppInfoEntity appInfoEntity = item.getAppInfo();
            // Name, icon, marks, description, play count and tags are set only inside this branch;
            // the else branch below hides just the count and labels.
            if (appInfoEntity != null) {
                AppEntity app = appInfoEntity.getApp();
                if (app != null) {
                    helper.setText(R.id.tv_selection_game_below_img_app_name, app.getName());
                    icon.setIconImage(app.getIcon());
                }
                List<AppCornerMarkEntity> appCornerMarkEntities = appInfoEntity.getAppCornerMarks();
                // Corner marks are applied only when the list has entries; a null or empty list
                // leaves the icon's tag image as it was.
                if (appCornerMarkEntities != null && appCornerMarkEntities.size() > 0) {
                    icon.setTagImage(appCornerMarkEntities);
                }

                AppDetailEntity description = appInfoEntity.getAppDetail();
                if (description != null && !TextUtils.isEmpty(description.getIntroduction())) {
                    // The introduction is parsed as HTML, so markup in it shows as styled text
                    // rather than raw tags.
                    helper.setText(R.id.tv_selection_game_below_img_app_desc, Html.fromHtml(description.getIntroduction()));
                }

                // Starting at 0 means a missing count object falls into the hidden branch below.
                int playNum = 0;
                AppCountEntity appCountEntity = appInfoEntity.getAppCount();
                if (appCountEntity != null) {
                    playNum = appCountEntity.getDownloadNum();
                }
                TextView playNumView = helper.getViewOrNull(R.id.iv_selection_game_below_img_play_num);
                // A zero or negative count hides the view; a positive count makes it visible
                // again on a reused row.
                if (playNum > 0) {
                    playNumView.setVisibility(View.VISIBLE);
                    // A count of 1234 is shown as "1234人在玩".
                    playNumView.setText(playNum + "人在玩");
                } else {
                    playNumView.setVisibility(View.GONE);
                }
                List<TagsEntity> tags = appInfoEntity.getTags();
                // A null or empty tag list leaves both label views as previously bound.
                if (tags != null && tags.size() > 0) {
                    // Exactly two label slots exist. One tag shows label1 and hides label2. Three
                    // or more tags show only the first two.
                    TextView[] tagViews = new TextView[]{helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label1), helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label2)};
                    for (int i = 0; i < tagViews.length; i++) {
                        if (i < tags.size()) {
                            tagViews[i].setVisibility(View.VISIBLE);
                            tagViews[i].setText(tags.get(i).getName());
                        } else {
                            tagViews[i].setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // With no app info, the play count and both labels are hidden, while the name,
                // icon and description views are not touched.
                helper.setVisible(R.id.iv_selection_game_below_img_play_num, false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label1, false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label2, false);
            }
        }
    }


    @Override
    public void onClick(BaseViewHolder helper, @NotNull View view, HomeMultipleTypeModel advImageModel, int position) {
        // A click on a row whose model has no home entity does nothing.
        BmHomeAppInfoEntity item = advImageModel.getHomeAppInfoEntity();
        if (item != null) {
            // The same "statistics type + suffix" string is used for the log line under tag "SY"
            // and as the analytics event id, with the entity name as its label.
            BmLogUtils.aTag("SY", advImageModel.getStatisticsType() + "-进入应用详情" + item.getName());
            TCAgent.onEvent(getContext(), advImageModel.getStatisticsType() + "-进入应用详情", item.getName());
            Bundle bundle = new Bundle();
            // The target page comes from the entity's jump URL; the id is passed as a string under
            // "appId".
            bundle.putString("appId", String.valueOf(item.getId()));
            PageJumpUtil.jumpToPage(this.getContext(), item.getJumpUrl(), bundle);
            // The first argument is an empty string here, followed by the statistics type, the id
            // and the name.
            UserBaseDatas.getInstance().gameInfo(getContext(), "", advImageModel.getStatisticsType(), String.valueOf(item.getId()), item.getName());
        }
    }


}
