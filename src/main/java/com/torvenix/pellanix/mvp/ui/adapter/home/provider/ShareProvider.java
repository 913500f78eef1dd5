/*
 * Binds one home-page card of player-shared apps: the header row, then one BmHomeShareItem child
 * per app entry, filling each child with the app icon and name, its size and download text, the
 * sharing user and the feature text. convert decides whether the card is shown at all, showItem
 * fills the title through setTitle and drives the child loop, and setData fills one child. Each
 * bound view gets click listeners that log a TCAgent event and open a page through PageJumpUtil
 * with a Bundle of arguments.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeShareItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;

public class ShareProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // BaseItemProvider routes to this provider the items whose type is 800.
        return 800;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_itemh_new_homepage;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel data) {
        // On the "myapp" and "bmmyapp" channels, cards whose statistics type is one of the five
        // share types listed below are collapsed; every other case shows the card.
        if(TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext()))){
            if(TextUtils.equals("首页-玩家分享",data.getStatisticsType()) || TextUtils.equals("精品MOD-玩家分享",data.getStatisticsType()) || TextUtils.equals("合集-玩家分享",data.getStatisticsType())
                    || TextUtils.equals("合集-玩家分享合集",data.getStatisticsType()) || TextUtils.equals("首页-biu分享",data.getStatisticsType())){
                // setGone(id, true) sets the view to GONE, so the card takes no height in the
                // list.
                holder.setGone(R.id.share_parent_layout, true);
                holder.setGone(R.id.ll_home_template_title_container, true);
                holder.setGone(R.id.share_layout, true);
            }else{
                // The three views are set back to visible here because a recycled holder may have
                // been collapsed by an earlier bind.
                holder.setGone(R.id.share_parent_layout, false);
                holder.setGone(R.id.ll_home_template_title_container, false);
                holder.setGone(R.id.share_layout, false);
                showItem(holder,data,holder.getAdapterPosition());
            }
        } else {
            holder.setGone(R.id.share_parent_layout, false);
            holder.setGone(R.id.ll_home_template_title_container, false);
            holder.setGone(R.id.share_layout, false);
            showItem(holder,data,holder.getAdapterPosition());
        }
    }

    /**
     * 初始化显示分享数据
     */
    private void showItem(BaseViewHolder holder, HomeMultipleTypeModel data,int position) {
        // A null model or an empty app list hides only the app row; the parent layout and title
        // stay as convert left them.
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0){
            holder.setGone(R.id.share_layout, false);
            setTitle(holder,data);
            // The number of children comes from the layout, not the data; entries beyond the child
            // count are not shown.
            LinearLayout linearLayout = holder.getViewOrNull(R.id.share_layout);
            final int size = data.getHomeAppInfoDatas().size();
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                BmHomeShareItem mSubItem = (BmHomeShareItem)linearLayout.getChildAt(i);
                // With 3 children and 2 entries, children 0 and 1 are shown and filled, and child
                // 2 is set to GONE.
                if (i < size) {
                    if (mSubItem != null) {
                        mSubItem.setVisibility(View.VISIBLE);
                        setData(mSubItem,data.getHomeAppInfoDatas().get(i),data.getStatisticsType());
                    }
                } else {
                    if (mSubItem != null) {
                        mSubItem.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            holder.setGone(R.id.share_layout, true);
        }
    }

    /**
     * Shows the header from the first title entry, or hides it with INVISIBLE so it still takes
     * its space.
     */
    private void setTitle(BaseViewHolder holder, HomeMultipleTypeModel data) {
        LinearLayout titleRootView = holder.getViewOrNull(R.id.ll_home_template_title_container);
        if (data.getTitle()!=null&&data.getTitle().getData() !=null &&data.getTitle().getData().size() > 0){
            titleRootView.setVisibility(View.VISIBLE);
            final String titleStr = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)){
                holder.setText(R.id.tv_home_template_title,titleStr);
            }else {
                // The empty string overwrites any title left over from a recycled holder.
                holder.setText(R.id.tv_home_template_title,"");
            }
            titleRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump target, data id and filter are read from the model when the user
                    // taps, not when the card is bound.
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
            titleRootView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fills one share child from one entry; each nested part (app, counts, package, user, details)
     * is checked for null and skipped on its own.
     */
    public void setData(BmHomeShareItem mSubItem, BmHomeAppInfoEntity bmHomeAppInfoEntity,String statisticsType) {
        if (bmHomeAppInfoEntity.getApp()!=null)
        {
            mSubItem.setShareIcon(bmHomeAppInfoEntity.getApp().getIcon());
            mSubItem.setShareName(bmHomeAppInfoEntity.getApp().getName());
            // Tapping the child logs the event and opens the app page, passing the app id as a
            // string under "appId".
            mSubItem.setOnClickListener(v -> {
                BmLogUtils.aTag("SY",statisticsType+"-进入应用详情");
                TCAgent.onEvent(getContext(),statisticsType+"-进入应用详情", bmHomeAppInfoEntity.getApp().getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(bmHomeAppInfoEntity.getApp().getId()));
                PageJumpUtil.jumpToPage(getContext(), bmHomeAppInfoEntity.getApp().getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(),"",statisticsType, String.valueOf(bmHomeAppInfoEntity.getApp().getId()),  bmHomeAppInfoEntity.getApp().getName());
            });
        }
        if ( bmHomeAppInfoEntity.getAppCount()!=null){
            if (bmHomeAppInfoEntity.getAppCount().getDownloadNum()!=0){
                int downloadNum =  bmHomeAppInfoEntity.getAppCount().getDownloadNum();
                // At 10000 or more the count is shown in units of ten thousand with one decimal,
                // e.g. 12345 gives "1.2万下载"; below that, 850 gives "850次下载".
                if (downloadNum>=10000){
                    DecimalFormat df=new DecimalFormat("0.0");
                    String size = bmHomeAppInfoEntity.getAndroidPackage()!=null?bmHomeAppInfoEntity.getAndroidPackage().getSizeStr():"";
                    mSubItem.setShareDownloads(size,df.format(downloadNum*1.0/10000)+"万下载");
                }else {
                    String size = bmHomeAppInfoEntity.getAndroidPackage()!=null?bmHomeAppInfoEntity.getAndroidPackage().getSizeStr():"";
                    mSubItem.setShareDownloads(size,downloadNum+"次下载");
                }
            }else {
                // With a download count of zero, only the package size is shown and the download
                // text is empty.
                if (bmHomeAppInfoEntity.getAndroidPackage() !=null)
                {
                    mSubItem.setShareDownloads(bmHomeAppInfoEntity.getAndroidPackage().getSizeStr(),"");
                }
            }
        }else {
            if (bmHomeAppInfoEntity.getAndroidPackage() !=null)
            {
                mSubItem.setShareDownloads(bmHomeAppInfoEntity.getAndroidPackage().getSizeStr(),"");
            }
        }
        if (bmHomeAppInfoEntity.getUserDetail()!=null)
        {
            mSubItem.setUserIcon(bmHomeAppInfoEntity.getUserDetail().getAvatar());

            // The nickname is used when it is non-empty; otherwise the username is used.
            String username = TextUtils.isEmpty(bmHomeAppInfoEntity.getUserDetail().getNickname())? bmHomeAppInfoEntity.getUserDetail().getUsername():
                    bmHomeAppInfoEntity.getUserDetail().getNickname();
            mSubItem.setUserName(username);
        }
        if (bmHomeAppInfoEntity.getAppDetail()!=null) {
            mSubItem.setShareFeatures(bmHomeAppInfoEntity.getAppDetail().getFeatures());
        }
    }

}
