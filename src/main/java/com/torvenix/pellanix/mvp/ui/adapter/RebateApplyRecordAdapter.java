/*
 * Lists a user's rebate applications, with app details, status text and an action button whose
 * label and look depend on the status code. convert reads the app for the icon and name and the
 * rebate application for the state and the content. Only a rejected application, or an issued one
 * that has gift codes, shows the button. Every other case, including a missing application, sets
 * it invisible.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class RebateApplyRecordAdapter extends BaseQuickAdapter<RebateApplyRecordBean.ContentBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 待处理
     */
    private final static int PENDING_DISPOSAL = 0;
    /**
     * 处理中
     */
    private final static int IN_PROCESSING = 1;
    /**
     * 已发放
     */
    private final static int HAVE_BEEN_ISSUED = 2;
    /**
     * 发放失败
     */
    private final static int FAILURE_TO_RELEASE = 3;
    /**
     * 已驳回
     */
    private final static int REPULSE = 4;

    public RebateApplyRecordAdapter(Context context, int layoutResId, @Nullable List<RebateApplyRecordBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateApplyRecordBean.ContentBean item) {
        // img_parent_layout must exist in the layout the caller passes, since imgIcon is used
        // without a null check.
        BmRoundCardImageView imgIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.img_parent_layout);
        if (item.getApp() != null) {
            imgIcon.setIconImage(item.getApp().getIcon());
            helper.setText(R.id.tv_rebate_app_name, item.getApp().getName());
        }
        imgIcon.setTagImage(item.getAppCornerMarks());
        if (item.getRebateApplication() != null) {
            //用户申请状态:
            // 0:待处理
            // 1:处理中
            // 2:已发放（有礼包码时显示“查看礼包码”）
            // 3:发放失败（不显示按钮）
            // 4:已驳回（显示再次申请按钮）
            helper.setText(R.id.tv_rebate_state, item.getRebateApplication().getStatusStr());
            helper.setText(R.id.tv_rebate_content, item.getRebateApplication().getRebateApplicationStr());
            // The label and the background are reset on each bind because the two visible cases
            // use different drawables on the same recycled button.
            if (REPULSE == item.getRebateApplication().getStatus()) {
                helper.setText(R.id.bt_apply, R.string.re_apply);
                helper.getViewOrNull(R.id.bt_apply).setBackgroundResource(R.drawable.bm_shape_btn_bg_14r);
                helper.setVisible(R.id.bt_apply, true);
            } else if (HAVE_BEEN_ISSUED == item.getRebateApplication().getStatus()) {
                // An issued application with a null or empty code list shows no button. Status 2
                // with one code shows the view-code button.
                if (item.getRebateApplication().getCdks() != null) {
                    if (item.getRebateApplication().getCdks().size() > 0) {
                        helper.setText(R.id.bt_apply, R.string.VIEW_GIFT_PACKAGE_CODE);
                        helper.getViewOrNull(R.id.bt_apply).setBackgroundResource(R.drawable.bm_shape_btn_bg_readcode);
                        helper.setVisible(R.id.bt_apply, true);
                    } else {
                        helper.setVisible(R.id.bt_apply, false);
                    }
                } else {
                    helper.setVisible(R.id.bt_apply, false);
                }
            } else {
                // Status 0, 1 or 3, or any other value, sets the button invisible, so its space
                // stays reserved.
                helper.setVisible(R.id.bt_apply, false);
            }
        } else {
            helper.setVisible(R.id.bt_apply, false);
        }
    }
}
