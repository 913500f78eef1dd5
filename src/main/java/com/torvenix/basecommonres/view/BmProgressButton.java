/*
 * A FrameLayout that inflates app_info_item and acts as an app download/install button, with one
 * inner TextView for the label, text color and click handling. Each constructor reads the integer
 * status attribute before inflating, because initViews picks the starting background and text
 * color from it. After that, updateStatus or setText(AppInfo) sets the label and background from
 * the app's install status, or else from its download state. The stored status matters again only
 * for download state 0. The progress methods do nothing, so no progress is ever drawn.
 */
package com.torvenix.basecommonres.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvenix.basecommonres.R;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;

public class BmProgressButton extends FrameLayout implements IUpdateDownloadButton {
    /**
     * Inner TextView found in the inflated layout. Labels, colors and the click listener go here,
     * not to the frame itself.
     */
    private TextView button;
    /**
     * Style code from the status attribute, default 0. A value of -1 selects the white-transparent
     * background, both at inflation and in the waiting state.
     */
    private int status;

    public BmProgressButton(@androidx.annotation.NonNull Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }

    public BmProgressButton(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmProgressButton(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    /**
     * Must run before initViews, which reads status. With null attrs, as in the one-argument
     * constructor, no value is found and status stays at the default 0.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmAppInfoButtonAttr);
        status = typedArray.getInteger(R.styleable.BmAppInfoButtonAttr_status, 0);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.app_info_item, this);
        button = (TextView) findViewById(R.id.id_btn_progressButton_button);
        // Codes -1, 0 and 5 also force white text. Codes 1 to 4 keep the layout's own text color.
        // Any other code leaves both the background and the text color as the layout set them.
        switch (status) {
            case -1:
                setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 5:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 0:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                button.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 3:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 1:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 4:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
        }
    }


    /**
     * Only stores the value and does not restyle the view. A later call changes only the
     * background chosen for download state 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public void setTextColor(int text) {
        button.setTextColor(text);
    }

    public void setText(AppInfo info) {
        if (info == null) return;
        // Install status 1, 2 or 4 wins over the download state and returns early. For example,
        // status 2 gives the green background whatever getState returns.
        if (info.getAppstatus() == 1) {
            setStyle("安装中", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newblue);

            return;
        } else if (info.getAppstatus() == 2) {
            setStyle("启动", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newgreen);
            return;
        } else if (info.getAppstatus() == 4) {
            setStyle("开始玩", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newblue);
            return;
        }
        // States 1 and 2 show the same label, and so do 3 and 6, which also use the blue-white
        // background. A state not listed leaves the current label and background unchanged.
        switch (info.getState()) {
            case -1:
                setStyle("下载", Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 0:
                setStyle("等待", Color.parseColor("#ffffff"));
                // Keeps the transparent look for a button declared with status -1.
                if (status == -1) {
                    setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                } else {
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                }

                break;
            case 1:
                setStyle("暂停", Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 3:
                setStyle("重试", Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 5:
                setStyle("安装", Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 6:
                setStyle("重试", Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 2:
                setStyle("暂停", Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);

                break;
            case 4:
                setStyle("继续", Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);

                break;
            case 7:
                setStyle("更新", Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
        }
    }

    /**
     * Text color is set before the text. The String argument resolves to the CharSequence overload
     * of setText, not the AppInfo one.
     */
    private void setStyle(String str, int textColor) {
        setTextColor(textColor);
        setText(str);
    }

    /**
     * Empty implementation, so visibility requests have no effect.
     */
    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void updateProgress(int position) {

    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so any listener set earlier stays attached to the inner
        // TextView.
        if (onClickListener != null) {
            button.setOnClickListener(onClickListener);
        }
    }
}
