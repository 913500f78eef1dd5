/*
 * Shows a progress dialog for a download or install that the user cannot cancel, driven by
 * messages posted to its Handler. A message with what equal to REFRESH_STATUS_PROGRESS carries the
 * status in arg1 and the progress in arg2, while REFRESH_STATUS carries only the status and reuses
 * the last stored progress. Each update goes to the Base64ProgressButton and may swap the main
 * text between the installing and paused wording. Title, text and button behavior are set through
 * chainable setters after construction, and by default the close icon hides the dialog and shows a
 * toast.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.Base64ProgressButton;

public class Base64DownDialog extends Dialog {
    /**
     * Only decides which string resource first fills tv_content in initView.
     */
    private boolean isLocalGame;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_content2;
    private ImageView iv_dialog_close;
    private Base64ProgressButton base64_down;
    private View contentView;
    private Context mContext;
    /**
     * Last status and progress received; progress is kept so that a status-only update can redraw
     * the button without losing it.
     */
    private int status;
    private int progress;
    public static int REFRESH_STATUS_PROGRESS = 1;
    public static int REFRESH_STATUS = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_STATUS_PROGRESS) {
                setDownContent(msg.arg1, msg.arg2);
            } else if (msg.what == REFRESH_STATUS) {
                // Example: after (REFRESH_STATUS_PROGRESS, 2, 40) and then (REFRESH_STATUS, 3),
                // the button receives status 3 with progress 40.
                setDownContent(msg.arg1);
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }

    public int getStatus() {
        return status;
    }

    public Base64ProgressButton getBase64Down() {
        return base64_down;
    }

    public static Base64DownDialog createNewDialog(Context mContext, boolean isLocalGame) {
        return new Base64DownDialog(mContext, isLocalGame);
    }

    public static Base64DownDialog createNewDialog(Context mContext) {
        return new Base64DownDialog(mContext, false);
    }

    private Base64DownDialog(Context mContext, boolean isLocalGame) {
        super(mContext);
        this.mContext = mContext;
        this.isLocalGame = isLocalGame;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        contentView = View.inflate(mContext, R.layout.dialog_base64_down, null);
        setContentView(contentView);
        initView();

    }

    private void initView() {
        tv_title = (TextView) findViewById(com.torvenix.forum.R.id.tv_title);
        tv_content = (TextView) findViewById(com.torvenix.forum.R.id.tv_content);
        tv_content2 = (TextView) findViewById(R.id.tv_content2);
        iv_dialog_close = (ImageView) findViewById(R.id.iv_dialog_close);
        base64_down = (Base64ProgressButton) findViewById(R.id.base64_down);
        // Default close behavior; setCloseListener replaces this listener entirely, so a custom
        // listener has to call dismiss itself if the dialog should close.
        iv_dialog_close.setOnClickListener(v -> {
            this.dismiss();
            BMToast.show(getContext(), "已为您在后台继续下载中");
        });

        if (isLocalGame) {
            tv_content.setText(R.string.mod64_redown_content2);
        } else {
            tv_content.setText(R.string.mod64_redown_content);
        }
        // Together with the empty onBackPressed, this means neither an outside touch nor the back
        // key closes the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setCloseListener(View.OnClickListener listener) {
        iv_dialog_close.setOnClickListener(listener);
    }

    private void setDownContent(int status, int progress) {
        this.status = status;
        this.progress = progress;
        base64_down.updateStatus(status, progress);
        resetTvContent(status);
    }

    private void setDownContent(int status) {
        this.status = status;
        base64_down.updateStatus(status, progress);
        resetTvContent(status);
    }

    private void resetTvContent(int status) {
        if (tv_content != null) {
            // The text changes to the paused wording only when the exact installing string is
            // showing and status is 4; while the paused string is showing, any later update turns
            // it back into the installing string. Any other text is left as it is.
            if (("64位MOD管理器安装中...".equals(tv_content.getText().toString())) && (4 == status)) {
                tv_content.setText("64位MOD管理器已暂停安装，您可选择继续");
            } else if ("64位MOD管理器已暂停安装，您可选择继续".equals(tv_content.getText().toString())) {
                tv_content.setText("64位MOD管理器安装中...");
            }
        }
    }

    public Base64DownDialog setTitleText(String title) {
        // A null title is ignored and the current title stays.
        if (title == null) return this;
        tv_title.setText(title);
        return this;
    }

    public Base64DownDialog setTitleText(int title) {
        tv_title.setText(title);
        return this;
    }

    //设置描述  固定一个描述，修改下载文件的描述
    public Base64DownDialog setContent2(String content) {
        if (content == null) return this;
        tv_content2.setText(content);
        return this;
    }

    //隐藏描述  固定一个描述，修改下载文件的描述
    public Base64DownDialog setContent2Gone(boolean isHide) {
        if (tv_content2 == null) return this;
        if (isHide) {
            tv_content2.setVisibility(View.GONE);
        } else {
            tv_content2.setVisibility(View.VISIBLE);
        }
        return this;
    }

    //设置描述  手动定义描述
    public Base64DownDialog setContent(CharSequence content) {
        if (content == null) return this;
        tv_content.setText(content);
        return this;
    }

    //自定义文本
    public Base64DownDialog setContentHtml(CharSequence content) {
        if (content == null) return this;
        // The content is turned into a String and parsed as HTML, so its tags render as formatting
        // instead of showing as literal text.
        tv_content.setText(Html.fromHtml(String.valueOf(content)));
        return this;
    }

    //设置描述  手动定义描述
    public Base64DownDialog setContent(SpannableStringBuilder content) {
        if (content == null) return this;
        tv_content.setText(content);
        // The transparent highlight and LinkMovementMethod let clickable spans in the builder
        // respond to taps without a colored press background.
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public Base64DownDialog setContent(@StringRes int content) {
        tv_content.setText(content);
        return this;
    }

    public Base64DownDialog setOnClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any listener set earlier on the button stays in place.
        if (listener != null) {
            base64_down.setOnClickListener(listener);
        }
        return this;
    }

    @Override
    public void show() {
        // Asks the content to lay out again before showing, so text changed since the last showing
        // is measured afresh.
        contentView.requestLayout();
        super.show();
    }

    /**
     * 屏蔽手机返回键
     */
    @Override
    public void onBackPressed() {
    }
}
