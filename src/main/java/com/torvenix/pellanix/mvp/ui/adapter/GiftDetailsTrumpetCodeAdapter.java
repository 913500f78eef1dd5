/*
 * Binds each gift code of a child user to a row with the prefixed code, a short creation time and
 * a copy button. Copying puts the raw cdk on the clipboard obtained from the activity. It then
 * shows a one-button dialog whose message is the remarks, or a failure dialog when no clipboard
 * service is returned.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class GiftDetailsTrumpetCodeAdapter extends BaseQuickAdapter<GiftDetailsBean.ChildUserCdkListBean.CdkListBean, BaseViewHolder> implements LoadMoreModule {

    private Activity activity;
    private String mRemarks;

    public GiftDetailsTrumpetCodeAdapter(@Nullable List<GiftDetailsBean.ChildUserCdkListBean.CdkListBean> data, Activity activity , String remarks) {
        super(R.layout.gift_details_trumpet_daily_item, data);
        this.activity = activity;
        mRemarks = remarks;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ChildUserCdkListBean.CdkListBean item) {
        // Turns a null or empty remarks value into an empty string on the first bind, so the
        // dialogs always receive a non-null message.
        if (TextUtils.isEmpty(mRemarks)) {
            mRemarks = "";
        }

        helper.setText(R.id.tv_gift_code, "礼包码：" + item.getCdk());
        String createTime = item.getCreateTime();
        // Only emptiness is checked here, so a non-empty createTime must be at least 10 characters
        // long. substring(5, 10) keeps indices 5 to 9.
        if (!TextUtils.isEmpty(createTime)) {
            helper.setText(R.id.tv_gift_time, createTime.substring(5, 10));
        }

        helper.getViewOrNull(R.id.tv_cdk_copy).setOnClickListener(v -> {
            String cdk = item.getCdk();
            // An empty code copies nothing and shows no dialog.
            if (!TextUtils.isEmpty(cdk)) {
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clip != null) {
                    clip.setPrimaryClip(ClipData.newPlainText("text", cdk));
                    BMDialogUtils.getDialogOneBtn(activity, getContext().getString(R.string.gift_code_copy_success), mRemarks, "确定", null).show();
                } else {
                    BMDialogUtils.getDialogOneBtn(activity, "礼包码复制失败", mRemarks, "确定", null).show();
                }
            }
        });
    }
}
