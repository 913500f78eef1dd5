/*
 * Shows giftable packs grouped under app headers: header rows carry an app name and a rounded
 * icon, and item rows describe one gift bag. For each bag, the requirement label appears only when
 * present, and the remaining stock is drawn as a progress bar and a percentage. The button label,
 * the divider and the stock area are switched by the bag's type and by the section's underline
 * flag. Load-more paging is available through LoadMoreModule.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.gift.GiftReceiveSection;
import com.torvenix.pellanix.help.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyGiftCanReceiveAdapter extends BaseSectionQuickAdapter<GiftReceiveSection, BaseViewHolder>
        implements LoadMoreModule{

    /**
     * The header layout goes to the section base class, and the item layout is registered
     * afterwards with setNormalLayout, so the constructor's first argument is the item layout and
     * the second is the header layout.
     */
    public MyGiftCanReceiveAdapter(int layoutResId, int sectionHeadResId, List<GiftReceiveSection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder holder, @NotNull GiftReceiveSection item) {
        holder.setText(R.id.tv_app_name,item.getHeader());
        BmImageLoader.displayRoundImage(getContext(),item.getIcon(),(ImageView)holder.getViewOrNull(R.id.iv_app_icon),8);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftReceiveSection item) {
        // A section without a gift bag entity is left untouched, so its row keeps whatever a
        // recycled view last showed.
        if (item.getGiftBagEntity() != null) {
            helper.setText(R.id.item_gift_name, item.getGiftBagEntity().getName());
            helper.setText(R.id.item_gift_desc, item.getGiftBagEntity().getIntroduction());

            String giftRequireStr = item.getGiftBagEntity().getRequireStr();
            if (!TextUtils.isEmpty(giftRequireStr)) {
                helper.setGone(R.id.tv_gift_holiday_label, false);
                helper.setText(R.id.tv_gift_holiday_label, giftRequireStr);
            } else {
                helper.setGone(R.id.tv_gift_holiday_label, true);
            }

            int remainNum = item.getGiftBagEntity().getRemainNum();
            ProgressBar proBar = (ProgressBar)helper.getViewOrNull(com.valretix.ads.lib.R.id.progress_bar);
            // Type 1 always reads full, with a 100 of 100 bar and 100%, whatever the stored
            // counts.
            if (item.getGiftBagEntity().getType() == 1) {
                proBar.setMax(100);
                proBar.setProgress(100);
                helper.setText(R.id.tv_gift_percentage, "100%");
            } else {
                proBar.setMax(item.getGiftBagEntity().getTotalNum());
                proBar.setProgress(item.getGiftBagEntity().getRemainNum());

                // remaining share of the total, as a whole percentage
                double totalNum = item.getGiftBagEntity().getTotalNum();
                double num = remainNum;
                double percentage = (num / totalNum) * 100;
                helper.setText(R.id.tv_gift_percentage, (int) percentage + "%");
            }
            if (item.getGiftBagEntity().getType() == AtConstants.COMMON_THREE) {
                helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift_kefu));
            } else {
                helper.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift));

            }

            // The divider is made invisible when isShowUnderLine is true and visible when it is
            // false; setVisible keeps its space either way.
            if(item.isShowUnderLine()){
                helper.setVisible(com.torvenix.forum.R.id.view_line,false);
            }else{
                helper.setVisible(com.torvenix.forum.R.id.view_line,true);
            }

            // Only the COMMON_TWO type shows the bar and percentage set above; every other type
            // hides them and shows a first-come notice in tv_surplus instead.
            if (item.getGiftBagEntity().getType() == AtConstants.COMMON_TWO) {
                helper.setGone(com.valretix.ads.lib.R.id.progress_bar, false);
                helper.setGone(R.id.tv_gift_percentage, false);
                helper.setText(R.id.tv_surplus, "剩余：");
            } else {
                helper.setGone(com.valretix.ads.lib.R.id.progress_bar, true);
                helper.setGone(R.id.tv_gift_percentage, true);
                helper.setText(R.id.tv_surplus, "礼包数量有限，先到先得");
            }
        }
    }
}
