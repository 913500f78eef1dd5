/*
 * Custom footer for BaseQuickAdapter's load-more support. getRootView inflates the
 * custom_load_more layout, and the four other methods return the child view for each load state:
 * loading, complete, end and fail. Each state view is a child of that same inflated root.
 */
package app.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.R;

import org.jetbrains.annotations.NotNull;

public final class CustomLoadMoreView extends BaseLoadMoreView {
    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        // The parent is still passed so the root's layout parameters are resolved against it.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_load_more, parent, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "from(parent.context)\n   \u2026load_more, parent, false)");
        return rootView;
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The lookup searches the holder's item view, which is the root inflated above.
        // custom_load_more must therefore contain all four state ids, because a missing one makes
        // findViewById return null and the check below throw.
        View loadingView = holder.itemView.findViewById(R.id.load_more_loading_view);
        Intrinsics.checkNotNullExpressionValue(loadingView, "holder.itemView.findView\u2026d.load_more_loading_view)");
        return loadingView;
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View loadCompleteView = holder.itemView.findViewById(R.id.load_more_load_complete_view);
        Intrinsics.checkNotNullExpressionValue(loadCompleteView, "holder.itemView.findView\u2026_more_load_complete_view)");
        return loadCompleteView;
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View loadEndView = holder.itemView.findViewById(R.id.load_more_load_end_view);
        Intrinsics.checkNotNullExpressionValue(loadEndView, "holder.itemView.findView\u2026.load_more_load_end_view)");
        return loadEndView;
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View loadFailView = holder.itemView.findViewById(R.id.load_more_load_fail_view);
        Intrinsics.checkNotNullExpressionValue(loadFailView, "holder.itemView.findView\u2026load_more_load_fail_view)");
        return loadFailView;
    }
}
