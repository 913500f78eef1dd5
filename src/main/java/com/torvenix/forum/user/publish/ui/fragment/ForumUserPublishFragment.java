package com.torvenix.forum.user.publish.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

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
import app.util.RouterNavigator;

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
        PublishAdapter publishAdapter = new PublishAdapter(getActivity(), R.layout.item_forum_user_publish, null, presenter);
        // a row opens what it released, as the favourites tab's rows do: a video its comments page, a post its page
        publishAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            PublishBean bean = publishAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            if (TextUtils.equals("1", bean.getState())) {
                bundle.putString("id", bean.getTarget_id());
                bundle.putBoolean("at", true);
                bundle.putBoolean("pullUpComment", false);
                RouterNavigator.navigateWithBundle(bundle, "/braroRia/VideoFromCommentActivity");
            } else if (TextUtils.equals("2", bean.getState())) {
                bundle.putString("topicId", bean.getTarget_id());
                RouterNavigator.navigateWithBundle(bundle, "/forum/TopicActivity");
            }
        });
        return publishAdapter;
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
