/*
 * Base dialog that applies the BMDialog style and keeps the context and its Resources for
 * subclasses. contentView stays null until a subclass assigns it.
 */
package com.torvenix.downframework.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.torvenix.downloadframework.R;

public class SyvimexAbsDialog extends Dialog {
	protected View contentView;
    protected Resources mResource;
    protected Context mContext;
	
	public SyvimexAbsDialog(Context mContext) {
		super(mContext, R.style.BMDialog);
		this.mContext = mContext;
		this.mResource = mContext.getResources();
	}
	
}
