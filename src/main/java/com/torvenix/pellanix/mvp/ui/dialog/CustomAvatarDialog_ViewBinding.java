/*
 * Sets and clears the three view fields of CustomAvatarDialog for ButterKnife. Binding looks up
 * each id in a source view, and unbind nulls the fields, which can happen only once.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

//自定义头像对话框
public class CustomAvatarDialog_ViewBinding implements Unbinder {
    private CustomAvatarDialog target;

    @UiThread
    public CustomAvatarDialog_ViewBinding(CustomAvatarDialog target) {
        // With no explicit source, views are looked up in the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomAvatarDialog_ViewBinding(CustomAvatarDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type. A layout change therefore shows up at bind time.
        target.mUploadHeadDialog = Utils.findRequiredViewAsType(source, R.id.upload_head_dialog, "field 'mUploadHeadDialog'", TextView.class);
        target.mSelectDefaultDialog = Utils.findRequiredViewAsType(source, R.id.select_default_dialog, "field 'mSelectDefaultDialog'", TextView.class);
        target.dialogClose = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomAvatarDialog target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUploadHeadDialog = null;
        target.mSelectDefaultDialog = null;
        target.dialogClose = null;
    }
}
