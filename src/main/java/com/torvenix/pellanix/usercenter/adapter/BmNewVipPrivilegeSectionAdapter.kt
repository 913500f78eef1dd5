package com.torvenix.pellanix.usercenter.adapter

import android.widget.ImageView
import app.util.RedPointManager
import app.util.VipDayManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.VipCenterSection

/**
 * 特权: the achievement VIP's privileges in the VIP centre, as the first generation's
 * mvp.ui.adapter.BmNewVipPrivilegeSectionAdapter shows them (small icon, name, the level that
 * unlocks it, the red point), with the layouts given here.
 */
class BmNewVipPrivilegeSectionAdapter : BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder>(
    R.layout.item_achievement_privilege_section_head,
    R.layout.item_new_vip_privilege
) {

    private var vipDayManager: VipDayManager? = null

    fun setVipDayManager(manager: VipDayManager?) {
        vipDayManager = manager
    }

    override fun convertHeader(helper: BaseViewHolder, item: VipCenterSection) {
        helper.setText(R.id.tv_section_header, item.header)
    }

    override fun convert(holder: BaseViewHolder, item: VipCenterSection) {
        val entity = item.entity ?: return
        BmImageLoader.displayImage(context, entity.smallIcon, holder.getViewOrNull<ImageView>(R.id.iv_privilege_icon))
        holder.setText(R.id.tv_privilege_name, entity.privilegeName)
        var content = entity.desc
        if (entity.currentLevel < entity.level) {
            content = "V" + entity.level + "解锁\n" + content
            holder.setVisible(R.id.iv_privilege_lock, true)
        } else {
            holder.setVisible(R.id.iv_privilege_lock, false)
        }
        holder.setText(R.id.tv_privilege_introduction, content)
        holder.setVisible(
            R.id.iv_managerHasRedPoint,
            app.config3.AppConfig.currentAccount?.hasUnreadChild(RedPointManager.VIP_CODE, entity.code) == true
        )
    }
}
