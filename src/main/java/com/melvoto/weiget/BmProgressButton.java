/*
 * Presents a download or install action as a styled text button whose label, text color and
 * background follow an AppInfo snapshot. The initial look comes from the custom status attribute
 * at inflation. After that, updateStatus and setText(AppInfo) restyle the view on each change,
 * checking the install-phase flag before the download state. The stored status is read again later
 * to pick a white transparent background for the waiting and download states. Clicks go to the
 * inner text view through setOnButtonListener.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.interfaces.AtIUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;

public class BmProgressButton extends FrameLayout implements AtIUpdateDownloadButton {

    private ProgressBar progressBar;
    private TextView button;
    /**
     * Style variant taken from the status attribute or setStatus. The value -1 selects the white
     * transparent background in initViews and in states 0 and 8 of setText(AppInfo).
     */
    private int status;

    /**
     * 自定义属性,用于控制按钮的初始样式
     *
     * @param context
     * @param attrs
     */
    public BmProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmProgressButton(Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }


    /**
     * 自定义属性,用于控制按钮的初始样式
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public BmProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // Every constructor calls this, and attrs may be null. In that case the default 0 applies,
        // which gives the blue style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = typedArray.getInteger(R.styleable.BmProgressButton_status, 0);
        // A TypedArray must be recycled once its values are read.
        typedArray.recycle();
    }

    private void initViews(Context context) {
        // Inflates into this FrameLayout itself, which is why the findViewById calls below find
        // the inflated children.
        inflate(context, R.layout.bm_view_progress_button, this);
        button = findViewById(R.id.id_btn_progressButton_button);
        progressBar = findViewById(R.id.id_pb_progressButton_progressBar);
        // Values 0 and 5 give a blue background with white text and the bar hidden, 1 to 4 give a
        // blue background with the bar shown, and -1 gives the white transparent style. Any other
        // value inflates the layout but sets no background.
        switch (status) {
            case 0:
                //蓝色
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 5:
                //蓝色
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                //蓝色
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 4:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case -1:
                //白色
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_button_white_transparent_btn);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
        }
    }


    public void setStatus(int status) {
        // Only stores the value and does not redraw the current look. It affects the next
        // setText(AppInfo) call for states 0 and 8.
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }


    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setText(AppInfo info) {
        if (info == null) {
            return;
        }
        int porgress = info.getProgress();
        int appstatus = info.getAppstatus();
        // The app status is checked before the download state. Values 1 and 2 return early, so the
        // state is read only for other app statuses.
        if (appstatus == 1) {
            //安装中
            setStyle("安装中", porgress, Color.parseColor("#ffa200"));
            setBackgroundResource(R.drawable.bm_selector_button_yellow_white);
            return;
        } else if (appstatus == 2) {
            //启动游戏
            setStyle("启动", porgress, Color.parseColor("#fafafa"));
            setBackgroundResource(R.drawable.bm_selector_button_green);
            return;
        }
        int mainColor = getResources().getColor(R.color.main_color);
        // Each case pairs a label and text color with a background. For example, state 3 with app
        // status 0 shows the retry label in the main color on the blue-white background.
        switch (info.getState()) {
            case -1://默认蓝
                //下载资源
                progressBar.setVisibility(View.GONE);
                setStyle("下载", porgress, mainColor);
                setBackgroundResource(R.drawable.bm_button_blue_white);
                break;
            case 0://等待 蓝
                progressBar.setVisibility(View.GONE);
                setStyle("等待", porgress, mainColor);
                // With status -1, the waiting label sits on the white transparent background,
                // matching the -1 style from initViews.
                if (status == -1) {
                    setBackgroundResource(R.drawable.bm_button_white_transparent_btn);
                } else {
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                }
                break;
            case 1:
                progressBar.setVisibility(GONE);
                //暂停中 蓝
                setStyle("暂停", porgress, mainColor);
                setBackgroundResource(R.drawable.bm_button_blue_white);
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_button_blue_white);
                setStyle("暂停", porgress, mainColor);
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_button_blue_white);
                //下载失败 蓝
                setStyle("重试", porgress, mainColor);
                break;
            case 4:
                progressBar.setVisibility(GONE);
                //继续 蓝
                setStyle("继续", porgress, mainColor);
                setBackgroundResource(R.drawable.bm_button_blue_white);
                break;
            case 5:
                //安装
                progressBar.setVisibility(View.GONE);
                setStyle("安装", porgress, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                break;
            case 6:
                progressBar.setVisibility(View.GONE);
                //重试 蓝
                setStyle("重试", porgress, mainColor);
                setBackgroundResource(R.drawable.bm_button_blue_white);
                break;
            case 7://更新
                progressBar.setVisibility(GONE);
                setStyle("更新", porgress, Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                break;
            case 8:
                progressBar.setVisibility(GONE);
                //下载 白
                setStyle("下载", porgress, Color.parseColor("#ffffff"));
                // Uses the same variant check as state 0, so a -1 button keeps its white
                // transparent look.
                if (status == -1) {
                    setBackgroundResource(R.drawable.bm_button_white_transparent_btn);
                } else {
                    setBackgroundResource(R.drawable.bm_selector_button_blue);
                }
                break;
        }
    }

    /**
     * Sets the label color before the text. Each caller sets the background separately.
     */
    private void setStyle(String text, int porgress, int blue) {
        setTextColor(blue);
        setText(text);
    }

    @Override
    public void updateProgress(int porgress) {
    }

    @Override
    public void updateStatus(AppInfo info) {
        // Routes status updates from the download framework into the same restyling as
        // setText(AppInfo).
        setText(info);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so any earlier listener stays in place. The listener is
        // attached to the inner text view, not to this layout.
        if (onClickListener != null) {
            button.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
    }

}
