/*
 * Binds VIP privilege sections. Headers get a title and a more marker, and each privilege row gets
 * a small icon, a name, a description, a lock badge and a red point. Rows whose required level is
 * above the user's current level get the lock and a description prefixed with the level needed to
 * unlock it. The red point comes from BmMyFragment's shared RedPointHandle, looked up under
 * RedPointHandle.CODE_VIP with the privilege code.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.VipCenterSection;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.util.RedPointHandle;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 特权
 */
public class BmNewVipPrivilegeSectionAdapter extends BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    /**
     * Headers use sectionHeadResId through the base constructor; privilege rows use layoutResId.
     */
    public BmNewVipPrivilegeSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List<VipCenterSection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull VipCenterSection item) {
        helper.setText(R.id.tv_section_header, item.getHeader());
        helper.setVisible(R.id.tv_section_header_more, item.isMore());
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, VipCenterSection item) {
        VipPricilegeBean.UserVipPrivilegeVoEntity entity = item.getEntity();
        if (entity != null) {
            BmImageLoader.displayImage(mContext, entity.getSmallIcon(), (ImageView) holder.getViewOrNull(R.id.iv_privilege_icon));

            holder.setText(R.id.tv_privilege_name, entity.getPrivilegeName());

            String content = entity.getDesc();
            // For example, current level 2 and required level 5 give "V5解锁" followed by a newline
            // and the description, with the lock visible. At level 5 or above, the plain
            // description shows and the lock is hidden.
            if (entity.getCurrentLevel() < entity.getLevel()) {
                content = "V" + entity.getLevel() + "解锁\n" + content;
                holder.setVisible(R.id.iv_privilege_lock, true);
            } else {
                holder.setVisible(R.id.iv_privilege_lock, false);
            }
            holder.setText(R.id.tv_privilege_introduction, content);

            // 显示红点
            if (BmMyFragment.getRedPointHandle() != null && BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_VIP, entity.getCode())) {
                holder.setVisible(R.id.iv_managerHasRedPoint, true);
            } else {
                holder.setVisible(R.id.iv_managerHasRedPoint, false);
            }

        }
    }
}
