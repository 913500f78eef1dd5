/*
 * Draws card rows through BaseQuickAdapter: face value and balance prefixed with ¥, a scope text,
 * a source group name, a new-card badge and an edit-mode checkbox. The flag from the constructor
 * chooses between the active and the off background drawables for every row. Type 0 limits the
 * list to two rows. setIsEdit switches the checkboxes on or off for all rows at once.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.help.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class BmBeanCardAdapter extends BaseQuickAdapter< BmCardBean , BaseViewHolder> implements LoadMoreModule {

    public List<String> ids = new ArrayList<>();
    /**
     * Display type. Only 0 changes behavior, by capping the row count.
     */
    private int mType;
    /**
     * True selects the active backgrounds and false selects the off variants. It is fixed for the
     * life of the adapter.
     */
    private boolean mFlag;
    private boolean isEdit;

    public BmBeanCardAdapter( @Nullable List<BmCardBean> data ,int type ,boolean flag) {
        super( R.layout.bm_card_item ,data);
        mType = type;
        mFlag = flag;
    }
    @SuppressLint( "CheckResult" )
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder , BmCardBean dataBeanX) {
        baseViewHolder.setBackgroundResource(R.id.bmcard_relat_one
                ,mFlag ? R.drawable.bamenka_zhanshi_tit : R.drawable.bamenka_zhanshi_off_tit);
        baseViewHolder.setBackgroundResource(R.id.bmcard_relat_two
                ,mFlag ? R.drawable.bamenka_zhanshi : R.drawable.bamenka_zhanshi_off);
        baseViewHolder.setText(R.id.bmcard_total,  "¥" + dataBeanX.getFaceValueStr());
        baseViewHolder.setText(R.id.bmcard_balance, "¥" + dataBeanX.getBalanceStr());
        // A null or empty scope or group name becomes "", so recycled rows never keep the old
        // text.
        baseViewHolder.setText(R.id.bmcard_usagetype, TextUtils.isEmpty(dataBeanX.getSuitScopeStr()) ? "" : dataBeanX.getSuitScopeStr());
        baseViewHolder.setText(R.id.card_type, TextUtils.isEmpty(dataBeanX.getSourceGroupName()) ? "" : dataBeanX.getSourceGroupName());

        // The checkbox is hidden unless edit mode is on. Its checked state always comes from the
        // bean's isCheck, so checks survive recycling only when they are stored back in the bean.
        baseViewHolder.setGone(R.id.check_box,!isEdit);
        CheckBox checkBox = (CheckBox) baseViewHolder.getViewOrNull(R.id.check_box);
        checkBox.setChecked(dataBeanX.isCheck());

        // The badge is shown only for beans marked as new.
        baseViewHolder.setGone(R.id.id_new_card,!dataBeanX.isNewCard());

    }

    // 类型为0时最多展示2个
    @Override
    public int getItemCount() {
        if (mType == 0) {
            // With type 0, five cards give 2 rows and one card gives 1 row, because
            // super.getItemCount is used below two. Other types always use super.getItemCount.
            if (getData().size() >= 2) {
                return 2;
            } else {
                return super.getItemCount();
            }
        } else {
            return super.getItemCount();
        }
    }

    /**
     * Redraws every row so that each checkbox's visibility follows the new mode.
     */
    public void setIsEdit(final boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean getIsEdit() {
        return isEdit;
    }

}
