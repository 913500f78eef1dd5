/*
 * Binds each AppInfoEntity into one row of a game reservation list. Each row shows the icon and
 * name, the reservation date, the number of people who reserved and the reserved state. It then
 * shows either keyword labels with a tag line or an introduction block, and finally the package
 * size. Each call to convert also records the app's adapter position in downloadMap and binds a
 * click handler. That handler calls gotoDetailActivity, which logs analytics, opens the native
 * detail screen or the app's jump URL, and reports clicks on the first twenty items. setKeyWords
 * fills the fixed TextView children of the keyword container.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NewGameAppointmentAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set only in the constructor, to the fixed reservation label. It is the prefix of the
     * analytics event name and the source label passed to UserBaseDatas.
     */
    private String tdTitle;
    /**
     * Maps an app id to that app's adapter position, including header rows. It is filled as rows
     * are bound, so it only holds apps that have been displayed.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();


    public NewGameAppointmentAdapter(Context context, @Nullable List<AppInfoEntity> data) {
        super(R.layout.item_new_game_appointment, data);
        this.tdTitle = "新游预约";
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final AppInfoEntity item) {
        if (null == item) {
            return;
        }

        // 数据位置下标
        int index = getData().indexOf(item);
        // List.indexOf returns the first equal element, so if duplicate entries exist, the first
        // one's position is the one recorded.
        if (index < getData().size()) {
            AppInfoEntity bean = getData().get(index);
            if (bean != null && bean.getApp() != null) {
                // The position is offset by the header count. For example, an item at data index 3
                // with one header view is stored as position 4.
                downloadMap.put((long) (bean.getApp().getId()) , index + getHeaderLayoutCount());
            }
        }

        BmRoundCardImageView ivIcon  = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_app_icon);

        // Corner marks are applied before the app null check, so they are set even for rows
        // without app data.
        ivIcon.setTagImage(item.getAppCornerMarks());
        // app
        if (item.getApp() != null) {
            helper.setText(R.id.iv_item_app_name, item.getApp().getName());
            ivIcon.setIconImage(item.getApp().getIcon());

        } else {
            // The name and icon are cleared explicitly because row views are recycled and would
            // otherwise keep the previous item's values.
            helper.setText(R.id.iv_item_app_name, "");
            ivIcon.setIconImage("");
        }

        // 预约信息
        if (item.getNewAppSubscription() != null) {
            //预约时间
            if (item.getHotSubscription() == 2) {
                // A date is considered only when getHotSubscription() returns 2; any other value
                // hides the time view.
                String date = item.getSubscriptionDate();
                // This fixed sentinel string is treated as an unknown time and shows a "stay
                // tuned" label instead of a date.
                if ("2099-01-01".equals(date)) {
                    //未知的时间
                    helper.setText(R.id.tv_item_app_time, "敬请期待");
                } else if (!TextUtils.isEmpty(date)) {
                    if (date.length() >= 5) {
                        // Only the last five characters are kept. For a ten-character value,
                        // substring starts at index 5 and keeps characters 5 to 9.
                        helper.setText(R.id.tv_item_app_time, date.substring(date.length() - 5));
                    } else {
                        helper.setText(R.id.tv_item_app_time, item.getSubscriptionDate());
                    }
                }
                // The time view is hidden when the date is empty.
                helper.setGone(R.id.tv_item_app_time, TextUtils.isEmpty(date));
            } else {
                helper.setGone(R.id.tv_item_app_time, true);
            }

            //预约人数
            helper.setText(R.id.tv_item_app_appointment_num, item.getNewAppSubscription().getSubscriptionUsers() + "人预约");
            helper.setGone(R.id.tv_item_app_appointment_num, false);
            //预约状态
            if (item.getNewAppSubscription().getState() == 1) {
                // State 1 shows the reserved label on a grey background; every other state shows
                // the reserve label on the gradient background.
                helper.setText(R.id.tv_appointment, "已预约");
                helper.setBackgroundResource(R.id.tv_appointment, com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
            } else {
                helper.setText(R.id.tv_appointment, "预约");
                helper.setBackgroundResource(R.id.tv_appointment, com.torvenix.forum.R.drawable.bm_gradient_ff7f2c_r14);
            }
        } else {
            // Without reservation info, the time and count are hidden and the button falls back to
            // the unreserved look.
            helper.setGone(R.id.tv_item_app_time, true);
            helper.setGone(R.id.tv_item_app_appointment_num, true);
            helper.setText(R.id.tv_appointment, "预约");
            helper.setBackgroundResource(R.id.tv_appointment, com.torvenix.forum.R.drawable.bm_gradient_ff7f2c_r14);
        }

        //设置关键字信息
        if (ObjectUtils.isNotEmpty(item.getAppKeywords())) {
            // With keywords present, the keyword row replaces the introduction container, and the
            // tags appear as a separate line.
            helper.setGone(R.id.ll_item_app_keywords, false);
            helper.setGone(R.id.ll_item_app_introduce_container, true);
            setKeyWords((LinearLayout) helper.getViewOrNull(R.id.ll_item_app_keywords), item.getAppKeywords());

            // Tags处理
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                // Tag names are joined with " · ". For example, tags A, B and C produce "A · B ·
                // C".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 0) {
                        sb.append(item.getTags().get(0).getName());
                    } else {
                        sb.append(" · ").append(item.getTags().get(i).getName());
                    }
                }
                helper.setGone(R.id.tv_item_app_tags, false);
                helper.setText(R.id.tv_item_app_tags, sb.toString());
            } else {
                helper.setGone(R.id.tv_item_app_tags, true);
            }
        } else {
            // Without keywords, the introduction container is shown, and only the first tag is
            // used, as the game type.
            helper.setGone(R.id.ll_item_app_keywords, true);
            helper.setGone(R.id.ll_item_app_introduce_container, false);
            helper.setGone(R.id.tv_item_app_tags, true);

            //游戏类型： tag的第一个
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                helper.setGone(R.id.tv_item_app_game_type, false).setText(R.id.tv_item_app_game_type, item.getTags().get(0).getName());
            } else {
                helper.setGone(R.id.tv_item_app_game_type, true);
            }

            //应用简介
            if (item.getUserDetail() != null) { //用户信息不为空
                helper.setGone(R.id.civ_item_app_user_icon, false);
                // When user details exist, the avatar is shown beside the app's features text,
                // which is rendered as HTML.
                BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) helper.getViewOrNull(R.id.civ_item_app_user_icon));
                if (item.getAppDetail() != null) {
                    helper.setText(R.id.tv_item_app_content, TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? "" : Html.fromHtml(item.getAppDetail().getFeatures()));
                } else {
                    helper.setText(R.id.tv_item_app_content, "");
                }
            } else {
                helper.setGone(R.id.civ_item_app_user_icon, true);
                if (item.getApp() != null) {
                    // Without user details, the avatar is hidden and the app summary is rendered
                    // as HTML instead.
                    helper.setText(R.id.tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
                } else {
                    helper.setText(R.id.tv_item_app_content, "");
                }
            }
        }

        //包的大小
        if (item.getAndroidPackage() != null) {
            helper.setGone(R.id.tv_item_app_size, false);
            helper.setText(R.id.tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            helper.setGone(R.id.tv_item_app_size, true);
        }

        //子条目点击事件
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Rows without app data ignore clicks; gotoDetailActivity reads getApp() without a
                // null check.
                if (item.getApp() != null) {
                    gotoDetailActivity(item);
                }
            }
        });
    }

    /**
     * Walks every child of the container and treats each one as a TextView. Child i shows keyword
     * i if that word is non-empty; otherwise, or when there are fewer keywords than children, the
     * child is hidden. Keywords beyond the child count are dropped. For example, with three
     * children and the keywords "a" and "", only the first child is visible.
     */
    private void setKeyWords(LinearLayout view, List<AppKeywordsEntity> data) {
        int totalNum = data.size();
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView tv = (TextView) view.getChildAt(i);
            if (i < totalNum) {
                tv.setVisibility(View.VISIBLE);
                String word = data.get(i).getWord();
                if (!TextUtils.isEmpty(word)) {
                    tv.setText(word);
                } else {
                    tv.setVisibility(View.GONE);
                }
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跳转游戏详情
     */
    private void gotoDetailActivity(AppInfoEntity item) {
        //数据分析
        TCAgent.onEvent(getContext(), tdTitle + "进应用详情", item.getApp().getName());

        // Logs the same event name and app name that was just sent to TCAgent.
        BmLogUtils.aTag("Tab栏目点击11", tdTitle + "进应用详情" + item.getApp().getName());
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
            // A non-empty jump URL is handed to PageJumpUtil, with the app id in a Bundle under
            // the same key.
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(item.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(), item.getApp().getJumpUrl(), bundle);
        }

        //前20个条目收集点击信息
        if (getData().indexOf(item) < 20) {
            // Reported only when indexOf is below 20. This index counts data rows without the
            // header offset used in downloadMap.
            UserBaseDatas.getInstance().gameInfo(getContext(), "", tdTitle, String.valueOf(item.getApp().getId()), item.getApp().getName());
        }
    }


}
