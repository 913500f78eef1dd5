/*
 * Callbacks telling a screen that a reply to a post or to a comment went through.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.ui.view.base.BaseView;

public interface ReplyCommentView extends BaseView {
	void replyPostSuccess();//回复贴成功后，刷新页面
	void replyCommentSuccess();//回复帖子的评论，刷新Dialog
}
