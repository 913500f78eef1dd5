package com.pellanix.forum.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.pellanix.forum.ui.adapter.AITUsersAdapter;
import com.pellanix.forum.ui.presenter.impl.ReplyAddUserPresenter;
import com.pellanix.forum.ui.view.ReplyAddUserView;
import com.torvenix.pellanix.forum.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.braroria.feed.RequestParams;

/**
 * Picks the players to mention (@) in a comment (route /forum/ReplyAddUserActivity, opened by the
 * comment board's @ icon): first the players I follow, or the players a typed name finds. The
 * checked ones are posted as a List of ReplyAddUserBean, which the comment board inserts as
 * mentions.
 */
@Route(path = "/forum/ReplyAddUserActivity")
public class ReplyAddUserActivity extends BaseAppCompatActivity implements ReplyAddUserView {

    public ReplyAddUserPresenter presenter;
    public AITUsersAdapter adapter;
    public EditText searchEdit;
    public TextView hintText;
    public String keyword = "";
    public int searchPage;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_reply_add_user;
    }

    @Override
    public String getClassName() {
        return "ReplyAddUserActivity";
    }

    @Override
    public void initViews() {
        presenter = new ReplyAddUserPresenter(this);
        searchEdit = findViewById(R.id.et_reply_add_user_search);
        hintText = findViewById(R.id.tv_reply_add_user_hint);
        RecyclerView list = findViewById(R.id.rv_reply_add_user);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AITUsersAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            ReplyAddUserBean bean = adapter.getData().get(position);
            bean.setCheck(!bean.isCheck());
            adapter.notifyItemChanged(position);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> load(false));
        list.setAdapter(adapter);
        findViewById(R.id.iv_reply_add_user_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_reply_add_user_search).setOnClickListener(v -> {
            keyword = searchEdit.getText().toString().trim();
            load(true);
        });
        findViewById(R.id.tv_reply_add_user_confirm).setOnClickListener(v -> confirm());
        load(true);
    }

    /** The followed list starts at the offset of the rows shown (0 first); user search counts pages from 1. */
    public void load(boolean first) {
        Map<String, String> params = RequestParams.authParams(this);
        if (TextUtils.isEmpty(keyword)) {
            params.put("page_start", String.valueOf(first ? 0 : adapter.getData().size()));
            presenter.getAttentionBeanList(params);
        } else {
            searchPage = first ? 1 : searchPage + 1;
            params.put("search_content", keyword);
            params.put("page_start", String.valueOf(searchPage));
            presenter.searchUserList(params);
        }
    }

    public void confirm() {
        List<ReplyAddUserBean> checked = new ArrayList<>();
        for (ReplyAddUserBean bean : adapter.getData()) {
            if (bean.isCheck()) {
                checked.add(bean);
            }
        }
        EventBus.getDefault().post(checked);
        finish();
    }

    private void show(boolean isFirstPage, List<ReplyAddUserBean> list) {
        hintText.setText("");
        if (isFirstPage) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showErrorView(String error) {
        hintText.setText(TextUtils.isEmpty(error) ? getString(R.string.network_err) : error);
    }

    @Override
    public void showNoDataView() {
        adapter.setList(new ArrayList<>());
        hintText.setText(TextUtils.isEmpty(keyword) ? "还没有关注的玩家" : "没有找到相关玩家");
    }

    @Override
    public void showMyAttentionData(boolean isFirstPage, List<ReplyAddUserBean> list) {
        show(isFirstPage, list);
    }

    @Override
    public void loadMoreFail() {
        if (!TextUtils.isEmpty(keyword) && searchPage > 1) {
            searchPage--;
        }
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadMoreEnd() {
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showSearchUserData(boolean isFirstPage, List<ReplyAddUserBean> list) {
        show(isFirstPage, list);
    }
}
