/*
 * Callback reporting a comment sort order chosen for a post.
 */
package com.pellanix.forum.ui.interfaces;

public interface CommentSortModeListener {
    public void onSortSelect(String postId, String orderBy);
}
