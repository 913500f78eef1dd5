/*
 * Shows the user's own cloud archives in one of three modes chosen by type. Normal rows show
 * download, an optional share button, a recent label and an edit icon. Selection rows show
 * checkboxes for batch delete and share. Cover rows mark a single archive as the cover. Selection
 * lives in selectArray keyed by row position: selectAll and the clear methods edit it, and
 * getSelectIds joins the chosen ids. The cover choice lives in selectIndex, which is set through
 * setSelectIndex or defaults to the first row's id during binding, and is read back by
 * getCoveredItem. Changing type, selectIndex or share rebinds every row; selection edits do not.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.sandbox.R
import app.util.DisplayUtils
import java.util.HashMap

class MyCloudFileAdapter @JvmOverloads constructor(
    data: MutableList<MyCloudFileEntity>,
    var recentFile: String,
    val isChangeType: Boolean = false
) :
    BaseQuickAdapter<MyCloudFileEntity, BaseViewHolder>(R.layout.item_my_cloud_file, data), LoadMoreModule {
    /**
     * 存档列表item的3种显示
     */
    companion object {
        const val TYPE_COVER = 3//封面模式
        const val TYPE_SELECTION = 2//批量删除、批量分享相关
        const val TYPE_NOMAL = 1//详情模式
        const val UNEDIT = -1
    }

    /**
     * The setter rebinds all rows, because each mode shows and hides a different set of views.
     */
    var type = TYPE_NOMAL
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * This records whether the last selectAll call selected everything; the next call does the
     * opposite.
     */
    var isSelectAll = false
    /**
     * Only openShare sets this, always to true; nothing here sets it back to false.
     */
    var isCanShare = false
    private set
    /**
     * 0 means no cover has been chosen yet; binding row 0 in cover mode then fills it in.
     */
    private var selectIndex: Long = 0

    // map 记录选中的Item
    val selectArray: MutableMap<Int, MyCloudFileEntity>? = HashMap()

    fun setSelectIndex(selectIndex: Long) {
        this.selectIndex = selectIndex
        notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, cloudFileEntity: MyCloudFileEntity) {
        val fileNameTv = helper.getView<TextView>(R.id.tv_file_name)
        helper.setText(R.id.tv_file_name, String.format("存档:%s", cloudFileEntity.archiveName))
        helper.setText(R.id.tv_release_time, cloudFileEntity.uploadDate)
        // The checkbox does not take clicks itself, so a tap goes to the row and the box only
        // changes through binding or selectAll.
        helper.getView<View>(R.id.cb_select_file).setClickable(false)
        when (type) {
            TYPE_SELECTION -> {
                helper.setGone(R.id.tv_file_down, true)
                helper.setGone(R.id.iv_share_file, true)
                helper.setGone(R.id.cb_select_file, false)
                helper.setGone(R.id.iv_cover_selection, true)
                helper.setGone(R.id.tv_file_name, false)
                val data = helper.getView<CheckBox>(R.id.cb_select_file)
                // A box shows checked exactly when its row is in selectArray.
                data.isChecked = selectArray?.containsKey(helper.layoutPosition) == true
                helper.setGone(R.id.tv_recent_down, true)
                showEditIcon(fileNameTv, false)
            }
            TYPE_COVER -> {
                helper.setGone(R.id.tv_file_down, true)
                helper.setGone(R.id.iv_share_file, true)
                helper.setGone(R.id.cb_select_file, true)
                helper.setGone(R.id.tv_file_name, false)
                helper.setGone(R.id.tv_recent_down, true)
                //如果当前selectIndex是0的话默认认为是第一个的id为select元素
                if (selectIndex == 0L && helper.getLayoutPosition() == 0) {
                    selectIndex = cloudFileEntity.id
                }
                //select元素一定是单选的
                if (cloudFileEntity.id == selectIndex) {
                    helper.setGone(R.id.iv_cover_selection, false)
                } else {
                    helper.setGone(R.id.iv_cover_selection, true)
                }
                showEditIcon(fileNameTv, false)
            }
            else -> {
                //nomal
                if (isCanShare){
                    helper.setGone(R.id.iv_share_file, false) //显示分享按钮
                } else {
                    helper.setGone(R.id.iv_share_file, true) //默认隐藏分享按钮
                }
                //标注一下最近下载的文件
                initRecentLabel(helper.getView<View>(R.id.tv_recent_down), cloudFileEntity.cloudArchiveUrl)
                helper.setGone(R.id.tv_file_down, false) //默认显示下载按钮
                helper.setGone(R.id.cb_select_file, true) // checkbox默认隐藏
                helper.setGone(R.id.iv_cover_selection, true)
                helper.setGone(R.id.tv_file_name, false)
                showEditIcon(fileNameTv, true)//显示编辑图标
            }
        }
    }

    private fun showEditIcon(tv_file_name: TextView, isShow: Boolean) {
        if (isShow) {
            // The 5dp gap is converted to pixels for the screen density before being set as the
            // icon padding.
            tv_file_name.compoundDrawablePadding = DisplayUtils.INSTANCE.dpToPx(context, 5f)
            tv_file_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_eidt_name, 0, 0, 0)
        } else {
            tv_file_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * 初始化最近下载的标签
     */
    fun initRecentLabel(view: View, url: String?) {
        // recentFile is not null, so a null url never matches and the label stays hidden.
        if (TextUtils.equals(recentFile, url)) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * 开启分享
     */
    fun openShare() {
        isCanShare = true
        notifyDataSetChanged()
    }

    /**
     * 点击全选
     */
    fun selectAll() {
        // Every row is added to or removed from selectArray; only rows with a bound view have
        // their checkbox toggled.
        val data = data
        // For example, with 3 rows all selected, a call removes keys 0 to 2 and sets isSelectAll
        // to false.
        if (isSelectAll) {//全选变为全不选
            isSelectAll = false
            // On an empty list only the flag flips.
            if (data.size > 0) {
                for (i in data.indices) {
                    // Every position is removed from selectArray; only bound boxes are unchecked.
                    selectArray?.remove(i)
                    val checkBox = getViewByPosition(i, R.id.cb_select_file) as CheckBox?
                    if (checkBox != null && checkBox.isChecked) {
                        checkBox.isChecked = false
                    }
                }
            }
        } else {//全选
            isSelectAll = true
            if (data.size > 0) {
                for (i in data.indices) {
                    val checkBox = getViewByPosition(i, R.id.cb_select_file) as CheckBox?
                    selectArray?.put(i, data[i])
                    if (checkBox != null && !checkBox.isChecked) {
                        checkBox.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * 清空选择
     */
    fun cleanSelectItem() {
        // Neither clear method rebinds, so visible checkboxes stay checked until their rows are
        // bound again.
        isSelectAll = false
        selectArray?.clear()
    }

    /**
     * 清空选择ids
     */
    fun cleanSelectIds() {
        selectArray?.clear()
    }

    /**
     * 获取选择删除ids
     */
    fun getSelectIds(): String {
        //获取选择的id
        val ids = StringBuffer()
        // An empty map gives "". Ids 7 and 9 give "7,9" or "9,7", since HashMap iteration order
        // does not follow row order.
        selectArray?.takeIf { it.isNotEmpty() }?.let {
            for (temp in it.values) {
                if (temp == null) continue
                if (TextUtils.isEmpty(ids)) {
                    ids.append(temp.id)
                } else {
                    ids.append(",").append(temp.id)
                }
            }
        }
        return ids.toString()
    }

    /**
     * 获取封面信息
     * @return 选中的封面
     */
    fun getCoveredItem(): MyCloudFileEntity? {
        // Outside cover mode, or when no archive has the id in selectIndex, this returns null.
        if (type == TYPE_COVER){
            for (temp in data){
                if (temp==null)continue
                if (temp.id == selectIndex){
                    return temp
                }
            }
        }
        return null
    }

}
