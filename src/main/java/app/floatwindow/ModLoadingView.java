/*
 * Floating icon with a circular progress ring that follows the downloads of the apps the user
 * launched. setAppInfo starts tracking an app and sets the shared launched flag. onDownloadUpdate
 * moves the ring, swaps the tracked app and hides the view once no tracked ids remain. A tap hands
 * the tracked app to AppDownloadHelper.start. The static AppConfig.isLaunchedFlag ties this view
 * to FloatLifecycleCallback, which builds a ModLoadWindow only while that flag is true.
 */
package app.floatwindow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.weight.ProgressCircleView;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.mod.core.host.download.AppDownloadHelper;
import app.core.base.config.AppConfig;

public class ModLoadingView extends FrameLayout {

    public AppInfo appInfo;
    public String iconUrl;

    public ProgressCircleView progressBar;
    public ImageView iconView;


    /**
     * Ids of apps still counted as in progress; setAppInfo adds an id without duplicates, and
     * state updates remove ids.
     */
    public List<Long> appIds = new ArrayList<>();
    public Context context;

    public static volatile ModLoadingView instance;

    /**
     * Only the first call's context is used; later callers get the same view whatever context they
     * pass.
     */
    public static ModLoadingView getInstance(Context context) {
        if (instance == null) {
            synchronized (ModLoadingView.class) {
                if (instance == null) {
                    instance = new ModLoadingView(context);
                }
            }
        }
        return instance;
    }

    public ModLoadingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Sets the flag before showing the view, so FloatLifecycleCallback builds a loading window for
     * it on resume.
     */
    public void setAppInfo(AppInfo appInfo) {
        AppConfig.isLaunchedFlag = true;
        this.appInfo = appInfo;
        if (!this.appIds.contains(appInfo.getAppid())) {
            this.appIds.add(appInfo.getAppid());
        }
        this.setVisibility(VISIBLE);
    }


    /**
     * Does nothing until the icon view exists and setAppInfo has run; the context kept here is the
     * one that later icon reloads in onDownloadUpdate use.
     */
    public void setDataView(final Context context) {
        if (this.iconView != null) {

            if (this.appInfo != null) {
                this.iconUrl = appInfo.getIcon();
                this.context = context;
                Glide.with(context).load(this.appInfo.getIcon()).into(this.iconView);
                if (iconView.getDrawable() != null) {
                    iconView.requestLayout();
                }
            }
        }
    }


    private void initView(final Context context) {
        final View view = inflate(context, R.layout.float_mod_loading_icon, null);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.iconView = view.findViewById(R.id.progress_icon);

        View fl_loading_view = view.findViewById(R.id.fl_loading_view);
        // The flag is cleared before the download starts, so a resume after the tap does not
        // rebuild the loading window.
        fl_loading_view.setOnClickListener(v -> {
            if (this.appInfo != null) {
                AppConfig.isLaunchedFlag = false;
                AppDownloadHelper.instance.start(context, this.appInfo, false);
            }
        });
        addView(view);
    }

    public void hide() {
        AppConfig.isLaunchedFlag = false;
        this.setVisibility(GONE);
    }

    public void onDownloadUpdate(AppInfo appInfo) {
        // State 5 removes the id. Example: appIds [7] and an update for id 7 in state 5 empties
        // the list, clears the flag and hides the view, and the flag check below then ends the
        // call.
        if (appInfo.getState() == 5) {
            if (this.appIds.contains(appInfo.getAppid())) {
                this.appIds.remove(appInfo.getAppid());
                if (this.appIds.size() == 0) {
                    AppConfig.isLaunchedFlag = false;
                    this.setVisibility(GONE);
                }
            }
        }

        // Skipped when setAppInfo has not been called yet; the null check further down hides the view.
        if (this.appInfo != null && this.appInfo.getAppid() == appInfo.getAppid()) {
            if (appInfo.getState() == 5) {
                Log.w("lxy", String.format(Locale.CHINESE, "one_%s", this.appInfo.getAppname()));
                this.appInfo.setState(5);
            }
        }

        // Everything below runs only while the flag is set, so a hidden view ignores progress.
        if (!AppConfig.isLaunchedFlag) {
            return;
        }

        // State 2 keeps the id tracked; any other state drops it.
        if (appInfo.getState() != 2) {
            if (this.appIds.contains(appInfo.getAppid())) {
                this.appIds.remove(appInfo.getAppid());
            }
        } else {
            if (!this.appIds.contains(appInfo.getAppid())) {
                this.appIds.add(appInfo.getAppid());
            }
        }

        if (this.appInfo == null || this.progressBar == null) {
            AppConfig.isLaunchedFlag = false;
            this.setVisibility(GONE);
            return;
        }

        // While the tracked app is not in state 2, it is replaced by whichever app reported, so
        // the ring follows the latest reporting download.
        if (this.appInfo.getState() != 2) {
            Log.w("lxy", String.format(Locale.CHINESE, "two_%s", this.appInfo.getAppname()));
            this.appInfo = appInfo;
        }

        // Progress for an app other than the tracked one only updates the id list.
        if (appInfo.getAppid() != this.appInfo.getAppid()) {
            return;
        }

        if (!TextUtils.isEmpty(this.appInfo.getIcon())) {

            // Reloads the icon only when its URL changed, so repeated progress updates do not
            // restart Glide.
            if (!this.appInfo.getIcon().equals(iconUrl)) {

                iconUrl = this.appInfo.getIcon();
                Log.w("lxy", String.format(Locale.CHINESE, "three_%s", this.appInfo.getAppname()));
                Glide.with(this.context).load(this.appInfo.getIcon()).into(this.iconView);
            }

        }
        progressBar.setProgress(appInfo.getProgress());
   }

}
