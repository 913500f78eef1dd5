/*
 * Binds rows of an update list from AppInfo, choosing the action button, its background and the
 * note under the title from state and appstatus. State 5 offers launch when appstatus is 2 and
 * install otherwise, states 2 and 4 show an in-progress row, and every other state offers an
 * update. Tapping the icon opens the detail page through openAppDetail. buildVersionSpan turns an
 * "old->new" version string plus a package size into a note whose parts have separate colors.
 */
package com.torvenix.downframework.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.download.util.PreferenceUtils
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util2.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R

class DownloadUpdateAdapter(lists: MutableList<AppInfo>?) : BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_download_update, lists), LoadMoreModule {

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.item_download_list_title, item.appname)
        // For state 5 with appstatus 2, the row shows launch with the version and size as HTML;
        // for state 5 otherwise, it shows install with the colored version span.
        when (item.state) {
            5 -> {
                if (item.appstatus == 2) {
                    var version = item.version
                    if (TextUtils.isEmpty(item.version) || TextUtils.equals("null", item.version)) {
                        version = ""
                    }
                    val packageSize = FileUtils.formatSize(item.gameSize.toDouble())
                    val versionInfo = "<font color='#323232'>$version </font>" + "<font color='#9E9E9E'>" + (if (!TextUtils.isEmpty(packageSize) && !TextUtils.equals("0M", packageSize)) packageSize else "") + "</font>"
                    holder
                            .setText(R.id.item_download_list_action, "启动")
                            .setBackgroundResource(R.id.item_download_list_action, R.drawable.bm_selector_button_newgreen)
                            .setText(R.id.item_download_list_note, Html.fromHtml(versionInfo))
                            .setTextColor(R.id.item_download_list_action, ContextCompat.getColor(context, R.color.color_FFFFFF))
                            .setGone(R.id.item_download_opration, true)
                } else {
                    val packageSize = FileUtils.formatSize(item.gameSize.toDouble())
                    var version = item.version
                    // A missing version or the literal text "null" is treated as empty, which
                    // makes buildVersionSpan return an empty note.
                    if (TextUtils.isEmpty(item.version) || TextUtils.equals("null", item.version)) {
                        version = ""
                    }
                    var builderInfo: Spanned? = null
                    version?.apply {
                        builderInfo = buildVersionSpan(this, packageSize)
                    }
                    //安装
                    holder
                            .setText(R.id.item_download_list_action, "安装")
                            .setBackgroundResource(R.id.item_download_list_action, R.drawable.bm_selector_button_newblue)
                            .setText(R.id.item_download_list_note, builderInfo)
                            .setTextColor(R.id.item_download_list_action, ContextCompat.getColor(context, R.color.color_FFFFFF))
                            .setGone(R.id.item_download_opration, true)
                }
            }
            // States 2 and 4 share one fixed in-progress label and note and hide the operation
            // view.
            2, 4 -> {
                holder
                        .setText(R.id.item_download_list_action, "更新中")
                        .setText(R.id.item_download_list_note, "更新中,可到下载任务中查看")
                        .setBackgroundResource(R.id.item_download_list_action,R.drawable.bm_shape_downloading)
                        .setTextColor(R.id.item_download_list_action, context.resources.getColor(R.color.main_color))
                        .setGone(R.id.item_download_opration, true)
            }
            else -> {
                //更新
                var version = item.version
                if (TextUtils.isEmpty(item.version) || TextUtils.equals("null", item.version)) {
                    version = ""
                }
                val packageSize = FileUtils.formatSize(item.gameSize.toDouble())
                var builderInfo: Spanned? = null
                version?.apply {
                    builderInfo = buildVersionSpan(this, packageSize)
                }
                holder.setText(R.id.item_download_list_note, builderInfo)
                // In the default branch, a modListId of 3 replaces the version note with a
                // signature-error message. The operation view is gone when isIgnoreUpdate is false
                // and visible only when it is true.
                holder.setText(R.id.item_download_list_action, "更新")
                        .setText(R.id.item_download_list_note, if (item.modListId == 3L) Html.fromHtml("<font color='#E63946'>签名错误！请更新游戏进行修复</font>") else builderInfo)
                        .setBackgroundResource(R.id.item_download_list_action, R.drawable.bm_selector_button_newblue)
                        .setTextColor(R.id.item_download_list_action, context.resources.getColor(R.color.color_FFFFFF))
                        .setGone(R.id.item_download_opration, !item.isIgnoreUpdate)
            }
        }

        ImageLoader2.loadImage(context, item.icon, holder.getViewOrNull<ImageView>(R.id.item_download_list_icon))
        // The listener is set on every bind and replaces the previous one, so a recycled icon
        // always opens the item that is bound now.
        holder.getViewOrNull<View>(R.id.item_download_list_icon)?.setOnClickListener { v: View -> openAppDetail(item, this@DownloadUpdateAdapter, v) }
    }

    @SuppressLint("ResourceAsColor")
    private fun buildVersionSpan(version: String, packageSize: String): SpannableString {
        if (TextUtils.isEmpty(version)) return SpannableString("")
        val info = version.split("->".toRegex()).toTypedArray()
        val builderInfo: SpannableString = if (info.size >= 2) {
            val content = if (!TextUtils.isEmpty(packageSize) && !TextUtils.equals("0M", packageSize)) {
                "${info[0]} -> ${info[1]} $packageSize"
            } else {
                "${info[0]} -> ${info[1]}"
            }
            SpannableString(content).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#323232")), 0, info[0].length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // R.color.main_color is resolved to a color value from the context.
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color)), info[0].length + 4, info[0].length + 4 + info[1].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The size span is added only when the size was put into the text, which keeps the
                // end index within the string.
                if (!TextUtils.isEmpty(packageSize) && !TextUtils.equals("0M", packageSize)) {
                    setSpan(ForegroundColorSpan(Color.parseColor("#9E9E9E")), info[0].length + 4 + info[1].length, info[0].length + 5 + info[1].length + packageSize.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            SpannableString("")
        }
        return builderInfo
    }

    companion object {

        /**
         * Does nothing when the package name is null. The detail URL is looked up by package name.
         * The appId passed along is modDetailsId when it is non-zero and appid otherwise, and the
         * page opens only if the lookup returned a non-null URL.
         */
        fun openAppDetail(appInfo: AppInfo, adapter: DownloadUpdateAdapter, v: View) {
            appInfo.apppackagename?.apply {
                val detailUrl = PreferenceUtils.getDetailsUrl(this, "")
                val bundle = Bundle()
                if (appInfo.modDetailsId != 0L) {
                    bundle.putString("appId", appInfo.modDetailsId.toString())
                } else {
                    bundle.putString("appId", appInfo.appid.toString())
                }
                if (detailUrl != null) {
                    JumpRouter.openJumpUrl(adapter.context, detailUrl, bundle)
                }
            }
        }
    }

}
