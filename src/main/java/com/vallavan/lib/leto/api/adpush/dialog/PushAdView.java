/*
 * A frame layout that pauses its Leto container and shows a feed ad in an inner container while it
 * is attached to a window. The three-argument constructor finds the container and builds an
 * ApiContainer. Attaching loads the ad with this view as the result listener. Detaching resumes
 * the container and tears down the ad and the ApiContainer, so the next attach rebuilds them.
 */
package com.vallavan.lib.leto.api.adpush.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.api.adext.FeedAdView;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.pelnefen.game.base.be.AdPreloader;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

public class PushAdView extends FrameLayout implements ApiContainer.IApiResultListener {
    public final static String TAG = "PushAdView";
    int status = 1;
    int pendingStatus = 0;
    FrameLayout feedContainer;
    TextView statusText;
    private ILetoContainer container;

    private ApiContainer apiContainer;
    private FeedAd feedAd;
    private int adPosition = 1;
    boolean isShown = false;
    boolean isClicked = false;
    boolean isLoaded = false;
    AppConfig appConfig;

    public PushAdView(Context context) {
        super(context);
    }

    public PushAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The container comes from the context itself or from a provider. If neither is found, an
     * AppConfig is built from the channel id and user id, plus an ApiContainer with no app config
     * or ad container. That ApiContainer also becomes the container, so pause and resume go to it.
     */
    public PushAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof ILetoContainer) {
            this.container = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            ILetoContainerProvider provider = (ILetoContainerProvider) context;
            this.container = provider.getLetoContainer();
        }
        if (null != container) {
            appConfig = container.getAppConfig();
            apiContainer = new ApiContainer(container.getLetoContext(), appConfig, container.getAdContainer());
        } else {
            String channelId = BaseAppUtil.getChannelID(context);
            String userId = LoginManager.getUserId(context);
            appConfig = new AppConfig(channelId, userId);
            apiContainer = new ApiContainer(context, null, null);
            this.container = apiContainer;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returns at once when no container was resolved. After a detach the ApiContainer is null.
        // If the container was the fallback ApiContainer that detach destroyed, a fresh one
        // replaces both fields; otherwise a new one is built from the container's context and ad
        // container.
        if (null == container) return;
        if (null == apiContainer) {
            if (container instanceof ApiContainer) {
                apiContainer = new ApiContainer(getContext(), null, null);
                this.container = apiContainer;
            } else {
                apiContainer = new ApiContainer(container.getLetoContext(), appConfig, container.getAdContainer());
            }
        }
        // The container stays paused until onDetachedFromWindow resumes it. The ad loads only when
        // the preloader reports a feed configuration, and the result arrives in onApiSuccess.
        container.pauseContainer();
        if (AdPreloader.getInstance(getContext()).isFeedConfigured()) {
            apiContainer.loadFeedAd(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (container != null) {
            container.resumeContainer();
        }
        // The ad is released through the ApiContainer before that container is destroyed, because
        // destroyFeedAd needs it. Nulling both fields lets a later attach start over.
        if (feedAd != null && apiContainer != null) {
            apiContainer.destroyFeedAd(this, feedAd.getAdId());
            feedAd.destroy();
            feedAd = null;
        }

        if (null != apiContainer) {
            apiContainer.destroy();
            apiContainer = null;
        }

    }

    /**
     * Maps codes 1 to 4 to the button label; any other value leaves the text unchanged.
     */
    public void setStatus(int status) {
        switch (status) {
            case 1:
                statusText.setText("立即下载");
                break;
            case 2:
                statusText.setText("安装");
                break;
            case 3:
                statusText.setText("打开");
                break;
            case 4:
                statusText.setText("领取");
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object r) {
        // The result is the ad's position in the ApiContainer. The ad view is detached from any
        // earlier parent before it is added at full width, since a view can have only one parent.
        if (apiName == ApiContainer.ApiName.LOAD_FEED_AD) {
            int position = (Integer) r;
            feedAd = apiContainer.getFeedAd(position);
            FeedAdView feedAdView;
            if (feedAd != null && (feedAdView = feedAd.getView()) != null) {
                feedAdView.removeFromSuperview();
                feedContainer.addView(feedAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, Object r, boolean result) {

    }
}
