/*
 * Binds a home-list card for view type 719 from the first entry of the model's app list, filling
 * the icon, name, rounded banner, comment count, HTML description and score. Taps are handled by
 * the provider's onClick override rather than by listeners set during binding. The jump carries
 * only the entity's id as appId. A null model or an empty list hides the root layout.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import org.jetbrains.annotations.NotNull;

/*
 * 游戏 上图下文
 */
public class AdvGameAboveImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return 719;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        if(data == null || data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <= 0){
           // The row is hidden with setGone so that an empty row collapses instead of leaving
           // blank space.
           helper.setGone(R.id.parentLayout,true);
            return;
        }
        BmHomeAppInfoEntity infoEntity = data.getHomeAppInfoDatas().get(0);
        helper.setGone(R.id.parentLayout,false);
        // The root is shown before this null check, so a null first entry leaves the card visible
        // with its previous contents.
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
           BmImageLoader.displayRoundImage(getContext(), infoEntity.getImgUrl(), (ImageView)helper.getViewOrNull(R.id.iv_item_banner),10);
       }
       //评论数量
        if(!TextUtils.isEmpty(String.valueOf(infoEntity.getCommentCount()))){
            helper.setText(R.id.tv_item_comment, String.valueOf(infoEntity.getCommentCount()));
        }
        //内容
        if(!TextUtils.isEmpty(infoEntity.getRecommend())){
            helper.setText(R.id.tv_item_desc, Html.fromHtml(infoEntity.getRecommend()));
            helper.setGone(R.id.tv_item_desc,false);
        }else{
            helper.setGone(R.id.tv_item_desc,true);
        }
        //分数
        if(!TextUtils.isEmpty(String.valueOf(infoEntity.getTotalScore()))){
            helper.setText(R.id.tv_item_score, String.valueOf(infoEntity.getTotalScore()));
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, HomeMultipleTypeModel data, int position) {
        // onClick reads the first entry again instead of reusing anything from convert, so both
        // methods must treat the same entry as the card's subject.
        if(data == null)return;
        BmHomeAppInfoEntity infoEntity = data.getHomeAppInfoDatas().get(0);
        if(infoEntity == null)return;
        // The tap logs, sends a custom event keyed by the statistics type, jumps to the entry's
        // URL with its id as appId, and then records the view with that same id for behaviour
        // collection.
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
