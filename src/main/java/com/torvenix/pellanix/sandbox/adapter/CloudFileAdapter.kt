/*
 * Binds each shared cloud archive to a list row with its screenshot, author avatar and name,
 * title, description, share date with download count, and heat. Three caller-set values change how
 * rows look: recentFile marks the row whose archive path matches, isModInstall picks the download
 * button background, and highlightArchiveId tints one row's container. Setting isModInstall
 * rebinds every row, while changes to recentFile and highlightArchiveId only show on the next
 * bind. LoadMoreModule adds the adapter library's paging support.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gf.p.bean.CloudArchiveShareVosBean
import com.torvenix.pellanix.sandbox.R
import app.util.ImageLoader

class CloudFileAdapter(data: MutableList<CloudArchiveShareVosBean>,
                       var recentFile: String) :
    BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder>(R.layout.item_cloud_file, data), LoadMoreModule {

    /**
     * The setter calls notifyDataSetChanged so every visible download button picks up the new
     * background at once.
     */
    var isModInstall = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This is compared with the bean id turned into a string, so null matches no row.
     */
    var highlightArchiveId: String? = null

    override fun convert(helper: BaseViewHolder, bean: CloudArchiveShareVosBean) {
        ImageLoader.loadUrlRound(context, bean.archiveShareScreenshotsUrl,helper.getView<ImageView>(R.id.iv_archive_screenshot),6)

        helper.setText(R.id.tv_file_name, bean.title)
        val header = helper.getView<ImageView>(R.id.iv_account_head)
        ImageLoader.loadCircleImage(context, bean.avatar, header)
        helper.setText(R.id.tv_account_name, bean.nickname)
        val releaseTime: String = bean.shareDate //发布时间
        // A count of zero or less shows only the date; a count of 12 shows the date, then " · ",
        // then "12次下载".
        if (bean.downloadNum <= 0) {
            helper.setText(R.id.tv_release_time, releaseTime)
        } else {
            val pullCount = String.format("%d次下载", bean.downloadNum) //下载次数
            helper.setText(R.id.tv_release_time, String.format("%s · %s", releaseTime, pullCount))
        }
        // setGone(id, false) shows the "recent" label, and only the row whose archive path equals
        // recentFile gets it.
        if (TextUtils.equals(recentFile, bean.newCloudArchivePath)) {
            helper.setGone(R.id.tv_recent_down, false)
        } else {
            helper.setGone(R.id.tv_recent_down, true)
        }
        if (isModInstall) {
            helper.setBackgroundResource(R.id.tv_file_down, R.drawable.bm_selector_button_newblue)
        } else {
            helper.setBackgroundResource(R.id.tv_file_down, R.drawable.bm_button_blue_white)
        }
        helper.setText(R.id.tv_file_content, bean.description)
        // Heat of zero or less hides the label; heat 37 shows "37℃".
        if (bean.archiveHeat >0){
            helper.setText(R.id.tv_cloud_file_hot,String.format("%d℃",bean.archiveHeat))
            helper.setVisible(R.id.tv_cloud_file_hot,true)
        } else {
            helper.setVisible(R.id.tv_cloud_file_hot,false)
        }

        // bean.id is turned into a string so it can be matched against highlightArchiveId; a
        // matching row gets the tinted container and every other row gets the white one.
        if (TextUtils.equals(bean.id.toString(),highlightArchiveId)){
            helper.setBackgroundResource(R.id.cl_root_container,R.drawable.bm_shape_bg_color_fff3ea_r12)
        } else {
            helper.setBackgroundResource(R.id.cl_root_container,R.drawable.bm_shape_bg_color_white_r12)
        }
    }


}
