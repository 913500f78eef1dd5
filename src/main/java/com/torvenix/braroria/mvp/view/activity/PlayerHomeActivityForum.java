package com.torvenix.braroria.mvp.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.mvp.contract.GVMyReleasedContract;
import com.torvenix.braroria.mvp.contract.GVUserContract;
import com.torvenix.braroria.mvp.presenter.GVRleasedListPresenter;
import com.torvenix.braroria.mvp.presenter.GVUserPresenter;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.adapter.GVReleasedRvAdapter;
import com.torvenix.braroria.utils.GVHttpUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.ImageLoader;

/**
 * A player's home page as the feed, the follow list and the search results open it (extras userId,
 * position, jump_source): his profile and counters (GVUserPresenter) and his passed videos
 * (GVRleasedListPresenter). The player's head frame, head and nick stay in the three statics for the
 * reward page that his video list opens.
 */
public class PlayerHomeActivityForum extends BaseBraroRiaActivity implements GVUserContract.View, GVMyReleasedContract.View {

    public static String headFrameUrl;
    public static String headUrl;
    public static String userNick;

    public String userId;
    public GVReleasedRvAdapter adapter;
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
        adapter = new GVReleasedRvAdapter(this, new ArrayList<>());
        RecyclerView list = findViewById(R.id.gv_player_videos);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");
        Map<String, String> params = GVHttpUtils.getPublicParams(this);
        params.put("user_id", userId);
        new GVUserPresenter(this).getUserData(params);
        Map<String, String> listParams = GVHttpUtils.getPublicParams(this);
        listParams.put("user_id", userId);
        listParams.put("page_start", "0");
        listParams.put("page_max", "20");
        new GVRleasedListPresenter(this, this).getReleasedList(listParams);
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
    public void getReleasedList(List<GVReleasedBean> videos) {
        if (videos != null) {
            adapter.setList(videos);
        }
    }

    @Override
    public void alterAttention(GVDataObject object) {
    }

    @Override
    public void getFollowList(List<GVFollowBean> follows) {
    }

    @Override
    public void alterLike(GVDataObject object) {
    }
}
