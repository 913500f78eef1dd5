/*
 * A fluent Dialog built from dialog_buy_template. A type code fixed at construction hides
 * different controls (input, checkbox, left, cancel, confirm) and may push the button row down.
 * Instances come only from createNewDialog: the constructor drops the title bar, inflates the
 * layout, looks up views and attaches click handlers, in that order. Setters return this for
 * chaining and ignore null text. Each button forwards its LEFT_VIEW, MIDDLE_VIEW or RIGHT_VIEW
 * code to the listener and then dismisses the dialog.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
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

/**
 * 用于自定义通用弹窗
 */

public class BmBuyDialog extends Dialog {
    /**
     * Codes passed to OnViewClick: LEFT_VIEW from tv_left, MIDDLE_VIEW from tv_cancel and
     * RIGHT_VIEW from tv_confirm.
     */
    public static final int LEFT_VIEW         = 1;
    public static final int MIDDLE_VIEW       = 2;
    public static final int RIGHT_VIEW        = 3;

    /**
     * Read at click time, so it may be set after construction; while it is null, clicks only
     * dismiss.
     */
    OnDialogClickListener listener;
    private Context mContext;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_content_two;
    private EditText et_input;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_left;
    private CheckBox cb_nomore;
    private RelativeLayout rl_click;
    private View contentView;
    /**
     * Applied only inside initView, so the constructor must assign it before calling initView.
     */
    private boolean canceledOnTouchOutside;

    /**
     * Overwritten by the constructor; it picks the switch branch in initView.
     */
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
    public static BmBuyDialog createNewDialog(Context context, int type, boolean canceledOnTouchOutside){
        return new BmBuyDialog(context, type,canceledOnTouchOutside);
    }
    /**
     * 对外暴露创建方法
     *
     * @param context
     * @param type
     * @return
     */
    public static BmBuyDialog createNewDialog(Context context, int type){
        // Defaults outside-touch cancelling to true.
        return new BmBuyDialog(context, type,true);
    }

    /**
     * 对外部实例化隐藏
     *
     * @param context
     * @param type
     */
    private BmBuyDialog(Context context, int type,boolean canceledOnTouchOutside){
        // The order matters. requestWindowFeature must come before setContentView or Android
        // throws. initView needs the content set for findViewById, and setListener needs the views
        // that initView found.
        super(context);
        this.mContext = context;
        this.type     = type;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, R.layout.dialog_buy_template, null);
        setContentView(contentView);
        initView();
        setListener();
    }


    /**
     * Looks up every control, then hides those the type does not use; views left alone keep the
     * visibility from the layout.
     */
    private void initView() {
        tv_title   = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content_two = (TextView) findViewById(R.id.tv_content_two);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_left = (TextView) findViewById(R.id.tv_left);
        cb_nomore = (CheckBox) findViewById(R.id.cb_nomore);
        rl_click = (RelativeLayout) findViewById(R.id.rl_click);

        setCanceledOnTouchOutside(canceledOnTouchOutside);

        //根据类型加载不同界面
        switch (type) {
            // Type 2 keeps the left, cancel and confirm buttons and drops the input and checkbox.
            case 2:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                setRLMarginTop(14);
                break;
            // Type 3 leaves only the confirm button.
            case 3:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                setRLMarginTop(14);
                break;
            // Type 4 keeps the checkbox together with cancel and confirm.
            case 4:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                break;
            // Type 5 hides every control listed here, leaving the title and text. The dialog can
            // then close only by outside touch, the back key or code.
            case 5:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                break;
            // Type 6 keeps the input field with cancel and confirm.
            case 6:
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                break;
            // Any other value, including the default 1, keeps only cancel and confirm.
            default:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                setRLMarginTop(14);
                break;
        }
    }

    /**
     * rl_click's parent must be a LinearLayout, or the cast throws ClassCastException. setMargins
     * resets the left, right and bottom margins to 0 and sets the top to dip2px(marginTop).
     */
    private void setRLMarginTop(int marginTop) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_click.getLayoutParams();
        layoutParams.setMargins(0, ConvertUtils.dip2px(marginTop), 0, 0);
        rl_click.setLayoutParams(layoutParams);
    }

    /**
     * A null title leaves the layout's text; the int overload below takes a string resource id
     * instead.
     */
    public BmBuyDialog setTitleText(String title) {
        if(title == null)
            return this;

        tv_title.setText(title);
        return this;
    }

    public BmBuyDialog setTitleText(int  title) {
        tv_title.setText(title);
        return this;
    }

    public BmBuyDialog setCancel(String content) {
        if(content == null)
            return this;

        tv_cancel.setText(content);
        return this;
    }
    public BmBuyDialog setCancel(SpannableStringBuilder content) {
        if(content == null)
            return this;

        tv_cancel.setText(content);
        return this;
    }

    public BmBuyDialog setCancel(int resId) {
        tv_cancel.setText(resId);
        return this;
    }

    public BmBuyDialog setConfirm(String content) {
        if(content == null)
            return this;

        tv_confirm.setText(content);
        return this;
    }

    public BmBuyDialog setConfirm(SpannableStringBuilder content) {
        if(content == null)
            return this;

        tv_confirm.setText(content);
        return this;
    }

    public BmBuyDialog setConfirm(int  content) {
        tv_confirm.setText(content);
        return this;
    }


    /**
     * Used when the argument's static type is CharSequence, including String; spans are drawn but
     * not tappable.
     */
    public BmBuyDialog setContent(CharSequence content) {
        if(content == null)
            return this;

        tv_content.setText(content);
        return this;
    }

    public BmBuyDialog setContentTwo(CharSequence content) {
        if(content == null)
            return this;

        tv_content_two.setText(content);
        return this;
    }

    /**
     * Installs LinkMovementMethod so ClickableSpans react to taps, with a transparent highlight so
     * a tapped span does not flash a background.
     */
    public BmBuyDialog setContent(SpannableStringBuilder content) {
        if(content == null)
            return this;

        tv_content.setText(content);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public BmBuyDialog setContent(int  content) {
        tv_content.setText(content);
        return this;
    }

    /**
     * Selecting at inputText.length() puts the cursor after the text; for example "100" puts it at
     * index 3.
     */
    public BmBuyDialog setInputText(String inputText) {
        if(inputText==null)
           return this;
        et_input.setText(inputText);
        et_input.setSelection(inputText.length());
        return this;
    }
    /**
     * The text is trimmed, so " 12 " yields "12". The field is still read when the type has hidden
     * it.
     */
    public String getTextInput() {
        return et_input.getText().toString().trim();
    }

    /**
     * Reads the checkbox even in types that hide it, where it keeps the layout's initial state.
     */
    public boolean isChecked() {
        return cb_nomore.isChecked();
    }

    /**
     * The listener runs before dismiss, so it can still read getTextInput() and isChecked(). The
     * dialog then always closes, whatever the listener did.
     */
    private void setListener() {
        BmBuyDialog dialog = this;
        tv_left.setOnClickListener((v) -> {
            if (listener != null)
                listener.OnViewClick(dialog, LEFT_VIEW);
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener((v) -> {
            if (listener != null)
                listener.OnViewClick(dialog, MIDDLE_VIEW);
            dialog.dismiss();
        });
        tv_confirm.setOnClickListener((v) -> {
            if (listener != null)
                listener.OnViewClick(dialog, RIGHT_VIEW);
            dialog.dismiss();
        });

    }

    /**
     * Replaces any earlier listener; passing null turns clicks into plain dismissals.
     */
    public BmBuyDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }


    // 点击事件监听器
    public interface OnDialogClickListener {
        /**
         * which is one of LEFT_VIEW, MIDDLE_VIEW or RIGHT_VIEW.
         */
        void OnViewClick(BmBuyDialog dialog, int which);
    }
}
