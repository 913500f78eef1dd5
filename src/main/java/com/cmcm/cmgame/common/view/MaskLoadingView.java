package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The mask over a game tile while the game's first packet downloads: it shows the progress in
 * percent, and hides when the download ends.
 */
public class MaskLoadingView extends TextView {
    private boolean loading;

    public MaskLoadingView(Context context) {
        this(context, null);
    }

    public MaskLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setProgress(int progress) {
        loading = true;
        setVisibility(View.VISIBLE);
        setText(progress + "%");
    }

    public void hideLoading() {
        loading = false;
        setVisibility(View.GONE);
    }
}
