package com.torvenix.braroria.mvp.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;
import com.torvenix.braroria.mvp.contract.GVMySearchContract;
import com.torvenix.braroria.mvp.presenter.GVSearchPresenter;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.adapter.GVMySearchResultAdapter;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.utils.GVHttpUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The short-video search, opened from the feed (a swipe to the left, or the search button of the
 * video home). It shows the hot words; a typed keyword lists the server's matching videos, each with
 * its player (a tap on the head opens his page), to like or to reward.
 */
public class GVSearchActivity extends BaseBraroRiaActivity implements GVMySearchContract.View {

    public GVMySearchContract.Presenter presenter;
    public GVMySearchResultAdapter adapter;
    public EditText inputEdit;
    public TextView hintText;
    public GVSearchVideoBean likedBean;

    @Override
    public String getClassName() {
        return "GVSearchActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_search;
    }

    @Override
    public void initView() {
        inputEdit = findViewById(R.id.gv_search_input);
        hintText = findViewById(R.id.gv_search_hint);
        findViewById(R.id.gv_search_go).setOnClickListener(v -> search());
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        adapter = new GVMySearchResultAdapter(this, new ArrayList<>());
        adapter.setListener((MyBaseQuickAdapter.ItemListener<GVSearchVideoBean, GVMySearchResultAdapter.MyHolder>) this::onResultClick);
        RecyclerView list = findViewById(R.id.gv_search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter = new GVSearchPresenter(this);
        presenter.searchHotWord();
    }

    public void search() {
        String content = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BMToast.show(this, "请输入搜索内容");
            return;
        }
        Map<String, String> params = GVHttpUtils.getPublicParams(this);
        params.put("content", content);
        params.put("page_start", "0");
        params.put("page_max", "20");
        presenter.searchVideo(params);
    }

    public void onResultClick(GVSearchVideoBean bean, GVMySearchResultAdapter.MyHolder holder, int type) {
        if (type == GVMySearchResultAdapter.CLICK_LIKE) {
            if (likedBean != null) {
                return;
            }
            likedBean = bean;
            Map<String, String> params = GVHttpUtils.getPublicParams(this);
            params.put("video_id", String.valueOf(bean.getId()));
            params.put("flag", "1".equals(bean.getIs_praise()) ? "2" : "1");
            presenter.alterLike(params);
        } else if (type == GVMySearchResultAdapter.CLICK_REWARD) {
            startActivity(new Intent(this, GVShangActivity.class)
                    .putExtra("video_id", String.valueOf(bean.getId()))
                    .putExtra("video_user_id", bean.getVideo_user_id())
                    .putExtra("user_nick", bean.getVideo_user_nick())
                    .putExtra("head_url", bean.getVideo_head_url())
                    .putExtra("position", String.valueOf(adapter.getData().indexOf(bean)))
                    .putExtra("shangType", "search"));
        }
    }

    @Override
    public void searchVideo(List<GVSearchVideoBean> list) {
        if (list == null) {
            BMToast.show(this, getString(R.string.load_failure));
            return;
        }
        hintText.setText(list.isEmpty() ? "没有找到相关视频" : "");
        adapter.setList(list);
    }

    @Override
    public void alterLike(GVDataObject object) {
        GVSearchVideoBean bean = likedBean;
        likedBean = null;
        if (object == null || !"1".equals(object.getState()) || bean == null) {
            BMToast.show(this, "操作失败");
            return;
        }
        boolean liked = !"1".equals(bean.getIs_praise());
        bean.setIs_praise(liked ? "1" : "0");
        bean.setLike_num(bean.getLike_num() + (liked ? 1 : -1));
        adapter.notifyItemChanged(adapter.getData().indexOf(bean));
    }

    @Override
    public void searchHotWord(List<GVSearchWordBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        StringBuilder words = new StringBuilder("热搜：");
        for (GVSearchWordBean word : list) {
            words.append(word.getContent()).append("  ");
        }
        hintText.setText(words.toString().trim());
    }
}
