/*
 * A LinearLayout that fills itself with the dz_layout_topic_vote layout, inflated as its own
 * children by every constructor.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torvenix.pellanix.forum.R;

public class TopicVoteLayout extends LinearLayout {

    public TopicVoteLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * Passing this as root attaches the inflated views directly, so each call adds another copy of
     * the layout.
     */
    public void inflateLayout(Context context) {
        inflate(context, R.layout.dz_layout_topic_vote, this);
    }

    public TopicVoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public TopicVoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }
}
