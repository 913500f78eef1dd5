/*
 * A reusable top navigation bar that inflates view_action_bar into itself and exposes setters for
 * its back button, two right icon buttons, left, middle and right titles, a check box, a
 * background colour and a download indicator. Most setters follow one rule: an empty string, a
 * zero resource id or a null drawable hides the target with INVISIBLE, and otherwise set its
 * content and make it visible. Getters hand out the inner views so callers can attach click
 * listeners. All constructors run initView before returning, so every view field is bound before
 * any setter is called.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.pellanix.basecommonlib.R;

/**
 * desc: 自定义通用ActionBar，顶部公用的的导航栏
 */

public class SyvimexActionBar extends RelativeLayout {

    // 最右边图标按钮
    private ImageButton rightBtn;
    // 右边第二个图标按钮
    private ImageButton rightBtn2;
    // 标题
    private TextView leftTitle;
    //标题
    private TextView middleTitle;
    // 后退按钮图标
    private ImageButton backBtn;
    //右边的文本
    private TextView rightTitle;

    /**
     * Root container of the inflated layout; setActionBarBackgroundColor paints it and
     * getParentView returns it.
     */
    private RelativeLayout backContainer;

    //是否存在下载文件
    private ImageView idIvHaveDownload;

    /**
     * Right-side check box, filled by setCheckBoxText and returned by getCheckBox.
     */
    private CheckBox checkBox;

    public SyvimexActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SyvimexActionBar(Context context) {
        super(context);
        initView(context);
    }

    public SyvimexActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SyvimexActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 设置是否现实 已经下载的红点
     */
    public void setHasDownload(boolean isVisible){
        // GONE rather than INVISIBLE, so the indicator takes no space when hidden.
        if(isVisible){
            idIvHaveDownload.setVisibility(VISIBLE);
        }else{
            idIvHaveDownload.setVisibility(GONE);
        }
    }

    /**
     * inflate attaches the layout to this RelativeLayout and returns this view, so
     * view.findViewById searches the inflated children.
     */
    private void initView(Context mContext) {
        View view = inflate(mContext, R.layout.view_action_bar, this);
        // 后退按钮图标
        backBtn = (ImageButton) view.findViewById(R.id.id_ib_view_actionBar_back);
        // 最右边图标按钮
        rightBtn = (ImageButton) view.findViewById(R.id.id_tv_view_actionBar_rightBtn);
        // 右边第二个图标按钮
        rightBtn2 = (ImageButton) view.findViewById(R.id.id_tv_view_actionBar_rightBtn2);
        // 左边标题
        leftTitle = (TextView) view.findViewById(R.id.id_tv_view_actionBar_leftTitle);
        // 中间标题
        middleTitle = (TextView) view.findViewById(R.id.id_tv_view_actionBar_middleTitle);
        //右边的文本
        rightTitle = (TextView) view.findViewById(R.id.id_tv_view_actionBar_rightTitle);
        //右边的checkBox
        checkBox=(CheckBox)view.findViewById(R.id.id_check_box_actionBar_rightCb);
        backContainer = (RelativeLayout) view.findViewById(R.id.id_rl_view_actionBar_container);
        idIvHaveDownload = (ImageView) view.findViewById(R.id.id_iv_have_download);
    }

    /**
     * 设置返回按钮图片
     */
    public void setBackBtnResource(@DrawableRes int backBtnResource) {
        // A resource id of 0 means no icon. INVISIBLE keeps the button's space, so the titles do
        // not shift.
        if (backBtnResource!= 0) {
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setImageResource(backBtnResource);
        } else {
            backBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 最右边图标按钮图片
     */
    public void setRightBtnResource(@DrawableRes int backRightBtnResource) {
        if (backRightBtnResource!= 0) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageResource(backRightBtnResource);
        } else {
            rightBtn.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 右边第二个图标按钮图片
     */
    public void setRightBtn2Resource(@DrawableRes int backRightBtn2Resource) {
        if (backRightBtn2Resource!= 0) {
            rightBtn2.setVisibility(View.VISIBLE);
            rightBtn2.setImageResource(backRightBtn2Resource);
        } else {
            rightBtn2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 最右边图标按钮图片
     */
    public void setRightBtnResource(Drawable  imageDrawable) {
        // Drawable overload of the rightmost-button setter; null hides the button the same way a 0
        // id does.
        if (imageDrawable!= null) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageDrawable(imageDrawable);
        } else {
            rightBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 动态修改actionbar背景色
     */
    public void setActionBarBackgroundColor (String backgroundColorString) {
        // SDK_INT > 15 means API 16 and up, where setBackground exists; older versions use
        // setBackgroundDrawable. The string must be one Color.parseColor accepts, such as
        // "#1A1A1A", or it throws IllegalArgumentException.
        if (android.os.Build.VERSION.SDK_INT > 15) {
            backContainer.setBackground(new ColorDrawable(Color.parseColor(backgroundColorString)));
        } else {
            backContainer.setBackgroundDrawable(new ColorDrawable(Color.parseColor(backgroundColorString)));
        }
    }


    /**
     * 初始化左边标题控件
     */
    public void setLeftTitle (String titleString, String titleColorString) {
        // The text and the colour string are both required; if either is empty the title is
        // hidden, even when text was given.
        if (TextUtils.isEmpty(titleString) || TextUtils.isEmpty(titleColorString)) {
            leftTitle.setVisibility(View.INVISIBLE);
        } else {
            leftTitle.setText(titleString);
            leftTitle.setTextColor(Color.parseColor(titleColorString));
            leftTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 中间的标题
     * @param titleString
     * @param titleColorResId
     */
    public void setMiddleTitle (String titleString, int titleColorResId) {
        // The colour is a resource id resolved through ContextCompat, so it must name an existing
        // colour resource whenever the title is non-empty.
        if (TextUtils.isEmpty(titleString)) {
            middleTitle.setVisibility(View.INVISIBLE);
        } else {
            middleTitle.setText(titleString);
            middleTitle.setTextColor(ContextCompat.getColor(getContext(), titleColorResId));
            middleTitle.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Defaults the middle title colour to joke_color_black_000000.
     */
    public void setMiddleTitle (String titleString) {
        setMiddleTitle(titleString, R.color.joke_color_black_000000);
    }

    /**
     * 中间的标题
     * @param titleString
     * @param titleColorString 如 #000000
     */
    public void setMiddleTitle (String titleString, String titleColorString) {
        if (TextUtils.isEmpty(titleString) || TextUtils.isEmpty(titleColorString)) {
            middleTitle.setVisibility(View.INVISIBLE);
        } else {
            middleTitle.setText(titleString);
            middleTitle.setTextColor(Color.parseColor(titleColorString));
            middleTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 中间的标题
     * @param titleString
     * @param titleColorString 如 #000000
     */
    public void setMiddleTitle (@StringRes int titleString, String titleColorString) {
        // Only the string resource is checked here, so whenever it is non-zero the colour string
        // must be something Color.parseColor can read.
        if (0 == titleString) {
            middleTitle.setVisibility(View.INVISIBLE);
        } else {
            middleTitle.setText(titleString);
            middleTitle.setTextColor(Color.parseColor(titleColorString));
            middleTitle.setVisibility(View.VISIBLE);
        }
    }


    /**
     * An empty text hides the check box; otherwise it sets the text and a colour from a resource
     * id.
     */
    public void setCheckBoxText(String titleString, int titleColorResId) {
        if (TextUtils.isEmpty(titleString)) {
            checkBox.setVisibility(View.INVISIBLE);
        } else {
            checkBox.setText(titleString);
            checkBox.setTextColor(ContextCompat.getColor(getContext(), titleColorResId));
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化右边文本控件
     * @param titleColorString 如 #000000
     */
    public void setRightTitle (@StringRes int titleString, String titleColorString) {
        // A zero resource id hides the right title; for any other id the colour string must be
        // readable by Color.parseColor.
        if (0 == titleString) {
            rightTitle.setVisibility(View.INVISIBLE);
        } else {
            rightTitle.setText(titleString);
            rightTitle.setTextColor(Color.parseColor(titleColorString));
            rightTitle.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化右边文本控件
     * @param titleString
     * @param titleColorResId
     */
    public void setRightTitle (String titleString, int titleColorResId) {
        if (TextUtils.isEmpty(titleString)) {
            rightTitle.setVisibility(View.INVISIBLE);
        } else {
            rightTitle.setText(titleString);
            rightTitle.setTextColor(ContextCompat.getColor(getContext(),titleColorResId));
            rightTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses color_505050 as the default colour for the right title.
     */
    public void setRightTitle(String mRightTitle) {
        setRightTitle(mRightTitle, R.color.color_505050);
    }

    /**
     * @param titleString
     * @param titleColorResId
     * @param visibility
     * @see View#VISIBLE
     * @see View#INVISIBLE
     * @see View#GONE
     */
    public void setRightTitleVisible (String titleString, int titleColorResId, int visibility) {
        // An empty title always hides the view. Otherwise only View.VISIBLE shows it, and any
        // other value, including View.GONE, becomes INVISIBLE, so the view keeps its space.
        if (TextUtils.isEmpty(titleString)) {
            rightTitle.setVisibility(View.INVISIBLE);
        } else {
            rightTitle.setText(titleString);
            rightTitle.setTextColor(ContextCompat.getColor(getContext(),titleColorResId));
            if (visibility == View.VISIBLE) {
                rightTitle.setVisibility(View.VISIBLE);
            } else {
                rightTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * These getters return the inner views so callers can attach click listeners or adjust them
     * beyond what the setters cover.
     */
    public ImageButton getBackBtn() {
        return backBtn;
    }

    public ImageButton getRightBtn() {
        return rightBtn;
    }

    public ImageButton getRightBtn2() {
        return rightBtn2;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Returns the container whose background setActionBarBackgroundColor changes, not this
     * RelativeLayout itself.
     */
    public RelativeLayout getParentView() {
        return backContainer;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }
}
