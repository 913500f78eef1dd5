/*
 * Shows a dropdown popup below an anchor view offering to submit a post or a video. Each tap calls
 * the matching listener if one is set and then dismisses; with no listener set the tap only
 * dismisses. show has to run before any tap is handled, since it creates the PopupWindow, and each
 * call builds a new popup from the layout.
 */
package forum.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.forum.R;

/**
 * 提交视频还是帖子
 *
 */

public class SubmitPopup implements View.OnClickListener {

    private PopupWindow popupWindow;
    private TextView postView,videoView;
    private Context context;
    private PostListener postListener;
    private VideoListener videoListener;

    public SubmitPopup(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_submit_post) {
            // Listener first, then dismiss, so the callback runs while the popup is still on
            // screen.
            if (postListener != null) postListener.onPostSubmit();
            popupWindow.dismiss();
        } else if (id == R.id.tv_action_submit_video) {
            if (videoListener != null) videoListener.onVideoSubmit();
            popupWindow.dismiss();
        }
    }

    public void show(View v) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.pup_forum_action_submit,null);
        postView = popupView.findViewById(R.id.tv_action_submit_post);
        videoView = popupView.findViewById(R.id.tv_action_submit_video);

        postView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        // focusable is set false here and true just below, before showing, so key events reach the
        // popup view.
        popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on key-down and only while showing; key-up and other keys
                // pass through.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (getPopupWindow().isShowing()) {
                        getPopupWindow().dismiss();
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }

            }
        });
        // Outside-touch dismissal needs a background drawable on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Zero offsets place the popup right under the anchor's bottom-left corner.
        popupWindow.showAsDropDown(v,0,0);
    }

    public void setPostListener(PostListener postListener) {
        this.postListener = postListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public interface PostListener {

        void onPostSubmit();
    }

    public interface VideoListener {

        void onVideoSubmit();
    }

    private PopupWindow getPopupWindow(){
        return popupWindow;
    }
}
