/*
 * Binds each VIP privilege group to a row holding its title, a divider and a grid of fixed child
 * views, each filled from one privilege entry. The caller sets level, privilegeHelper and
 * clickListener on the adapter. convert reads them while filling each cell. Tapping a cell hands
 * its entry and grid index to clickListener.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeBean
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean
import com.torvenix.pellanix.usercenter.databinding.ItemNewVipPrivilegeNameBinding
import app.core.base.config.AppConfig
import app.util.ImageLoader2
import app.util.RedPointManager
import app.util.VipDayManager

class VipPrivilegeNameAdapter : BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>(R.layout.item_new_vip_privilege_name) {

    /**
     * When this is null, no VIP-day tag is shown, and cells fall back to their bubbleTitle.
     */
    var privilegeHelper: VipDayManager? = null
    /**
     * Each entry's currentLevel is compared with this value; only a match can show the red dot.
     */
    var level = 0
    var clickListener: ((contentBean: VipPrivilegeContentBean, pos: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: VipPrivilegeBean) {
        val binding = DataBindingUtil.getBinding<ItemNewVipPrivilegeNameBinding>(holder.itemView)

        binding?.tvPrivilegeName?.text = item.type

        // More than four entries selects the long divider. For example, five entries give the long
        // line and four give the short one.
        if (item.datas.size > 4) {
            binding?.ivLine?.setBackgroundResource(R.drawable.vip_privilege_long_line)
        } else {
            binding?.ivLine?.setBackgroundResource(R.drawable.vip_privilege_short_line)
        }

        bindPrivilegeGrid(binding?.privilegeGridLayout, item.datas)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemNewVipPrivilegeNameBinding>(viewHolder.itemView)
    }

    /**
     * 绑定特权内容
     */
    private fun bindPrivilegeGrid(layout: GridLayout?, list: List<VipPrivilegeContentBean>) {
        // The loop is driven by the grid's existing children, not by the list. Entries beyond the
        // child count are never shown, and a null layout gives 0, so nothing is bound.
        val count = layout?.childCount ?: 0

        for (i in 0 until count) {
            val view = layout?.getChildAt(i)
            if (i < list.size) {
                view?.visibility = View.VISIBLE
                view?.let { bindPrivilegeItem(list[i], it, i) }
            } else {
                // Unused children below index 4 turn INVISIBLE and keep their space, while later
                // ones turn GONE. For example, with six children and two entries, children 0–1 are
                // shown, 2–3 are invisible and 4–5 are gone.
                if (i < 4) {
                    view?.visibility = View.INVISIBLE
                } else {
                    view?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When permissionMark equals AppConfig.pageIndex, the cell loads spareUnPrivilegeIcon and
     * shows the lock. Otherwise it loads sparePrivilegeIcon and hides the lock.
     */
    private fun bindPrivilegeItem(bean: VipPrivilegeContentBean, view: View, i: Int) {
        ImageLoader2.loadImage(
            context,
            if (bean.permissionMark != AppConfig.pageIndex) bean.sparePrivilegeIcon else bean.spareUnPrivilegeIcon,
            view.findViewById(R.id.iv_privilege_icon)
        )
        view.findViewById<TextView>(R.id.tv_privilege_name).text = bean.privilegeName
        if (!bean.desc.isNullOrEmpty()) {
            bean.desc
        }
        if (bean.permissionMark == AppConfig.pageIndex) {
            view.findViewById<ImageView>(R.id.iv_privilege_lock).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.iv_privilege_lock).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tv_privilege_introduction).visibility = View.INVISIBLE
        // The red dot needs an unread child under VIP_CODE for this code and a matching level. A
        // missing red-point manager (no account) counts as no dot.
        if (app.config3.AppConfig.currentAccount?.hasUnreadChild(RedPointManager.VIP_CODE, bean.code) == true && bean.currentLevel == level) {
            view.findViewById<ImageView>(R.id.iv_managerHasRedPoint).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.iv_managerHasRedPoint).visibility = View.GONE
        }
        // The tag has a set priority. The VIP-day tagContent wins for codes the helper marks
        // visible. Otherwise a non-empty bubbleTitle is shown. Otherwise the tag is hidden.
        if (privilegeHelper?.isShowCodeVisible(bean.code) == true) {
            view.findViewById<TextView>(R.id.tv_vip_tag).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_vip_tag).text = privilegeHelper?.vipDay?.tagContent
        } else {
            if (!bean.bubbleTitle.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.tv_vip_tag).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_vip_tag).text = bean.bubbleTitle
            } else {
                view.findViewById<TextView>(R.id.tv_vip_tag).visibility = View.GONE
            }
        }

        // Each bind replaces the cell's listener, so a tap always reports the entry and grid index
        // from the latest bind.
        view.setOnClickListener {
            clickListener?.invoke(bean, i)
        }
    }

}
