/*
 * Binds an H5 game row showing an icon, name, corner tag, a line of tags and size, and either
 * keyword labels or a type-and-summary introduction. Tapping the row logs an event and opens the
 * detail page with an H5 marker. Tapping the play button opens the playing web view when the H5
 * package has a play URL. convert hides and unhooks rows that have no app and passes the rest to
 * bindToView, which fills the views and then calls setTags and setContent.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 描述：H5首页游戏条目，可进入游戏详情页或直接开始游玩
 */
public class H5AppInfoProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // Items of type 1700 are routed to this provider.
        return 1700;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_h5_homepage_app_info;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // data is used without a null check; a row whose app is missing is hidden and its click
        // listeners are cleared.
        AppInfoEntity item = data.getAppInfoData();
        if (item == null || item.getApp() == null) {
            // INVISIBLE keeps the row's space in the list, unlike GONE.
            helper.itemView.setVisibility(View.INVISIBLE);
            helper.itemView.setOnClickListener(null);
            TextView btn = (TextView) helper.getViewOrNull(R.id.tv_item_play);
            // Clearing the play listener stops a recycled row from launching a previous game.
            btn.setOnClickListener(null);
            return;
        }
        // Rows are made visible again because a recycled view may have been hidden by an earlier
        // bind.
        helper.itemView.setVisibility(View.VISIBLE);
        bindToView(helper, item);

    }


    private void bindToView(BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) {
            return;
        }
        BmRoundCardImageView ivLayout = (BmRoundCardImageView) helper.getViewOrNull(R.id.img_parent_layout);
        TextView tvName = (TextView) helper.getViewOrNull(R.id.app_name);
        TextView tvTags = (TextView) helper.getViewOrNull(R.id.tv_tags_show);
        LinearLayout appKeyWordsLayout = (LinearLayout) helper.getViewOrNull(R.id.ll_item_app_keywords);
        LinearLayout introduceLayout = (LinearLayout) helper.getViewOrNull(R.id.introduce_layout);
        TextView btn = (TextView) helper.getViewOrNull(R.id.tv_item_play);

        if (item.getApp() != null) {
            helper.setText(R.id.app_name, item.getApp().getName());
            ivLayout.setIconImage(item.getApp().getIcon());
            // The detail jump carries the app id plus an "h5_game_page" flag, and the view is
            // recorded under "H5首页".
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(getContext(), "H5首页-进入应用详情", item.getApp().getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(item.getApp().getId()));
                    bundle.putString("h5_game_page", "h5_game_page");
                    PageJumpUtil.jumpToPage(getContext(), item.getApp().getJumpUrl(), bundle);
                    UserBaseDatas.getInstance().gameInfo(getContext(), "", "H5首页", String.valueOf(item.getApp().getId()), item.getApp().getName());

                }
            });
            // The H5 package is read at bind time, and its play URL is checked at click time.
            AppPackageHEntity appPackageH5 = item.getAppPackageH5();
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no package or an empty play URL, the tap does nothing.
                    if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl())) {
                        PageJumpUtil.goToPlayingWebView(getContext(),appPackageH5.getPlaySwitchDownloadUrl(),item.getApp().getId());
                    }
                }
            });
        }

        ivLayout.setTagImage(item.getAppCornerMarks());

        String apkSize = "";

        if (item.getAndroidPackage() != null) {
            apkSize = item.getAndroidPackage().getSizeStr();
        }

        // Builds the tags line, for example tags [RPG, Action, Puzzle] with size "20MB" give "RPG
        // · Action  20MB".
        setTags(item.getTags(), tvTags, apkSize);

        setContent(item, appKeyWordsLayout, introduceLayout);


    }

    private void setContent(AppInfoEntity item, LinearLayout appKeyWordsLayout, LinearLayout introduceLayout) {

        List<AppKeywordsEntity> list = item.getAppKeywords();

        // Keywords take priority, and the introduction is shown only when the keyword list is null
        // or empty.
        if (list != null && list.size() > 0) {
            appKeyWordsLayout.setVisibility(View.VISIBLE);
            introduceLayout.setVisibility(View.GONE);
            setAppKeyWords(list, appKeyWordsLayout);
        } else {
            appKeyWordsLayout.setVisibility(View.GONE);
            introduceLayout.setVisibility(View.VISIBLE);

            final String summary;
            if (item.getApp() == null) summary = "";
            else summary = item.getApp().getSummary();


            // The first tag's name serves as the game type, and it stays empty when there are no
            // tags.
            String game_type = "";
            if (item.getTags() != null && item.getTags().size() > 0)
                game_type = item.getTags().get(0).getName();
            setIntroduceLayout(game_type, summary, introduceLayout);

        }
    }

    private void setAppKeyWords(List<AppKeywordsEntity> list, LinearLayout parentLayout) {
        if (list != null && list.size() > 0) {
            int keysSize = list.size();
            // Each child of the layout is treated as a TextView, and child i shows keyword i. For
            // example, 3 children and keywords ["a", ""] show child 0 as "a" and hide children 1
            // and 2, since an empty word hides its slot.
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                TextView textView = (TextView) parentLayout.getChildAt(i);
                if (i < keysSize) {
                    textView.setVisibility(View.VISIBLE);
                    String keyWord = list.get(i).getWord();
                    if (!TextUtils.isEmpty(keyWord)) {
                        textView.setText(keyWord);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    textView.setVisibility(View.GONE);

                }
            }
        }

    }

    private void setIntroduceLayout(String gameType, String summary, LinearLayout parentLayout) {
        // The content view is found with the forum module's resource id, and the type view with
        // this module's id.
        TextView item_app_content = (TextView) parentLayout.findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        TextView item_game_type = (TextView) parentLayout.findViewById(R.id.id_tv_item_game_type);

        if (!TextUtils.isEmpty(summary)) {
            item_app_content.setVisibility(View.VISIBLE);
            // The summary is rendered as HTML and hidden when empty. The type label is handled the
            // same way below.
            item_app_content.setText(Html.fromHtml(summary));

        } else {
            item_app_content.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(gameType)) {
            item_game_type.setVisibility(View.VISIBLE);
            item_game_type.setText(gameType);
        } else {
            item_game_type.setVisibility(View.GONE);
        }

    }

    private void setTags(List<TagsEntity> list, TextView tags, String apkSize) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null && list.size() != 0) {
            // Only the first two tag names are joined, for example "RPG · Action". Two trailing
            // spaces are added only when tags exist, then apkSize follows.
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        stringBuilder.append(list.get(i).getName());
                        break;
                    case 1:
                        stringBuilder.append(" · ").append(list.get(i).getName());
                        break;
                }
            }
            stringBuilder.append(" ").append(" ");
        }
        // A null size adds nothing, so with no tags and a null size the line is empty.
        stringBuilder.append(apkSize == null ? "" : apkSize);
        tags.setText(stringBuilder.toString());

    }
}
