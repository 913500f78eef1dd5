/*
 * Immutable message carrying an adapter position, a page number, a page size and a data id. All
 * are fixed in the constructor and read back through getters, with no other behaviour.
 */
package com.torvenix.pellanix.data.eventbus;

public class BoutiqueCategoryRockerEvent {

    private int mAdapterPosition;

    private int mPageNum;
    private int mPageSize;

    private long mDataId;

    /**
     * Arguments are stored exactly as passed, with no range checks on position or paging values.
     */
    public BoutiqueCategoryRockerEvent(int adapterPosition, int pageNum,int pageSize, long dataId) {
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
