package com.torvenix.accounttransaction.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.bean.SuperValueAccountBean;
import com.torvenix.accounttransaction.ui.rvadapter.PurchaseRecordAdapter;
import com.torvenix.accounttransaction.viewModel.PurchaseRecordViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityPurchaseRecordBinding;
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity;
import com.torvenix.pellanix.basecommons.utils.ViewClickHelper;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\u0000:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u0000 \u001b2\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001:\u0001\u001bB\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0013\u001a\u00020\u0014H\u0016J\r\u0010\u0015\u001a\u00020\bH\u0016\u00a2\u0006\u0002\u0010\u0016J\b\u0010\u0017\u001a\u00020\u0006H\u0014J\b\u0010\u0018\u001a\u00020\u0019H\u0002J\b\u0010\u001a\u001a\u00020\u0019H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u0014\u0010\u0007\u001a\u00020\bX\u0094\u0004\u00a2\u0006\b\n\u0000\u001a\u0004\b\t\u0010\nR\u0014\u0010\u000b\u001a\u00020\bX\u0094\u0004\u00a2\u0006\b\n\u0000\u001a\u0004\b\f\u0010\nR\u001b\u0010\r\u001a\u00020\u000e8VX\u0096\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u001c"}, d2 = {"Lcom/torvenix/accounttransaction/ui/activity/PurchaseRecordActivity;", "Lcom/torvenix/pellanix/basecommons/base/activity/BasePageLoadActivity;", "Lcom/torvenix/accounttransaction/bean/SuperValueAccountBean;", "Lcom/torvenix/pellanix/accounttransaction/databinding/ActivityPurchaseRecordBinding;", "()V", "mAdapter", "Lcom/torvenix/accounttransaction/ui/rvadapter/PurchaseRecordAdapter;", "recyclerViewId", "", "getRecyclerViewId", "()I", "refreshLayoutId", "getRefreshLayoutId", "viewModel", "Lcom/torvenix/accounttransaction/viewModel/PurchaseRecordViewModel;", "getViewModel", "()Lcom/torvenix/accounttransaction/viewModel/PurchaseRecordViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "getClassName", "", "getLayoutId", "()Ljava/lang/Integer;", "getSelfAdapter", "initActionBar", "", "initView", "Companion", "accountTransaction_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class PurchaseRecordActivity extends BasePageLoadActivity<SuperValueAccountBean, ActivityPurchaseRecordBinding> {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public final int refreshLayoutId = R.id.refreshLayout;

    public final int recyclerViewId = R.id.recycler;

    @NotNull
    public final PurchaseRecordAdapter mAdapter = new PurchaseRecordAdapter();

    @NotNull
    public final Lazy viewModelDelegate;

    public PurchaseRecordActivity() {
        // View model is resolved lazily from this activity's store and default factory
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this);
        this.viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PurchaseRecordViewModel.class), new ViewModelStoreProvider(this), viewModelFactoryProvider);
    }

    @Override
    public int getRecyclerViewId() {
        return this.recyclerViewId;
    }

    @Override
    public int getRefreshLayoutId() {
        return this.refreshLayoutId;
    }

    @Override
    @NotNull
    public String getClassName() {
        String string = getString(R.string.purchase_record);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.purchase_record)");
        return string;
    }

    @Override
    @NotNull
    public Integer getLayoutId() {
        return Integer.valueOf(R.layout.activity_purchase_record);
    }

    @Override
    public void initView() {
        super.initView();
        initActionBar();
        ActivityPurchaseRecordBinding activityPurchaseRecordBinding = (ActivityPurchaseRecordBinding) getBinding();
        if (activityPurchaseRecordBinding != null) {
            RecyclerView recyclerView = activityPurchaseRecordBinding.recycler;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(this.mAdapter);
            }
        }
    }

    private final void initActionBar() {
        ActivityPurchaseRecordBinding activityPurchaseRecordBinding = (ActivityPurchaseRecordBinding) getBinding();
        if (activityPurchaseRecordBinding != null) {
            SyvimexActionBar syvimexActionBar = activityPurchaseRecordBinding.actionBar;
            if (syvimexActionBar != null) {
                syvimexActionBar.setMiddleTitle(R.string.purchase_record, "#000000");
                syvimexActionBar.setActionBarBackgroundColor("#ffffff");
                syvimexActionBar.setBackBtnResource(R.drawable.back_black);
                ImageButton backBtn = syvimexActionBar.getBackBtn();
                if (backBtn != null) {
                    // mask 1 leaves the click interval at its default
                    ViewClickHelper.setThrottleClickListener(backBtn, 0L, it -> {
                        Intrinsics.checkNotNullParameter(it, "it");
                        finish();
                        return Unit.INSTANCE;
                    }, 1, null);
                }
            }
        }
    }

    @Override
    @NotNull
    public PurchaseRecordAdapter getAdapter() {
        return this.mAdapter;
    }

    @Override
    @NotNull
    public PurchaseRecordViewModel getViewModel() {
        return (PurchaseRecordViewModel) this.viewModelDelegate.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void startActivity(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, PurchaseRecordActivity.class));
        }
    }
}
