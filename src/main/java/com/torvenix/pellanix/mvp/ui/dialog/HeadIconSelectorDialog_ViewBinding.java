/*
 * Sets and clears the title and grid fields of HeadIconSelectorDialog. The constructor looks up
 * each id in the given source view, which defaults to the window's decor view. unbind clears its
 * own target reference and then nulls both fields.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

//自定义头像，默认头像弹窗
public class HeadIconSelectorDialog_ViewBinding implements Unbinder {
    private HeadIconSelectorDialog target;

    @UiThread
    public HeadIconSelectorDialog_ViewBinding(HeadIconSelectorDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeadIconSelectorDialog_ViewBinding(HeadIconSelectorDialog target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_headIconSelector_title, "field 'titleTv'", TextView.class);
        // The grid view must be a RecyclerView. findRequiredViewAsType throws, naming the field,
        // when the view is missing or of another type.
        target.containerRecycler = Utils.findRequiredViewAsType(source, R.id.id_rv_dialog_headIconSelector_headIconContainer, "field 'containerRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadIconSelectorDialog target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.containerRecycler = null;
    }
}
