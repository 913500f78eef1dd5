/*
 * Mutable holder that ties a list position to a ViewModel, plus an int-keyed tag store.
 */
package app.config.view;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * 对每一个View状态 position 的绑定
 */
public  final class ItemState {
    public ViewModel viewModel;
    public int position;


    /**
     * Created together with the holder and never replaced; only its contents change.
     */
    public final SparseArray<Object> viewTags = new SparseArray<>();

    public ItemState(int position, ViewModel viewModel) {
        this.position = position;
        this.viewModel = viewModel;
    }

    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public int getPosition() {
        return position;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SparseArray<Object> getViewTags() { return viewTags; }

    /** 仅在 key 尚未绑定数据时保存该数据 */
    public ItemState putTag(int key, Object object) {
        // The first write wins: putTag(1, "a").putTag(1, "b") keeps "a". A key whose stored value
        // is null counts as unbound, and the method returns this for chaining.
        if (getViewTags().get(key) == null) {
            getViewTags().put(key, object);
        }
        return this;
    }

}
