package com.cmcm.cmgame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

/**
 * A dialog that shows the layout of getLayoutId() and then lets the subclass bind its views.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
