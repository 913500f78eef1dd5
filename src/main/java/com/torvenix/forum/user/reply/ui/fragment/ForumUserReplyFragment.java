package com.torvenix.forum.user.reply.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.find.concerns.ui.adapter.ReplyAdapter;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.ui.fragment.ForumUserListFragment;
import com.torvenix.pellanix.forum.R;

import java.util.List;
import java.util.Map;

import app.forum.reply.mvp.ReplyContract;
import app.forum.reply.mvp.ReplyPresenter;
import app.forum.reply.mvp.ReplyRepository;

/**
 * A forum user's page: what they replied to posts and videos (bbs_four/user_comment_data), in the
 * rows of ReplyAdapter.
 */
public class ForumUserReplyFragment extends ForumUserListFragment<ReplyBean> implements ReplyContract.View2 {
    public ReplyContract.Presenter presenter;

    public static ForumUserReplyFragment newInstance() {
        return new ForumUserReplyFragment();
    }

    @Override
    protected BaseQuickAdapter<ReplyBean, BaseViewHolder> createAdapter() {
        new ReplyPresenter(this, new ReplyRepository());
        return new ReplyAdapter(getActivity(), R.layout.item_forum_user_reply, null, presenter);
    }

    @Override
    protected void load(Map<String, String> params) {
        presenter.loadReplyList(params);
    }

    @Override
    public void showReplyList(boolean refresh, List<ReplyBean> list) {
        showList(refresh, list);
    }

    @Override
    public void setPresenter(ReplyContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
