package com.torvenix.braroria.mvp.view.activity;

import android.widget.TextView;

import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.braroria.R;

/**
 * The reward page of a video, opened from the feed's reward icon with the author's nick and head. It shows whom the reward goes to; giving the reward is not written (no class of the tree holds it).
 */
public class GVShangActivity extends BaseBraroRiaActivity {

    @Override
    public String getClassName() {
        return "GVShangActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_plain;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.gv_plain_title)).setText("打赏");
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.gv_plain_text)).setText(String.valueOf(getIntent().getStringExtra("user_nick")));
    }
}
