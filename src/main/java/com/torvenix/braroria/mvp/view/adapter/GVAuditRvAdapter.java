/*
 * Binds submitted videos to review-status rows, with load-more paging. Each row shows the title,
 * app name, status message, relative creation time and cover image. The result label's background,
 * text and text colour come from the sys_state code: "1" in review, "2" rejected, "3" sent back.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVAuditBean;

import java.util.List;

import app.util.ImageLoader2;
import app.common.util.TimeUtils;

public class GVAuditRvAdapter extends BaseQuickAdapter<GVAuditBean, BaseViewHolder> implements LoadMoreModule {
    public GVAuditRvAdapter(List<GVAuditBean> dataList) {
        super(R.layout.adapter_audit_item, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, GVAuditBean item) {
        helper.setText(R.id.tv_gv_iss_audit_title, item.getTitle());
        helper.setText(R.id.tv_gv_iss_audit_appname, item.getApp_name());
        helper.setText(R.id.tv_gv_iss_audit_reason, item.getSys_state_prompting());
        // An empty create time shows nothing instead of being passed to the formatter.
        String time = TextUtils.isEmpty(item.getCreate_time()) ? "" : TimeUtils.formatRelativeTime(item.getCreate_time());
        helper.setText(R.id.tv_gv_iss_audit_time, time);
        TextView textView = helper.getViewOrNull(R.id.tv_gv_iss_audit_result);
        // A state code outside "1" to "3" leaves the label untouched, so it keeps whatever an
        // earlier bind of this view set.
        if (item.getSys_state().equals("1")) { //审核中
            // Each state pairs a rounded background in one colour resource with a text colour from
            // another.
            textView.setBackground(ImageLoader2.INSTANCE.createDefaultRoundedBackground(getContext(), getContext().getResources().getColor(R.color.color_22a658)));
            textView.setText("审核中");
            textView.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_auditing));
        } else if (item.getSys_state().equals("2")) {//审核不通过
            textView.setBackground(ImageLoader2.INSTANCE.createDefaultRoundedBackground(getContext(), getContext().getResources().getColor(R.color.color_e63946)));
            textView.setText("审核未通过");
            textView.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_fail));
        } else if (item.getSys_state().equals("3")) {//已打回
            textView.setBackground(ImageLoader2.INSTANCE.createDefaultRoundedBackground(getContext(), getContext().getResources().getColor(R.color.color_ffb300)));
            textView.setText("已打回");
            textView.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_back));
        }
        // The explicit ImageView type argument makes the generic lookup return the type the loader
        // call takes.
        ImageLoader2.INSTANCE.loadImage(getContext(), item.getVideo_cover_img(), helper.<ImageView>getViewOrNull(R.id.img_gv_iss_audit_head));
    }
}
