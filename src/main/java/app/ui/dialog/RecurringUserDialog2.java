/*
 * Shows a full-screen dialog that lists a returning user's rewards, taken from the entity passed
 * to the constructor, in a three-column grid. Unlike the constructor-driven setup elsewhere, the
 * content view, window size and views are all set up in onCreate, and no network request is made.
 * The voucher button is throttled and leads to the coupon package screen, while the close icon
 * only dismisses. Tapping outside the dialog also closes it.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.basecommons.bean.RewardEntity;
import com.torvenix.pellanix.databinding.DialogRecurringUserBinding;
import com.torvenix.pellanix.mvp.ui.adapter.RecurringUserAdapter;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.RouterNavigator;
import app.dialog.register.BindingDialog;

public final class RecurringUserDialog2 extends BindingDialog<DialogRecurringUserBinding> {
    @NotNull
    public final Context context;
    /**
     * Fixed at construction; its reward list is read only during setupRecycler.
     */
    @NotNull
    public final BmRecurringUserEntity entity;
    @Nullable
    public RecurringUserAdapter adapter;
    
    public RecurringUserDialog2(@NotNull Context mContext,@NotNull BmRecurringUserEntity mRecurringUser) {
        super(mContext);
        this.context = mContext;
        this.entity = mRecurringUser;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the binding or its root is null, no content view is set and setupRecycler still
        // creates the adapter but attaches nothing.
        DialogRecurringUserBinding binding = this.getBinding();
        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                this.setContentView(root);
            }
        }
        
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        
        // Cancelable is left at its default, so both an outside tap and the back key close the
        // dialog.
        this.setCanceledOnTouchOutside(true);
        this.setupRecycler();
    }
    
    @Override
    @NotNull
    public Integer getLayoutId() {
        return Integer.valueOf(R.layout.dialog_recurring_user);
    }
    
    public static final void closeDialog(RecurringUserDialog2 dialog, View it) {
        dialog.dismiss();
    }
    
    /**
     * Takes Object because the RxView click stream emits one object per click. The dialog is
     * dismissed before navigating.
     */
    public static final void openCouponPackage(RecurringUserDialog2 dialog, Object it) {
        dialog.dismiss();
        RouterNavigator.navigate("/userCenter/CouponPackageActivity");
    }
    
    @SuppressLint("CheckResult")
    private void setupRecycler() {
        // The adapter is built directly from the entity's reward list, which may be null.
        adapter = new RecurringUserAdapter(entity.getReward());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        DialogRecurringUserBinding binding = this.getBinding();
        RecyclerView recyclerView = binding == null ? null : binding.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            // The first argument matches the grid's three-column span count.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
            recyclerView.setHasFixedSize(false);
            // With nested scrolling disabled, the grid does not take part in nested scrolling with
            // a scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
        if (entity.getReward() != null) {
            List<RewardEntity> reward = entity.getReward();
            // A non-empty list is set again through setNewInstance; a null or empty list leaves
            // the data given to the constructor.
            if ((reward != null ? reward.size() : 0) > 0) {
                RecurringUserAdapter rewardAdapter = adapter;
                if (rewardAdapter != null) {
                    rewardAdapter.setNewInstance(entity.getReward());
                }
            }
        }
        // Reuses the binding fetched above; when it is null neither button gets a handler.
        Button goVoucherButton = binding == null ? null : binding.goVoucherButton;
        if (goVoucherButton != null) {
            // ignore repeated clicks within two seconds
            RxView.clicks(goVoucherButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(it -> openCouponPackage(this, it));
        }
        ImageView closeButton = binding == null ? null : binding.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(it -> closeDialog(this, it));
        }
    }
}
