/*
 * Wraps another BMBaseAdapter and adds an optional header row at position 0 plus one footer row at
 * the end, whose layout reflects the paging state held in loadState. Binding the loading footer
 * asks the LoadDataListener for the next page. It passes the number of wrapped rows before the
 * footer as the offset and PAGE_SIZE as the limit. The LoadCallback handed over writes the outcome
 * back into loadState, and only success refreshes the list. Footer view types are layout resource
 * IDs and the header uses 1000, so the wrapped adapter's own types must differ from these; it
 * creates and binds every other row.
 */
package com.torvenix.pellanix.forum.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.pellanix.basecommons.R;

public class BaseLoadMoreAdapter<T> extends BMBaseAdapter<T> {
    /**
     * Chooses the no-data layout: "sign" and "custom" each pick their own layout, and any other
     * value, null included, picks the default one.
     */
    public String emptyType;
    /**
     * Used as the limit of every loadData request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Null means no header; when set, it occupies position 0 and adds one to the item count.
     */
    public View headerView;
    /**
     * Footer state read by getItemViewType: 1 loading, 2 end, 3 no data, 4 empty page. Any other
     * value lets the last position fall through to the wrapped adapter.
     */
    public int loadState = 1;
    /**
     * While null, binding the loading footer requests nothing and the footer stays in the loading
     * state.
     */
    public LoadDataListener loadListener;
    public static final int HEADER_VIEW_TYPE = 1000;
    public BMBaseAdapter<T> wrappedAdapter;

    /**
     * @param wrappedAdapter 传入viewType不能超过1000
     */
    public BaseLoadMoreAdapter(BMBaseAdapter wrappedAdapter, String emptyType) {
        this.wrappedAdapter = wrappedAdapter;
        this.emptyType = emptyType;
    }

    public View getHeaderView() {
        return headerView;
    }

    public int getLoadState() {
        return loadState;
    }

    public LoadDataListener getLoadListener() {
        return loadListener;
    }

    /**
     * Returns the footer to the loading state, so its next bind requests another page.
     */
    public void resetLoadState() {
        loadState = 1;
    }

    @Override
    public int getItemCount() {
        // The footer always counts as one row and the header as one more when present. For
        // example, 10 wrapped items give 12 with a header and 11 without; an empty wrapped adapter
        // still yields the footer alone.
        if (headerView != null) {
            return wrappedAdapter.getItemCount() + 1 + 1;
        }
        return wrappedAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //如果有头布局 ，第一项为headerView
        if (headerView != null && position == 0) {
            return HEADER_VIEW_TYPE;
        }
        //最后一条item
        if (position == getItemCount() - 1) {
            if (loadState == 1) {
                return R.layout.dz_item_personal_loadmore;
            } else if (loadState == 2) {
                return R.layout.dz_item_personal_loadend;
            } else if (loadState == 3) {
                if (TextUtils.equals(emptyType, "sign")){
                        return R.layout.dz_item_personal_loadempty_special;

                }else if (TextUtils.equals(emptyType, "custom")) {
                        return R.layout.dz_view_search_empty;
                }else{
                    return R.layout.dz_item_personal_loadempty;
                }
            } else if (loadState == 4) {
                return R.layout.dz_item_presonal_empty;
            }
        }
        // Non-header, non-footer positions are passed on unchanged.
        return wrappedAdapter.getItemViewType(position);
    }

    /**
     * These setters change only loadState; the footer shows the new layout once it is rebound.
     */
    public void setLoadNoData() {
        this.loadState = 3;
    }

    public void setLoadEmptyPage() {
        this.loadState = 4;
    }

    public void setLoadEnd() {
        this.loadState = 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //数据加载中
        if (holder instanceof LoadingItemVH) {
            // Only the loading footer triggers a request, and it does so on every bind. The offset
            // is the footer position minus the header, which equals the wrapped item count. With
            // 10 items and a header, the footer sits at 11 and the call is loadData(10, 10).
            if (headerView != null) {
                loadData(position - 1, PAGE_SIZE);
            } else {
                loadData(position, PAGE_SIZE);
            }
        } else if (!(holder instanceof HeadViewVH)
                && !(holder instanceof NoMoreItemVH)
                && !(holder instanceof NodateItemVH)
                && !(holder instanceof NodateItemSpecialVH)
                && !(holder instanceof NoEmptyPageVH)
                && !(holder instanceof NoCustomEmptyPageVH)) {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            // Every header holder reuses the single headerView instance.
            return new HeadViewVH(headerView);
        } else if (viewType == R.layout.dz_item_personal_loadend) {
            // Status layouts are inflated against the parent without attaching, since RecyclerView
            // attaches the row itself.
            View loadBarView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoMoreItemVH(loadBarView);
        } else if (viewType == R.layout.dz_item_personal_loadmore) {
            View loadBarView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LoadingItemVH(loadBarView);
        } else if (viewType == R.layout.dz_item_personal_loadempty) {
            View loadBarView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NodateItemVH(loadBarView);
        } else if (viewType == R.layout.dz_item_personal_loadempty_special) {
            View loadBarView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NodateItemSpecialVH(loadBarView);
        } else if (viewType == R.layout.dz_item_presonal_empty) {
            View loadBarView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoEmptyPageVH(loadBarView);
        }else if (viewType == R.layout.dz_view_search_empty) {
            View loadBarView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NoCustomEmptyPageVH(loadBarView);
        }
        // Any type that matches neither the header nor a status layout belongs to the wrapped
        // adapter.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports a row inserted at 0 so existing rows shift down below the header.
        notifyItemInserted(0);
    }

    /**
     * Does nothing without a listener; otherwise the callback maps each outcome to a loadState
     * value.
     */
    private void loadData(int offset, int limit) {
        if (loadListener != null) {
            loadListener.loadData(offset, limit, new LoadCallback() {
                @Override
                public void onEmpty() {
                    loadState = 4;
                }

                @Override
                public void onNoData() {
                    loadState = 3;
                }

                @Override
                public void onFailure() {
                    // A failure sets state 2, so a failed load shows the same footer as the end of
                    // data.
                    loadState = 2;
                }

                @Override
                public void onSuccess() {
                    // Refreshes every row, which recomputes the count and rebinds the footer;
                    // state 1 makes that footer request the following page.
                    notifyDataSetChanged();
                    loadState = 1;
                }
            });
        }
    }

    /**
     * Marker holder classes: the holder type alone tells onBindViewHolder which header or footer
     * row it holds.
     */
    public static class LoadingItemVH extends RecyclerView.ViewHolder {
        public LoadingItemVH(View itemView) {
            super(itemView);
        }
    }

    public static class HeadViewVH extends RecyclerView.ViewHolder {
        public HeadViewVH(View itemView) {
            super(itemView);
        }
    }

    public static class NoMoreItemVH extends RecyclerView.ViewHolder {
        public NoMoreItemVH(View itemView) {
            super(itemView);
        }
    }
    public static class NodateItemVH extends RecyclerView.ViewHolder {
        public NodateItemVH(View itemView) {
            super(itemView);
        }
    }
    public static class NodateItemSpecialVH extends RecyclerView.ViewHolder {
        public NodateItemSpecialVH(View itemView) {
            super(itemView);
        }
    }
    public static class NoEmptyPageVH extends RecyclerView.ViewHolder {
        public NoEmptyPageVH(View itemView) {
            super(itemView);
        }
    }
    public static class NoCustomEmptyPageVH extends RecyclerView.ViewHolder {
        public NoCustomEmptyPageVH(View itemView) {
            super(itemView);
        }
    }

    public void setLoadListener(LoadDataListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Each method sets the loadState value assigned to it in loadData.
     */
    public interface LoadCallback { //回调实现主动加载
        void onSuccess();

        void onNoData();

        void onFailure();

        void onEmpty();
    }

    /**
     * offset is the number of wrapped rows already shown, and rowCount is PAGE_SIZE.
     */
    public interface LoadDataListener { //加载数据回调
        void loadData(int offset, int rowCount, LoadCallback listener);
    }
}
