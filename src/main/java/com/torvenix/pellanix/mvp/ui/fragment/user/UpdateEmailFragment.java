/*
 * A fragment subclass with no behaviour of its own: layoutId reports 0, and newInstance attaches
 * an empty argument bundle before returning the fragment.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;

import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;

/**
 * @desc 修改邮箱
 */
public class UpdateEmailFragment extends SyvimexFragment {
    public UpdateEmailFragment() {
    }

    @Override
    public int layoutId() {
        return 0;
    }

    public static UpdateEmailFragment newInstance() {
        Bundle args = new Bundle();
        UpdateEmailFragment fragment = new UpdateEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
