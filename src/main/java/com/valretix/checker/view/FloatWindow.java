/*
 * Sets up a floating view in two steps. create swaps any non-Application Context for its
 * application context, and the returned Builder collects the view and an activity filter made of a
 * show flag and activity classes. build checks that a context and a view are present and then
 * hands the whole builder to a_2.a(application).a. setView must be called before build; without it
 * build only logs an error and returns.
 */
package com.valretix.checker.view;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import h.v.b.b.a_2;

public class FloatWindow {
    public static Builder create(Context context) {
        // An Application is kept as given, while any other Context, such as an Activity, is
        // replaced by its application context.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        return new Builder(context);
    }

    public static class Builder {
        public boolean isShow;
        public Context application;
        public IFloatView floatView;
        public Class[] activities;

        public Builder(Context context) {
            this.application = context;
        }

        public Builder setView(IFloatView view) {
            this.floatView = view;
            return this;
        }

        /**
         * If this is never called, isShow stays false and activities stays null when the builder
         * is handed on.
         */
        public Builder setActivitiesFilter(boolean isShow, Class... activities) {
            this.isShow = isShow;
            this.activities = activities;
            return this;
        }

        public void build() {
            if(application == null) {
                Log.e("MogbiAds_Checker", "Failed to create float window, com.valretix.self.context cannot be null.");
                return;
            }

            if(floatView == null) {
                Log.e("MogbiAds_Checker", "Failed to create float window, view has not been set.");
                return;
            }
            // This is reached only after both null checks pass, so the builder passed on always
            // has a context and a view.
            a_2.a(application).a(this);
        }
    }
}
