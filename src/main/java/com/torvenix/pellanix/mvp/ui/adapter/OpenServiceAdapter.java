/*
 * Binds each AppInfoEntity into a server-opening list row. The row shows the icon and name, either
 * a tag line or a download count, the package size, the server area and open time, and a reminder
 * button. While binding, an item that is not yet open is checked against the calendar once. If a
 * reminder is found, its status is changed to 3, and the button label and background are then
 * chosen from that status. A row click goes through gotoDetailActivity, which logs analytics,
 * opens the native detail screen or the jump URL via JumpRouter, and reports clicks on the first
 * twenty items.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import app.util.JumpRouter;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.List;

public class OpenServiceAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Public key and type codes for the three list kinds. Codes 1, 2 and 3 pair with the history,
     * upcoming and today hint labels below.
     */
    public static final String OPEN_SERVICE_TYPE = "open_service_type";

    public static final int OPEN_SERVICE_TYPE_HISTORY = 1;
    public static final int OPEN_SERVICE_TYPE_SOON = 2;
    public static final int OPEN_SERVICE_TYPE_TODAY = 3;

    public static final String OPEN_SERVICE_TYPE_HISTORY_HINT = "历史开服";
    public static final String OPEN_SERVICE_TYPE_SOON_HINT = "即将开服";
    public static final String OPEN_SERVICE_TYPE_TODAY_HINT = "今日开服";

    /**
     * Supplied by the caller. It is the prefix of the analytics event name and the source label
     * passed to UserBaseDatas.
     */
    private String tdTitle;

    public OpenServiceAdapter(Context context, @Nullable List<AppInfoEntity> data, String tdTitle) {
        super(R.layout.item_open_service, data);
        this.tdTitle = tdTitle;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final AppInfoEntity item) {
        if (null == item) {
            return;
        }

        // Logs the item's toString on every bind.
        BmLogUtils.iTag("OpenServiceAdapter", "item address = " + item.toString());

        BmRoundCardImageView ivIcon  = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_app_icon);

        ivIcon.setTagImage(item.getAppCornerMarks());
        if (item.getApp() != null) {
            helper.setText(R.id.iv_item_app_name, item.getApp().getName());
            ivIcon.setIconImage(item.getApp().getIcon());
            String gameName = item.getApp().getName();
            String desc = CalendarReminderUtils.generateAppDesc(item);
            // Only items whose status is not 1 (open) and that have not been checked yet are
            // looked up.
            if (item.getOpenServiceStatus() != 1 && !item.hasGetReminder()) {
                // The flag is set before the lookup, so each item object queries the calendar at
                // most once, however often it is rebound.
                item.setHasGetReminder(true);
                if (CalendarReminderUtils.checkCalendarReminder(getContext(), gameName, desc)) {
                    // A reminder that already exists is cached by changing the item's status to 3,
                    // which switches the button to "cancel reminder". If no reminder is found, the
                    // status is left unchanged.
                    item.setOpenServiceStatus(3);
                }
            }
        } else {
            helper.setText(R.id.iv_item_app_name, "");
            ivIcon.setIconImage("");
        }

        // Tags
        //设置关键字信息 否则Tags信息
        if (ObjectUtils.isNotEmpty(item.getAppKeywords())) {
            // Tags处理
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                // The keywords are not displayed here; their presence only selects the tag line
                // over the download count.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 0) {
                        sb.append(item.getTags().get(0).getName());
                    } else {
                        sb.append(" · ").append(item.getTags().get(i).getName());
                    }
                }
                helper.setGone(R.id.tv_item_app_tags_or_downloads, false)
                        .setText(R.id.tv_item_app_tags_or_downloads, sb.toString());
            } else {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, true);
            }
        } else {
            //关键字为空，显示下载量 appCount:下载量对象

            //是否有下载量对象
            if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
                // A zero count or a missing count object hides the line.
                helper.setGone(R.id.tv_item_app_tags_or_downloads, false);
                int downL = item.getAppCount().getDownloadNum();
                if (downL >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    // Counts of 10000 or more are divided by 10000 and formatted with one decimal
                    // place. For example, 12345 becomes "1.2万下载", while 9999 becomes "9999次下载".
                    helper.setText(R.id.tv_item_app_tags_or_downloads, df.format(downL * 1.0 / 10000) + "万下载");
                } else {
                    helper.setText(R.id.tv_item_app_tags_or_downloads, downL + "次下载");
                }
            } else {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, true);
            }
        }

        //包的大小
        if (item.getAndroidPackage() != null) {
            helper.setGone(R.id.tv_item_app_size, false);
            helper.setText(R.id.tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            helper.setGone(R.id.tv_item_app_size, true);
        }

        if (item.getKaifu() != null) {
            helper.setGone(R.id.tv_service_num, false);
            helper.setGone(R.id.tv_service_date, false);
            // Shows the area and the area name joined by ":", and the open time on its own line.
            helper.setText(R.id.tv_service_num, item.getKaifu().getArea() + ":" + item.getKaifu().getAreaName());
            helper.setText(R.id.tv_service_date, item.getKaifu().getOpenTime());
        } else {
            helper.setGone(R.id.tv_service_num, true);
            helper.setGone(R.id.tv_service_date, true);
        }

        if (item.getOpenServiceStatus() == 1) {
            // Status 1 shows "opened" and status 3 shows "cancel reminder", both on grey. Any
            // other status shows "add reminder" on the theme background.
            helper.setText(R.id.tv_reminder, "已开服");
            helper.setBackgroundResource(R.id.tv_reminder, com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
        } else if (item.getOpenServiceStatus() == 3) {
            helper.setText(R.id.tv_reminder, "取消提醒");
            helper.setBackgroundResource(R.id.tv_reminder, com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
        } else {
            helper.setText(R.id.tv_reminder, "添加提醒");
            helper.setBackgroundResource(R.id.tv_reminder, com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r14);
        }

        //子条目点击事件
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The click always delegates; gotoDetailActivity returns early for items without
                // app data.
                gotoDetailActivity(item);
            }
        });
    }

    /**
     * 跳转游戏详情
     */
    private void gotoDetailActivity(AppInfoEntity item) {
        if (item.getApp() == null) {
            return;
        }
        //数据分析
        TCAgent.onEvent(getContext(), tdTitle + "进应用详情", item.getApp().getName());

        //APP详情页
        if (TextUtils.isEmpty(item.getApp().getJumpUrl())) {
            // An empty jump URL opens the native detail activity, which receives the app id as a
            // String extra.
            Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
            intent.putExtra("appId", String.valueOf(item.getApp().getId()));
            getContext().startActivity(intent);
        }
        //跳转h5页
        else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(item.getApp().getId()));
            // A non-empty jump URL is routed through JumpRouter, with the app id in a Bundle.
            JumpRouter.openJumpUrl(getContext(), item.getApp().getJumpUrl(), bundle);
        }

        //前20个条目收集点击信息
        if (getData().indexOf(item) < 20) {
            // Reported only when indexOf returns less than 20, counting data rows only.
            UserBaseDatas.getInstance().gameInfo(getContext(), "", tdTitle, String.valueOf(item.getApp().getId()), item.getApp().getName());
        }

    }


}
