package com.torvenix.braroria.mvp.view.activity;

import android.widget.TextView;

import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.braroria.R;

/**
 * The video rules page that the video home's help button opens. It shows its title; the page's web content is not written (no class of the tree holds it).
 */
public class GVWebViewActivity extends BaseBraroRiaActivity {

    @Override
    public String getClassName() {
        return "GVWebViewActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_plain;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.gv_plain_title)).setText("视频规则");
    }

    @Override
    public void initData() {

    }
}
