package com.pellanix.basecommonlib.widget.newbieGuide.guide.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighLight;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.RelativeGuide;

import java.util.List;

/**
 * Shows a guide's pages one after another over the activity (a tap goes on; a page with no highlight
 * and no layout is passed over), once per label: a label once shown is not shown again, so a screen
 * that asks for its guide again shows no second one.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private int current = -1;
    private PageLayout layout;
    private Runnable onEnd;

    public Controller(Activity activity, String label, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.pages = pages;
    }

    public void setOnEnd(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    public void show() {
        if (label != null && activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(label, false)) {
            if (onEnd != null) onEnd.run();
            return;
        }
        if (label != null) {
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(label, true).apply();
        }
        showPage(0);
    }

    /** Takes the guide away without marking it shown. */
    public void remove() {
        if (layout != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
            layout = null;
        }
    }

    private void showPage(int index) {
        remove();
        if (index >= pages.size()) {
            if (onEnd != null) onEnd.run();
            return;
        }
        current = index;
        if (pages.get(index).getHighLights().isEmpty() && pages.get(index).getLayoutRes() == 0) {
            showPage(index + 1); // a page with nothing to show or read
            return;
        }
        layout = new PageLayout(activity, pages.get(index));
        layout.setOnClickListener(v -> showPage(current + 1));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PageLayout shown = layout;
        layout.post(() -> {
            if (shown == layout) shown.addGuides(this);
        });
    }

    private static final class PageLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        PageLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.getLayoutRes() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutRes(), this, true);
            }
        }

        void addGuides(Controller controller) {
            for (HighLight highLight : page.getHighLights()) {
                RelativeGuide guide = highLight.getOptions() == null ? null : highLight.getOptions().relativeGuide;
                if (guide != null) {
                    guide.addTo(this, highLight.getRectF(this), controller);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                }
            }
        }
    }
}
