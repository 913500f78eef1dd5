/*
 * A fluent Dialog on dialog_common_template, drawn over a transparent window background. A type
 * code given at construction hides or shows the input, checkbox, cancel, confirm and third
 * controls. The constructor drops the title bar, clears the window background, inflates the
 * layout, finds views and binds clicks, in that order. Clicks pass through RxView with a
 * two-second throttle and report MIDDLE_VIEW, RIGHT_VIEW or THIRD_VIEW to the listener, then
 * dismiss; confirm and third stay open while keepOpenOnConfirm is set. The back key is swallowed,
 * so closing depends on the buttons, an enabled outside touch, or code.
 */
package com.pellanix.basecommonlib.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 用于自定义通用弹窗
 */

public class BmCommonDialog extends Dialog {
    /**
     * Codes passed to OnViewClick: MIDDLE_VIEW from tv_cancel, RIGHT_VIEW from tv_confirm and
     * THIRD_VIEW from tv_third.
     */
    public static final int LEFT_VIEW         = 1;
    public static final int MIDDLE_VIEW       = 2;
    public static final int RIGHT_VIEW        = 3;
    public static final int THIRD_VIEW        = 4;
    OnDialogClickListener listener;
    private Context mContext;

    private TextView tv_title;
    private TextView tv_content;
    private EditText et_input;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_third;
    private CheckBox cb_nomore;
    private RelativeLayout rl_click;
    private View     contentView;
    /**
     * False by default. It is checked on each confirm or third click, so changing it while the
     * dialog is shown takes effect on the next tap.
     */
    private boolean keepOpenOnConfirm ;
    private boolean canceledOnTouchOutside;

    private int type = 1;


    public int getType() {
        return type;
    }

    /**
     * 对外暴露创建方法
     *
     * @param context
     * @param type
     * @return
     */
    public static BmCommonDialog createNewDialog(Context context, int type,boolean canceledOnTouchOutside){
        return new BmCommonDialog(context, type,canceledOnTouchOutside);
    }

    /**
     * 对外暴露创建方法
     *
     * @param context
     * @param type
     * @return
     */
    public static BmCommonDialog createNewDialog(Context context, int type){
        return new BmCommonDialog(context, type,true);
    }

    /**
     * 对外部实例化隐藏
     *
     * @param context
     * @param type
     */
    private BmCommonDialog(Context context, int type, boolean canceledOnTouchOutside){
        super(context);
        this.mContext = context;
        this.type     = type;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow() may return null, hence the check. A transparent background leaves only the
        // inflated layout's own drawing visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = View.inflate(context, R.layout.dialog_common_template, null);
        setContentView(contentView);
        initView();
        setListener();
    }


    /**
     * Finds every control and applies the type. Controls that no branch touches keep the layout's
     * visibility, and only type 9 makes tv_third visible.
     */
    private void initView() {
        tv_title   = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_third = (TextView) findViewById(R.id.tv_third);
        cb_nomore = (CheckBox) findViewById(R.id.cb_nomore);
        rl_click = (RelativeLayout) findViewById(R.id.rl_click);

        setCanceledOnTouchOutside(canceledOnTouchOutside);

        //根据类型加载不同界面
        switch (type) {
            // Type 3 shows confirm only and makes it visible explicitly.
            case 3:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                break;
            // Type 4 hides only the input, keeping the checkbox and both buttons as laid out.
            case 4:
                et_input.setVisibility(View.GONE);
                break;
            // Type 5 hides the input, checkbox and both buttons. With the back key ignored,
            // closing then depends on outside touch, the third button if the layout shows it, or
            // code.
            case 5:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                break;
            // Type 6 keeps the input field and both buttons.
            case 6:
                cb_nomore.setVisibility(View.GONE);
                break;
            // Type 7 shows the checkbox and confirm, without cancel.
            case 7:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                break;
            // Type 8 shows the checkbox with both buttons.
            case 8:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.VISIBLE);
                break;
            case 9:// 三个按钮 一个Checkbox
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.VISIBLE);
                tv_third.setVisibility(View.VISIBLE);
                break;
            // Type 1 and any unlisted code land here: no input field and no checkbox.
            default:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * rl_click must sit in a LinearLayout, or the cast throws. The call zeroes the left, right and
     * bottom margins while setting the top one.
     */
    private void setRLMarginTop(int marginTop) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_click.getLayoutParams();
        layoutParams.setMargins(0, ConvertUtils.dip2px(marginTop), 0, 0);
        rl_click.setLayoutParams(layoutParams);
    }

    public BmCommonDialog setTitleText(String title) {
        if(title == null)
            return this;

        tv_title.setText(title);
        return this;
    }
    /**
     * Returns void, so it cannot be chained after the other setters.
     */
    public  void  setKeepOpenOnConfirm (boolean keepOpenOnConfirm){
        this.keepOpenOnConfirm = keepOpenOnConfirm;
    }

    public BmCommonDialog setTitleText(int  title) {
        tv_title.setText(title);
        return this;
    }

    public BmCommonDialog setCancel(String content) {
        if(content == null)
            return this;

        tv_cancel.setText(content);
        return this;
    }
    /**
     * Sets only the label. Whether the button is seen depends on the type, since only type 9 makes
     * it visible.
     */
    public BmCommonDialog setThird(String content) {
        if(content == null)
            return this;

        tv_third.setText(content);
        return this;
    }

    public BmCommonDialog setCancel(SpannableStringBuilder content) {
        if(content == null)
            return this;
        tv_cancel.setText(content);
        return this;
    }

    public BmCommonDialog setCancel(int resId) {
        tv_cancel.setText(resId);
        return this;
    }
    /**
     * Hides cancel after construction, for a type that kept it.
     */
    public BmCommonDialog setGoneCancel() {
        tv_cancel.setVisibility(View.GONE);
        return this;
    }

    public BmCommonDialog setConfirm(String content) {
        if(content == null)
            return this;
        tv_confirm.setText(content);
        return this;
    }

    public BmCommonDialog setConfirm(SpannableStringBuilder content) {
        if(content == null)
            return this;
        tv_confirm.setText(content);
        return this;
    }

    public BmCommonDialog setConfirm(int  content) {
        tv_confirm.setText(content);
        return this;
    }

    public BmCommonDialog setContent(CharSequence content) {
        if(content == null)
            return this;

        tv_content.setText(content);
        return this;
    }
    /**
     * String.valueOf drops any spans before parsing, so only the HTML markup shapes the text;
     * "<font color='red'>3</font> left" shows a red 3. No movement method is set here.
     */
    public BmCommonDialog setContentHtml(CharSequence content) {
        if(content == null)
            return this;

        tv_content.setText(Html.fromHtml(String.valueOf(content)));
        return this;
    }

    /**
     * Reached only when the argument's static type is SpannableStringBuilder; it enables link taps
     * without a highlight flash.
     */
    public BmCommonDialog setContent(SpannableStringBuilder content) {
        if(content == null)
            return this;

        tv_content.setText(content);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public BmCommonDialog setContent(int  content) {
        tv_content.setText(content);
        return this;
    }

    public BmCommonDialog setInputText(String inputText) {
        if(inputText==null)
           return this;
        et_input.setText(inputText);
        et_input.setSelection(inputText.length());
        return this;
    }
    /**
     * A null hint leaves the existing hint in place.
     */
    public BmCommonDialog setInputHintText(String hintText) {
        if(hintText==null)
           return this;
        et_input.setHint(hintText);
        return this;
    }

    /**
     * The text is trimmed; for example " abc " gives "abc".
     */
    public String getTextInput() {
        return et_input.getText().toString().trim();
    }

    /**
     * Gives callers the field itself, for example to change its input type or watch what is typed.
     */
    public EditText getEt_input() {
        return this.et_input;
    }

    /**
     * Reflects the checkbox even when the type hid it.
     */
    public boolean isChecked() {
        return cb_nomore.isChecked();
    }

    /**
     * Unlike the other setters, an empty string is ignored too, keeping the layout's checkbox
     * label.
     */
    public BmCommonDialog setCheckStr(String cnStr) {
        if (TextUtils.isEmpty(cnStr))
            return this;
        cb_nomore.setText(cnStr);
        return this;
    }

    /**
     * throttleFirst passes the first click and drops the rest for two seconds. Taps at 0 s, 1.5 s
     * and 2.5 s give callbacks at 0 s and 2.5 s, so a double tap cannot fire the listener twice.
     * The Disposables are not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    private void setListener() {
        BmCommonDialog dialog = this;
        RxView.clicks(tv_cancel)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (listener != null)
                        listener.OnViewClick(dialog, MIDDLE_VIEW);
                    // Cancel always dismisses, regardless of keepOpenOnConfirm.
                    dialog.dismiss();
                });

        RxView.clicks(tv_confirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // With keepOpenOnConfirm set, the listener must dismiss the dialog itself, for
                    // example after checking getTextInput().
                    if (listener != null)
                        listener.OnViewClick(dialog, RIGHT_VIEW);
                    if(!keepOpenOnConfirm)
                      dialog.dismiss();
                });
        RxView.clicks(tv_third)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The third button follows the same keep-open rule as confirm.
                    if (listener != null)
                        listener.OnViewClick(dialog, THIRD_VIEW);
                    if(!keepOpenOnConfirm)
                        dialog.dismiss();
                });

    }

    /**
     * The listener is read on each click, so it can be set or replaced after construction.
     */
    public BmCommonDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Requests a fresh layout of the content before the window appears, after the setters may have
     * changed text and visibility.
     */
    @Override
    public void show() {
        contentView.requestLayout();
        super.show();
    }

    /**
     * The empty body replaces Dialog's default, which would cancel the dialog, so the back key
     * does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    // 点击事件监听器
    public interface OnDialogClickListener {
        /**
         * Here which is MIDDLE_VIEW, RIGHT_VIEW or THIRD_VIEW.
         */
        void OnViewClick(BmCommonDialog dialog, int which);
    }
}
