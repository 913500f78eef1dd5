/*
 * Lists gift codes as plain strings, with each row showing the code after a "礼包码：" prefix and a
 * copy button. Tapping the button puts the raw code on the system clipboard, without the prefix,
 * and shows a toast.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BMToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class GiftCodeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public GiftCodeListAdapter(@Nullable List<String> data) {
        super(R.layout.gift_code_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_gift_code, String.format("礼包码：%s", item));

        // The listener is set again on every bind, so a recycled row always copies the code it
        // currently shows rather than the one it was first bound to.
        helper.getViewOrNull(R.id.tv_copy_code).setOnClickListener(v -> {
            //获取剪贴板管理服务
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData clipData = ClipData.newPlainText("text", item);
            cm.setPrimaryClip(clipData);
            BMToast.show(v.getContext(), "复制成功");
        });
    }
}
