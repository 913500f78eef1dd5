/*
 * Builds a reward dialog whose image, title, two count rows and up to five buttons are each
 * optional. Builder setters only record texts, listeners and visibility flags. create() inflates
 * the layout with the BMDialog style, reveals just the pieces that were configured and wires each
 * button to forward the dialog and a DialogInterface button constant to its listener. The buttons
 * do not dismiss the dialog on their own; only the close icon does, so callers dismiss from their
 * listeners when needed.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.BmLogUtils;

public class BmTaskRewardVideoDialog extends Dialog {
    public BmTaskRewardVideoDialog(@NonNull Context context) {
        super(context);
    }

    public BmTaskRewardVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BmTaskRewardVideoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Later calls to the same setter overwrite earlier values, and nothing touches views until
     * create().
     */
    public static class Builder{

        private Context mContext;
        private int mIvTitleViewRes;
        private String mTvTitle;
        private String mTvDoubleTake;
        private String mTvCancel;
        private String mTvTake;
        private String mTvKnow;
        private String mTvContinue;
        private String mTvBeanNum;
        private String mTvGetBeanNum;
        private boolean mTvTakeContainerVisible;
        private boolean mTvCancelContainerVisible;
        private boolean mTvBeanNumContainerVisible;
        private boolean mTvGetBeanNumContainerVisible;
        private boolean mIvTitleViewVisible;
        private boolean mTvTitleVisible;
        private boolean mTvKnowContainer;

        private OnClickListener mDoubleTakeListener;
        private OnClickListener mCancelListener;
        private OnClickListener mTakeListener;
        private OnClickListener mKnowListener;
        private OnClickListener mContinueListener;

        public Builder(Context context){
            mContext = context;
        }

        /**
         * id is passed to setImageResource in create(), so it must be a drawable resource.
         */
        public Builder setTitleView(int id) {
            this.mIvTitleViewRes = id;
            this.mIvTitleViewVisible = true;
            return this;
        }

        public Builder setTitle(String str) {
            this.mTvTitle = str;
            this.mTvTitleVisible = true;
            return this;
        }

        /**
         * Also marks the bean count row to be shown; the string is displayed as given.
         */
        public Builder setBeanNum(String str) {
            BmLogUtils.d("sam.lee","mGetBeanNum5 = "+str);
            this.mTvBeanNum = str;
            mTvBeanNumContainerVisible = true;
            return this;
        }

        public Builder setGetBeanNum(String str) {
            this.mTvGetBeanNum = str;
            mTvGetBeanNumContainerVisible = true;
            return this;
        }

        /**
         * In create() the button is shown only when listener is non-null. Text alone leaves it
         * hidden, while a null str with a listener shows an empty button; the other button setters
         * behave the same.
         */
        public Builder setDoubleTakeListener(String str,OnClickListener listener) {
            this.mTvDoubleTake = str;
            this.mDoubleTakeListener = listener;
            mTvTakeContainerVisible = true;
            return this;
        }


        public Builder setTakeListener(String str,OnClickListener listener) {
            this.mTvTake = str;
            this.mTakeListener = listener;
            mTvTakeContainerVisible = true;
            return this;
        }

        public Builder setKnowListener(String str,OnClickListener listener) {
            this.mTvKnow = str;
            this.mTvKnowContainer = true;
            this.mKnowListener = listener;
            return this;
        }

        public Builder setCancelListener(String str,OnClickListener listener) {
            this.mTvCancel = str;
            this.mTvCancelContainerVisible = true;
            this.mCancelListener = listener;
            return this;
        }

        /**
         * Continue sets the same container flag as cancel, and both buttons sit in the shared
         * cancel/continue row.
         */
        public Builder setContinueListener(String str,OnClickListener listener) {
            this.mTvContinue = str;
            this.mTvCancelContainerVisible = true;
            this.mContinueListener = listener;
            return this;
        }

        public BmTaskRewardVideoDialog create(){

            LayoutInflater inflater = LayoutInflater.from(mContext);
            // The BMDialog style is applied through the themed constructor, and the layout is then
            // inflated with no parent.
            BmTaskRewardVideoDialog dialog = new BmTaskRewardVideoDialog(mContext, R.style.BMDialog);
            View view = inflater.inflate(R.layout.dialog_task_reward_video, null);

            dialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Each optional view is revealed only if its setter was called; views that were not
            // configured keep the visibility set in the layout.
            if(mIvTitleViewVisible){
                ImageView dialogRewardBean = view.findViewById(R.id.iv_dialog_reward_bean);
                dialogRewardBean.setVisibility(View.VISIBLE);
                dialogRewardBean.setImageResource(mIvTitleViewRes);
            }

            if(mTvTitleVisible){
                TextView dialogRewardTitle = view.findViewById(R.id.tv_dialog_reward_title);
                dialogRewardTitle.setVisibility(View.VISIBLE);
                dialogRewardTitle.setText(mTvTitle);
            }

            if(mTvBeanNumContainerVisible){
                TextView dialogRewardBeanNum = view.findViewById(R.id.tv_dialog_reward_bean_num);
                LinearLayout llDialogRewardBean = view.findViewById(R.id.ll_dialog_reward_bean);
                llDialogRewardBean.setVisibility(View.VISIBLE);
                dialogRewardBeanNum.setVisibility(View.VISIBLE);
                dialogRewardBeanNum.setText(mTvBeanNum);
                BmLogUtils.d("sam.lee","mTvBeanNum = "+mTvBeanNum);
            }
            if(mTvGetBeanNumContainerVisible){
                TextView dialogRewardBeanNum = view.findViewById(R.id.tv_dialog_reward_get_bean_num);
                LinearLayout llDialogRewardBean = view.findViewById(R.id.ll_dialog_reward_get_bean_num);
                llDialogRewardBean.setVisibility(View.VISIBLE);
                dialogRewardBeanNum.setVisibility(View.VISIBLE);
                dialogRewardBeanNum.setText(mTvGetBeanNum);
                BmLogUtils.d("sam.lee","mTvGetBeanNum = "+mTvGetBeanNum);
            }

            // fl holds the know, double-take and take buttons and is shown when any of their
            // listeners is set.
            FrameLayout fl = view.findViewById(R.id.fl_dialog_reward_double_take);

            if(mKnowListener != null){
                TextView dialogRewardDoubleTake = view.findViewById(R.id.tv_dialog_reward_know);
                fl.setVisibility(View.VISIBLE);
                dialogRewardDoubleTake.setVisibility(View.VISIBLE);
                dialogRewardDoubleTake.setText(mTvKnow);
                // Know, double-take and take all report BUTTON_NEUTRAL, so one listener shared
                // between them cannot tell them apart by the which argument.
                dialogRewardDoubleTake.setOnClickListener(v -> mKnowListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL));
            }

            if(mDoubleTakeListener != null){
                TextView dialogRewardDoubleTake = view.findViewById(R.id.tv_dialog_reward_double_take);
                fl.setVisibility(View.VISIBLE);
                dialogRewardDoubleTake.setVisibility(View.VISIBLE);
                dialogRewardDoubleTake.setText(mTvDoubleTake);
                dialogRewardDoubleTake.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDoubleTakeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if(mTakeListener != null){
                TextView dialogRewardTake = view.findViewById(R.id.tv_dialog_reward_take);
                fl.setVisibility(View.VISIBLE);
                dialogRewardTake.setVisibility(View.VISIBLE);
                dialogRewardTake.setText(mTvTake);
                dialogRewardTake.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTakeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }


            // This row is shown when either the cancel or the continue listener is set. Cancel
            // reports BUTTON_NEGATIVE and continue reports BUTTON_POSITIVE.
            LinearLayout llCancelContinue = view.findViewById(R.id.ll_dialog_reward_cancel_container);

            if(mCancelListener != null){
                TextView dialogRewardCancel = view.findViewById(R.id.tv_dialog_reward_cancel);
                dialogRewardCancel.setVisibility(View.VISIBLE);
                dialogRewardCancel.setText(mTvCancel);
                llCancelContinue.setVisibility(View.VISIBLE);
                dialogRewardCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback must call dismiss on the passed dialog if the dialog should
                        // close after this button.
                        mCancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            if(mContinueListener != null){
                TextView dialogRewardContinue = view.findViewById(R.id.tv_dialog_reward_continue);
                dialogRewardContinue.setVisibility(View.VISIBLE);
                dialogRewardContinue.setText(mTvContinue);
                llCancelContinue.setVisibility(View.VISIBLE);
                dialogRewardContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContinueListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // The close icon is wired whatever the builder settings are, and it is the only
            // control in create() that dismisses by itself.
            ImageView dialogRewardClose =  view.findViewById(R.id.iv_dialog_reward_close);
            dialogRewardClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(view);
            return dialog;
        }
    }
}
