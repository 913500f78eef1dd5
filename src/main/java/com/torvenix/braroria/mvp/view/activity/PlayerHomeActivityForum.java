package com.torvenix.braroria.mvp.view.activity;

import android.widget.TextView;

import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.braroria.R;

/**
 * A player's home page as the feed, the follow list and the search results open it (extras userId,
 * position, jump_source). The player's head frame, head and nick stay in the three statics for the
 * reward page that his video list opens. It shows whose page it is; the page's tabs are in
 * PlayerHomeActivity, its older copy, which waits for its fragments.
 */
public class PlayerHomeActivityForum extends BaseBraroRiaActivity {

    public static String headFrameUrl;
    public static String headUrl;
    public static String userNick;

    public String userId;

    @Override
    public String getClassName() {
        return "PlayerHomeActivityForum";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_plain;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.gv_plain_title)).setText("TA的主页");
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.gv_plain_text)).setText(String.valueOf(userId));
    }
}
