/*
 * Shows one comment thread as a paged list with two row kinds: a head row for the comment itself,
 * marked by model title "topinfo", and a row for each reply. createViewHolder builds a
 * CommentPagerLayout or a CommentReplierLayout using the context, postId and callback set by bind,
 * so bind must be called before any view is created. bindItem runs each item's data through
 * GsonUtils.convertObject, binds the result, and records the result in itemViews together with its
 * view. updateProgress walks itemViews and passes an AppInfo to every view whose comment lists an
 * app with the same id.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.View;

import app.forum.callbacks.PairListener;
import forum.presenter2.CommentPresenter;
import app.forum.bbcode.GsonUtils;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.section.CommentPagerLayout;
import com.pellanix.forum.ui.section.CommentReplierLayout;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ForumApp;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentDetailAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {

  public Context context;
  public String postId;
  public CommentPresenter callback;
  public PairListener sortModeListener;
  /**
   * Passed to the head row's bindComment, which decides whether its replies start expanded.
   */
  public boolean expandReplies;
  /**
   * When set, this replaces the comment_num of the head item as the reply count shown.
   */
  public String replierCount;
  /**
   * This field is not set anywhere in this class; reply views are kept only through itemViews.
   */
  public CommentReplierLayout replierLayout;
  /**
   * Entries are added in bindItem; the older entry of a recycled view is dropped before the view is
   * mapped again.
   */
  public Map<Object, View> itemViews = new HashMap();
  /**
   * When set, this is bound to the head row in place of the item's own comment data.
   */
  public CommentInfo topComment;

  //构造方法
  public CommentDetailAdapter(Context context) {
    // The constructor's context argument is not stored. The context field is set only by bind.
    super(new int[]{R.layout.dz_layout_comment_head, R.layout.dz_layout_replier_comments}, new int[]{0, 0});
  }

  //是否展开回复评论
  public void setExpandReplies(boolean expandReplies) {
    this.expandReplies = expandReplies;
  }

  /**
   * Does nothing when no rows are mapped. Ids are compared as strings: getAppid() of 42 becomes
   * "42" and matches app_id "42", but not "042". A comment that lists the same app twice gets the
   * update twice.
   */
  public void updateProgress(AppInfo appinfo) {
    if (itemViews == null || itemViews.size() <= 0) return;

    for (Map.Entry<Object, View> entry : itemViews.entrySet()) {
      Object object = entry.getKey();
      // CommentInfo keys belong to the head row and go to CommentPagerLayout.bindAppInfo.
      // ReplyComment keys go to CommentReplierLayout.showAppInfo.
      if (object != null && object instanceof CommentInfo) {
        if (((CommentInfo) object).data != null && ((CommentInfo) object).data.list_b_app != null) {
          ArrayList<ForumApp> list_b_app = ((CommentInfo) object).data.list_b_app;
          for (ForumApp app : list_b_app) {
            if (String.valueOf(appinfo.getAppid()).equals(app.app_id)) {
              View view = entry.getValue();
              if (view != null && view instanceof CommentPagerLayout) {
                ((CommentPagerLayout) view).bindAppInfo(appinfo);
              }
            }
          }
        }
      } else if (object != null && object instanceof ReplyComment) {
        if (((ReplyComment) object).list_b_app != null) {
          ArrayList<ForumApp> list_b_app = ((ReplyComment) object).list_b_app;
          for (ForumApp app : list_b_app) {
            if (String.valueOf(appinfo.getAppid()).equals(app.app_id)) {
              View view = entry.getValue();
              if (view != null && view instanceof CommentReplierLayout) {
                ((CommentReplierLayout) view).showAppInfo(appinfo);
              }
            }
          }

        }
      }
    }
  }

  //绑定数据
  public void bind(Context context,
                   String postId,
                   CommentPresenter callback,
                   PairListener sortModeListener) {
    this.context = context;
    this.postId = postId;
    this.callback = callback;
    this.sortModeListener = sortModeListener;
  }

  //设置回复者数量
  public void setReplierCount(String replierCount) {
    this.replierCount = replierCount;
  }

  //设置顶部评论
  public void setTopComment(CommentInfo info) {
    this.topComment = info;
  }

  @Override
  public PageViewHolder createViewHolder(View convertView, int viewType) {
    // The view type is compared with the head layout's resource id. Any other value builds a reply
    // row.
    if (viewType == R.layout.dz_layout_comment_head) {
      CommentPagerLayout itemLayout = new CommentPagerLayout(context, postId, callback);
      return new PageViewHolder(itemLayout);
    } else {
      CommentReplierLayout itemLayout = new CommentReplierLayout(context, callback);
      return new PageViewHolder(itemLayout);
    }
  }

  @Override
  public void bindItem(PageViewHolder holder, ForumTempsInfo item, int position, int action) {
    // getModelTitle() must not be null, because equals is called on it here.
    if (item.getModelTitle().equals("topinfo")) {
      CommentPagerLayout commentPagerLayout = (CommentPagerLayout) holder.itemView;
      CommentInfo info = (CommentInfo) item.getModelData();
      CommentInfo modelInfo = GsonUtils.convertObject(info, new TypeToken<CommentInfo>() {
      }.getType());
      commentPagerLayout.setOnSortModeListener(sortModeListener);
      if (replierCount != null) {
        commentPagerLayout.setReplierCount(replierCount);
      } else {
        // Falls back to the comment count of the converted data, so modelInfo.data must not be
        // null when no replierCount has been set.
        commentPagerLayout.setReplierCount("" + modelInfo.data.comment_num);
      }
      // A recycled view may still sit under an older item. Removing that entry first keeps each
      // view under one key only. values().remove drops only the first entry it finds.
      itemViews.values().remove(commentPagerLayout);
      // A stored topComment takes priority over the item's own data, both as the map key and as
      // the content that is bound.
      if (topComment != null) {
        itemViews.put(topComment, commentPagerLayout);
        commentPagerLayout.bindComment(topComment, expandReplies);
      } else {
        itemViews.put(modelInfo, commentPagerLayout);
        commentPagerLayout.bindComment(modelInfo, expandReplies);
      }
    } else {
      CommentReplierLayout layout = (CommentReplierLayout) holder.itemView;
      ReplyComment comment = (ReplyComment) item.getModelData();
      ReplyComment modelComment = GsonUtils.convertObject(comment, new TypeToken<ReplyComment>() {
      }.getType());
      layout.setAdapterData(modelComment);
      // The same view-to-key cleanup as for the head row, so updateProgress reaches each reply
      // view through its current comment only.
      itemViews.values().remove(layout);
      itemViews.put(modelComment, layout);
    }
  }

  @Override
  public int getItemType(ForumTempsInfo item) {
    // The head item gives 0, and every other title gives 1.
    if (!item.getModelTitle().equals("topinfo")) {
      return 1;
    }
    return 0;
  }
}
