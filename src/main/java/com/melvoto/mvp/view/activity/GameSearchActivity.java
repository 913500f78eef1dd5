package com.melvoto.mvp.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melvoto.R;
import com.melvoto.mvp.adapter.SearchAdapter;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.SearchBus;
import com.melvoto.mvp.contract.SearchContact;
import com.melvoto.mvp.presenter.SearchPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.AtPinyinComparator;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Game filter of the transaction tab: lists the games that have goods on sale, indexed by letter,
 * narrows them by the typed name, and posts the picked game as a SearchBus.
 */
public class GameSearchActivity extends AtBaseActivity implements SearchContact.View {

    ImageButton idIbIncludeViewSearchBack;
    EditText idIbIncludeViewSearchInputKey;
    ImageView ivSearchClear;
    TextView tvSearch;
    RecyclerView mRecyclerView;
    RecyclerView mSearchResultRecyclerView;
    SideBar mSideBar;
    TextView tvDialog;
    ImageView historyDel;
    FlowLineNewLinLayout flowlinelayout;
    FrameLayout mFrameLayout;
    LinearLayout mHistoryLayout;
    AppBarLayout mAppbarlayout;

    private final List<AtSearchEntity> games = new ArrayList<>();
    private SearchAdapter gameAdapter;
    private SearchAdapter resultAdapter;
    private LinearLayoutManager layoutManager;

    @Override
    public int layoutId() {
        return R.layout.game_search_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.game_choice);
    }

    @Override
    public void initView() {
        mHistoryLayout.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        ivSearchClear.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        gameAdapter = new SearchAdapter(games);
        mRecyclerView.setAdapter(gameAdapter);
        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchAdapter(new ArrayList<>());
        mSearchResultRecyclerView.setAdapter(resultAdapter);
        mSideBar.setTextView(tvDialog);
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            int position = gameAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        gameAdapter.setOnItemClickListener((adapter, view, position) -> pick(gameAdapter.getData().get(position)));
        resultAdapter.setOnItemClickListener((adapter, view, position) -> pick(resultAdapter.getData().get(position)));
        idIbIncludeViewSearchBack.setOnClickListener(v -> finish());
        ivSearchClear.setOnClickListener(v -> idIbIncludeViewSearchInputKey.setText(""));
        tvSearch.setOnClickListener(v -> search(idIbIncludeViewSearchInputKey.getText().toString()));
        idIbIncludeViewSearchInputKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        new SearchPresenter(this).getFuzzySearchList();
    }

    /** Shows the games whose name holds the keyword; an empty keyword shows the indexed list again. */
    void search(String keyword) {
        String key = keyword.trim();
        ivSearchClear.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(key)) {
            mSearchResultRecyclerView.setVisibility(View.GONE);
            return;
        }
        List<AtSearchEntity> found = new ArrayList<>();
        for (AtSearchEntity game : games) {
            if (game.getAppName() != null && game.getAppName().contains(key)) {
                found.add(game);
            }
        }
        resultAdapter.setKeyWord(key);
        resultAdapter.setList(found);
        mSearchResultRecyclerView.setVisibility(View.VISIBLE);
    }

    private void pick(AtSearchEntity game) {
        EventBus.getDefault().post(new SearchBus(game.getGameId(), game.getAppName()));
        finish();
    }

    @Override
    public void getFuzzySearchList(List<AtSearchEntity> list) {
        if (list == null) {
            BMToast.show(this, getString(R.string.network_err));
            return;
        }
        for (AtSearchEntity game : list) {
            String name = game.getAppName() == null ? "" : game.getAppName().trim();
            String first = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
            game.setLetters(first.matches("[A-Z]") ? first : "#");
        }
        list.sort(new AtPinyinComparator());
        games.clear();
        games.addAll(list);
        gameAdapter.setList(new ArrayList<>(games));
    }
}
