package com.torvenix.pellanix.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star bar of the app lists: it shows a score of 0 to 5 stars and takes no touch input.
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
        setStepSize(0.1f);
    }

    /** Shows the given number of stars, halves included. */
    public void setStar(float star) {
        setRating(star);
    }
}
