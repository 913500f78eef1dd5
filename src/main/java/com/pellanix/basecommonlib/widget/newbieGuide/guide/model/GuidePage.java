package com.pellanix.basecommonlib.widget.newbieGuide.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: the views it highlights and the layout shown over the dimmed screen. */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        HighlightOptions options = relativeGuide == null ? null
                : new HighlightOptions.Builder().setRelativeGuide(relativeGuide).build();
        highLights.add(new HighLight(view, shape, round, padding, options));
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        highLights.add(new HighLight(view, shape, round, padding, options));
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}
