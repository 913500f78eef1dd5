/*
 * Shows a searchable, letter-indexed list of the user's collected and downloaded games, and runs
 * paged keyword searches whose results appear in a second list. loadSearchData merges and
 * de-duplicates both game sources in the background, and prepareGames assigns index letters and
 * sorts before refilling the index list. Typing, the search button and the keyboard search action
 * all go through search(), which validates the keyword and asks the presenter for offset 0.
 * showSearchResults then replaces or appends results depending on resultCount, which loadMore and
 * reload also set. Picking a game posts a GVSearchBus event with its name and id and closes the
 * screen.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVSearchBean;
import com.torvenix.braroria.bean.GVSearchBus;
import com.torvenix.braroria.bean.GVSearchResultBean;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.adapter.GameSearchAdapter;
import com.torvenix.braroria.mvp.view.adapter.GameSearchResultAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.util.ToastUtils;
import app.loadmore.CustomLoadMoreView;
import app.common.util.LoadSirHelper;
import app.braroria.api2.SearchResultContract;
import braroria.presenter.SearchPresenter2;
import app.braroria.feed.GameListLoader;
import app.braroria.feed.VideoSearchComparator;
import app.pinyin.core.util.PinyinUtils;
import app.util.JumpRouter;
import app.modules.braroria.utils.TaskExecutor;

public class GVGameSearchActivity extends BaseBraroRiaActivity implements SearchResultContract.SearchResultView {

    public RecyclerView searchRecyclerView;//可搜索应用列表
    public RecyclerView resultRecyclerView;//搜索结果列表
    public TextView letterDialog;
    public SideBar sideBar;
    public ImageView deleteSearchIcon;
    public EditText searchEdit;
    public TextView searchButton;
    public RelativeLayout parentLayout;
    public SyvimexActionBar actionBar;

    public GameSearchAdapter gameSearchAdapter;
    public GameSearchResultAdapter resultAdapter;

    public List<GVSearchBean> gameList;

    public SearchResultContract.SearchResultPresenter presenter;
    public LoadService loadService;
    public String keyword;
    public VideoSearchComparator searchHelper;
    public LinearLayoutManager layoutManager;
    /**
     * Offset of the page being requested: 0 means a new search whose response replaces the list,
     * and any other value means a load-more response that is appended.
     */
    public int resultCount = 0; // 记录当前搜索结果的数量

    //emoji过滤
    public final String emojiRegex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
    /**
     * Compiled once and reused by search(); a single find() hit anywhere in the keyword is enough
     * to reject it.
     */
    public Pattern emojiPattern = Pattern.compile(emojiRegex,
            Pattern.UNICODE_CASE |
                    Pattern.CASE_INSENSITIVE);

    /**
     * 检索数据
     */
    private void loadSearchData() {
        // The merge runs off the UI thread; onSuccess hands the merged list to prepareGames, and
        // the empty onError leaves the index list as it was.
        TaskExecutor.execute(new TaskExecutor.Task<List<GVSearchBean>>() {
            @Override
            public List<GVSearchBean> doInBackground() throws Throwable {
                GameListLoader gameListLoader = new GameListLoader();
                List<GVSearchBean> localListData = gameListLoader.loadCollectedGames(context);
                List<GVSearchBean> netData = gameListLoader.loadDownloadedGames(context);
                // When either source is empty the other is returned as-is, skipping the quadratic
                // duplicate scan.
                if (localListData.size() == 0) {
                    return netData;
                } else if (netData.size() == 0) {
                    return localListData;
                }

                int localSize = localListData.size();
                int netSize = netData.size();
                /*去除重复的数据*/
                for (int i = 0; i < localSize; i++) {
                    for (int j = 0; j < netSize; j++) {
                        GVSearchBean localGame = localListData.get(i);
                        GVSearchBean networkGame = netData.get(j);
                        // Matching is by game id, and collected games win: a downloaded entry with
                        // the same id is dropped, so local [1,2] and downloaded [2,3] merge to
                        // [1,2,3].
                        if (localGame.getGameId().equals(networkGame.getGameId())) {
                            // After removing at index j, the next element shifts into j, so j and
                            // netSize step back to re-check that slot and stay within the shrunken
                            // list.
                            netData.remove(networkGame);
                            j--;
                            netSize--;
                        }
                    }
                }
                localListData.addAll(netData);
                return localListData;
            }

            @Override
            public void onSuccess(List<GVSearchBean> gameData) {
                prepareGames(gameData);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 创建RecyclerView
     */
    private void initRecyclerViews() {
        //右侧悬浮字母
        sideBar.setTextView(letterDialog);
        //字母触摸响应
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //根据字母获取应当定位到的位置
                int position = gameSearchAdapter.getPositionForSection(s.charAt(0));

                if (position != -1) {
                    // Offset 0 puts the first game for that letter at the top of the list rather
                    // than just bringing it into view.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        searchHelper = new VideoSearchComparator();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built on the same gameList instance that prepareGames later clears and
        // refills, so notifyDataSetChanged shows the new contents.
        gameSearchAdapter = new GameSearchAdapter(gameList);
        gameSearchAdapter.addChildClickViewIds(R.id.search_click);
        searchRecyclerView.setAdapter(gameSearchAdapter);

        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new GameSearchResultAdapter(new ArrayList<>());
        // These ids must be registered here, or the child-click listener set in onClick never
        // fires for them.
        resultAdapter.addChildClickViewIds(R.id.gv_id_tv_item_hotSearch_name, R.id.id_bpb_item_down, R.id.detail_layout);
        resultRecyclerView.setAdapter(resultAdapter);
    }

    /**
     * 初始话loadservice
     */
    private void initLoadService() {
        // Wraps parentLayout so loading, empty and timeout pages can replace the search area; it
        // is created lazily from prepareGames or showSearchResults, which is why every caller
        // null-checks loadService.
        loadService = LoadSir.getDefault().register(parentLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry re-runs the current keyword from offset 0, and only while the result
                // list is still empty.
                if (resultAdapter.getData().size() == 0 && searchRecyclerView.getVisibility() == View.VISIBLE) {
                    resultCount = 0;
                    presenter.searchVideos(keyword, resultCount);
                }
            }
        });
    }

    private void loadMore() {
        // The offset is the number of results already shown, e.g. 10 loaded rows request
        // searchVideos(keyword, 10), and the non-zero resultCount makes showSearchResults append.
        resultCount = resultAdapter.getData().size();
        presenter.searchVideos(keyword, resultCount);
    }

    /**
     * 设置actionbar
     */
    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.braroria_only_games));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    /**
     * 按首字母整理后刷新列表
     */
    private void prepareGames(List<GVSearchBean> gameList) {
        if (loadService == null) {
            initLoadService();
        }
        // The first observeOn moves the letter assignment and sort onto the io scheduler, and the
        // second brings the result back to the main thread before the adapter is touched.
        Flowable.just(gameList)
                .observeOn(Schedulers.io())
                .map(new Function<List<GVSearchBean>, List<GVSearchBean>>() {
                    @Override
                    public List<GVSearchBean> apply(List<GVSearchBean> apkInfos) throws Exception {
                        List<GVSearchBean> list = new ArrayList<>();
                        int size = apkInfos.size();
                        for (int i = 0; i < size; i++) {
                            GVSearchBean game = apkInfos.get(i);
                            try {
                                // Example: if the converted name starts with "q", letters becomes
                                // "Q"; a leading digit or symbol gives "#", and an empty string
                                // makes substring throw, which the catch also turns into "#".
                                String pinyin = PinyinUtils.toPinyin(game.getAppName(), "/");
                                pinyin = pinyin.trim();
                                String name = pinyin.substring(0, 1)
                                        .toUpperCase();
                                if (name.matches("[A-Z]")) {
                                    game.setLetters(name.toUpperCase());
                                } else {
                                    game.setLetters("#");
                                }
                            } catch (Exception e) {
                                game.setLetters("#");
                            }

                            list.add(game);
                        }
                        // Sorted by the letters just set (searchHelper: "@" first, "#" last), on the io thread.
                        Collections.sort(list, searchHelper);
                        return list;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GVSearchBean>>() {
                    @Override
                    public void accept(List<GVSearchBean> data) throws Exception {
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                        // The parameter gameList shadows the field, so the field is reached
                        // through the outer-class reference; data is the new list built in map, so
                        // clearing the field does not empty it.
                        GVGameSearchActivity.this.gameList.clear();
                        GVGameSearchActivity.this.gameList.addAll(data);
                        gameSearchAdapter.notifyDataSetChanged();
                    }

                });
    }

    /**
     * 设置点击事件
     */
    private void onClick() {
        //防抖
        RxView.clicks(deleteSearchIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clearing the text also fires the text watcher below, which after its
                        // debounce takes the empty branch.
                        keyword = "";
                        searchEdit.setText("");
                        resultRecyclerView.setVisibility(View.GONE);
                        deleteSearchIcon.setVisibility(View.GONE);
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                });

        RxTextView.textChanges(searchEdit)
                .debounce(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        if (TextUtils.isEmpty(charSequence)) {
                            keyword = "";
                            deleteSearchIcon.setVisibility(View.GONE);
                            resultRecyclerView.setVisibility(View.GONE);
                        } else {
                            // Searches started by typing are flagged as not submitted, and the
                            // button and keyboard action set the flag to true; what the flag
                            // changes is up to the adapter.
                            resultAdapter.setSearchSubmitted(false);
                            search();
                            deleteSearchIcon.setVisibility(View.VISIBLE);
                        }
                    }
                });

        RxView.clicks(searchButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With no results yet the button starts a search; with results already
                        // shown it only flags them as submitted and redraws, without a new
                        // request.
                        if (resultAdapter.getData().size() == 0) {
                            resultAdapter.setSearchSubmitted(true);
                            search();
                        } else {
                            resultAdapter.setSearchSubmitted(true);
                            resultAdapter.notifyDataSetChanged();
                        }
                        hideKeyboard();
                    }
                });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Consuming the search action stops the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    resultAdapter.setSearchSubmitted(true);
                    resultAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        gameSearchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.search_click) {
                    // The selected game's name and id are posted as an event, and the screen
                    // closes so the receiver can act on the choice.
                    EventBus.getDefault().post(new GVSearchBus(gameSearchAdapter.getData().get(position).getAppName(), gameSearchAdapter.getData().get(position).getGameId()));
                    finish();
                }
            }
        });

        resultAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.gv_id_tv_item_hotSearch_name) {
                    // The result id is numeric here and turned into a string with + "" to match
                    // the index-list event.
                    EventBus.getDefault().post(new GVSearchBus(resultAdapter.getData().get(position).getName(), resultAdapter.getData().get(position).getId() + ""));
                    finish();
                } else if (view.getId() == R.id.id_bpb_item_down) {
                    EventBus.getDefault().post(new GVSearchBus(resultAdapter.getData().get(position).getName(), resultAdapter.getData().get(position).getId() + ""));
                    finish();
                } else if (view.getId() == R.id.detail_layout) {
                    // Opening the detail link leaves this screen open, unlike the two branches
                    // above.
                    JumpRouter.openJumpUrl(GVGameSearchActivity.this, resultAdapter.getData().get(position).getJump_rule(), null);
                }
            }
        });
        // Scrolling to the end of the results calls loadMore, which requests the next offset.
        resultAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        resultAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }


    @Override
    public void initData() {
        initActionBar();
        // Must run before onClick, which attaches listeners to the adapters created here.
        initRecyclerViews();
        presenter = new SearchPresenter2(this);
        loadSearchData();
        onClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gv_game_search;
    }

    /**
     * fuction: 关闭软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void search() {
        // The validated keyword is kept in the field, so load-more and reload reuse this exact
        // string even if the text box changes later.
        keyword = searchEdit.getText().toString();
        // 去掉所有空格，校验keyword
        keyword = keyword.replace(" ", "");
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(this, "请输入关键字");
            return;
        }
        // 过滤emoji
        Matcher emojiMatcher = emojiPattern.matcher(keyword);
        if (emojiMatcher.find()) {
            ToastUtils.show(this, "暂不支持表情搜索");
            return;
        }
        // 每次搜索先置零
        resultCount = 0;
        presenter.searchVideos(keyword, 0);
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }


    @Override
    public String getClassName() {
        return getString(R.string.braroria_only_games);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showSearchResults(List<GVSearchResultBean> searchResults) {
        if (resultAdapter == null) {
            return;
        }
        // Stops the load-more footer's spinner first, on every path including the early error and
        // empty ones.
        resultAdapter.getLoadMoreModule().loadMoreComplete();
        if (loadService == null) {
            initLoadService();
        }
        resultRecyclerView.setVisibility(View.VISIBLE);
        if (searchResults == null) {
            // A null response on the first page shows the empty page when the network is up and
            // the timeout page when it is down; on later pages it just ends load-more.
            if (resultCount == 0) {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    if (loadService != null) {
                        LoadSirHelper.showEmptyCallback(loadService, "未搜索到相关游戏数据", R.drawable.no_data_page);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(TimeoutCallback.class);
                    }
                }

            } else {
                resultAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            if (searchResults.size() == 0) {
                // An empty first page shows the empty page; an empty later page only ends
                // load-more through the size check below.
                if (resultCount == 0) {
                    if (loadService != null) {
                        LoadSirHelper.showEmptyCallback(loadService, "未搜索到相关游戏数据", R.drawable.no_data_page);
                    }
                }
            } else {
                if (loadService != null) {
                    loadService.showSuccess();
                }
                // A first page sets the keyword on the adapter and replaces its data; later pages
                // are appended after existing rows.
                if (resultCount == 0) {
                    resultAdapter.setKeyword(keyword);
                    resultAdapter.setNewData(searchResults);
                } else {
                    resultAdapter.addData(searchResults);
                }
            }

            if (searchResults != null && resultAdapter != null) {
                // Pages are expected to hold 10 items: 7 results end load-more, while 10 keep it
                // enabled with pre-load set to 0, so the next page is requested only at the very
                // bottom.
                if (searchResults.size() < 10) {
                    resultAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    resultAdapter.getLoadMoreModule().setPreLoadNumber(0);
                }
            }

        }
    }

    @Override
    public void initView() {
        searchRecyclerView = (RecyclerView) findView(R.id.gv_search_recyclerview);
        parentLayout = findViewById(R.id.gv_search_parent);
        resultRecyclerView = (RecyclerView) findView(R.id.gv_search_result_view);
        letterDialog = (TextView) findView(R.id.gv_apps_dialog);
        sideBar = (SideBar) findView(R.id.gv_apps_sideBar);
        deleteSearchIcon = (ImageView) findView(R.id.gv_iv_delete_search);
        searchEdit = (EditText) findView(R.id.gv_et_add_game_search);
        searchButton = (TextView) findView(R.id.gv_tv_search);
        actionBar = (SyvimexActionBar) findView(R.id.actionBar);
        // The list is created empty here and later filled in place by prepareGames.
        gameList = new ArrayList<>();
    }
}
