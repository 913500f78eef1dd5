package com.pellanix.basecommonlib.widget.photoSelector.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.widget.photoSelector.PhotoPickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures: for picking (action 1: add up to the maximum, remove) or for showing
 * (any other action). init must come first; the activity hands its results to onActivityResult.
 */
public class MultiPickResultView extends FrameLayout {

    public static final int ACTION_SELECT = 1;
    public static final int ACTION_ONLY_SHOW = 2;

    private final RecyclerView recyclerView;
    private final ArrayList<String> photos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private int maxCount;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(Activity activity, int action, ArrayList<String> photos, int maxCount) {
        this.maxCount = maxCount;
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }
        photoAdapter = new PhotoAdapter(activity, this.photos, action == ACTION_SELECT, maxCount);
        recyclerView.setAdapter(photoAdapter);
    }

    public void showPics(List<String> paths) {
        photos.clear();
        if (paths != null) {
            photos.addAll(paths);
        }
        photoAdapter.reTry();
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public PhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    public void setPhotoCallBack(PhotoAdapter.PhotoAdapterCallBack callBack) {
        photoAdapter.setCallBack(callBack);
    }

    /** Adds the pictures just picked, up to the maximum. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (String path : PhotoPickUtils.picked(requestCode, resultCode, data)) {
            if (photos.size() < maxCount && !photos.contains(path)) {
                photos.add(path);
            }
        }
        if (photoAdapter.callBack != null) {
            photoAdapter.callBack.setSelcetPhotots(photos);
        }
        photoAdapter.reTry();
    }
}
