package com.pellanix.forum.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's scroll effects: the bars above and below it slide away while it scrolls down and come
 * back when it scrolls up; the back-to-top button shows once the list is scrolled past its first
 * screen.
 */
public class BmScrollingBehavior {

    public static void compactRecyclerView(RecyclerView recyclerView, View topBar, View bottomBar, View floatingTop) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (topBar != null && dy != 0) {
                    topBar.animate().translationY(dy > 0 ? -topBar.getHeight() : 0).start();
                }
                if (bottomBar != null && dy != 0) {
                    bottomBar.animate().translationY(dy > 0 ? bottomBar.getHeight() : 0).start();
                }
                if (floatingTop != null) {
                    floatingTop.setVisibility(rv.computeVerticalScrollOffset() > rv.getHeight() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
