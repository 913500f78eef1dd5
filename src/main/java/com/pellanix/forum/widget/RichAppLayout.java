package com.pellanix.forum.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.forum.bean.ForumApp;

import app.util.ImageLoader2;

/**
 * An app named in a post or reply (its "<!--APPn-->" marker in RichContent): the app's icon and
 * name, its size, and the state of its download as the download framework reports it.
 */
public class RichAppLayout extends LinearLayout {
    public ForumApp app;
    public AppInfo appInfo;
    public ImageView iconView;
    public TextView nameView;
    public TextView stateView;

    public RichAppLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int icon = (int) (48 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(icon, icon));
        nameView = new TextView(context);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        stateView = new TextView(context);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The app's icon and name. */
    public void setAppInfo(ForumApp app) {
        nameView.setText(app.name);
        ImageLoader2.loadImage(getContext(), app.icon, iconView);
    }

    /** What a download would fetch: the app's size. */
    public void setAppDownload(ForumApp app) {
        stateView.setText(app.sizeName);
    }

    /** The app this card stands for. */
    public void bindForumApp(ForumApp app) {
        this.app = app;
        setTag(app.app_id);
    }

    /** The app's download changed: its version is shown once it is known. */
    public void updateAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        if (appInfo.getVersion() != null) {
            stateView.setText(appInfo.getVersion());
        }
    }
}
