/*
 * Immutable message holding an adapter position, a page number, a page size and a data id. The
 * constructor sets them once and getters read them back.
 */
package com.torvenix.pellanix.data.eventbus;

public class RecommendCategoryRockerEvent {

    private int mAdapterPosition;
    private int mPageNum;
    private int mPageSize;

    private long mDataId;

    /**
     * Values are stored as passed, with no checks on their range.
     */
    public RecommendCategoryRockerEvent(int adapterPosition, int pageNum,int pageSize, long dataId) {
        this.mAdapterPosition = adapterPosition;
        this.mPageNum = pageNum;
        this.mPageSize=pageSize;
        this.mDataId = dataId;
    }

    public int getPosition() {
        return mAdapterPosition;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public long getDataId() {
        return mDataId;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
