/*
 * Shows the user's coin balance and up to three withdrawal options, and walks the user from
 * picking one to a withdrawal request. onCreateView binds the views, cached strings and click
 * handlers. onActivityCreated then loads the option list and, while bankInfoNeeded is set, the
 * bank info, keeping one loading dialog up until both arrive or a retry dialog replaces it.
 * attemptWithdraw is the single gate before a request: it checks the selection, sends temporary
 * accounts through startLogin, checks the balance, and then submits or opens the bank account
 * screen. Coin totals, the coin-to-money ratio and the chosen item live in MGCSharedModel, shared
 * with other screens.
 */
package com.vallavan.lib.leto.mgc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallavan.lib.leto.LetoEvents;
import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.mgc.bean.BankBean;
import com.galrenex.leto.game.base.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.MemBankBean;
import com.vallavan.lib.leto.mgc.bean.UserBankInfoBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawItem;
import com.vallavan.lib.leto.mgc.bean.WithdrawListResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.widget.ClickGuard.GuardedOnClickListener;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.ILoginListener;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginDialogHelper;
import com.galrenex.leto.game.base.login.LoginManager;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

import static com.pelnefen.game.base.util.MResource.getIdByName;

public class WithdrawFragmentV2 extends Fragment {

    /**
     * Returns a fragment with no arguments; everything it shows is fetched over the network after
     * the view exists.
     */
    @Keep
    public static WithdrawFragmentV2 create() {
        return new WithdrawFragmentV2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = BaseAppUtil.getChannelID(getActivity());
    }

    private View rootView;

    /**
     * Kept so that a second startLogin call can dismiss a login dialog that is still open before
     * showing a new one.
     */
    private Dialog loginDialog = null;

    private Button withdrawButton;
    private TextView bankInfoText;
    private TextView bindText;
    private TextView historyButton;

    private TextView coinText;
    private TextView moneyText;
    private TextView todayCoinText;
    private TextView historyCoinText;
    private TextView hintText;
    private TextView hintLabelText;
    private TextView amountTitleText;

    /**
     * Index i in these three lists and in withdrawList.getPoints() refers to the same option, so
     * there are exactly three slots whatever the server returns.
     */
    private List<View> pointViews;
    private List<TextView> pointCoinViews;
    private List<TextView> pointMoneyViews;

    /**
     * Localized texts resolved once in onCreateView, so callbacks can use them without looking
     * them up again.
     */
    private String loadingText;
    private String bankInfoErrorText;
    private String withdrawListErrorText;
    private String signInFailedText;
    private String approximateText;
    private String noItemSelectedText;
    private String dollarText;
    private String coinUnitText;
    private String useOldMobileText;
    private String useNewMobileText;
    private String continueText;
    private String coinErrorText;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = getContext();
        // Layout, ids and strings are resolved by their name string at run time through
        // getIdByName rather than through generated constants.
        rootView = inflater.inflate(getIdByName(context,"R.layout.leto_mgc_withdraw_fragment_v2" ), container, false);
        withdrawButton = rootView.findViewById(getIdByName(context,"R.id.leto_withdraw" ));
        bankInfoText = rootView.findViewById(getIdByName(context,"R.id.leto_bank_info" ));
        bindText = rootView.findViewById(getIdByName(context,"R.id.leto_bind" ));
        historyButton = rootView.findViewById(getIdByName(context,"R.id.leto_history" ));
        coinText = rootView.findViewById(getIdByName(context,"R.id.leto_coin" ));
        todayCoinText = rootView.findViewById(getIdByName(context,"R.id.leto_today_coin" ));
        historyCoinText = rootView.findViewById(getIdByName(context,"R.id.leto_history_coin" ));
        moneyText = rootView.findViewById(getIdByName(context,"R.id.leto_money" ));
        hintText = rootView.findViewById(getIdByName(context,"R.id.leto_hint" ));
        hintLabelText = rootView.findViewById(getIdByName(context,"R.id.leto_hint_label" ));
        amountTitleText = rootView.findViewById(getIdByName(context,"R.id.leto_amount_title" ));

        pointViews = Arrays.asList(
                rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_point_1" )),
                rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_point_2" )),
                rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_point_3" ))
        );
        pointCoinViews = Arrays.asList(
                (TextView)rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_coin_1" )),
                (TextView)rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_coin_2" )),
                (TextView)rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_coin_3" ))
        );
        pointMoneyViews = Arrays.asList(
                (TextView)rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_money_1" )),
                (TextView)rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_money_2" )),
                (TextView)rootView.findViewById(getIdByName(context,"R.id.leto_withdraw_money_3" ))
        );

        loadingText = context.getString(getIdByName(context,"R.string.leto_loading" ));
        bankInfoErrorText = context.getString(getIdByName(context,"R.string.leto_mgc_failed_get_bank_info" ));
        withdrawListErrorText = context.getString(getIdByName(context,"R.string.leto_mgc_failed_get_withdraw_list" ));
        approximateText = context.getString(getIdByName(context,"R.string.leto_mgc_approximate" ));
        dollarText = context.getString(getIdByName(context,"R.string.leto_mgc_dollar" ));
        coinUnitText = context.getString(getIdByName(context,"R.string.leto_coin" ));
        signInFailedText = context.getString(getIdByName(context,"R.string.leto_mgc_withdraw_sign_in_failed" ));
        noItemSelectedText = context.getString(getIdByName(context,"R.string.leto_mgc_no_withdraw_item_selected" ));
        useOldMobileText = context.getString(getIdByName(context,"R.string.leto_mgc_withdraw_use_old_mobile" ));
        continueText = context.getString(getIdByName(context,"R.string.leto_mgc_continue" ));
        useNewMobileText = context.getString(getIdByName(context,"R.string.leto_mgc_use_new_mobile" ));
        coinErrorText = context.getString(getIdByName(context,"R.string.leto_mgc_failed_get_user_coin" ));

        // Must run before any load: loadWithdrawList and attemptWithdraw branch on these flags.
        initFlags();

        withdrawButton.setOnClickListener(new GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                attemptWithdraw();
                return true;
            }
        });

        // Each slot stores its own index as a tag, so the shared listener passes selectPoint the
        // slot index, which is also the index into the option list.
        for (int i = 0;i < pointViews.size();i++) {
            View pointView = pointViews.get(i);
            pointView.setTag(i);
            pointView.setOnClickListener(new GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    selectPoint((int)pointView.getTag());
                    return true;
                }
            });
        }

        bindText.setOnClickListener(new GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                BankAccountActivity.start(getActivity());
                return true;
            }
        });

        historyButton.setOnClickListener(new GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                WithdrawHistoryActivity.start(getActivity());
                return true;
            }
        });

        return rootView;
    }

    private String channelId;

    /**
     * bankInfoNeeded makes the first load chain fetch bank info and makes attemptWithdraw open the
     * bank screen instead of submitting; tempAccountCheck makes attemptWithdraw force a login for
     * temporary accounts.
     */
    private boolean bankInfoNeeded;
    private boolean tempAccountCheck;

    private void initFlags() {
        bankInfoNeeded = true; // 提现需要检测提现信息
        tempAccountCheck = true; // 提现需要检测是否临时账号
    }

    /**
     * Null until the first successful bank info load; onActivityCreated uses that to decide
     * whether to fetch it again.
     */
    private UserBankInfoBean bankInfo;

    /**
     * Snapshot of the login info taken just before a temporary account is sent to log in; it is
     * written back if the user picks the positive button on the later mobile choice dialog.
     */
    private LoginResultBean loginInfo;

    /**
     * Null until the first successful list load; attemptWithdraw does nothing while it is null.
     */
    private WithdrawListResultBean withdrawList;
    private WithdrawItem selectedItem;

    /**
     * On the first creation the full load chain runs; when the view is rebuilt with the list kept,
     * the slots are redrawn and only missing bank info is fetched.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (withdrawList == null) {
            DialogUtil.showDialog(getContext(), loadingText);
            loadWithdrawList();
        } else {
            refreshPointViews();
            if (bankInfo == null) {
                DialogUtil.showDialog(getContext(), loadingText);
                loadBankInfo();
            } else {
                refreshBankInfo();
            }
        }
    }

    /**
     * Selection is kept both on the items and on the slot views, and attemptWithdraw reads the
     * item flags; clearing every flag first leaves exactly one selected, e.g. tapping slot 1
     * leaves only points[1] selected.
     */
    private void selectPoint(int i) {
        for(WithdrawItem item : withdrawList.getPoints()) {
            item.setSelected(false);
        }
        withdrawList.getPoints().get(i).setSelected(true);
        for(View view : pointViews) {
            view.setSelected(false);
        }
        pointViews.get(i).setSelected(true);
        // Published at once so other screens see the current choice even before the withdraw
        // button is pressed.
        MGCSharedModel.withdrawItem = withdrawList.getPoints().get(i);
    }

    /**
     * Money is myCoin divided by coinRmbRatio in float, e.g. 2500 coins at a ratio of 1000 shows
     * 2.50; a ratio of 0 gives a float Infinity or NaN, not an exception.
     */
    private void refreshCoinViews() {
        coinText.setText(String.format("%d%s", MGCSharedModel.myCoin, coinUnitText));
        moneyText.setText(String.format("%s%.02f%s", approximateText, (float)MGCSharedModel.myCoin / (float)MGCSharedModel.coinRmbRatio, dollarText));
        todayCoinText.setText(String.format("%d%s", MGCSharedModel.todayCoin, coinUnitText));
        historyCoinText.setText(String.format("%d%s", MGCSharedModel.historyCoin, coinUnitText));
    }

    /**
     * Draws the cached totals at once, then asks the server for coins and bank info; this runs on
     * every return to the screen, for example after the bank account screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCoinViews();

        Context context  = getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                // The response object is not read: the views are redrawn from MGCSharedModel, and
                // a failure leaves the old figures on screen.
                handleCoin(data);
            }
            @Override
            public void onFailure(String code, String msg) {
            }
            public void handleCoin(GetUserCoinResultBean data) {
                refreshCoinViews();
            }
        });
        MGCApiUtil.getUserBankInfo(context, new HttpCallbackDecode<UserBankInfoBean>(context, null) {
            @Override
            public void onDataSuccess(UserBankInfoBean data) {
                handleBankInfo(data);
            }
            public void handleBankInfo(UserBankInfoBean data) {
                // A null result keeps the previous bankInfo and label instead of clearing them.
                if (data != null) {
                    bankInfo = data;
                    refreshBankInfo();
                }
            }
        });
    }

    /**
     * Network callbacks can arrive after the fragment has left its activity; with no activity the
     * runnable is dropped.
     */
    private void runOnUiThread2(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * 尝试提现，需要手机号登录和绑定提现账号
     */
    private void attemptWithdraw() {
        // Nothing to withdraw until the option list has loaded, so presses before that do nothing.
        if (withdrawList == null) {
            return;
        }

        // Reset first, so a stale choice from an earlier attempt can never be used; the first
        // selected item wins.
        selectedItem = null;
        for(WithdrawItem item : withdrawList.getPoints()) {
            if (item.isSelected()) {
                selectedItem = item;
                break;
            }
        }

        Context context = getContext();
        if (selectedItem == null) {
            MGCDialogUtil.showErrorDialog(context, noItemSelectedText);
            return;
        }

        String userId = LoginManager.getUserId(context);
        // Temporary accounts must log in first; the login success path calls attemptWithdraw
        // again, so the checks below run after login.
        if (tempAccountCheck && LoginManager.isTempAccount(userId)) {
            loginInfo = LoginManager.getUserLoginInfo(context);
            startLogin();
            return;
        }
        // The option price is in money units and is scaled by the ratio to coins, e.g. price 1.0
        // at ratio 1000 needs 1000 coins, so a balance of 999 is refused.
        if (MGCSharedModel.myCoin < selectedItem.getPrice() * MGCSharedModel.coinRmbRatio) {
            MGCDialogUtil.showErrorDialog(context, context.getString(getIdByName(context,"R.string.leto_mgc_not_enough_coin" )));
            return;
        }

        // Published before either branch because submitWithdraw reads the point id from
        // MGCSharedModel.withdrawItem, not from selectedItem.
        MGCSharedModel.withdrawItem = selectedItem;
        if (!bankInfoNeeded) {
            submitWithdraw();
        } else {
            BankAccountActivity.start(context);
        }
    }

    /**
     * Second step of the first load chain: the loading dialog shown before loadWithdrawList stays
     * up until this succeeds, and only then are the slots drawn.
     */
    private void loadBankInfo() {
        Context context = getContext();
        MGCApiUtil.getUserBankInfo(context, new HttpCallbackDecode<UserBankInfoBean>(context, null) {
            @Override
            public void onDataSuccess(UserBankInfoBean data) {
                handleBankInfo(data);
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showBankInfoRetry();
            }
            // A null body is treated like a failed request, so the user always sees data or a
            // retry prompt.
            public void handleBankInfo(UserBankInfoBean data) {
                if (data == null) {
                    showBankInfoRetry();
                    return;
                }

                bankInfo = data;

                refreshPointViews();
                refreshBankInfo();

                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * The label changes only when the member has a bound account and its bank code matches a known
     * bank; otherwise the texts are left unchanged.
     */
    private void refreshBankInfo() {
        MemBankBean memBank = bankInfo.getMem_bank();
        if (memBank != null) {
            BankBean bank = bankInfo.getBankByCode(memBank.getBank_code());
            if (bank != null) {
                bankInfoText.setText(String.format("%s %s", bank.getBank_name(), memBank.getBank_account()));
                // Switches the bind link to 查看 (view) once an account is shown.
                bindText.setText("查看");
            }
        }
    }

    /**
     * Positive retries with the loading dialog back up; any other button finishes the whole
     * activity, since the screen cannot work without bank info.
     */
    private void showBankInfoRetry() {
        Context context = getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, bankInfoErrorText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(getContext(), loadingText);
                    loadBankInfo();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Sends only the chosen point id; success shows a confirmation whose button finishes the
     * activity, and failure shows the server message.
     */
    private void submitWithdraw() {
        Context context = getContext();
        MGCApiUtil.withdraw(context, MGCSharedModel.withdrawItem.getPoint_id(), new HttpCallbackDecode<WithdrawResultBean>(context, null) {
            @Override
            public void onDataSuccess(WithdrawResultBean data) {
                handleWithdraw(data);
            }
            public void handleWithdraw(WithdrawResultBean data) {
                DialogUtil.dismissDialog();
                MGCDialogUtil.showErrorDialog(WithdrawFragmentV2.this.getContext(), WithdrawFragmentV2.this.getActivity().getString(getIdByName(WithdrawFragmentV2.this.getActivity(),"R.string.leto_mgc_withdraw_request_submitted" )), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WithdrawFragmentV2.this.getActivity().finish();
                    }
                });
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showWithdrawError(msg);
            }
        });
    }

    private void showWithdrawError(String message) {
        Context context = getContext();
        DialogUtil.dismissDialog();
        // Falls back to the generic failure text when the server sends no message.
        String text = !TextUtils.isEmpty(message) ? message :
                getActivity().getString(getIdByName(getActivity(),"R.string.leto_mgc_failed_submit_withdraw" ));
        MGCDialogUtil.showErrorDialog(context, text, null);
    }

    /**
     * Uses the host app's own login when third-party login is enabled and a callback is
     * registered, otherwise the built-in login dialog. Both routes handle the result alike:
     * suggest_action 2 asks which mobile to keep, the positive button restores the snapshot and
     * starts login again, and any other button reloads coins and retries the withdrawal. Every
     * other value goes straight back to attemptWithdraw.
     */
    private void startLogin() {
        final Context context = getContext();
        if (MGCSharedModel.thirdLoginEnabled && LetoEvents.getLoginCallBack() != null) {
            LetoEvents.showCustomLogin(context, new ILoginListener() {
                @Override
                public void onLoginSuccess(String userId, String userInfo, boolean isNewAccount) {
                    MgcAccountManager.syncAccount(context, userId, userInfo, isNewAccount, new SyncUserInfoListener() {
                        @Override
                        public void onSuccess(LoginResultBean result) {
                            if (result.getSuggest_action() == 2) {
                                MGCDialogUtil.showConfirmDialog(context, useOldMobileText, useNewMobileText, continueText, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            LoginManager.saveLoginInfo(context, loginInfo);
                                            startLogin();
                                        } else {
                                            DialogUtil.showDialog(context, loadingText);
                                            loadUserCoin();
                                        }
                                    }
                                });
                            } else {
                                attemptWithdraw();
                            }
                        }

                        // Failure and cancel of the custom login do nothing, so the user stays on
                        // this screen and can press withdraw again.
                        @Override
                        public void onFail(String errorMsg, String errorMessage) {
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // Only one built-in login dialog is kept open at a time, because startLogin can run
            // again from the confirm dialog.
            if (loginDialog != null) {
                if (loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
            loginDialog = new LoginDialogHelper().showLoginDialog(context, new MgcLoginListener() {
                @Override
                public void loginSuccess(LoginResultBean result) {
                    if (result.getSuggest_action() == 2) {
                        MGCDialogUtil.showConfirmDialog(context, useOldMobileText, useNewMobileText, continueText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    LoginManager.saveLoginInfo(context, loginInfo);
                                    startLogin();
                                } else {
                                    DialogUtil.showDialog(context, loadingText);
                                    loadUserCoin();
                                }
                            }
                        });
                    } else {
                        attemptWithdraw();
                    }
                }

                @Override
                public void loginError(LoginErrorMsg msg) {
                    // Built-in login errors are shown as a toast and leave the withdrawal
                    // unstarted.
                    ToastUtil.s(context, msg.msg);
                }
            });
        }
    }

    /**
     * Fetches the balance again after a login with the new mobile; success ends in attemptWithdraw
     * via onCoinLoaded, while a null body or a failure shows the coin retry dialog unless
     * Constant.FAKE_DATA supplies debug data.
     */
    private void loadUserCoin() {
        Context context = getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                handleCoin(data);
            }
            public void handleCoin(GetUserCoinResultBean data) {
                if (data != null) {
                    onCoinLoaded(data);
                } else {
                    showCoinRetry();
                }
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (Constant.FAKE_DATA) {
                    onCoinLoaded(GetUserCoinResultBean.debugFakeData());
                } else {
                    showCoinRetry();
                }
            }
        });
    }

    /**
     * The data argument is not read: the views are redrawn from MGCSharedModel, and the work is
     * posted to the UI thread because it touches views.
     */
    private void onCoinLoaded(GetUserCoinResultBean data) {
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                refreshCoinViews();
                DialogUtil.dismissDialog();
                attemptWithdraw();
            }
        });
    }

    /**
     * Same retry pattern as the other loads: positive reloads coins, any other button finishes the
     * activity.
     */
    private void showCoinRetry() {
        Context context = getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, coinErrorText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(getContext(), loadingText);
                    loadUserCoin();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * First step of the first load chain: a non-null list either hands over to loadBankInfo, which
     * keeps the loading dialog, or is drawn right away.
     */
    private void loadWithdrawList() {
        Context context  = getContext();
        MGCApiUtil.getWithdrawList(context, new HttpCallbackDecode<WithdrawListResultBean>(context, null) {
            @Override
            public void onDataSuccess(WithdrawListResultBean data) {
                handleWithdrawList(data);
            }
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showWithdrawListRetry();
            }
            public void handleWithdrawList(WithdrawListResultBean data) {
                if (data != null) {
                    withdrawList = data;
                    if (bankInfoNeeded) {
                        loadBankInfo();
                    } else {
                        refreshPointViews();
                        DialogUtil.dismissDialog();
                    }
                } else {
                    showWithdrawListRetry();
                }
            }
        });
    }

    /**
     * Positive retries the list load; any other button finishes the activity, since there is
     * nothing to choose without the list.
     */
    private void showWithdrawListRetry() {
        Context context = getContext();
        DialogUtil.dismissDialog();
        MGCDialogUtil.showRetryDialog(context, withdrawListErrorText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(getContext(), loadingText);
                    loadWithdrawList();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Always reselects the first option, so any earlier choice is replaced each time the slots are
     * redrawn; an empty list selects nothing.
     */
    private void refreshPointViews() {
        if (!withdrawList.getPoints().isEmpty()) {
            selectPoint(0);
        }

        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                hintText.setText(withdrawList.getExplain());

                int count = withdrawList.getPoints().size();
                // Only the first three options get a slot, e.g. five options fill slots 0 to 2,
                // and the other two cannot be chosen.
                for(int i = 0;i < Math.min(count, 3);i++) {
                    pointViews.get(i).setVisibility(View.VISIBLE);
                    // Coins are price times ratio, truncated to an int, e.g. price 1.5 at ratio
                    // 1000 shows 1500; the money text keeps one decimal, showing 1.5.
                    pointCoinViews.get(i).setText(String.format("约%d%s", (int)(withdrawList.getPoints().get(i).getPrice() * MGCSharedModel.coinRmbRatio), coinUnitText));
                    pointMoneyViews.get(i).setText(String.format("%.1f%s", withdrawList.getPoints().get(i).getPrice(), dollarText));
                }
                // hide the slots that have no withdraw point
                for (int i = Math.min(count, 3);i < 3;i++) {
                    // INVISIBLE keeps the slot's space in the layout, so the remaining slots stay
                    // in place.
                    pointViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
