package com.torvenix.braroria.mvp.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.mvp.contract.GVUserContract;
import com.torvenix.braroria.mvp.presenter.GVUserPresenter;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.fragment.PlayerIssueFragment;
import com.torvenix.braroria.utils.GVHttpUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;

import java.util.Map;

import app.util.ImageLoader;

/**
 * A player's home page as the feed, the follow list and the search results open it (extras userId,
 * position, jump_source): his profile and counters (GVUserPresenter) and his passed videos
 * (PlayerIssueFragment, which plays, likes, comments on and rewards them). The player's head frame,
 * head and nick stay in the three statics for the reward page that his video list opens.
 */
public class PlayerHomeActivityForum extends BaseBraroRiaActivity implements GVUserContract.View {

    public static String headFrameUrl;
    public static String headUrl;
    public static String userNick;

    public String userId;
    public PlayerIssueFragment issueFragment;
    public TextView nickText;
    public TextView countsText;
    public ImageView headImage;

    @Override
    public String getClassName() {
        return "PlayerHomeActivityForum";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_player_home;
    }

    @Override
    public void initView() {
        nickText = findViewById(R.id.gv_player_nick);
        countsText = findViewById(R.id.gv_player_counts);
        headImage = findViewById(R.id.gv_player_head);
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");
        Map<String, String> params = GVHttpUtils.getPublicParams(this);
        params.put("user_id", userId);
        new GVUserPresenter(this).getUserData(params);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        issueFragment = new PlayerIssueFragment();
        issueFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.gv_player_videos, issueFragment).commit();
    }

    @Override
    public void getUserData(GVUserBean user) {
        if (user == null) {
            BMToast.show(this, getString(R.string.load_failure));
            return;
        }
        headFrameUrl = user.getHead_frame() == null ? "" : user.getHead_frame().getUrl();
        headUrl = user.getHead_url();
        userNick = user.getUser_nick();
        nickText.setText(user.getUser_nick());
        countsText.setText("获赞 " + user.getPraise_num() + "  关注 " + user.getUser_follow_num() + "  粉丝 "
                + user.getFollow_user_num() + "  作品 " + user.getVideo_num());
        ImageLoader.INSTANCE.loadImage(this, user.getHead_url(), headImage);
    }

    @Override
    public void alterAttention(GVDataObject object) {
    }
}
