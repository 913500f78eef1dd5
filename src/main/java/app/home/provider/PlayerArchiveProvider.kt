/*
 * Binds the player-archive row: a title bar plus a fixed set of BmPlayerArchiveItem views inside
 * archive_layout, each filled from one entry's appInfo and archiveShareVo. convert hides the whole
 * layout when there are no entries. Otherwise it binds the title through bindArchiveTitle and
 * matches item views to entries by index. Item clicks go to jumpTo and title clicks go to
 * onTitleMoreClick. Both are companion functions that take the provider to reach its context,
 * record a statistics event and open a jumpUrl through JumpRouter.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmPlayerArchiveItem
import app.download.task.AppChecks
import app.util.JumpRouter
import app.util.StatisticsUtils

/**
 * 玩家存档
 */
class PlayerArchiveProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    override val itemViewType: Int get() = ID
    override val layoutId: Int get() = R.layout.item_player_archive

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val archiveEntities = model?.homeAppInfoDatas
        // A null model, a null list or an empty list all hide archive_layout, and the title is not
        // bound either.
        if (model == null || archiveEntities == null || archiveEntities.size <= 0) {
            helper.setGone(R.id.archive_layout, true)
            return
        }
        // The layout is shown again explicitly because a reused holder may have been hidden by an
        // earlier empty binding.
        helper.setGone(R.id.archive_layout, false)
        bindArchiveTitle(helper, model)
        val container = helper.getViewOrNull<LinearLayout>(R.id.archive_layout)
        val archiveHolder = container?.childCount ?: 0
        // Item views come from the layout. With 3 child items and 2 entries, items 0 and 1 are
        // bound and item 2 is hidden. A null entry is skipped by continue, and its item stays
        // visible without being rebound.
        for (i in 0 until archiveHolder) {
            val item = container?.getChildAt(i) as BmPlayerArchiveItem
            if (i < archiveEntities.size) {
                item.visibility = View.VISIBLE
                bindArchiveItem(item, archiveEntities[i] ?: continue, model.statisticsType)
            } else {
                item.visibility = View.GONE
            }
        }
    }

    private fun bindArchiveItem(
        item: BmPlayerArchiveItem,
        entity: BmHomeAppInfoEntity,
        event: String?
    ) {
        // Clearing in the fallback branches keeps a reused item from showing a previous entry's
        // data.
        val appInfo = entity.appInfo
        // The click listener is only attached when both appInfo and its app are valid. Otherwise
        // the icon, name and listener are cleared.
        appInfo?.takeIf { AppChecks.isNotEmpty(it) }?.let {
            it.app?.takeIf { app -> AppChecks.isNotEmpty(app) }?.let {
                item.setGameIcon(appInfo.app?.icon)
                item.setGameName(appInfo.app?.name)
                // Inside the let blocks, this is still the provider, and it is the clicked View
                // passed by the listener.
                item.setOnClickListener({ jumpTo(entity, this, event, it) })
            }
        } ?: run {
            item.setGameIcon(null)
            item.setGameName(null)
            item.setOnClickListener(null)
        }
        // Archive fields are written only for a valid archiveShareVo. Otherwise they are
        // cleared.
        entity.archiveShareVo?.takeIf { AppChecks.isNotEmpty(it) }?.let {
            item.setCloudArchiveName(it.title)
            item.setDegreeOfHeat(it.archiveHeat)
            item.setArchiveInstructions(it.description)
            item.setUserName(it.nickname)
            item.setFileTime(it.shareDate)
            item.setUserIcon(it.avatar)
            item.setArchiveScreenshot(it.archiveShareScreenshotsUrl)
        } ?: run {
            item.setCloudArchiveName(null)
            item.setDegreeOfHeat(0)
            item.setArchiveInstructions(null)
            item.setUserName(null)
            item.setFileTime(null)
            item.setUserIcon(null)
            item.setArchiveScreenshot(null)
        }
    }

    private fun bindArchiveTitle(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val titleContainer =
            helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        // Only the first title entry is used. A missing or empty title list leaves the container
        // INVISIBLE, so it keeps its space in the row.
        model.title?.data?.let {
            if (it.size > 0) {
                titleContainer?.visibility = View.VISIBLE
                val title = it[0]
                val titleText = title?.leftTitle
                // An empty leftTitle writes an empty string, so a reused title view does not keep
                // old text.
                if (!TextUtils.isEmpty(titleText)) {
                    helper.setText(R.id.tv_home_template_title, titleText)
                } else {
                    helper.setText(R.id.tv_home_template_title, "")
                }

                titleContainer?.setOnClickListener {
                    onTitleMoreClick(
                        model,
                        titleText,
                        this,
                        it
                    )
                }
                // Returning here skips the INVISIBLE fallback below.
                return
            }
        }
        titleContainer?.visibility = View.INVISIBLE
    }

    companion object {
        const val ID = 1900
        private fun jumpTo(
            entity: BmHomeAppInfoEntity,
            provider: PlayerArchiveProvider,
            event: String?,
            view: View
        ) {
            val appInfo = entity.appInfo
            val name = appInfo?.app?.name
            name?.let {
                StatisticsUtils.trackEvent(
                    provider.context,
                    "$event-进入存档详情",
                    it
                )
            }
            val extras = Bundle().apply {
                // A missing app id is sent as 0. The share id is sent as a string under two keys,
                // and packageName is added only when androidPackage passes AppChecks.isNotEmpty.
                putInt("tag_app_id", appInfo?.app?.id ?: 0)
                putString("tag_app_name", name)
                // 高亮显示的存档id
                entity.archiveShareVo?.let {
                    putString("tag_highlight_archive_id", it.shareId.toString())
                    putString("shareArchiveId", it.shareId.toString())
                }
                if (AppChecks.isNotEmpty(appInfo?.androidPackage)) {
                    putString("packageName", appInfo?.androidPackage?.packageName)
                }
            }
            JumpRouter.openJumpUrl(
                provider.context,
                entity.jumpUrl,
                extras
            )
        }

        private fun onTitleMoreClick(
            model: HomeMultipleTypeModel,
            titleText: String?,
            provider: PlayerArchiveProvider,
            view: View
        ) {
            // The jump target is the first title entry's jumpUrl, read again from the model at
            // click time. The 更多 event is recorded only when titleText is non-null, and the jump
            // is opened with no extras.
            val jumpUrl = model.title?.data?.get(0)?.jumpUrl
            titleText?.let {
                StatisticsUtils.trackEvent(
                    provider.context,
                    "${model.statisticsType}-更多",
                    it
                )
            }
            JumpRouter.openJumpUrl(provider.context, jumpUrl, null)

        }
    }
}
