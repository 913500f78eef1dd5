/*
 * Binds one home-page row of H5 trial apps into the fixed children of a LinearLayout. When the
 * model has no entries, the whole layout is hidden. Otherwise each child after the header is
 * paired with the entry one index lower and filled through initAppItemH, and children beyond the
 * data are hidden. Each filled child shows the app's icon, corner marks and name. Its click
 * records an event, opens the app's jump URL with a bundle and reports the game info.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * Des:     H5试玩的分类
 */
public class H5ExperienceProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        final LinearLayout parentLayout = (LinearLayout) helper.getViewOrNull(R.id.parentLayout);

        // A null model, a null list and an empty list all end in the else branch, which hides
        // parentLayout instead of leaving a recycled holder's old content showing.
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            helper.setGone(R.id.parentLayout, false);
            int dataSize = data.getHomeAppInfoDatas().size();
            // child 0 is the header, app items start at index 1
            for (int i = 1; i < parentLayout.getChildCount(); i++) {
                View childAt = parentLayout.getChildAt(i);
                // Example: with 3 entries and 5 children, children 1 to 3 get entries 0 to 2 and
                // child 4 is hidden, since j = 3 is not below dataSize.
                int j = i - 1;
                if (j < dataSize) {
                    if (childAt != null) {
                        childAt.setVisibility(View.VISIBLE);
                        initAppItemH(childAt,data,j);
                    }
                } else {
                    if (childAt != null) {
                        childAt.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            helper.setGone(R.id.parentLayout, true);
        }
    }

    @Override
    public int getItemViewType() {
        // View type key that routes HomeMultipleTypeModel items to this provider; it differs from
        // the 1800 and 202 used by the other providers here.
        return 1600;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_h5_experience;
    }


    private void initAppItemH(View view, HomeMultipleTypeModel model,int position) {

        BmRoundCardImageView ivAppIcon = view.findViewById(R.id.iv_category_hori_app_icon);
        TextView tvAppName = view.findViewById(R.id.tv_category_hori_app_name);

        // A child lacking either view is returned from unchanged, with no data or click listener
        // set.
        if (ivAppIcon == null) return;
        if (tvAppName == null) return;

        // header and app come from the same entry; if the entry has no app, nothing in the child
        // is bound.
        BmHomeAppInfoEntity header = model.getHomeAppInfoDatas().get(position);
        AppEntity app = model.getHomeAppInfoDatas().get(position).getApp();

        if ((app != null && header != null)) {
            if (!TextUtils.isEmpty(app.getIcon())) {
                ivAppIcon.setIconImage(app.getIcon());
            } else {
                ivAppIcon.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
            }

            // Corner marks come from the entry, not from the app object.
            ivAppIcon.setTagImage(header.getAppCornerMarks());

            // An empty name clears the text so a recycled view never shows another app's name.
            if (!TextUtils.isEmpty(app.getName())) {
                tvAppName.setText(app.getName());
            } else {
                tvAppName.setText("");
            }

            // The listener captures this bind's model and app, and each rebind replaces it with
            // one for the new entry.
            view.setOnClickListener((v) -> {
                BmLogUtils.aTag("SY", model.getStatisticsType() + "-进入应用详情" + app.getName());
                TCAgent.onEvent(getContext(), model.getStatisticsType() + "-进入应用详情", app.getName());

                Bundle bd = new Bundle();

                // Concatenating with "" turns the id into the string value the bundle carries.
                bd.putString("appId",app.getId()+"");
                bd.putString("h5_game_page","h5_game_page");

                PageJumpUtil.jumpToPage(getContext(),app.getJumpUrl(),bd);

                // Runs after the page jump is started, passing an empty first string, the row's
                // statistics type, and the app id as text and its name.
                UserBaseDatas.getInstance().gameInfo(getContext(),"",model.getStatisticsType(),String.valueOf(app.getId()),app.getName());
            });

        }

    }
}
