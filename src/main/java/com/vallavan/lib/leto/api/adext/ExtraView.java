package com.vallavan.lib.leto.api.adext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallavan.lib.leto.api.adext.util.ButtonTinter;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.pelnefen.game.base.be.AdPreloader;
import com.pelnefen.game.base.be.BaseFeedAd;
import com.pelnefen.game.base.be.FeedAdModel;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.pelnefen.game.base.view.avi.AVLoadingIndicatorView;

/**
 * Wrapper view for an extended feed ad: a native SDK render area or a picture and description, an
 * action button, and a bordered frame whose gradient rotates while the view is attached. Built in
 * code and inflated from a named layout resource.
 */
public class ExtraView extends FrameLayout {
    /**
     * Never read in this class; the container size comes from AdPreloader instead.
     */
    private static final Point DEFAULT_SIZE = new Point(690, 388);

    private View rootView;
    private FrameLayout borderContainer;
    private View borderView;
    private ImageView picView;
    private TextView descView;
    private TextView actionView;
    private FrameLayout nativeRenderContainer;
    private AVLoadingIndicatorView loadingIndicator;
    private Handler handler;
    private GradientDrawable borderDrawable;

    private int orientationIndex = 0;
    /**
     * Four orientations stepped through in order, so one full turn of the border gradient takes
     * four ticks (400 ms).
     */
    private GradientDrawable.Orientation[] orientations = {
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.RIGHT_LEFT
    };

    // rotates the border gradient every 100 ms
    private Runnable orientationTask = new Runnable() {
        @Override
        public void run() {
            // Mutates the drawable shared with the border view's LayerDrawable, so the change
            // shows without swapping backgrounds.
            borderDrawable.setOrientation(orientations[orientationIndex]);
            orientationIndex++;
            // Keeps the index in 0..3, matching the four entries of orientations.
            orientationIndex %= 4;

            // Reposts itself forever; only onDetachedFromWindow stops the loop, so a view that is
            // created but never attached keeps ticking.
            handler.postDelayed(orientationTask, 100);
        }
    };

    protected AdConfig adConfig;
    protected int adId;
    protected int maxHeight;
    protected BaseFeedAd feedAd;
    protected ExtendedAd.AdStyle style;

    public ExtraView(@NonNull Context context, int adId, int maxHeight, ExtendedAd.AdStyle style) {
        super(context);

        this.adId = adId;
        this.maxHeight = maxHeight;
        this.style = style;
        handler = new Handler(Looper.getMainLooper());

        initViews();
    }

    public static ExtraView create(Context context, int adId, int maxHeight, ExtendedAd.AdStyle style) {
        return new ExtraView(context, adId, maxHeight, style);
    }

    private void initViews() {
        Context ctx = getContext();
        // Inflated with no parent, so the root's own layout params are dropped; the params given
        // to addView below apply instead.
        rootView = LayoutInflater.from(ctx).inflate(MResource.getIdByName(ctx, "R.layout.leto_adext_extra_view"), null);
        borderContainer = (FrameLayout) rootView.findViewById(MResource.getIdByName(ctx, "R.id.leto_border_container"));
        borderView = (View) rootView.findViewById(MResource.getIdByName(ctx, "R.id.leto_border"));
        picView = (ImageView) rootView.findViewById(MResource.getIdByName(ctx, "R.id.leto_pic"));
        descView = (TextView) rootView.findViewById(MResource.getIdByName(ctx, "R.id.leto_desc"));
        actionView = (TextView) rootView.findViewById(MResource.getIdByName(ctx, "R.id.leto_action"));
        nativeRenderContainer = (FrameLayout) rootView.findViewById(MResource.getIdByName(ctx, "R.id.leto_native_render_container"));
        loadingIndicator = (AVLoadingIndicatorView)rootView.findViewById(MResource.getIdByName(ctx, "R.id.leto_loading_indicator"));
        loadingIndicator.setIndicator("BallSpinFadeLoaderIndicator");
        loadingIndicator.setIndicatorColor(0xFFFF9500);

        // Outline clipping exists from API 21, so API 21 and above get rounded corners.
        if (Build.VERSION.SDK_INT >= 21) {
            nativeRenderContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Rounds the native container to 12 dp so third-party ad content is clipped to
                    // the same corners.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DensityUtil.dip2px(getContext(), 12));
                }
            });
            nativeRenderContainer.setClipToOutline(true);
        }

        // The border box is the feed pixel size plus 6 dp, leaving a 3 dp frame on each side when
        // the child is centred. For example, 600x338 px at density 2 gives 612x350.
        Point size = AdPreloader.getInstance(ctx).getFeedPixelSize();
        int padding = DensityUtil.dip2px(ctx, 6);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size.x + padding, size.y + padding);
        borderContainer.setLayoutParams(layoutParams);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, lp);

        Drawable bg = borderView.getBackground();

        // The rotating effect runs only when layer 0 of the border background is a
        // GradientDrawable; otherwise borderDrawable stays null and no task is posted.
        if (bg instanceof LayerDrawable) {
            Drawable d = ((LayerDrawable) bg).getDrawable(0);
            if (d instanceof GradientDrawable) {
                borderDrawable = (GradientDrawable) d;
                handler.postDelayed(orientationTask, 100);
            }
        }

        actionView.setText("加载中...");
        actionView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Clicks before bind, when adConfig or feedAd is still null, are swallowed.
                // Self-rendered ads get no simulated click.
                if (adConfig != null && feedAd != null) {
                    if (!adConfig.isSelfRender()) {
                        simulateClick();
                    }
                }

                return true;
            }
        });

        showNativeView();
    }

    /**
     * Forwards a synthetic tap at (10,10) to the SDK's native view so the SDK registers a click.
     * DOWN must come before UP for the pair to count as a tap.
     */
    public void simulateClick() {
        if (feedAd != null) {
            View adView = feedAd.getNativeView();

            if (adView != null) {
                // The MotionEvents are not recycled after dispatch.
                MotionEvent starts = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, 10f, 10f, 0);
                adView.dispatchTouchEvent(starts);

                MotionEvent end = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 10f, 10f, 0);
                adView.dispatchTouchEvent(end);
            }
        }
    }

    public void applyButtonColor() {
        if (!TextUtils.isEmpty(style.buttonColor)) {
            // Color.parseColor throws IllegalArgumentException on a malformed string, for example
            // one without a leading '#'.
            int color = Color.parseColor(style.buttonColor);
            // The button background is cast to StateListDrawable; any other background type throws
            // ClassCastException.
            ButtonTinter.tint((StateListDrawable) actionView.getBackground(), color);
        }
    }

    public void showNativeView() {
        nativeRenderContainer.setVisibility(VISIBLE);
        picView.setVisibility(GONE);
        descView.setVisibility(GONE);
    }

    public void showPicAndDesc() {
        nativeRenderContainer.setVisibility(GONE);
        picView.setVisibility(VISIBLE);
        descView.setVisibility(VISIBLE);
    }

    public FrameLayout getNativeRenderContainer() {
        return nativeRenderContainer;
    }

    /**
     * Returns the dp size, while initViews sizes the border in pixels; callers that need pixels
     * must convert.
     */
    public Point getNativeRenderContainerSize() {
        return AdPreloader.getInstance(getContext()).getFeedDpSize();
    }

    /**
     * Hides the loading spinner and shows either the picture and description or the SDK native
     * view. adConfig and feedAd must be non-null.
     */
    public void bind(AdConfig adConfig, BaseFeedAd feedAd) {
        this.adConfig = adConfig;
        this.feedAd = feedAd;
        loadingIndicator.setVisibility(GONE);

        if (adConfig.isSelfRender()) {
            showPicAndDesc();
        } else {
            showNativeView();
            // Adds the native view only when it has no parent, so binding again with a view that
            // is already attached leaves the container as it is.
            if (feedAd.getNativeView().getParent() == null) {
                nativeRenderContainer.removeAllViews();
                nativeRenderContainer.addView(feedAd.getNativeView());
            }

            FeedAdModel adModel = feedAd.getGenericModel();
            if (adModel != null) {
                actionView.setVisibility(VISIBLE);
                // Interaction types 4, 5, and 2/3 get specific button labels; every other value
                // falls back to the generic "open" label.
                switch (adModel.getInteractionType()) {
                    case 4:
                        actionView.setText("立即安装");
                        break;
                    case 5:
                        actionView.setText("立即拨打");
                        break;
                    case 2:
                    case 3:
                        actionView.setText("立即打开");
                        break;
                    default:
                        actionView.setText("打开");
                        break;
                }
            } else {
                // Without a generic model there is no action to label, so the button is hidden.
                actionView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the border rotation; without this the task keeps a reference to the view and keeps
        // running after the view is removed.
        if (handler != null) {
            handler.removeCallbacks(orientationTask);
        }
    }
}
