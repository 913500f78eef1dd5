/*
 * Hosts a titled list screen. initView registers with EventBus, copies intent extras into a Bundle
 * and puts an AppCommonListFragment into the frame layout. Unless the "code" extra is "h5Game", it
 * adds a download-manager button, and initDownStatus sets that button's indicator from the
 * download manager's list. Start-download and delete events rerun initDownStatus. Registration in
 * initView is paired with unregister in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多点击
 */
public class BmMoreActivity extends SyvimexActivity {
    @BindView(R.id.home_detail_title)
    SyvimexActionBar downloadBac;
    private String title;

    @Override
    public int layoutId() {
        return R.layout.activity_bmmore;
    }

    @Override
    public void initView() {
        // Registered before the download button exists; the events call initDownStatus, which only
        // updates the action bar's download indicator.
        EventBus.getDefault().register(this);
        Bundle mBundle = getIntent().getExtras();
        // The same title feeds the action bar, the fragment's "tdCodeName" argument and
        // getClassName.
        title = mBundle.getString("title");
        downloadBac.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
        Bundle bundle = new Bundle();
        // Defaults to 0 when the extra is absent. The other extras are copied as-is and may be
        // null.
        int dataId = getIntent().getIntExtra("manage_dataid", 0);
        bundle.putInt("manage_dataid", dataId);
        bundle.putString("jump_common_list_filter", getIntent().getStringExtra("jump_common_list_filter"));
        bundle.putString("tdCodeName", title);
        bundle.putString("code", getIntent().getStringExtra("code"));
        bundle.putString("jump_common_ohter_list_http", getIntent().getStringExtra("jump_common_ohter_list_http"));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.bmmore_activity_framelayout, AppCommonListFragment.getInstance(bundle));
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, though the transaction can then be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();

        downloadBac.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        downloadBac.getBackBtn().setOnClickListener(v -> BmMoreActivity.this.finish());

        // h5Game screens get neither the download button nor an initial indicator update.
        if (!"h5Game".equals(getIntent().getStringExtra("code"))) {
            downloadBac.setRightBtnResource(R.drawable.ic_download_black);
            downloadBac.getRightBtn().setOnClickListener(v -> {
                Intent intent = new Intent(BmMoreActivity.this, DownloadManagerActivity.class);
                BmMoreActivity.this.startActivity(intent);
            });
            initDownStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public String getClassName() {
        return title;
    }

    /**
     * 初始化右上角下载按钮状态
     */
    private void initDownStatus() {
        List<AppInfo> list = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        boolean isdowning = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                int temp = list.get(i).getState();
                // An entry counts as in progress when its state is 0 to 4 or its appstatus is 3,
                // unless its package is one of the two excluded names. For example, state 2
                // counts, while state 5 with appstatus 1 does not. The loop never breaks, and any
                // single match sets the flag.
                if ((temp < 5 && temp >= 0 || list.get(i).getAppstatus() == 3)
                        && !TextUtils.equals("com.google.android.gms", list.get(i).getApppackagename())
                        && !TextUtils.equals("com.android.vending", list.get(i).getApppackagename())) {
                    isdowning = true;
                }
            }
        }

        // A null or empty list, or no match, clears the indicator.
        if (isdowning) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);
        }
    }

    /**
     * 开始下载通知
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    /**
     * 删除app通知  -- 右上角下载按钮
     *
     * @param event event
     */
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
