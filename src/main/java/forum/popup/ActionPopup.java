/*
 * Shows a dropdown popup below an anchor view with share and complain entries for one video. A
 * share tap calls the registered ActionListener; a complain tap routes through ARouter to the
 * video reporting page with the video id and play state in a bundle; both then dismiss the popup.
 * show must run before any tap is handled, since it creates the PopupWindow, and setActionListener
 * must run before a share tap, or the call throws NullPointerException.
 */
package forum.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.forum.R;

/**
 * 视频操作弹窗
 *
 */

public class ActionPopup implements View.OnClickListener {

    private PopupWindow popupWindow;
    private TextView shareView,complainView;
    private Context context;
    private ActionListener actionListener;
    private String videoId;
    private String playState;

    public ActionPopup(Context context,String videoId,String playState) {
        this.context = context;
        this.videoId = videoId;
        this.playState = playState;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_share) {
            actionListener.onShareClicked();
            popupWindow.dismiss();
        } else if (id == R.id.tv_action_complain) {
            Bundle bundle = new Bundle();
            // String.valueOf turns a null videoId into the text "null" rather than leaving the
            // extra null.
            bundle.putString("video_id",String.valueOf(videoId));
            bundle.putString("state",playState);
            ARouter.getInstance()
                    .build("/braroRia/VideoReportingActivity")
                    .with(bundle)
                    .navigation();
            popupWindow.dismiss();
        }
    }

    public void show(View v) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.pup_forum_action,null);
        shareView = popupView.findViewById(R.id.tv_action_share);
        complainView = popupView.findViewById(R.id.tv_action_complain);

        shareView.setOnClickListener(this);
        complainView.setOnClickListener(this);
        // Created non-focusable, then made focusable below before showing so the popup view can
        // receive the back key.
        popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of back is handled, and it is consumed only while the popup is
                // showing.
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
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to normal handling.
                return false;
            }
        });
        popupWindow.showAsDropDown(v,0,0);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {

        void onShareClicked();
    }



    private PopupWindow getPopupWindow(){
        return popupWindow;
    }
}
