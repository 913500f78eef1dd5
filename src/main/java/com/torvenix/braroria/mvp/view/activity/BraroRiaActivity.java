package com.torvenix.braroria.mvp.view.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.mvp.contract.GVBraroRiaContract;
import com.torvenix.braroria.mvp.presenter.GVBraroRiaPresenter;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.utils.IntentUtils;
import com.torvenix.pellanix.braroria.R;

import java.util.List;
import java.util.Map;

import app.braroria.feed.RequestParams;

/**
 * A game's videos, opened by the app details' "all videos" (extras gameId, gameName): the server's
 * passed videos of the game (video/app_video_list through GVBraroRiaPresenter), each row plays its
 * video.
 */
public class BraroRiaActivity extends BaseBraroRiaActivity implements GVBraroRiaContract.View {

    public final BaseQuickAdapter<BraroRiaHomeBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<BraroRiaHomeBean, BaseViewHolder>(R.layout.gv_item_game_video) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, BraroRiaHomeBean video) {
                    holder.setText(R.id.gv_game_video_title, video.getTitle());
                }
            };

    @Override
    public String getClassName() {
        return "BraroRiaActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_game_videos;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.gv_game_videos_name)).setText(getIntent().getStringExtra("gameName"));
        RecyclerView list = findViewById(R.id.gv_game_videos_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            BraroRiaHomeBean video = adapter.getItem(position);
            int width = TextUtils.isEmpty(video.getWidth()) ? 0 : Integer.parseInt(video.getWidth());
            int height = TextUtils.isEmpty(video.getHeight()) ? 0 : Integer.parseInt(video.getHeight());
            IntentUtils.gotoVideoDetailsActivity(this, String.valueOf(video.getId()), "", video.getVideo_url(),
                    video.getVideo_cover_img(), view, width, height);
        });
    }

    @Override
    public void initData() {
        Map<String, String> params = RequestParams.authParams(this);
        params.put("app_id", getIntent().getStringExtra("gameId"));
        new GVBraroRiaPresenter(this, this).appVideoList(params);
    }

    @Override
    public void appVideoList(List<BraroRiaHomeBean> list) {
        if (list != null) {
            adapter.setList(list);
        }
    }
}
