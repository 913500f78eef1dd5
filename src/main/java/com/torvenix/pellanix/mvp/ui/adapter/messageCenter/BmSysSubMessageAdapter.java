/*
 * Binds each system sub-message row: creation time, title and content, where the content is
 * rendered from HTML. Implementing UpFetchModule lets the quick adapter load older items when the
 * list is pulled at its top.
 */
package com.torvenix.pellanix.mvp.ui.adapter.messageCenter;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class BmSysSubMessageAdapter extends BaseQuickAdapter<UserMessageEntity, BaseViewHolder> implements UpFetchModule {

    public BmSysSubMessageAdapter(@Nullable List<UserMessageEntity> data) {
        super(R.layout.item_message_sys_sub_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageEntity item) {

        // A null item skips binding entirely, so a recycled row keeps the texts it showed before.
        if (item != null){
            helper.setText(R.id.tv_msg_sys_sub_time, item.getCreateTimeStr());//消息时间
            helper.setText(R.id.tv_msg_sys_sub_title, item.getTitle());//消息标题
            helper.setText(R.id.tv_msg_sys_sub_content, CommonUtils.fromHtml(item.getContent()));//内容
        }

    }
}
