/*
 * Lists the current user's saved app-share drafts and updates rows in place while uploads run.
 * Each bind in convert registers the row's share button, progress bar and status view, so
 * updateUploadProgress, showStopped and refreshItemStatus can change a row straight from an
 * upload's identification. Those three methods can reload the list from AppShareInfoDao for the
 * current user, newest upload first, and rebind every row. Edit mode replaces each row's progress
 * frame with a checkbox. The checkbox listener, selectAll and clearSelection keep selectedItems
 * current, and deleteSelected removes those items from both the list and the database.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ImageLoader2
import app.util.ToastUtils
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.events.UploadMessage
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.DraftsActivity

/**
 * Views are cached by identification because upload callbacks arrive for an item, not a position.
 * Each map keeps the view last bound for that key, and a view rebound to another item is dropped
 * from its old key.
 */
class DraftsAdapter : BaseQuickAdapter<AppShareInfo, BaseViewHolder>, LoadMoreModule {
    /**
     * Starts as the shared session's DAO and can be replaced through setShareInfoDao; every reload
     * and delete goes through whichever DAO is set.
     */
    private var shareInfoDao: AppShareInfoDao
    private var editMode = false
    /**
     * Filled by the row checkboxes and selectAll. deleteSelected and clearSelection empty it.
     */
    private val selectedItems: MutableList<AppShareInfo> = java.util.ArrayList()
    private val shareButtons: MutableMap<String, TextView> = LinkedHashMap()
    private val statusViews: MutableMap<String, TextView> = LinkedHashMap()
    private val itemPositions: MutableMap<String, Int> = LinkedHashMap()
    private val progressBars: MutableMap<String, ProgressBar> = LinkedHashMap()

    constructor(data: MutableList<AppShareInfo>?) : super(R.layout.item_drafts, data) {
        shareInfoDao = SyvimexDBManager.getInstance().daoSession.appShareInfoDao
    }

    fun setShareInfoDao(shareInfoDao: AppShareInfoDao) {
        this.shareInfoDao = shareInfoDao
    }

    /**
     * 刷新item状态
     */
    fun refreshItemStatus(appShareInfo: AppShareInfo) {
        // Matching by key means nothing happens, not even the reload, unless a row for this
        // identification has been bound at least once.
        for (identification in shareButtons.keys) {
            if (identification == appShareInfo.identification) {
                // The reload below rebinds this row through convert, whose status 3 branch also
                // requires at least 10 characters in each field.
                if (TextUtils.isEmpty(appShareInfo.features) || TextUtils.isEmpty(appShareInfo.introduction)) {
                    shareButtons[identification]?.setText(R.string.editor)
                } else {
                    shareButtons[identification]?.setText(R.string.release)
                }
                progressBars[identification]?.progress = 0
                // Reloads the current user's drafts from the database, ordered by UploadTimeLong
                // descending. The user id comes from SystemUserCache and is null when no user is
                // cached.
                data.clear()
                data.addAll(
                    shareInfoDao
                        .queryBuilder()
                        .where(
                            AppShareInfoDao.Properties.UserId.eq(
                                SystemUserCache.accessor.current()?.userId
                            )
                        )
                        .orderDesc(AppShareInfoDao.Properties.UploadTimeLong)
                        .list()
                )
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 删除选中的条目
     */
    fun deleteSelected() {
        // Each selected item leaves both the adapter list and the database. The activity's
        // select-all state is then cleared, and the empty state is shown when no items remain.
        if (selectedItems.size > 0) {
            for (i in selectedItems.indices) {
                data.remove(selectedItems[i])
                shareInfoDao.delete(selectedItems[i])
            }
            selectedItems.clear()
            notifyDataSetChanged()
            (context as DraftsActivity).setAllSelected(false)
            if (data.size == 0) {
                (context as DraftsActivity).showEmptyState()
            }
        } else {
            // With nothing selected, only a toast is shown.
            ToastUtils.showResource(
                context,
                R.string.not_selected
            )
        }
    }

    fun getShareInfoDao(): AppShareInfoDao {
        return shareInfoDao
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    /**
     * 全选
     */
    fun selectAll() {
        selectedItems.clear()
        // After this call the selection count equals data.size, which the checkbox listener treats
        // as everything selected.
        selectedItems.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 全不选
     */
    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AppShareInfo) {
        holder.setText(R.id.drafts_game_name, item.name)
        holder.setText(R.id.drafts_game_size, (item.size / 1024 / 1024).toString() + "M")
        holder.setText(R.id.drafts_time, item.uploadTime)
        // 存储当前按钮
        shareButtons.values.remove(holder.getView<TextView>(R.id.tv_share_button))
        progressBars.values.remove(holder.getView<ProgressBar>(R.id.share_progressBar))
        statusViews.values.remove(holder.getView<TextView>(R.id.drafts_status))
        shareButtons[item.identification] = holder.getView(R.id.tv_share_button)
        progressBars[item.identification] = holder.getView(R.id.share_progressBar)
        statusViews[item.identification] = holder.getView(R.id.drafts_status)
        itemPositions[item.identification] = getItemPosition(item)
        // Status 1 changes only the status text. Any status other than 1, 2 or 3 leaves the button
        // text and progress as the recycled view last had them.
        when (item.status) {
            1 -> holder.setText(R.id.drafts_status, R.string.uploading)
            2 -> {
                holder.setText(R.id.drafts_status, R.string.stoping)
                holder.setText(R.id.tv_share_button, R.string.uploadcontinue)
                holder.getView<ProgressBar>(R.id.share_progressBar).progress = 0
            }

            3 -> {
                holder.setText(R.id.drafts_status, R.string.upload_success)
                val features = item.features
                val introduction = item.introduction
                // Release is offered only when both fields have at least 10 characters. For
                // example, a 9-character introduction keeps the editor label.
                if (TextUtils.isEmpty(features) || TextUtils.isEmpty(introduction) || features.length < 10 || introduction.length < 10) {
                    holder.setText(R.id.tv_share_button, R.string.editor)
                } else {
                    holder.setText(R.id.tv_share_button, R.string.release)
                }
                holder.getView<ProgressBar>(R.id.share_progressBar).progress = 0
            }
        }
        // A non-empty custom icon URL wins over stored bytes. With neither, the image view keeps
        // whatever the recycled view last showed.
        if (!TextUtils.isEmpty(item.customIcon)) {
            ImageLoader2.loadImage(
                context, item.customIcon, holder.getView(R.id.drafts_game_icon),
                10
            )
        } else if (item.icon != null) {
            val bitmap = BitmapFactory.decodeByteArray(item.icon, 0, item.icon.size)
            holder.getView<ImageView>(R.id.drafts_game_icon).setImageBitmap(bitmap)
        }
        // 先移除复用视图上的旧监听，避免设置选中状态时误触发
        holder.getView<CheckBox>(R.id.id_item_check_box).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.id_item_check_box).isChecked = selectedItems.contains(item)
        // 处理编辑模式
        if (editMode) {
            // setGone(id, false) makes the view visible. In edit mode the checkbox appears and the
            // progress frame is hidden; outside edit mode it is the reverse.
            holder.setGone(R.id.id_item_check_box,false)
            holder.setGone(R.id.fl_progress,true)
        } else {
            holder.setGone(R.id.id_item_check_box,true)
            holder.setGone(R.id.fl_progress,false)
        }

        // 处理复选框逻辑
        holder.getView<CheckBox>(R.id.id_item_check_box).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // A check is ignored once the count already reaches data.size, so repeated binds
                // cannot push the count past the list size. Reaching exactly data.size tells the
                // activity that everything is selected.
                if (selectedItems.size >= data.size) {
                    return@setOnCheckedChangeListener
                }
                selectedItems.add(item)
                if (selectedItems.size == data.size) {
                    (context as DraftsActivity).setAllSelected(true)
                }
            } else {
                // This is tested before the removal, while the count can still equal data.size.
                if (selectedItems.size == data.size) {
                    (context as DraftsActivity).setAllSelected(false)
                }
                selectedItems.remove(item)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateUploadProgress(uploadMessage: UploadMessage) {
        // Each message shows the progress as percent text on the button and sets the bar, so 42
        // shows "42%". When isOnce is set, the list is also reloaded and every row rebound, so
        // final texts come from the stored status.
        for (identification in shareButtons.keys) {
            if (identification == uploadMessage.identification) {
                statusViews[identification]?.setText(R.string.uploading)
                shareButtons[identification]?.text = uploadMessage.progress.toString() + "%"
                progressBars[identification]?.progress = uploadMessage.progress
                if (uploadMessage.isOnce) {
                    data.clear()
                    data.addAll(
                        shareInfoDao
                            .queryBuilder()
                            .where(
                                AppShareInfoDao.Properties.UserId.eq(
                                    SystemUserCache.accessor.current()?.userId
                                )
                            )
                            .orderDesc(AppShareInfoDao.Properties.UploadTimeLong)
                            .list()
                    )
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun showStopped(appShareInfo: AppShareInfo) {
        for (identification in shareButtons.keys) {
            if (identification == appShareInfo.identification) {
                // The stopped texts are set at once. The reload and rebind that follow then redraw
                // the row from its stored status.
                statusViews[identification]?.setText(R.string.stoping)
                shareButtons[identification]?.setText(R.string.uploadcontinue)
                data.clear()
                data.addAll(
                    shareInfoDao
                        .queryBuilder()
                        .where(
                            AppShareInfoDao.Properties.UserId.eq(
                                SystemUserCache.accessor.current()?.userId
                            )
                        )
                        .orderDesc(AppShareInfoDao.Properties.UploadTimeLong)
                        .list()
                )
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 设置编辑模式
     */
    fun setEditMode(editMode: Boolean) {
        // Rebinding every row applies the new mode to each checkbox and progress frame.
        this.editMode = editMode
        notifyDataSetChanged()
    }

}
