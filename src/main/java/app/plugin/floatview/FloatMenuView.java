package app.plugin.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import talrevo.haiwai.sandbox.BlackBoxCore;

import java.io.IOException;
import java.io.InputStream;

/**
 * A toggle icon that shows or hides a row holding the exit button. getInstance keeps one shared
 * instance per process.
 */
public class FloatMenuView extends FrameLayout {


    /**
     * volatile lets the double-checked lock in getInstance publish a fully built view. The first
     * caller's context is kept, and later contexts are ignored unless that activity was destroyed.
     */
    public static volatile FloatMenuView instance = null;
    public LinearLayout expandLayout;
    public boolean expanded = false;
    public ImageView toggleButton;
    public Context context;
    public View.OnTouchListener touchListener; // 定义一个触摸事件监听器


    public FloatMenuView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private static boolean isDestroyedActivity(Context c) {
        return c instanceof Activity && ((Activity) c).isDestroyed();
    }

    public static FloatMenuView getInstance(Context context) {
        if (instance == null || isDestroyedActivity(instance.context)) {
            synchronized (FloatMenuView.class) {
                if (instance == null || isDestroyedActivity(instance.context)) {
                    instance = new FloatMenuView(context);
                }
            }
        }
        return instance;
    }

    /**
     * Every touch goes to the stored listener before any child, including the toggle button. If
     * the listener returns true, the event is swallowed and the child gets nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 在触摸事件执行前调用监听器
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true; // 如果监听器处理了触摸事件，阻止进一步的事件传播
        }
        return super.dispatchTouchEvent(event); // 否则，正常处理触摸事件
    }

    // 设置触摸事件监听器
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // The listener is stored only for dispatchTouchEvent, and View's own touch handling never
        // sees it.
        this.touchListener = listener;
    }

    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. Example: 12dp at density 2.625 gives 31.5, plus 0.5 is 32.
        return (int) (dp * density + 0.5f);
    }

    public void initViews() {

        // 主布局
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dpToPx(context, 40)));


        // 切换按钮
        toggleButton = new ImageView(context);
        toggleButton.setLayoutParams(new LinearLayout.LayoutParams(
                dpToPx(context, 40),
                ViewGroup.LayoutParams.MATCH_PARENT));
        // If the asset is missing or cannot be decoded, the platform star icon is used instead.
        Drawable toggleDrawable = loadDrawable("xuanfu.png");
        if (toggleDrawable != null) {
            toggleButton.setImageDrawable(toggleDrawable);
        } else {
            // 无法加载图片时使用默认图像
            toggleButton.setImageResource(android.R.drawable.btn_star);
        }


        // expandLayout is assigned further down. It is read only on click, after initViews has
        // finished.
        toggleButton.setOnClickListener(v -> {
            expanded = !expanded;
            expandLayout.setVisibility(expanded ? VISIBLE : GONE);
        });
        mainLayout.addView(toggleButton);

        // 扩展布局
        expandLayout = new LinearLayout(context);
        expandLayout.setOrientation(LinearLayout.HORIZONTAL);
        // ARGB: black with alpha 0xB8, which is 184 of 255, about 72% opaque.
        expandLayout.setBackground(createRoundedBackground(context, "#B8000000"));
        expandLayout.setVisibility(GONE);
        LinearLayout.LayoutParams expandLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        expandLayout.setLayoutParams(expandLayoutParams);

        // 退出按钮
        TextView exitButton = new TextView(context);
        exitButton.setText("退出");
        exitButton.setPadding(dpToPx(context,12), 0, dpToPx(context,12), 0);
        exitButton.setGravity(Gravity.CENTER);
        exitButton.setTextColor(Color.parseColor("#ffffffff"));
        exitButton.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Does nothing if the view was built from a non-Activity context.
        exitButton.setOnClickListener(v -> {
            // Kill application
            if (context instanceof Activity) {
                ((Activity) context).finish();
                BlackBoxCore.get().stopPackage(context.getPackageName(),0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }



        });
        expandLayout.addView(exitButton);

        mainLayout.addView(expandLayout);
        this.addView(mainLayout);

    }


    public ShapeDrawable createRoundedBackground(Context context, String color) {
        // Both arrays take eight values, an x,y radius pair for each corner: top-left, top-right,
        // bottom-right, bottom-left.
        float[] outerRadii = new float[8];
        float[] innerRadii = new float[8];
        int radius = dpToPx(context, 8);  // 控制所有角的圆角大小

        // 设置所有角的内外圆角半径
        for (int i = 0; i < 8; i += 2) {
            outerRadii[i] = radius + 0;
            outerRadii[i + 1] = radius;
            innerRadii[i] = radius;
            innerRadii[i + 1] = radius;
        }

        RoundRectShape shape = new RoundRectShape(outerRadii, new RectF(0, 0, 0, 0), innerRadii);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(Color.parseColor(color));

        return drawable;
    }


    /**
     * Reads from the sandbox context's assets. Returns null on any failure, including a missing
     * file, and the stream is closed whenever it was opened.
     */
    public Drawable loadDrawable(String path) {
        InputStream inputStream = null;
        Drawable drawable = null;
        try {
            // 获取AssetManager
            BlackBoxCore.get();
            inputStream = BlackBoxCore.getContext().getAssets().open(path);
            drawable = Drawable.createFromStream(inputStream, null);
        } catch (Exception ex) {
            Log.e("dev_", ex.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

}
