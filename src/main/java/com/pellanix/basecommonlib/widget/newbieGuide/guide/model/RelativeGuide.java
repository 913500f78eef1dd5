package com.pellanix.basecommonlib.widget.newbieGuide.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller;

/** A layout shown on one side (gravity) of a highlight, padding away from it. */
public class RelativeGuide {

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Lets the page set up the inflated layout. */
    protected void onLayoutInflated(View view, Controller controller) {
    }

    /** Inflates the layout into the guide, placed against the highlight's rectangle. */
    public View addTo(ViewGroup guide, RectF highlight, Controller controller) {
        View view = LayoutInflater.from(guide.getContext()).inflate(layout, guide, false);
        onLayoutInflated(view, controller);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (gravity) {
            case Gravity.TOP:
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = (int) (guide.getHeight() - highlight.top + padding);
                params.leftMargin = (int) highlight.left;
                break;
            case Gravity.LEFT:
                params.gravity = Gravity.END;
                params.rightMargin = (int) (guide.getWidth() - highlight.left + padding);
                params.topMargin = (int) highlight.top;
                break;
            case Gravity.RIGHT:
                params.leftMargin = (int) (highlight.right + padding);
                params.topMargin = (int) highlight.top;
                break;
            default:
                params.topMargin = (int) (highlight.bottom + padding);
                params.leftMargin = (int) highlight.left;
        }
        guide.addView(view, params);
        return view;
    }
}
