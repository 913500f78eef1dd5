/*
 * Handles the result of posting a comment from GVCommentActivity. On success it shows the server
 * message and empties both comment adapters' lists and the input field. It then sets needRefresh,
 * hides the emoji pager, indicator and soft keyboard, reloads comments and dismisses the progress
 * dialog. On failure it only dismisses the dialog, and the failure message is not shown.
 */
package app.video.release;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;

import app.callback4.ResultCallback;
import app.util.ToastUtils;

public class CommentPostCallback implements ResultCallback<GVDataObject> {
    public final GVCommentActivity activity;
    @Override
    public void onSuccess(GVDataObject result) {
        ToastUtils.show(activity, result.getMsg());
        // The lists are emptied before reloadComments runs at the end of this method.
        activity.allCommentAdapter.getData().clear();
        activity.hotAdapter.getData().clear();
        activity.inputEdit.setText("");
        activity.needRefresh = true;
        if (activity.emotionPager.isShown()) {
            activity.emotionPager.setVisibility(View.GONE);
            activity.emojiIndicator.setVisibility(View.GONE);
        }
        //强制隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Using the decor view's window token hides the keyboard no matter which view holds
            // focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        activity.reloadComments();
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(String msg) {
        activity.dismissProgressDialog();
    }

    public CommentPostCallback(GVCommentActivity activity) {
        this.activity = activity;
    }
}
