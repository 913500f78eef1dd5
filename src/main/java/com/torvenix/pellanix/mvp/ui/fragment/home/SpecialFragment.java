/*
 * Shows a paged list of information items with catid 4, under a header with the user's avatar, a
 * red dot and a message button. onViewCreated wires up the list, the refresh layout and the click
 * handlers, then asks an InformationPresenter for the first page. The answer arrives in
 * getInformationList, which replaces or appends adapter data depending on page_start. Avatar and
 * red dot are read from SystemUserCache, and read again on resume and on the UpdateInfo and
 * LoginComplete events from EventBus. Tapping an item opens WebViewActivity on an article page
 * built from that item's fields.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.InformationContract;
import com.torvenix.pellanix.mvp.presenter.InformationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.MjbMainActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SpecialAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：专题
 */
public class SpecialFragment extends SyvimexFragment implements View.OnClickListener, InformationContract.View, OnRefreshLoadMoreListener {
    //小红点
    @BindView(R.id.id_iv_fragment_manager_redPoint)
    ImageView redPoint;
    //头像
    @BindView(R.id.id_iv_fragment_manager_userCenter)
    CircleImageView headImgView;

    /**
     * Frame that opens the message center when tapped; onClick recognises it by its id.
     */
    @BindView(R.id.manage_msg)
    FrameLayout mLayoutManage;

    //下拉刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    //RecyclerView
    @BindView(com.torvenix.forum.R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Created in onViewCreated with data, which is still null on a fresh instance; later pages
     * reach it through setNewData or addData.
     */
    private SpecialAdapter mAdapter;
    private InformationContract.Presenter mPresenter;

    /**
     * Page index, not an item offset: onLoadMore multiplies it by 10 to get the page_start value
     * it sends, onRefresh resets it to 0, and getInformationList reads it to choose between
     * replacing and appending.
     */
    private int page_start = 0;
    /**
     * Sent as page_max with every request.
     */
    private int page_max = 10;

    /**
     * Holds only the most recent response, not everything on screen; the adapter keeps the
     * accumulated items.
     */
    private List<InformationBean> data;

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {

        // Full width and exactly the status bar's height, as StatusBarCompat measures it for the
        // host activity.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarCompat.getStateBarHeight(getActivity()));
        return layoutParams;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_special;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered only in onDestroy, so a second onViewCreated on the
        // same instance skips registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // setMyIcon does not read its argument; it draws the avatar from the cached headUrl.
        setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
        refreshWindow();
        /**
         * 设置列表布局
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);//解决RecyclerView和刷新控件滑动冲突

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(SpecialFragment.this);
        mSmartRefreshLayout.setEnableLoadMore(true);

        mAdapter = new SpecialAdapter(activity, data);
        mRecyclerView.setAdapter(mAdapter);

        headImgView.setOnClickListener(this);
        mLayoutManage.setOnClickListener(this);
        mAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Reads the bean from the adapter's own list, so positions match the appended pages
            // rather than the last response held in data.
            InformationBean bean = (InformationBean) mAdapter.getData().get(position);

            // Title, description and update time are URL encoded, so spaces, '&' or '#' in them
            // do not change how the page reads the query.
            StringBuffer buffer = new StringBuffer("https://m.article-host.example/app_article.html?")
                    .append("id=").append(bean.getId())
                    .append("&name=").append(Uri.encode(bean.getTitle()))
                    .append("&title=").append(Uri.encode(bean.getDescription()))
                    .append("&time=").append(Uri.encode(String.valueOf(bean.getUpdatetime())));

            // The built page URL and a fixed title travel as the webUrl and title extras.
            Intent detail = new Intent(activity, WebViewActivity.class);
            detail.putExtra("webUrl", buffer.toString());
            detail.putExtra("title", "八门神器");
            startActivity(detail);
        });

        // First load: page_start is 0 here, so the request asks for offset 0 and
        // getInformationList replaces the adapter data.
        getData(page_start, page_max);
    }

    /**
     * Builds a new InformationPresenter on each call and sends catid 4, the offset and the page
     * size as strings; the result comes back through getInformationList.
     */
    private void getData(int page, int max) {
        mPresenter = new InformationPresenter(SpecialFragment.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("catid", "4");
        map.put("page_start", String.valueOf(page));
        map.put("page_max", String.valueOf(max));
        mPresenter.getInformationList(map);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: from 0, the first load more sets page_start to 1 and requests offset 10, the
        // next sets 2 and requests 20. The multiplier is the literal 10, which matches page_max.
        page_start ++;
        int _page = (page_start * 10);
        getData(_page, page_max);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 before the request makes getInformationList replace the list instead of
        // appending to it.
        page_start = 0;
        int _page = page_start;
        getData(_page, page_max);
    }

    @Override
    public void getInformationList(List<InformationBean> data) {
        this.data = data;

        // One callback serves the first load, refresh and load more, so both indicators are
        // stopped whatever started the request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

        if(page_start == 0){
            mAdapter.setNewData(this.data);
        }else{
            mAdapter.addData(this.data);
        }
        if (this.data != null) {
            // A short page, such as 7 items, marks the end and turns load more off; a page of 10
            // or more turns it back on. A null response leaves the setting as it was.
            if (this.data.size() < 10) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            }else{
                mSmartRefreshLayout.setEnableLoadMore(true);

            }
        }
    }

    /*
     * 显示我的头像
     */
    public void setMyIcon(String data) {
        // An empty or null headUrl falls back to the not-logged-in drawable; otherwise
        // BmImageLoader loads the URL, with that drawable passed as well.
        if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().headUrl)) {
            headImgView.setImageResource(com.torvenix.braroria.R.drawable.weidenglu_touxiang);
        } else {
            BmImageLoader.displayImage(this, SystemUserCache.getSystemUserCache().headUrl, headImgView, com.torvenix.braroria.R.drawable.weidenglu_touxiang);
        }
    }

    /*
     * 小红点
     */
    private void refreshWindow() {
        //是否显示小红点
        if (SystemUserCache.getSystemUserCache().loginStatus && TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, so the dot follows cache changes made while the fragment
        // was not in front.
        refreshWindow();
    }

    /**
     * Any UpdateInfo event redraws the avatar from the cache; the event object is not read.
     */
    @Subscribe
    public void updateUserInfo(UpdateInfo Group) {
        setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
    }

    /**
     * 登录成功后更新头像
     * @param loginComplete
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete){
        // Because the subscription is sticky, a LoginComplete posted before registration is still
        // delivered when onViewCreated registers; only a complete one redraws the avatar.
        if(loginComplete.complete){
            setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_fragment_manager_userCenter:
                // The avatar tap acts only when the host is MjbMainActivity: it logs a TCAgent
                // event and calls menuShowHide there. With any other host the tap does nothing.
                if (activity instanceof MjbMainActivity) {
                    TCAgent.onEvent(activity, "左上角头像点击", "管理");
                    ((MjbMainActivity) activity).menuShowHide();
                }
                break;

            case R.id.manage_msg:
                // Uses the same event name as the avatar tap; the label argument tells the two
                // taps apart.
                TCAgent.onEvent(activity, "左上角头像点击", "消息");
                activity.startActivity(new Intent(activity, MessageCenterActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
