package com.torvenix.braroria.mvp.view.activity;

import android.widget.TextView;

import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.braroria.R;

/**
 * The report page of a video, opened from the share panel.
 */
public class VideoReportingActivity extends BaseBraroRiaActivity {

    @Override
    public String getClassName() {
        return "VideoReportingActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_plain;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.gv_plain_title)).setText("举报");
    }

    @Override
    public void initData() {

    }
}
