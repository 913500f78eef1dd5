/*
 * Binds gift bag claim records. Each row shows the bag name, its code after a "礼包号：" label and its
 * end time after "有效期：", plus a copy button whose background is rebuilt on every bind.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class CollectionRecordsAdapter extends BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder> implements LoadMoreModule {
    public CollectionRecordsAdapter(@Nullable List<UserGiftBagInfo> data) {
        super(R.layout.collection_records_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserGiftBagInfo item) {
        helper.setText(R.id.tv_gift_name,item.getGiftBagName()); //礼包名称
        helper.setText(R.id.tv_package_number,("礼包号：" +item.getCdk() )); //礼包号
        helper.setText(R.id.tv_term_validity,("有效期：" + item.getValidEndTime())); //有效期

        // The background is built by AtImageUtils.setStateBg from the basecommonres main_color
        // resource and the value 14, with the colour read through Resources.getColor.
        helper.getViewOrNull(R.id.tv_gift_copy).setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color),14));

    }
}
