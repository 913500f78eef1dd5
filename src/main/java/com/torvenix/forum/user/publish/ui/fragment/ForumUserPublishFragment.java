package com.torvenix.forum.user.publish.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.find.concerns.ui.adapter.PublishAdapter;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.ui.fragment.ForumUserListFragment;
import com.torvenix.pellanix.forum.R;

import java.util.List;
import java.util.Map;

import app.forum.publish.mvp.PublishContract;
import app.forum.publish.mvp.PublishPresenter;
import app.forum.publish.mvp.PublishRepository;

/**
 * A forum user's page: the posts and videos they released (bbs_four/user_release_data), in the
 * rows of PublishAdapter.
 */
public class ForumUserPublishFragment extends ForumUserListFragment<PublishBean> implements PublishContract.View2 {
    public PublishContract.Presenter presenter;

    public static ForumUserPublishFragment newInstance() {
        return new ForumUserPublishFragment();
    }

    @Override
    protected BaseQuickAdapter<PublishBean, BaseViewHolder> createAdapter() {
        new PublishPresenter(this, new PublishRepository());
        return new PublishAdapter(getActivity(), R.layout.item_forum_user_publish, null, presenter);
    }

    @Override
    protected void load(Map<String, String> params) {
        presenter.loadPublishList(params);
    }

    @Override
    public void showPublishList(boolean refresh, List<PublishBean> list) {
        showList(refresh, list);
    }

    @Override
    public void setPresenter(PublishContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
