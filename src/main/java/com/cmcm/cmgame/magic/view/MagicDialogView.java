/*
 * Dialog that shows a popup item's picture with a close button. show(PopItemBean) stores the item
 * before showing, and initView reads it to load the picture and route both views to onClick.
 * Tapping the image runs the item's click action through DialogClickHandler, dismisses the dialog
 * and reports the popups id to MagicDialogManager. The close button only dismisses.
 */
package com.cmcm.cmgame.magic.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.popup.MagicDialogManager;
import com.cmcm.cmgame.magic.helper.DialogClickHandler;
import com.cmcm.cmgame.ui.dialog.BaseDialog;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class MagicDialogView extends BaseDialog implements View.OnClickListener {

    public PopItemBean popItem;

    public MagicDialogView(Activity context) {
        super(context);
    }

    public void show(PopItemBean popItemBean) {
        // A null item is ignored, so initView, which reads popItem without a check, never gets
        // null through this path.
        if (popItemBean == null) {
            return;
        }
        this.popItem = popItemBean;
        super.show();
    }

    @Override
    public void initView() {
        String pictureUrl = popItem.getPicture_url();

        findViewById(R.id.cmgame_sdk_dialog_close).setOnClickListener(this);
        ImageView imageView = findViewById(R.id.cmgame_sdk_dialog_image);
        ImageLoader.load(getContext(), pictureUrl, imageView);
        imageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cmgame_sdk_dialog_close) {
            dismiss();
        } else if (id == R.id.cmgame_sdk_dialog_image){
            DialogClickHandler.handleClick(getContext(), popItem);
            dismiss();
            MagicDialogManager.getInstance().markDismissed(popItem.getPopups_id());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_magic_dialog_activity;
    }
}
