/*
 * Builds a full-screen dialog that offers new users a set of rewards and cannot be closed by the
 * back key or an outside tap. The constructor sets the content view and window size, then runs
 * initViews. initViews gives both horizontal reward lists one shared adapter, labels the secondary
 * button from the login state, attaches the click handlers and records the new-user flag and a
 * statistics event at once. onCreate asks the MainVM to load the welfare data. bindWelfare, when
 * given a BmNewUserWelfare, fills the coupon title and rewards and chooses which of two reward
 * layouts is shown.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.bean.RewardEntity;
import com.torvenix.pellanix.bean.BmNewUserWelfare;
import com.torvenix.pellanix.bean.GiftBagGoodsBean;
import com.torvenix.pellanix.databinding.DialogNewerWelfareBinding;
import com.torvenix.pellanix.mvp.ui.adapter.NewerWelfareAdapter;
import com.torvenix.pellanix.vm.MainVM;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import bm.core.common.base.event.FloatBallEvent;
import app.util.ImageLoader2;
import app.util.RequestParams;
import app.util.RouterNavigator;
import app.util.StatisticsUtils;
import app.dialog.register.BindingDialog;
import app.download.task.AppChecks;
import app.download.util.CommonUtils;
import app.download.util.PreferenceUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.common.SystemIniStorage;

public final class NewerWelfareDialog extends BindingDialog<DialogNewerWelfareBinding> {
    
    /**
     * Used for the layout managers, string resources, preferences, request parameters and
     * statistics reports.
     */
    @NotNull
    public final Context context;
    /**
     * May be null; loadData then sends no request, and the dialog keeps its initial contents.
     */
    @Nullable
    public MainVM vm;
    
    /**
     * 新人专享弹窗
     */
    public NewerWelfareDialog(@NotNull Context context, @Nullable MainVM vm) {
        super(context);
        
        this.context = context;
        this.vm = vm;
        
        // With no binding or root no content view is set; every later view lookup in this class
        // also null-checks the binding and skips its work.
        DialogNewerWelfareBinding binding = getBinding();
        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                setContentView(root);
                
            }
        }
        
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // The dialog fills the window.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Both flags are off, so the dialog closes only through its three click handlers, and each
        // of them dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Runs from the constructor, so the views are wired before onCreate starts the data
        // request.
        initViews();
    }
    
    @Nullable
    public final MainVM getVm() {
        return vm;
    }
    
    public final void setVm(@Nullable MainVM vm) {
        this.vm = vm;
    }
    
    /**
     * One instance backs both recyclerView and recyclerOldView, so a single setNewInstance call in
     * bindWelfare updates whichever list is visible.
     */
    @Nullable
    public NewerWelfareAdapter adapter;
    
    @SuppressLint("CheckResult")
    private void initViews() {
        // Starts with no items; rewards arrive only through bindWelfare.
        adapter = new NewerWelfareAdapter(null);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Rewards scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DialogNewerWelfareBinding binding = getBinding();
        RecyclerView view1 = binding == null ? null : binding.recyclerView;
        if (view1 != null) {
            view1.setLayoutManager(layoutManager);
        }
        DialogNewerWelfareBinding binding2 = getBinding();
        RecyclerView view2 = binding2 == null ? null : binding2.recyclerView;
        if (view2 != null) {
            view2.setAdapter(adapter);
        }
        
        // A second manager is required because RecyclerView rejects a LayoutManager that is
        // already attached to another RecyclerView.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        DialogNewerWelfareBinding binding3 = getBinding();
        RecyclerView view3 = binding3 == null ? null : binding3.recyclerOldView;
        if (view3 != null) {
            view3.setLayoutManager(layoutManager2);
        }
        DialogNewerWelfareBinding binding4 = getBinding();
        RecyclerView view4 = binding4 == null ? null : binding4.recyclerOldView;
        if (view4 != null) {
            view4.setAdapter(adapter);
        }
        
        // A null current user is treated the same as a logged-out one.
        SystemUserCache user = SystemUserCache.accessor.getCurrent();
        boolean isLogin = user == null ? false : user.isLoginStatus();
        // Only the label depends on login; in both cases the click handler set below simply
        // dismisses the dialog.
        if (isLogin) {
            DialogNewerWelfareBinding buttonBinding = getBinding();
            Button button = buttonBinding == null ? null : buttonBinding.wellOldButton;
            if (button != null){
                button.setText("已领取");
            }
        } else {
            DialogNewerWelfareBinding buttonBinding = getBinding();
            Button button = buttonBinding == null ? null : buttonBinding.wellOldButton;
            if (button != null){
                button.setText("立即领取");
            }
        }
        
        DialogNewerWelfareBinding binding5 = getBinding();
        Button button5 = binding5 == null ? null : binding5.wellButton;
        if (button5 != null){
            // Opens the free-game screen route and then closes the dialog.
            button5.setOnClickListener(v -> openGameFree(this, v));
        }
        
        DialogNewerWelfareBinding binding6 = getBinding();
        Button button6 = binding6 == null ? null : binding6.wellOldButton;
        if (button6 != null){
            button6.setOnClickListener(v -> dismissOnClick(this, v));
        }
        
        DialogNewerWelfareBinding binding7 = getBinding();
        ImageView imageView = binding7 == null ? null : binding7.closeButton;
        if (imageView != null){
            // Posts a FloatBallEvent on the default EventBus before dismissing, so subscribers
            // learn the dialog was closed this way.
            imageView.setOnClickListener(v -> claimAndDismiss(this, v));
        }
        
        // These are the same three steps as claimReward. Because they run while the dialog is
        // being constructed, the flag is stored and the claim is reported as soon as the dialog is
        // built, before any button is tapped.
        SystemIniStorage.Companion.createIniFile();
        // Other readers of this flag must use exactly this key string, spelling included.
        PreferenceUtils.INSTANCE.putValue(context, "exclusiv_for_new_users", true);
        StatisticsUtils.report(context, "新人专享弹窗", "领取成功");
    }
    
    /**
     * 加载数据
     */
    private void loadData() {
        // Starts from the shared basic request parameters and adds the activity code that selects
        // the new-user welfare activity.
        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this.context);
        params.put("activityCode", "newUser-Welfare");
        MainVM mainVM = vm;
        if (mainVM != null) {
            // The result is not returned here; the view model handles the response.
            mainVM.loadNewUserWelfare(params);
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is made from onCreate, not from the constructor, so it is sent only once the
        // dialog is created for showing.
        loadData();
    }
    
    /**
     * Fills the dialog from loaded welfare data. For an empty entity nothing changes, and both
     * layouts keep the visibility given in the layout file.
     */
    public final void bindWelfare(@NotNull BmNewUserWelfare userWelfare) {
        if (!AppChecks.EntityChecker.isEmpty(userWelfare)) {
            DialogNewerWelfareBinding binding = getBinding();
            TextView couponTitle = binding == null ? null : binding.couponTitle;
            if (couponTitle != null) {
                // The commonContent value fills the coupon_title format string, and the result is
                // parsed as HTML so that markup in either one appears as styled text.
                couponTitle.setText(CommonUtils.INSTANCE.htmlToSpanned(String.format(context.getString(R.string.coupon_title), userWelfare.getCommonContent())));
            }
            
            if (userWelfare.getReward() != null) {
                List<RewardEntity> reward = userWelfare.getReward();
                // A null or empty reward list leaves the adapter's current items untouched rather
                // than clearing them.
                if ((reward == null ? 0 : reward.size()) > 0) {
                    NewerWelfareAdapter adapter1 = adapter;
                    if (adapter1 != null) {
                        adapter1.setNewInstance(userWelfare.getReward());
                    }
                }
            }
            
            // Exactly one of the two layouts is visible, swapped between the branches.
            if (AppChecks.EntityChecker.isNotEmpty(userWelfare.getGiftBagGoods())) {
                DialogNewerWelfareBinding binding2 = getBinding();
                RelativeLayout welfareLayout = binding2 == null ? null : binding2.welfareLayout;
                if (welfareLayout != null) {
                    welfareLayout.setVisibility(View.VISIBLE);
                }
                
                DialogNewerWelfareBinding binding3 = getBinding();
                RelativeLayout welfareOldLayout = binding3 == null ? null : binding3.welfareOldLayout;
                if (welfareOldLayout != null) {
                    welfareOldLayout.setVisibility(View.GONE);
                }
                
                DialogNewerWelfareBinding binding4 = getBinding();
                TextView rechargeableCardTitle = binding4 == null ? null : binding4.rechargeableCardTitle;
                if (rechargeableCardTitle != null) {
                    // For example, a giftBagContent of "Starter" is shown as "· Starter ·".
                    rechargeableCardTitle.setText(String.format("· %1$s ·", userWelfare.getGiftBagContent()));
                }
                
                GiftBagGoodsBean giftBagGoods = userWelfare.getGiftBagGoods();
                DialogNewerWelfareBinding binding5 = getBinding();
                // Loads the gift bag icon into rechargeableCardIcon; a null goods bean passes a
                // null icon URL to the loader.
                ImageLoader2.loadImage(context, giftBagGoods == null ? null : giftBagGoods.getIcon(), binding5 == null ? null : binding5.rechargeableCardIcon);
                DialogNewerWelfareBinding binding6 = getBinding();
                TextView rechargeableCardName = binding6 == null ? null : binding6.rechargeableCardName;
                if (rechargeableCardName != null){
                    GiftBagGoodsBean giftBagGoods1 = userWelfare.getGiftBagGoods();
                    rechargeableCardName.setText(giftBagGoods1 == null ? null : giftBagGoods1.getName());
                }
            } else {
                // Without gift bag goods, only the older layout is shown, and the gift bag title,
                // icon and name are not filled.
                DialogNewerWelfareBinding binding2 = this.getBinding();
                RelativeLayout welfareLayout = binding2 == null ? null : binding2.welfareLayout;
                if (welfareLayout != null) {
                    welfareLayout.setVisibility(View.GONE);
                }
                
                DialogNewerWelfareBinding binding3 = this.getBinding();
                RelativeLayout welfareOldLayout = binding3 == null ? null : binding3.welfareOldLayout;
                if (welfareOldLayout != null) {
                    welfareOldLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    @Override
    @NotNull
    public Integer getLayoutId() {
        // Names the layout that matches DialogNewerWelfareBinding.
        return Integer.valueOf(R.layout.dialog_newer_welfare);
    }
    
    /**
     * 一键领取
     */
    public final void claimReward() {
        // Creates the ini file, sets the new-user preference to true and reports the claim event,
        // which is the same sequence initViews runs.
        SystemIniStorage.Companion.createIniFile();
        PreferenceUtils.INSTANCE.putValue(context, "exclusiv_for_new_users", true);
        StatisticsUtils.report(context, "新人专享弹窗", "领取成功");
    }
    
    /**
     * The static click helpers take the dialog explicitly; the clicked view is not used.
     */
    public static final void dismissOnClick(NewerWelfareDialog dialog, View view) {
        dialog.dismiss();
    }
    
    /**
     * The navigation is started before the dialog is dismissed.
     */
    public static final void openGameFree(NewerWelfareDialog dialog, View view) {
        RouterNavigator.navigate("/app/GameFreeActivity");
        dialog.dismiss();
    }
    
    public static final void claimAndDismiss(NewerWelfareDialog dialog, View view) {
        EventBus.getDefault().post(new FloatBallEvent());
        dialog.dismiss();
    }
}
