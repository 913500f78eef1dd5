/*
 * Binds a home-list card for view type 720 that shows a large image above an app row. The image
 * comes from the first entry. The name, icon, corner marks, introduction, download count and up to
 * two tags come from that entry's nested app info. Each nested part is checked on its own, so
 * missing pieces leave their views unchanged while present ones are filled. When the nested app
 * info is absent, the play-count label and both tag views are hidden. Taps go through the onClick
 * override, which records analytics and opens the entry's jump URL with its id.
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
import com.pellanix.basecommonlib.utils.ObjectUtils;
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

/*
 * 游戏 下图上文
 */
public class AdvGameBelowImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return 720;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_selection_game_below_img;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // An empty or missing list returns without touching any view, so a recycled holder keeps
        // its previous content.
        if(data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <=0)return;
        String imgUrl = data.getHomeAppInfoDatas().get(0).getImgUrl();
        //应用主图
       BmImageLoader.displayImage(getContext(), imgUrl, (ImageView)helper.getViewOrNull(R.id.iv_selection_game_below_img));
       BmRoundCardImageView roundCardImageView =(BmRoundCardImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img_app_icon);
        AppInfoEntity appInfoEntity = null;
        // ObjectUtils.isEmpty guards against a null first entry. In that case appInfoEntity stays
        // null and the else branch hides the stats views.
        if(!ObjectUtils.isEmpty(data.getHomeAppInfoDatas().get(0))){
          appInfoEntity = data.getHomeAppInfoDatas().get(0).getAppInfo();
        }
       if(appInfoEntity != null){
            AppEntity app = appInfoEntity.getApp();
            //应用图标
           if(app != null){
               helper.setText(R.id.tv_selection_game_below_img_app_name, app.getName());
               roundCardImageView.setIconImage(app.getIcon());
           }

           //设置图标角标
           List<AppCornerMarkEntity> appCornerMarks = appInfoEntity.getAppCornerMarks();
           // Corner marks are set only when some exist, so an empty list leaves any marks from an
           // earlier bind in place.
           if (appCornerMarks != null && appCornerMarks.size() > 0) {
               roundCardImageView.setTagImage(appCornerMarks);
           }
           //应用介绍
           AppDetailEntity appDetail = appInfoEntity.getAppDetail();
           if (appDetail != null && !TextUtils.isEmpty(appDetail.getIntroduction())) {
               helper.setText(R.id.tv_selection_game_below_img_app_desc, Html.fromHtml(appDetail.getIntroduction()));
           }
           //应用下载量
           AppCountEntity appCount = appInfoEntity.getAppCount();
          // The count defaults to 0 when there is no count data, which hides the label. For
          // example, 1520 is shown as 1520 followed by the 人在玩 suffix.
          int downloadNum = 0;
           if (appCount != null) {
              downloadNum = appCount.getDownloadNum();
           }
           // This id has an iv_ prefix but is cast to TextView, so the matching view in the layout
           // must be a TextView.
           TextView tv_selection_game_below_img_play_num=(TextView) helper.getViewOrNull(R.id.iv_selection_game_below_img_play_num);
           if (downloadNum > 0) {
               tv_selection_game_below_img_play_num.setVisibility(View.VISIBLE);
               tv_selection_game_below_img_play_num.setText(downloadNum + "人在玩");
           } else {
               // 隐藏下载量
               tv_selection_game_below_img_play_num.setVisibility(View.GONE);
           }
           //应用标签
           List<TagsEntity> appTags = appInfoEntity.getTags();
           // The two tag slots are filled in order. With one tag, the first slot shows it and the
           // second is hidden. With three or more tags, only the first two appear. A null or empty
           // tag list skips the loop and leaves both slots as they were.
           if (appTags != null && appTags.size() > 0) {
               TextView[] tvTags = new TextView[]{
                       (TextView) helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label1),
                       (TextView) helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label2)
               };
               for (int i = 0; i < tvTags.length; i++) {
                   if (i < appTags.size()) {
                       tvTags[i].setVisibility(View.VISIBLE);
                       tvTags[i].setText(appTags.get(i).getName());
                   } else {
                       tvTags[i].setVisibility(View.GONE);
                   }
               }
           }
       }else{

          // BaseViewHolder.setVisible(false) makes these views invisible rather than gone, so they
          // keep their space in the layout.
          helper.setVisible(R.id.iv_selection_game_below_img_play_num,false);
          helper.setVisible(R.id.tv_selection_game_below_img_app_label1,false);
          helper.setVisible(R.id.tv_selection_game_below_img_app_label2,false);
       }
    }

    @Override
    public void onClick(BaseViewHolder helper, @NotNull View view, HomeMultipleTypeModel data, int position) {
        // This returns on an empty list, as convert does, so tapping a blank card does nothing.
        if(data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <=0)return;
        BmHomeAppInfoEntity infoEntity = data.getHomeAppInfoDatas().get(0);
        if(infoEntity == null)return;
            // The tap logs, sends a TCAgent event keyed by the statistics type, jumps to the
            // entry's URL with its id, and records behaviour with that same id.
            BmLogUtils.aTag("SY",data.getStatisticsType() + "-进入应用详情" + infoEntity.getName());
            //应用自定义事件
            TCAgent.onEvent(getContext(),data.getStatisticsType() + "-进入应用详情",infoEntity.getName());
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(infoEntity.getId()));
            PageJumpUtil.jumpToPage(getContext(), infoEntity.getJumpUrl(), bundle);
            //用户行为采集
            UserBaseDatas.getInstance().gameInfo(getContext(),"", data.getStatisticsType(),String.valueOf(infoEntity.getId()),infoEntity.getName());
    }
}
