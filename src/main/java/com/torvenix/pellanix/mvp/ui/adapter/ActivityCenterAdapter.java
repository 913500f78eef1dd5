/*
 * Binds activity-center rows: a rounded icon, a title, a date range, a status label coloured by
 * status code, and a red-point marker driven by MineFragment's red-point handler. LoadMoreModule
 * lets the list load more rows at its end.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment;
import com.torvenix.pellanix.util.RedPointHandle;

import java.util.List;

public class ActivityCenterAdapter extends BaseQuickAdapter<ActivityEntity, BaseViewHolder> implements LoadMoreModule {
    public ActivityCenterAdapter(@Nullable List<ActivityEntity> data) {
        super(R.layout.activity_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityEntity item) {
        // Loads the icon with corner value 10 and passes default_show as the default drawable.
        BmImageLoader.displayRoundImage(getContext(), item.getIcon(), (ImageView) helper.getViewOrNull(R.id.activity_center_icon),10, com.torvenix.forum.R.drawable.default_show);
        helper.setText(R.id.activity_center_title, item.getTitle());
        // Time is set only when both ends are non-empty, and each end keeps only the text before
        // its first space, so a value holding a date and a time separated by a space shows only
        // the date.
        if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime()))
            helper.setText(R.id.activity_center_time, "活动时间:  " + item.getStartTime().split(" ")[0] + "  至  " + item.getEndTime().split(" ")[0]);
        helper.setText(R.id.activity_center_status, item.getStatusStr());
        // Code 0 is grey, 1 is red and 2 is main_color; any other code keeps the colour already on
        // the reused view.
        switch (item.getStatus()) {
            case 0:
                helper.setTextColor(R.id.activity_center_status, getContext().getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
                break;
            case 1:
                helper.setTextColor(R.id.activity_center_status, getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
                break;
            case 2:
                helper.setTextColor(R.id.activity_center_status, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                break;
            default:
                break;
        }
        /*MineFragment.getRedPointHandle()可能为null*/
        if (MineFragment.getRedPointHandle() != null && MineFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_ACTIVITY, item.getName())) {
            // setGone(false) shows the red point, which happens only when the handler exists and
            // reports a red point for CODE_ACTIVITY and this item's name.
            helper.setGone(R.id.iv_activity_redpoint, false);
        } else {
            helper.setGone(R.id.iv_activity_redpoint, true);
        }
    }
}
