/*
 * Callback reporting a post's chosen sort order and its label.
 */
package com.pellanix.forum.ui.interfaces;

/**
 * Description: 帖子的排序方式接口
 */

public interface TopicSortModeListener {
    public void onSortSelect(String postId, String orderBy, String sortText);
}
