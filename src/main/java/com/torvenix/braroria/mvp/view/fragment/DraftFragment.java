/*
 * Shows the current user's saved video drafts from the local database, newest first, and keeps the
 * draft count shown by the parent in sync. initView registers for events and finds the list.
 * initData then registers the LoadSir state wrapper, loads drafts and builds the adapter. A tap
 * opens VideoReleaseActivity with the draft's video, and a long press deletes the draft after
 * confirmation. ReleaseToMyBus events with status 0 reload the list. onLoadOnClick must run before
 * any loadDrafts call because loadDrafts sets the state view through loadService.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.ReleaseToMyBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.adapter.DraftsContainRvAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.download.task.AppChecks;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.util.StatisticsUtils;
import app.dialog.DialogFactory;
import braroria.db.BraroRiaDbManager;

/**
 * 我的短视频主页--》草稿箱
 *
 */
public class DraftFragment extends BaseBraroRiaFragment {

    public RecyclerView recyclerView;
    public DraftsContainRvAdapter adapter;

    public LoadService loadService;

    /**
     * Created lazily by getDraftDao and reused afterwards.
     */
    public VideoUploadBeanDao draftDao;

    /**
     * The most recently loaded list, replaced on each reload.
     */
    public List<VideoUploadBean> drafts;


    /**
     * Queries rows flagged as drafts that belong to the cached user id, ordered by upload time
     * descending, and sets the state view to match the result. A null result becomes a new empty
     * list, so callers never receive null.
     */
    private List<VideoUploadBean> loadDrafts() {
        //查询条件中包含了草稿箱的que
        List<VideoUploadBean> drafts = this.getDraftDao().queryBuilder().where(VideoUploadBeanDao.Properties.saveDraftsProperty.eq(true), VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).orderDesc(VideoUploadBeanDao.Properties.uploadTimeLongProperty).list();

        if (drafts == null) {//查询结果不存在时，创建一个空的集合
            drafts = new ArrayList<>();
            loadService.showCallback(EmptyCallback.class);
        } else if (drafts.size() == 0) {
            // Drafts are local, but an empty result while offline still shows the timeout view
            // rather than the empty view.
            if (!BmNetWorkUtils.isConnected()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showSuccess();
        }


        return drafts;

    }

    /**
     * 获取用户草稿箱的dao对象
     *
     * @return
     */
    private VideoUploadBeanDao getDraftDao() {
        // The DAO comes from the shared database session on first use only.
        if (draftDao == null) {
            draftDao = BraroRiaDbManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return draftDao;
    }

    private void onLoadOnClick() {
        // Wraps the recycler view so the empty or timeout view replaces it. A tap on that view
        // re-queries the database.
        loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

                drafts = loadDrafts();
                // When the reload finds nothing, the adapter keeps its old data and only the state
                // view changes.
                if (AppChecks.EntityChecker.isEmpty(drafts)) {

                } else {
                    adapter.setNewData(drafts);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drafts;
    }

    /***
     * 当草稿箱数量更改后，更新
     */
    public void updateDraftCount() {
        // Skipped until the adapter exists and the fragment has a host. The count is sent only
        // when the parent is a GVIssueFragment.
        if (adapter != null && DraftFragment.this.getHostActivity() != null) {
            Fragment f = DraftFragment.this.getParentFragment();
            if (f instanceof GVIssueFragment) {
                ((GVIssueFragment) f).updateDraftsCount(adapter.getData().size());
            }
        }
    }


    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void initData() {

        LinearLayoutManager manager = new LinearLayoutManager(DraftFragment.this.getHostActivity());
        recyclerView.setLayoutManager(manager);

        // This must come before loadDrafts, which calls loadService.
        onLoadOnClick();

        drafts = loadDrafts();
        adapter = new DraftsContainRvAdapter(drafts);
        recyclerView.setAdapter(adapter);

        // Called after the adapter is set, because it returns early while the adapter is null.
        updateDraftCount();
        // The lambda's adapter parameter shadows the field and is cast back to
        // DraftsContainRvAdapter to read the item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            StatisticsUtils.onEvent(getHostActivity(), "我的短视频主页", "点击草稿箱内容");

            Intent intent = new Intent(DraftFragment.this.getHostActivity(), VideoReleaseActivity.class);
            intent.putExtra("video_path", ((DraftsContainRvAdapter) adapter).getItem(position).getCompressPath());
            intent.putExtra("video_release", 1);
            startActivity(intent);
        });


        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Only which == 3 deletes; any other value closes the dialog with the draft kept.
            DialogFactory.showWarmPrompt(getContext(), "您确定需要删除此草稿箱", (dialog, which) -> {
                if (which == 3) {
                    VideoUploadBean draft = ((DraftsContainRvAdapter) adapter).getItem(position);
                    // The row is removed from the database first and then from the adapter. The
                    // remaining size is posted as a string, so deleting one of 3 drafts posts "2".
                    getDraftDao().delete(draft);
                    ((DraftsContainRvAdapter) adapter).remove(position);

                    // tabLayout更新数字
                    EventBus.getDefault().post(String.valueOf(((DraftsContainRvAdapter) adapter).getData().size()));

                }


            }).show();
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        });


    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life, not only while its view exists.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) findView(R.id.rv_issue_drafts);

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRelease(ReleaseToMyBus msg) {
        // Only status 0 reloads drafts; other statuses are ignored here.
        if (msg.status == 0) {
            // 更新内容
            List<VideoUploadBean> videoUploadBeans = loadDrafts();
            // The list shown is replaced only once initData has built the adapter.
            if (adapter != null) {
                adapter.setNewData(videoUploadBeans);
                updateDraftCount();
            }

        }

    }

}
