package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.ui.fragment.HeadFragment;

/**
 * The head frames the user does not own yet (HeadFragment's lower grid): rows as HeadAdapter binds
 * them, but tapping one checks it alone and shows it on the head as a preview; nothing is sent.
 */
public class HeadNewAdapter extends HeadAdapter {
    public HeadFragment fragment;

    public HeadNewAdapter(Context context, HeadFragment fragment) {
        super(context, null);
        this.fragment = fragment;
    }

    /** A frame not owned is in use nowhere: its box keeps what the user set. */
    @Override
    protected void bindCheck(CheckBox box, DressUpInfo item) {
    }

    /** A preview only: nothing is sent. */
    @Override
    protected void onFrameChosen(DressUpInfo item) {
    }
}
