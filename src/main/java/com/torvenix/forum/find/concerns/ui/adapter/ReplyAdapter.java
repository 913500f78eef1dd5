/*
 * Binds the user's replies to list rows: the reply text, an HTML title that puts a highlighted
 * @nickname before the item title, relative time, a "belongs" line, and like and reply counts. The
 * belongs line depends on the state: "1" gives a fixed line for video comments, and "2" gives a
 * colored line with the forum name from buildBelongsText.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import java.util.List;

import app.common.util.TimeUtils;
import app.forum.reply.mvp.ReplyContract;
import app.common.base.data.utils.HtmlUtils;

public class ReplyAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> implements LoadMoreModule {
    public ReplyContract.Presenter presenter;

    public Context context;

    public ReplyAdapter(Context context, int layoutResId, @Nullable List<ReplyBean> data, ReplyContract.Presenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder helper, final ReplyBean item) {
        // Empty content hides the view, but the text is still set below, so a recycled row never
        // keeps old content.
        if (TextUtils.isEmpty(item.getComment_content())) {
            helper.getViewOrNull(R.id.tv_forum_user_comment_reply_content).setVisibility(View.GONE);
        } else {
            helper.getViewOrNull(R.id.tv_forum_user_comment_reply_content).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_forum_user_comment_reply_content, HtmlUtils.htmlToSpanned(item.getComment_content()));
        // The @ is added only when a nickname exists; an empty nickname is wrapped in the font tag
        // unchanged.
        String tmpStr = item.getUser_nick();
        if (!TextUtils.isEmpty(tmpStr)) {
            tmpStr = "@" + tmpStr;
        }
        // For example, the nickname "Ann" and the title "Hi" give "<font
        // color='#0089FF'>@Ann</font> Hi", so only the name is colored after the HTML is parsed.
        String titStr = "<font color='#0089FF'>" + tmpStr + "</font>" + " " + item.getTitle();
        helper.setText(R.id.tv_forum_user_comment_title, HtmlUtils.htmlToSpanned(titStr));
        helper.setText(R.id.tv_forum_user_comment_time, TimeUtils.formatRelativeTime(item.getCreate_time()));

        // States other than "1" and "2" leave the belongs view with whatever text it had.
        if ("1".equals(item.getState())) {
            helper.setText(R.id.tv_forum_user_comment_belongs, "评论了视频");
        } else if ("2".equals(item.getState())) {
            SpannableString spannableString = buildBelongsText(item.getForum_name());
            helper.setText(R.id.tv_forum_user_comment_belongs, spannableString);
        }

        CheckBox cbThumbs = (CheckBox) helper.getViewOrNull(R.id.cb_forum_user_comment_thumbs_num);
        cbThumbs.setText(String.valueOf(item.getPraise_num()));
        TextView tvCommentNum = (TextView) helper.getViewOrNull(R.id.tv_forum_user_comment_comment_num);
        tvCommentNum.setText(String.valueOf(item.getReply_num()));
        // Only "1" counts as liked; any other value shows the unchecked checkbox and its other
        // text color.
        if ("1".equals(item.getIs_praise())) {
            cbThumbs.setChecked(true);
            cbThumbs.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            cbThumbs.setChecked(false);
            cbThumbs.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
    }

    /**
     * Uses the same offsets as the published-item variant: 4 prefix characters, the name, then a
     * 6-character suffix. "Tech" gives 14 characters in total, with the name colored over 4 to 8;
     * modulName must be non-null.
     */
    private SpannableString buildBelongsText(String modulName) {
        SpannableString spannableString;
        spannableString = new SpannableString("在版块 " + modulName + " 回复了帖子");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), 4, modulName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 4 + modulName.length(), 10 + modulName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 10 + modulName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字大小
        return spannableString;
    }
}
