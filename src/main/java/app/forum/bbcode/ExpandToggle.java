/*
 * Animates a target view open to a fixed height or shut to zero, while turning a trigger view 180
 * degrees as an indicator. The constructor converts the requested dip height to pixels once.
 * toggle reads the target's visibility, starts the rotation, then runs a ValueAnimator that writes
 * each frame's height into the target's layout params. A collapse sets the view to GONE when its
 * animation ends, and that visibility is the state the next toggle reads.
 */
package app.forum.bbcode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ExpandToggle {
    public View targetView;
    public View triggerView;
    public int heightPx;

    public ExpandToggle(Context context, View target, View trigger, int heightDip) {
        targetView = target;
        triggerView = trigger;
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 41 dip at density 1.5 gives
        // 61.5, then 62.0, stored as 62.
        heightPx = (int) (heightDip * scale + 0.5);
    }

    public static ExpandToggle create(final Context context, View target, View trigger, int heightDip) {
        return new ExpandToggle(context, target, trigger, heightDip);
    }

    private void rotateIndicator() {
        RotateAnimation rotate;
        // The direction comes from visibility as it stands before toggle changes it: a visible
        // target is about to collapse, so the indicator turns from 0 to 180 degrees.
        if (targetView.getVisibility() == View.VISIBLE) {
            rotate = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotate = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotate.setDuration(30);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatMode(Animation.REVERSE);
        // setFillAfter keeps the end angle after the 30 ms animation, so the indicator stays
        // turned until the next toggle starts the opposite rotation.
        rotate.setFillAfter(true);
        triggerView.startAnimation(rotate);
    }

    public void toggle() {
        // The rotation runs first, so it reads the same visibility that selects collapse or expand
        // below.
        rotateIndicator();
        if (targetView.getVisibility() == View.VISIBLE) {
            collapse(targetView);
        } else {
            expand(targetView);
        }
    }

    private void collapse(final View view) {
        // The collapse starts from the current laid-out height; a view that has not been measured
        // yet reports 0 and has nothing to shrink.
        ValueAnimator anim = animateHeight(view, view.getHeight(), 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        anim.start();
    }

    /**
     * Visibility is set before animating from 0 so the view takes part in layout while it grows;
     * the view always ends at heightPx, whatever its content needs.
     */
    private void expand(View view) {
        //set Visible
        view.setVisibility(View.VISIBLE);
        //animate
        ValueAnimator anim = animateHeight(view, 0, heightPx);
        anim.start();
    }

    private ValueAnimator animateHeight(final View view, int from, int to) {
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view
                        .getLayoutParams();
                // Each frame writes the animated value into the existing layout params and passes
                // them back through setLayoutParams, which requests a new layout.
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return anim;
    }

}
