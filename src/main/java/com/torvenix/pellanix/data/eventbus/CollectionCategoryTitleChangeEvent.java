/*
 * Immutable message with a list position, a page number, a page size and a data id. The
 * constructor stores them all and only getters expose them afterwards.
 */
package com.torvenix.pellanix.data.eventbus;

public class CollectionCategoryTitleChangeEvent {

    private int mAdapterPosition;
    private int mPageNum;
    private int mPageSize;
    private long mDataId;

    /**
     * The argument named size ends up as the page size returned by getPageSize.
     */
    public CollectionCategoryTitleChangeEvent(int adapterPosition,int pageNum,int size,  long dataId) {
        this.mAdapterPosition = adapterPosition;
        this.mPageNum = pageNum;
        this.mPageSize=size;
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
