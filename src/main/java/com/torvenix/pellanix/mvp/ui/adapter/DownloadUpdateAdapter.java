/*
 * Binds each AppInfo in the update list to a row, choosing the action button's text, background
 * and note from its download state, with load-more support from LoadMoreModule. States 2 and 4
 * read as updating. State 5 offers launch when appstatus is 2 and install otherwise. Every other
 * state offers an update. The note usually shows the version change and size built by
 * getVersionSpannable. The icon opens a detail page through JumpRouter.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;
import app.util.JumpRouter;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileUtil;

import java.util.List;

public class DownloadUpdateAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> implements LoadMoreModule {

    public DownloadUpdateAdapter(List<AppInfo> dataList) {
        super(R.layout.item_download_update, dataList);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        helper.setText(R.id.item_download_list_title, item.getAppname());
        switch(item.getState()) {
            case 2:
            case 4:
                // Updating rows hide the operation view, as both state 5 branches also do.
                helper.setText(R.id.item_download_list_action, "更新中")
                        .setText(R.id.item_download_list_note, "更新中,可到下载任务中查看")
                        .setBackgroundResource(R.id.item_download_list_action, R.drawable.bm_shape_downloading)
                        .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color))
                        .setGone(R.id.item_download_opration, true);
                break;
            case 5:
                if (item.getAppstatus() == 2){
                    String version = "";
                    // A version equal to the literal text "null" is treated as empty, here and in
                    // the other branches.
                    if (!TextUtils.isEmpty(item.getVersion()) && !"null".equals(item.getVersion())) {
                        version = item.getVersion();
                    }

                    String gameSize = FileUtil.byteToM(item.getGameSize());
                    // The size is dropped when byteToM gives an empty string or "0M". For example,
                    // version "2.1" with size "35M" shows "2.1 " in dark gray followed by "35M" in
                    // light gray.
                    String str = "<font color='#323232'>" + version + " </font>" + "<font color='#9E9E9E'>" +  (TextUtils.isEmpty(gameSize) || TextUtils.equals("0M", gameSize) ? "" : gameSize) + "</font>";
                    helper.setText(R.id.item_download_list_action, "启动")
                            .setBackgroundResource(R.id.item_download_list_action, com.torvenix.forum.R.drawable.bm_selector_button_newgreen)
                            .setText(R.id.item_download_list_note, Html.fromHtml(str))
                            .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.forum.R.color.white))
                            .setGone(R.id.item_download_opration,true);
                }else{
                    String size = FileUtil.byteToM(item.getGameSize());
                    SpannableString ssb = getVersionSpannable(!TextUtils.isEmpty(item.getVersion()) && !"null".equals(item.getVersion()) ? item.getVersion() : "", size);
                    helper.setText(R.id.item_download_list_action, "安装")
                            .setBackgroundResource(R.id.item_download_list_action, com.torvenix.forum.R.drawable.bm_selector_button_newblue)
                            .setText(R.id.item_download_list_note, ssb)
                            .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.forum.R.color.white))
                            .setGone(R.id.item_download_opration, true);
                }
                break;
            default:
                SpannableString errorSsb = getVersionSpannable(!TextUtils.isEmpty(item.getVersion()) && !"null".equals(item.getVersion()) ? item.getVersion() : "", FileUtil.byteToM(item.getGameSize()));
                helper.setText(R.id.item_download_list_note, errorSsb);
                // A modListId of 3 replaces the version note with a red signature error; this
                // setText overwrites the one just above. setGone hides a view when passed true, so
                // the operation view here is shown only when isIgnoreUpdate() is true.
                helper.setText(R.id.item_download_list_action, "更新")
                        .setText(R.id.item_download_list_note, item.getModListId() == 3L ? Html.fromHtml("<font color='#E63946'>签名错误！请更新游戏进行修复</font>") : errorSsb)
                        .setBackgroundResource(R.id.item_download_list_action, com.torvenix.forum.R.drawable.bm_selector_button_newblue)
                        .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.forum.R.color.white))
                        .setGone(R.id.item_download_opration, !item.isIgnoreUpdate());
                break;
        }
        BmImageLoader.displayRoundImage(getContext(), item.getIcon(), (ImageView) helper.getViewOrNull(R.id.item_download_list_icon));
        helper.getViewOrNull(R.id.item_download_list_icon).setOnClickListener(v -> {
            String mUrl = SPUtils.getJumpUrl(item.getApppackagename(),"");
            Bundle bundle = new Bundle();
            // Unlike the download manager's icon click, there is no state check: any non-zero mod
            // details id wins over the app id.
            if (item.getModDetailsId()!=0){
                bundle.putString("appId",String.valueOf(item.getModDetailsId()));
                JumpRouter.openJumpUrl(getContext(),mUrl,bundle);
            }else {
                bundle.putString("appId",String.valueOf(item.getAppid()));
                JumpRouter.openJumpUrl(getContext(),mUrl,bundle);
            }
        });
    }

    /**
     * Expects the version as "old->new" and colours the old part dark gray, the new part in the
     * main colour, and the size light gray. An empty version gives an empty string.
     */
    @SuppressLint("ResourceAsColor")
    private SpannableString getVersionSpannable(String version, String gameSize) {
        if (TextUtils.isEmpty(version)) {
            return new SpannableString("");
        } else {
            SpannableString ssb = null;
            // Only the first two parts are used. A version without "->" leaves ssb null, which
            // returns an empty string.
            String[] str = version.split("->");
            if (str.length >= 2) {
                if (TextUtils.isEmpty(gameSize) || TextUtils.equals("0M", gameSize)) {
                    String versionName = str[0] + " -> " + str[1];
                    ssb = new SpannableString(versionName);
                } else {
                    String versionName = str[0] + " -> " + str[1] + " " + gameSize;
                    ssb = new SpannableString(versionName);
                    // The " -> " separator adds four characters, so the size span starts after it
                    // and the new version. For example, "1.0 -> 1.2 12M" has 14 characters and
                    // gets spans 0–7 dark, 7–10 main colour and 10–14 light gray; that last span
                    // includes the space before the size.
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), str[0].length() + 4 + str[1].length(), str[0].length() + 5 + str[1].length() + gameSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 0, str[0].length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color)), str[0].length() + 4, str[0].length() + 4 + str[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (ssb == null) return new SpannableString("");
            return ssb;
        }
    }

}
