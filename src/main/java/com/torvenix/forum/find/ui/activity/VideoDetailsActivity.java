/*
 * Standalone video details screen: a video fragment sits under a title bar that has back and share
 * buttons. initView makes the status bar translucent and binds the views. It then puts into the
 * video_fragment container a VideoNewFragment built from the "video_id" and "last_position"
 * extras. initData pads the title bar and wires the click streams. Those streams use the buttons
 * and the fragment created in initView, so initView must run first.
 */
package com.torvenix.forum.find.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.find.ui.fragments.VideoNewFragment;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import app.common.util.StatusBarUtil;
import com.torvenix.braroria.utils.SharePop;

/**
 * description :
 * 视频详情 独立界面
 */
public class VideoDetailsActivity extends BaseBraroRiaActivity {

    public VideoNewFragment videoFragment;
    public ImageView backButton;
    public ImageView shareButton;
    public RelativeLayout titleLayout;

    /**
     * Each stream lets one click through and then drops clicks for 2 seconds, so a quick double
     * tap opens at most one share popup or back press.
     */
    @SuppressLint("CheckResult")
    private void onClick() {

        // 分享
        RxView.clicks(shareButton).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Share does nothing until the fragment's adapter exists and holds at least
                    // one item.
                    if(videoFragment.adapter!=null && videoFragment.adapter.getData().size()!=0){
                        SharePop shareDialog = new SharePop(this, videoFragment.getCurrentVideoId(),videoFragment.getCurrentIndex(),"1",true);
                        // The popup reports an item index back later, so the adapter is
                        // null-checked again before markShared marks that item.
                        shareDialog.setOnClickResultlistener(i -> {
                            if(videoFragment.adapter!=null){
                                videoFragment.adapter.markShared(i);
                            }
                        });
                        shareDialog.showAsDropDown(backButton);
                    }
                });

        // 返回退出界面
        RxView.clicks(backButton).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> onBackPressed());

    }

    @Override
    public void initData() {
        // Top padding equal to the status bar height keeps the title bar below the translucent
        // status bar set in initView.
        titleLayout.setPadding(0,StatusBarUtil.getStatusBarHeight(this),0,0);

        // 事件监听
        onClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_short_video_details_page);
    }

    @Override
    public void initView() {
        //透明状态栏
        StatusBarUtil.translucentStatusBar(this);

        backButton = ((ImageView) findViewById(R.id.gv_video_back));
        shareButton = ((ImageView) findViewById(R.id.gv_video_share));
        titleLayout = ((RelativeLayout) findViewById(R.id.title_layout));

        // When "last_position" is absent it is 0, and a missing "video_id" gives null.
        videoFragment = VideoNewFragment.newInstance(getIntent().getStringExtra("video_id"), getIntent().getLongExtra("last_position", 0));
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction video_fragment = supportFragmentManager.beginTransaction();
        video_fragment.replace(R.id.video_fragment, videoFragment);
        // The commit goes through even after the activity's state has been saved, but the change
        // may be lost on restore.
        video_fragment.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
