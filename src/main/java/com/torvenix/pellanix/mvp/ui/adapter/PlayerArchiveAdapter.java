/*
 * Fills each row of a load-more list with one player's shared cloud archive. convert first shows
 * the game icon, corner tag and name from the entry's app info. It then shows the share's title,
 * heat, description, sharer avatar, nickname and share date, but only when the share object is
 * present. Views are looked up from two other modules' R classes as well as this module's, so the
 * item layout must contain all of those ids.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.ArchiveShareEntity;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerArchiveAdapter extends BaseQuickAdapter<PlayerArchiveEntity, BaseViewHolder> implements LoadMoreModule {
    public PlayerArchiveAdapter(@Nullable List<PlayerArchiveEntity> data) {
        super(R.layout.item_player_archive_fragment, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PlayerArchiveEntity item) {
        AppInfoEntity appInfo = item.getAppInfo();
        // appInfo is dereferenced without a check, so item.getAppInfo() must not be null. Without
        // an app the row shows the default icon and no name, not the recycled row's game.
        BmRoundCardImageView ivGameIcon = helper.getView(R.id.iv_game_icon);
        if (ObjectUtils.isNotEmpty(appInfo.getApp())) {
            ivGameIcon.setIconImage(appInfo.getApp().getIcon());
            // The tag is read through item.getAppInfo() again, which is the same object already
            // held in appInfo.
            ivGameIcon.setTagImage(item.getAppInfo().getAppCornerMarks());
            helper.setText(R.id.tv_game_name, appInfo.getApp().getName());
        } else {
            ivGameIcon.setIconImage("");
            ivGameIcon.setTagImage(null);
            helper.setText(R.id.tv_game_name, "");
        }
        ArchiveShareEntity cloudArchiveShareVo = item.getCloudArchiveShareVo();
        if (ObjectUtils.isNotEmpty(cloudArchiveShareVo)) {
            helper.setText(R.id.tv_cloud_archive_name, cloudArchiveShareVo.getTitle());
            // A heat of 120 shows as "120℃". A heat of zero or less sets the field to GONE, so it
            // takes no space.
            if (cloudArchiveShareVo.getArchiveHeat() > 0) {
                helper.setText(R.id.tv_degree_of_heat, cloudArchiveShareVo.getArchiveHeat() + "℃");
                helper.setGone(R.id.tv_degree_of_heat, false);
            } else {
                helper.setGone(R.id.tv_degree_of_heat, true);
            }
            helper.setText(R.id.tv_archive_instructions, cloudArchiveShareVo.getDescription());
            // When the share has no avatar URL, the circle image falls back to the head portrait
            // of the user held in SystemUserCache. TextUtils.isEmpty treats null and "" alike
            // here.
            if (!TextUtils.isEmpty(cloudArchiveShareVo.getAvatar())) {
                BmImageLoader.displayCircleImage(getContext(), cloudArchiveShareVo.getAvatar(),
                        (ImageView) helper.getView(com.torvenix.forum.R.id.iv_user_icon), com.torvenix.braroria.R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(getContext(), SystemUserCache.getSystemUserCache().headPortrait, (ImageView) helper.getView(com.torvenix.forum.R.id.iv_user_icon));
            }

            // The nickname and the share date are set as given, with no empty check, unlike the
            // avatar.
            helper.setText(com.torvenix.braroria.R.id.tv_user_name, cloudArchiveShareVo.getNickname());
            helper.setText(R.id.tv_file_time, cloudArchiveShareVo.getShareDate());
        }

    }
}
