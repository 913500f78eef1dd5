/*
 * Lets the user request a payout of their coin balance to a saved payment account. The view model
 * delivers data through LiveData: the withdrawal info fills in the balance, the fee rate and a
 * default account, and the account list feeds the account picker dialog. Tapping apply runs local
 * checks, stores the checked amount and asks the view model to check the application. A later
 * captcha result builds the real application from that stored amount, the view model's SMS captcha
 * and the selected account, and the apply result opens the records screen and closes this one.
 */
package com.torvenix.pellanix.usercenter.ui.activity.withdrawal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.utils.AmountFormatter;
import com.torvenix.pellanix.basecommons.utils.CustomerServiceHelper;
import com.torvenix.pellanix.basecommons.utils.GsonProvider;
import com.torvenix.pellanix.basecommons.utils.RequestParams;
import com.torvenix.pellanix.basecommons.utils.SpUtils;
import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.utils.ViewClickHelper;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.widget.dialog.AlertDialogHelper;
import com.torvenix.pellanix.common.utils.NumberUtils;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.usercenter.bean.withdrawal.PaymentAccountEntity;
import com.torvenix.pellanix.usercenter.bean.withdrawal.WithdrawalInfoEntity;
import com.torvenix.pellanix.usercenter.databinding.ActivityWithdrawalEightGateCoinsBinding;
import com.torvenix.pellanix.usercenter.vm.withdrawal.WithdrawalEightGateCoinsVM;
import com.torvenix.pellanix.usercenter.widget.dialog.PaymentAccountSelectDialog;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 提现八门币
 */
public final class WithdrawalEightGateCoinsActivity extends BmBaseActivity<ActivityWithdrawalEightGateCoinsBinding> {
    /**
     * Latest info from the view model; the apply tap reads its balance string, and a null value
     * keeps its earlier contents because null updates are ignored.
     */
    @Nullable
    public WithdrawalInfoEntity withdrawalInfo;
    /**
     * Accounts from the view model; when null or empty, opening the account picker goes straight
     * to the add-account screen instead.
     */
    @Nullable
    public List<PaymentAccountEntity> paymentAccountList;
    /**
     * Selected payout account, set either by the info load or by picking in the dialog, whichever
     * came last; apply is refused while it is empty.
     */
    @Nullable
    public PaymentAccountEntity paymentAccount;
    /**
     * Amount text that passed the checks on the last apply tap. The application sends this value.
     */
    @Nullable
    private String checkedAmount;
    /**
     * The view model is built on first getValue, scoped to this activity's store and using its
     * default factory, so every later call returns the same instance.
     */
    @NotNull
    public final Lazy withdrawalViewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(WithdrawalEightGateCoinsVM.class),
            new ViewModelStoreProvider(this),
            new DefaultViewModelFactoryProvider(this)
    );
    /**
     * Registered as the activity is constructed, because Android only allows result launchers to
     * be registered before the activity reaches the started state.
     */
    @NotNull
    public final ActivityResultLauncher<Intent> addAccountResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onAddAccountResult
    );

    /**
     * Sets up the white bar with a black title, a back button that finishes the activity, and a
     * right-side records link; each step is skipped if the binding or its views are missing.
     */
    private void initActionBar() {
        ActivityWithdrawalEightGateCoinsBinding binding = getBinding();
        if (binding == null) return;
        SyvimexActionBar actionBar = binding.actionBar;
        if (actionBar == null) return;
        actionBar.setMiddleTitle(com.torvenix.pellanix.usercenter.R.string.withdrawal_eight_gate_coins, "#000000");
        actionBar.setRightTitle(getString(com.torvenix.pellanix.usercenter.R.string.withdrawal_records));
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.pellanix.usercenter.R.drawable.back_black);
        ImageButton backBtn = actionBar.getBackBtn();
        if (backBtn != null) {
            ViewClickHelper.setOnSingleClick(backBtn, 0L, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    finish();
                    return Unit.INSTANCE;
                }
            }, 1, null);
        }
        TextView rightTitle = actionBar.getRightTitle();
        if (rightTitle != null) {
            ViewClickHelper.setOnSingleClick(rightTitle, 0L, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    startActivity(new Intent(WithdrawalEightGateCoinsActivity.this, WithdrawalRecordsActivity.class));
                    return Unit.INSTANCE;
                }
            }, 1, null);
        }
    }

    /**
     * Wires every tap and input handler on the form; it runs from loadData, so the handlers exist
     * only after the first loads have been requested.
     */
    @SuppressLint("SetTextI18n")
    private void onClick() {
        ActivityWithdrawalEightGateCoinsBinding b = getBinding();
        if (b == null) return;
        // The account row, the setting hint and the management button all open the same picker, so
        // any of them can be used to choose or add an account.
        View accountBg = b.viewWithdrawalAccountBg;
        ViewClickHelper.setOnSingleClick(accountBg, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                showReceivingAccount();
                return Unit.INSTANCE;
            }
        }, 1, null);
        AppCompatTextView settingAccount = b.tvSettingAccount;
        ViewClickHelper.setOnSingleClick(settingAccount, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                showReceivingAccount();
                return Unit.INSTANCE;
            }
        }, 1, null);
        AppCompatImageButton accountManagement = b.ibAccountManagement;
        ViewClickHelper.setOnSingleClick(accountManagement, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                showReceivingAccount();
                return Unit.INSTANCE;
            }
        }, 1, null);
        AppCompatImageButton clear = b.ibClear;
        // The clear and fill-max handlers receive the binding, and fill-max also receives the
        // activity, so they work directly on these views and this screen's state.
        ViewClickHelper.setOnSingleClick(clear, 0L, new ClearAmountInputClick(b), 1, null);
        AppCompatTextView fullWithdrawal = b.tvFullWithdrawal;
        ViewClickHelper.setOnSingleClick(fullWithdrawal, 0L, new FillMaxAmountClick(b, this), 1, null);
        TextView amountInput = b.etWithdrawalAmount;
        // The watcher is attached to the amount field itself, so it sees typed input as well as
        // text set by the clear and fill-max handlers.
        amountInput.addTextChangedListener(new AmountTextWatcher(b, this));
        AppCompatTextView customerService = b.btnCustomerService;
        ViewClickHelper.setOnSingleClick(customerService, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                CustomerServiceHelper.Companion.open(WithdrawalEightGateCoinsActivity.this);
                return Unit.INSTANCE;
            }
        }, 1, null);
        AppCompatButton applyButton = b.btnApplyForWithdrawal;
        ViewClickHelper.setOnSingleClick(applyButton, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // Checks are ordered account, then non-empty amount, then balance; the first
                // failing check shows its toast and stops the tap.
                if (ObjectUtils.Companion.isEmpty(paymentAccount)) {
                    ToastUtils.show("请先设置到账账户~");
                    return Unit.INSTANCE;
                }

                String amount = String.valueOf(b.etWithdrawalAmount.getText());
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show("请输入提现八门币数量~");
                    return Unit.INSTANCE;
                }

                // Both values are parsed with a fallback of 0.0; for example, input "120" against
                // a balance string "100.50" gives 120 > 100.5 and shows the insufficient-balance
                // toast, while "100" passes.
                double amountValue = NumberUtils.INSTANCE.toDouble(amount, 0.0D);
                NumberUtils numberUtils = NumberUtils.INSTANCE;
                WithdrawalInfoEntity info = withdrawalInfo;
                // With no info loaded yet, null is parsed with the 0.0 fallback, so any positive
                // amount is rejected.
                double bmbAmount = numberUtils.toDouble(info != null ? info.getBmbAmountStr() : null, 0.0D);
                if (amountValue > bmbAmount) {
                    ToastUtils.show("八门币余额不足~");
                    return Unit.INSTANCE;
                }

                // Stored before the check request so that onApplyRequested sends the same amount
                // that passed these checks, even if the field is edited while the check runs.
                checkedAmount = amount;
                RequestParams.RequestParamsHelper paramsHelper = RequestParams.Companion;
                // Params are built with this activity as context; the final application uses the
                // public params instead.
                Map<String, Object> params = paramsHelper.getParams(WithdrawalEightGateCoinsActivity.this);
                AmountFormatter formatter = AmountFormatter.INSTANCE;
                params.put("amount", formatter.format(amount));
                getWithdrawalViewModel().checkApply(params);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Connects each view model stream to its handler; the captcha result is what triggers the real
     * application, and the apply result is what leaves the screen.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void observe() {
        getWithdrawalViewModel().getWithdrawalInfoData().observe(this, this::onWithdrawalInfoLoaded);
        getWithdrawalViewModel().getPaymentAccountsData().observe(this, this::onPaymentAccountListLoaded);
        getWithdrawalViewModel().getStatusRefreshEvent().observe(this, this::onRefreshRequested);
        getWithdrawalViewModel().getApplyResult().observe(this, this::openRecordsAfterApply);
        getWithdrawalViewModel().getCaptchaResult().observe(this, this::onApplyRequested);
    }

    @SuppressLint("SetTextI18n")
    void showReceivingAccount() {
        PaymentAccountSelectDialog dialog;
        List list = paymentAccountList;
        if (list != null) {
            Collection accounts = (Collection) list;
            if (!accounts.isEmpty()) {
                final class PaymentAccountSelectAction extends Lambda<Unit> implements Function1<PaymentAccountEntity, Unit> {
                    @Override
                    public Unit invoke(PaymentAccountEntity paymentAccountEntity) {
                        // Picking an account updates the selection and the account row at once, so
                        // the next apply tap uses it without any reload.
                        selectAccount(paymentAccountEntity);
                        return Unit.INSTANCE;
                    }

                    public void selectAccount(PaymentAccountEntity account) {
                        paymentAccount = account;
                        // Only the "alipay" mode writes the account label; for other modes the row
                        // keeps whatever text it had before.
                        if (Intrinsics.areEqual(account.getPaymentMode(), "alipay")) {
                            ActivityWithdrawalEightGateCoinsBinding binding = WithdrawalEightGateCoinsActivity.this.getBinding();
                            TextView accountText = binding != null ? binding.tvWithdrawalAccount : null;
                            if (accountText != null) {
                                accountText.setText("支付宝 " + account.getAccount());
                            }
                        }

                        ActivityWithdrawalEightGateCoinsBinding binding = WithdrawalEightGateCoinsActivity.this.getBinding();
                        // Once an account is chosen, the setting hint is hidden and the management
                        // button is shown, the same end state that onWithdrawalInfoLoaded
                        // produces.
                        TextView hintText = binding != null ? binding.tvSettingAccount : null;
                        if (hintText != null) {
                            hintText.setVisibility(View.GONE);
                        }

                        binding = WithdrawalEightGateCoinsActivity.this.getBinding();
                        ImageButton accountManagement = binding != null ? binding.ibAccountManagement : null;
                        if (accountManagement != null) {
                            accountManagement.setVisibility(View.VISIBLE);
                        }
                    }

                    PaymentAccountSelectAction() {
                        super(1);
                    }
                }

                final class ShowAddAccountAction extends Lambda<Unit> implements Function0<Unit> {
                    @Override
                    public Unit invoke() {
                        invoke_2();
                        return Unit.INSTANCE;
                    }

                    public void invoke_2() {
                        // Adding from inside the dialog uses the same result launcher, so a
                        // successful add reloads the info and the account list.
                        addAccount();
                    }

                    ShowAddAccountAction() {
                        super(0);
                    }
                }

                final class ShowAccountManageAction extends Lambda<Unit> implements Function0<Unit> {
                    @Override
                    public Unit invoke() {
                        invoke_2();
                        return Unit.INSTANCE;
                    }

                    public void invoke_2() {
                        // The management screen is started without a result callback, so changes
                        // made there are not reloaded here when the user returns.
                        startActivity(new Intent(WithdrawalEightGateCoinsActivity.this, WithdrawalAccountManageActivity.class));
                    }

                    ShowAccountManageAction() {
                        super(0);
                    }
                }

                dialog = new PaymentAccountSelectDialog(
                        paymentAccountList,
                        new PaymentAccountSelectAction(),
                        new ShowAddAccountAction(),
                        new ShowAccountManageAction()
                );
                FragmentManager manager = getSupportFragmentManager();
                // The current selection is passed along with the list so the dialog gets the
                // account chosen so far; the tag is an empty string.
                dialog.showDialog(manager, "", paymentAccount);
                return;
            }
        }

        addAccount();
    }

    /**
     * Starts the add-account screen through the registered launcher, so its result reaches
     * onAddAccountResult.
     */
    void addAccount() {
        Intent intent = new Intent(this, AddWithdrawalAccountActivity.class);
        addAccountResult.launch(intent);
    }

    WithdrawalEightGateCoinsVM getWithdrawalViewModel() {
        return (WithdrawalEightGateCoinsVM) withdrawalViewModel$delegate.getValue();
    }

    /**
     * Shows the built-in rules text from resources; used when no stored rule text is available.
     */
    void showWithdrawalRules() {
        AlertDialogHelper dialogHelper = AlertDialogHelper.INSTANCE;
        dialogHelper.createTipsDialog(this, getString(com.torvenix.pellanix.usercenter.R.string.withdrawal_rules_title), getString(com.torvenix.pellanix.usercenter.R.string.introduction_withdrawal_rules), getString(com.torvenix.pellanix.usercenter.R.string.str_i_konw), null).show();
    }

    @NotNull
    @Override
    public String getClassName() {
        return getString(com.torvenix.pellanix.usercenter.R.string.withdrawal_eight_gate_coins);
    }

    @NotNull
    @Override
    public Integer getLayoutId() {
        return com.torvenix.pellanix.usercenter.R.layout.activity_withdrawal_eight_gate_coins;
    }

    @Override
    public void initView() {
        initActionBar();
        ActivityWithdrawalEightGateCoinsBinding binding = this.getBinding();
        TextView rulesText;
        if (binding != null) {
            rulesText = binding.tvWithdrawalRules;
        } else {
            rulesText = null;
        }

        if (rulesText != null) {
            rulesText.setText(NumberUtils.INSTANCE.fromHtml(this.getString(com.torvenix.pellanix.usercenter.R.string.withdrawal_rules)));
        }

        binding = this.getBinding();
        if (binding != null) {
            AppCompatTextView rulesClick = binding.tvWithdrawalRules;
            if (rulesClick != null) {
                ViewClickHelper.setOnSingleClick(rulesClick, 0L, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View it) {
                        // Rule text from the stored config takes precedence over the built-in rules
                        String platformRule = SpUtils.INSTANCE.getString("platform_currency_withdrawal");
                        // An empty stored value goes to the built-in rules; a non-empty one must
                        // parse as a string map to be used.
                        if (!TextUtils.isEmpty(platformRule)) {
                            GsonProvider.Companion gsonProvider = GsonProvider.Companion;
                            Map rules;
                            try {
                                // The type token gives Gson the generic map type, so values come
                                // back as strings and can be cast to CharSequence and String.
                                Type type = new StringMapTypeToken().getType();
                                rules = (Map) gsonProvider.getGson().fromJson(platformRule, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If parsing throws, rules stays null, and neither the stored nor
                                // the built-in dialog is shown for this tap.
                                rules = null;
                            }

                            if (rules != null) {
                                WithdrawalEightGateCoinsActivity activity = WithdrawalEightGateCoinsActivity.this;
                                // For example, a stored value of {"ruleText":""} or one without
                                // that key falls back to the built-in rules, while
                                // {"ruleText":"abc"} shows "abc".
                                if (TextUtils.isEmpty((CharSequence) rules.get("ruleText"))) {
                                    activity.showWithdrawalRules();
                                } else {
                                    AlertDialogHelper dialogHelper = AlertDialogHelper.INSTANCE;
                                    String title = activity.getString(com.torvenix.pellanix.usercenter.R.string.withdrawal_rules_title);
                                    String ruleText = (String) rules.get("ruleText");
                                    String content = ruleText == null ? "" : ruleText;
                                    String confirm = activity.getString(com.torvenix.pellanix.usercenter.R.string.str_i_konw);
                                    dialogHelper.createTipsDialog(activity, title, content, confirm, null).show();
                                }
                            }
                        } else {
                            showWithdrawalRules();
                        }

                        return Unit.INSTANCE;
                    }
                }, 1, null);
            }
        }
    }

    @Override
    public void loadData() {
        getWithdrawalViewModel().loadWithdrawalInfo();
        getWithdrawalViewModel().loadPaymentAccounts();
        getWithdrawalViewModel().checkStatus(this, false);
        onClick();
    }

    @Override
    public void onDestroy() {
        // The launcher is unregistered after super.onDestroy so it no longer delivers results to
        // this destroyed activity.
        super.onDestroy();
        addAccountResult.unregister();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the marker is refreshed after returning from the records
        // screen.
        super.onResume();
        ActivityWithdrawalEightGateCoinsBinding binding = this.getBinding();
        if (binding != null) {
            SyvimexActionBar actionBar = binding.actionBar;
            if (actionBar != null) {
                // A missing stored count is treated as 0, so the action bar marker shows only when
                // the stored unread count is at least 1.
                Integer unreadNum = SpUtils.INSTANCE.getInteger("withdrawal_unread_num");
                actionBar.setHasDownload((unreadNum != null ? unreadNum.intValue() : 0) > 0);
            }
        }
    }

    private void onRefreshRequested(Unit unit) {
        // Each refresh event repeats the status check from loadData, but with true as the second
        // argument.
        this.getWithdrawalViewModel().checkStatus(this, true);
    }

    /**
     * The amount sent is the value checked on tap, not the current input text. A missing captcha
     * is sent as "" and a missing account as id 0.
     */
    private void onApplyRequested(Boolean result) {
        // Uses the public params, not the activity-based params used for the check request.
        RequestParams.RequestParamsHelper paramsHelper = RequestParams.Companion;
        Map params = RequestParams.RequestParamsHelper.getPublicParams(paramsHelper, null, 1, null);
        AmountFormatter formatter = AmountFormatter.INSTANCE;
        // String.valueOf turns a null checkedAmount into the text "null" before it is formatted.
        params.put("amount", formatter.format(String.valueOf(checkedAmount)));
        String smsCaptcha = this.getWithdrawalViewModel().getSmsCaptcha();
        params.put("smsCaptcha", smsCaptcha == null ? "" : smsCaptcha);
        PaymentAccountEntity account = this.paymentAccount;
        // The Boolean from the captcha stream is not read; any emission sends the application.
        params.put("paymentAccountId", account != null ? account.getId() : 0L);
        this.getWithdrawalViewModel().applyWithdrawal(params);
    }

    private void openRecordsAfterApply(Boolean result) {
        // The extra marks that the records screen was opened after an application, and finishing
        // keeps Back from returning to this form.
        this.startActivity((new Intent(this, WithdrawalRecordsActivity.class)).putExtra("withdrawal_application", true));
        this.finish();
    }

    private void onAddAccountResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK; on success both loads run again so the new account can show as
        // the default and appear in the picker.
        if (result.getResultCode() == -1) {
            this.getWithdrawalViewModel().loadWithdrawalInfo();
            this.getWithdrawalViewModel().loadPaymentAccounts();
        }
    }

    private void onWithdrawalInfoLoaded(WithdrawalInfoEntity info) {
        // A null emission is ignored, keeping the earlier info and the current account row.
        if (info != null) {
            this.withdrawalInfo = info;
            ActivityWithdrawalEightGateCoinsBinding binding = this.getBinding();
            ImageButton accountManagement = null;
            TextView amountText;
            if (binding != null) {
                amountText = binding.tvWithdrawableAmount;
            } else {
                amountText = null;
            }

            if (amountText != null) {
                // The balance string is placed into the formatted resource text, which is the same
                // string the apply tap compares against.
                amountText.setText(this.getString(com.torvenix.pellanix.usercenter.R.string.withdrawable_eight_gate_coins, info.getBmbAmountStr()));
            }

            binding = this.getBinding();
            TextView chargeText;
            if (binding != null) {
                chargeText = binding.tvServiceCharge;
            } else {
                chargeText = null;
            }

            if (chargeText != null) {
                // The rate is shown as it is, with a percent sign; a rate of 5 displays as
                // "（手续费：5%）".
                chargeText.setText("（手续费：" + info.getServiceChargeRate() + "%）");
            }

            PaymentAccountEntity account = info.getPaymentAccount();
            // A non-null default account replaces any selection made in the dialog, for example
            // when the info reloads after an account is added; a null one leaves the current
            // selection as it is.
            if (account != null) {
                this.paymentAccount = account;
                if (Intrinsics.areEqual(account.getPaymentMode(), "alipay")) {
                    binding = this.getBinding();
                    TextView accountText;
                    if (binding != null) {
                        accountText = binding.tvWithdrawalAccount;
                    } else {
                        accountText = null;
                    }

                    if (accountText != null) {
                        accountText.setText("支付宝 " + account.getAccount());
                    }
                }

                binding = this.getBinding();
                TextView hintText;
                if (binding != null) {
                    hintText = binding.tvSettingAccount;
                } else {
                    hintText = null;
                }

                if (hintText != null) {
                    hintText.setVisibility(View.GONE);
                }

                binding = this.getBinding();
                if (binding != null) {
                    accountManagement = binding.ibAccountManagement;
                }

                if (accountManagement != null) {
                    accountManagement.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void onPaymentAccountListLoaded(List accounts) {
        // Replaces the list the picker reads; it takes effect the next time the picker is opened.
        this.paymentAccountList = accounts;
    }
}
