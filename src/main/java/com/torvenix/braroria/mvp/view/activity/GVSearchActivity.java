package com.torvenix.braroria.mvp.view.activity;

import android.widget.TextView;

import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.braroria.R;

/**
 * The short-video search, opened from the feed (a swipe to the left, or the search button of the video home). It shows its title; the search itself is not written (no class of the tree holds it).
 */
public class GVSearchActivity extends BaseBraroRiaActivity {

    @Override
    public String getClassName() {
        return "GVSearchActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_plain;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.gv_plain_title)).setText("搜索");
    }

    @Override
    public void initData() {

    }
}
