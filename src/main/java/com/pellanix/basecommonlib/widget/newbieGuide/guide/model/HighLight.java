package com.pellanix.basecommonlib.widget.newbieGuide.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A view a guide page leaves bright: its shape, corner radius, padding and options. */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    public HighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** Where the view is, with the padding, relative to the given view. */
    public RectF getRectF(View target) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] origin = new int[2];
        target.getLocationOnScreen(origin);
        float left = location[0] - origin[0] - padding;
        float top = location[1] - origin[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }
}
