package com.torvenix.braroria.mvp.view.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.event.GVRefreshCommentFromFavoriteEvent;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.mvp.contract.GVMyFavoriteContract;
import com.torvenix.braroria.mvp.presenter.GVFavoritePresenter;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.adapter.FavoriteRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.torvenix.braroria.utils.IntentUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.braroria.feed.RequestParams;

/**
 * The videos a player liked (the 喜欢 tab of his home; argument userId), ten a page from the server
 * (GVFavoritePresenter). A row's like button takes the like back or gives it again; its comments open
 * the comment board and its reward the reward page, whose counts come back as events; its game tag
 * opens the game's details; its picture and full-screen button play it in the player screen.
 */
public class GVFavoriteFragment extends BaseBraroRiaFragment implements GVMyFavoriteContract.View, OnRefreshLoadMoreListener {

    public String userId;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public FavoriteRvAdapter adapter;
    public GVMyFavoriteContract.Presenter presenter;
    /** The row whose like was last sent, changed once the server answers. */
    private GVFavoriteBean likeSent;

    @Override
    public int getLayoutId() {
        return R.layout.gv_fragment_common_list;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        recyclerView = findView(R.id.rv_common);
        refreshLayout = findView(R.id.gv_common_refreshlayout);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        presenter = new GVFavoritePresenter(getContext(), this);
        adapter = new FavoriteRvAdapter(getContext(), new ArrayList<>(), userId);
        adapter.setListener(new MyBaseQuickAdapter.ItemListener<GVFavoriteBean, FavoriteRvAdapter.MyHolder>() {
            @Override
            public void onViewClick(GVFavoriteBean bean, FavoriteRvAdapter.MyHolder holder, int type) {
                onRowClick(bean, holder, type);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        requestList(0);
    }

    private void onRowClick(GVFavoriteBean bean, FavoriteRvAdapter.MyHolder holder, int type) {
        String position = String.valueOf(adapter.getData().indexOf(bean));
        switch (type) {
            case FavoriteRvAdapter.TYPE_LIKE:
                likeSent = bean;
                Map<String, String> params = RequestParams.authParams(getContext());
                params.put("video_id", String.valueOf(bean.getId()));
                params.put("flag", "1".equals(bean.getIs_like()) ? "2" : "1");
                presenter.alterLike(params);
                break;
            case FavoriteRvAdapter.TYPE_COMMENT:
                startActivity(new Intent(getContext(), GVCommentActivity.class).putExtra("video_id", String.valueOf(bean.getId()))
                        .putExtra("position", position).putExtra("commentType", "favorite"));
                break;
            case FavoriteRvAdapter.TYPE_REWARD:
                startActivity(new Intent(getContext(), GVShangActivity.class).putExtra("video_user_id", bean.getUser_id())
                        .putExtra("video_id", String.valueOf(bean.getId())).putExtra("head_url", bean.getHead_url())
                        .putExtra("head_fragme_url", bean.getHead_frame() == null ? "" : bean.getHead_frame().getUrl())
                        .putExtra("user_nick", bean.getUser_nick()).putExtra("position", position).putExtra("shangType", "favorite"));
                break;
            case FavoriteRvAdapter.TYPE_TITLE:
                IntentUtils.gotoGameDetailsActivity(getActivity(), bean.getJump_rule(), bean.getApp_id());
                break;
            default: // TYPE_PLAY, TYPE_FULLSCREEN
                IntentUtils.gotoVideoDetailsActivity(getActivity(), String.valueOf(bean.getId()), "", bean.getVideo_url(), "",
                        holder.videoView, holder.img_videoCover.getWidth(), holder.img_videoCover.getHeight());
                break;
        }
    }

    /** The liked videos from [start], an item offset: 0 shows them anew, more adds a page. */
    public void requestList(int start) {
        Map<String, String> params = RequestParams.authParams(getContext());
        params.put("user_id", userId);
        params.put("page_start", String.valueOf(start));
        params.put("page_max", "10");
        presenter.getFavoriteBeanList(params);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        requestList(0);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        requestList(adapter.getData().size());
    }

    @Override
    public void getFavoriteBeanList(List<GVFavoriteBean> videos) {
        boolean more = refreshLayout.getState().isFooter;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (videos == null) {
            BMToast.show(getContext(), getString(R.string.load_failure));
        } else if (more) {
            adapter.addData(videos);
        } else {
            adapter.setList(videos);
        }
    }

    @Override
    public void alterLike(GVDataObject result) {
        if (result == null || !"1".equals(result.getState()) || likeSent == null) {
            BMToast.show(getContext(), getString(R.string.operation_failed));
            return;
        }
        boolean liked = !"1".equals(likeSent.getIs_like());
        likeSent.setIs_like(liked ? "1" : "0");
        likeSent.setLike_num(likeSent.getLike_num() + (liked ? 1 : -1));
        adapter.notifyItemChanged(adapter.getData().indexOf(likeSent));
    }

    @Subscribe
    public void commented(GVRefreshCommentFromFavoriteEvent event) {
        if (event.getPosition() >= 0 && event.getPosition() < adapter.getData().size()) {
            adapter.getData().get(event.getPosition()).setComment_num(event.getCommentNum());
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    @Subscribe
    public void rewarded(RefreshShangFromFavoriteEvent event) {
        if ("favorite".equals(event.getStatusFlag()) && event.getPosition() >= 0 && event.getPosition() < adapter.getData().size()) {
            GVFavoriteBean bean = adapter.getData().get(event.getPosition());
            bean.setBm_dou_num(bean.getBm_dou_num() + event.getBmdNum());
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    /** Called when the home switches tabs; the liked videos play in the player screen, so nothing plays here. */
    public void pauseVideo() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
