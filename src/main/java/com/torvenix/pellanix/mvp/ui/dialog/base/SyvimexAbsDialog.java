/*
 * Base dialog that applies the BMDialog style and keeps the context and its Resources for
 * subclasses; contentView is left for subclasses to assign.
 */
package com.torvenix.pellanix.mvp.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.torvenix.forum.R;

public class SyvimexAbsDialog extends Dialog {
    protected Context mContext;
    protected View contentView;
    protected Resources mResource ;

    public SyvimexAbsDialog(Context context) {
        super(context, R.style.BMDialog);
        mContext = context;
        mResource = mContext.getResources();

    }


}
