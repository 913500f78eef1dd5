/*
 * Adapter base that places a data list between two optional fixed holders: footerHolder takes
 * adapter position 0 and headerHolder takes the last position. Item view types are indexes into
 * two parallel arrays of layout ids and click-target ids, and a subclass supplies getItemType,
 * createViewHolder and bindItem. Binding the last-position holder fires the load-more callback. A
 * click on an item's content view is mapped back to its data through the index stored in that
 * view's tag.
 */
package com.torvenix.pellanix.forum.widget.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.SimpleCallback;

public abstract class PageRecyclerViewAdapter<T,H> extends RecyclerView.Adapter<PageViewHolder>{
    public final List<T> items = new ArrayList<>();
    public PageViewHolder headerHolder;
    public PageViewHolder footerHolder;

    /**
     * Parallel arrays indexed by view type: layoutIds[t] is inflated for type t, and holderIds[t]
     * is the id of the clickable view inside it, or 0 for the whole item view.
     */
    public int[] layoutIds;
    public int[] holderIds;

    public final int headerType;
    public final int footerType;
    public SimpleCallback loadMoreListener;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the data index set in onBindViewHolder, not the adapter position.
            int itemPosition = (int)v.getTag();
            onItemClick(v, items.get(itemPosition), itemPosition);
        }
    };

    public PageRecyclerViewAdapter(@LayoutRes int itemView) {
        // A holder id of 0 makes the whole item view the click target.
        this(itemView, 0);
    }

    public PageRecyclerViewAdapter(@LayoutRes int layoutId, @IdRes int holderId){
        // Wraps one layout as one-element arrays, so getItemType must return 0.
        this(new int[]{layoutId}, new int[]{holderId});
    }

    public PageRecyclerViewAdapter(int[] layoutIds, int[] holderIds) {
        // Negative values, so they never collide with the item types 0 to layoutIds.length - 1.
        headerType = -1000;
        footerType = -1001;
        this.layoutIds = layoutIds;
        this.holderIds = holderIds;
    }

    public void setHeaderHolder(PageViewHolder headerHolder){
        this.headerHolder = headerHolder;
    }

    public void setFooterHolder(PageViewHolder footerHolder){
        this.footerHolder = footerHolder;
    }

    public List<T> getItems() {
        return items;
    }

    //将adapter中所有的items清空并移除header，传true时同时将footer置空。
    public void clearItems(boolean clearHeaderFooter){
        if(clearHeaderFooter){
            setFooterHolder(null);
        }
        setHeaderHolder(null);
        items.clear();
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(SimpleCallback loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    public void onLoadMore(){
        if(loadMoreListener != null){
            // Load more is signalled through the callback's onFinish method.
            loadMoreListener.onFinish();
        }
    }

    @Override
    public int getItemCount() {
        // Example: three items with both holders set give 5 positions, with 0 for the footer, 1 to
        // 3 for items 0 to 2, and 4 for the header.
        return items.size() + (headerHolder == null ? 0 : 1) + (footerHolder == null ? 0 : 1);
    }

    private boolean isHeaderPosition(int position) {
        return headerHolder != null
                && position == getItemCount() - 1;
    }

    private boolean isFooterPosition(int position){
        return footerHolder != null
                && position == 0;
    }

    private int toDataPosition(int position) {
        // Shifts past the footer at position 0; with no footer, the adapter position is already
        // the data index.
        return position - (footerHolder == null ? 0 : 1);
    }

    //final标志，不可重写
    @Override
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) return headerType;
        if (isFooterPosition(position)) return footerType;
        // Item types come from the subclass and must be valid layout indexes, or
        // onCreateViewHolder throws.
        return getItemType(items.get(toDataPosition(position)));
    }

    //被getItemViewType调用，子类继承时，可重写，
    public int getItemType(T data) {
        //默认全部是0，需要实现时，用具体的条件返回正确的viewType
        return 0;
    }

    //绑定holder的数据，该方法需要在子类中实现。
    public abstract void bindItem(@NonNull H holder, T item, int position, int viewType);

    //item的点击事件
    public void onItemClick(View itemView, T item, int position) {
    }

    //创建viewHolder的方法，全部走这里。携带两个参数：生成的itemView和对应的layoutId
    public abstract PageViewHolder createViewHolder(View itemView, @LayoutRes int layoutId);


    @Override
    public void onBindViewHolder(final @NonNull PageViewHolder holder, int position) {
        // Each time the last position is bound, load more is requested; the fixed holders get no
        // data binding.
        if (isHeaderPosition(position)){
            // 如果是Header
            onLoadMore();
            return;
        }else if(isFooterPosition(position)){
            // 如果是footer
            return;
        }

        final int itemPosition = toDataPosition(position);
        View contentView = holder.contentView;
        if (contentView != null) {
            // Stores the data index for clickListener; a holder without a content view gets no tag
            // and no click handling.
            contentView.setTag(itemPosition);
        }

        // The cast to H is unchecked, so H must match the holder class that createViewHolder
        // returns.
        bindItem((H) holder, items.get(itemPosition), itemPosition, getItemViewType(position));
    }

    @Override
    public void onViewDetachedFromWindow(PageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    //创建viewHolder：header/footer直接返回已设置的holder，其余按viewType取对应的布局创建。
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            // Returns the stored instance instead of inflating, so each fixed holder is a single
            // shared object.
            return headerHolder;
        } else if (viewType == footerType){
            return footerHolder;
        }

        if (viewType < 0 || viewType >= layoutIds.length){
            throw new ArrayIndexOutOfBoundsException("getItemViewType的返回值不在传入的布局数组长度范围内");
        }

        int layoutId = layoutIds[viewType];
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        PageViewHolder holder = createViewHolder(itemView, layoutId);

        int holdId = holderIds[viewType];
        // A holder id of 0 uses the whole item view; otherwise the view with that id is looked up
        // in the new holder, and it may be null.
        if (holdId == 0){
            holder.contentView = itemView;
        }else{
            holder.contentView = holder.findView(holdId);
        }

        if (holder.contentView != null) {
            // All item holders share the one clickListener.
            holder.contentView.setOnClickListener(clickListener);
        }

        return holder;
    }
}
