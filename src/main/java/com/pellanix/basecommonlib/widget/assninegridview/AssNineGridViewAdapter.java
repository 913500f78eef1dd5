package com.pellanix.basecommonlib.widget.assninegridview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** The pictures of a nine-grid and what a tap on one does. */
public abstract class AssNineGridViewAdapter {

    protected Context context;
    private final List<AssImageInfo> imageInfo;

    public AssNineGridViewAdapter(Context context, List<AssImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<AssImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** A tap on the picture at index. */
    public abstract void onImageItemClick(Context context, AssNineGridView nineGridView, int index,
                                          List<AssImageInfo> imageInfo);

    /** The view one cell shows its picture in. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
