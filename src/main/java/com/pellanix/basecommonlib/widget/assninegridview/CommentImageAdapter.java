package com.pellanix.basecommonlib.widget.assninegridview;

import android.content.Context;

import java.util.List;

/** The pictures of a comment: a tap records where each picture sits, for the picture viewer. */
public class CommentImageAdapter extends AssNineGridViewClickAdapter {

    public CommentImageAdapter(Context context, List<AssImageInfo> imageInfo) {
        super(context, imageInfo);
    }
}
