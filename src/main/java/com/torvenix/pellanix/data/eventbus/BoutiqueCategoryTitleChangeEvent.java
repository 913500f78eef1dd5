/*
 * Immutable message with an adapter position, a page number, a page size and a data id. All four
 * are set once by the constructor and exposed only through getters.
 */
package com.torvenix.pellanix.data.eventbus;

public class BoutiqueCategoryTitleChangeEvent {

    private int mAdapterPosition;

    private int mPageNum;
    private int mPageSize;
    private long mDataId;

    /**
     * The third argument, named size here, is what getPageSize later returns.
     */
    public BoutiqueCategoryTitleChangeEvent(int adapterPosition,int pageNum,int size, long dataId) {
        this.mAdapterPosition = adapterPosition;
        this.mPageNum = pageNum;
        this.mPageSize = size;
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
