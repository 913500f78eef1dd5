/*
 * Wraps another BMBaseAdapter and adds an optional header row at position 0 plus one footer row at
 * the end, so the list size is the wrapped count plus one, or plus two with a header. The footer's
 * view type is picked from LoadState: a loading row, an end row, or one of several empty layouts.
 * Binding the loading footer asks the LoadMoreCallback for the next page, and the ILoadCallback
 * handed to it moves LoadState as the result comes back. All other positions are created and bound
 * by the wrapped adapter.
 */
package com.pellanix.forum.ui.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.forum.R;

/**
 * Adapter控制加载更多或请求网络
 */
public class BaseLoadMoreAdapter<T> extends BMBaseAdapter<T> {

    /**
     * Starts as DataLoading, so a freshly set adapter shows the loading footer and its first bind
     * already triggers a load request.
     */
    private int LoadState = DataLoading;//正在刷新数据

    public static final int TYPE_HEADER = 1000;
    /**
     * Page size passed as the limit of every load request.
     */
    private static final int mPageSize = 10;
    private static final int DataLoading = 1;
    private static final int DataLoadEnd = 2;
    private static final int DataLoadEmpty = 3;
    private static final int DataLoadEmptyPage = 4;

    //加载更多和请求网络实现接口
    private LoadMoreCallback mOnLoad;

    /**
     * Chooses the empty-state layout: "sign" and "custom" pick their own layouts, and any other
     * value, including null, picks the default one.
     */
    private String mSign;

    private BMBaseAdapter<T> mAdapter;

    //包装实际显示数据的adapter
    public BaseLoadMoreAdapter(BMBaseAdapter adapter, String sign) {
        this.mAdapter = adapter;
        this.mSign = sign;
    }

    /**
     * Footer view types are the layout resource ids themselves, so each is inflated straight from
     * viewType; the wrapped adapter's own view types must not equal these ids or TYPE_HEADER, or
     * its rows would be built as footer or header holders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //head
        if(viewType == TYPE_HEADER){
           return new HeadViewVH(mHeaderView);
        }
        //no more
        if(viewType == R.layout.dz_item_personal_loadend){
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoMoreItemVH(v);
        }
        //loading
        if(viewType == R.layout.dz_item_personal_loadmore){
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LoadingItemVH(v);
        }
        if (viewType == R.layout.dz_item_personal_loadempty){
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NodateItemVH(v);
        }
        if(viewType == R.layout.dz_item_personal_loadempty_special){
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false);
            return new NodateItemSpecialVH(v);
        }
        if(viewType == R.layout.dz_item_presonal_empty) {
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoEmptyPageVH(v);
        }

        if(viewType == R.layout.dz_view_search_empty) {
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoCustomEmptyPageVH(v);
        }
        //other item
        return mAdapter.onCreateViewHolder(parent,viewType);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding the loading footer is what triggers the next page, and its offset counts only
        // data rows. Example: 10 data rows without a header put the footer at 10 and request
        // offset 10, limit 10; with a header the footer is at 11 and the offset is still 10.
        if(holder instanceof  LoadingItemVH){

            if(mHeaderView != null){
                requestData(position-1,mPageSize);
            }else {
                requestData(position,mPageSize);
            }
        }else if(holder instanceof HeadViewVH){
            //加载headview
        }else if(holder instanceof NoMoreItemVH){
            //加载没有更多
        }else if (holder instanceof NodateItemVH){
            //加载空页面

        }else if(holder instanceof NodateItemSpecialVH){

        }else if(holder instanceof NoEmptyPageVH){
            //加载暂无可加载页面


        }else if(holder instanceof NoCustomEmptyPageVH){

        }else {
            //其他条目交给被包装的adapter
            mAdapter.onBindViewHolder(holder,position);
        }
    }

    //去加载更多页面请求
    private void requestData(int offset, int limit) {

        // With no LoadMoreCallback set, binding the loading footer does nothing and the footer
        // stays in the loading state.
        if(mOnLoad != null){
            mOnLoad.load(offset, limit, new ILoadCallback() {
                // Success refreshes the whole list so the new rows appear and keeps the loading
                // footer, which requests the following page once it is bound again.
                @Override
                public void onSuccess() {
                    notifyDataSetChanged();
                    LoadState = DataLoading;
                }
                // The other three outcomes only change LoadState without notifying; the footer
                // switches layout when the adapter is next refreshed.
                @Override
                public void onFailure() {
                    LoadState = DataLoadEnd;
                }
                @Override
                public void onEmpty() {
                    LoadState = DataLoadEmpty;
                }
                @Override
                public void onEmptyPage() {
                    LoadState = DataLoadEmptyPage;
                }
            });
        }
    }


    /**
     * Implemented by the owner to fetch up to limit rows from offset, then report the outcome
     * through the given ILoadCallback.
     */
    public interface LoadMoreCallback {
        void load(int mOffset, int mLimit, ILoadCallback mLoadCallback);
    }

    public interface ILoadCallback{
        void onSuccess();
        void onFailure();
        void onEmpty();

        void onEmptyPage();
    }

    private View mHeaderView;
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public View getHeaderView() {
        return mHeaderView;
    }

    public LoadMoreCallback getmOnLoad() {
        return mOnLoad;
    }

    /**
     * These setters, like the load callbacks, change only LoadState; the caller must notify the
     * adapter for the footer to redraw.
     */
    public void setHasMoreData() {
        LoadState = DataLoading;
    }
    public void setNoMoreData() {
        LoadState = DataLoadEnd;
    }

    public void setNoData() { LoadState = DataLoadEmpty ;}
    public void setNoDataPage() { LoadState = DataLoadEmptyPage ;}

    public int getLoadState() {return LoadState;}

    @Override
    public int getItemViewType(int position) {

        if(mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }

        // The last position is the footer; its layout follows LoadState, and in the empty state
        // also mSign.
        if (position == getItemCount() - 1) {
            if (LoadState == DataLoading) {
                return R.layout.dz_item_personal_loadmore;
            }else if(LoadState == DataLoadEnd){
                return R.layout.dz_item_personal_loadend;
            }else if(LoadState == DataLoadEmpty){
                if(TextUtils.equals(mSign,"sign")){
                    return R.layout.dz_item_personal_loadempty_special;
                }else if(TextUtils.equals(mSign,"custom")){
                    return R.layout.dz_view_search_empty;
                }else {
                    return R.layout.dz_item_personal_loadempty;
                }

            }else if(LoadState == DataLoadEmptyPage){
                return R.layout.dz_item_presonal_empty;
            }
        }

        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, and one more for the header if it is set.
        if(mHeaderView != null){
            return mAdapter.getItemCount()+2;
        }

        return mAdapter.getItemCount()+1;
    }


    public void setLoadCallback(LoadMoreCallback callback) {
        mOnLoad = callback;
    }


    /**
     * Marker holder classes: onBindViewHolder tells the header and footer rows apart only by their
     * class.
     */
    static class HeadViewVH extends RecyclerView.ViewHolder{
        public HeadViewVH(View itemView) {
            super(itemView);
        }
    }
    static class LoadingItemVH extends RecyclerView.ViewHolder {
        public LoadingItemVH(View itemView) {
            super(itemView);
        }
    }

    //else no data
    static class NodateItemVH extends RecyclerView.ViewHolder{
        public NodateItemVH(View itemView) {
            super(itemView);
        }
    }

    static class NodateItemSpecialVH extends RecyclerView.ViewHolder{
        public NodateItemSpecialVH(View itemView) {
            super(itemView);
        }
    }

    static class NoMoreItemVH extends RecyclerView.ViewHolder {
        public NoMoreItemVH(View itemView) {
            super(itemView);
        }
    }

    static class NoEmptyPageVH extends RecyclerView.ViewHolder{
        public NoEmptyPageVH(View itemView) {
            super(itemView);

        }
    }

    static class NoCustomEmptyPageVH extends RecyclerView.ViewHolder{
        public NoCustomEmptyPageVH(View itemView) {
            super(itemView);
        }
    }

}
