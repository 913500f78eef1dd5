/*
 * Binds one home-feed row made of a title bar and a strip of game cards, all taken from the first
 * entry of the model's home app info list. convert fills the title text and gives the title bar a
 * click that opens a list page. It then walks the CardView children of the horizontal container in
 * order, filling one card per sub-list element and hiding the rest. A filled card shows its launch
 * end time, name, rounded icon and first promote image, and a tap logs an event and opens the
 * app's page. The number of cards shown is capped by the layout's child count, not by the list
 * size.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.AppPromoteImagesEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.NewAppSubscription;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游首发
 */
public class CategoryTitleNewGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // Key the multi-type adapter compares with each item's type to route HomeMultipleTypeModel
        // rows to this provider.
        return 1429;
    }

    @Override
    public int getLayoutId() {
        // convert casts every child of ll_category_hori_with_img_container to CardView, so that
        // container in this layout may hold only CardView children.
        return R.layout.bm_item_category_title_new_game_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // A null model returns without touching the views, so the recycled row keeps whatever its
        // previous binding set.
        if (data != null){
            if (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0){
                helper.itemView.setVisibility(View.VISIBLE);
                // Only entry 0 is read, for both the title and the cards; any later entries in
                // getHomeAppInfoDatas are ignored.
                final String leftTitle = data.getHomeAppInfoDatas().get(0).getLeftTitle();
                if (!TextUtils.isEmpty(leftTitle)){
                    helper.setText(R.id.tv_home_template_title, leftTitle);
                }else{
                    // Clearing the text is needed because the holder is recycled and could still
                    // show another row's title.
                    helper.setText(R.id.tv_home_template_title, "");
                }
                LinearLayout llTitleContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);
                llTitleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The jump URL and data id are read when the tap happens, while leftTitle
                        // is the value captured at bind time.
                        String jumpUrl = data.getHomeAppInfoDatas().get(0).getJumpUrl();
                        int dataId = data.getHomeAppInfoDatas().get(0).getDataId();
                        // The event name is the statistics type joined to the literal suffix, so a
                        // type "A" gives the event "A-更多" with the title as its label.
                        TCAgent.onEvent(getContext(), data.getStatisticsType()+"-更多", leftTitle);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", leftTitle);
                        // The target page receives the title under "title" and the entry's id
                        // under "manage_dataid".
                        bundle.putInt("manage_dataid",dataId);
                        PageJumpUtil.jumpToPage(getContext() ,jumpUrl, bundle);
                    }
                });//标题部分
                LinearLayout llCategoryHoriContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_category_hori_with_img_container);
                List<BmAppSubInfoEntity> subList = data.getHomeAppInfoDatas().get(0).getSubList();
                // A null sub list is treated as empty, so all cards are hidden.
                if (subList == null) {
                    subList = new ArrayList<>();
                }
                if(subList != null){
                    int size = subList.size();
                    // The loop runs over the layout's cards, not the data. With four cards and six
                    // sub items, only the first four items appear. With two sub items, cards 2 and
                    // 3 are set GONE.
                    for (int i = 0; i < llCategoryHoriContainer.getChildCount(); i++) {
                        CardView itemView = (CardView) llCategoryHoriContainer.getChildAt(i);
                        if (i < size) {
                            itemView.setVisibility(View.VISIBLE);
                            ImageView ivTopImg = (ImageView) itemView.findViewById(R.id.iv_category_hori_with_img_container_bg);
                            ImageView ivGameIcon = (ImageView) itemView.findViewById(R.id.iv_category_hori_with_img_game_icon);
                            TextView tvGameName = (TextView) itemView.findViewById(R.id.tv_category_hori_with_img_game_name);
                            TextView tvGameDate = (TextView) itemView.findViewById(R.id.tv_category_hori_with_img_game_date);
                            NewAppSubscription newAppSubscription = subList.get(i).getNewAppSubscription();
                            // The date line appears only when the subscription exists and its end
                            // time is non-empty; the end time is shown with the 首发 suffix
                            // appended.
                            if (newAppSubscription != null && !TextUtils.isEmpty(newAppSubscription.getEndTime())){
                                tvGameDate.setText(newAppSubscription.getEndTime()+"首发");
                                tvGameDate.setVisibility(View.VISIBLE);
                            }else{
                                tvGameDate.setVisibility(View.GONE);
                            }
                            final AppEntity appEntity = subList.get(i).getApp();
                            // Without an app, the name, icon and click listener are cleared and
                            // the banner is reset to the default.
                            if (appEntity != null){
                                tvGameName.setText(appEntity.getName());
                                // The icon is loaded with rounded corners, using the radius value
                                // 4.
                                BmImageLoader.displayRoundImage(getContext(), appEntity.getIcon(), ivGameIcon,4);
                                List<AppPromoteImagesEntity> appPromoteImages = subList.get(i).getAppPromoteImages();
                                // Only the first promote image is used, and default_icon_promote
                                // is passed along as the loader's fallback drawable.
                                if (appPromoteImages != null && appPromoteImages.size() > 0){
                                    String promoteImage = appPromoteImages.get(0).getPromoteImage();
                                    BmImageLoader.displayImage(getContext(), promoteImage, ivTopImg, R.drawable.default_icon_promote);
                                }else{
                                    // With no promote images, the default drawable is loaded
                                    // explicitly so a recycled card does not keep an earlier
                                    // game's banner.
                                    BmImageLoader.displayImage(getContext(), R.drawable.default_icon_promote, ivTopImg);
                                }
                                // A new listener is set on every bind and replaces the previous
                                // one; it captures this card's appEntity as a final local.
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The tap writes a log line, sends the event, opens the
                                        // app's jump URL with its id as the string extra "appId",
                                        // and then reports the game to UserBaseDatas with an empty
                                        // first string.
                                        BmLogUtils.aTag("SY", data.getStatisticsType()+"-进入应用详情" + appEntity.getName());
                                        TCAgent.onEvent(getContext(), data.getStatisticsType()+"-进入应用详情", appEntity.getName());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("appId", String.valueOf(appEntity.getId()));
                                        PageJumpUtil.jumpToPage(getContext() ,appEntity.getJumpUrl(), bundle);
                                        UserBaseDatas.getInstance().gameInfo(getContext(),"", data.getStatisticsType(), String.valueOf(appEntity.getId()), appEntity.getName()); //用户数据接口
                                    }
                                });
                            }else{
                                tvGameName.setText("");
                                ivGameIcon.setImageDrawable(null);
                                itemView.setOnClickListener(null);
                                BmImageLoader.displayImage(getContext(), R.drawable.default_icon_promote, ivTopImg);
                            }
                        } else {
                            // A hidden card keeps its old content and listener until a later bind
                            // brings its index back within the sub-list size.
                            itemView.setVisibility(View.GONE);
                        }
                    }
                }
            }else{
                // The row is hidden here and made visible again when bound to data with entries.
                helper.itemView.setVisibility(View.GONE);
            }
        }
    }
}
