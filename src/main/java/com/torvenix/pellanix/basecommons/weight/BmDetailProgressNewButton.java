/*
 * Download button for a detail screen: a text label over a progress bar inside an inflated layout,
 * driven through the DownloadView callbacks. updateStatus hands an AppInfo to setText(AppInfo),
 * which checks the app status first and the download state second to choose the label, background
 * drawable and progress bar visibility. Every label change goes through updateButton. The
 * constructors read the styleable status before inflating, because initView uses mStatus to set
 * the bar's starting visibility. The type and downString fields shape the labels for the
 * not-started state (-1) and state 8.
 */
package com.torvenix.pellanix.basecommons.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.downframework.data.entity.AppInfo;

import app.util.StatisticsUtils;
import app.download.callback.DownloadView;

/**
 *  在BM详情界面，进度条按钮状态
 */
public class BmDetailProgressNewButton extends FrameLayout implements DownloadView {

    /**
     * Label, progress bar and clickable root are looked up from the inflated layout in initView
     * and are null until then.
     */
    public TextView mTvButton;
    public ProgressBar mPbProgress;
    public FrameLayout mRootView;
    /**
     * Starting state from the styleable status attribute, default 0; initView reads it once during
     * construction.
     */
    public int mStatus; //按钮显示状态
    public boolean isAutoSize = false;
    /**
     * Set in initView and passed to StatisticsUtils when the not-started label is shown.
     */
    public Context context;
    /**
     * Label for the not-started state when type is empty, and for state 8.
     */
    public String downString = "下载";
    public String type; // 为空时按钮显示downString并上报下载统计



    public BmDetailProgressNewButton(Context context) {
        super(context);
        initAttributes(context, null);
        initView(context);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initView(context);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initView(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // A null attrs set from the one-argument constructor yields the default 0 for status; the
        // TypedArray is recycled right after the read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        mStatus =typedArray.getInteger(R.styleable.BmProgressButton_status, 0);
        typedArray.recycle();
    }

    public void setAutoSize(boolean isAutoSize) {
        this.isAutoSize = isAutoSize;
    }

    public void setDownString(String downString) {
        this.downString = downString;
    }

    /**
     * 设置按钮监听
     *
     * @param listener
     */
    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // A null listener is ignored, so an earlier listener stays attached. Clicks are taken on
        // the inflated root view, not on this FrameLayout itself.
        if (listener != null) {
            mRootView.setOnClickListener(listener);
        }
    }

    /**
     * 设置进度条
     *
     * @param currentProgress 进度条进度
     */
    public void setProgress(int currentProgress) {
        mPbProgress.setProgress(currentProgress);
    }

    /**
     * 设置进度条是否显示
     *
     * @param visibility {@link View#VISIBLE},
     *                   {@link View#INVISIBLE},
     *                   or {@link View#GONE}.
     */
    @Override
    public void setProgressBarVisibility(int visibility) {
        mPbProgress.setVisibility(visibility);
    }

    /**
     * 设置按钮状态
     *
     * @param status
     */
    public void setStatus(int status) {
        // Only stores the value; the visibility switch in initView reads mStatus once during
        // construction, so a later call does not change the views.
        mStatus = status;
    }

    /**
     * 设置按钮显示的文字
     *
     * @param text
     */
    public void setText(CharSequence text) {
        mTvButton.setText(text);
    }


    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        mTvButton.setTextColor(color);
    }

    /**
     * 设置文字大小（sp）。
     */
    public void setTextSize(int dimen) {
        // TextView.setTextSize(float) treats the value as sp.
        mTvButton.setTextSize(dimen);
    }

    /**
     * 为空时按钮显示downString并上报下载统计
     *
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param progress 进度
     */
    @Override
    public void updateProgress(int progress) {
        // Does nothing if the layout has no progress bar.
        if (mPbProgress != null) {
            mPbProgress.setProgress(progress);
        }
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    //根据下载状态设置按钮文字
    public void setText(AppInfo appInfo) {
        // A null AppInfo leaves the button unchanged. The app status checks run first and each
        // returns early, so statuses 1, 2, 4, 5 and 6 override getState(); for example appstatus 2
        // with state 2 shows "启动" with the bar hidden, not a percentage.
        if (appInfo == null) {
            return;
        }
        int percent = appInfo.getProgress();
        int appStatus = appInfo.getAppstatus();

        // Status 1 keeps the progress bar's current visibility, while the other early-return
        // branches hide it.
        if (appStatus == 1) {
            updateButton(getResources().getString(R.string.string_download_success), percent, Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newblue);
            return;
        }

        if (appStatus == 2) {//游戏的状态变成 启动
            mPbProgress.setVisibility(GONE);
            updateButton("启动", percent, Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newgreen);
            return;
        }

        if (appStatus == 4) { //游戏的状态变成 开始玩
            mPbProgress.setVisibility(GONE);
            updateButton("开始玩", percent, Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r14);
            return;
        }

        if (appStatus == 5) { //游戏的状态变成 预约
            mPbProgress.setVisibility(GONE);
            updateButton("预约", percent, Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_shape_bg_color_ff7f2c_r14);
            return;
        }

        if (appStatus == 6) { //游戏的状态变成 已预约
            mPbProgress.setVisibility(GONE);
            updateButton("已预约", percent, Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14);
            return;
        }


        // Any other app status falls through to the download state. Every branch passes percent to
        // the bar, even when it hides the bar.
        switch (appInfo.getState()) {
            case -1:
                // 下载没有开始请求
                mPbProgress.setVisibility(GONE);
                // With an empty type the label is downString and a statistics event carrying the
                // app name is sent; with a type set the fixed "下载" text is used and nothing is
                // reported. In both cases secondPlay == 1 replaces the label with "秒玩".
                if (TextUtils.isEmpty(type)) {
                    //秒玩
                    String str = "";
                    if (appInfo.getSecondPlay() == 1) {
                        str = "秒玩";
                        updateButton(str, percent, Color.parseColor("#ffffff"));
                        setBackgroundResource(R.drawable.bm_selector_button_newblue);

                    } else {
                        str = downString;
                        updateButton(str, percent, Color.parseColor("#ffffff"));
                        setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    }
                    StatisticsUtils.onEvent(context, "游戏-下载", appInfo.getAppname());

                } else {
                    //秒玩
                    String str = "";
                    if (appInfo.getSecondPlay() == 1) {
                        str = "秒玩";
                        updateButton(str, percent, Color.parseColor("#ffffff"));
                        setBackgroundResource(R.drawable.bm_selector_button_newblue);

                    } else {
                        str = "下载";
                        updateButton(str, percent, Color.parseColor("#ffffff"));
                        setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    }
                }
                break;
            case 0:
                //正在等待下载
                mPbProgress.setVisibility(GONE);
                updateButton("等待", percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 1:
                //下载准备工作
                mPbProgress.setVisibility(GONE);
                updateButton("暂停", percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 2:
                //下载中
                mPbProgress.setVisibility(VISIBLE);
                // Only the downloading state shows a percentage, e.g. progress 37 gives "37%" with
                // the bar visible.
                updateButton(percent + "%", percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            // States 3 and 6 share the retry label.
            case 3:
            case 6:
                //下载失败
                mPbProgress.setVisibility(GONE);
                updateButton("重试", percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            // Paused keeps the bar visible so the partial progress stays on screen under the
            // resume label.
            case 4:
                //暂停
                mPbProgress.setVisibility(VISIBLE);
                updateButton("继续", percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 5:
                //下载完成
                mPbProgress.setVisibility(GONE);
                updateButton("安装", percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 7:
                //有更新
                mPbProgress.setVisibility(GONE);
                updateButton("更新", percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            // State 8 shows downString whatever type is.
            case 8:
                mPbProgress.setVisibility(GONE);
                updateButton(downString, percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 9:
                //正在校验
                mPbProgress.setVisibility(GONE);
                updateButton("校验", percent, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            // Unknown states leave text, background and bar as they were.
            default:
                break;
        }
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout to this view, so the findViewById
        // lookups below search it.
        inflate(context, R.layout.bm_view_progress_newbutton, this);
        mTvButton = findViewById(R.id.id_btn_progressButton_button);
        mPbProgress = findViewById(R.id.id_pb_progressButton_progressBar);
        mRootView = findViewById(R.id.probtn_rootview);
        this.context = context;
        // mStatus is set by initAttributes, which each constructor calls before this. Values -1 to
        // 6 other than 2 hide the bar and force white text, 2 shows the bar, and any other value
        // keeps the layout's defaults.
        switch (mStatus) {
            case -1:
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                mPbProgress.setVisibility(GONE);
                mTvButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                break;
            case 2:
                mPbProgress.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Colour, then text, then bar progress; these are this class's own setters, so they reach
     * mTvButton and mPbProgress.
     */
    private void updateButton(String text, int percent, int textColor) {
        this.setTextColor(textColor);
        this.setText(text);
        this.setProgress(percent);
    }
}
