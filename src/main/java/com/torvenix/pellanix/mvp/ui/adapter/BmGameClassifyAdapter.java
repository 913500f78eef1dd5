/*
 * Lays out category names as a three-column grid of cells, where each cell draws its own left and
 * bottom divider. The left divider is hidden in the third column and gets extra 20dp margins in
 * the first and last rows, and the bottom divider is hidden on the last row. A click on a cell
 * passes the adapter position, stored as the view's tag during binding, to the registered
 * listener.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.DensityUtil;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class BmGameClassifyAdapter extends RecyclerView.Adapter<BmGameClassifyAdapter.VH> implements View.OnClickListener {

    private Context mContext;
    private List<BmIndicatorChildEntity> mData;
    private boolean isExpand; // 记录Adapter是否展开的状态，默认折叠
    private OnItemClickListener mOnItemClickListener = null;


    public BmGameClassifyAdapter(Context mContext, List<BmIndicatorChildEntity> gameClassifyEntities) {
        this.mContext = mContext;
        this.mData = gameClassifyEntities;
    }
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every cell shares this adapter as its click listener, which is why onBindViewHolder
        // stores the position in the tag.
        View view = LayoutInflater.from(mContext).inflate(R.layout.game_classify_item, viewGroup, false);
        view.setOnClickListener(this);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {

        vh.itemView.setTag(position);

        if (mData.get(position) != null) {
            vh.tv.setText(mData.get(position).getName());

            // 每行最后一列不显示左边框
            if ((position + 1) % 3 == 0) {
                // For example, positions 2, 5 and 8 satisfy (position + 1) % 3 == 0.
                vh.liftLine.setVisibility(View.GONE);
            } else {
                vh.liftLine.setVisibility(View.VISIBLE);

                // Positions 0 and 1 get a 20dp top margin on the line; other positions restore the
                // layout's own margin.
                switch (position) {
                    case 0:
                        ((RelativeLayout.LayoutParams) vh.liftLine.getLayoutParams()).topMargin = DensityUtil.dip2px(mContext, 20);

                        break;
                    case 1:
                        ((RelativeLayout.LayoutParams) vh.liftLine.getLayoutParams()).topMargin = DensityUtil.dip2px(mContext, 20);

                        break;
                    default:
                        ((RelativeLayout.LayoutParams) vh.liftLine.getLayoutParams()).topMargin = vh.lineTopMargin;
                        break;
                }

                // Positions in the last row get a 20dp bottom margin; other positions restore the
                // layout's own margin.
                if ((getItemCount() - 1) / 3 == position / 3) { // 分割线距离底部间距
                    ((RelativeLayout.LayoutParams) vh.liftLine.getLayoutParams()).bottomMargin = DensityUtil.dip2px(mContext, 20);
                } else {
                    ((RelativeLayout.LayoutParams) vh.liftLine.getLayoutParams()).bottomMargin = vh.lineBottomMargin;
                }
            }



            if (getItemCount() % 3 == 0) { // 刚好满行时，最后一行不显示下边框
                // With 6 items, 6 / 3 - 1 = 1, so positions 3 to 5 hide the line.
                if (getItemCount() / 3 - 1 == position / 3) {
                    vh.buttomLine.setVisibility(View.GONE);
                } else {
                    vh.buttomLine.setVisibility(View.VISIBLE);
                }
            } else { // 最后一行不满时，该行不显示下边框
                // With 7 items, 7 / 3 = 2, so only position 6 hides the line; with 8 items,
                // positions 6 and 7 hide it.
                if (getItemCount() / 3 == position / 3) {
                    vh.buttomLine.setVisibility(View.GONE);
                } else {
                    vh.buttomLine.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only flips isExpand. The item count and the bindings are not changed, and no notify call is
     * made.
     */
    public void expand( ) {
        isExpand = !isExpand;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the position from the last bind, cast back to Integer.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }



    /* item 点击回调接口 */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Passing null turns clicks into no-ops, because onClick checks for a listener first.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Holds a cell's views and the left divider's margins as inflated from the layout, so
     * onBindViewHolder can restore them after it has given some position the 20dp overrides.
     */
    public static class VH extends RecyclerView.ViewHolder {

        private TextView tv;
        private View liftLine;//左边框
        private View buttomLine;
        private int lineTopMargin;
        private int lineBottomMargin;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_classifyName);
            liftLine = itemView.findViewById(R.id.left_line);//左边框
            buttomLine = itemView.findViewById(R.id.buttom_line);
            lineTopMargin = ((RelativeLayout.LayoutParams) liftLine.getLayoutParams()).topMargin;
            lineBottomMargin = ((RelativeLayout.LayoutParams) liftLine.getLayoutParams()).bottomMargin;
        }
    }
}
