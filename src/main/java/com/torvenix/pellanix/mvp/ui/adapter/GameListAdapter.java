/*
 * Shows a paged list of web-playable games. Each row binds an icon, a corner mark and a name, a
 * tag line, and either a keyword row or an introduction block. Tapping the row logs an analytics
 * event, opens the app's jump URL and records game info. The play button opens the H5 play URL in
 * a web view when one exists. Each bind sets the whole row again, and the adapter keeps no per-row
 * state of its own.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import app.util.JumpRouter;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameListAdapter extends BaseQuickAdapter<AppInfoEntity,BaseViewHolder> implements LoadMoreModule {

    public GameListAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.bm_item_play_online_app_info,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppInfoEntity mEntity) {
        if (mEntity == null) return;
        // The layout must contain all five views, since they are used below without null checks.
        BmRoundCardImageView roundCardImageView = (BmRoundCardImageView) holder.getViewOrNull(R.id.img_parent_layout);
        TextView tv_tags_show = (TextView) holder.getViewOrNull(R.id.tv_tags_show);
        LinearLayout keywordsLayout = (LinearLayout) holder.getViewOrNull(R.id.ll_item_app_keywords);
        LinearLayout introduceLayout = (LinearLayout) holder.getViewOrNull(R.id.introduce_layout);
        TextView tvPlay = (TextView) holder.getViewOrNull(R.id.tv_item_play);
        //应用信息
        if (mEntity.getApp() != null) {
            holder.setText(R.id.app_name, mEntity.getApp().getName());
            roundCardImageView.setIconImage( mEntity.getApp().getIcon());
            // The lambda captures the entity bound now, and each bind replaces the listener, so a
            // recycled row acts on its current app.
            holder.itemView.setOnClickListener(view -> {
                //埋点
                TCAgent.onEvent(getContext(),"H5首页-进入应用详情", mEntity.getApp().getName());

                JumpRouter.openJumpUrl(getContext(), mEntity.getApp().getJumpUrl(), null);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", "H5首页", String.valueOf(mEntity.getApp().getId()), mEntity.getApp().getName());
            });
            AppPackageHEntity appPackageH5 = mEntity.getAppPackageH5();
            //立即游戏
            tvPlay.setOnClickListener(view -> {
                // Taps do nothing when the H5 package or its play URL is missing.
                if (ObjectUtils.isEmpty(appPackageH5) || TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl()))return;

                JumpRouter.INSTANCE.openWebViewWithEvent(getContext(), appPackageH5.getPlaySwitchDownloadUrl(), mEntity.getApp().getId());
            });
        } else {
            // Clearing the text, icon and both listeners keeps a recycled row from showing or
            // acting on a previous app.
            holder.setText(R.id.app_name, "");
            roundCardImageView.setIconImage(null);
            holder.itemView.setOnClickListener(null);
            tvPlay.setOnClickListener(null);
        }

        roundCardImageView.setTagImage(mEntity.getAppCornerMarks());

        // Stays empty when there is no Android package.
        String size_str="";
        if(mEntity.getAndroidPackage() !=null){
            size_str= mEntity.getAndroidPackage().getSizeStr();
        }

        setTags(mEntity.getTags(),tv_tags_show,size_str);

        setContent(mEntity,keywordsLayout,introduceLayout);

    }

    /**
     * 设置标签内容
     */
    private void setContent(AppInfoEntity bean, LinearLayout appKeyWordsParentLayout, LinearLayout introduceLayout){
        List<AppKeywordsEntity> list = bean.getAppKeywords();
        // Keywords take priority: when present, the introduction block is hidden. Otherwise the
        // block shows the app summary and the first tag name.
        if (list !=null&&list.size()>0){
            appKeyWordsParentLayout.setVisibility(View.VISIBLE);
            introduceLayout.setVisibility(View.GONE);
            setAppKeyWords(list,appKeyWordsParentLayout);
        }else{
            appKeyWordsParentLayout.setVisibility(View.GONE);
            introduceLayout.setVisibility(View.VISIBLE);

            String introduce = bean.getApp()==null?"":bean.getApp().getSummary();

            String tabTypeContent = "" ;
            if (bean.getTags() != null && bean.getTags().size()>0){
                tabTypeContent =bean.getTags().get(0).getName();
            }

            setIntroduceLayout(tabTypeContent,introduce,introduceLayout);
        }
    }

    /**
     * 对应用标签添加关键字
     */
    private void setAppKeyWords(List<AppKeywordsEntity> keyWords, LinearLayout appKeyWordsParentLayout){
        if (keyWords !=null && keyWords.size()>0){
            int size = keyWords.size();
            // Same slot rule as the keyword row above: hidden beyond the keyword count, hidden for
            // a blank word, and extra keywords beyond the child count are dropped.
            for (int index = 0;index<appKeyWordsParentLayout.getChildCount();index++){
                TextView tv = (TextView) appKeyWordsParentLayout.getChildAt(index);
                if (index<size){
                    tv.setVisibility(View.VISIBLE);
                    String word = keyWords.get(index).getWord();
                    if (!TextUtils.isEmpty(word)){
                        tv.setText(word);
                    }else{
                        tv.setVisibility(View.GONE);
                    }
                }else{
                    tv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置应用介绍
     */
    private void setIntroduceLayout(String tabTypeContent, String introduce, LinearLayout introduceLayout){
        TextView documentTextView = (TextView) introduceLayout.findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        TextView subCategoryName = (TextView) introduceLayout.findViewById(R.id.id_tv_item_game_type);

        // Each part hides itself when its text is empty, so a row with neither text leaves both
        // children of the block gone.
        if (!TextUtils.isEmpty(introduce)){
            documentTextView.setVisibility(View.VISIBLE);
            documentTextView.setText(Html.fromHtml(introduce));
        }else{
            documentTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tabTypeContent)){
            subCategoryName.setVisibility(View.VISIBLE);
            subCategoryName.setText(tabTypeContent);
        }else{
            subCategoryName.setVisibility(View.GONE);
        }
    }


    private void setTags(List<TagsEntity> list,TextView tv_tags_show,String size_str) {
        StringBuilder bf = new StringBuilder();
        // Tags A, B, C give "A · B  ": later tags are skipped and two trailing spaces follow. A
        // null or empty list sets empty text.
        if (list!=null&&list.size()!=0){
            for (int i = 0; i < list.size(); i++) {
                //最多展示2个标签，使用 · 分割
                if(i==0){
                    bf.append(list.get(0).getName());
                }else if(i==1){
                    bf.append(" · ");
                    bf.append(list.get(i).getName());
                }
            }
            bf.append("  ");
        }
        tv_tags_show.setText(bf.toString());
    }
}
