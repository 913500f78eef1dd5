/*
 * Renders a download button whose label, text colour, background and progress bar follow an
 * AppInfo pushed through the DownloadView callbacks. At construction the XML status attribute,
 * default 0, is read before the layout is inflated and picks the bar's initial visibility and text
 * colour; the same field later picks between two backgrounds for some download states.
 * setText(AppInfo) checks the app status first, then the download state, and every branch finishes
 * through setStyle, which writes colour, label and progress together. mtype and msign, set by
 * setType and getTextView, change only the label and background of state -1.
 */
package com.torvenix.braroria.weiget.downbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.noober.background.drawable.DrawableCreator;

import app.download.callback.DownloadView;
import app.util.StatisticsUtils;
import app.core.gamevideo.util.DensityUtils;

public class BmShowProgressButton extends FrameLayout implements DownloadView {
    public Context mcontext;
    public TextView button;
    public ProgressBar progressBar;
    /**
     * Set from the XML status attribute and by setStatus; read by initViews and by states 0 and 8
     * in setText(AppInfo), where -1 selects the transparent background.
     */
    public int status;
    /**
     * When empty or null, state -1 uses the blue download style and sends a statistics event;
     * otherwise it uses the main-colour style.
     */
    public String mtype;

    public BmShowProgressButton(Context context) {
        super(context);
        // getAttrs must come first because initViews reads the status it fills in; each
        // constructor keeps this order.
        getAttrs(context, null);
        initViews(context);
    }

    public BmShowProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmShowProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // A null AttributeSet, as from the one-argument constructor, leaves the default of 0. The
        // TypedArray is recycled once the single value is read.
        TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = tya.getInteger(R.styleable.BmProgressButton_status, 0);
        tya.recycle();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.bm_view_progress_button, this);
        button = findViewById(R.id.id_btn_progressButton_button);
        progressBar = findViewById(R.id.id_pb_progressButton_progressBar);
        // Replaces the layout's progress drawable with this class's own shape drawable for every
        // instance.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.bm_follow_shape_progress_drawable));
        mcontext = context;
        // Only status 2 shows the progress bar, and it leaves the text colour as the layout sets
        // it; -1, 0, 1 and 3 to 6 hide the bar and make the text white, and other values leave
        // both as inflated.
        switch (status) {
            case -1:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 0:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 2:
                progressBar.setVisibility(VISIBLE);
                break;
            case 3:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 4:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 5:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 6:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            default:
        }
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // A null listener is ignored, so an earlier listener cannot be cleared through this
        // method.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void updateProgress(int progress) {
        // The only progress setter that tolerates a null bar; setProgress and setStyle dereference
        // it directly.
        if (progressBar != null)
            progressBar.setProgress(progress);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    /**
     * Stays -1 until getTextView is called; any other value makes state -1 show the not-supported
     * label when mtype is set.
     */
    public int msign = -1;

    public void setStatus(int status) {
        // Only stores the value; it neither reruns the initViews switch nor redraws, so it takes
        // effect on the next setText(AppInfo).
        this.status = status;
    }

    public TextView getTextView(int sign) {
        // Besides returning the label view, this records sign in msign, which changes how state -1
        // is rendered later.
        msign = sign;
        return button;
    }


    public void setType(String type) {
        mtype = type;
    }


    private Drawable setStateBg(Context context, int ps, int nor) {
        // Builds a background that shows ps while pressed and nor otherwise, both with 3dp rounded
        // corners converted through DensityUtils.
        return new DrawableCreator.Builder()
                .setPressedDrawable(new DrawableCreator.Builder().setCornersRadius(DensityUtils.dp2px(context, 3.0)).setSolidColor(ps).build())
                .setUnPressedDrawable(new DrawableCreator.Builder().setCornersRadius(DensityUtils.dp2px(context, 3.0)).setSolidColor(nor).build())
                .build();
    }

    public void setText(AppInfo appInfo) {
        // A null AppInfo leaves the button unchanged.
        if (null == appInfo) return;
        int progress = appInfo.getProgress();
        int appstatus = appInfo.getAppstatus();
        // appstatus 1 and 2 take precedence, so getState is not consulted for them; every other
        // appstatus falls through to the state switch.
        if (appstatus == 1) {
            setStyle(getResources().getString(com.torvenix.downloadframework.R.string.string_download_success), progress, Color.parseColor("#00b88d"));
            setBackgroundResource(R.drawable.bm_selector_button_green_white);
        } else if (appstatus == 2) {
            progressBar.setVisibility(GONE);
            setStyle("启动", progress, Color.parseColor("#fafafa"));
            setBackground(setStateBg(mcontext, Color.parseColor("#ffeaeaea"), Color.parseColor("#ff5ac634")));
        } else {
            // Each state sets bar visibility, then label, colour and progress via setStyle, then
            // the background; a state outside -1 to 8 changes nothing.
            switch (appInfo.getState()) {
                case -1:
                    progressBar.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mtype)) {
                        setStyle(appInfo.getSecondPlay() == 1 ? "秒玩" : "下载", progress, Color.parseColor("#ffffff"));
                        setBackground(setStateBg(mcontext, Color.parseColor("#ffeaeaea"), Color.parseColor("#ff0089FF")));
                        // The event is sent on every render of this state with an empty mtype, so
                        // repeated updates send repeated events.
                        StatisticsUtils.onEvent(mcontext, "游戏-下载", appInfo.getAppname());
                    } else {
                        if (msign != -1) {
                            setStyle("暂不支持下载", progress, Color.parseColor("#ffffff"));
                        } else {
                            setStyle(appInfo.getSecondPlay() == 1 ? "秒玩" : "下载", progress, Color.parseColor("#ffffff"));
                        }
                        // With mtype set, the pressed colour is the main colour and the normal
                        // colour is light grey, reversed from the empty-mtype style above.
                        setBackground(setStateBg(mcontext, ContextCompat.getColor(mcontext, R.color.main_color), Color.parseColor("#ffeaeaea")));
                    }
                    break;
                case 0:
                    progressBar.setVisibility(View.GONE);
                    setStyle("等待", progress, ContextCompat.getColor(mcontext, R.color.main_color));
                    // Transparent background only when status is -1, from XML or setStatus; any
                    // other status gives the blue-and-white background.
                    if (status == -1) {
                        setBackgroundResource(R.drawable.bm_selector_button_white_transparent_h_btn);
                    } else {
                        setBackgroundResource(R.drawable.bm_button_blue_white);
                    }
                    break;
                case 1:
                    progressBar.setVisibility(View.GONE);
                    setStyle("暂停", progress, Color.parseColor("#ffffff"));
                    setBackground(setStateBg(mcontext, Color.parseColor("#ffc4c4c4"), Color.parseColor("#ffc4c4c4")));
                    break;
                case 2:
                    progressBar.setVisibility(View.VISIBLE);
                    // The label is the numeric progress, e.g. 42 becomes "42%", and the visible
                    // bar receives the same value.
                    setStyle(appInfo.getProgress() + "%", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 3:
                    progressBar.setVisibility(View.GONE);
                    setStyle("重试", progress, ContextCompat.getColor(mcontext, R.color.main_color));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 4:
                    // This state keeps the bar visible and shows the continue label, so the paused
                    // amount stays on screen.
                    progressBar.setVisibility(View.VISIBLE);
                    setStyle("继续", progress, Color.parseColor("#ffffff"));
                    setBackground(setStateBg(mcontext, Color.parseColor("#ffc4c4c4"), Color.parseColor("#ffc4c4c4")));
                    break;
                case 5:
                    progressBar.setVisibility(View.GONE);
                    setStyle("安装", progress, Color.parseColor("#ffffff"));
                    setBackground(setStateBg(mcontext, ContextCompat.getColor(mcontext, R.color.main_color), Color.parseColor("#9ce8ff")));
                    break;
                case 6:
                    progressBar.setVisibility(View.GONE);
                    setStyle("重试", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 7:
                    progressBar.setVisibility(View.GONE);
                    setStyle("更新", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_blue);
                    break;
                case 8:
                    progressBar.setVisibility(View.GONE);
                    setStyle("下载", progress, ContextCompat.getColor(mcontext, R.color.main_color));
                    if (status == -1) {
                        setBackgroundResource(R.drawable.bm_selector_button_white_transparent_h_btn);
                    } else {
                        setBackgroundResource(R.drawable.bm_button_blue_white);
                    }
                    break;
            }
        }
    }

    private void setStyle(String text, int progress, int color) {
        // Colour is applied before the text, and progress is written even when the bar is hidden,
        // so it is current if the bar is shown later.
        setTextColor(color);
        setText(text);
        setProgress(progress);
    }
}
