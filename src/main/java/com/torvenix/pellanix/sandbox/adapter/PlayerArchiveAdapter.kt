/*
 * Binds player archive entries into rows of a load-more list. The upper part shows the linked
 * game's icon, corner tag and name from appInfo, and the lower part shows the shared archive's
 * screenshot, title, heat and share date from cloudArchiveShareVo. Each part is bound only after
 * AppChecks.EntityChecker finds its entity not empty.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.widget.TextView
import app.download.task.AppChecks
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.setHeatStyle
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity

/**
 * 玩家存档
 */
class PlayerArchiveAdapter(data: MutableList<PlayerArchiveEntity>?) :
    BaseQuickAdapter<PlayerArchiveEntity, BaseViewHolder>(R.layout.item_player_archive_mod, data),
    LoadMoreModule {

    /**
     * A row without app info shows the default icon and no name; the share block binds only when
     * its entity is present, so a row without share data keeps what the recycled holder showed.
     */
    override fun convert(holder: BaseViewHolder, item: PlayerArchiveEntity) {
        item.let {

            val appInfoEntity = it.appInfo
            // Both appInfo and its app must pass the emptiness check; otherwise the else branch
            // clears icon, tag and name so a recycled holder shows nothing of another game.
            if (appInfoEntity != null && AppChecks.EntityChecker.isNotEmpty(appInfoEntity.app)) {
                val iconImage: BmRoundCardImageView = holder.getView(R.id.iv_game_icon)

                iconImage.setIconImage(appInfoEntity?.app?.icon)
                //标签
                iconImage.setTagImage(it.appInfo.appCornerMarks)
                holder.setText(R.id.tv_game_name, appInfoEntity?.app?.name)
            } else {
                holder.getView<BmRoundCardImageView>(R.id.iv_game_icon).setIconImage("")
                holder.getView<BmRoundCardImageView>(R.id.iv_game_icon).setTagImage(null)
                holder.setText(R.id.tv_game_name, "")
            }

            val cloudArchiveShareEntity = it.cloudArchiveShareVo
            if (AppChecks.EntityChecker.isNotEmpty(cloudArchiveShareEntity)) {
                // The screenshot is loaded as a rounded image into the row's screenshot view.
                ImageLoader2.loadRoundImage(
                    context,
                    cloudArchiveShareEntity.archiveShareScreenshotsUrl,
                    holder.getView(R.id.iv_archive_screenshot),
                    6
                )
                holder.setText(R.id.tv_cloud_archive_name, cloudArchiveShareEntity.title)

                // A positive heat, say 37, shows as "37℃" and setHeatStyle styles the label from
                // that same value; zero or below hides the label.
                if (cloudArchiveShareEntity.archiveHeat>0){
                    holder.setText(R.id.tv_degree_of_heat, cloudArchiveShareEntity.archiveHeat.toString() + "℃")
                    holder.setGone(R.id.tv_degree_of_heat, false)
                    setHeatStyle(holder.getView<TextView>(R.id.tv_degree_of_heat), cloudArchiveShareEntity.archiveHeat)
                }else{
                    holder.setGone(R.id.tv_degree_of_heat, true)
                }
                // shareDate is set exactly as it comes, with no trimming or formatting.
                holder.setText(R.id.tv_file_time, cloudArchiveShareEntity.shareDate)

            }
        }
    }

}
