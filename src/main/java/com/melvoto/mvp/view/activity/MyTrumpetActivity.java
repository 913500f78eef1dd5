/*
 * Shows a paged, expandable list of games whose child rows are sub-accounts, loaded through the
 * presenter either by keyword search or sorted by a chosen field. initView wires the presenter,
 * load-state service, action bar, adapter and listeners, then shows the loading page and calls
 * refresh, which resets page to 1 and calls myGameHttp. Results come back in searchGame, which
 * replaces or appends game rows, picks the load-state page and posts handler messages that
 * auto-load page 2 and arm isHttp. Tapping a game row requests its children through
 * myMinNumberHttp, and selectTrumpet and addTrumpet attach them. Tapping a child's bind view ends
 * in gameBindChild, which moves the selected flag to that child.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.TrumpetExpandableItemAdapter;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.torvenix.accounttransaction.bean.TrumpetOneEntity;
import com.melvoto.mvp.bean.TrumpetTwoEntity;
import com.melvoto.mvp.contract.AddGameContract;
import com.melvoto.mvp.presenter.AddGamePresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.AtDialogUtils;
import com.melvoto.weiget.TrumpetFirstProvider;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 我的小号列表界面
 */
public class MyTrumpetActivity extends AtBaseActivity implements AddGameContract.View, TrumpetFirstProvider.TreeProviderClickListener, OnRefreshLoadMoreListener {


    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;

    @BindView(R.id.et_add_game_search)
    EditText etAddGameSearch;

    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.relative_search)
    LinearLayout relativeSearch;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    ArrayList<MultiItemEntity> list;

    private TrumpetExpandableItemAdapter mAdapter;

    private LoadService loadService;

    private AddGameContract.Presenter mPresenter;

    /**
     * Sort option labels loaded in initView; indices 0 and 1 map to the two sort fields set in
     * onClick.
     */
    String[] strChoices;
    /**
     * Index of the current sort option, starting at 0; choosing it again in the popup does
     * nothing.
     */
    private int choiceSelect;

    /**
     * Page of the game list request: refresh and search reset it to 1, loadMore increments it, and
     * searchGame decrements it again when a later page fails.
     */
    private int page = 1;
    /**
     * Sent as pageSize; searchGame separately compares the result size with a literal 10 to decide
     * whether more pages exist.
     */
    private int pageSize = 10;

    /**
     * Current keyword with spaces removed; when non-empty, myGameHttp sends a keyword search
     * instead of a sorted listing.
     */
    private String keyWord = "";
    /**
     * Any match in the keyword makes search show a toast and skip the request.
     */
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Sort field sent as sortList[0].field; it stays empty until a sort option is picked, so the
     * first listing is requested with an empty field.
     */
    private String type = "";

    /**
     * Adapter position of the child request in flight, or -1 when none is pending.
     */
    private int maxClickPosition = -1;

    @BindView(R.id.linear_game_list)
    LinearLayout linearGameList;

    @BindView(R.id.linear_details_view)
    LinearLayout linearDetailsView;

    /**
     * Starts false and becomes true through message 1, which searchGame posts 1500 ms after each
     * result.
     */
    private boolean isHttp;
    //0：延时加载下一页；1：之后清空搜索框时才重新刷新列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // myGameHttp removes pending message 0 when a page-1 request starts, so a stale
            // auto-load cannot run against a replaced list.
            if (msg.what == 0) {
                loadMore();
            } else if (msg.what == 1) {
                isHttp = true;
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.mytrumpet_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.my_trumpet);
    }

    /**
     * The order matters: loadService must exist before the loading page is shown, and onClick
     * needs mAdapter from initData to register its child-click listener.
     */
    @Override
    public void initView() {
        strChoices = resources.getStringArray(R.array.add_game_trumpet_choice);
        mPresenter = new AddGamePresenter(this);
        onLoadOnClick();
        initActionBar();
        initData();
        onClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();

    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.my_trumpet));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    private void onLoadOnClick() {
        // Wraps linearGameList so loading, error, timeout and empty pages replace it; tapping one
        // of those pages shows loading again and restarts from page 1.
        loadService = LoadSir.getDefault().register(linearGameList, view -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    private void initData() {
        list = new ArrayList<>();
        mAdapter = new TrumpetExpandableItemAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        //上拉加载的样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // searchGame later turns pull-up loading on or off depending on the result size.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap opens one
        // popup.
        RxView.clicks(tvTimeSort).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o ->
                AtDialogUtils.showpopup(tvTimeSort, this, strChoices, choiceSelect, choice -> {
                    // A new choice records the sort field, clears keyWord and reloads page 1; a
                    // choice other than 0 or 1 keeps the previous type.
                    if (choiceSelect == choice) return;
                    choiceSelect = choice;
                    tvTimeSort.setText(strChoices[choice]);
                    if (choice == 0) {
                        TCAgent.onEvent(MyTrumpetActivity.this, "我的小号", "按最近登录时间");
                        type = "tgu.last_login_time";
                    } else if (choice == 1) {
                        TCAgent.onEvent(MyTrumpetActivity.this, "我的小号", "按最近累计充值金额");
                        type = "tgu.total_recharge";
                    }
                    keyWord = "";
                    refresh();
                }));
        RxView.clicks(tvSearch).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            search();
        });

        // If no keyword search is active, only the box text is cleared; otherwise the keyword is
        // cleared too and the unfiltered list reloads from page 1.
        RxView.clicks(ivDeleteSearch).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (TextUtils.isEmpty(keyWord)) {
                etAddGameSearch.setText("");
            } else {
                keyWord = "";
                etAddGameSearch.setText(keyWord);
                refresh();
            }

        });

        etAddGameSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME_ACTION_UNSPECIFIED is accepted as well, so an Enter key that reports no specific
            // action also starts a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                search();
                return true;
            }
            return false;
        });
        // Fires 500 ms after typing stops. Non-empty text runs search at once, so typing alone
        // filters the list. Empty text reloads the unfiltered list only once isHttp is set, so the
        // empty value emitted at subscription does not reload before the first result has settled.
        RxTextView.textChanges(etAddGameSearch)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (TextUtils.isEmpty(s)) {
                        if (isHttp) {
                            keyWord = "";
                            refresh();
                        }
                        ivDeleteSearch.setVisibility(View.GONE);
                    } else {
                        search();
                        ivDeleteSearch.setVisibility(View.VISIBLE);
                    }
                });

        mAdapter.addChildClickViewIds(R.id.bind_number);
        //子item的点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks are ignored while a refresh or load-more is in progress.
            if (refreshLayout != null && !refreshLayout.getState().isOpening) {

                if (view.getId() == R.id.bind_number) {
                    BaseNode levOneData = mAdapter.getData().get(position);
                    if (levOneData instanceof TrumpetTwoEntity) {
                        int childUserId = ((TrumpetTwoEntity) levOneData).getChildUserId();
                        // Stored so gameBindChild can find the tapped child row when the response
                        // arrives.
                        childLevTwoPosition = position;
                        bindMinNumberHttp(String.valueOf(childUserId));
                    }
                }
            }
        });
    }

    /**
     * Adapter position of the child whose bind view was tapped last; gameBindChild checks that it
     * is still inside the data before using it.
     */
    private int childLevTwoPosition;

    /**
     * Called by the game row provider; children are requested only when the row has none, so
     * re-expanding a loaded row does not fetch again.
     */
    @Override
    public void itemClick(boolean flag, int position) {

        BaseExpandNode levOneData = (BaseExpandNode) mAdapter.getData().get(position);
        //在没有子节点的时候加载数据防止展开时的滑动冲突
        List<BaseNode> nodeList = levOneData.getChildNode();
        if (nodeList == null || nodeList.size() <= 0) {
            myMinNumberHttp(((TrumpetOneEntity) mAdapter.getData().get(position)).getGameId(), position, 1);
        }
    }

    /**
     * Linear scan for the game row with the given id; it returns 0 when none matches, so callers
     * must check the type of the row at that index.
     */
    private int findLevelOneId(int gameId) {
        List<BaseNode> list = mAdapter.getData();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            BaseNode firstValue = list.get(i);
            if (firstValue instanceof TrumpetOneEntity) {
                if (((TrumpetOneEntity) firstValue).getGameId() == gameId) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Spaces anywhere in the text are removed before the checks, so "a b" searches for "ab"; empty
     * input only shows a toast and sends no request.
     */
    public void search() {
        keyWord = etAddGameSearch.getText().toString();
        keyWord = keyWord.replace(" ", "");
        if (!TextUtils.isEmpty(keyWord)) {
            Matcher emojiMatcher = emoji.matcher(keyWord);
            if (emojiMatcher.find()) {
                BMToast.show(MyTrumpetActivity.this, R.string.emoji_is_search);
                return;
            }
            page = 1;
            myGameHttp();

        } else {
            BMToast.show(MyTrumpetActivity.this, "请输入关键字");
        }
    }

    /**
     * Advances the page before the request; searchGame steps it back if that page fails.
     */
    private void loadMore() {

        page++;
        myGameHttp();
    }

    private void refresh() {

        page = 1;
        // Disables the adapter's own load-more module; paging here is driven by refreshLayout and
        // handler message 0.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        myGameHttp();
    }

    private void myGameHttp() {
        // A pending auto-load of page 2 from an earlier result is dropped, so it cannot append to
        // the list that this request replaces.
        if (page == 1) handler.removeMessages(0);
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", CheckVersionUtil.getTjId(this));
        params.put("terminal", "android");
        params.put("pageNum", page);
        params.put("showAll", true);
        params.put("pageSize", pageSize);
        // With a keyword the request carries searchKeyword and no sort; without one it sorts
        // descending by type. The boolean passed to the presenter differs between the two cases.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("searchKeyword", keyWord);
            mPresenter.searchGame(false, params);
        } else {
            params.put("sortList[0].field", type);
            params.put("sortList[0].orderBy", "desc");
            mPresenter.searchGame(true, params);
        }

    }

    private void myMinNumberHttp(int gameId, int position, int pageNum) {
        // A repeated request for the same game row is dropped until selectTrumpet resets
        // maxClickPosition to -1.
        if (position == maxClickPosition) {
            return;
        }
        maxClickPosition = position;
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", CheckVersionUtil.getTjId(this));
        params.put("terminal", "android");
        params.put("gameId", gameId);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // Uses AtConstants.ACCESSTOKEN when it is set, otherwise the cached user token, with null
        // turned into an empty string.
        String token;
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            token = systemUserCache.token == null ? "" : systemUserCache.token;
        } else {
            token = AtConstants.ACCESSTOKEN;
        }
        params.put("token", token);

        showProgressDialog("正在获取小号");

        // position is passed through so the callback attaches the children to the row that asked
        // for them.
        mPresenter.selectTrumpet(params, position);
    }

    private void bindMinNumberHttp(String childUserId) {

        // The response arrives in gameBindChild, which reads childLevTwoPosition set just before
        // this call.
        showProgressDialog("正则绑定中");
        mPresenter.gameBindChild(childUserId, CheckVersionUtil.getTjId(this));
    }

    @Override
    public void gameBindChild(AtDataObject data) {
        // A null response means the request failed; the toast depends on whether the network is
        // available.
        if (data == null) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(mContext, "绑定失败");
            } else {
                BMToast.show(mContext, "请检查网络设置");
            }
            return;
        }
        if (data.getStatus() == 1) {
            /**成功码*/
            if (mAdapter.getData().size() > childLevTwoPosition) {
                BaseNode node = mAdapter.getData().get(childLevTwoPosition);
                if (node instanceof TrumpetTwoEntity) {
                    TrumpetTwoEntity twoEntity = (TrumpetTwoEntity) node;
                    // The parent row is found by the child's parentId, which addTrumpet sets to
                    // the game id.
                    int index = findLevelOneId(twoEntity.getParentId());
                    node = mAdapter.getData().get(index);
                    if (node instanceof TrumpetOneEntity) {
                        TrumpetOneEntity oneData = (TrumpetOneEntity) node;
                        int childCount = oneData.getChildNode().size();
                        for (int i = 0; i < childCount; i++) {
                            BaseNode baseNode = oneData.getChildNode().get(i);
                            if (baseNode instanceof TrumpetTwoEntity) {
                                ((TrumpetTwoEntity) baseNode).setFlag(false);
                            }
                        }
                    }
                    twoEntity.setFlag(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            BMToast.show(mContext, data.getMsg());
        }
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }

    /**
     * Builds game rows for a later page and appends them; games whose bindGameId is not 1 are
     * skipped, so a page may add fewer rows than it returned.
     */
    private void addGames(List<GameEntity> gameEntityList) {
        List<BaseNode> data = new ArrayList<>();
        int gameSize = gameEntityList.size();
        for (int i = 0; i < gameSize; i++) {
            TrumpetOneEntity trumpetOne = new TrumpetOneEntity(new ArrayList<>());
            GameEntity gameEntity = gameEntityList.get(i);
            trumpetOne.setGameId(gameEntity.getGameId());
            trumpetOne.setGameName(gameEntity.getGameName());
            trumpetOne.setSysFlag(gameEntity.getShowHide());
            trumpetOne.setNumberOfChildUser(gameEntity.getNumberOfChildUser());
            trumpetOne.setStatus(gameEntity.getState());

            if (gameEntity.getBindGameId() != 1) {
                continue;
            }

            data.add(trumpetOne);

        }
        mAdapter.addData(data);
    }

    /**
     * Same mapping as addGames, but it replaces the whole adapter list, which also drops any
     * children loaded before.
     */
    private void setNewDatas(List<GameEntity> gameEntityList) {

        List<BaseNode> data = new ArrayList<>();
        int gameSize = gameEntityList.size();
        for (int i = 0; i < gameSize; i++) {
            TrumpetOneEntity trumpetOne = new TrumpetOneEntity(new ArrayList<>());
            GameEntity gameEntity = gameEntityList.get(i);
            trumpetOne.setGameId(gameEntity.getGameId());
            trumpetOne.setGameName(gameEntity.getGameName());
            trumpetOne.setNumberOfChildUser(gameEntity.getNumberOfChildUser());
            trumpetOne.setSysFlag(gameEntity.getShowHide());
            trumpetOne.setStatus(gameEntity.getState());

            if (gameEntity.getBindGameId() != 1) {
                continue;
            }

            data.add(trumpetOne);

        }

        mAdapter.setList(data);
    }

    @Override
    public void searchGame(List<GameEntity> gameEntityList) {

        // Both indicators are stopped, whichever of refresh or load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        recyclerView.setVisibility(View.VISIBLE);


        if (!TextUtils.isEmpty(keyWord)) {
            // The search bar row is hidden while a keyword result is shown.
            relativeSearch.setVisibility(View.GONE);
        }
        if (gameEntityList == null) {
            // A failure on page 1 replaces the list with the timeout page (no network) or the
            // error page. A failure on a later page steps the page number back.
            if (page == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }

            } else {
                page--;
            }
        } else {
            if (page == 1) {
                // An empty first page hides the list for a keyword search or shows the empty page
                // for a plain listing. A non-empty first page resets maxClickPosition because all
                // row positions are replaced.
                if (gameEntityList.size() == 0) {
                    if (!TextUtils.isEmpty(keyWord)) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        LoadSirUtils.initEmptyView(loadService, 6);
                    }

                } else {
                    maxClickPosition = -1;
                    loadService.showSuccess();
                    setNewDatas(gameEntityList);
                }

            } else {
                if (gameEntityList.size() != 0) {
                    addGames(gameEntityList);
                }
            }

        }

        if (gameEntityList != null) {
            // Fewer than 10 results means there is no further page. A full page 1 keeps pull-up
            // disabled and loads page 2 after 500 ms through message 0; a full later page enables
            // pull-up. Example: 10 rows on page 1 auto-load page 2, 10 more there enable pull-up,
            // and 4 on page 3 disable it.
            if (gameEntityList.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                if(page == 1) {
                    refreshLayout.setEnableLoadMore(false);
                    handler.sendEmptyMessageDelayed(0, 500);
                }else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }
        // Posted after every result, failures included, to set isHttp.
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    @Override
    public void selectTrumpet(List<TrumpetEntity> trumpetEntityList, int position) {
        // The duplicate-request guard is cleared first, so the row can be requested again after a
        // failure or an empty result. In that case nothing is added, and a toast appears only when
        // there is no network.
        maxClickPosition = -1;
        if (trumpetEntityList == null || trumpetEntityList.size() == 0) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(mContext, "请检查网络设置");
            }
            return;
        }
        addTrumpet(trumpetEntityList, position);
    }

    private void addTrumpet(List<TrumpetEntity> trumpetEntityList, int position) {
        // position must still point at the game row that made the request; any other node type is
        // left unchanged.
        BaseNode node = mAdapter.getData().get(position);
        List<BaseNode> list = new ArrayList<>();
        if (node instanceof TrumpetOneEntity) {
            TrumpetOneEntity entity = (TrumpetOneEntity) node;
            int length = trumpetEntityList.size();
            int count;
            int curPo;
            // With no children, the new items fill indices 0..length-1. Otherwise the last existing
            // child is removed from the node and from the flat adapter list (at position + child
            // count), and the node is collapsed. For example, with 3 children: 2 remain, curPo =
            // 1, and length = 10 gives i = 1..10, which reads list items 0..9.
            if (entity.getChildNode() == null || entity.getChildNode().size() == 0) {
                count = length;
                curPo = 0;
            } else {
                int lastChildIndex = entity.getChildNode().size() - 1;
                mAdapter.remove(position + entity.getChildNode().size());
                entity.getChildNode().remove(lastChildIndex);
                mAdapter.collapse(position, false, true);
                curPo = entity.getChildNode().size() - 1;
                count = curPo + length;
            }

            for (int i = curPo; i < count; i++) {
                TrumpetTwoEntity twoEntity = new TrumpetTwoEntity();
                TrumpetEntity trumpetEntity = trumpetEntityList.get(i - curPo);

                // The row built at i == 0 is flagged whatever the server sent; the others copy the
                // server's flag.
                if (i == 0) {
                    twoEntity.setFlag(true);
                } else {
                    twoEntity.setFlag(trumpetEntity.isFlag());
                }

                twoEntity.setBuyDate(trumpetEntity.getBuyDate());
                twoEntity.setChildUserId(trumpetEntity.getChildUserId());
                twoEntity.setCreateDate(trumpetEntity.getCreateDate());
                twoEntity.setCurrentTotalRecharge(trumpetEntity.getCurrentTotalRecharge());
                twoEntity.setRoleName(trumpetEntity.getRoleName());
                twoEntity.setSourceType(trumpetEntity.getSourceType());
                twoEntity.setTips(trumpetEntity.getTips());
                twoEntity.setActivationStatus(trumpetEntity.getActivationStatus());
                twoEntity.setAvailableness(trumpetEntity.getAvailableness());
                twoEntity.setParentId(entity.getGameId());

                // Children of a game whose sysFlag or status is not 1 are marked as not bindable.
                if (entity.getSysFlag() != 1 || entity.getStatus() != 1) {
                    twoEntity.setNoBind(true);
                } else {
                    twoEntity.setNoBind(false);
                }

                twoEntity.setName(trumpetEntity.getName());
                twoEntity.setTotalRecharge(trumpetEntity.getTotalRecharge());
                list.add(twoEntity);

            }

            // The node's child list is replaced by the rows built in this loop.
            mAdapter.nodeReplaceChildData(mAdapter.getData().get(position), list);

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * Pending messages are removed so no loadMore or isHttp update runs after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
