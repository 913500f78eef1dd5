/*
 * A download-list button whose label follows an AppInfo's install and download state. It
 * implements IUpdateDownloadButton so the download framework can push updates through
 * updateStatus. The styled attribute read at construction gives the starting status, which decides
 * only whether the label starts white. setText(AppInfo) checks the install status first and falls
 * back to the download state, and every label it sets uses white text.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Description：游戏排行榜进度条
 */

public class BmRankingProgressBtn extends FrameLayout implements IUpdateDownloadButton {

    private TextView button;
    private int status;

    public BmRankingProgressBtn(Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }

    public BmRankingProgressBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmRankingProgressBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // Reads index 0 of the BmProgressButton styleable, defaulting to 0 when it is absent or
        // attrs is null; the array is recycled once the value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        inflate(context, com.torvenix.pellanix.help.R.layout.bm_ranking_progress_button, this);

        button = (TextView) findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);

        // Starting statuses -1, 0 and 5 force white text; any other value keeps the layout's
        // colour.
        switch (status) {
            case -1:
            case 0:
            case 5:
                button.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_white));
                break;
            default:
                break;
        }
    }


    /**
     * 设置显示状态
     *
     * @param status 状态
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置按钮文字
     *
     * @param streing 按钮文字
     */
    public void setText(CharSequence streing) {
        button.setText(streing);
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    /**
     * 设置按钮文字跟状态
     *
     * @param appInfo 下载实体
     */
    public void setText(AppInfo appInfo) {
        // A null AppInfo changes nothing.
        if (appInfo == null) return;

        int progress = appInfo.getProgress();
        int status = appInfo.getAppstatus();
        //先判断状态
        if (status == 1) {
            setStyle(getResources().getString(com.torvenix.forum.R.string.string_download_success), progress, Color.parseColor("#ffffff"));
            return;
        } else if (status == 2) {
            setStyle("启动", progress, Color.parseColor("#ffffff"));
            return;
        } else if (status == 4) {
            setStyle("开始玩", progress, Color.parseColor("#ffffff"));
            return;
        }
        // Download states map to labels. States -1 and 8 share one label, as do 3 and 6. Unknown
        // states leave the previous label.
        switch (appInfo.getState()) {
            case -1:
            case 8:
                setStyle("下载", progress, Color.parseColor("#ffffff"));
                break;
            case 0:
                setStyle("等待", progress, Color.parseColor("#ffffff"));
                break;
            case 1:
                setStyle("暂停", progress, Color.parseColor("#ffffff"));
                break;
            case 2:
                // The running state shows the numeric progress, so 45 becomes "45%".
                setStyle(appInfo.getProgress() + "%", progress, Color.parseColor("#ffffff"));
                break;
            case 3:
            case 6:
                setStyle("重试", progress, Color.parseColor("#ffffff"));
                break;
            case 4:
                setStyle("继续", progress, Color.parseColor("#ffffff"));
                break;
            case 5:
                setStyle("安装", progress, Color.parseColor("#ffffff"));
                break;
            case 7:
                setStyle("更新", progress, Color.parseColor("#ffffff"));
                break;
            default:

                break;
        }
    }

    private void setStyle(String text, int progress, int color) {
        setTextColor(color);
        setText(text);
    }


    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays attached.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void updateProgress(int pro) {

    }
}
