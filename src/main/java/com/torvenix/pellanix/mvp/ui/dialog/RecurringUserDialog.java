/*
 * Shows a full-screen dialog that lists a returning user's rewards in a three-column grid, with a
 * button to the coupon screen and a close icon. The views are found and filled in onCreate, so the
 * entity given to the constructor is read only when the dialog is first created.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RecurringUserAdapter;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.torvenix.downframework.base.SyvimexAbsDialog;

import java.util.concurrent.TimeUnit;

public class RecurringUserDialog extends SyvimexAbsDialog {

    private Context mContext;
    private BmRecurringUserEntity mRecurringUser;
    private RecurringUserAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private ImageView mIvClose;

    private Button mBtnGoVoucher;

    public RecurringUserDialog(Context context, BmRecurringUserEntity recurringUser) {
        super(context);
        mContext = context;
        mRecurringUser = recurringUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recurring_user);
        if (getWindow() != null) {
            // Sizes the window to fill the screen in both directions, replacing whatever size the
            // base dialog gives it.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Touches outside the content close the dialog.
        setCanceledOnTouchOutside(true);
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnGoVoucher = findViewById(R.id.btn_go_voucher);
        mIvClose = findViewById(com.valretix.ads.lib.R.id.iv_close);

        // The adapter starts with no data. The rewards replace it only when the list is non-empty,
        // so a null or empty reward list leaves the grid empty.
        mAdapter = new RecurringUserAdapter(null);
        // These three spans should match the 3 passed to the item decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        if (mRecurringUser.getReward() != null && mRecurringUser.getReward().size() > 0) {
            mAdapter.setNewInstance(mRecurringUser.getReward());
        }

        // throttleFirst passes the first click and drops further clicks for AtConstants.COMMON_TWO
        // seconds, so a double tap cannot open the coupon screen twice.
        RxView.clicks(mBtnGoVoucher)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
            // The dialog closes first, then the activity is started from the context passed to the
            // constructor.
            dismiss();
            Intent intent = new Intent(mContext, CouponPackageActivity.class);
            mContext.startActivity(intent);
        });
        mIvClose.setOnClickListener(v -> dismiss());
    }
}
