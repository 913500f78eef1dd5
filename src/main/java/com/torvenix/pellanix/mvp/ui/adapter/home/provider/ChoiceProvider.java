/*
 * Binds a featured-app card from the first entry of the model's app list, and opens that app's
 * page on click. A missing model or an empty list hides the card's parent layout. Otherwise the
 * parent is shown and the icon, corner tag, name, banner, comment count, HTML recommendation and
 * score are filled from that entry. The click logs the event, jumps to the entry's URL with its
 * app id, and records the view.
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

public class ChoiceProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // Items of type 1000 are routed to this provider.
        return 1000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        if (data==null || data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <= 0){
            // The parent layout is hidden for a missing model or an empty list, and is shown again
            // below because recycled views may arrive hidden.
            helper.setGone(R.id.parentLayout,true);
            return;
        }
        BmHomeAppInfoEntity dataBeans = data.getHomeAppInfoDatas().get(0);
        helper.setGone(R.id.parentLayout,false);
        if (dataBeans == null) {
            return;
        }

        BmRoundCardImageView iconLayout = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_icon);
        if (!TextUtils.isEmpty(dataBeans.getIcon())) {
            // Both icon branches use a 4dp corner radius. The default drawable is used when the
            // icon URL is empty.
            iconLayout.setCardCornerRadius(dataBeans.getIcon(), DensityUtil.dip2px(getContext(), 4.0F));
        } else {
            iconLayout.setCardCornerRadius(com.torvenix.basecommonres.R.drawable.default_icon, DensityUtil.dip2px(getContext(), 4.0F));
        }
        iconLayout.setTagImage(dataBeans.getAppCornerMarks());

        if (!TextUtils.isEmpty(dataBeans.getAppName())) {
            helper.setText(R.id.tv_item_appName, dataBeans.getAppName());
        }
        if (!TextUtils.isEmpty(dataBeans.getImgUrl()))
            BmImageLoader.displayRoundImage(getContext(), dataBeans.getImgUrl(), (ImageView) helper.getViewOrNull(R.id.iv_item_banner), 10);
        // Appending "" yields a non-empty string for any value, so this check always passes and
        // the count text is always set. The same holds for the score below.
        if (!TextUtils.isEmpty((dataBeans.getCommentCount() + ""))) {
            helper.setText(R.id.tv_item_comment, (dataBeans.getCommentCount() + ""));
        }
        if (!TextUtils.isEmpty((dataBeans.getRecommend()))) {
            // The recommendation is rendered as HTML, and its view is hidden when the text is
            // empty.
            helper.setText(R.id.tv_item_desc, Html.fromHtml(dataBeans.getRecommend()));
            helper.setGone(R.id.tv_item_desc,false);
        } else {
            helper.setGone(R.id.tv_item_desc,true);
        }
        if (!TextUtils.isEmpty((dataBeans.getTotalScore() + ""))) {
            helper.setText(R.id.tv_item_score, (dataBeans.getTotalScore() + ""));
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, HomeMultipleTypeModel data, int position) {
        if (data == null) return;
        // Clicks act on the same first entry that convert displayed.
        BmHomeAppInfoEntity dataBeans = data.getHomeAppInfoDatas().get(0);
        if (dataBeans != null) {
            BmLogUtils.aTag("SY",data.getStatisticsType()+"-进入应用详情" + dataBeans.getName());
            TCAgent.onEvent(getContext(), data.getStatisticsType()+"-进入应用详情", dataBeans.getName());
            Bundle bundle=new Bundle();
            bundle.putString("appId", String.valueOf(dataBeans.getId()));
            PageJumpUtil.jumpToPage(getContext(), dataBeans.getJumpUrl(),bundle);
            UserBaseDatas.getInstance().gameInfo(getContext(), "", data.getStatisticsType(), String.valueOf(dataBeans.getId()), dataBeans.getName());
        }
    }
}
