/*
 * Binds VIP privilege sections in a background-image row style. The entity icon fills iv_bg, the
 * description text can take a colour from the entity, and locked privileges show iv_bg_coming
 * along with an unlock prefix. The text view is the forum module's tv_content, whose original
 * colours are remembered in a view tag. Each bind therefore starts from the layout colour before
 * any entity colour is applied. Red points use BmMyFragment's RedPointHandle under
 * RedPointHandle.CODE_VIP with the privilege code.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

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
public class BmVipPrivilegeSectionAdapter extends BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    /**
     * The base class gets sectionHeadResId for headers; layoutResId is registered for privilege
     * rows.
     */
    public BmVipPrivilegeSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List<VipCenterSection> data) {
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
    protected void convert(BaseViewHolder helper, VipCenterSection item) {
        VipPricilegeBean.UserVipPrivilegeVoEntity entity = item.getEntity();
        if (entity != null) {
            BmImageLoader.displayImage(mContext, entity.getIcon(), (ImageView) helper.getViewOrNull(R.id.iv_bg));
            // The row first returns to the layout's text colour, so a null colour leaves that colour.
            TextView tvContent = helper.getView(com.torvenix.forum.R.id.tv_content);
            // The tag is captured only once per view, on its first bind and before any
            // setTextColor call, so it holds the layout's ColorStateList. The view's own id serves
            // as the tag key.
            if (tvContent.getTag(com.torvenix.forum.R.id.tv_content) == null) {
                tvContent.setTag(com.torvenix.forum.R.id.tv_content, tvContent.getTextColors());
            }
            tvContent.setTextColor((ColorStateList) tvContent.getTag(com.torvenix.forum.R.id.tv_content));
            if (entity.getTitleColor() != null) {
                // Color.parseColor throws IllegalArgumentException on an unrecognized colour
                // string; catching it leaves the layout colour and still lets the row bind.
                try {
                    helper.setTextColor(com.torvenix.forum.R.id.tv_content, Color.parseColor(entity.getTitleColor()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            String content = entity.getDesc();
            // For example, current level 1 and required level 3 put "V3解锁" and a newline before
            // the description and show iv_bg_coming. Once the current level reaches 3, the plain
            // description shows and the badge is hidden.
            if (entity.getCurrentLevel() < entity.getLevel()) {
                content = "V" + entity.getLevel() + "解锁\n" + content;
                helper.setVisible(R.id.iv_bg_coming, true);
            } else {
                helper.setVisible(R.id.iv_bg_coming, false);
            }
            helper.setText(com.torvenix.forum.R.id.tv_content, content);
            // 显示红点
            if (BmMyFragment.getRedPointHandle() != null && BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_VIP, entity.getCode())) {
                helper.setVisible(R.id.iv_managerHasRedPoint, true);
            } else {
                helper.setVisible(R.id.iv_managerHasRedPoint, false);
            }

        }
    }
}
