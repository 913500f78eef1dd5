/*
 * Binds one home-list item that shows an optional title row above a row of app keyword cards,
 * which are a fixed set of child views inside the parent layout. convert fills the title from the
 * first title entry. It then walks the children of the parent layout, showing and binding one
 * child per app entry and hiding the rest. A title tap or a card tap reports a statistics event
 * and then opens a jump URL through JumpRouter, with a Bundle of extras.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.JumpRouter;
import app.util.StatisticsUtils;

/**
 * @desc 分类，横向排列关键字模板
 */
public final class CategoryKeywordsProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // The multi-type adapter sends items whose type equals this value to this provider, so the
        // value must not clash with another provider's type.
        return 305;
    }
    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_keywords;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        // Both lookups use getViewOrNull, so a layout without these ids gives null, and every
        // later use of these views checks for that.
        LinearLayout parentLayout = helper.getViewOrNull(R.id.parentLayout);
        LinearLayout titleLayout = helper.getViewOrNull(R.id.ll_home_template_title_container);
        // A null model returns before any view is touched.
        if (data==null){
            return;
        }
        String title = null;
        // The title row is hidden when there is no title model, no entry list or an empty list;
        // otherwise the first entry supplies the text.
        if (data.getTitle() == null || data.getTitle().getData() == null || data.getTitle().getData().size() <= 0){
            if (titleLayout != null) {
                titleLayout.setVisibility(View.GONE);
            }
        } else {
            if (titleLayout != null) {
                titleLayout.setVisibility(View.VISIBLE);
            }
            title = data.getTitle().getData().get(0)!=null?data.getTitle().getData().get(0).getLeftTitle():null;
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_home_template_title, title);
            } else {
                // Setting an empty string instead of skipping keeps a recycled holder from showing
                // the title of an earlier item.
                helper.setText(R.id.tv_home_template_title, "");
            }
            if (titleLayout != null){
                // The lambda needs an effectively final copy because title is assigned more than
                // once above.
                String finalTitle = title;
                titleLayout.setOnClickListener(v -> onTitleClick(data, finalTitle, CategoryKeywordsProvider.this, v));
            }
        }

        if (data.getHomeAppInfoDatas() != null){
            // size counts app entries, while the loop runs over the layout's children. With 5
            // children and 3 entries, children 0 to 2 are shown and bound and children 3 and 4 are
            // hidden; entries past the child count are never shown.
            int size = data.getHomeAppInfoDatas() == null ? 0 : data.getHomeAppInfoDatas().size();
            int childCount = parentLayout == null ? 0 : parentLayout.getChildCount();
            for(int i = 0; i < childCount; i++){
                View child = parentLayout == null ? null : parentLayout.getChildAt(i);
                if (i < size){
                    if (child != null){
                        child.setVisibility(View.VISIBLE);
                        bindKeywordItem(parentLayout, data, i);
                    }
                } else {
                    if (child != null){
                        child.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private static void onTitleClick(HomeMultipleTypeModel data, String finalTitle, CategoryKeywordsProvider categoryKeywordsProvider, View v) {
        // The title listener is only set when the title list had at least one entry, so get(0)
        // reads an entry that existed at bind time. Each value falls back to null when a link in
        // the chain is null.
        String jumpUrl = data.getTitle() == null ? null
                : (data.getTitle().getData() == null ? null
                : (data.getTitle().getData().get(0) == null ? null
                : data.getTitle().getData().get(0).getJumpUrl()));

        Number dataId = data.getTitle() == null ? null
                : (data.getTitle().getData() == null ? null
                : (data.getTitle().getData().get(0) == null ? null
                : data.getTitle().getData().get(0).getDataId()));

        String filter = data.getTitle() == null ? null
                : (data.getTitle().getData() == null ? null
                : (data.getTitle().getData().get(0) == null ? null
                : data.getTitle().getData().get(0).getFilter())) ;
        // The event name is the item's statistics type joined with a fixed suffix, and the title
        // is its value; with a null title no event is sent, but the jump still runs.
        if (finalTitle != null) {
            StatisticsUtils.report(categoryKeywordsProvider.getContext(),
                    data.getStatisticsType() + "-\u66f4\u591a", finalTitle);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", finalTitle);
        // manage_dataid is put only when a data id exists; intValue truncates a non-integer
        // Number.
        if (dataId != null) {
            bundle.putInt("manage_dataid", dataId.intValue());
        }
        // The filter is put even when it is null.
        bundle.putString("jump_common_list_filter", filter);
        JumpRouter.openJumpUrl(categoryKeywordsProvider.getContext(), jumpUrl, bundle);
    }


    /**
     *  绑定关键字数据
     */
    private void bindKeywordItem(LinearLayout parentLayout, HomeMultipleTypeModel data, int index) {
        // index comes from the convert loop, which only passes values below both the child count
        // and the entry count, so both get calls are in range.
        View childView = parentLayout == null ? null : parentLayout.getChildAt(index);
        BmHomeAppInfoEntity appInfoEntity = data.getHomeAppInfoDatas() == null ? null : data.getHomeAppInfoDatas().get(index);

        AppEntity appEntity = data.getHomeAppInfoDatas() == null ? null
                : (data.getHomeAppInfoDatas().get(index) == null ? null
                : data.getHomeAppInfoDatas().get(index).getApp());
        BmRoundCardImageView bmRoundCardImageView = childView == null ? null
                : (BmRoundCardImageView) childView.findViewById(R.id.iv_category_hori_keywords_app_icon);
        TextView tvAppname = childView == null ? null
                : (TextView) childView.findViewById(R.id.tv_category_hori_keywords_app_name);
        TextView tvKeywords = childView == null ? null
                : (TextView) childView.findViewById(R.id.tv_category_hori_keywords_app_keywords);
        //数据渲染
        if (appEntity != null && appInfoEntity != null){
            if (bmRoundCardImageView != null){
                bmRoundCardImageView.setIconImage(appEntity.getIcon());
                bmRoundCardImageView.setTagImage(appInfoEntity.getAppCornerMarks());
            }
            if (tvAppname != null){
                // An empty master name clears the earlier text, so a recycled child never shows an old name.
                if (!TextUtils.isEmpty(appEntity.getMasterName())){
                    tvAppname.setText(appEntity.getMasterName());
                } else {
                    tvAppname.setText("");
                }
            }
            if (tvKeywords != null){
                // A keyword counts only when a row keyword exists and its word is non-empty.
                // Otherwise the view becomes INVISIBLE, which, unlike GONE, keeps its space in the
                // row.
                if (appInfoEntity.getRowKeyword() != null
                        && !TextUtils.isEmpty(appInfoEntity.getRowKeyword() == null ? null : appInfoEntity.getRowKeyword().getWord()) ){
                    tvKeywords.setVisibility(View.VISIBLE);
                    tvKeywords.setText(appInfoEntity.getRowKeyword() == null ? null : appInfoEntity.getRowKeyword().getWord());
                } else {
                    tvKeywords.setVisibility(View.INVISIBLE);
                }
            }
            if (childView != null){
                // The new listener captures this bind's app and model, replacing any listener that
                // a recycled child had.
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAppClick(appEntity, CategoryKeywordsProvider.this, data, v);
                    }
                });
            }
        }

    }

    /**
     * 点击应用
     */
    private static void onAppClick(AppEntity appEntity, CategoryKeywordsProvider categoryKeywordsProvider, HomeMultipleTypeModel data, View v) {
        // As with the title click, the event is only reported for an app with a name, while the
        // jump always runs.
        if (appEntity.getName() != null) {
            StatisticsUtils.report(categoryKeywordsProvider.getContext(),
                    data.getStatisticsType() + "-\u8fdb\u5165\u5e94\u7528\u8be6\u60c5", appEntity.getName());
        }
        Bundle bundle = new Bundle();
        // The app id travels as a string made by String.valueOf.
        bundle.putString("appId", String.valueOf(appEntity.getId()));
        JumpRouter.openJumpUrl(categoryKeywordsProvider.getContext(), appEntity.getJumpUrl(), bundle);
    }
}
