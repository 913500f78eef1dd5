/*
 * Binds a home-list card for view type 726 from the first entry of the model's app list, filling
 * the icon, name, banner, comment count, description and score. A tap on the whole card opens the
 * entry's jump URL with an app id and an H5 marker in the bundle. The play button instead opens a
 * web view on the H5 package's play URL. Both listeners capture the entity and an app id read from
 * the nested app info, and both are set again on every bind. A null model or an empty list hides
 * the card.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class AdvGameAboveImgH5Provider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return 726;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_adv_game_above_img_h5;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // These views are looked up before the empty check because the hide path below needs
        // parentLayout.
        LinearLayout parentLayout = (LinearLayout)helper.getViewOrNull(R.id.parentLayout);
        TextView tv_item_play = (TextView) helper.getViewOrNull(R.id.tv_item_play);

        if(data == null || data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <= 0){
            parentLayout.setVisibility(View.GONE);
            return;
        }
        List<BmHomeAppInfoEntity> bmHomeAppInfoEntityList = data.getHomeAppInfoDatas();
        // Only the first entry is displayed, and any further entries in the list are ignored.
        BmHomeAppInfoEntity infoEntity = bmHomeAppInfoEntityList.get(0);
        parentLayout.setVisibility(View.VISIBLE);
        // The card is made visible before this check, so a null first entry leaves it visible with
        // whatever its views last held.
        if(infoEntity == null)return;

        BmRoundCardImageView iv_item_icon = (BmRoundCardImageView)helper.getViewOrNull(R.id.iv_item_icon);
        // An empty icon URL falls back to the bundled default drawable. Both paths use a 4dp
        // corner radius converted to pixels.
        if(!TextUtils.isEmpty(infoEntity.getIcon())){
            iv_item_icon.setCardCornerRadius(infoEntity.getIcon(), DensityUtil.dip2px(getContext(),4));
        }else {
            iv_item_icon.setCardCornerRadius(com.torvenix.basecommonres.R.drawable.default_icon, DensityUtil.dip2px(getContext(),4));
        }
        iv_item_icon.setTagImage(infoEntity.getAppCornerMarks());
        //应用名
        if(!TextUtils.isEmpty(infoEntity.getAppName())){
            helper.setText(R.id.tv_item_appName, infoEntity.getAppName());
        }
        //图片
        if(!TextUtils.isEmpty(infoEntity.getImgUrl())){
            // Fields whose source is empty are skipped rather than cleared, so those views keep
            // what an earlier bind put there.
            BmImageLoader.displayRoundImage(getContext(), infoEntity.getImgUrl(), (ImageView)helper.getViewOrNull(R.id.iv_item_banner),10);
        }
        //评论
        if(!TextUtils.isEmpty(String.valueOf(infoEntity.getCommentCount()))){
            // String.valueOf never yields an empty string, so the comment count is always written.
            helper.setText(R.id.tv_item_comment, String.valueOf(infoEntity.getCommentCount()));
        }
        //内容
        if(!TextUtils.isEmpty(infoEntity.getRecommend())){
            // The recommend text is parsed as HTML. Unlike the other fields, which are only
            // skipped, the description view is hidden when this text is empty.
            helper.setText(R.id.tv_item_desc, Html.fromHtml(infoEntity.getRecommend()));
            helper.setGone(R.id.tv_item_desc,false);
        }else{
            helper.setGone(R.id.tv_item_desc,true);
        }
        //分数
        if(!TextUtils.isEmpty(String.valueOf(infoEntity.getTotalScore()))){
            helper.setText(R.id.tv_item_score, String.valueOf(infoEntity.getTotalScore()));
        }
        // appId stays 0 unless both the nested app info and the app are present. It is copied into
        // an effectively final local so the anonymous listeners can capture it.
        int appId = 0;
        if(infoEntity.getAppInfo()!=null && infoEntity.getAppInfo().getApp()!=null){
            appId = infoEntity.getAppInfo().getApp().getId();
        }
        int finalAppId = appId;
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BmLogUtils.aTag("SY",data.getStatisticsType() + "-进入应用详情" + infoEntity.getName());
                //应用自定义事件
                TCAgent.onEvent(getContext(),data.getStatisticsType() + "-进入应用详情",infoEntity.getName());
                Bundle bundle = new Bundle();
                // The bundle's appId is the entity's own id, while the behaviour log below uses
                // finalAppId from the nested app, so the two values can differ.
                bundle.putString("appId", String.valueOf(infoEntity.getId()));
                bundle.putString("h5_game_page", "h5_game_page");
                PageJumpUtil.jumpToPage(getContext(), infoEntity.getJumpUrl(), bundle);
                //用户行为采集
                UserBaseDatas.getInstance().gameInfo(getContext(),"", data.getStatisticsType(),String.valueOf(finalAppId),infoEntity.getName());
            }
        });
        AppPackageHEntity packageH5 = infoEntity.getAppPackageH5();
        tv_item_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing when the H5 package or its play URL is empty. Otherwise the
                // web view receives finalAppId, which may be 0.
                if(!ObjectUtils.isEmpty(packageH5) && !TextUtils.isEmpty(packageH5.getPlaySwitchDownloadUrl())){
                    PageJumpUtil.goToPlayingWebView(getContext(),packageH5.getPlaySwitchDownloadUrl(), finalAppId);
                }
            }
        });
    }

}
