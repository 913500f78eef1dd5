/*
 * Search screen for games, with a normal mode and an H5-game mode chosen by the search_h5_game
 * intent extra. One fragment container switches between a local-history list, a SearchKeyFragment
 * auto-tips list for the typed text, and an AppCommonListFragment results list built from a Bundle
 * of keyword, source, endpoint and code. Results are opened from three places: search() on the
 * keyboard search action, search() on the throttled search button, and onResponse when a
 * ReplaceFragment event arrives on EventBus. The flags isChanges and autoFillIn gate the text
 * watcher, so a running search or a keyword filled in by an event does not reopen the auto-tips
 * list. In normal mode a random hot word from the presenter becomes both the hint and the fallback
 * keyword.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.utils.SoftKeyboardUtil;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.data.eventbus.ReplaceFragment;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmSearchContract;
import com.torvenix.pellanix.mvp.presenter.BmSearchPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchKeyFragment;
import com.torvenix.pellanix.util.CommonDataRefreshUtil;
import com.torvenix.pellanix.util.MD5Util;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/appCenter/BmSearchActivity")
public class BmSearchActivity extends SyvimexActivity implements BmSearchContract.View {

    @BindView(R.id.id_ib_include_viewSearch_inputKey)
    EditText inputKeyEt;

    @BindView(R.id.id_ib_include_viewSearch_clear)
    ImageButton clear;

    @BindView(R.id.id_ib_include_viewSearch_search)
    TextView search;

    /**
     * True while a keyboard-triggered search runs; the text watcher ignores changes until search()
     * sets it back to false.
     */
    private boolean isChanges;
    private BmSearchContract.Presenter mPresenter;
    /**
     * Set just before the activity fills in text itself, so the next text change skips opening the
     * auto-tips list; the watcher sets it false again after one non-empty change.
     */
    boolean autoFillIn;
    /**
     * Random hot word from keyWord; search() uses it when the input is blank.
     */
    private String hintString;
    private int mSource; // 搜索来源

    // 是否从H5游戏搜索
    private boolean isSearchH5Game;

    /**
     * find() is used with this pattern, so one character in these ranges anywhere in the keyword
     * rejects the whole search.
     */
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public int layoutId() {
        return R.layout.bm_activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onResponse to receive ReplaceFragment events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mPresenter = new BmSearchPresenter(this);

        // 是否从H5游戏搜索
        if (getIntent() != null) {
            isSearchH5Game = getIntent().getBooleanExtra("search_h5_game", false);
        }

        if (!isSearchH5Game) {
            Map<String, Object> paramsMap = MD5Util.getPublicParams(this);
            // Only normal mode asks the presenter for hot words; the answer comes back through
            // keyWord.
            mPresenter.keyWord(paramsMap);

            putFragment(R.id.id_fl_activity_search_fragmentContainer, SearchKeyFragment.newInstance(SearchKeyFragment.sLocalHistory, null), true);
        } else {
            // In H5 mode no hot-word request is made here, so the fixed hint is kept and a blank
            // input falls back to hintString only if it has been set.
            if (inputKeyEt != null) {
                inputKeyEt.setHint("搜索H5游戏");
            }
            putFragment(R.id.id_fl_activity_search_fragmentContainer,
                    SearchKeyFragment.newInstance(SearchKeyFragment.sH5LocalHistory, null), true);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Text changes drive the clear button and the auto-tips list; results are never opened
        // from here.
        RxTextView.textChanges(inputKeyEt)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // A search started from the keyboard sets this flag first, so its text events
                    // are dropped here.
                    if (isChanges) {//搜索进行中时忽略文本变化
                        return;
                    }
                    if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                        if (clear != null) {
                            clear.setVisibility(View.VISIBLE);
                        }
                        if (!autoFillIn) { //防止在选择热词、预热词后，再次加载自动填充的页面
                            int searchFragment;
                            if (isSearchH5Game) {
                                searchFragment = SearchKeyFragment.sAutoTipsH5;
                            } else {
                                searchFragment = SearchKeyFragment.sAutoTips;
                            }
                            putFragment(R.id.id_fl_activity_search_fragmentContainer,
                                    SearchKeyFragment.newInstance(searchFragment, charSequence.toString().replace(" ", "")), false);
                        }
                        // Resetting here limits the autoFillIn skip to the one change made by
                        // onResponse.
                        autoFillIn = false;
                    } else {
                        // Empty text only hides the clear button; the fragment on screen stays as
                        // it is.
                        if (clear != null) {
                            clear.setVisibility(View.GONE);
                        }
                    }
                });

        inputKeyEt.setOnEditorActionListener((v, actionId, event) -> {
            // Besides the search action, UNSPECIFIED also starts a search, which covers an Enter
            // key that reports no specific action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                isChanges = true;
                search();
                return true;
            }
            return false;
        });
        // throttleFirst runs the first tap in each two-second window and drops the rest, so
        // repeated taps do not stack result fragments.
        RxView.clicks(search).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> search());

        // Both links are refreshed only when empty, so opening the screen again does not refetch
        // them.
        if (TextUtils.isEmpty(BmConstants.PlayOfOnlineURL)) {
            //刷新可以联机玩的链接
            CommonDataRefreshUtil.refreshOnlinePlayUrl();
        }

        if (TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)) {
            //刷新小游戏链接
            CommonDataRefreshUtil.refreshMiniGameUrl();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_search_page);
    }

    //搜索
    private void search() {

        String keyword = inputKeyEt.getText().toString();
        // A keyword made only of spaces counts as empty; example: "   " is replaced by hintString
        // and tagged with source COMMON_THREE, while typed text is tagged COMMON_ONE.
        if (TextUtils.isEmpty(keyword.replace(" ", ""))) {
            keyword = hintString;
            mSource = AtConstants.COMMON_THREE;
        } else {
            //搜索过滤Emoji表情
            Matcher emojiMatcher = emoji.matcher(keyword);
            if (emojiMatcher.find()) {
                BMToast.show(this, R.string.emoji_is_search);
                isChanges = false;
                return;
            }
            mSource = AtConstants.COMMON_ONE;
        }
        // Reached when the input was blank and no hint word is set, so the search ends with a
        // toast.
        if (TextUtils.isEmpty(keyword)) {
            BMToast.show(this, "搜索内容不能为空");
            isChanges = false;
            return;
        }

        Bundle bundle = new Bundle();
        // The analytics event and the history entry both record the keyword as typed, including
        // any inner spaces.
        TCAgent.onEvent(this, "搜索-搜索内容", keyword);
        bundle.putString("jump_common_list_keyword", keyword);
        bundle.putInt("source", mSource);
        if (!isSearchH5Game) {
            bundle.putString("jump_common_ohter_list_http", "search");
            bundle.putString("code", "tabSearch");// 游戏搜索
        } else {
            bundle.putString("jump_common_ohter_list_http", "search_h5_game");
            bundle.putString("code", "searchH5Game");
        }
        if (!TextUtils.isEmpty(keyword)) {
            try {
                // insertOrReplace keeps one history row per keyword; a database error is swallowed
                // so the search still opens.
                SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity(keyword));
            } catch (SQLiteException e) {
                // 保存搜索记录失败时继续搜索
            }
        }
        // The results fragment replaces whichever list was showing, using the same bundle keys as
        // onResponse.
        putFragment(R.id.id_fl_activity_search_fragmentContainer, AppCommonListFragment.getInstance(bundle), false);

        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The keyboard is hidden through the decor view's window token so the results are not
            // covered.
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
        // Cleared here and on the emoji and empty-input returns, so later typing is handled again.
        isChanges = false;
    }

    @OnClick({R.id.id_ib_include_viewSearch_back,
            R.id.id_ib_include_viewSearch_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ib_include_viewSearch_back:
                finish();
                break;
            case R.id.id_ib_include_viewSearch_clear:
                // Clearing the text fires the watcher, which hides the clear button; the keyboard
                // is then reopened on the input.
                inputKeyEt.setText("");
                SoftKeyboardUtil.showKeyboard(inputKeyEt);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onResponse(ReplaceFragment replaceFragment) {
        // Events with replace false are ignored.
        if (replaceFragment.replace) {
            String searchKey = replaceFragment.searchKey;
            mSource = replaceFragment.source;
            if (inputKeyEt != null) {
                // Set before setText so the resulting text change does not replace the results
                // below with the auto-tips list.
                autoFillIn = true;
                inputKeyEt.setText(searchKey);
                // Moves the cursor to the end of the filled-in keyword.
                inputKeyEt.setSelection(searchKey.length());
            }

            // Same bundle as search(), but the source comes from the event, and no history row or
            // analytics event is written.
            Bundle bundle = new Bundle();
            bundle.putString("jump_common_list_keyword", searchKey);
            bundle.putInt("source", mSource);
            if (!isSearchH5Game) {
                bundle.putString("code", "tabSearch");// 游戏搜索
                bundle.putString("jump_common_ohter_list_http", "search");
            } else {
                bundle.putString("code", "searchH5Game");
                bundle.putString("jump_common_ohter_list_http", "search_h5_game");
            }
            putFragment(R.id.id_fl_activity_search_fragmentContainer, AppCommonListFragment.getInstance(bundle), false);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for request code 5001, the cached per-user record decides the next screen:
        // empty opens the web view with type "vow", otherwise BmVowActivity opens.
        if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                // 读取考试记录
                String id = ACache.get(this).getAsString("vow_is_exam" + SystemUserCache.getSystemUserCache().id);
                if (TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(this, BmWebViewActivity.class);
                    intent.putExtra("type", "vow");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, BmVowActivity.class));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void keyWord(List<HotWordsInfo> hotWordsInfos) {
        if (hotWordsInfos != null && hotWordsInfos.size() > 0) {
            // Picks a random word from the non-empty list; an empty or null list leaves the
            // previous hint unchanged.
            hintString = hotWordsInfos.get(new Random().nextInt(hotWordsInfos.size())).getWord();
            if (inputKeyEt != null) {
                inputKeyEt.setHint(hintString);
            }
        }
    }
}
