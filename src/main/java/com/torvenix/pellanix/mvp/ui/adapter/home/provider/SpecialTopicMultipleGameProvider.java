/*
 * Binds the home-page card for multi-game topics: a title row above a paging horizontal scroller,
 * with one topic page per entry, and a dot indicator below. convert decides whether the card is
 * shown, and showItem sizes the scroller, fills each topic page through initItem and then builds
 * the indicator. initItem fills a page's title, description and up to four game slots;
 * setSubItemVisible and setSubItemGone find a slot's icon and name by index, and initSubAppItem
 * fills one visible slot. Each topic and each game opens its own page through PageJumpUtil and
 * logs a TCAgent event.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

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
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.ScaleCircleNavigator;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 首页多游戏专题
 */
public class SpecialTopicMultipleGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {
  
    /**
     * Number of game slots on each topic page; it matches the four cases handled by
     * setSubItemVisible and setSubItemGone.
     */
    private final int mSubItemCount = 4;
    
    @Override
    public int getItemViewType() {
        // BaseItemProvider routes to this provider the items whose type is 616.
        return 616;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_multiple_games_title_container;
    }
    
    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel data) {
        //判断渠道是否分享
        if(TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext()))){
            // On the "myapp" and "bmmyapp" channels, these five statistics types collapse the
            // whole card; every other case shows the card and binds it.
            if(TextUtils.equals("首页-玩家分享",data.getStatisticsType()) || TextUtils.equals("精品MOD-玩家分享",data.getStatisticsType()) || TextUtils.equals("合集-玩家分享",data.getStatisticsType())
                    || TextUtils.equals("合集-玩家分享合集",data.getStatisticsType()) || TextUtils.equals("首页-biu分享",data.getStatisticsType())){
                // setGone(id, true) sets the view to GONE, so the card takes no height.
                holder.setGone(R.id.ll_special_multiple_game_parent, true);
                holder.setGone(R.id.ll_home_template_title_container, true);
                holder.setGone(R.id.hsv_special_multiple_game_container, true);
            }else{
                // These views are made visible again because a recycled holder may have been
                // collapsed by an earlier bind.
                holder.setGone(R.id.ll_special_multiple_game_parent, false);
                holder.setGone(R.id.ll_home_template_title_container, false);
                holder.setGone(R.id.hsv_special_multiple_game_container, false);
                showItem(holder,data);
            }
        } else {
            holder.setGone(R.id.ll_special_multiple_game_parent, false);
            holder.setGone(R.id.ll_home_template_title_container, false);
            holder.setGone(R.id.hsv_special_multiple_game_container, false);
            showItem(holder,data);
        }

    }

    /**
     * initTitle runs before the topic check, so the header is set even when the topic list is
     * empty.
     */
    private void showItem(BaseViewHolder holder, HomeMultipleTypeModel data) {
        //初始化顶部标题
        initTitle(holder,data);
        HorizontalScrollView horizontalScrollView = holder.getViewOrNull(R.id.hsv_special_multiple_game_container);
        ViewGroup.LayoutParams layoutParams = horizontalScrollView.getLayoutParams();
        if (getContext() instanceof Activity) {
            // The scroller is as wide as the screen minus 28dp on each side; on a 1080px screen at
            // density 3 this is 1080 - 84*2 = 912px. The width is only set when the context is an
            // Activity.
            layoutParams.width= DisplayUtils.getScreenWidthPixels((Activity)getContext())- DisplayUtils.dp2px(getContext(),28)*2;
        }
        // A card with no topics hides the pages and the indicator, so a recycled card's pages go.
        holder.setGone(R.id.hsv_special_multiple_game_container, data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <= 0);
        holder.setGone(R.id.magic_indicator, data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().size() <= 0);
        if (data.getHomeAppInfoDatas() !=null && data.getHomeAppInfoDatas().size() > 0){
            // Topic pages are the layout's fixed children; topics beyond the child count are not
            // shown.
            LinearLayout linearLayout = holder.getViewOrNull(R.id.ll_special_multiple_game_container);
            final int size = data.getHomeAppInfoDatas().size();
            for (int i=0;i<linearLayout.getChildCount();i++) {
                LinearLayout mSubItem = (LinearLayout)linearLayout.getChildAt(i);
                if (i < size){
                    if (mSubItem != null) {
                        mSubItem.setVisibility(View.VISIBLE);
                        //初始化每条专题item
                        ViewGroup.LayoutParams layoutParams1 = mSubItem.getLayoutParams();
                        if (getContext() instanceof Activity) {
                            // Each page gets the same width as the scroller, so one page fills the
                            // visible area and the scroller moves one page at a time.
                            layoutParams1.width= DisplayUtils.getScreenWidthPixels((Activity)getContext())- DisplayUtils.dp2px(getContext(),28)*2;
                        }
                        initItem(getContext(),mSubItem,data.getHomeAppInfoDatas().get(i),data.getStatisticsType());
                    }
                }else {
                    if (mSubItem != null) {
                        // Unused pages are INVISIBLE, not GONE, so they still take a page width in
                        // the scroller.
                        mSubItem.setVisibility(View.INVISIBLE);
                    }
                }
            }
            //初始化指示器
            initMagicIndicator(holder,linearLayout.getChildCount());
        }
    }

    /**
     * 初始化每条专题的数据
     * @param context 上下文
     * @param subItem 子item布局
     * @param bmHomeAppInfoEntity 专题内容
     */
    private void initItem(Context context, LinearLayout subItem, BmHomeAppInfoEntity bmHomeAppInfoEntity, String statisticsType) {
      // When a topic has a null or empty subList the game slots are all hidden.
      if (bmHomeAppInfoEntity!=null){
        //点击事件
        subItem.setOnClickListener(v -> {
          // Tapping a topic page logs the event and opens the topic list with its title, data id,
          // filter, description, background image and topic id.
          BmLogUtils.aTag("SY",statisticsType+"-进入专题详情"+bmHomeAppInfoEntity.getName());
          TCAgent.onEvent(getContext(),statisticsType+"-进入专题详情", bmHomeAppInfoEntity.getName());
          Bundle bundle = new Bundle();
          bundle.putString("title", bmHomeAppInfoEntity.getName());
          bundle.putInt("manage_dataid",bmHomeAppInfoEntity.getDataId());
          bundle.putString("jump_common_list_filter",bmHomeAppInfoEntity.getFilter());
          bundle.putString("tdCodeName", bmHomeAppInfoEntity.getDescribe()); /* 传递专题描述 */
          bundle.putString("imageurl", bmHomeAppInfoEntity.getBackgroundUrl()); /* 传递背景图 */
          bundle.putString("specialId",String.valueOf(bmHomeAppInfoEntity.getId()));
          PageJumpUtil.jumpToPage(getContext(), bmHomeAppInfoEntity.getJumpUrl(), bundle);
          UserBaseDatas.getInstance().gameInfo(getContext(),"",statisticsType, String.valueOf(bmHomeAppInfoEntity.getId()),bmHomeAppInfoEntity.getName());
        });
        TextView tv_special_single_title = subItem.findViewById(R.id.tv_special_single_title);
        //标题
        tv_special_single_title.setText(bmHomeAppInfoEntity.getName());
        TextView tv_special_single_desc = subItem.findViewById(R.id.tv_special_single_desc);
        //描述
        tv_special_single_desc.setText(bmHomeAppInfoEntity.getDescribe());
        // Fills the slots in order up to four: 2 apps show slots 0 and 1 and hide slots 2 and 3; 6
        // apps show slots 0 to 3 and the last two apps are not shown.
        List<BmAppSubInfoEntity> subList = bmHomeAppInfoEntity.getSubList();
        if (subList !=null&& subList.size() > 0){
          int size = subList.size();
          for (int i=0;i<mSubItemCount;i++) {
            if (i < size){
              setSubItemVisible(i,subList.get(i).getApp(),subList.get(i).getAppCornerMarks(),subItem,statisticsType);
            }else {
              setSubItemGone(i,subItem);
            }
          }
        }else {
          for (int i=0;i<mSubItemCount;i++) {
            setSubItemGone(i,subItem);
          }
        }
      }
    }

    /**
     * 显示item
     */
    private void setSubItemVisible(int i, AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks, LinearLayout subItem, String statisticsType) {
        // An index outside 0 to 3 leaves both views null and nothing is changed.
        BmRoundCardImageView item_icon = null;
        TextView item_name = null;
        switch(i) {
            case 0:
                item_icon = subItem.findViewById(R.id.iv_special_single_item1);
                item_name = subItem.findViewById(R.id.tv_special_single_item1);
                break;
            case 1:
                item_icon = subItem.findViewById(R.id.iv_special_single_item2);
                item_name = subItem.findViewById(R.id.tv_special_single_item2);
                break;
            case 2:
                item_icon = subItem.findViewById(R.id.iv_special_single_item3);
                item_name = subItem.findViewById(R.id.tv_special_single_item3);
                break;
            case 3:
                item_icon = subItem.findViewById(R.id.iv_special_single_item4);
                item_name = subItem.findViewById(R.id.tv_special_single_item4);
                break;
        }
        // The slot is made visible before it is filled, because an earlier bind may have hidden
        // it.
        if (item_icon!=null && item_name!=null){
            item_icon.setVisibility(View.VISIBLE);
            item_name.setVisibility(View.VISIBLE);
            initSubAppItem(appEntity,appCornerMarks, item_icon, item_name, statisticsType);
        }
    }

    /**
     * 初始化每条App的数据
     * @param appEntity 游戏内容
     * @param item_icon  游戏图片
     * @param item_name 游戏名称
     */
    private void initSubAppItem(AppEntity appEntity,List<AppCornerMarkEntity> appCornerMarks, BmRoundCardImageView item_icon, TextView item_name, String statisticsType) {
        if (appEntity!=null){
            item_name.setText(appEntity.getName());
            item_icon.setIconImage(appEntity.getIcon());
            // Corner marks are only set when the list is non-empty; otherwise the icon's tag image
            // is not touched.
            if (appCornerMarks!=null && appCornerMarks.size()>0){
                item_icon.setTagImage(appCornerMarks);
            }
            // One listener serves both the icon and the name, so a tap on either opens the app
            // page with its id under "appId".
            View.OnClickListener itemClickListener = v -> {
                BmLogUtils.aTag("SY",statisticsType+"-进入专题详情"+appEntity.getName());
                TCAgent.onEvent(getContext(),statisticsType+"-进入专题详情", appEntity.getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appEntity.getId()));
                PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(),"",statisticsType, String.valueOf(appEntity.getId()),appEntity.getName());
            };
            item_icon.setOnClickListener(itemClickListener);
            item_name.setOnClickListener(itemClickListener);
        }else {
            // A null app hides the slot, so the previous app's name, icon and click are not shown.
            item_icon.setVisibility(View.GONE);
            item_name.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏item
     */
    private void setSubItemGone(int i, LinearLayout subItem) {
        // Mirrors the index-to-view lookup in setSubItemVisible and hides both views of that slot.
        TextView item_name =null;
        BmRoundCardImageView item_icon = null;
        switch(i) {
            case 0:
                item_name = subItem.findViewById(R.id.tv_special_single_item1);
                item_icon = subItem.findViewById(R.id.iv_special_single_item1);
                break;
            case 1:
                item_name = subItem.findViewById(R.id.tv_special_single_item2);
                item_icon = subItem.findViewById(R.id.iv_special_single_item2);
                break;
            case 2:
                item_name = subItem.findViewById(R.id.tv_special_single_item3);
                item_icon = subItem.findViewById(R.id.iv_special_single_item3);
                break;
            case 3:
                item_name = subItem.findViewById(R.id.tv_special_single_item4);
                item_icon = subItem.findViewById(R.id.iv_special_single_item4);
                break;
        }
        if (item_name!=null    && item_icon!=null){
            item_name.setVisibility(View.GONE);
            item_icon.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化顶部标题
     * @param holder 布局
     * @param data 标题内容
     */
    private void initTitle(BaseViewHolder holder, HomeMultipleTypeModel data){
        // Same header logic as the share card, but a missing title hides the row with GONE, so it
        // takes no space.
        LinearLayout titleRootView = holder.getViewOrNull(R.id.ll_home_template_title_container);
        if (data.getTitle()!=null && data.getTitle().getData()!=null &&data.getTitle().getData().size() > 0){
            titleRootView.setVisibility(View.VISIBLE);
            final String titleStr = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)){
                holder.setText(R.id.tv_home_template_title,titleStr);
            }else {
                holder.setText(R.id.tv_home_template_title,"");
            }
            titleRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump target, data id and filter are read from the model on each tap.
                    String jumpUrl = data.getTitle().getData().get(0).getJumpUrl();
                    int dataId = data.getTitle().getData().get(0).getDataId();
                    String filter = data.getTitle().getData().get(0).getFilter();
                    TCAgent.onEvent( getContext(), data.getStatisticsType()+"-更多", titleStr);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titleStr);
                    bundle.putInt("manage_dataid",dataId);
                    bundle.putString("jump_common_list_filter",filter);
                    PageJumpUtil.jumpToPage(getContext(), jumpUrl, bundle);
                }
            });
        }else {
            titleRootView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator(BaseViewHolder holder,int count) {
        // The dot count passed in is the number of page children in the layout, so unused
        // invisible pages get dots too.
        PageHorizontalScrollView horizontalScrollView = (PageHorizontalScrollView) holder.getViewOrNull(R.id.hsv_special_multiple_game_container);
        MagicIndicator magicIndicator = (MagicIndicator)holder.getViewOrNull(R.id.magic_indicator);
        // A new navigator is built on every bind and set on the indicator, which sizes the dots
        // for the new count.
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setViewPagerCount(count);
        scaleCircleNavigator.setLineSelectWidth(13);
        scaleCircleNavigator.setLineHeight(6);
        scaleCircleNavigator.setRadius(3);
        scaleCircleNavigator.setPadding(9);
        scaleCircleNavigator.setLineNormalWidth(6);
        // Colors are opaque ARGB values for the selected dot and the other dots.
        scaleCircleNavigator.setSelectColor(0xff323232);
        scaleCircleNavigator.setNormalColor(0xffc4c4c4);
        magicIndicator.setNavigator(scaleCircleNavigator);
        // The indicator starts on the scroller's current page, so a rebound card shows the page it
        // is already on.
        magicIndicator.onPageSelected(horizontalScrollView.getCurrentPage());
        // The scroller forwards its scroll and page changes to the indicator; scroll state changes
        // are ignored.
        horizontalScrollView.setListener(new ViewPager.OnPageChangeListener() {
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
