/*
 * Floating panel with a close button, a return button and the game's icon, shown over the app by
 * SuspensionWindow. The return button and the icon both launch the pending target package, and the
 * close button tears the panel down through the lifecycle dispatch. Touches are offered to a
 * stored listener before they reach the panel's own children.
 */
package app.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.torvenix.pellanix.basecommons.R;

import app.mod.core.host.config.AppConfig;
import app.download.task.AppChecks;

public class SuspensionView extends FrameLayout {
    public OnTouchListener touchListener;
    public Context context;
    public ImageView iconView;
    public static volatile SuspensionView instance;
    public boolean pinned = false;

    public static SuspensionView getInstance(Context context) {
        if (instance == null) {
            synchronized (SuspensionView.class) {
                if (instance == null) {
                    instance = new SuspensionView(context);
                }
            }
        }
        return instance;
    }

    public SuspensionView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
        requestLayout();
    }

    /**
     * The stored listener sees each event first; normal dispatch reaches the child buttons only
     * when it returns false, so a listener can swallow the up of a drag and prevent a click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Stores the listener instead of registering it with View, so it runs from dispatchTouchEvent
     * ahead of the children rather than only when no child handles the touch.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        final View view = View.inflate(context, R.layout.suspension_window_layout, null);
        // dispatchPause runs first because FloatLifecycleCallback releases the suspension window
        // only while a game is found; clearing the flag afterwards also stops the next resume from
        // showing the panel again.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (context instanceof Activity) {
                FloatManager.getInstance().dispatchPause(((Activity) context));
                AppConfig.accessor.setSuitableGameFound(false);
            }
        });
        view.findViewById(R.id.tv_return).setOnClickListener(v -> {
            // Nothing happens when no target is stored or the package has no launch intent.
            if (!TextUtils.isEmpty(AppConfig.fetchPendingTarget())) {
                final Intent intent = context.getPackageManager().getLaunchIntentForPackage(AppConfig.fetchPendingTarget());
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

        final ImageView iv_game_icon = view.findViewById(R.id.iv_game_icon);
        iv_game_icon.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(AppConfig.fetchPendingTarget())) {
                final Intent intent = context.getPackageManager().getLaunchIntentForPackage(AppConfig.fetchPendingTarget());
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

        // The icon is decoded from the cached bytes only when the cache holds any; otherwise the
        // layout's own image stays.
        if (!AppChecks.EntityChecker.isEmpty(AppConfig.fetchCachedData())) {
            final Bitmap bmp = BitmapFactory.decodeByteArray(AppConfig.fetchCachedData(), 0, AppConfig.fetchCachedData().length);
            iv_game_icon.setImageBitmap(bmp);
        }

        addView(view);
    }
}
