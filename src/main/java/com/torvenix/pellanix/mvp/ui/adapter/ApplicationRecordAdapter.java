/*
 * Binds each gift application record: the bag name, a status line whose text and colour follow
 * getStatus, and an optional action view (tv_gift_result) for viewing a code or editing again. The
 * action view is hidden first and shown again only for status 2 with a non-empty code, or for
 * status 4.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class ApplicationRecordAdapter extends BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder> implements LoadMoreModule {


    public ApplicationRecordAdapter(@Nullable List<UserGiftBagInfo> data) {
        super(R.layout.application_record_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserGiftBagInfo item) {

        helper.setText(R.id.tv_gift_name, item.getGiftBagName());
        // Hidden at the start of every bind so a recycled row does not keep a previous record's
        // button.
        helper.setGone(R.id.tv_gift_result, true);
        switch (item.getStatus()) {
            // Statuses 0 and 1 share the same in-progress text.
            case 0:
            case 1:
                helper.setText(R.id.tv_gift_status, "礼包申请正在处理，请耐心等待");
                helper.setTextColor(R.id.tv_gift_status, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                break;
            case 2:
                // With no code, the action view stays hidden, although its background is still set
                // below.
                if (!TextUtils.isEmpty(item.getCdk())) {
                    helper.setGone(R.id.tv_gift_result, false);
                    helper.setText(R.id.tv_gift_result, "查看礼包码");
                }
                // Rounded state background in the orange colour resource, radius argument 14.
                helper.getViewOrNull(R.id.tv_gift_result).setBackground(AtImageUtils.setStateBg(getContext(),
                        getContext().getResources().getColor(com.torvenix.braroria.R.color.color_ff9800),
                        14));
                helper.setText(R.id.tv_gift_status, "礼包已发放，请前往游戏中查收");
                helper.setTextColor(R.id.tv_gift_status, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                break;
            case 3:
                // The cancel reason is inserted between fixed brackets and appended to the failure
                // text, shown in the red colour.
                helper.setText(R.id.tv_gift_status, "礼包发放失败，[[" + item.getCancelReason() + " ]]");
                helper.setTextColor(R.id.tv_gift_status, getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
                break;
            // Status 4 shows the re-edit action and puts the cancel reason inside the apology
            // text.
            case 4:
                helper.setGone(R.id.tv_gift_result, false);
                helper.setText(R.id.tv_gift_result, "重新编辑");
                helper.getViewOrNull(R.id.tv_gift_result).setBackground(AtImageUtils.setStateBg(getContext(),
                        getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30),
                        14));
                helper.setText(R.id.tv_gift_status, "抱歉，[[" + item.getCancelReason() + "]]，请重新编辑");
                helper.setTextColor(R.id.tv_gift_status, getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
                break;
            // Other status values leave the status text and colour as they are.
            default:
                break;
        }

    }
}
