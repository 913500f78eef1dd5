package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.BMToast;

/**
 * Shows the user name and password the app made for the user. Its buttons tell the listener
 * which: 1 keep a screenshot of the dialog, 3 set an own account and password; either closes it.
 */
public class ShowUserPwDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClick(ShowUserPwDialog dialog, int which);
    }

    public static final int WHICH_SAVE_SCREEN = 1;
    public static final int WHICH_SET_ACCOUNT = 3;

    private final TextView titleView;
    private final TextView contentView;
    private final TextView userNameView;
    private final TextView passwordView;
    private OnDialogClickListener listener;

    private ShowUserPwDialog(Context context, boolean cancelOnTouchOutside) {
        super(context, R.style.BMDialog);
        setContentView(R.layout.dialog_show_user_pw);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        userNameView = findViewById(R.id.tv_user_name);
        passwordView = findViewById(R.id.tv_password);
        findViewById(R.id.tv_save_screen).setOnClickListener(v -> click(WHICH_SAVE_SCREEN));
        findViewById(R.id.tv_set_account).setOnClickListener(v -> click(WHICH_SET_ACCOUNT));
    }

    public static ShowUserPwDialog createNewDialog(Context context, boolean cancelOnTouchOutside) {
        return new ShowUserPwDialog(context, cancelOnTouchOutside);
    }

    public ShowUserPwDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public ShowUserPwDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public ShowUserPwDialog setUserName(String userName) {
        userNameView.setText(userName);
        return this;
    }

    public ShowUserPwDialog setPassword(String password) {
        passwordView.setText(password);
        return this;
    }

    public ShowUserPwDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void click(int which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
        dismiss();
    }

    /** Keeps a picture of the dialog, with the name and password, in the gallery. */
    public void saveScreen() {
        View view = getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String saved = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap,
                "account_" + System.currentTimeMillis(), null);
        BMToast.show(getContext(), saved != null ? "截图已保存到相册" : "截图保存失败");
    }
}
