/*
 * Shows a paged list of followed users, for the account in the auth parameters or, when a userId
 * extra is given, for that user, and lets each row's follow control change the follow relation.
 * initData wraps refreshLayout in LoadSir status pages, builds the adapter over fansList, creates
 * FansPresenterImpl and requests the first page. The FansView callbacks showFans and
 * showFollowResult take the replies. Paging uses pageStart as an item offset, not a page index:
 * refresh resets it to 0 and load-more sets it to the number of rows held. A follow click stores
 * the row bean and holder so showFollowResult can update that row later.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.adapter.GVMyAttentionRvAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.ToastUtils;
import app.braroria.api2.FansContract;
import braroria.presenter.FansPresenterImpl;
import app.braroria.feed.RequestParams;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 描述: 我的关注/ta的关注
 */

public class MyAttentionActivity extends BaseBraroRiaActivity implements OnRefreshLoadMoreListener, FansContract.FansView {

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;

    public SyvimexActionBar actionBar;

    public FansContract.FansPresenter presenter;
    public GVMyAttentionRvAdapter adapter;
    /**
     * Shared with the adapter from initAdapter on; showFans clears and appends to this same
     * instance and then notifies the adapter instead of assigning a new list.
     */
    public List<GVFansBean> fansList;
    public LoadService loadService;
    /**
     * Item offset sent as page_start: 0 for the first page, otherwise the count of rows already
     * loaded, e.g. 20 after two full pages.
     */
    public int pageStart = 0;
    /**
     * Page size that each reply is compared against; loadFansList sends the literal "10" rather
     * than this field, so the two have to change together.
     */
    public int pageMax = 10;

    /**
     * TA的用户id
     */
    public String userId;

    /**
     * Bean and view holder of the last follow click, read by showFollowResult when the reply comes
     * back; a second click before that reply overwrites both.
     */
    public GVFansBean selectedFans;
    public GVMyAttentionRvAdapter.MyHolder selectedHolder;

    /**
     * 加载关注列表
     */
    private void loadFansList() {
        // Adds state "1" to the auth parameters, which selects this list; the fans screen sends
        // "0" to the same requestFans call.
        Map<String, String> params = RequestParams.authParams(this);
        params.put("state", "1");
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", "10");
        // user_id is sent only for a non-empty userId extra; otherwise the request carries just
        // the auth parameters.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        presenter.requestFans(params);
    }

    /*************************************************************************
     * initActionBar
     *************************************************************************/
    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.gv_attention_title));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /*************************************************************************
     * BaseBraroRiaActivity
     *************************************************************************/
    @Override
    public String getClassName() {
        return getString(R.string.gv_attention_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myattention;
    }

    @Override
    public void initData() {
        // Runs first so the default title is set before the userId branch below replaces it.
        initActionBar();
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            // Any non-null extra, even an empty string, changes the title, while loadFansList only
            // sends user_id when it is non-empty.
            if (userId != null) {
                actionBar.setMiddleTitle("Ta的关注");
            }
        }
        // Tapping a status page shows the loading page and repeats the request with whatever
        // pageStart currently holds.
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            loadFansList();//重新加载
        });
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Must exist before the loadFansList call below, which calls presenter.requestFans and
        // would throw NullPointerException on a null presenter.
        presenter = new FansPresenterImpl(this);
        loadFansList();

        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        // Routes pull-down to onRefresh and pull-up to onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    public void initAdapter() {
        fansList = new ArrayList<>();
        adapter = new GVMyAttentionRvAdapter(this, fansList);
        // The adapter reports a click with the row bean, its holder and a code; a null bean or
        // holder is ignored before any state is touched.
        adapter.setListener((bean, holder, code) -> {
            if (bean == null || holder == null) {
                return;
            }
            //取消或关注操作
            selectedFans = (GVFansBean) bean;
            selectedHolder = (GVMyAttentionRvAdapter.MyHolder) holder;
            showProgressDialog("正在加载");
            if (code == GVMyAttentionRvAdapter.FOLLOW_CLICK_CODE) {
                //关注区域
                Map<String, String> params = RequestParams.authParams(MyAttentionActivity.this);
                // A current state of "0" sends flag "1"; any other state, such as "1" or "2",
                // sends flag "2".
                String followState = selectedFans.getFollow_state().equals("0") ? "1" : "2";
                params.put("by_user_id", selectedFans.getUser_id());
                params.put("flag", followState);
                presenter.followUser(params);
            }
        });
    }

    /*************************************************************************
     * FansView
     *************************************************************************/
    @Override
    public void showFans(List<GVFansBean> fansList) {
        // Both spinners are stopped on every reply, failures included, so neither gesture stays
        // spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (fansList == null) {//请求失败或服务器出错
            // A failed later page keeps the rows on screen; only a failed first page is replaced,
            // by the timeout page when offline or the error page otherwise.
            if (pageStart == 0) {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty first page shows the empty page; an empty later page falls through, adds
        // nothing and turns load-more off because 0 < pageMax.
        if (fansList.size() == 0 && pageStart == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        // Clearing only here keeps the old rows visible until a first-page reply with content
        // arrives.
        if (pageStart == 0) this.fansList.clear();//清除缓存数据
        // A short page ends paging: with pageMax 10, a reply of 7 rows turns load-more off, while
        // exactly 10 rows keeps it on.
        if (fansList.size() < pageMax) {
            refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        } else {
            refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        }

        loadService.showSuccess();
        this.fansList.addAll(fansList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks up the views that initData uses, so it has to run before initData.
     */
    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_gv_attention);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_gv_fans);
        actionBar = (SyvimexActionBar) findView(R.id.actionBar);
    }

    /*************************************************************************
     * Refresh / load more listener
     *************************************************************************/
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Offset becomes the row count, e.g. 10 after one full page, so the next request starts
        // right after the rows already shown.
        pageStart = fansList.size();
        loadFansList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageStart = 0;
        // Turns load-more back on so a list that ended on a short page can be paged again after a
        // refresh.
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        loadFansList();
    }

    /*************************************************************************
     * FansView
     *************************************************************************/
    @Override
    public void showFollowResult(GVDataObject result) {
        dismissProgressDialog();
        // Connectivity is checked before the result, so a reply handled while offline only shows
        // the offline toast.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(this, "网断了，请检查网络");
            return;
        }
        if (result == null || selectedHolder == null) {
            ToastUtils.show(this, "修改失败");
            return;
        }
        // The server message is shown on success and failure alike; state "0" then stops without
        // changing the row.
        ToastUtils.show(this, result.getMsg());
        if (result.getState().equals("0")) {
            return;
        }
        // Reply data is cast to a String holding the new follow state.
        String newState = (String) result.getData();
        String oldState = selectedFans.getFollow_state();
        // A row at "0" moves to "2" with the both-ways label when the data is "2", otherwise to
        // "1" with the followed label; a row in any other state goes back to "0" with the
        // not-followed style.
        if (!TextUtils.isEmpty(oldState) && oldState.equals("0")) {//原来的状态是未关注
            if (!TextUtils.isEmpty(newState) && newState.equals("2")) {//改成互相关注
                selectedHolder.attentionText.setText(getResources().getString(R.string.gv_fans_attention_both));
                selectedHolder.attentionText.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_yes));
                selectedHolder.attentionText.setTextColor(getResources().getColor(R.color.braroria_txt_505050));
                selectedFans.setFollow_state("2");
            } else {
                selectedHolder.attentionText.setText(getResources().getString(R.string.gv_fans_attention_yes));
                selectedHolder.attentionText.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_yes));
                selectedHolder.attentionText.setTextColor(getResources().getColor(R.color.braroria_txt_505050));
                selectedFans.setFollow_state("1");
            }
        } else {
            selectedHolder.attentionText.setText(getResources().getString(R.string.gv_fans_attention_no));
            selectedHolder.attentionText.setBackground(getResources().getDrawable(R.drawable.shape_tv_attention_no));
            selectedHolder.attentionText.setTextColor(getResources().getColor(R.color.braroria_txt_ffffff));
            selectedFans.setFollow_state("0");
        }
        // The saved holder may have been recycled for another row, so every row is rebound from
        // its own follow state.
        adapter.notifyDataSetChanged();
    }
}
