/*
 * Shows a titleless star-rating dialog that turns the chosen star count into a short remark and
 * passes the count to a caller-supplied submit listener. The constructor inflates the layout and
 * wires the close, rating and submit handlers. The five description setters only store text, which
 * the rating listener reads on the next rating change. Submit reports the last whole-star count
 * and leaves dismissing to the listener, while the close icon dismisses the dialog directly.
 */
package com.melvoto.weiget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoto.R;

/**
 * 功能模块:商品评分弹窗
 */
public class BmGoodsScoreDialog extends Dialog {

    private TextView mTvRemarks, mTvSubmit;
    private RatingBar mRbStar;
    private ImageView mIvClose;
    /**
     * Holds the rating truncated to an int. It stays 0 until the bar reports a change, so
     * submitting before any rating passes 0.
     */
    private int mRatingNum; //选择星星个数
    /**
     * Optional per-star remarks. A null or empty value falls back to the built-in default text for
     * that star count.
     */
    private String mOneStarDesc, mTwoStarDesc, mThreeStarDesc, mFourStarDesc, mFiveStarDesc;

    public BmGoodsScoreDialog(@NonNull Context context) {
        super(context);
        mContext=context;
        // Must run before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_score);
        initView();
    }

    private Context mContext;
    onSubmitClickListener submitClickListener;

    public void setOnSubmitClickListener(onSubmitClickListener submitClickListener){
        this.submitClickListener=submitClickListener;
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_goods_score_close);
        mTvRemarks = findViewById(R.id.tv_goods_score_remark);
        mRbStar = findViewById(R.id.rb_goods_score_star);
        mTvSubmit = findViewById(R.id.tv_goods_score_submit);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 stars becomes 3 and selects the three-star
                // remark.
                mRatingNum = (int) rating;
                // Starts empty, so a count outside 1 to 5 (such as 0 when the bar is cleared)
                // blanks the remark view.
                String mStarRemarksOne = "";
                switch (mRatingNum) {
                    case 1:
                        if (TextUtils.isEmpty(mOneStarDesc))
                            mStarRemarksOne = "不值得买";
                        else
                            mStarRemarksOne = mOneStarDesc;
                        break;
                    case 2:
                        if (TextUtils.isEmpty(mTwoStarDesc))
                            mStarRemarksOne = "性价比一般";
                        else
                            mStarRemarksOne = mTwoStarDesc;
                        break;
                    case 3:
                        if (TextUtils.isEmpty(mThreeStarDesc))
                            mStarRemarksOne = "还不错";
                        else
                            mStarRemarksOne = mThreeStarDesc;
                        break;
                    case 4:
                        if (TextUtils.isEmpty(mFourStarDesc))
                            mStarRemarksOne = "值，推荐";
                        else
                            mStarRemarksOne = mFourStarDesc;
                        break;
                    case 5:
                        if (TextUtils.isEmpty(mFiveStarDesc))
                            mStarRemarksOne = "超值，力荐";
                        else
                            mStarRemarksOne = mFiveStarDesc;
                        break;
                }
                mTvRemarks.setText(mStarRemarksOne);
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a submit tap does nothing, not even dismiss.
                if (submitClickListener!=null)
                    submitClickListener.onclick(BmGoodsScoreDialog.this,mRatingNum);
            }
        });

    }
    /**
     * Takes effect only on the next rating change; a remark already on screen is not rewritten.
     */
    public void setOneStarDesc(String oneStarDesc) {
        mOneStarDesc = oneStarDesc;
    }

    public void setTwoStarDesc(String TwoStarDesc) {
        mTwoStarDesc = TwoStarDesc;
    }
    public void setThreeStarDesc(String mThreeStarDesc) {
        this.mThreeStarDesc = mThreeStarDesc;
    }


    public void setFourStarDesc(String mFourStarDesc) {
        this.mFourStarDesc = mFourStarDesc;
    }


    public void setFiveStarDesc(String mFiveStarDesc) {
        this.mFiveStarDesc = mFiveStarDesc;
    }

    /**
     * Receives the dialog itself, so the handler can dismiss it after it uses the rating.
     */
    public interface onSubmitClickListener{
        void onclick(Dialog dialog, int rating);
    }
}
