/*
 * A small round translucent overlay button that toggles the info panel on tap and can be dragged
 * around the screen. It is its own window, added to the WindowManager on the first onShow and
 * removed on onDismiss; isRemove records whether it is attached. Drags change the window's x/y
 * offsets through updateXY, which does nothing while the view is detached. Hiding or dismissing
 * the button does the same to the panel, but showing it does not show the panel.
 */
package com.valretix.checker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.valretix.commom.utils.ScreenUtil;

/**
 * <p>浮动按钮
 *    Tips: 全局浮动按钮
 */
@SuppressLint("ClickableViewAccessibility")
public class FloatButtonView extends IFloatView implements View.OnTouchListener, View.OnClickListener {

    public static final String TEXT_ICON = "验";

    /**
     * The panel this button toggles; it is hidden and dismissed together with the button.
     */
    public IFloatView mInfoWindow;

    public ImageView mImgButton;
    public WindowManager mWindowManager;
    public WindowManager.LayoutParams mLayoutParams;
    
    /**
     * lastX/lastY hold the raw screen position of the previous touch event, so each move applies
     * only the delta since then; mx/my mirror the window offsets in mLayoutParams.
     */
    public float lastX, lastY;
    public int mx, my;// 图片位置
    private float downX, downY;
    /**
     * Starts true so the first onShow attaches the view; it is set back to true on dismiss so a
     * later onShow can attach it again.
     */
    public boolean isRemove = true;

    public FloatButtonView(Context ctx, IFloatView infoWindow) {
        mInfoWindow = infoWindow;

        mWindowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new LayoutParams();
        mLayoutParams.width = LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = LayoutParams.WRAP_CONTENT;
        // The wrap-content height is overwritten, so the window is a fifth of the screen height
        // tall (384 px on a 1920 px screen) while its width still wraps the icon.
        mLayoutParams.height = ScreenUtil.getScreenHeight(ctx) / 5;
        mLayoutParams.format = 1;
        // With this gravity the x/y offsets are measured from the bottom and end edges, so (0,0)
        // puts the button in the bottom-end corner.
        mLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        // Not focusable and not touch-modal, so key input stays with the app and touches outside
        // the button reach the windows behind it.
        mLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        // From API 26 the application overlay type is used; older versions fall back to the toast
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = LayoutParams.TYPE_TOAST;
        }

        LayoutParams wlp = new LayoutParams();
        wlp.width = LayoutParams.WRAP_CONTENT;
        wlp.height = LayoutParams.WRAP_CONTENT;
        mImgButton = new ImageView(ctx);
        mImgButton.setLayoutParams(wlp);
        mImgButton.setAlpha(0.5f);
        mImgButton.setImageBitmap(getIcon());
        mImgButton.setOnClickListener(this);
        mImgButton.setClickable(true);
        // onTouch consumes every event, so the click listener runs only through the performClick
        // call made in onTouch.
        mImgButton.setOnTouchListener(this);// 设置监听
    }

    /**
     * 获取小图标
     * Tips: 小图标的生成方法
     *
     * @return Icon Bitmap
     */
    private Bitmap getIcon() {
        // Draws a 72x72 bitmap holding a filled black circle with the character centred on it in
        // white bold 36 px text.
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(36);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint.FontMetrics fm = textPaint.getFontMetrics(); 
        Rect r = new Rect();
        textPaint.getTextBounds(TEXT_ICON, 0, 1, r);

        float textWidth = textPaint.measureText(TEXT_ICON);
        float textHeight = fm.descent - fm.ascent;
        float baseline = fm.bottom;

        Paint iconPaint = new Paint();
        iconPaint.setAlpha(50);
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(Color.BLACK);

        Bitmap iconBitmap = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(iconBitmap);
        // A radius of 36 around (36,36) makes the circle fill the whole bitmap edge to edge.
        cas.drawCircle(iconBitmap.getWidth() / 2, iconBitmap.getWidth() / 2, 72 / 2, iconPaint);
        // Horizontal centring: 36 minus half the text width. Vertical: ascent is negative, so
        // descent minus ascent is the full text height; half of it is added to the centre and the
        // bottom metric is subtracted to place the baseline.
        cas.drawText(TEXT_ICON, 36 - textWidth / 2, 36 + textHeight / 2 - baseline, textPaint);
        return iconBitmap;
    }

    /**
     * Stores the new offsets in both mx/my and the layout params so the next drag step starts from
     * here. It returns early while detached, because updateViewLayout on a view that is not
     * attached to the WindowManager throws.
     */
    private void updateXY(int x, int y) {
        if (isRemove) {
            return;
        }
        mx = x;
        mLayoutParams.x = x;
        my = y;
        mLayoutParams.y = y;
        mWindowManager.updateViewLayout(mImgButton, mLayoutParams);
    }

    // ----------------------------------------------- Override ----------------------------------------------------//
    @Override
    public boolean isShowing() {
        // Reflects only the visibility flag, not whether the view is attached to the window.
        return mImgButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        Log.d("ValretixAds", "float button on clicked: " + mInfoWindow.isShowing());
        // The first tap shows the panel and brings the button's view to the front of its parent;
        // the next tap hides the panel.
        if (mInfoWindow.isShowing()) {
            mInfoWindow.onHide();
        } else {
            mInfoWindow.onShow();
            mImgButton.bringToFront();
        }
    }

    @Override
    public void onDismiss() {
        // The panel is dismissed first. The button is removed only if it is attached, and isRemove
        // is flipped before removal so a repeated call skips it.
        super.onDismiss();
        mInfoWindow.onDismiss();
        if (!isRemove) {
            isRemove = true;
            mWindowManager.removeView(mImgButton);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // The view stays attached and is only made invisible, so onShow can reveal it without
        // adding it again.
        mImgButton.setVisibility(View.INVISIBLE);
        mInfoWindow.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Attaches the view only on the first show after creation or dismissal; later calls just
        // make it visible.
        if (isRemove) {
            mWindowManager.addView(mImgButton, mLayoutParams);
            isRemove = false;
        }
        mImgButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because onTouch returns true, the click listener never fires by itself; ACTION_UP calls
        // performClick to trigger onClick when the touch was a tap rather than a drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept apart from lastX/lastY so ACTION_UP can measure the
                // total travel of the gesture.
                lastX = downX = event.getRawX();
                lastY = downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with mx = 100 and the finger moving 30 px right, dx = 30 and the new x
                // is 70, so the button sits 70 px from the end edge and moves right with the
                // finger.
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                // With BOTTOM|END gravity, x grows leftward and y grows upward, so dx and dy
                // are both subtracted.
                updateXY((int) (mx - dx), (int) (my - dy));
                // Resetting the reference point after each move keeps the deltas incremental
                // instead of cumulative.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // The gesture counts as a tap only if the finger ended within the system touch
                // slop of where it went down on both axes; anything farther was a drag and
                // produces no click.
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downX) <= slop && Math.abs(event.getRawY() - downY) <= slop) {
                    v.performClick();
                }
                break;
        }
        // Returning true for every action keeps the move and up events of the gesture coming to
        // this listener.
        return true;
    }
}
