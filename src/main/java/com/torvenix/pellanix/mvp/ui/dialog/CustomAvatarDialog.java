/*
 * Dialog offering three avatar actions: upload a local picture, pick a default picture, or close.
 * The caller supplies one click listener for all three views and tells them apart by view id.
 * ButterKnife binds the views from the inflated layout before the listener is attached to them.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.pellanix.help.R;
import com.torvenix.downframework.base.SyvimexAbsDialog;

//自定义头像对话框
public class CustomAvatarDialog extends SyvimexAbsDialog {
    @BindView(R.id.upload_head_dialog)   //上传本地头像
    TextView mUploadHeadDialog;
    @BindView(R.id.select_default_dialog)   //从DefaultHead里挑选
    TextView mSelectDefaultDialog;
    @BindView(R.id.dialog_close)
    View dialogClose;
    Unbinder unbinder;

    public CustomAvatarDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        final View mView = View.inflate(context, R.layout.dialog_custom_avatar, null);
        setContentView(mView);

        ButterKnife.bind(this, mView);
        // Full screen width with height wrapped to content. It is set after setContentView so the
        // window uses these sizes.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mUploadHeadDialog.setOnClickListener(onClickListener);
        mSelectDefaultDialog.setOnClickListener(onClickListener);
        dialogClose.setOnClickListener(onClickListener);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // The bound view fields are cleared only if unbinder was assigned.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
