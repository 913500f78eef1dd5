/*
 * Popup menu with refresh, login, feedback and exit items that slides in horizontally and slides
 * out before closing. Callers measure it with measureContent, show it, then call slideIn with a
 * direction; slideOut reuses that stored direction. Every item click goes to the MoreMenuListener
 * if one is set and then calls dismiss. dismiss starts the slide-out instead of closing at once;
 * super.dismiss runs only when dismissing is true, which setDismissing sets.
 */
package com.cmcm.cmgame.ui.menu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.report.ClickReporter;
import com.cmcm.cmgame.utils.SdkUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;

/**
 * 右上角点点击弹出的窗口
 */
public class MoreMenuPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Optional; every callback is skipped when it is null.
     */
    public MoreMenuListener listener;
    /**
     * Last direction passed to slideIn, reused by slideOut; it is 0 before any slideIn.
     */
    public int direction;

    public interface MoreMenuListener {

        void onRefresh();

        void onLogin();

        void onFeedback();

        void onExit();
    }

    /**
     * contentWidth and contentHeight are zero until measureContent runs.
     */
    public int contentWidth;
    public int contentHeight;
    /**
     * When false, dismiss animates out instead of closing; only when it is true does dismiss close
     * the window.
     */
    public boolean dismissing;

    public MoreMenuPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.cmgame_sdk_popup_window_more_list,
                null,
                false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The login text's visibility and label are set once here, so a later change in login
        // state is not shown until a new popup is built.
        bindLoginItem(contentView);

        contentView.findViewById(R.id.cmgame_sdk_item_login).setOnClickListener(this);
        contentView.findViewById(R.id.cmgame_sdk_item_refresh).setOnClickListener(this);
        contentView.findViewById(R.id.cmgame_sdk_item_feedback).setOnClickListener(this);
        contentView.findViewById(R.id.cmgame_sdk_item_exit).setOnClickListener(this);

        setOutsideTouchable(true);
        // 0 turns off the window's own animation, so the translationX animations are the only
        // motion.
        setAnimationStyle(0);
    }

    /**
     * Sets the flag and returns the same value, so a caller can set and test it in one expression.
     */
    public static boolean setDismissing(MoreMenuPopup popup, boolean dismissing) {
        popup.dismissing = dismissing;
        return dismissing;
    }

    private void bindLoginItem(View contentView) {
        TextView loginTextView = contentView.findViewById(R.id.cmgame_sdk_item_login_tv);
        // The login text shows only when phone login is enabled. Its label is the login prompt
        // when no masked mobile is stored, and the logged-in label otherwise.
        if (SdkUtils.isPhoneLoginEnabled()) {
            loginTextView.setVisibility(View.VISIBLE);
            final String username = PreferencesUtils.getString("key_masked_mobile", "");
            loginTextView.setText(TextUtils.isEmpty(username) ? R.string.cmgame_sdk_item_login : R.string.cmgame_sdk_item_logged);
            loginTextView.setOnClickListener(this);
        } else {
            loginTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.cmgame_sdk_item_refresh == viewId) {
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (R.id.cmgame_sdk_item_feedback == viewId) {
            if (listener != null) {
                listener.onFeedback();
            }
        } else if (R.id.cmgame_sdk_item_login == viewId || R.id.cmgame_sdk_item_login_tv == viewId) {
            // Both the login row and its text view land here, since each has this popup as its
            // click listener. A click event is reported before the listener call.
            new ClickReporter().report("\u53f3\u4e0a\u89d2\u53cd\u9988\u5165\u53e3", 2, "", "");
            if (listener != null) {
                listener.onLogin();
            }
        } else if (R.id.cmgame_sdk_item_exit == viewId) {
            if (listener != null) {
                listener.onExit();
            }
        }
        // Runs for every click, including ids not matched above, so any tap on an item starts the
        // slide-out.
        dismiss();
    }

    /**
     * 从不同的方向滑入
     */
    public void slideIn(int direction) {
        this.direction = direction;
        View contentView = getContentView();
        // 2: 从左侧滑入, 1: 从右侧滑入
        float fromX;
        // The start offset is the measured width. With a width of 300, direction 2 starts at -300
        // (left) and direction 1 at 300 (right), each animating to 0 over 200 ms; any other value
        // gives 0, so nothing moves.
        if (direction == 2) {
            fromX = -contentView.getMeasuredWidth();
        } else if (direction == 1) {
            fromX = contentView.getMeasuredWidth();
        } else {
            fromX = 0;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationX", fromX, 0f)
                .setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    private void slideOut() {
        View contentView = getContentView();
        float toX;
        // Mirrors slideIn: the popup moves back toward the side it came from, using the stored
        // direction. With direction 0 the 200 ms animation has no movement.
        if (direction == 2) {
            toX = -contentView.getMeasuredWidth();
        } else if (direction == 1) {
            toX = contentView.getMeasuredWidth();
        } else {
            toX = 0;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationX", 0f, toX)
                .setDuration(200);
        // slideOut itself never closes the window; it only attaches SlideOutListener to the
        // animator.
        animator.addListener(new SlideOutListener(this));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * 调用 {@link #showAtLocation(View, int, int, int)} 之前调用本方法，可以让popup从不同的方向滑入
     */
    public void measureContent() {
        // Measuring without limits gives the content's natural size. slideIn needs this, because
        // an unmeasured view reports a width of 0 and would not slide.
        getContentView().measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
        );
        contentWidth = getContentView().getMeasuredWidth();
        contentHeight = getContentView().getMeasuredHeight();
    }

    /**
     * 必须在 {@link #measureContent()}之后调用
     */
    public int getContentWidth() {
        return contentWidth;
    }

    /**
     * 必须在 {@link #measureContent()}之后调用
     */
    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    public void dismiss() {
        // The first dismiss call animates out; the window really closes only once dismissing has
        // been set to true.
        if (dismissing) {
            super.dismiss();
        } else {
            slideOut();
        }
    }

    public void setListener(MoreMenuListener listener) {
        this.listener = listener;
    }

}
