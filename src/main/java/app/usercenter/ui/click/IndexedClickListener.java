/*
 * Adapts View.OnClickListener so that a click reports a position fixed at construction together
 * with the clicked view, letting one callback serve many views.
 */
package app.usercenter.ui.click;

import android.view.View;

/**
 * A View.OnClickListener that delegates to a callback with an int index.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public interface IndexedClickCallback {
        void onItemClick(int position, View v);
    }

    public final IndexedClickCallback callback;
    public final int position;

    public IndexedClickListener(IndexedClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null callback is accepted by the constructor but throws NullPointerException here when
        // a click arrives.
        callback.onItemClick(position, v);
    }
}
