package com.pellanix.basecommonlib.widget.newbieGuide.guide;

import android.app.Activity;

import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/** Builds a first-use guide over an activity: a label (shown once) and its pages. */
public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Controller show() {
            Controller controller = new Controller(activity, label, pages);
            controller.show();
            return controller;
        }

        /** Shows the guide, then runs onEnd when its last page is tapped away (at once if it was shown before). */
        public Controller start(Runnable onEnd) {
            Controller controller = new Controller(activity, label, pages);
            controller.setOnEnd(onEnd);
            controller.show();
            return controller;
        }
    }
}
