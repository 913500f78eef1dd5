/*
 * Shows sandbox apps in a launcher grid with icon, name, acceleration and 64-bit tags, a delete
 * marker and an expand toggle for acceleration groups. The full bind draws all of this. The
 * payload bind only refreshes the delete marker, and only when the first payload is a
 * PackageAppData, so a caller toggling selection can notify with that payload and skip reloading
 * icons. Delete state is shared through isDel and prepareDel. Markers appear only for items of
 * type 0 (installed) while isDel is true. Neither field notifies when changed, so the caller must
 * refresh rows after editing them.
 */
package com.torvenix.pellanix.sandbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.solrotro.virtualbox_core.bean.PackageAppData
import app.util.AppBrand

class MODAppAdapter(datas: ArrayList<PackageAppData>) :
    BaseQuickAdapter<PackageAppData, BaseViewHolder>(R.layout.item_launcher_app, datas) {
    //删除模式的开启 标志
    var isDel = false
    /**
     * Membership is tested with contains, so it follows PackageAppData equality.
     * clearPrepareDelData does not rebind, so visible markers keep their old look until refreshed.
     */
    var prepareDel = ArrayList<PackageAppData>()//准备删除的apk列表
    fun clearPrepareDelData() {
        prepareDel.clear()
    }

    override fun convert(holder: BaseViewHolder, item: PackageAppData, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            // Only the first payload is looked at; any other payload type leaves the row as it
            // was.
            val data = payloads[0]
            if (data is PackageAppData) {
                //更新 删除按钮的选中状态
                if (isDel && item.type == 0) {//已安装
                    holder.setVisible(R.id.item_app_del, true)
                    if (prepareDel.contains(item)) {
                        holder.setImageResource(R.id.item_app_del, R.drawable.icon_mod_uninstall_circle_selected)
                    } else {
                        holder.setImageResource(R.id.item_app_del, R.drawable.icon_mod_uninstall_circle_unselect)
                    }
                } else {
                    holder.setVisible(R.id.item_app_del, false)
                }
            }
        }

    }

    override fun convert(holder: BaseViewHolder, item: PackageAppData) {
        // Type 0 gets the installed speed icon and any other type gets the uninstall one; items
        // that cannot accelerate hide the tag.
        if (item.canAccelerate) {
            if (item.type == 0) {
                holder.setVisible(R.id.tv_recommend,true)
                holder.setImageResource(R.id.tv_recommend, R.drawable.icon_speed_installed)
            } else {
                holder.setVisible(R.id.tv_recommend,true)
                holder.setImageResource(R.id.tv_recommend, R.drawable.icon_speed_uninstall)
            }
        } else {
            holder.setVisible(R.id.tv_recommend, false)
        }
        if (item.isRemotApk) {
            holder.setVisible(R.id.tv_recommend_bit, true)
            holder.setImageResource(R.id.tv_recommend_bit, R.drawable.icon_64bit_tag)
        } else {
            holder.setVisible(R.id.tv_recommend_bit, false)
        }
        // For remote apks the icon falls back in order: item.icon, then the SANDBOXAPPICON entry
        // for the package name, then the brand icon. Local apps skip the lookup and fall back to
        // the brand icon only.
        if (item.isRemotApk) {
            var icon = item.icon
            if (icon == null) {
                item.packageName?.let {
                     icon = MODInstalledAppUtils.SANDBOXAPPICON[it]
                }
            }
            if (icon == null) {
                icon = AppBrand.getAppIconDrawable(context)
            }
            holder.setImageDrawable(R.id.item_app_icon, icon)
        } else {
            holder.setImageDrawable(
                R.id.item_app_icon,
                item.icon ?: AppBrand.getAppIconDrawable(context)
            )
        }
        holder.setText(R.id.item_app_name, item.name)

        //删除模块的处理
        if (isDel && item.type == 0) {//已安装
            if (prepareDel.contains(item)) {
                holder.setImageResource(R.id.item_app_del, R.drawable.icon_mod_uninstall_circle_selected)
            } else {
                holder.setImageResource(R.id.item_app_del, R.drawable.icon_mod_uninstall_circle_unselect)
            }
            holder.setVisible(R.id.item_app_del, true)
        } else {
            holder.setVisible(R.id.item_app_del, false)
        }
        //加速包展开状态
        if (item.accelerateSize > 1) {
            holder.setVisible(R.id.tv_open_state, true)
            if (item.isOpenState) {
                holder.setText(R.id.tv_open_state, "收起全部")
            } else {
                holder.setText(R.id.tv_open_state, "展开全部(${item.accelerateSize})")
            }
        } else {
            holder.setVisible(R.id.tv_open_state, false)
        }
    }
}
