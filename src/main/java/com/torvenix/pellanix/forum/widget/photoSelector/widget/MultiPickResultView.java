/*
 * A FrameLayout that wraps a RecyclerView grid of picked photo paths, drawn by PhotoAdapter, and
 * exposes the list for two-way data binding on the multiPickPhotos attribute. One of the setup
 * methods must run before anything else touches photos or photoAdapter. Setup copies the given
 * paths into a new list and builds the adapter over that same list instance, so removals and
 * replacements made by the adapter show through getPhotos. setupPicker and setupPickerGrid also
 * write the static PickerConfig.maxCount, which every instance and the adapter read. onPickResult
 * hands an activity result to PhotoPicker and applies the returned list, and each change ends in
 * notifyChange so the bound property re-reads the list.
 */
package com.torvenix.pellanix.forum.widget.photoSelector.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.core.common.lib.picker.photo.PhotoPicker;
import app.core.common.lib.picker.photo.PickerConfig;

public class MultiPickResultView extends FrameLayout {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MultiPicAction {
    }

    /**
     * Passed on to PhotoAdapter.setMode: MODE_WITH_ADD adds one add tile after the photos, and
     * MODE_WITHOUT_ADD shows only photos.
     */
    public static final int MODE_WITH_ADD = 1;
    public static final int MODE_WITHOUT_ADD = 2;

    public RecyclerView recyclerView;
    public PhotoAdapter photoAdapter;
    /**
     * Null until a setup method runs. Afterwards it is changed only in place, because photoAdapter
     * holds the same list instance.
     */
    public ArrayList<String> photos;
    public int mode;
    public int maxCount;
    /**
     * Held per instance, so each view notifies only the listener registered for it.
     */
    public InverseBindingListener bindingListener;

    /**
     * The API 21 constructor drops defStyleRes and delegates to the three-argument constructor.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public MultiPickResultView(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public MultiPickResultView(Context context) {
        this(context, null, 0);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The RecyclerView is created and added before the empty
     * attribute and listener hooks run.
     */
    public MultiPickResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView(context, attrs);
        initAttrs(context, attrs);
        initListeners(context, attrs);
    }

    private void initListeners(Context context, AttributeSet attrs) {

    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }


    /**
     * Call only after a setup method, because the callbacks use photoAdapter and photos directly.
     * A picked or previewed list replaces the adapter contents, which also updates photos since
     * both share one list.
     */
    public void onPickResult(int requestCode, int resultCode, Intent data) {
        PhotoPicker.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PickCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onPicked(ArrayList<String> list) {
                photoAdapter.setPhotos(list);
                notifyChange();
            }

            @Override
            public void onPreviewed(ArrayList<String> list) {
                photoAdapter.setPhotos(list);
                notifyChange();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                // Clearing the shared list empties the grid. In MODE_WITH_ADD only the add tile is
                // left.
                photos.clear();
                photoAdapter.notifyDataSetChanged();
                notifyChange();
            }
        });
    }

    private void initRecyclerView(Context context, AttributeSet attrs) {
        // Passing attrs lets XML attributes on this view also apply to the inner RecyclerView. The
        // grid starts with four columns.
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        addView(recyclerView);
    }

    /**
     * Copies photos into a fresh list, so the adapter never changes the caller's list. A null or
     * empty argument gives an empty grid. notifyChange runs before the adapter exists, so binding
     * sees the new list right away.
     */
    public void setupPickerGrid(Activity activity, int mode, ArrayList<String> photos, int selectMaxCount) {
        this.mode = mode;
        PickerConfig.maxCount = selectMaxCount;
        if (mode == MODE_WITHOUT_ADD) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        }
        this.photos = new ArrayList<>();
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
        }
        notifyChange();
        photoAdapter = new PhotoAdapter(activity, this.photos);
        photoAdapter.setMode(mode);
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * Same steps as setupPickerGrid, but always with three columns whatever the mode.
     */
    public void setupPicker(Activity activity, int mode, ArrayList<String> photos, int selectMaxCount) {
        this.mode = mode;
        PickerConfig.maxCount = selectMaxCount;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        this.photos = new ArrayList<>();
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
        }
        notifyChange();
        photoAdapter = new PhotoAdapter(activity, this.photos);
        photoAdapter.setMode(mode);
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * Leaves PickerConfig.maxCount as an earlier setup call set it. addClickListener goes to the
     * adapter constructor. Three columns are set only for MODE_WITHOUT_ADD.
     */
    public void setupPickerWithListener(Activity activity, int mode, ArrayList<String> photos, View.OnClickListener addClickListener) {
        this.mode = mode;
        if (mode == MODE_WITHOUT_ADD) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        }
        this.photos = new ArrayList<>();
        this.mode = mode;
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
        }
        notifyChange();
        photoAdapter = new PhotoAdapter(activity, this.photos, addClickListener);
        photoAdapter.setMode(mode);
        recyclerView.setAdapter(photoAdapter);
    }

    public PhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    /**
     * Needs a prior setup call. It refills the existing list rather than swapping it, so the
     * adapter keeps the same instance. Null is ignored.
     */
    public void replacePhotos(List<String> photos) {
        if (photos != null) {
            this.photos.clear();
            this.photos.addAll(photos);
            System.out.println("路径:" + photos);
            photoAdapter.notifyDataSetChanged();
            notifyChange();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception ignored) {
            // Failures while restoring state are ignored
        }
    }

    /**
     * Refreshes only the last position, which holds the add tile in MODE_WITH_ADD. Before setup
     * there is no adapter, so the drawable is dropped.
     */
    public void setAddDrawable(@DrawableRes int drawableRes) {
        if (photoAdapter != null) {
            photoAdapter.setAddDrawable(drawableRes);
            photoAdapter.notifyItemChanged(photoAdapter.getItemCount() - 1);
        }
    }

    /**
     * Only stores the drawable. Cells pick it up when they are next bound.
     */
    public void setDeleteDrawable(@DrawableRes int drawableRes) {
        if (photoAdapter != null) {
            photoAdapter.setDeleteDrawable(drawableRes);
        }
    }

    /**
     * Null or empty lists are ignored, so binding can never clear the grid. The reference check
     * skips the very list this view returned through getPhotosAttr, so its own list is not copied
     * onto itself.
     */
    @BindingAdapter(value = {"multiPickPhotos"}, requireAll = false)
    public static void setPhotosAttr(MultiPickResultView view, List<String> photos) {
        if (photos != null && photos.size() > 0) {
            if (view.photos != photos) {
                view.replacePhotos(photos);
                if (view.bindingListener!=null)
                view.bindingListener.onChange();
            }
        }
    }
    @InverseBindingAdapter(attribute = "multiPickPhotos")
    public static List<String> getPhotosAttr(MultiPickResultView view) {
        return view.getPhotos();
    }

    /**
     * Stores the listener that notifyChange calls. A null listener is logged and leaves any
     * earlier listener in place.
     */
    @BindingAdapter(value = {"multiPickPhotosAttrChanged"}, requireAll = false)
    public static void setPhotosChangedListener(MultiPickResultView view, InverseBindingListener listener) {
        if (listener==null){
            Log.e("错误！", "InverseBindingListener为空!");
        }else{
            view.bindingListener=listener;
        }
    }
    /**
     * Tells data binding that multiPickPhotos changed, so it reads getPhotosAttr again. With no
     * listener registered it does nothing.
     */
    private void notifyChange(){
        if (bindingListener!=null){
            bindingListener.onChange();
        }
    }

    /**
     * Needs photoAdapter to exist. A later setup call creates a new adapter, so the callback must
     * then be set again.
     */
    public void setPhotoCallBack(PhotoAdapter.OnPhotoActionListener back){
        photoAdapter.setOnPhotoActionListener(back);
    }
}
