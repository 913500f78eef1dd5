/*
 * Wires an ItemViewHolder's five view fields to children of its row view, and clears them again on
 * unbind. The constructor fills every field at once, and unbind nulls them so the holder stops
 * referring to the views.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;

import butterknife.internal.Utils;

public class BoradAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public BoradAdapter.ItemViewHolder target;

    @UiThread
    public BoradAdapter$ItemViewHolder_ViewBinding(BoradAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class, and the quoted field name goes into that error message.
        target.icon = Utils.findRequiredViewAsType(source, R.id.sv_boradlist_icon, "field 'icon'", ForumRoundCardImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
        target.mTvFourmIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_forum_introduction, "field 'mTvFourmIntroduction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoradAdapter.ItemViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding holds no target
        // even though the holder itself lives on.
        this.target = null;

        target.icon = null;
        target.title = null;
        target.desc = null;
        target.item_layout = null;
        target.mTvFourmIntroduction = null;
    }
}
