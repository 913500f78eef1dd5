package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.ui.section.ReplierLayout;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.RewardRecordinfos;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.forum.callbacks.SubmitListener;
import forum.presenter2.PostPresenter2;

/**
 * The post details list: the post's header view on top, then one "topinfo" row with the post's
 * body, its likes, replies and rewards, then its replies ("listitem" rows, one a floor, each a
 * ReplierLayout with its likes, rewards, replies to it and its menu).
 */
public class TopicAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {
    public static final int TYPE_TOPIC = 0;
    public static final int TYPE_REPLY = 1;

    public Context context;
    public String topicId;
    public PostPresenter2 presenter;
    public SubmitListener submitListener;
    public String collectState;
    public int upvoteNum;
    public String commentNum;
    public String loadHint = "";
    public String rewardHint = "";
    public boolean targetComment;
    public List<Comment> hotComments = new ArrayList<>();
    public List<RewardRecordinfos> rewardRecords = new ArrayList<>();
    public int rewardCount;
    public String headerState;

    public TopicAdapter(Context context) {
        // a reply row is a ReplierLayout made in onCreateViewHolder, from no layout
        super(new int[]{R.layout.dz_item_topic_content, 0}, new int[]{0, 0});
        this.context = context;
    }

    public void setup(Context context, String topicId, PostPresenter2 presenter, SubmitListener submitListener) {
        this.context = context;
        this.topicId = topicId;
        this.presenter = presenter;
        this.submitListener = submitListener;
    }

    /** The view above the rows (the post's author, board and title). */
    public void addHeaderView(PageViewHolder holder) {
        setFooterHolder(holder);
    }

    public List<ForumTempsInfo> getDataList() {
        return items;
    }

    public void setCollectState(String collectState) {
        this.collectState = collectState;
    }

    public void setUpvoteNum(int upvoteNum) {
        this.upvoteNum = upvoteNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setLoadHint(String loadHint) {
        this.loadHint = loadHint;
    }

    public void setTargetComment(boolean targetComment) {
        this.targetComment = targetComment;
    }

    public void setHotComments(List<Comment> hotComments) {
        this.hotComments = hotComments == null ? new ArrayList<>() : hotComments;
        notifyDataSetChanged();
    }

    public void setRewardRecords(List<RewardRecordinfos> records, int count) {
        rewardRecords = records == null ? new ArrayList<>() : records;
        rewardCount = count;
        rewardHint = "";
        notifyDataSetChanged();
    }

    public void setRewardHint(String rewardHint) {
        this.rewardHint = rewardHint;
        notifyDataSetChanged();
    }

    public void updateHeaderState(String state) {
        headerState = state;
        notifyDataSetChanged();
    }

    /** A download's progress: the post's apps are not shown in this list, so nothing changes. */
    public void updateProgress(AppInfo appInfo) {
    }

    @Override
    public int getItemType(ForumTempsInfo data) {
        return "listitem".equals(data.getModelTitle()) ? TYPE_REPLY : TYPE_TOPIC;
    }

    @Override
    public PageViewHolder createViewHolder(View itemView, int layoutId) {
        return new PageViewHolder(itemView);
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_REPLY) {
            return super.onCreateViewHolder(parent, viewType);
        }
        ReplierLayout row = new ReplierLayout(parent.getContext(), topicId, presenter);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PageViewHolder(row);
    }

    @Override
    public void bindItem(@NonNull PageViewHolder holder, ForumTempsInfo item, int position, int viewType) {
        if (viewType == TYPE_REPLY) {
            ((ReplierLayout) holder.itemView).setAdapterData((Comment) item.getModelData());
            return;
        }
        List<ModelPageInfo> pages = item.getModelDatas();
        if (pages == null || pages.isEmpty() || pages.get(0).model_data_list == null || pages.get(0).model_data_list.isEmpty()) {
            return;
        }
        TopicInfo topic = pages.get(0).model_data_list.get(0);
        ((TextView) holder.findView(R.id.tv_topic_content)).setText(html(topic.post_content));
        ((TextView) holder.findView(R.id.tv_topic_counts)).setText(context.getString(R.string.forum_topic_counts,
                upvoteNum, TextUtils.isEmpty(commentNum) ? "0" : commentNum));
        ((TextView) holder.findView(R.id.tv_topic_reward)).setText(rewardCount > 0
                ? context.getString(R.string.forum_topic_rewards, rewardCount) : rewardHint);
    }

    public static CharSequence html(String text) {
        return TextUtils.isEmpty(text) ? "" : Html.fromHtml(text);
    }
}
