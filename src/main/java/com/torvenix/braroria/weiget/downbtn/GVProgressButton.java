/*
 * Renders a download button from an AppInfo in the same way as BmShowProgressButton, using this
 * package's gv layout, a single gvprogress_btn_bg background for every case and mostly #FAFAFA
 * text. The XML status attribute, default 0, is read before inflation and sets the bar's initial
 * visibility and text colour. Status updates arrive through updateStatus and are mapped by app
 * status, then download state, to a label; progress updates go straight to the bar and are logged
 * under the application's log tag. mtype and msign alter only the label of state -1.
 */
package com.torvenix.braroria.weiget.downbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.braroria.BraroRiaApplication;

import app.download.callback.DownloadView;
import app.util.StatisticsUtils;

public class GVProgressButton extends FrameLayout implements DownloadView {
    public Context mcontext;
    public TextView button;
    public ProgressBar progressBar;
    public int status;
    /**
     * An empty or null value makes state -1 send a statistics event; a non-empty one lets msign
     * pick the not-supported label.
     */
    public String mtype;

    public GVProgressButton(Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }

    public GVProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        // Attributes are read before initViews because its switch depends on status.
        initViews(context);
    }

    public GVProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // Without an AttributeSet the status stays 0, which hides the bar and makes the text
        // white.
        TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = tya.getInteger(R.styleable.BmProgressButton_status, 0);
        tya.recycle();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.gv_view_progress_button, this);
        button = findViewById(R.id.gv_progressButton_button);
        progressBar = findViewById(R.id.gv_progressButton_progressBar);
        mcontext = context;
        // Status 2 alone shows the progress bar and keeps the layout's text colour; other listed
        // values hide the bar and set white text, and unlisted values change neither.
        switch (status) {
            case -1:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 0:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                progressBar.setVisibility(VISIBLE);
                break;
            case 3:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 4:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 5:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 6:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
        }
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // Ignores null, so a listener already set stays in place.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void updateProgress(int progress) {
        if (progressBar != null) {
            // Logs every progress value under BraroRiaApplication.logTag before applying it, only
            // when the bar exists.
            Log.i(BraroRiaApplication.logTag, "GVP updateProgress: " + progress);
            progressBar.setProgress(progress);
        }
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
     * Defaults to -1 and is changed only as a side effect of getTextView.
     */
    public int msign = -1;

    public void setStatus(int status) {
        // Stored for later use only; the initial visibility chosen in initViews is not reapplied.
        this.status = status;
    }

    public TextView getTextView(int sign) {
        // Calling this with any sign other than -1 switches the state -1 label to the
        // not-supported text when mtype is set.
        msign = sign;
        return button;
    }


    public void setType(String type) {
        mtype = type;
    }


    public void setText(AppInfo appInfo) {
        // Returns without change for null; otherwise appstatus 1 shows the success string and 2
        // the launch label, before any download state is checked.
        if (null == appInfo) return;
        int progress = appInfo.getProgress();
        int appstatus = appInfo.getAppstatus();
        if (appstatus == 1) {
            setStyle(getResources().getString(R.string.string_download_success), progress, Color.parseColor("#FAFAFA"));
            setBackgroundResource(R.drawable.gvprogress_btn_bg);
        } else if (appstatus == 2) {
            progressBar.setVisibility(GONE);
            setStyle("启动", progress, Color.parseColor("#FAFAFA"));
            setBackgroundResource(R.drawable.gvprogress_btn_bg);
        } else {
            // States -1 to 8 each set label and bar visibility; only states 2 and 4 show the bar,
            // and any other state leaves the button as it was.
            switch (appInfo.getState()) {
                case -1:
                    progressBar.setVisibility(GONE);
                    if (TextUtils.isEmpty(mtype)) {
                        setStyle(appInfo.getSecondPlay() == 1 ? "秒玩" : "下载", progress, Color.parseColor("#FAFAFA"));
                        setBackgroundResource(R.drawable.gvprogress_btn_bg);
                        // Fires each time this state is rendered with an empty mtype, so the event
                        // is counted once per update.
                        StatisticsUtils.onEvent(mcontext, "游戏-下载", appInfo.getAppname());
                    } else {
                        if (msign != -1) {
                            setStyle("暂不支持下载", progress, Color.parseColor("#ffffff"));
                        } else {
                            setStyle(appInfo.getSecondPlay() == 1 ? "秒玩" : "下载", progress, Color.parseColor("#ffffff"));
                        }
                        setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    }
                    break;
                case 0:
                    progressBar.setVisibility(GONE);
                    setStyle("等待", progress, Color.parseColor("#FAFAFA"));
                    if (status == -1) {
                        setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    } else {
                        setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    }
                    break;
                case 1:
                    progressBar.setVisibility(GONE);
                    setStyle("暂停", progress, Color.parseColor("#FAFAFA"));
                    setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    break;
                case 2:
                    progressBar.setVisibility(View.VISIBLE);
                    // The label mirrors the progress number, e.g. 75 becomes "75%", while the
                    // visible bar gets the same value.
                    setStyle(appInfo.getProgress() + "%", progress, Color.parseColor("#FAFAFA"));
                    setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    break;
                case 3:
                    progressBar.setVisibility(GONE);
                    setStyle("重试", progress, Color.parseColor("#FAFAFA"));
                    setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    break;
                case 4:
                    progressBar.setVisibility(View.VISIBLE);
                    setStyle("继续", progress, Color.parseColor("#FAFAFA"));
                    setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    break;
                case 5:
                    progressBar.setVisibility(GONE);
                    setStyle("安装", progress, Color.parseColor("#FAFAFA"));
                    setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    break;
                case 6:
                    progressBar.setVisibility(GONE);
                    setStyle("重试", progress, Color.parseColor("#FAFAFA"));
                    setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    break;
                case 7:
                    progressBar.setVisibility(GONE);
                    setStyle("更新", progress, Color.parseColor("#FAFAFA"));
                    setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    break;
                case 8:
                    progressBar.setVisibility(GONE);
                    setStyle("下载", progress, Color.parseColor("#FAFAFA"));
                    if (status == -1) {
                        setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    } else {
                        setBackgroundResource(R.drawable.gvprogress_btn_bg);
                    }
                    break;
            }
        }
    }

    private void setStyle(String text, int progress, int color) {
        // Writes colour, label and progress together, so every branch updates all three even when
        // the bar is hidden.
        setTextColor(color);
        setText(text);
        setProgress(progress);
    }
}
