/*
 * A floating FrameLayout, usually taken through a lazily created singleton, that inflates a small
 * window with close, return and game icon controls. A listener passed to setOnTouchListener gets
 * the first look at every touch dispatched to the layout. Normal dispatch to the children runs
 * only when that listener returns false. The return and icon taps use the string from a.q() as a
 * package name and start that package's launch intent.
 */
package com.torvenix.pellanix.basecommons.baseFloat;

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

import f.r.b.g.e.g_2;
import f.r.b.g.f.a;
import f.r.b.i.c.d_2;

public class BmFloatLayout extends FrameLayout {
    public Context context;
    public View.OnTouchListener touchListener;
    public ImageView gameIconView;
    public static volatile BmFloatLayout instance;
    public boolean isAdded=false;
    /**
     * Double-checked locking on the volatile field; the Context from the first call is kept, and
     * contexts passed in later calls are ignored.
     */
    public static BmFloatLayout getInstance(Context context){
        if (instance == null) {
            synchronized (BmFloatLayout.class) {
                if (instance == null) {
                    instance = new BmFloatLayout(context);
                }
            }
        }

        return instance;
    }

    public BmFloatLayout( @NonNull Context context) {
        super(context);
        this.context=context;
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (touchListener != null) {
            // When the listener consumes an event, the children never see it, including taps meant
            // for the close, return and icon views.
            if (touchListener.onTouch(this, event)) {
                return true;

            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        // The listener is stored rather than passed to super, so View never calls it from
        // onTouchEvent; it is consulted only in dispatchTouchEvent.
        this.touchListener = touchListener;
    }
    /**
     * The annotation only marks the method for lint; the constructor calls initView
     * unconditionally.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {

        View view = inflate(context, R.layout.suspension_window_layout, null);
        view.findViewById(R.id.iv_close).setOnClickListener(v->{
            // Close does nothing unless the layout was built with an Activity context.
            if (context instanceof Activity) {
                Activity activity= (Activity) context;
                g_2.b().c(activity);
                a.t.c(false);
            }
        });
        view.findViewById(R.id.tv_return).setOnClickListener(v->{
            if (!TextUtils.isEmpty(a.q()) ) {
                // If the package has no launch activity, the tap is ignored.
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(a.q());

                if (launchIntentForPackage != null) {
                    context.startActivity(launchIntentForPackage);
                }

            }
        });
        gameIconView=view.findViewById(R.id.iv_game_icon);
        gameIconView.setOnClickListener(v->{
            if (!TextUtils.isEmpty(a.q()) ) {
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(a.q());

                if (launchIntentForPackage != null) {
                    context.startActivity(launchIntentForPackage);
                }

            }
        });
        // 有保存的图标时显示
        if (!d_2.a.a(a.p())){
            // If the bytes cannot be decoded, decodeByteArray returns null and the icon view is
            // left with no image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(a.p(), 0, a.p().length);
            gameIconView.setImageBitmap(bitmap);
        }

        // The view was inflated with a null root, so its root layout params were dropped and it is
        // attached here with default FrameLayout params.
        this.addView(view);
    }

}
