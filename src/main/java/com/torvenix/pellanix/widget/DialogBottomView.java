/*
 * Two-button footer row for dialogs. On construction it inflates its layout into itself and binds
 * the left button, right button and divider through ButterKnife. It then exposes setters for text,
 * style and colour, plus hiding. Callers attach click handling through getLeftBtn and getRightBtn.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.forum.R;

public class DialogBottomView extends LinearLayout {
    public static final int LEFT_BTN = 1;
    public static final int RIGHT_BTN = 2;


    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.id_tv_view_dialogBottom_leftButton)
    TextView leftBtn;

    @BindView(R.id.id_tv_view_dialogBottom_rightButton)
    TextView rightBtn;

    public DialogBottomView(Context context) {
        super(context);
        initView(context);
    }

    public DialogBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DialogBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.view_dialog_bottom, this);
        // ButterKnife.bind finds the generated DialogBottomView_ViewBinding for this class, which
        // fills the three fields; every setter relies on this having run in the constructor.
        ButterKnife.bind(this,view);
    }

    public void setLeftBtnText(String leftBtnText) {
        leftBtn.setText(leftBtnText);
    }

    public void setRightBtnText(String rightBtnText) {
        rightBtn.setText(rightBtnText);
    }

    public void setLeftBtnText(@StringRes int leftBtnText) {
        leftBtn.setText(leftBtnText);
    }
    public void setRightBtnText(@StringRes int rightBtnText) {
        rightBtn.setText(rightBtnText);
    }

    public void setRightBtnBlod(int type){
        // type is a Typeface style constant such as Typeface.BOLD, applied to the default
        // typeface.
        rightBtn.setTypeface(Typeface.defaultFromStyle(type));
    }
    public void setRightBtnColor(int colour){
        // colour is a colour resource id, not an ARGB value; it is resolved through getResources.
        rightBtn.setTextColor(getResources().getColor(colour));
    }

    public TextView getLeftBtn(){
        return leftBtn;
    }

    public TextView getRightBtn(){
        return rightBtn;
    }


    public void hideBtn(int flag) {
        // Hiding one button leaves the other's visibility as it was; any other flag, such as 0,
        // makes both buttons visible again.
        if (flag == LEFT_BTN){
            leftBtn.setVisibility(GONE);
        }else if (flag == RIGHT_BTN){
            rightBtn.setVisibility(GONE);
        }else {
            leftBtn.setVisibility(VISIBLE);
            rightBtn.setVisibility(VISIBLE);
        }
    }

    public void hideDivider(){
        divider.setVisibility(GONE);
    }
}
