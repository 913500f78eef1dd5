/*
 * CoordinatorLayout behavior that ties a view to an AppBarLayout sibling. It slides the view down
 * by the same distance the app bar has scrolled up, so the two leave the screen and return
 * together.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BottomBarBehavior extends CoordinatorLayout.Behavior<View> {

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;//依赖AppBarLayout
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        // The app bar's top goes negative as it scrolls away, e.g. a top of -120 gives a downward
        // translation of 120 px.
        child.setTranslationY(Math.abs(dependency.getTop()));

        return true;
    }


}
