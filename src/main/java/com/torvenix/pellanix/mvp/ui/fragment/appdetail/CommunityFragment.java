/*
 * Shows a game's community tab on an app-detail screen. The screen has a header with moderator
 * avatars, pinned posts, "all" and "essence" tabs and a sort control, above a paged list of topics
 * loaded through BoradDetailPresenterImpl. onViewCreated reads the arguments, creates the
 * presenter and sends the first request before the header and list are built. showTopicInfo and
 * showEmpty return early until initView has created the adapters. The tab clicks and the sort
 * popup share time_state, essence_state and classId; each clears the list, resets isLoad and
 * requests page 0 with size 10. Further pages come from the load-more adapter's callback, and
 * results come back through the BoradDetailView methods.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumUser;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.TopPostAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.adapter.CommunityAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.recyclerviewadapter.HeaderAndFooterRecyclerViewAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommunityFragment extends SyvimexFragment implements BoradDetailView {

    /**
     * Packs the game id, game flag and forum model into the arguments under the keys onViewCreated
     * reads back. The forum model travels as a Serializable, so it has to stay serializable.
     */
    public static CommunityFragment getInstance(String mGameId, boolean gameFlag, ForumsInfo.ForumModel mForumInfo){
        CommunityFragment communityFragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGame",gameFlag);
        bundle.putSerializable("bForumInfo",mForumInfo);
        bundle.putString("appid",mGameId);
        communityFragment.setArguments(bundle);
        return communityFragment;
    }

    @BindView(R.id.rv_community)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private CommunityAdapter mCommunityAdapter;
    private List<TopicInfo> mDataSet;
    private  PageRecyclerView mRvTopPostRecycler;
    private   TopPostAdapter mPostAdapter;
    private View mView ;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * These codes are passed straight to loadThreadList. In the click handlers, time_state is "1"
     * when the sort label is the reply-time text and "0" when it is the post-time text.
     */
    private  String time_state = "1";
    private  String essence_state = "0";
    private LinearLayout mTopView;
    private  String mAppid;
    private   LinearLayout mSplitLinear;
    private ImageView mIv_orientation;
    private RelativeLayout mRlBoradinfo;
    private LinearLayout mLlCommunityImageview;
    private TextView mTvCommunityAdmin,mTvCommunityMore,mTvTopicAll, mTvEssence,mReverseOrder;
    /**
     * Holds the active tab. The tab handlers compare against it so a tap on the current tab does
     * nothing, and the sort popup uses it to pick the essence code.
     */
    private int currentId = R.id.tv_topic_all;
    /**
     * Page index from the last load-more callback. showTopicInfo uses it to decide between
     * replacing and appending rows.
     */
    private int mPageindex=0;
    private ArrayList<TopicInfo>  mPost_Date_new;
    private ArrayList<TopicInfo> mPost_Date;
    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    /**
     * Callback from the load-more adapter; it stays null until the adapter first asks for a page.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    /**
     * Gates load-more requests. showTopicInfo sets it; showEmpty and every tab or sort switch
     * clear it. Paging therefore waits until a fresh page has arrived.
     */
    public  boolean  isLoad = false ;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler();
    private BoradDetailPresenterImpl presenter ;
    /**
     * showEmpty compares the presenter's message against these two strings with equals, so only an
     * exact match picks the empty branch or the end-of-list branch.
     */
    private  String  empty ="帖子数目为空";
    private  String  noMore ="我也是有底线的";
    private ForumsInfo.ForumModel bForumInfo;
    private boolean  isGame = true;



    private static final int STATUS_NORMAL = 0x0001;
    private static final int STATUS_SHOW = 0x0002;
    private static final int STATUS_DISMISS = 0x0003;


    private transient int currentStatus = STATUS_NORMAL;
    private transient boolean isExecutingAnim = false;
    private ImageView addpost;
    /**
     * Stays null until a tab is clicked, so the first request and any early sort change pass a
     * null class id.
     */
    private   String  classId;

    @Override
    public int layoutId() {

        // Looks up the add-post button in the host activity's view tree, not the fragment's. The
        // activity must already have its content view set when this runs.
        addpost = (ImageView) getActivity().findViewById(R.id.iv_addPost);
        return R.layout.community_fragment;
    }

    @Override
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, mAppid stays null and requestCommunityDate falls back to forum id
        // "0".
        if (getArguments() != null) {
            mAppid = getArguments().getString("appid");
            isGame = getArguments().getBoolean("isGame");
            bForumInfo = (ForumsInfo.ForumModel) getArguments().getSerializable("bForumInfo");
        }
        // Must run before initView, because initView hands the presenter to CommunityAdapter as
        // its listener, and the load-more callback calls it.
        requestCommunityDate();
        // The header is inflated without a parent and given to the load-more adapter in initView,
        // so it scrolls with the topic list.
        View communityFragment = getLayoutInflater(savedInstanceState).inflate(R.layout.item_community_fragment, null);
        // bindHeadView comes first because initView needs mRvTopPostRecycler. ininHeadDate comes
        // after initView because it fills mPostAdapter, which initView creates.
        bindHeadView(communityFragment);
        initView(communityFragment);
        ininHeadDate();
        initEvent();

    }


    /**
     * Clears both tabs and then selects the requested one; any other id leaves both tabs
     * unselected.
     */
    private void changeSelect(int viewId) {

        mTvTopicAll.setSelected(false);
        mTvEssence.setSelected(false);
        switch (viewId) {
            case R.id.tv_topic_all:
                mTvTopicAll.setSelected(true);

                break;
            case R.id.tv_essence:
                mTvEssence.setSelected(true);

                break;
        }

    }
    /**
     * Fills the header from bForumInfo: one circular avatar per moderator, or the no-moderator
     * text when the model or its user list is null or empty. Pinned posts replace the top-post
     * adapter's contents.
     */
    private void ininHeadDate() {

        // Removing old avatars first keeps a rerun from duplicating them.
        mLlCommunityImageview.removeAllViews();
        if (bForumInfo!=null){
            List<ForumUser> list ;
            if (bForumInfo.userCenterDataList != null && bForumInfo.userCenterDataList.size() > 0) {
                mTvCommunityAdmin.setText("版主信息：");
                list = bForumInfo.userCenterDataList;
                for (int i = 0; i < list.size(); i++) {
                    ForumUser userInfoModel = list.get(i);

                    CircleImageView imageView = new CircleImageView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15), ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp15));
                    // The first avatar sits flush left; each later one gets a 4dp left margin.
                    if (i > 0) {
                        layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp4);
                    }
                    mLlCommunityImageview.addView(imageView, layoutParams);

                    BmImageLoader.displayImage(this, userInfoModel.new_head_url, imageView, R.drawable.bm_default_icon);
                }

            } else {
                mTvCommunityAdmin.setText("暂无版主");
            }
        }else {
            mTvCommunityAdmin.setText("暂无版主");

        }

        if (mPostAdapter!=null){
            // The spacer view is shown only when pinned posts exist. With no forum model or no
            // pinned list, it is hidden and the adapter keeps whatever it held.
            if(bForumInfo != null && bForumInfo.list_top_post != null){
                mPostAdapter.list().clear();
                mPostAdapter.list().addAll(bForumInfo.list_top_post);
                mPostAdapter.notifyDataSetChanged();
                mView.setVisibility(View.VISIBLE);
            } else {
                mView.setVisibility(View.GONE);
            }
        }

    }

    public BaseLoadMoreAdapter getAdapter(){
        return mAdapter;
    }

    /**
     * A null or empty app id falls back to "0". The first request asks for page 0 with size 10,
     * and classId is still null.
     */
    private void requestCommunityDate() {
        if (null != mAppid && !TextUtils.isEmpty(mAppid)) {
            presenter = new BoradDetailPresenterImpl(mAppid, "1", "",getContext(), this);
        }else {
            presenter = new BoradDetailPresenterImpl("0", "1", "",getContext(), this);
        }

        presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
    }

    private void initView(View view) {

        mPostAdapter = new TopPostAdapter(getContext());
        mRvTopPostRecycler.init(new LinearLayoutManager(getContext()),false,mPostAdapter);
        mRvTopPostRecycler.setNestedScrollingEnabled(false);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mCommunityAdapter = new CommunityAdapter(getActivity());
        mCommunityAdapter.setListener(presenter);
        // CommunityAdapter supplies the rows, and the load-more wrapper adds the header and paging
        // around them.
        mAdapter = new BaseLoadMoreAdapter<>(mCommunityAdapter, "sign");
        CommunityFragment fragment = this;
        // Stores the callback and page index for showTopicInfo and showEmpty, then posts the
        // request to the handler. isLoad is read when the posted runnable runs. A request posted
        // just before a tab or sort switch is therefore dropped.
        mAdapter.setLoadCallback((pageIndex, pageSize, callBack)-> {
            fragment.mCallback = callBack;
            fragment.mPageindex = pageIndex;
            fragment.mHandler.post(()-> {
                if (fragment.isLoad){
                    presenter.loadThreadList(time_state, essence_state, fragment.mPageindex, pageSize, classId);
                }

            });

        });

        mRecyclerView.setAdapter(mAdapter);
        // The header comes from the separately inflated item_community_fragment layout.
        mAdapter.setHeaderView(view);

    }

    /**
     * Resolves the header views by hand, because the generated binding covers only mRecyclerView.
     * Selecting the "all" tab here matches the initial value of currentId.
     */
    private void bindHeadView(View communityFragment) {
        mTopView = (LinearLayout) communityFragment.findViewById(R.id.ll_community_topview);
        mRlBoradinfo = (RelativeLayout) communityFragment.findViewById(R.id.rl_boradinfo);
        mTvCommunityAdmin = (TextView) communityFragment.findViewById(R.id.tv_community_admin);
        mLlCommunityImageview = (LinearLayout) communityFragment.findViewById(R.id.ll_community_imageview);
        mTvCommunityMore = (TextView)communityFragment.findViewById(R.id.tv_community_more);
        mTvTopicAll = (TextView) communityFragment.findViewById(R.id.tv_topic_all);
        mTvTopicAll.setSelected(true);
        mTvEssence = (TextView) communityFragment.findViewById(R.id.tv_essence);
        mSplitLinear = communityFragment.findViewById(com.torvenix.forum.R.id.split_linear);
        mReverseOrder = communityFragment.findViewById(com.torvenix.forum.R.id.reverse_order);
        mIv_orientation = communityFragment.findViewById(R.id.tv_expand);
        mRvTopPostRecycler = (PageRecyclerView) communityFragment.findViewById(R.id.rv_top_post_recycler);
        mView = communityFragment.findViewById(R.id.view_top_post_spacing);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        CommunityFragment fragment = this;
        // throttleFirst passes only the first click in each one-second window, so rapid taps
        // trigger one reload.
        RxView.clicks(mTvTopicAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (fragment.currentId != R.id.tv_topic_all) {
                fragment.changeSelect(R.id.tv_topic_all);
                fragment.mCommunityAdapter.getDataSet().clear();
                fragment.mAdapter.notifyDataSetChanged();
                fragment. isLoad = false ;
                // The current sort label chooses time_state: the reply-time text gives "1" and the
                // post-time text gives "0". If the label matches neither, the list stays cleared
                // and no request is sent.
                if(fragment.mReverseOrder.getText().equals("回复时间排序")){
                    fragment.time_state = "1";
                    fragment.essence_state = "1";
                    fragment.classId = "1";
                    fragment.presenter.loadThreadList(fragment.time_state,fragment.essence_state,0,10, fragment.classId);
                }else  if(fragment.mReverseOrder.getText().equals("发帖时间排序")){
                    fragment.time_state = "0";
                    fragment.essence_state = "1";
                    fragment.classId = "1";
                    fragment.presenter.loadThreadList(fragment.time_state,fragment.essence_state,0,10,fragment.classId);

                }
                fragment.currentId = R.id.tv_topic_all;


            }
        });
        RxView.clicks(mTvEssence).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (fragment.currentId != R.id.tv_essence) {
                fragment.changeSelect(R.id.tv_essence);
                fragment.mCommunityAdapter.getDataSet().clear();
                fragment.mAdapter.notifyDataSetChanged();
                fragment. isLoad = false ;
                if(fragment.mReverseOrder.getText().equals("回复时间排序")){
                    fragment.time_state = "1";
                    fragment.essence_state = "2";
                    fragment.classId = "2";
                    fragment.presenter.loadThreadList(fragment.time_state, fragment. essence_state,0,10,  fragment. classId);
                }else  if(fragment.mReverseOrder.getText().equals("发帖时间排序")){
                    fragment.time_state = "0";
                    fragment.essence_state = "2";
                    fragment.classId = "2";
                    fragment.presenter.loadThreadList(fragment.time_state, fragment. essence_state,0,10,  fragment. classId);
                }
                fragment.currentId = R.id.tv_essence;
            }
        });
        // Opens the sort popup anchored under the orientation arrow.
        RxView.clicks(mSplitLinear).throttleFirst(1,TimeUnit.SECONDS).subscribe(aVoid -> {
            createPopupWindow(mIv_orientation);

        });
        // With board info, records an analytics event and opens the board detail screen, passing
        // mAppid as forumId. Without it, only a toast is shown.
        mTvCommunityMore.setOnClickListener(v -> {
            if (bForumInfo != null && bForumInfo.b_forum != null) {
                // The event name starts with the installed app's version name, so the counts are
                // split by version.
                TCAgent.onEvent(getContext(), CheckVersionUtil.getAppVersionName(getContext())+"应用详情某个游戏社区TAB点击进入板块",
                bForumInfo.b_forum.forum_name);
                Intent intent =  new Intent(getContext(), BoradDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString( "forumId", mAppid);
                bundle.putBoolean( "isGame", isGame);
                bundle.putString( "forumName", bForumInfo.b_forum.forum_name);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            } else {
                BMToast.showSingleToast(getContext(), "暂未开放！");
            }
        });

        // mDataSet refers to the adapter's own list, so an item click reads whatever row is
        // currently at that position.
        mDataSet = mCommunityAdapter.getDataSet();
        mCommunityAdapter.setOnItemClickListener((view, position) -> {
            Intent topicIntent = new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", mDataSet.get(position).id);
            topicIntent.putExtras(bundle);
            getContext().startActivity(topicIntent);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLinearLayoutManager.getChildCount();
                mLinearLayoutManager.findFirstVisibleItemPosition();


            }
        });
    }
    /**
     * Builds a new popup on every call that offers the sort order opposite to the current label.
     * Choosing it relabels mReverseOrder, clears the list and reloads page 0 with codes that
     * depend on the active tab.
     */
    @SuppressLint("CheckResult")
    private PopupWindow createPopupWindow(View anchorView) {
        View popupWindowView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.dz_popwindow_sort, null);
        // measure(0, 0) measures with UNSPECIFIED specs, so the window is sized to the content's
        // natural width and height.
        popupWindowView.measure(0, 0);
        PopupWindow popupWindow = new PopupWindow(popupWindowView, popupWindowView.getMeasuredWidth(), popupWindowView.getMeasuredHeight(), false);
        // Shifts the popup left so its right edge ends about 80px right of the anchor's left edge.
        // For example, a measured width of 200 gives an offset of -120.
        int offsetX = 80 - popupWindowView.getMeasuredWidth();
        // The Back key closes an open popup and consumes the event; other keys pass through.
        popupWindowView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
            }
            return false;
        });
        TextView replay = (TextView) popupWindowView.findViewById(R.id.reply);
      // 默认时间排序状态更改
        if (mReverseOrder.getText().equals("回复时间排序")) {
            replay.setText("发帖时间排序");
        }else  if (mReverseOrder.getText().equals("发帖时间排序")){
            replay.setText("回复时间排序");
        }

        CommunityFragment fragment = this;
         // A three-second throttle plus the immediate dismiss keeps one choice from firing twice.
         RxView.clicks(replay).throttleFirst(3, TimeUnit.SECONDS).subscribe(aVoid -> {
             popupWindow.dismiss();
             // The "all" tab uses essence code "0" and the essence tab uses "1". classId is kept
             // from the last tab click.
             if (fragment.currentId ==R.id.tv_topic_all){
                 fragment. mCommunityAdapter.getDataSet().clear();
                 fragment.mAdapter.notifyDataSetChanged();
                 fragment. isLoad = false ;
                 if(replay.getText().equals("回复时间排序")){
                     fragment. mReverseOrder.setText("回复时间排序");
                     fragment. time_state = "1";
                     fragment.essence_state = "0";
                     fragment.presenter.loadThreadList(fragment.time_state,fragment. essence_state,0,10, fragment. classId);
                 }else if(replay.getText().equals("发帖时间排序")){
                     fragment. mReverseOrder.setText("发帖时间排序");
                     fragment. time_state = "0";
                     fragment.essence_state = "0";
                     fragment.presenter.loadThreadList(fragment.time_state,fragment. essence_state,0,10,  fragment. classId);
                 }
             }else if (fragment.currentId == R.id.tv_essence){
                 fragment.mCommunityAdapter.getDataSet().clear();
                 fragment.mAdapter.notifyDataSetChanged();
                 fragment.isLoad = false ;
                 if(replay.getText().equals("回复时间排序")){
                     fragment.mReverseOrder.setText("回复时间排序");
                     fragment. time_state = "1";
                     fragment. essence_state = "1";
                     fragment.presenter.loadThreadList(fragment. time_state, fragment.essence_state,0,10, fragment. classId);
                 }else if(replay.getText().equals("发帖时间排序")){
                     fragment.mReverseOrder.setText("发帖时间排序");
                     fragment. time_state = "0";
                     fragment. essence_state = "1";
                     fragment.presenter.loadThreadList(fragment. time_state, fragment.essence_state,0,10, fragment. classId);
                 }
             }
         });


        // A background drawable together with outside-touchable lets a tap outside close the
        // popup. Focusable lets it receive the Back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returning false lets every touch continue through normal dispatch.
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.showAsDropDown(anchorView, offsetX, 0);
        return popupWindow;
    }


    @Override
    public void showBoradInfo(ForumsInfo forumInfo) {

    }

    /**
     * Enables further paging, then uses mPageindex from the last load-more callback. Indices 0 to
     * 9 replace the list through updateData; 10 or more append, so index 3 replaces and index 12
     * appends. onSuccess tells the load-more adapter the page finished.
     */
    @Override
    public void showTopicInfo(TopicListInfo model) {
        if(mCommunityAdapter==null )return;
        isLoad = true ;
        if (mPageindex >= 0&&mPageindex < 10) {
            mPost_Date = model.data;

            mCommunityAdapter.updateData(mPost_Date);

        }else {
            mPost_Date_new = model.data;

            mCommunityAdapter.appendData(mPost_Date_new);
        }
        if (mCallback!=null){
            mCallback.onSuccess();
        }
    }

    @Override
    public void showAuditNum(AuditBean bean) {

    }

    /**
     * Does nothing until a load-more callback exists. Otherwise it stops paging: the empty message
     * clears the rows and shows the empty state, and the end-of-list message marks the last page
     * while keeping the rows. Any other message only clears isLoad.
     */
    @Override
    public void showEmpty(String emptyStr) {
        if (mCommunityAdapter==null || mCallback==null ||mAdapter == null){
            return;
        }
        isLoad = false ;

        if(emptyStr.equals(empty)){
            mCommunityAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        }else if (emptyStr.equals(noMore)){
            mCallback.onEmptyPage();
            mAdapter.notifyDataSetChanged();

        }


    }

    @Override
    public void showUserSpeechState(MsgInfo model) {

    }
    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }



    @Override
    public void showVideoBrowseSuccess(String mGameId) {
        // Only logs to standard output; the screen does not change.
        System.out.println("应用详情的社区tab的视频点击的统计-成功了");
    }

    @Override
    public void showVideoBrowseFailed(String mmsg) {

        System.out.println("应用详情的社区tab的视频点击的统计-失败了");
    }
}
