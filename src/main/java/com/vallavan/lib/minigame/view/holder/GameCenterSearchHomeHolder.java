/*
 * Renders one section of the search home screen: hot games, hot search words or the user's search
 * history, each as a titled inner grid. The constructor chooses the grid's column count, padding
 * and title from `viewType`: -8 gives four columns, -9 gives two, and any other value gives a
 * single-column history list with a clear action on the right-hand title. `bind` hides the divider
 * for the first row and creates the `SearchSingleAdapter` once; on later binds it reuses it by
 * swapping in the new result and view type. Clearing history deletes a `SEARCH_HISTORY` file from
 * the Leto cache directory on a new thread and then posts a `DataRefreshEvent` on the default
 * EventBus.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SearchSingleAdapter;
import com.vallavan.lib.minigame.bean.SearchWordResultBean;
import com.vallavan.lib.minigame.view.NoScrollGridLayoutManager;
import com.galrenex.leto.game.base.event.DataRefreshEvent;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.LetoFileUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 可复用的ItemHolder
 */
public class GameCenterSearchHomeHolder extends CommonViewHolder<SearchWordResultBean> {
    /**
     * Kept after construction because `bind` passes it to the adapter, both when creating it and
     * when resetting it on reuse.
     */
    public int viewType;
    public View splitView;
    public TextView titleView;
    public TextView titleRightView;
    public RecyclerView recyclerView;
    /**
     * Null until the first `bind`, which creates it and attaches it to `recyclerView`; later binds
     * on this holder reuse the same instance.
     */
    public SearchSingleAdapter adapter;

    public GameCenterSearchHomeHolder(View itemView, int viewType, IGameSwitchListener listener) {
        super(itemView, listener);
        this.viewType = viewType;
        final Context context = itemView.getContext();
        splitView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_view_split"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        titleRightView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_rigth"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));
        // Starts with no click handler; only the history branch below attaches one, so the -8 and
        // -9 sections have no clickable right-hand title.
        titleRightView.setOnClickListener(null);
        // 搜索热门
        if (viewType == -8) {
            // Hot games use four columns, so for example eight games fill two rows, with smooth
            // scrollbars and scrolling turned off on the inner grid.
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 4);
            layoutManager.setReverseLayout(false);
            layoutManager.setSmoothScrollbarEnabled(false);
            layoutManager.setScrollEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setVerticalScrollBarEnabled(false);
            // Both sides get a fixed 14 dp inset, converted through `DensityUtil.dip2px`, while
            // the top and bottom padding from the layout are kept.
            int leftPadding = DensityUtil.dip2px(context, 14);
            int rightPadding = DensityUtil.dip2px(context, 14);
            int topPadding = recyclerView.getPaddingTop();
            int bottomPadding = recyclerView.getPaddingBottom();
            recyclerView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            titleView.setText(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_mgc_search_hot_game")));
            titleRightView.setVisibility(View.GONE);
        }
        // 搜索热搜词
        else if (viewType == -9) {
            // Hot search words use two columns; otherwise the setup matches the hot-games branch.
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 2);
            layoutManager.setReverseLayout(false);
            layoutManager.setSmoothScrollbarEnabled(false);
            layoutManager.setScrollEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setVerticalScrollBarEnabled(false);
            int leftPadding = DensityUtil.dip2px(context, 14);
            int rightPadding = DensityUtil.dip2px(context, 14);
            int topPadding = recyclerView.getPaddingTop();
            int bottomPadding = recyclerView.getPaddingBottom();
            recyclerView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            titleView.setText(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_mgc_search_hot_search")));
            titleRightView.setVisibility(View.GONE);
        }
        // 搜索历史
        else {
            // Any view type other than -8 or -9 lands here and is laid out as a one-column history
            // list.
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 1);
            layoutManager.setReverseLayout(false);
            layoutManager.setSmoothScrollbarEnabled(false);
            layoutManager.setScrollEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            // Only the left inset is forced to 14 dp here; the right padding from the layout is
            // kept, unlike the two grid branches.
            int leftPadding = DensityUtil.dip2px(context, 14);
            int rightPadding = recyclerView.getPaddingRight();
            int topPadding = recyclerView.getPaddingTop();
            int bottomPadding = recyclerView.getPaddingBottom();
            recyclerView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            recyclerView.setVerticalScrollBarEnabled(false);
            titleView.setText(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_mgc_search_history")));
            // Only the history section shows the right-hand title, used as its clear button.
            titleRightView.setVisibility(View.VISIBLE);
            titleRightView.setText(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_mgc_search_history_clear")));
            // `context` is the final local captured from the constructor, so the click clears
            // history using the item view's context.
            titleRightView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    clearSearchHistory(context);
                    return true;
                }
            });
        }
    }

    /**
     * All three view types inflate the same layout and differ only in the constructor's setup;
     * `attachToRoot` is false because RecyclerView adds the item view itself.
     */
    public static GameCenterSearchHomeHolder createHolder(Context context, ViewGroup parent, int viewType, IGameSwitchListener listener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_search_layout_hot_game"), parent, false);
        return new GameCenterSearchHomeHolder(view, viewType, listener);
    }

    @Override
    public void bind(SearchWordResultBean data, int pos) {
        // The first section gets no divider above it; every later position shows one.
        if (pos == 0) {
            splitView.setVisibility(View.GONE);
        } else {
            splitView.setVisibility(View.VISIBLE);
        }
        // The first bind builds the adapter with this data and view type. Later binds, such as
        // when RecyclerView recycles this holder for another position, update the existing adapter
        // and call `notifyDataSetChanged`, which redraws every inner item.
        SearchSingleAdapter adapter = this.adapter;
        if (adapter == null) {
            adapter = this.adapter = new SearchSingleAdapter(itemView.getContext(), data, viewType, switchListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setSearchResult(data);
            adapter.setViewType(viewType);
            adapter.notifyDataSetChanged();
        }
    }

    // clear search history method
    public void clearSearchHistory(Context context) {
        // The file deletion runs on a new raw thread rather than the caller's thread, and every
        // click starts another thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The history is a single file named `SEARCH_HISTORY` in the Leto cache
                    // directory; if it is absent, nothing is deleted but the event below is still
                    // posted.
                    File file = LetoFileUtil.getLetoCacheDir(context);
                    File file2 = new File(file, "SEARCH_HISTORY");
                    if (file2.exists()) {
                        file2.delete();
                    }
                    // 更新eventBus
                    EventBus.getDefault().post(new DataRefreshEvent());
                } catch (JsonSyntaxException je) {
                    je.printStackTrace();
                }
            }
        }).start();
    }
}
