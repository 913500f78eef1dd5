/*
 * Fills each row of a load-more list of shared apps from an AppInfoEntity. convert first sets the
 * download count, then takes the icon and name from the first upgrade record if there is one,
 * otherwise from the app, otherwise defaults, and then the package size. It then hides the edit
 * controls and, when a share record exists, sets the share time and a status badge whose text
 * colour and GradientDrawable fill are picked by index from two parallel colour arrays. Rows are
 * recycled, so each view a branch might change is reset before the state switch runs.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity
import app.download.task.AppChecks
import app.util.ImageLoader
import java.text.DecimalFormat

class MyShareAdapter(data: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(
    R.layout.my_share_item, data), LoadMoreModule {
    /**
     * Parallel to backgroundColors: the same index gives the text and fill colour of one status
     * style; state 1 uses index 0, approved state 2 uses 1, state 3 uses 2, and state 4 or an app
     * in state 3 uses 3.
     */
    @JvmField
    val textColors = intArrayOf(R.color.color_ecb300, R.color.main_color, R.color.color_FF3B30, R.color.color_909090)
    @JvmField
    val backgroundColors = intArrayOf(R.color.color_fefceb, R.color.color_e4f2ff, R.color.color_ffe6e5, R.color.color_f0f0f0)

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        val app: AppEntity? = item.app
        val biuApp: BiuAppEntity? = item.biuApp
        //处理分享的下载次数
        if (item.appCount != null && item.appCount!!.downloadNum != 0) {
            helper.setGone(R.id.myShare_game_download, false)
            val downloadNum = if (item.appCount == null) 0 else item.appCount!!.downloadNum
            // At 10000 or more the count is shown in units of ten thousand with one decimal, e.g.
            // 12345 gives 1.2345, formatted as "1.2万下载"; 532 gives "532次下载".
            if (downloadNum >= 10000) {
                val df = DecimalFormat("0.0")
                helper.setText(R.id.myShare_game_download, df.format(downloadNum * 1.0 / 10000) + "万下载")
            } else helper.setText(R.id.myShare_game_download, "$downloadNum" + "次下载")
        } else helper.setGone(R.id.myShare_game_download, true)
        /*如果分享数据查不到有升级信息 直接加载原应用*/
        if (!AppChecks.isEmpty(item.biuAppUpgradeRecords)) {
            val icon: String? = item.biuAppUpgradeRecords?.get(0)?.icon
            ImageLoader.loadUrlRoundWithPlaceholder(context, icon, helper.getViewOrNull<ImageView>(R.id.myShare_game_icon), 10, R.drawable.default_icon)
            val name = item.biuAppUpgradeRecords?.get(0)?.name
            helper.setText(R.id.myShare_game_name, name)
        } else {
            if (app != null) {
                ImageLoader.loadUrlRoundWithPlaceholder(context, app.icon, helper.getViewOrNull<ImageView>(R.id.myShare_game_icon), 10, R.drawable.default_icon)
                helper.setText(R.id.myShare_game_name, app.name)
            } else {
                // With neither upgrade records nor an app, the default icon and an empty name
                // overwrite whatever the recycled row held.
                helper.getViewOrNull<ImageView>(R.id.myShare_game_icon)?.setImageResource(R.drawable.default_icon)
                helper.getViewOrNull<TextView>(R.id.myShare_game_name)?.text = ""
            }
        }
        if (item.androidPackage != null) helper.setText(R.id.myShare_game_size, item.androidPackage!!.sizeStr)
        else helper.getViewOrNull<TextView>(R.id.myShare_game_size)?.text = ""
        val updateV: TextView? = helper.getViewOrNull(R.id.myShare_game_update)
        // The update button and the original-app link start hidden on every bind; only states 3
        // and 4 with upgrade records, and state 2 with an app in state 2, reveal them again.
        updateV?.visibility = View.GONE
        helper.setGone(R.id.tv_view_original_app, true)
        // Without a share record there is no time, status or reason to show, so those views are
        // cleared.
        if (biuApp == null) {
            helper.getViewOrNull<TextView>(R.id.myShare_game_time)?.text = ""
            helper.getViewOrNull<TextView>(R.id.myShare_game_reason)?.text = ""
            val emptyStateV: TextView? = helper.getViewOrNull(R.id.myShare_game_status)
            emptyStateV?.text = ""
            (emptyStateV?.background?.mutate() as? GradientDrawable)?.setColor(ContextCompat.getColor(context, R.color.transparent))
            return
        }
        helper.setText(R.id.myShare_game_time, biuApp.shareDateStr)
        //分享状态处理
        val stateV: TextView? = helper.getViewOrNull(R.id.myShare_game_status)
        val reasonV: TextView? = helper.getViewOrNull(R.id.myShare_game_reason)
        // Mutated for the same reason as above; the status background must be a GradientDrawable
        // for the fill colour to be set.
        val gd: GradientDrawable = stateV?.background?.mutate() as GradientDrawable
        // States other than 1 to 4 show an empty status and reason with a transparent background.
        stateV?.text = ""
        reasonV?.text = ""
        gd.setColor(ContextCompat.getColor(context, R.color.transparent))
        // Each state branch sets status text, both text colours and the badge fill together, so
        // the badge and reason always use the same style index.
        when (biuApp.state) {
            1 -> {
                stateV?.text = biuApp.stateStr
                stateV?.setTextColor(ContextCompat.getColor(context, textColors[0]))
                gd.setColor(ContextCompat.getColor(context, backgroundColors[0]))
                reasonV?.text = context.getString(R.string.wait_official)
                reasonV?.setTextColor(ContextCompat.getColor(context, textColors[0]))
            }
            4 -> {
                stateV?.text = biuApp.stateStr
                stateV?.setTextColor(ContextCompat.getColor(context, textColors[3]))
                gd.setColor(ContextCompat.getColor(context, backgroundColors[3]))
                reasonV?.text = context.getString(R.string.string_reason) + biuApp.auditReason
                reasonV?.setTextColor(ContextCompat.getColor(context, textColors[3]))
                // In state 4 the button reads as re-edit and the original-app link appears, but
                // only when an upgrade record exists to edit.
                if (!AppChecks.isEmpty(item.biuAppUpgradeRecords)) {
                    updateV?.text = context.getString(R.string.re_edit)
                    updateV?.visibility = View.VISIBLE
                    helper.setGone(R.id.tv_view_original_app, false)
                }
            }
            3 -> {
                stateV?.text = biuApp.stateStr
                stateV?.setTextColor(ContextCompat.getColor(context, textColors[2]))
                gd.setColor(ContextCompat.getColor(context, backgroundColors[2]))
                reasonV?.text = context.getString(R.string.string_reason) + biuApp.auditReason
                reasonV?.setTextColor(ContextCompat.getColor(context, textColors[2]))
                // State 3 uses the same layout as state 4 but labels the button as an update.
                if (!AppChecks.isEmpty(item.biuAppUpgradeRecords)) {
                    updateV?.text = context.getString(R.string.updata_game)
                    updateV?.visibility = View.VISIBLE
                    helper.setGone(R.id.tv_view_original_app, false)
                }
            }
            2 -> {
                // With a null app, state 2 leaves the status area empty.
                if (app != null) {
                    // Inside share state 2 the app's own state decides the badge: 2 shows the
                    // points text and an update button, 3 shows a delisted label with the audit
                    // reason, and any other value keeps the badge transparent.
                    if (app.state == 2) {
                        stateV?.text = biuApp.stateStr
                        stateV?.setTextColor(ContextCompat.getColor(context, textColors[1]))
                        gd.setColor(ContextCompat.getColor(context, backgroundColors[1]))
                        reasonV?.text = biuApp.gainPointsStr
                        reasonV?.setTextColor(ContextCompat.getColor(context, textColors[1]))
                        updateV?.text = context.getString(R.string.updata_game)
                        updateV?.visibility = View.VISIBLE
                    } else if (app.state == 3) {
                        stateV?.text = "已下架"
                        stateV?.setTextColor(ContextCompat.getColor(context, textColors[3]))
                        gd.setColor(ContextCompat.getColor(context, backgroundColors[3]))
                        reasonV?.text = context.getString(R.string.string_reason) + biuApp.auditReason
                        reasonV?.setTextColor(ContextCompat.getColor(context, textColors[3]))
                    } else {
                        gd.setColor(ContextCompat.getColor(context, R.color.transparent))
                    }
                }
            }
        }
    }
}
