// Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh.layout), which no
// registry serves: the states a refresh layout passes through, with the flags callers test.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false, false, false, false),
    PullDownToRefresh(true, false, false, true, false),
    PullUpToLoad(false, true, false, true, false),
    ReleaseToRefresh(true, false, false, true, false),
    ReleaseToLoad(false, true, false, true, false),
    Refreshing(true, false, true, false, false),
    Loading(false, true, true, false, false),
    RefreshFinish(true, false, false, false, true),
    LoadFinish(false, true, false, false, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isOpening;
    public final boolean isDragging;
    public final boolean isFinishing;

    RefreshState(boolean isHeader, boolean isFooter, boolean isOpening, boolean isDragging, boolean isFinishing) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isOpening = isOpening;
        this.isDragging = isDragging;
        this.isFinishing = isFinishing;
    }
}
