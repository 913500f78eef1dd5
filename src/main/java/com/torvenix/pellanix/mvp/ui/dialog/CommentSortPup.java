/*
 * Shows a small drop-down with two sort choices under an anchor view and tells a listener which
 * one was tapped. initPopupWindow inflates the layout, wires both choices to onClick and shows the
 * popup. onClick forwards the matching callback when a listener is set, and closes the popup
 * either way.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.help.R;

public class CommentSortPup implements View.OnClickListener {
    private Context mContext;
    /**
     * Optional: while it is null, onClick skips the callback but still dismisses the popup.
     */
    private OnSubmitSortClickListener onSubmitPostClickListener;

    /**
     * Created by initPopupWindow. onClick and the key listener both use it, so initPopupWindow
     * must run before either can fire.
     */
    private PopupWindow popupWindow;

    private TextView mTvPositiveSequence, mTvReverseOrder;

    public CommentSortPup(Context context) {
        this.mContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initPopupWindow(View view) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pup_comment_sort, null);

        mTvPositiveSequence = inflate.findViewById(R.id.tv_positive_sequence);
        mTvReverseOrder = inflate.findViewById(R.id.tv_reverse_order);

        mTvPositiveSequence.setOnClickListener(this);
        mTvReverseOrder.setOnClickListener(this);

        // Sized to its content. The trailing false makes it non-focusable at construction;
        // setFocusable(true) below overrides that.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //返回键关闭弹窗
        inflate.setOnKeyListener((v, keyCode, event) -> {
            // Consumes only the back key's ACTION_DOWN, and only while the popup is showing. Other
            // keys and the up event return false, so they pass on to other handlers.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
            }
            return false;
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returning false passes every touch on to the popup's normal handling, so closing on an
        // outside touch still works.
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_positive_sequence) {
            if (onSubmitPostClickListener != null) {
                onSubmitPostClickListener.onPositiveSequenceClick();
            }
            popupWindow.dismiss();

        } else if (id == R.id.tv_reverse_order) {
            if (onSubmitPostClickListener != null) {
                onSubmitPostClickListener.onReverseOrderClick();
            }
            popupWindow.dismiss();
        }
    }

    public void setOnSortPostClickListener(OnSubmitSortClickListener onSubmitPostClickListener) {
        this.onSubmitPostClickListener = onSubmitPostClickListener;
    }

    public interface OnSubmitSortClickListener {
        void onPositiveSequenceClick();
        void onReverseOrderClick();
    }
}
