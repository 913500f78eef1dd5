/*
 * Binds one home-feed section of H5 games: an optional title bar, then a vertical column of app
 * rows taken from the model's home app info list. convert binds the title first through setTitle.
 * It then maps each container child after the first to one list entry, and each entry flows
 * through initAppItemV into setAppItemV. setAppItemV fills the icon, name, corner mark and tag
 * line, and hands off to setContent, which shows either keyword chips or a short introduction.
 * Tapping a row opens the app's page, and tapping the play button opens the entry's H5 play URL in
 * a web view when one is present. The number of rows shown is capped by the layout's child count
 * minus one.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class CategoryVerticalH5Provider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // Key the multi-type adapter compares with each item's type to route rows to this
        // provider.
        return 324;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_vertical_h5;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {
        LinearLayout container = (LinearLayout) helper.getViewOrNull(R.id.ll_container);
        LinearLayout viewAppTitle = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);
        TextView tv_home_template_title = (TextView) helper.getViewOrNull(R.id.tv_home_template_title);
        // The title is bound independently of the rows and is hidden when the model carries no
        // title data.
        setTitle(viewAppTitle,tv_home_template_title,item);


        // With a null list, the rows' visibility and content are left exactly as the recycled view
        // had them.
        if (item.getHomeAppInfoDatas() != null) {
            int size = item.getHomeAppInfoDatas().size();
            // 第一个子视图是标题，游戏条目从下标 1 开始
            for (int i = 1; i < container.getChildCount(); i++) {
                ViewGroup appItem = (ViewGroup) container.getChildAt(i);
                // Each child is shifted down by one to index the list. Child 1 reads entry 0 and
                // child 3 reads entry 2; with five children and two entries, children 3 and 4 are
                // hidden.
                int childPosition = i-1;
                if (childPosition < size) {
                    if (appItem != null){
                        appItem.setVisibility(View.VISIBLE);
                        initAppItemV(appItem,item,childPosition);
                    }
                } else {
                    if (appItem != null){
                        appItem.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * 初始化游戏item 视图
     */
    private void initAppItemV(ViewGroup appItem, HomeMultipleTypeModel item, int position) {
        // A null entry is skipped, and setAppItemV is not called for that row.
        if(item.getHomeAppInfoDatas().get(position) != null){
            setAppItemV(appItem, item.getHomeAppInfoDatas().get(position));
        }
    }

    /**
     * Fills one row from a non-null entry, either clearing or setting the listeners, and always
     * binding the corner mark, tag line and content section.
     */
    private void setAppItemV(ViewGroup appItem, BmHomeAppInfoEntity appListInfo) {
        //游戏/应用图标
        BmRoundCardImageView img_parent_layout = (BmRoundCardImageView) appItem.findViewById(R.id.img_parent_layout);
        //游戏/应用名称
        TextView app_name = (TextView) appItem.findViewById(R.id.app_name);
        //游戏/应用底端类型
        TextView tv_tags_show = (TextView) appItem.findViewById(R.id.tv_tags_show);
        LinearLayout ll_item_app_keywords = (LinearLayout) appItem.findViewById(R.id.ll_item_app_keywords);//关键字
        LinearLayout introduceLayout = (LinearLayout) appItem.findViewById(R.id.introduce_layout);//简介
        TextView tv_item_play = (TextView) appItem.findViewById(R.id.tv_item_play);//立即游戏

        // Without an app, the icon, name and click listeners are cleared; the corner mark, tags
        // and content below are still bound.
        if (appListInfo.getApp() == null) {
            img_parent_layout.setIconImage("");
            app_name.setText("");
            appItem.setOnClickListener(null);
            tv_item_play.setOnClickListener(null);
        } else {
            img_parent_layout.setIconImage(appListInfo.getApp().getIcon());
            app_name.setText(appListInfo.getApp().getName());//游戏/应用名称

            //游戏/应用 点击跳转到详情
            appItem.setOnClickListener((View v) -> {
                TCAgent.onEvent(getContext(), "H5首页-进入应用详情", appListInfo.getApp().getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appListInfo.getApp().getId()));
                bundle.putString("h5_game_page", "h5_game_page");
                PageJumpUtil.jumpToPage(getContext(), appListInfo.getApp().getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", "H5首页", String.valueOf(appListInfo.getApp().getId()), appListInfo.getApp().getName()); //用户数据接口
            });

            // The H5 package is captured at bind time, but it is checked only on tap, so a missing
            // package or an empty play URL makes the button do nothing.
            AppPackageHEntity appPackageH5 = appListInfo.getAppPackageH5();
            tv_item_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl())){
                        // The web view receives the play-switch download URL together with the
                        // app's id.
                        PageJumpUtil.goToPlayingWebView(getContext(),appPackageH5.getPlaySwitchDownloadUrl(),appListInfo.getApp().getId());
                    }
                }
            });
        }
        //角标图
        img_parent_layout.setTagImage(appListInfo.getAppCornerMarks());
        String sizeStr = "";
        //安装包大小
        if (appListInfo.getAndroidPackage() != null) {
            // sizeStr stays the empty string when the entry has no Android package.
            sizeStr = appListInfo.getAndroidPackage().getSizeStr();
        }

        setTags(appListInfo.getTags(), tv_tags_show, sizeStr);
        setContent(appListInfo,ll_item_app_keywords,introduceLayout);

    }

    private void setContent(BmHomeAppInfoEntity appListInfo,LinearLayout ll_item_app_keywords, LinearLayout introduceLayout) {
        List<AppKeywordsEntity> appKeywords = appListInfo.getAppKeywords();
        // Keywords take precedence: any keyword hides the introduction, and only an empty or null
        // keyword list shows the summary and type label instead.
        if (appKeywords != null && appKeywords.size() >0){
            ll_item_app_keywords.setVisibility(View.VISIBLE);
            introduceLayout.setVisibility(View.GONE);
            setAppKeyWords(appKeywords,ll_item_app_keywords);
        }else{
            ll_item_app_keywords.setVisibility(View.GONE);
            introduceLayout.setVisibility(View.VISIBLE);
            String summary = "";
            if (appListInfo.getApp() != null){
                // With no app, the summary stays the empty string, which hides the content text in
                // setIntroduceLayout.
                summary = appListInfo.getApp().getSummary();
            }
            String tagName = "";
            if (appListInfo.getTags() != null && appListInfo.getTags().size() >0){
                // Only the first tag's name is used as the type label.
                tagName = appListInfo.getTags().get(0).getName();
            }
            setIntroduceLayout(tagName,summary,introduceLayout);
        }

    }

    private void setAppKeyWords(List<AppKeywordsEntity> appKeywords, LinearLayout ll_item_app_keywords) {
        if (appKeywords != null && appKeywords.size() > 0) {
            int size = appKeywords.size();
            // Slots are driven by the layout's TextView children, and a blank word hides its slot.
            // For example, with the keywords a, an empty word and c, slots 0 and 2 are shown while
            // slot 1 and every later slot are hidden.
            for (int i = 0; i < ll_item_app_keywords.getChildCount(); i++) {
                TextView childAt = (TextView) ll_item_app_keywords.getChildAt(i);
                if (i < size){
                    childAt.setVisibility(View.VISIBLE);
                    String word = appKeywords.get(i).getWord();
                    if (!TextUtils.isEmpty(word)){
                        childAt.setText(word);
                    }else{
                        childAt.setVisibility(View.GONE);
                    }
                }else{
                    childAt.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setIntroduceLayout(String tagName, String summary, LinearLayout introduceLayout) {
        // The content view's id is resolved from the forum module's R class, while the game type
        // id comes from this module's R.
        TextView id_tv_item_app_content = (TextView) introduceLayout.findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        TextView id_tv_item_game_type = (TextView) introduceLayout.findViewById(R.id.id_tv_item_game_type);
        if (!TextUtils.isEmpty(summary)){
            id_tv_item_app_content.setVisibility(View.VISIBLE);
            // The summary is parsed as HTML, so markup inside it renders as styled text rather
            // than raw tags.
            id_tv_item_app_content.setText(Html.fromHtml(summary));
        }else{
            id_tv_item_app_content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tagName)){
            id_tv_item_game_type.setVisibility(View.VISIBLE);
            id_tv_item_game_type.setText(tagName);
        }else{
            id_tv_item_game_type.setVisibility(View.GONE);
        }
    }

    private void setTitle(LinearLayout viewAppTitle, TextView tv_home_template_title, HomeMultipleTypeModel item) {
        // The title bar is shown only when the title data has at least one entry, and only entry 0
        // is used.
        if (item.getTitle() != null && item.getTitle().getData()!= null && item.getTitle().getData().size() > 0){
            viewAppTitle.setVisibility(View.VISIBLE);
            String titleStr = item.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)){
                tv_home_template_title.setText(titleStr);
            }else{
                tv_home_template_title.setText("");
            }
            viewAppTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL, data id and filter are read at tap time. Unlike the new-game row's
                    // title, this bundle also passes the filter under "jump_common_list_filter".
                    String jumpUrl = item.getTitle().getData().get(0).getJumpUrl();
                    int dataId = item.getTitle().getData().get(0).getDataId();
                    String filter = item.getTitle().getData().get(0).getFilter();
                    TCAgent.onEvent(getContext(), item.getStatisticsType()+"-更多", titleStr);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titleStr);
                    bundle.putInt("manage_dataid",dataId);
                    bundle.putString("jump_common_list_filter",filter);
                    PageJumpUtil.jumpToPage(getContext() ,jumpUrl, bundle);
                }
            });//标题部分
        }else{
            viewAppTitle.setVisibility(View.GONE);
        }
    }


    /**
     *
     * @param tagsList  游戏类型
     * @param txTags    游戏类型控件
     * @param sizeStr   游戏包大小
     */
    private void setTags(List<TagsEntity> tagsList, TextView txTags, String sizeStr) {
        // Only the first two tag names are joined with " · ", and a third or later tag is skipped.
        // Tags RPG, Action and Card give "RPG · Action  ", while a null or empty list leaves the
        // text empty.
        StringBuilder builder = new StringBuilder();
        if (tagsList != null && tagsList.size() !=0) {
            for (int i = 0; i < tagsList.size(); i++) {
                switch (i) {
                    case 0:
                        builder.append(tagsList.get(i).getName());
                        break;
                    case 1:
                        builder.append(" · ");
                        builder.append(tagsList.get(i).getName());
                        break;
                    default:
                        break;
                }
            }
            // The two trailing spaces are appended only when at least one tag exists.
            builder.append("  ");
        }
        txTags.setText(builder.toString());
    }
}
