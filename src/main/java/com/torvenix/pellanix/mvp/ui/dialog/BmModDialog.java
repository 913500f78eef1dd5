/*
 * Builds a dialog with a title, a message, an optional right button and an on/off switch icon
 * whose state is held in mflag. The constructor inflates dialog_mod and binds the annotated view
 * fields through ButterKnife before drawing the icon, so any use of those fields has to come after
 * that bind. The chainable setters change text and visibility. The right button only reports its
 * clicks to a ButtonOnClickListener and passes the dialog itself, so the caller can read getFlag
 * and decide whether to dismiss.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.help.R;
import com.torvenix.downframework.base.SyvimexAbsDialog;

public class BmModDialog extends SyvimexAbsDialog {
    @BindView(R.id.id_rl_dialog_common_background)
    RelativeLayout backgroundRl;
    @BindView(com.torvenix.forum.R.id.id_tv_dialog_common_title)
    TextView titleTv;
    @BindView(com.torvenix.forum.R.id.id_tv_dialog_common_content)
    TextView contentTv;
    @BindView(com.torvenix.forum.R.id.id_tv_dialog_common_bottomRightButton)
    TextView rightButton;
    @BindView(com.torvenix.forum.R.id.divider)
    View divider;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.linear_switch)
    LinearLayout linearSwitch;
    /**
     * The initial icon is drawn from this flag; taps on imgSelect toggle and redraw it.
     */
    public boolean mflag;

    /**
     * Null until setButtonOnClickListener is called; right-button taps do nothing until then.
     */
    ButtonOnClickListener listener;
    public  interface ButtonOnClickListener {
        void onRightButtonOnClick(BmModDialog dialog, View button);
    }


    public static BmModDialog createNewDialog(Context mContext, boolean flag) {
        return new BmModDialog(mContext, flag);
    }

    private BmModDialog(Context mContext, boolean flag) {
        super(mContext);
        // mContext, mResource and contentView are fields inherited from SyvimexAbsDialog.
        this.mContext = mContext;
        this.mflag = flag;
        // Must be assigned before the icon line below, which reads the on/off drawables through
        // it.
        mResource = mContext.getResources();
        contentView = View.inflate(mContext, R.layout.dialog_mod, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // The starting icon follows the flag given to createNewDialog: true draws on, false draws
        // off.
        imgSelect.setImageDrawable(mResource.getDrawable(mflag ? R.drawable.on : R.drawable.off));
        setListener();

    }
    private void setListener() {

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button never closes the dialog by itself; closing is left to the listener.
                if (listener != null){
                    listener.onRightButtonOnClick(BmModDialog.this, v);
                }
            }
        });
        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mflag){
                   mflag = false;
                    // Reads through mContext's resources instead of mResource; both come from the
                    // same context, so the drawables match the ones used at construction.
                    imgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.off));
               }else {
                   mflag = true;
                   imgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.on));
               }
            }
        });


    }

    public boolean getFlag(){
        return  mflag;
    }


    /**
     * 隐藏标题和分割线
     */
    public BmModDialog hideTipsAndDivider() {
        titleTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置dialog背景
     */
    public BmModDialog setDailogBackgroundResource(@DrawableRes int resId) {
        backgroundRl.setBackgroundResource(resId);
        return this;
    }

    public BmModDialog setDialogTitle(String titleTip) {

        titleTv.setText(titleTip);
        return this;
    }

    public BmModDialog setDialogTitle(@StringRes int titleTipResId) {

        titleTv.setText(titleTipResId);
        return this;
    }

    public BmModDialog setDialogContent(String contentTip) {

        contentTv.setText(contentTip);
        return this;
    }

    public BmModDialog setDialogContent(@StringRes int contentTipResId) {

        contentTv.setText(contentTipResId);
        return this;
    }


    public BmModDialog showRightButton(String buttonName) {

        rightButton.setText(buttonName);
        // Setting the text and the visibility together means one call is enough to show a labelled
        // button.
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmModDialog showRightButton(@StringRes int buttonNameResId) {

        rightButton.setText(buttonNameResId);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmModDialog setButtonOnClickListener(ButtonOnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * hidden true sets linearSwitch to GONE and false sets it to VISIBLE; mflag keeps its value
     * either way, so getFlag still reports it.
     */
    public BmModDialog isVisible( boolean hidden) {
        if(hidden){
            linearSwitch.setVisibility(View.GONE);
        }else {
            linearSwitch.setVisibility(View.VISIBLE);
        }

        return this;
    }
}
