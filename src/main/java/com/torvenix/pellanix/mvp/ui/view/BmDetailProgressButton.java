/*
 * A download button that implements IUpdateDownloadButton. The download framework pushes an
 * AppInfo through updateStatus, and setText(AppInfo) turns it into a label, white text, a progress
 * value and a background. Installed-app status from getAppstatus (1, 2 or 4) wins over the
 * download state from getState. That state picks a progress, resume, install, retry, pause, wait,
 * download or update look. With auto-size on, each label change also rewrites this view's layout
 * width to fit the text. The XML status attribute only sets the bar's starting visibility and text
 * colour, once, during construction.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BmDetailProgressButton extends FrameLayout implements IUpdateDownloadButton {

    // 下载状态
    private int status;
    private TextView button;
    private ProgressBar progressBar;
    private Context mContext;
    /**
     * The label for download states -1 and 8. A new value shows on the next status update that
     * reaches those states.
     */
    private String downString = "下载";


    public String mType;

    public BmDetailProgressButton(Context context) {
        super(context);

        getAttrs(context, null);
        initViews(context);
    }

    public boolean isAutoSize() {
        return isAutoSize;
    }

    public void setAutoSize(boolean autoSize) {
        isAutoSize = autoSize;
    }

    /**
     * When true, setText(CharSequence) resizes the layout width on each call, including calls made
     * through setStyle.
     */
    private boolean isAutoSize = false;
    public void setDownString(String downString) {
        this.downString = downString;
    }

    public BmDetailProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        getAttrs(context, attrs);
        initViews(context);
    }


    public BmDetailProgressButton(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        // Read before initViews, which uses it to choose the starting bar visibility.
        status = ta.getInteger(0, 0);
        ta.recycle();
    }

    public void setType(String type) {
        mType = type;
    }

    private void initViews(Context context) {
        inflate(context, com.torvenix.forum.R.layout.bm_view_progress_button, this);
        button = (TextView) findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
        mContext = context;

        // XML status -1, 0, 1 and 3 to 6 hide the bar and force white text. Status 2 shows the
        // bar, and any other value keeps the layout's defaults.
        switch (this.status) {

            case -1:
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_white));
                break;
            case 2:
                progressBar.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setText(CharSequence text) {
        button.setText(text);
        // The width is the measured text width plus 40 dp converted to pixels, e.g. 90 px of text
        // at density 2 gives 90 + 80 = 170 px. getLayoutParams must be non-null here, so auto-size
        // needs layout params already assigned.
        if (isAutoSize){
            float viewLength = getTextViewLength(button);
            int width = (int) (viewLength+AutoSizeUtils.dp2px(getContext(),40));
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = width;
            setLayoutParams(layoutParams);
        }
    }

    private float getTextViewLength(TextView textView){
        // Measures with the label's own paint, so its current text size and typeface count. The
        // result covers the string's advance width only, not padding.
        TextPaint paint = textView.getPaint();
        String str = textView.getText().toString();
        return paint.measureText(str);

    }


    public void setTextSize(int textSize) {
        button.setTextSize(textSize);
    }


    public void setTextColor(int color) {
        button.setTextColor(color);
    }


    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setText(AppInfo appInfo) {

        // A null AppInfo leaves the button exactly as it was.
        if (appInfo == null) {
            return;
        }

        int p = appInfo.getProgress();

        int astate = appInfo.getAppstatus();


        // Appstatus 1, 2 and 4 are checked first, so an installed-style label shows whatever
        // getState holds.
        if (astate == 1) {

            setStyle(getResources().getString(com.torvenix.forum.R.string.string_download_success), p, Color.parseColor("#ffffff"));
            this.setBackgroundResource(com.torvenix.pellanix.help.R.drawable.bm_button_blue);

        } else if (astate == 2) {

            // The bar is hidden explicitly because an earlier downloading update may have made it
            // visible.
            progressBar.setVisibility(GONE);
            setStyle("启动", p, Color.parseColor("#ffffff"));
            this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_green);

        } else if (astate == 4) {

            progressBar.setVisibility(View.GONE);
            setStyle("开始玩", p, Color.parseColor("#ffffff"));
            this.setBackgroundResource(com.torvenix.pellanix.help.R.drawable.bm_button_blue);

        } else {

            // Only states 2 and 4 keep the bar visible. An unlisted state matches default and
            // leaves the previous label, colour and background in place.
            switch (appInfo.getState()) {

                case 2:
                    progressBar.setVisibility(VISIBLE);
                    // The label is built from the progress value, e.g. 37 becomes "37%".
                    setStyle(appInfo.getProgress() + "%", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                    break;
                case 4:
                    progressBar.setVisibility(VISIBLE);
                    setStyle("继续", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                    break;
                case 5:
                    progressBar.setVisibility(GONE);
                    setStyle("安装", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.pellanix.help.R.drawable.bm_button_blue);
                    break;
                case 3:
                case 6:
                    progressBar.setVisibility(GONE);
                    setStyle("重试", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                    break;
                case 1:
                    progressBar.setVisibility(GONE);
                    setStyle("暂停", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                    break;
                case 0:
                    progressBar.setVisibility(GONE);
                    setStyle("等待", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                    break;
                case -1:
                    progressBar.setVisibility(GONE);
                    setStyle(downString, p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.pellanix.help.R.drawable.bm_button_blue);
                    // 下载
                    if (TextUtils.isEmpty(mType)){
                        TCAgent.onEvent(mContext, "游戏-下载", appInfo.getAppname());
                    }
                    break;
                case 7:
                    progressBar.setVisibility(View.GONE);
                    setStyle("更新游戏", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.pellanix.help.R.drawable.bm_update_button_bg);
                    break;
                case 8:
                    progressBar.setVisibility(GONE);
                    // State 8 shares the label and background of state -1 but logs no event.
                    setStyle(downString, p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.pellanix.help.R.drawable.bm_button_blue);
                    break;

                default:
                    break;
            }

        }

    }


    private void setStyle(String stringBtn, int progress, int textColor) {

        // The text is set after the colour and before the bar value, so auto-size measures the
        // final label.
        setTextColor(textColor);
        setText(stringBtn);
        setProgress(progress);
    }


    @Override
    public void updateProgress(int p) {

        // Unlike setProgress, this tolerates a null bar.
        if (progressBar != null) {
            progressBar.setProgress(p);
        }
    }

    @Override
    public void updateStatus(AppInfo appInfo) {

        setText(appInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }


    @Override
    public void setOnButtonListener(OnClickListener jl) {

        // A null listener is ignored, so an existing one cannot be cleared this way. Clicks are
        // taken by the inner label view.
        if (jl != null) {
            button.setOnClickListener(jl);
        }
    }
}
