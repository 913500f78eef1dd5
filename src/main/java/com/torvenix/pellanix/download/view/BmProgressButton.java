/*
 * A FrameLayout that inflates a layout holding one text view and acts as a DownloadView, turning
 * an AppInfo into a label and a background drawable. Construction reads the btn_status attribute
 * into status before inflating, and setupView uses that value to pick the first background. Later,
 * updateStatus passes each AppInfo to setText(AppInfo), which checks the app status first and the
 * download state second. status is read again there only to choose the background for state 0.
 * Text, color and click calls all go to the inner text view rather than to the frame.
 */
package com.torvenix.pellanix.download.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.downframework.data.entity.AppInfo;

import app.download.callback.DownloadView;

/**
 * 自定义Button 为了显示下载的状态和下载的progress的描述
 *
 */
public class BmProgressButton extends FrameLayout implements DownloadView {

    /**
     * Assigned in setupView from the inflated layout, and every text, color and click call goes
     * through it.
     */
    public TextView buttonText;

    /**
     * Comes from the btn_status attribute, with 0 as the default. -1 selects the transparent
     * background both in setupView and, for state 0, in setText(AppInfo). setStatus changes it
     * without running setupView again.
     */
    public int status;

    public BmProgressButton(Context context) {
        super(context);
        // loadAttributes must run before setupView, because setupView switches on status.
        loadAttributes(context, null);
        setupView(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        setupView(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
        setupView(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmAppInfoButtonAttr);
        status = typedArray.getInteger(R.styleable.BmAppInfoButtonAttr_btn_status, 0);
        typedArray.recycle();
    }

    private void setButtonLabel(String label, int color) {
        setTextColor(color);
        setText(label);
    }

    /**
     * 设置按钮的点击监听
     */
    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays attached. The listener goes on
        // the inner text view, so taps on the frame outside it don't reach it.
        if (listener != null) {
            this.buttonText.setOnClickListener(listener);
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(CharSequence text) {
        buttonText.setText(text);
        // requestLayout has the view measured again, since a new label can change its width.
        buttonText.requestLayout();
    }

    public void setTextColor(int color) {
        buttonText.setTextColor(color);
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // Delegates to the AppInfo overload, so a null appInfo leaves the button unchanged.
        setText(appInfo);
    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    /**
     * 设置按钮的文字
     */
    public void setText(AppInfo downloadModel) {
        if (downloadModel == null) {
            return;
        }
        // App status values 1, 2 and 4 decide the label on their own, and getState is read only
        // for any other app status. For example, app status 2 with state 1 gets the green
        // background from this branch, not the state 1 label.
        if (downloadModel.getAppstatus() == 1) {
            setButtonLabel("安装中", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newblue);
        } else if (downloadModel.getAppstatus() == 2) {
            setButtonLabel("启动", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newgreen);
        } else if (downloadModel.getAppstatus() == 4) {
            setButtonLabel("开始玩", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newgreen);
        } else {
            // A state that matches no case, such as 10, changes nothing, so the button keeps the
            // label and background it had before.
            switch (downloadModel.getState()) {
                case 1:
                    setButtonLabel("暂停", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case 3:
                case 6:
                    setButtonLabel("重试", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                    break;
                case 5:
                    setButtonLabel("安装", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case 4:
                    setButtonLabel("继续", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case 0:
                    setButtonLabel("等待", Color.parseColor("#ffffff"));
                    // State 0 is the only state that depends on status: status -1 gives the
                    // transparent selector and any other value gives the blue one.
                    if (status == -1) {
                        setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                    } else {
                        setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    }
                    break;
                case 2:
                    setButtonLabel("暂停", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case 9:
                    setButtonLabel("检验中", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case -1:
                case 8:
                    // States -1 and 8 share this branch. getSecondPlay() equal to 1 picks the
                    // first label, and any other value picks the second.
                    setButtonLabel(downloadModel.getSecondPlay() == 1 ? "秒玩" : "下载", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case 7:
                    setButtonLabel("更新", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
            }
        }
    }

    private void setupView(Context context) {
        // The layout is inflated into this frame, so the text view can be found as soon as this
        // returns.
        FrameLayout.inflate(context, R.layout.app_info_item, this);
        buttonText = findViewById(R.id.id_btn_progressButton_button);
        // Values 1 to 4 set only the background and keep the text color from the layout. A value
        // outside -1 to 5 sets nothing, which leaves the layout's defaults.
        switch (this.status) {
            case -1:
                setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                this.buttonText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                break;
            case 0:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                this.buttonText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                break;
            case 5:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                this.buttonText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
        }
    }

}
