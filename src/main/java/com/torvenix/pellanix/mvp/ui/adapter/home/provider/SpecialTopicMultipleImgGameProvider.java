/*
 * Binds the home-list item with view type 615: a horizontally paging strip of topic cards, each
 * with a rounded background image, a description and up to four game slots, and a dot indicator
 * under the strip. convert first uses the app channel and the model's statistics type to decide
 * whether to hide the whole item. Otherwise showItem sets up the title row, sizes the scroll view
 * and each card to the screen width minus 28dp on each side, fills or hides the card views already
 * in the layout, and then links the indicator to the scroll view. Each click path logs an event,
 * opens a page through PageJumpUtil with a Bundle of extras, and reports the tap to UserBaseDatas.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.PageHorizontalScrollView;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.ScaleCircleNavigator;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 专题多张图内嵌多个游戏
 */
public class SpecialTopicMultipleImgGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {


    /**
     * 每个图标有几个游戏Item,最多四个
     */
    private final int mSubItemCount = 4;

    /**
     * The multi-type adapter sends models of item type 615 to this provider; the sibling topic
     * provider uses 617.
     */
    @Override
    public int getItemViewType() {
        return 615;
    }

    /**
     * The card views are fixed children of this layout; showItem never inflates more, so the child
     * count caps how many topics can appear.
     */
    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_multiple_game_img_container;
    }

    /**
     * Only the "myapp" and "bmmyapp" channels filter by statistics type, and for them the five
     * player-share types hide the item. All other channels always show it. Because views are
     * recycled, each branch sets the container's visibility so that a hidden state from an earlier
     * bind does not carry over.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel data) {
        if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext()))) {
            if (TextUtils.equals("首页-玩家分享", data.getStatisticsType()) || TextUtils.equals("精品MOD-玩家分享", data.getStatisticsType())
                    || TextUtils.equals("合集-玩家分享", data.getStatisticsType()) || TextUtils.equals("合集-玩家分享合集", data.getStatisticsType())
                    || TextUtils.equals("首页-biu分享", data.getStatisticsType())) {
                // The title row, scroll view and indicator are hidden along with the container;
                // showItem shows them again on a later bind.
                holder.setGone(R.id.ll_special_multiple_game_img_container, true);
                holder.setGone(R.id.ll_home_template_title_container, true);
                holder.setGone(R.id.hsv_special_multiple_game_img_container, true);
                holder.setGone(R.id.magic_indicator, true);
            } else {
                holder.setGone(R.id.ll_special_multiple_game_img_container, false);
                showItem(holder, data);
            }
        } else {
            holder.setGone(R.id.ll_special_multiple_game_img_container, false);
            this.showItem(holder, data);
        }
    }

    /**
     * The title is set up before the data check, so a topic with no cards can still show its
     * header row.
     */
    private void showItem(BaseViewHolder holder, HomeMultipleTypeModel data) {
        initTitle(holder,data);
        // A null or empty list hides only the scroll view and the indicator; the title row keeps
        // whatever initTitle decided.
        if(data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <= 0){
            holder.setGone(R.id.hsv_special_multiple_game_img_container, true);
            holder.setGone(R.id.magic_indicator, true);
            return;
        }
        holder.setGone(R.id.hsv_special_multiple_game_img_container, false);
        holder.setGone(R.id.magic_indicator, false);
        HorizontalScrollView hsv_special_multiple_game_img_container = (HorizontalScrollView) holder.getViewOrNull(R.id.hsv_special_multiple_game_img_container);
        // The width is the screen width minus twice 28dp. For example, a 1080px screen at density
        // 3 gives 1080 − 2 × 84 = 912px. When the context is not an Activity, the width from the
        // layout is kept.
        ViewGroup.LayoutParams layoutParams = hsv_special_multiple_game_img_container.getLayoutParams();
        if (getContext() instanceof Activity) {
            layoutParams.width = DisplayUtils.getScreenWidthPixels((Activity) getContext()) -
                    DisplayUtils.dp2px(getContext(),28.0F) * 2;
        }

        LinearLayout itemContainer = (LinearLayout) holder.getViewOrNull(R.id.ll_special_multiple_game_img_container);
        // The loop runs over the layout's existing children, not over the data. With 3 topics and
        // 5 child cards, cards 0–2 are filled and cards 3–4 are made INVISIBLE. Topics beyond the
        // child count are never shown.
        int totalItemCount = data.getHomeAppInfoDatas().size();
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) itemContainer.getChildAt(i);
            if(i < totalItemCount){
                if(itemView != null){
                   itemView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams itemViewLayoutParams = itemView.getLayoutParams();
                   // Each card gets the same width as the scroll view, so one card fills one page
                   // of the paging strip.
                   if (getContext() instanceof Activity) {
                       itemViewLayoutParams.width = DisplayUtils.getScreenWidthPixels((Activity) getContext()) -
                               DisplayUtils.dp2px(getContext(),28.0F) * 2;
                    }
                    initItem(getContext(),itemView,data.getHomeAppInfoDatas().get(i),data.getStatisticsType());
                }
            }else{
                if(itemView != null){
                    // INVISIBLE rather than GONE keeps the card's space, so the strip keeps its
                    // full scroll range.
                    itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The indicator is given the child count, not the data size, so it draws one dot per card
        // view, including the invisible ones.
        initMagicIndicator(holder,itemContainer.getChildCount());
    }

    /**
     * Only the first entry of the title data is used, both for the text and for the click target.
     */
    private void initTitle(BaseViewHolder holder, HomeMultipleTypeModel data){
        LinearLayout llHomeTemplateTitleContainer = (LinearLayout) holder.getViewOrNull(R.id.ll_home_template_title_container);
        if (data.getTitle()!= null && data.getTitle().getData() != null && data.getTitle().getData().size()>0){
            llHomeTemplateTitleContainer.setVisibility(View.VISIBLE);
            String titleStr = data.getTitle().getData().get(0).getLeftTitle();
            if(!TextUtils.isEmpty(titleStr)){
                holder.setText(R.id.tv_home_template_title, titleStr);
            }else{
                // An empty left title clears the text, so a recycled view does not keep an earlier
                // title.
                holder.setText(R.id.tv_home_template_title, "");
            }
            // At click time the listener reads the jump URL, data id and filter from the first
            // title entry, but it uses titleStr as captured at bind. The event name is the
            // statistics type with the "-更多" suffix, and the Bundle carries the title,
            // manage_dataid and jump_common_list_filter.
            llHomeTemplateTitleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pageUrl = data.getTitle().getData().get(0).getJumpUrl();
                    int dataId = data.getTitle().getData().get(0).getDataId();
                    String jumpCommonListFilter = data.getTitle().getData().get(0).getFilter();
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", titleStr);
                    Bundle bundle = new Bundle();
                    bundle.putString("title",titleStr);
                    bundle.putInt("manage_dataid", dataId);
                    bundle.putString("jump_common_list_filter",jumpCommonListFilter);
                    PageJumpUtil.jumpToPage(getContext(),pageUrl,bundle);
                }
            });

        }else{
            llHomeTemplateTitleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null entity skips all binding for that card. Otherwise the card's background, description
     * and four game slots are filled from the entity, and the statistics type prefixes every event
     * name.
     */
    private void initItem(Context mContext, LinearLayout itemRootView, BmHomeAppInfoEntity infoEntity,String mStatisticsType) {
        if(infoEntity != null){
            ImageView bg = itemRootView.findViewById(R.id.iv_special_single_bg);
            BmImageLoader.displayRoundImage(mContext,infoEntity.getBackgroundUrl(),bg,10);
            // Tapping the background opens the topic detail page. The Bundle carries the name,
            // data id, filter, description as tdCodeName, background URL and id as specialId,
            // which are the same keys the 617 topic provider sends.
            bg.setOnClickListener(d -> {
                BmLogUtils.aTag("SY", mStatisticsType + "-进入专题详情" + infoEntity.getName());
                TCAgent.onEvent(getContext(), mStatisticsType + "-进入专题详情", infoEntity.getName());
                Bundle bundle = new Bundle();
                bundle.putString("title", infoEntity.getName());
                bundle.putInt("manage_dataid", infoEntity.getDataId());
                bundle.putString("jump_common_list_filter",infoEntity.getFilter());
                bundle.putString("tdCodeName", infoEntity.getDescribe());
                bundle.putString("imageurl", infoEntity.getBackgroundUrl());
                bundle.putString("specialId", String.valueOf(infoEntity.getId()));
                PageJumpUtil.jumpToPage(getContext(),infoEntity.getJumpUrl(),bundle);

                UserBaseDatas.getInstance().gameInfo(getContext(), "", mStatisticsType, String.valueOf(infoEntity.getId()), infoEntity.getName());

            });
            TextView specialDesc = itemRootView.findViewById(R.id.tv_special_single_desc);
            specialDesc.setText(infoEntity.getDescribe());
            List<BmAppSubInfoEntity> subList = infoEntity.getSubList();
            // With a null or empty sub-list, the four game slots are all set to GONE.
            if(subList != null && subList.size() > 0){
                int total = subList.size();
                // All four slots are visited: the first min(total, 4) are filled and the rest set
                // to GONE. With 2 games, slots 0–1 show and 2–3 are gone; with 6 games, only the
                // first four show.
                for (int i = 0; i < mSubItemCount; i++) {
                    if(i < total){
                        setSubItemVisible(i,subList.get(i).getApp(),subList.get(i).getAppCornerMarks(), itemRootView,mStatisticsType);
                    }else{
                        setSubItemGone(i, itemRootView);
                    }
                }
            }else{
                for (int i = 0; i < mSubItemCount; i++) {
                    setSubItemGone(i, itemRootView);
                }
            }
        }
    }

    /**
     *  填充游戏图片和文字
     * @param index 索引
     * @param infoEntity 子项数据
     * @param appCornerMarkEntityList 角标数据
     * @param layout 子项容器
     */
    private void setSubItemVisible(int index, AppEntity infoEntity, List<AppCornerMarkEntity> appCornerMarkEntityList, LinearLayout layout,String mStatisticsType){
        // Index 0–3 selects a fixed pair of name and icon ids; any other index finds no views, and
        // the method then does nothing.
        BmRoundCardImageView subItemImage = null;
        TextView subItemText = null;
        switch (index){
            case 0:
                subItemText =  layout.findViewById(R.id.tv_special_single_item1);
                subItemImage =  layout.findViewById(R.id.iv_special_single_item1);
                break;
            case 1:
                subItemText =  layout.findViewById(R.id.tv_special_single_item2);
                subItemImage =  layout.findViewById(R.id.iv_special_single_item2);
                break;
            case 2:
                subItemText =  layout.findViewById(R.id.tv_special_single_item3);
                subItemImage =  layout.findViewById(R.id.iv_special_single_item3);
                break;
            case 3:
                subItemText =  layout.findViewById(R.id.tv_special_single_item4);
                subItemImage =  layout.findViewById(R.id.iv_special_single_item4);
                break;
            default:
                break;
        }
        if(subItemImage != null && subItemText != null){
            // Both views are made visible before initSubAppItem runs, and that method may set them
            // back to GONE if the app is null.
            subItemImage.setVisibility(View.VISIBLE);
            subItemText.setVisibility(View.VISIBLE);
            initSubAppItem(infoEntity,appCornerMarkEntityList,subItemImage,subItemText,mStatisticsType);
        }
    }

    private void initSubAppItem(AppEntity infoEntity, List<AppCornerMarkEntity> appCornerMarkEntityList, BmRoundCardImageView subItemImage, TextView subItemText,String mStatisticsType){
        // A null app hides the slot, so its old text, icon and click handlers are not shown.
        if (infoEntity == null){
            subItemImage.setVisibility(View.GONE);
            subItemText.setVisibility(View.GONE);
            return;
        }
        // The name and icon are set on every bind. Corner marks are applied only when the list is
        // non-empty; otherwise setTagImage is not called.
        subItemText.setText(infoEntity.getName());
        subItemImage.setIconImage(infoEntity.getIcon());
        if(appCornerMarkEntityList != null && appCornerMarkEntityList.size()> 0){
            subItemImage.setTagImage(appCornerMarkEntityList);
        }
        // One listener is shared by the icon and the name, so tapping either logs the same event
        // and opens app details with the id passed as the appId string.
        View.OnClickListener jumpToAppDetails = view -> {
            BmLogUtils.aTag("SY", mStatisticsType + "-进入应用详情" + infoEntity.getName());
            TCAgent.onEvent(getContext(), mStatisticsType + "-进入应用详情", infoEntity.getName());
            //应用详情
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(infoEntity.getId()));
            PageJumpUtil.jumpToPage(getContext(), infoEntity.getJumpUrl(), bundle);

            UserBaseDatas.getInstance().gameInfo(getContext(),"",mStatisticsType,String.valueOf(infoEntity.getId()),infoEntity.getName());
        };
        subItemImage.setOnClickListener(jumpToAppDetails);
        subItemText.setOnClickListener(jumpToAppDetails);
    }

    /**
     * 将显示出来的隐藏起来
     * @param index 索引
     */
    private void setSubItemGone(int index,LinearLayout layout){
        // This uses the same index-to-id mapping as setSubItemVisible, and it hides the slot only
        // when both of its views are found.
        TextView subItemText = null;
        BmRoundCardImageView subItemImage = null;
        switch (index){
            case 0:
                subItemText = layout.findViewById (R.id.tv_special_single_item1);
                subItemImage = layout.findViewById (R.id.iv_special_single_item1);
                break;
            case 1:
                subItemText = layout.findViewById (R.id.tv_special_single_item2);
                subItemImage = layout.findViewById (R.id.iv_special_single_item2);
                break;
            case 2:
                subItemText = layout.findViewById (R.id.tv_special_single_item3);
                subItemImage = layout.findViewById (R.id.iv_special_single_item3);
                break;
            case 3:
                subItemText = layout.findViewById (R.id.tv_special_single_item4);
                subItemImage = layout.findViewById (R.id.iv_special_single_item4);
                break;
            default:
                break;
        }

        if(subItemText != null && subItemImage != null){
            subItemText.setVisibility(View.GONE);
            subItemImage.setVisibility(View.GONE);
        }

    }

    /**
     * A new navigator is built on each bind and set on the indicator, with the dot count, sizes
     * and colours given here.
     */
    private void initMagicIndicator(BaseViewHolder holder,int totalItemCount){
        PageHorizontalScrollView cViewPager = holder.getViewOrNull(R.id.hsv_special_multiple_game_img_container);
        MagicIndicator magicIndicator = (MagicIndicator) holder.getViewOrNull(R.id.magic_indicator);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setViewPagerCount(totalItemCount);
        scaleCircleNavigator.setLineSelectWidth(13);
        scaleCircleNavigator.setLineHeight(6);
        scaleCircleNavigator.setRadius(3);
        scaleCircleNavigator.setPadding(9);
        scaleCircleNavigator.setLineNormalWidth(6);
        scaleCircleNavigator.setSelectColor(0xFF323232);
        scaleCircleNavigator.setNormalColor(0xFFC4C4C4);
        magicIndicator.setNavigator(scaleCircleNavigator);
        // The indicator is synced at once to the scroll view's current page, so a recycled item
        // shows the right dot before any scrolling.
        magicIndicator.onPageSelected(cViewPager.getCurrentPage());
        // Scroll and selection events from the paging scroll view are forwarded to the indicator;
        // scroll-state changes are ignored.
        cViewPager.setListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
