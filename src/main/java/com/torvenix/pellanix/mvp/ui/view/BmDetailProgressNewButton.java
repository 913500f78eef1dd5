/*
 * A download button with the same IUpdateDownloadButton contract, inflated from its own layout and
 * using its own selector backgrounds. updateStatus forwards the AppInfo to setText(AppInfo). That
 * method checks installed-app status first and otherwise maps the download state to a fixed label,
 * white text, a progress value and a background. Labels here are fixed strings with no width
 * fitting, and click listeners attach to the layout's root frame instead of the label. The XML
 * status attribute only decides the bar's visibility and text colour during construction.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

public class BmDetailProgressNewButton extends FrameLayout implements IUpdateDownloadButton {


    private int status;
    private TextView button;
    private ProgressBar progressBar;
    /**
     * The click target for setOnButtonListener, looked up by id in the inflated layout. The layout
     * must contain it, since it is used without a null check.
     */
    private FrameLayout rootView;
    private Context mContext;


    public String mType;

    public BmDetailProgressNewButton(Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        getAttrs(context, attrs);
        initViews(context);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        // Read before initViews, which switches on it for the starting look.
        status = ta.getInteger(0, 0);
        ta.recycle();
    }

    public void setType(String type) {
        mType = type;
    }

    private void initViews(Context context) {
        inflate(context, com.torvenix.forum.R.layout.bm_view_progress_newbutton, this);
        button = (TextView) findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
        rootView = (FrameLayout) findViewById(com.torvenix.forum.R.id.probtn_rootview);
        mContext = context;

        // XML status -1, 0, 1 and 3 to 6 hide the bar and set white text, status 2 shows the bar,
        // and other values keep the layout defaults.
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
    }


    public void setTextColor(int color) {
        button.setTextColor(color);
    }


    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setText(AppInfo appInfo) {

        // A null AppInfo leaves the button unchanged.
        if (appInfo == null) {
            return;
        }

        int p = appInfo.getProgress();

        int astate = appInfo.getAppstatus();


        // Installed-app status wins over the download state, so these three looks show whatever
        // getState returns.
        if (astate == 1) {

            setStyle(getResources().getString(com.torvenix.forum.R.string.string_download_success), p, Color.parseColor("#ffffff"));
            this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);

        } else if (astate == 2) {

            // The bar is hidden explicitly since an earlier downloading update may have shown it.
            progressBar.setVisibility(GONE);
            setStyle("启动", p, Color.parseColor("#ffffff"));
            this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newgreen);

        } else if (astate == 4) {

            progressBar.setVisibility(View.GONE);
            setStyle("开始玩", p, Color.parseColor("#ffffff"));
            this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);

        } else {

            // Only states 2 and 4 leave the bar visible. An unlisted state falls to default and
            // keeps the previous look.
            switch (appInfo.getState()) {

                case 2:
                    progressBar.setVisibility(VISIBLE);
                    // The percentage label comes from the progress value, e.g. 80 becomes "80%".
                    setStyle(appInfo.getProgress() + "%", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                    break;
                case 4:
                    progressBar.setVisibility(VISIBLE);
                    setStyle("继续", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                    break;
                case 5:
                    progressBar.setVisibility(GONE);
                    setStyle("安装", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                    break;
                case 3:
                case 6:
                    progressBar.setVisibility(GONE);
                    setStyle("重试", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                    break;
                case 1:
                    progressBar.setVisibility(GONE);
                    setStyle("暂停", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                    break;
                case 0:
                    progressBar.setVisibility(GONE);
                    setStyle("等待", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                    break;
                case -1:
                    progressBar.setVisibility(GONE);
                    setStyle("下载", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                    // 下载
                    if (TextUtils.isEmpty(mType)) {
                        TCAgent.onEvent(mContext, "游戏-下载", appInfo.getAppname());
                    }
                    break;
                // State 7 shows a fixed update label. State 8 reuses the download label and
                // background of -1 without logging an event.
                case 7:
                    progressBar.setVisibility(View.GONE);
                    setStyle("更新", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                    break;
                case 8:
                    progressBar.setVisibility(GONE);
                    setStyle("下载", p, Color.parseColor("#ffffff"));
                    this.setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                    break;
                default:
                    break;
            }

        }

    }


    private void setStyle(String stringBtn, int progress, int textColor) {

        // Colour, then label, then bar value, so a single status update leaves all three in step.
        setTextColor(textColor);
        setText(stringBtn);
        setProgress(progress);
    }


    @Override
    public void updateProgress(int p) {

        // Unlike setProgress, this skips the update when the bar is null.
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

        // A null listener is ignored. The listener goes on the root frame, so clicks anywhere in
        // that frame reach it, not only on the label.
        if (jl != null) {
            rootView.setOnClickListener(jl);
        }
    }
}
