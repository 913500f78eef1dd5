package com.pellanix.basecommonlib.widget.cyraLix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pellanix.basecommonlib.widget.cyraLix.support.HShape;
import com.pellanix.basecommonlib.widget.cyraLix.support.OnStateChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide over the whole screen: it dims everything but the highlighted views (cut out in their
 * shape, with a padding) and shows the indicator pictures at their places. An indicator's x below
 * 0 puts its right edge that far left of the screen's right edge; Integer.MAX_VALUE centres it.
 * A tap on a highlighted view clicks the view (performViewClick) and tells the listener; a tap
 * elsewhere closes the guide only with dismissAnyWhere.
 */
public class CyraLixHelper {

    private static final int DEFAULT_PADDING = 8;

    private final Activity activity;
    private final List<View> views = new ArrayList<>();
    private final List<int[]> shapes = new ArrayList<>();
    private final List<int[]> indicators = new ArrayList<>();
    private boolean dismissAnyWhere;
    private boolean performViewClick;
    private OnStateChangedListener listener;
    private GuideLayout layout;

    private CyraLixHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (layout != null) {
            return;
        }
        layout = new GuideLayout(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int[] indicator : indicators) {
            ImageView image = new ImageView(activity);
            image.setImageResource(indicator[0]);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = indicator[2];
            if (indicator[1] == Integer.MAX_VALUE) {
                params.gravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP;
            } else if (indicator[1] < 0) {
                params.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
                params.rightMargin = -indicator[1];
            } else {
                params.leftMargin = indicator[1];
            }
            layout.addView(image, params);
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (layout == null) {
            return;
        }
        ((ViewGroup) layout.getParent()).removeView(layout);
        layout = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private RectF area(int index, int[] origin) {
        View view = views.get(index);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int padding = shapes.get(index)[1];
        float left = location[0] - origin[0] - padding;
        float top = location[1] - origin[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }

    private final class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            for (int i = 0; i < views.size(); i++) {
                RectF rect = area(i, origin);
                switch (shapes.get(i)[0]) {
                    case HShape.CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case HShape.OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case HShape.ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, rect.height() / 4, rect.height() / 4, clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return true;
            }
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            for (int i = 0; i < views.size(); i++) {
                if (area(i, origin).contains(event.getX(), event.getY())) {
                    View view = views.get(i);
                    if (performViewClick) {
                        view.performClick();
                    }
                    if (listener != null) {
                        listener.onHighlightViewClick(view);
                    }
                    return true;
                }
            }
            if (dismissAnyWhere) {
                dismiss();
            }
            return true;
        }
    }

    public static class Builder {
        private final CyraLixHelper helper;

        public Builder(Activity activity) {
            helper = new CyraLixHelper(activity);
        }

        public Builder addHightArea(View view, @HShape int shape) {
            return addHightArea(view, shape, DEFAULT_PADDING);
        }

        public Builder addHightArea(View view, @HShape int shape, int padding) {
            helper.views.add(view);
            helper.shapes.add(new int[]{shape, padding});
            return this;
        }

        public Builder addIndicator(int drawableRes, int x, int y) {
            helper.indicators.add(new int[]{drawableRes, x, y});
            return this;
        }

        public Builder dismissAnyWhere(boolean dismissAnyWhere) {
            helper.dismissAnyWhere = dismissAnyWhere;
            return this;
        }

        public Builder performViewClick(boolean performViewClick) {
            helper.performViewClick = performViewClick;
            return this;
        }

        public CyraLixHelper build() {
            return helper;
        }
    }
}
