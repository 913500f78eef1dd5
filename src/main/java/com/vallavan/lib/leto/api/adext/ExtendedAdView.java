/*
 * Full-window overlay that hosts the extended ad. bind finds the subject and extra containers in
 * the inflated layout and fills them with a BaseSubjectView and an ExtraView. In landscape it
 * narrows both containers to the feed image width. ExtendedAd forwards data, title, coin and state
 * updates to the subject view, and the loaded feed ad to both children. bind must run right after
 * inflation; before that the children are null and every forwarder does nothing.
 */
package com.vallavan.lib.leto.api.adext;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavan.lib.leto.api.adext.subject.BaseSubjectView;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.pelnefen.game.base.be.AdPreloader;
import com.pelnefen.game.base.be.BaseFeedAd;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;

import org.json.JSONObject;

/**
 * Inflated from a layout by ExtendedAd, which then calls bind once.
 */
public class ExtendedAdView extends FrameLayout {

    private int adId;
    private int styleId;
    private ExtendedAd.AdStyle style;
    private ILetoContainer letoContainer;
    private FrameLayout subjectContainer;
    private BaseSubjectView subjectView;
    private FrameLayout extraContainer;
    private ExtraView extraView;

    public ExtendedAdView(@NonNull Context context) {
        super(context);
    }

    public ExtendedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void detach() {
        if (getParent() != null) {
            ((ViewGroup)getParent()).removeView(ExtendedAdView.this);
        }
    }

    /**
     * Stores the options, finds the containers by resource name, sizes them for the orientation,
     * and adds one subject view and one extra view.
     */
    public void bind(int adId, int styleId, ExtendedAd.AdStyle style, ILetoContainer letoContainer) {
        this.adId = adId;
        this.styleId = styleId;
        this.style = style;
        this.letoContainer = letoContainer;

        // Returning true consumes any touch the children leave unhandled, so taps on the overlay
        // do not reach the game underneath.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        Context ctx = getContext();
        subjectContainer = (FrameLayout) findViewById(MResource.getIdByName(ctx, "R.id.leto_subject_container"));
        extraContainer = (FrameLayout) findViewById(MResource.getIdByName(ctx, "R.id.leto_extra_container"));

        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Equal width and height count as portrait.
        boolean isPortrait = dm.widthPixels > dm.heightPixels ? false : true;
        if (!isPortrait) {
            // In landscape both containers become the feed pixel width plus a 6dp stroke, e.g. a
            // 600px image at density 2 gives 612px.
            Point imageSize = AdPreloader.getInstance(ctx).getFeedPixelSize();
            int strokeSize = DensityUtil.dip2px(ctx, 6.0f);
            ViewGroup.LayoutParams params = subjectContainer.getLayoutParams();
            params.width = imageSize.x + strokeSize;
            subjectContainer.setLayoutParams(params);

            params = extraContainer.getLayoutParams();
            params.width = imageSize.x + strokeSize;
            extraContainer.setLayoutParams(params);
        }

        subjectView = BaseSubjectView.create(ctx, adId, this.styleId, this.style, this.letoContainer);
        subjectContainer.addView(subjectView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        extraView = ExtraView.create(ctx, adId, this.styleId, this.style);
        extraContainer.addView(extraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Paired with onDetachedFromWindow: with pauseGame set, the container is paused while the
     * overlay is in a window and resumed when ExtendedAd removes it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (letoContainer != null && style.pauseGame) {
            letoContainer.pauseContainer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (letoContainer != null && style.pauseGame) {
            letoContainer.resumeContainer();
        }
    }

    /**
     * Besides passing the data to the subject view, this reapplies the extra view's button color
     * each time.
     */
    public void updateData(JSONObject data) {
        if (subjectView != null) {
            subjectView.updateData(data);
        }

        if (extraView != null) {
            extraView.applyButtonColor();
        }
    }

    public int getAdId() {
        return adId;
    }

    public ExtraView getExtraView() {
        return extraView;
    }

    /**
     * Both children get the same config and ad: the subject view renders it and the extra view
     * binds to it.
     */
    public void loadFeedAd(AdConfig adConfig, BaseFeedAd feedAd) {
        if (subjectView != null) {
            subjectView.loadFeedAd(adConfig, feedAd);
        }

        if (extraView != null) {
            extraView.bind(adConfig, feedAd);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden container also gives up its layout space.
     */
    public void hideExtraContainer() {
        if (extraContainer != null) {
            extraContainer.setVisibility(View.GONE);
        }
    }

    public void updateTitle(String title) {
        if (subjectView != null) {
            subjectView.updateTitle(title);
        }
    }

    public void setVideoButtonTitle(String title) {
        if (subjectView != null) {
            subjectView.setVideoButtonTitle(title);
        }
    }

    public void notifyState(int state) {
        if (subjectView != null) {
            subjectView.notifyState(state);
        }
    }

    public void updateMyCoin() {
        if (subjectView != null) {
            subjectView.updateMyCoin();
        }
    }
}
