/*
 * An activity that lets the user pick a game from a paged, searchable list, posts the chosen
 * game's id and name on the EventBus, and closes. The boolean intent extra "addGame" picks one of
 * two modes, which sets the hint text, the showAll request flag, the client-side row filter, the
 * analytics label and the empty view. Every load goes through refresh(), search() or loadMore():
 * each sets page and keyWord and then calls http(), which builds the request map for the
 * presenter. Results come back through searchGame(List), which updates the LoadSir state, the
 * adapter rows and the load-more switch. A Handler runs delayed steps: message 0 fetches the next
 * page, and message 1 turns on the empty-text search.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.R;
import com.melvoto.mvp.adapter.AddGameAdapter;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AddGameContract;
import com.melvoto.mvp.presenter.AddGamePresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.AtDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.AlreadyPurchasedDialog;
import com.kingja.loadsir.callback.Callback;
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
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AddGameActivity extends AtBaseActivity implements AddGameContract.View, OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.linear_details_view)
    LinearLayout linearDetailsView;
    @BindView(R.id.et_add_game_search)
    EditText etAddGameSearch;
    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;
    @BindView(R.id.tv_addgme_hint)
    TextView tvAddgmeHint;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R.id.linear_game_list)
    LinearLayout linearGameList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    /**
     * 时间排序选择
     */
    String[] strChoices;
    /**
     * Index into strChoices of the current sort; the sort popup compares against it and returns
     * early when the same entry is picked again.
     */
    private int choiceSelect = 0;
    private LoadService loadService;
    private AddGamePresenter presenter;
    private AddGameAdapter adapter;
    private List<GameEntity> gameEntities;
    /**
     * One-based page number. loadMore() raises it before the request, and searchGame steps it back
     * when a later page fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * 搜索关键词
     */
    private String keyWord = "";
    //搜索表情正则表达式
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * 排序参数
     */
    private String type = "tgu.total_recharge";
    /**
     * true 我要卖号 false 小号回收
     */
    private boolean isWantSell = false;
    /**
     * 展示的游戏
     */
    private boolean showAll;

    /**
     * Stays false until message 1 fires 1.5 s after a response. This keeps the text watcher's
     * debounced first emission of the empty box from sending a second request on top of refresh().
     */
    private boolean isFirstHttp = false;

    /**
     * 设置点击重新加载
     */
    private void onLoadOnClick() {
        // The LoadSir wrapper replaces linearGameList with loading, error, timeout or empty views;
        // tapping one of those shows loading and reloads page 1.
        loadService = LoadSir.getDefault().register(linearGameList, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    public void initView() {
        strChoices = getResources().getStringArray(R.array.add_game_choice);
        gameEntities = new ArrayList<>();
        presenter = new AddGamePresenter(this);
        // Must run before showCallback below, because it is what assigns loadService.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        // The mode has to be read before initData(), which picks the hint text from it, and before
        // refresh(), which sends showAll.
        isWantSell = getIntent().getBooleanExtra("addGame", false);
        if (isWantSell) {
            showAll = false;
        } else {
            showAll = true;
        }
        initActionBar();

        // initData() creates the adapter, and refresh() calls adapter.getLoadMoreModule(), so this
        // order is needed.
        initData();
        refresh();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.add_game));
        actionBar.getBackBtn().setOnClickListener(v -> {
            finish();
        });
    }


    @Override
    public int layoutId() {
        return R.layout.add_game_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.add_game);
    }

    @SuppressLint("CheckResult")
    private void initData() {
        tvAddgmeHint.setText(isWantSell ? "部分游戏暂无法提角色出售服务，详情查看" : "部分游戏暂无法提供小号回收服务，详情查看");
        //适配器配置
        adapter = new AddGameAdapter(gameEntities);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        // Fires 500 ms after typing stops. A non-empty box shows the clear icon and searches. An
        // empty box hides the icon and only searches once isFirstHttp is set, so that later
        // clearing the box reloads the unfiltered list.
        RxTextView.textChanges(etAddGameSearch)
                .debounce(500, TimeUnit.MILLISECONDS)//防抖
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())//切换到主线程执行
                .subscribe(textChanges -> {
                    if (TextUtils.isEmpty(textChanges)) {
                        ivDeleteSearch.setVisibility(View.GONE);
                        if (isFirstHttp) {
                            search();
                        }
                    } else {
                        ivDeleteSearch.setVisibility(View.VISIBLE);
                        search();
                    }
                });

        // throttleFirst takes the first tap and ignores further taps on the details row for 2 s,
        // so the dialog is not stacked.
        RxView.clicks(linearDetailsView).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            AlreadyPurchasedDialog.createNewDialog(this).setIsVisibility(false).setDialogTitle(getString(R.string.warm_prompt)).setDialogContent(isWantSell ? getString(R.string.at_reminder) : String.format(getString(R.string.at_trumap_reminder), ChannelUtils.getAppName(this))).setBtnText("我知道了").show();
        });
        etAddGameSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the keyboard's search action and the unspecified action the same way;
            // returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                search();
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_delete_search, R.id.tv_search, R.id.tv_time_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_search:
                // Clearing the text also reaches the debounced watcher above, which reloads the
                // unfiltered list once isFirstHttp is true.
                etAddGameSearch.setText("");
                keyWord = "";
                break;
            case R.id.tv_search:
                // Spaces are stripped before the check, so a box holding only spaces counts as
                // empty and is refused with a toast.
                keyWord = etAddGameSearch.getText().toString();
                keyWord = keyWord.replace(" ", "");
                if (TextUtils.isEmpty(keyWord)) {
                    BMToast.show(this, "请输入关键字");
                    return;
                }
                search();
                break;
            case R.id.tv_time_sort:
                // Choice 0 sorts by total recharge and choice 1 by last login time; any other
                // index keeps the previous type. refresh() then reloads page 1 with the text still
                // in the search box.
                AtDialogUtils.showpopup(tvTimeSort, this, strChoices, choiceSelect, choice -> {
                    if (choiceSelect == choice) {
                        return;
                    }
                    choiceSelect = choice;
                    tvTimeSort.setText(strChoices[choice]);
                    keyWord = "";
                    if (choice == 0)
                        type = "tgu.total_recharge";
                    else if (choice == 1)
                        type = "tgu.last_login_time";
                    keyWord = "";
                    refresh();
                });
                break;
            default:
        }
    }

    @Override
    public void selectTrumpet(List<TrumpetEntity> trumpetEntities, int status) {

    }

    @Override
    public void searchGame(List<GameEntity> gameEntity) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        recyclerView.setVisibility(View.VISIBLE);
        relativeSearch.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(keyWord) && gameEntity != null && gameEntity.size() >= 0) {
            relativeSearch.setVisibility(View.GONE);
        }
        // A null list means the request failed. Only a failed first page replaces the list with
        // the timeout or error view; a failed later page keeps the rows already shown and steps
        // the page back.
        if (gameEntity == null) {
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
            // The empty check runs on the raw server list, before iwantSellList filters it. With
            // no keyword, a mode-specific empty view is shown; with a keyword, only the list is
            // hidden and the search bar stays visible.
            if (page == 1) {
                if (gameEntity.size() == 0) {
                    if (TextUtils.isEmpty(keyWord)) {
                        if (isWantSell)
                            LoadSirUtils.initEmptyView(loadService, 10);
                        else
                            LoadSirUtils.initEmptyView(loadService, 7);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    loadService.showSuccess();
                    adapter.setList(iwantSellList(gameEntity));
                    adapter.setKeyWord(keyWord);
                }
            } else {
                if (gameEntity.size() != 0) {
                    adapter.addData(iwantSellList(gameEntity));
                    adapter.setKeyWord(keyWord);
                }
            }
        }
        // The count is compared with 10, the same value as pageSize. Fewer rows means the last
        // page, so load-more is turned off. A full first page also keeps it off and auto-fetches
        // page 2 after 500 ms. For example, 10 rows on page 1 trigger a fetch of page 2; if that
        // returns 4 rows, load-more is switched off. A full later page hands paging to the user's
        // pull.
        if (gameEntity != null) {
            if (gameEntity.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (page == 1) {
                    refreshLayout.setEnableLoadMore(false);
                    handler.sendEmptyMessageDelayed(0, 500);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }
        // Posted after every response, including failures, so it also arms the empty-text search
        // after the first load.
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * 根据需求过滤游戏列表
     */
    private List<GameEntity> iwantSellList(List<GameEntity> gameEntityList) {
        // Sell mode keeps entries whose state is 2 and showHide is 1; the other mode keeps entries
        // with a non-zero bindGameId. The filter runs per page, so a page can add fewer rows than
        // the server returned.
        List<GameEntity> resultList = new ArrayList<>();
        int size = gameEntityList.size();
        for (int i = 0; i < size; i++) {
            if (isWantSell) {
                if (gameEntityList.get(i).getState() == 2 && gameEntityList.get(i).getShowHide() == 1)
                    resultList.add(gameEntityList.get(i));
            } else {
                if (gameEntityList.get(i).getBindGameId() != 0)
                    resultList.add(gameEntityList.get(i));
            }
        }
        return resultList;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                loadMore();
            } else if (msg.what == 1) {
                isFirstHttp = true;
            }

        }
    };

    @Override
    public void gameBindChild(AtDataObject atDataObject) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    private void loadMore() {
        page++;
        http();
    }

    private void refresh() {
        page = 1;
        keyWord = etAddGameSearch.getText().toString();
        keyWord = keyWord.replace(" ", "");
        // Turns off the adapter's own load-more module; paging is driven by the SmartRefreshLayout
        // listener.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    private void http() {
        Map<String, Object> map = new HashMap<>();
        // With no keyword, the request is sorted descending by type and the presenter gets true.
        // With a keyword, searchKeyword is sent without sort fields and the presenter gets false.
        if (TextUtils.isEmpty(keyWord)) {
            map.put("sortList[0].field", type);
            map.put("sortList[0].orderBy", "desc");
            map.put("platformId", 1);
            map.put("productId", 4);
            map.put("statisticsNo", CheckVersionUtil.getTjId(this));
            map.put("terminal", "android");
            map.put("pageNum", page);
            map.put("pageSize", pageSize);
            map.put("showAll", showAll);
            presenter.searchGame(true, map);
        } else {
            map.put("platformId", 1);
            map.put("productId", 4);
            map.put("statisticsNo", CheckVersionUtil.getTjId(this));
            map.put("terminal", "android");
            map.put("pageNum", page);
            map.put("pageSize", pageSize);
            map.put("showAll", showAll);
            map.put("searchKeyword", keyWord);
            presenter.searchGame(false, map);
        }
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isWantSell) {
            TCAgent.onEvent(this, "我要卖号-添加游戏", this.adapter.getData().get(position).getGameName());
        } else {
            TCAgent.onEvent(this, "小号回收-添加游戏", this.adapter.getData().get(position).getGameName());
        }
        EventBus.getDefault().post(new AddGameBus(this.adapter.getData().get(position).getGameId(), this.adapter.getData().get(position).getGameName()));
        finish();
    }

    public void search() {
        keyWord = etAddGameSearch.getText().toString();
        keyWord = keyWord.replace(" ", "");
        // Text containing a character in the pattern's ranges is refused with a toast and sends no
        // request; otherwise the search restarts from page 1.
        if (!TextUtils.isEmpty(keyWord) && emoji.matcher(keyWord).find()) {
            BMToast.show(this, R.string.emoji_is_search);
            return;
        }
        page = 1;
        http();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
