/*
 * Shows an app's version history as a vertical list, taking the records from intent extras. The
 * "appShare" flag chooses between two record types and two adapters. BiuAppUpgradeRecordEntity
 * rows also show a state text, while AppVersionRecordsEntity rows show only version and publish
 * time. initView reads the flag and both lists before calling initData, which depends on them to
 * pick and fill the adapter. Each row puts a version line in tv_versionCode and HTML-rendered
 * notes in tv_content.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;

import java.util.ArrayList;
import java.util.List;

public class RecentUpdatesActivity extends SyvimexActivity {

    @BindView(R.id.bm_actionBar_title)
    SyvimexActionBar actionBar;

    @BindView(R.id.update_recyclerView)
    RecyclerView recyclerView;
    /**
     * Only the adapter matching mAppShare is created; the other stays null.
     */
    private BaseQuickAdapter<AppVersionRecordsEntity, BaseViewHolder> adapter;
    private BaseQuickAdapter<BiuAppUpgradeRecordEntity, BaseViewHolder> biuAdapter;
    private List<AppVersionRecordsEntity> appVersionRecords;
    private List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords;
    private boolean mAppShare;

    @Override
    public void initView() {
        initActionBar();
        mAppShare = getIntent().getBooleanExtra("appShare", false);
        // The extras are cast without a check, and a missing extra leaves the list null.
        appVersionRecords = (List<AppVersionRecordsEntity>) getIntent().getSerializableExtra("versionRecords");
        biuAppUpgradeRecords = (List<BiuAppUpgradeRecordEntity>) getIntent().getSerializableExtra("shareVersionRecords");
        initData();
    }

    @Override
    public String getClassName() {
        return getString(R.string.recent_updates);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.recent_updates, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (mAppShare) {
            biuAdapter = new BaseQuickAdapter<BiuAppUpgradeRecordEntity, BaseViewHolder>(R.layout.recent_update_item, new ArrayList<>()) {
                @SuppressLint("SimpleDateFormat")
                @Override
                protected void convert(BaseViewHolder helper, BiuAppUpgradeRecordEntity item) {

                    // When createTime is empty the time is left out, and only version and state
                    // are shown.
                    if (!TextUtils.isEmpty(item.getCreateTime())) {
                        // split(" ")[0] keeps the text before the first space, so a time value
                        // like "A B" shows as "A". Three spaces separate version, time and state.
                        helper.setText(R.id.tv_versionCode, "版本" + item.getVersion() + "   " + item.getCreateTime().split(" ")[0] + "   " + item.getStateStr());
                    } else {
                        helper.setText(R.id.tv_versionCode, "版本" + item.getVersion() + "   " + item.getStateStr());
                    }
                    // Notes are rendered as HTML with Html.fromHtml; when they are empty,
                    // tv_content is not set for this row.
                    if (!TextUtils.isEmpty(item.getUpdateContent())) {
                        helper.setText(com.torvenix.forum.R.id.tv_content, Html.fromHtml(item.getUpdateContent()));
                    }
                }
            };
            biuAdapter.setNewInstance(biuAppUpgradeRecords);
            recyclerView.setAdapter(biuAdapter);
        } else {
            adapter = new BaseQuickAdapter<AppVersionRecordsEntity, BaseViewHolder>(R.layout.recent_update_item, new ArrayList<>()) {
                @SuppressLint("SimpleDateFormat")
                @Override
                protected void convert(BaseViewHolder helper, AppVersionRecordsEntity item) {

                    if (!TextUtils.isEmpty(item.getPublishTime())) {
                        // Same row layout as the share list, but using the publish time and no
                        // state text.
                        helper.setText(R.id.tv_versionCode, "版本" + item.getVersion() + "   " + item.getPublishTime().split(" ")[0]);
                    } else {
                        helper.setText(R.id.tv_versionCode, "版本" + item.getVersion());
                    }
                    if (!TextUtils.isEmpty(item.getContent())) {
                        helper.setText(com.torvenix.forum.R.id.tv_content, Html.fromHtml(item.getContent()));
                    }
                }
            };
            // This branch fills its adapter with setNewData, while the share branch uses
            // setNewInstance.
            adapter.setNewData(appVersionRecords);
            recyclerView.setAdapter(adapter);
        }


    }

    @Override
    public int layoutId() {
        return R.layout.recent_updates_activity;
    }
}
