/*
 * Shows withdrawal records in a paged list, with a text header giving the total withdrawn and the
 * amount received, and relies on BasePageLoadActivity for paging and refresh. loadData asks the
 * view model for the total and sets a listener. After a load finishes, that listener sends the ids
 * of records whose audit result is unread to the view model. A record's cancel button opens a
 * confirm dialog that asks the view model to cancel that withdrawal, and any refresh signal from
 * the view model reloads the data. The view model is created lazily, and mAdapter is shared by the
 * load-finished callback and the click handler.
 */
package com.torvenix.pellanix.usercenter.ui.activity.withdrawal;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity;
import com.torvenix.pellanix.basecommons.utils.CustomerServiceHelper;
import com.torvenix.pellanix.basecommons.utils.RequestParams;
import com.torvenix.pellanix.basecommons.utils.ViewClickHelper;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.view.dialog.AlertDialogHelper;
import com.torvenix.pellanix.basecommons.view.dialog.ConfirmDialog;
import com.torvenix.pellanix.common.callback.ErrorCallback;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.adapter.WithdrawalRecordsAdapter;
import com.torvenix.pellanix.usercenter.bean.withdrawal.TotalWithdrawalAmountEntity;
import com.torvenix.pellanix.usercenter.bean.withdrawal.WithdrawalRecordEntity;
import com.torvenix.pellanix.usercenter.databinding.ActivityWithdrawalRecordsBinding;
import com.torvenix.pellanix.usercenter.vm.withdrawal.WithdrawalRecordsVM;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Also serves as the adapter's child-click listener, registered in getSelfAdapter.
 */
public final class WithdrawalRecordsActivity extends BasePageLoadActivity<WithdrawalRecordEntity, ActivityWithdrawalRecordsBinding> implements OnItemChildClickListener
{
    /**
     * Set by getSelfAdapter and null before that, so both callbacks check it before reading data.
     */
    @Nullable
    public WithdrawalRecordsAdapter mAdapter;

    
    @Override
    public void initView() {
        super.initView();
        initActionBar();
        ActivityWithdrawalRecordsBinding binding = getBinding();
        // Wraps the refresh layout in LoadSir's default load service. Tapping reload shows
        // ErrorCallback and then calls refresh(). If binding is null, null is passed as the
        // target.
        setLoadService(LoadSir.getDefault().register(binding != null ? binding.refreshLayout : null, (Callback.OnReloadListener) v -> {
            LoadService loadService = getLoadService();
            if (loadService != null) {
                loadService.showCallback(ErrorCallback.class);
            }
            refresh();
        }));
        // The hint dialog appears only when the launching intent carries withdrawal_application
        // set to true. A missing extra counts as false.
        if (getIntent().getBooleanExtra("withdrawal_application", false)) {
            String title = getString(R.string.submitted_successfully);
            String content = getString(R.string.introduction_withdrawal_application);
            String confirm = getString(R.string.str_i_konw);
            AlertDialogHelper.INSTANCE.createHintDialog(this, title, content, confirm, null).show();
        }
    }
    
    /**
     * Gives the bar a white background, a black title and a black back icon, and turns the share
     * button into a visible customer-service button. Nothing happens when the binding is null.
     */
    private void initActionBar() {
        ActivityWithdrawalRecordsBinding binding = getBinding();
        SyvimexActionBar actionBar;
        if (binding != null) {
            actionBar = binding.actionBar;
        } else {
            actionBar = null;
        }
        if (actionBar != null) {
            actionBar.setMiddleTitle(R.string.withdrawal_records, "#000000");
            ImageButton btnShare = actionBar.getShareBtn();
            if (btnShare != null) {
                btnShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_customer_service_black));
            }
            ImageButton btnShare2 = actionBar.getShareBtn();
            if (btnShare2 != null) {
                btnShare2.setVisibility(View.VISIBLE);
            }
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setBackBtnResource(R.drawable.back_black);
            ImageButton backBtn = actionBar.getBackBtn();
            if (backBtn != null)
            {
                // Back button closes this screen.
                ViewClickHelper.setClickListener(backBtn, 0L, new Function1<View, Unit>()
                {
                    @Override
                    public Unit invoke(@NotNull View it)
                    {
                        Intrinsics.checkNotNullParameter(it, "it");
                        WithdrawalRecordsActivity.this.finish();
                        return Unit.INSTANCE;
                    }
                }, 1, null);
            }
            ImageButton shareBtn = actionBar.getShareBtn();
            if (shareBtn != null) {
                ViewClickHelper.setClickListener(shareBtn, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(@NotNull View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The share button opens customer service rather than sharing anything.
                        CustomerServiceHelper.ShareHelper.contactCustomerService(WithdrawalRecordsActivity.this);
                        return Unit.INSTANCE;
                    }
                }, 1, null);
            }
        }
    }
    
    @Override
    public void loadData() {
        // Issued before the page load. Its result arrives through getTotalAmountLiveData, handled
        // in observe.
        getViewModel().loadTotalAmount();
        super.loadData();
        // Registered on every loadData call. The Boolean argument is ignored, and the callback
        // scans all of the adapter's data, not just the last page.
        setOnLoadFinishedListener(new Function1<Boolean, Unit>()
        {
            @Override
            public Unit invoke(Boolean it)
            {
                WithdrawalRecordsAdapter adapter = mAdapter;
                CharSequence idsText = null;
                List<WithdrawalRecordEntity> data = null;
                if (adapter != null)
                {
                    data = adapter.getData();
                }
                if (data != null)
                {
                    // Ids of the records whose audit result is still unread, joined by commas
                    List<WithdrawalRecordEntity> unreadList = new ArrayList<>();
                    
                    // Keeps records whose audit read state is 0. For example, ids 5, 8 and 9 with
                    // states 0, 1 and 0 leave records 5 and 9.
                    for (WithdrawalRecordEntity element : data)
                    {
                        if (element.getAuditReadState() == 0)
                        {
                            unreadList.add(element);
                        }
                    }
                    
                    // Capacity matches the unread count, or 10 if the size is unknown.
                    Collection<Integer> idList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(unreadList, 10));
                    
                    for (WithdrawalRecordEntity item : unreadList) {
                        idList.add(item.getId());
                    }
                    List<Integer> ids = kotlin.collections.CollectionsKt.toList(idList);
                    if (ids != null) {
                        // Joins with ',' and no prefix or suffix, so ids 5 and 9 become "5,9". An
                        // empty list gives "".
                        idsText = kotlin.collections.CollectionsKt.joinToString$default(ids, ",", null, null, 0, null, null, 62, null);
                    }
                } else
                {
                    idsText = null;
                }
                // A missing adapter or an empty id list sends no request, since "" has length 0.
                if (idsText != null) {
                    if (idsText.length() > 0) {
                        // The public request parameters get the comma-joined ids under the key
                        // "ids".
                        Map<String, Object> map = RequestParams.RequestParamsHelper.getPublicParams(WithdrawalRecordsActivity.this);
                        map.put("ids", idsText);
                        getViewModel().updateAuditReadState(map);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }
    
    @Override
    @SuppressLint("SetTextI18n")
    public void observe() {
        super.observe();
        // Any emission reloads the list, whatever its value.
        getViewModel().getRefreshLiveData().observe(this, (Observer<Boolean>) (s) -> {
            getViewModel().refreshData();
        });
        getViewModel().getTotalAmountLiveData().observe(this, (Observer<TotalWithdrawalAmountEntity>) (it) -> {
            Unit unit;
            // A non-null total sets the header from its formatted strings. The unit variable
            // records that this branch ran.
            if (it != null) {
                ActivityWithdrawalRecordsBinding binding = getBinding();
                TextView textView = binding != null ? binding.tvTotalAmount : null;
                if (textView != null) {
                    textView.setText("提现支出八门币：" + it.getTotalAmountStr() +  "   提现到账：" + it.getRealAmountStr() + "元");
                }
                unit = Unit.INSTANCE;
            }
            else {
                unit = null;
            }
            // A null total shows 0.0 for both amounts, so the header never keeps stale values.
            if (unit == null) {
                ActivityWithdrawalRecordsBinding binding = getBinding();
                TextView textView = binding != null ? binding.tvTotalAmount : null;
                if (textView != null) {
                    textView.setText("提现支出八门币：" + "0.0" +  "   提现到账：" + "0.0" + "元");
                }
            }
        });
    }
    
    @Override
    public int getRecyclerViewId() {
        // Resource id through which the base class locates the list.
        return R.id.recycle_view;
    }
    
    @Override
    public int getRefreshLayoutId() {
        // Resource id of the pull-to-refresh layout, also used as the LoadSir target above.
        return R.id.refreshLayout;
    }
    
    @NotNull
    @Override
    public Integer getLayoutId() {
        return R.layout.activity_withdrawal_records;
    }
    
    @NotNull
    @Override
    public String getClassName() {
        // Localized screen title returned as the class name.
        String string = getString(R.string.withdrawal_records);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.withdrawal_records)");
        return string;
    }

    
    @NotNull
    @Override
    public WithdrawalRecordsVM getViewModel() {
        // The first call creates the view model through viewModelLazy. Later calls return the same
        // instance.
        return viewModelLazy.getValue();
    }

    
    @Nullable
    @Override
    public BaseQuickAdapter<WithdrawalRecordEntity, BaseViewHolder> getSelfAdapter() {
        // Builds a new adapter on each call and replaces mAdapter, so the callbacks always read
        // the latest adapter. The null checks below always pass right after construction.
        mAdapter = new WithdrawalRecordsAdapter();
        WithdrawalRecordsAdapter adapter = this.mAdapter;
        if (adapter != null) {
            // Only the cancel-application view inside each item reports child clicks.
            adapter.addChildClickViewIds(R.id.tv_cancel_withdrawal_application);
        }
        WithdrawalRecordsAdapter adapter2 = this.mAdapter;
        if (adapter2 != null) {
            adapter2.setOnItemChildClickListener(this);
        }
        return adapter;
    }
    
    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Clicks on any other child view are ignored.
        if (view.getId() == R.id.tv_cancel_withdrawal_application) {
            AlertDialogHelper helper = AlertDialogHelper.INSTANCE;
            String title = getString(R.string.cancel_withdrawal_application);
            String content = getString(R.string.introduction_cancelling_withdrawal);
            String cancel = getString(R.string.not_yet);
            String confirm = getString(R.string.confirm);
            ConfirmDialog.OnViewClickListener onViewClickListener = new ConfirmDialog.OnViewClickListener() {
                @Override
                public void onViewClick(@Nullable ConfirmDialog dialog, int which) {
                    // Only a which value of 3 sends the cancel request. Any other value does
                    // nothing here.
                    if (which == 3) {
                        List<WithdrawalRecordEntity> dataList;
                        WithdrawalRecordEntity itCurrent;
                        // Falls back to id 0 when the adapter or the record is unavailable.
                        // position is the one captured when the item was clicked.
                        int id = 0;
                        WithdrawalRecordsAdapter adapter = mAdapter;
                        if (adapter != null && (dataList = adapter.getData()) != null && (itCurrent = dataList.get(position)) != null) {
                            id = itCurrent.getId();
                        }
                        Map<String, Object> map = RequestParams.RequestParamsHelper.getPublicParams(WithdrawalRecordsActivity.this);
                        // Sends a single record id under "id", unlike the comma-joined "ids" used
                        // to mark records as read.
                        map.put("id", id);
                        getViewModel().cancelWithdrawal(map);
                    }
                }
            };
            helper.createConfirmDialog(this, title, content, cancel, confirm, onViewClickListener).show();
        }
    }
    /**
     * Runs at construction, but StoreProvider and DefaultFactoryProvider are invoked only on the
     * first getValue. So the activity's store and factory are not read until the view model is
     * first used.
     */
    @NotNull
    public final Lazy<WithdrawalRecordsVM> viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WithdrawalRecordsVM.class), new StoreProvider(this), new DefaultFactoryProvider(this));
    
}
