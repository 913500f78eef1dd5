/*
 * Shows a small drop-down popup with pass and no-pass choices for one moderation target, then
 * forwards the chosen status to whichever presenter was supplied. A constructor stores either a
 * PostPresenter2 or a CommentPresenter, along with the target id and type. showPopup must run
 * before any click, because it creates popupWindow, which onClick and the back-key handler both
 * dismiss. dispatchAudit picks the presenter from targetType, and the popup is closed after each
 * dispatch.
 */
package app.forum.bbcode;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.forum.R;

import forum.presenter2.CommentPresenter;
import forum.presenter2.PostPresenter2;

public class AuditPopup implements View.OnClickListener {
    /**
     * Status codes passed straight to the presenter: STATUS_PASS for the pass row and
     * STATUS_NO_PASS for the no-pass row.
     */
    public static final String STATUS_PASS = "0";
    public static final String STATUS_NO_PASS = "1";
    public Context context;
    public PopupWindow popupWindow;
    public PostPresenter2 callback;
    /**
     * Only the CommentPresenter constructor sets this, and only the other constructor sets
     * callback, so one of the two is always null; dispatchAudit checks for null before using
     * either.
     */
    public CommentPresenter fallbackCallback;
    public String targetId;
    /**
     * Compared as text with "1", "2" and "3" in dispatchAudit to choose the presenter; any other
     * value, null included, makes a click send nothing.
     */
    public String targetType;

    public AuditPopup(Context context, PostPresenter2 callback, String targetId, String targetType) {
        this.context = context;
        this.callback = callback;
        this.targetId = targetId;
        this.targetType = targetType;
    }

    public AuditPopup(Context context, CommentPresenter callback, String targetId, String targetType) {
        this.context = context;
        this.fallbackCallback = callback;
        this.targetId = targetId;
        this.targetType = targetType;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_audit_pass) {
            dispatchAudit(STATUS_PASS);
            // popupWindow cannot be null here, because this listener is only attached in
            // showPopup, just before popupWindow is assigned.
            popupWindow.dismiss();

        } else if (id == R.id.tv_audit_no_pass) {
            dispatchAudit(STATUS_NO_PASS);
            popupWindow.dismiss();

        }
    }
    public void showPopup(View location){
        // Each call inflates a new layout and builds a new PopupWindow, so popupWindow always
        // refers to the one shown most recently.
        View content = LayoutInflater.from(context).inflate(R.layout.dz_popup_audit_layout, null);
        TextView audit_pass = (TextView) content.findViewById(R.id.tv_audit_pass);
        TextView audit_no_pass = (TextView) content.findViewById(R.id.tv_audit_no_pass);

        audit_pass.setOnClickListener(this);
        audit_no_pass.setOnClickListener(this);

        popupWindow = new PopupWindow(content,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Consumes only the key-down of the back key, and only while the popup is showing; every
        // other key event returns false, so normal handling goes on.
        content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && getPopupWindow(AuditPopup.this).isShowing()) {
                    getPopupWindow(AuditPopup.this).dismiss();
                    return true;
                }
                return false;
            }
        });
        // setOutsideTouchable(true)允许点击PopupWindow之外关闭PopupWindow！
        popupWindow.setOutsideTouchable(true);
        //解决无法触摸关闭PopupWindow
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch continue to normal dispatch, so this
                // interceptor changes no touch behaviour.
                return false;
            }
        });
        //实例化一个ColorDrawable，且它是透明的
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        //设置PopupWindow是否可触摸
        popupWindow.setTouchable(true);
        //设置PopupWindow获取焦点
        popupWindow.setFocusable(true);
        // Anchors the popup under location, shifted 80 pixels to the left; showAsDropDown offsets
        // are in pixels.
        popupWindow.showAsDropDown(location, -80, 0);

    }
    /**
     * Type "1" goes only to callback, type "2" prefers callback and falls back to
     * fallbackCallback, and type "3" goes only to fallbackCallback. For example, a popup built
     * with a CommentPresenter and type "1" sends nothing, because callback is null.
     */
    private void dispatchAudit(String status) {
        if (callback != null && TextUtils.equals("1", targetType)) {
            callback.submitReport(targetId, targetType, status);
        } else if (TextUtils.equals("2", targetType)) {
            if (callback != null) {
                callback.submitReport(targetId, targetType, status);
            } else if (fallbackCallback != null) {
                fallbackCallback.submitComment(targetId, targetType, status);
            }
        } else if (fallbackCallback != null && TextUtils.equals("3", targetType)) {
            fallbackCallback.submitComment(targetId, targetType, status);
        }
    }
    /**
     * Static accessor that the back-key listener uses to reach the current popupWindow of the
     * given instance.
     */
    public static PopupWindow getPopupWindow(AuditPopup popup){
        return popup.popupWindow;
    }
}
