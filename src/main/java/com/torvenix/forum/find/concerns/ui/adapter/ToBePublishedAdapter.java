/*
 * Shows items waiting for or finished with review: title, forum name, audit explanation, relative
 * time, a colored result badge, an optional thumbnail and a forum-name color set by target type.
 * The adapter always inflates the same audit row layout, and it reads resources through the
 * adapter's own getContext().
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.user.bean.ToBePulishedData;

import java.util.List;

import app.common.util.TimeUtils;
import app.util.ImageLoader2;
import app.common.base.data.utils.HtmlUtils;

public class ToBePublishedAdapter extends BaseQuickAdapter<ToBePulishedData, BaseViewHolder> implements LoadMoreModule {
    public ToBePublishedAdapter(List<ToBePulishedData> data) {
        super(R.layout.adapter_audit_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ToBePulishedData item) {
        //标题
        helper.setText(R.id.tv_gv_iss_audit_title, HtmlUtils.htmlToSpanned(item.getTitle()));
        //模块名称
        helper.setText(R.id.tv_gv_iss_audit_appname, item.getForum_name());
        // Sets the audit explanation text as given, with no parsing.
        helper.setText(R.id.tv_gv_iss_audit_reason, item.getAudit_explain());
        //时间
        String time = TextUtils.isEmpty(item.getCreate_time()) ? "" : TimeUtils.formatRelativeTime(item.getCreate_time());
        helper.setText(R.id.tv_gv_iss_audit_time, time);
        TextView tvAuidResult = helper.getViewOrNull(R.id.tv_gv_iss_audit_result);
        // audit_state must be non-null because equals is called on it. Each of "0" to "3" sets its
        // own badge background and text color; other values set no colors here.
        if (item.getAudit_state().equals("0")) {
            tvAuidResult.setBackground(ImageLoader2.solidDrawable( getContext(), getContext().getResources().getColor(R.color.color_ab47bc)));
            tvAuidResult.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_AB47BC));
        } else if (item.getAudit_state().equals("1")) {
            tvAuidResult.setBackground(ImageLoader2.solidDrawable( getContext() ,getContext().getResources().getColor(R.color.color_22a658)));
            tvAuidResult.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_auditing));
        } else if (item.getAudit_state().equals("2")) {
            tvAuidResult.setBackground(ImageLoader2.solidDrawable( getContext() , 0xFFFFCCCC));
            tvAuidResult.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_fail));
        } else if (item.getAudit_state().equals("3")) {
            tvAuidResult.setBackground(ImageLoader2.solidDrawable( getContext() , getContext().getResources().getColor(R.color.color_ffb300)));
            tvAuidResult.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_back));
        }
        // The badge shows only when audit tips exist; its text is the tip, not the state.
        String reason = item.getAudit_tips();
        if (reason != null && reason.length() > 0) {
            tvAuidResult.setText(reason);
            tvAuidResult.setVisibility(View.VISIBLE);
        } else {
            tvAuidResult.setVisibility(View.GONE);
        }

        // The thumbnail prefers the video cover when a video URL exists and shows the play icon;
        // otherwise it uses the image URL without the icon, and with neither the whole thumbnail
        // container is hidden.
        if (item.getVideo_data() != null && !TextUtils.isEmpty(item.getVideo_data().getVideo_url())) {

            helper.getViewOrNull(R.id.relative_icon).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.iv_play).setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(getContext(),  item.getVideo_data().getImg_url(),
                    (ImageView) helper.getViewOrNull(R.id.img_gv_iss_audit_head));
        } else if (item.getImg_data() != null && !TextUtils.isEmpty(item.getImg_data().getImg_url())) {
            helper.getViewOrNull(R.id.relative_icon).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.iv_play).setVisibility(View.GONE);
            ImageLoader2.loadImage(getContext(), item.getImg_data().getImg_url(),
                    (ImageView) helper.getViewOrNull(R.id.img_gv_iss_audit_head));
        } else {
            helper.getViewOrNull(R.id.relative_icon).setVisibility(View.GONE);
        }
        //根据类型区分颜色
        String target_type = item.getTarget_type();
        // Types "2" and "3" share one name color, and types "1" and "4" share another; an empty or
        // unknown type leaves the current color.
        if (!TextUtils.isEmpty(target_type)) {
            if (target_type.equals("2")) {
                helper.setTextColor(R.id.tv_gv_iss_audit_appname,
                        getContext().getResources().getColor(R.color.main_color));
            } else if (target_type.equals("3")) {
                helper.setTextColor(R.id.tv_gv_iss_audit_appname,
                        getContext().getResources().getColor(R.color.main_color));
            } else if (target_type.equals("1")) {
                helper.setTextColor(R.id.tv_gv_iss_audit_appname,
                        getContext().getResources().getColor(R.color.color_ff9800));
            } else if (target_type.equals("4")) {
                helper.setTextColor(R.id.tv_gv_iss_audit_appname,
                        getContext().getResources().getColor(R.color.color_ff9800));
            }
        }
    }
}
