package com.valretix.platform.feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.FeedAdParams;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.base.BasicPlatform;

import java.util.List;

/**
 * A feed platform: preload loads the ads the request asks for (event 2 carries them), the app
 * registers each ad's views, release frees one.
 */
public abstract class BaseFeedAdAdapter extends BasicPlatform<Context> {
    public Context mContext;
    public AdRequest mRequest;
    public FeedAdParams mParams;

    public abstract void preload();

    public abstract int getStatusCode();

    public abstract boolean isTimeout();

    public abstract void registerViewForInteraction(ViewGroup rootView, ViewGroup adContainer, List<View> clickViews, List<View> creativeViews, Object adData);

    public abstract void release(Object adData);

    @Override
    public int getPlatformType() {
        return 8;
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        mContext = context;
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public void postTask(Runnable task) {
        MainThreadScheduler.post(task);
    }

    /** Whether the view is shown and some part of it is on the screen. */
    public boolean isVisibleToUser(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public void setRequest(AdRequest request) {
        mRequest = request;
        mParams = request.getAdRequestParams();
    }
}
