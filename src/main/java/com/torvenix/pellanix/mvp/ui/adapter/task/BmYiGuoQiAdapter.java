/*
 * Shows a list of cash coupons. Each row has an icon loaded by BmImageLoader and name, validity,
 * expiry and scope texts. The adapter is the click listener of every row view: binding stores the
 * position as the view's tag, onClick reads it back and passes it to the optional nested
 * OnItemClickListener. setData replaces the list and redraws.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.ViewUtil;

import java.util.List;

public class BmYiGuoQiAdapter extends RecyclerView.Adapter< BmYiGuoQiAdapter.BmYiGuoQiVH > implements View.OnClickListener {

    private List< CashCouponBean > mcashcouponlist;

    private Context mcontext;

    private boolean mflag = true;

    private OnItemClickListener mOnItemClickListener = null;



    public BmYiGuoQiAdapter(Context mcontext , boolean flag) {
        this.mcontext = mcontext;
        this.mflag = flag;
    }



    public void setData(List< CashCouponBean > data) {
        mcashcouponlist = data;
        notifyDataSetChanged();
    }

    @Override
    public BmYiGuoQiVH onCreateViewHolder(ViewGroup parent , int viewType) {
        // The row is inflated with the parent but not attached, so its layout_ attributes are
        // applied by the RecyclerView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.bm_cashcoupon_item ,parent ,false);
        BmYiGuoQiVH bmyiguoqivh = new BmYiGuoQiVH(view);
        // One listener is attached per created view, not per bind. The position is therefore read
        // from the tag instead of being captured.
        view.setOnClickListener(this);
        ViewUtil.setOnTouchEvent_DOWN(view);
        return bmyiguoqivh;
    }

    @Override
    public void onBindViewHolder(BmYiGuoQiVH holder , int position) {
        // The tag has to be reset on each bind because holders are reused for other positions, and
        // onClick casts it straight to Integer.
        holder.itemView.setTag(position);
        // The list is read here without a null check. That holds because getItemCount returns 0
        // while the list is null, so no rows get bound.
        BmImageLoader.displayImage(mcontext ,mcashcouponlist.get(position).getIcon() ,holder.mBmIconType);
        // Null or empty strings become "", so a recycled row does not keep the previous coupon's
        // text.
        holder.mBmCashcouponTitle.setText(TextUtils.isEmpty(mcashcouponlist.get(position).getName()) ? "" : mcashcouponlist.get(position).getName());
        holder.mBmCashcouponTime.setText(TextUtils.isEmpty(mcashcouponlist.get(position).getValidityStr()) ?"" : mcashcouponlist.get(position).getValidityStr());
        holder.mBmCashcouponType.setText(TextUtils.isEmpty(mcashcouponlist.get(position).getExpireStr()) ? "" : mcashcouponlist.get(position).getExpireStr());
        holder.cashCouponScope.setText(TextUtils.isEmpty(mcashcouponlist.get(position).getSuitScopeStr()) ? "" : mcashcouponlist.get(position).getSuitScopeStr());

    }

    @Override
    public int getItemCount() {
        return mcashcouponlist == null ? 0 : mcashcouponlist.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The value comes from the tag set in onBindViewHolder. It is the position at the last
            // bind.
            int position = (Integer) v.getTag();
            mOnItemClickListener.onItemClick(v ,position);
        }
    }

    /**
     * Callback nested in this adapter, and the only listener type that setOnItemClickListener here
     * accepts.
     */
    public interface OnItemClickListener{
        void onItemClick(View view , int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row views. ButterKnife fills the annotated fields from the item view in the
     * constructor.
     */
    static class BmYiGuoQiVH extends RecyclerView.ViewHolder {
        @BindView( R.id.bm_icon_type )
        ImageView mBmIconType;
        @BindView( R.id.bm_cashcoupon_title )
        TextView mBmCashcouponTitle;
        @BindView( R.id.bm_cashcoupon_time )
        TextView mBmCashcouponTime;
        @BindView( R.id.bm_cashcoupon_type )
        TextView mBmCashcouponType;
        @BindView(R.id.bm_cashcoupon_scope)
        TextView cashCouponScope;

        public BmYiGuoQiVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }
}
