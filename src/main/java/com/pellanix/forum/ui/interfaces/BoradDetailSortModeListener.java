/*
 * Callback carrying a chosen board sort key, order and label.
 */
package com.pellanix.forum.ui.interfaces;

/**
 * Description: 论坛首页帖子排序方式接口
 */

public interface BoradDetailSortModeListener {
    public void onSortSelect(String sortBy,String order,String sortText);
}
