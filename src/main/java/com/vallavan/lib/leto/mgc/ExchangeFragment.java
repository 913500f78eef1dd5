/*
 * A coin exchange screen. It shows the user's coin balance and an estimated money value from
 * MGCSharedModel, loads exchange items from the server into a two-column grid, and submits the
 * selected item. A feed ad goes into an extra panel through an ApiContainer. The lifecycle order
 * matters: onCreate reads the channel id, onCreateView binds views and strings and applies the
 * channel style, onActivityCreated starts the list and ad loads, onResume refreshes the coins, and
 * onDestroyView releases the ad. A successful exchange finishes the host activity.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.leto.LetoEvents;
import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.api.adext.FeedAdView;
import com.vallavan.lib.leto.main.BaseFragment;
import com.galrenex.leto.game.base.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawItem;
import com.vallavan.lib.leto.mgc.bean.WithdrawListResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawResultBean;
import com.galrenex.leto.game.base.mgc.holder.WithdrawItemHolder;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;

public class ExchangeFragment extends BaseFragment implements ApiContainer.IApiResultListener {
    private View rootView;
    private RecyclerView listView;
    private Button withdrawButton;
    private TextView coinText;
    private TextView moneyText;
    private TextView hintText;
    private TextView hintLabelText;

    private LinearLayout serviceContainer;
    private TextView serviceText;
    private TextView amountTitleText;

    //FEED PANEL
    private View feedPanel;
    private FrameLayout extraContainer;
    private ApiContainer apiContainer;
    private FeedAd feedAd;
    /**
     * Set once an ad view is on screen. onActivityCreated uses it to throw away a held ad and load
     * a fresh one.
     */
    private boolean feedAdPending;

    private String channelId;
    private String loadingText;
    private String loadFailedText;
    private String signInFailedText;
    private String approximateText;
    private String noItemSelectedText;
    private String dollarText;
    private String useOldMobileText;
    private String useNewMobileText;
    private String continueText;
    private String loadCoinFailedText;
    private String submitFailedText;

    /**
     * Null until the first successful load; while it is null, exchange clicks are ignored and the
     * grid shows no items.
     */
    private WithdrawListResultBean withdrawList;
    /**
     * Recomputed on each exchange click and read by submitWithdraw.
     */
    private WithdrawItem selectedItem;

    private boolean withdrawHidden;
    private boolean moneyHidden;

    @Keep
    public static ExchangeFragment create() {
        ExchangeFragment exchangeFragment = new ExchangeFragment();
        return exchangeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, because applyChannelStyle compares it.
        channelId = BaseAppUtil.getChannelID(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = getContext();
        // Resource ids are looked up by name at run time through MResource instead of through
        // compiled R constants.
        rootView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_mgc_exchange_fragment"),
                container, false);


        listView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_list"));
        withdrawButton = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw"));
        coinText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        moneyText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_money"));
        hintText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_hint"));
        hintLabelText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_hint_label"));
        serviceContainer = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_service_container"));
        serviceText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_service"));
        amountTitleText = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_amount_title"));

        feedPanel = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_feed_panel"));
        extraContainer = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_extra_container"));


        // Strings are cached in fields so the network callbacks can use them later.
        loadingText = context.getString(MResource.getIdByName(context, "R.string.leto_loading"));
        loadFailedText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_withdraw_list"));

        approximateText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_approximate"));
        dollarText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        signInFailedText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_sign_in_failed"));
        noItemSelectedText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_no_withdraw_item_selected"));
        useOldMobileText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_use_old_mobile"));
        continueText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_continue"));
        useNewMobileText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_use_new_mobile"));
        loadCoinFailedText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_user_coin"));
        submitFailedText = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_submit_withdraw"));

        // Shows the cached balance at once; onResume later asks the server for a fresh one.
        coinText.setText(String.valueOf(MGCSharedModel.myCoin));
        applyChannelStyle();
        serviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LetoEvents.getLetoCustomerServiceListener() != null) {
                    LetoEvents.getLetoCustomerServiceListener().onCall();
                }
            }
        });

        // The channel style may already have set the unit label, but a non-empty shared coin name
        // overrides it.
        if (!TextUtils.isEmpty(MGCSharedModel.coin_name)) {
            dollarText = MGCSharedModel.coin_name;
        }
        // Estimated value is coins times rate with two decimals, e.g. 1000 coins at 0.01 gives
        // 10.00 between the approximate prefix and the unit.
        moneyText.setText(String.format("(%s%.02f%s)", approximateText, (float) MGCSharedModel.myCoin * MGCSharedModel.ex_third_coins, dollarText));

        withdrawButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                onExchangeClicked();
                return true;
            }
        });

        // The adapter is attached before any data exists and reports zero items until
        // showWithdrawList stores the list.
        listView.setLayoutManager(new GridLayoutManager(context, 2));
        listView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(context, 16), false));
        listView.setAdapter(new PointsAdapter());
        return rootView;
    }

    /**
     * Only the BUSHUBAO channel gets the relabelled texts and a visible customer service row;
     * every other channel hides that row.
     */
    private void applyChannelStyle() {
        if (channelId.equals(AppChannel.BUSHUBAO.getValue())) {
            withdrawHidden = false;
            moneyHidden = false;
            dollarText = "燃力";
            hintLabelText.setText("兑换说明");
            withdrawButton.setText("立即兑换");
            amountTitleText.setText("兑换燃力");
            serviceContainer.setVisibility(View.VISIBLE);
            return;
        }
        withdrawHidden = true;
        moneyHidden = true;
        serviceContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading indicator stays up until showWithdrawList or showLoadError dismisses it.
        showLoading(false, loadingText);
        loadWithdrawList();

        Context context = getContext();
        // The ApiContainer is created lazily with no app config or ad container. onDestroyView
        // destroys it and nulls the field, so a recreated view builds a new one.
        if (apiContainer == null) {
            apiContainer = new ApiContainer(context, null, null);
        }
        // A held ad that was already shown is destroyed before loading, so only a fresh ad fills
        // the panel.
        if (feedAdPending && feedAd != null) {
            apiContainer.destroyFeedAd(this, feedAd.getAdId());
            feedAd.destroy();
            feedAd = null;
            feedAdPending = false;
        }
        if (feedAd == null) {
            apiContainer.loadFeedAd(this);
            feedAdPending = false;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ad before destroying the ApiContainer, because destroyFeedAd goes through
        // that container.
        if (feedAd != null && apiContainer != null) {
            apiContainer.destroyFeedAd(this, feedAd.getAdId());
            feedAd.destroy();
            feedAd = null;
        }
        if (null != apiContainer) {
            apiContainer.destroy();
            apiContainer = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws from the cache first, then refreshes from the server.
        coinText.setText(String.valueOf(MGCSharedModel.myCoin));
        moneyText.setText(String.format("(%s%.02f%s)", approximateText, (float) MGCSharedModel.myCoin * MGCSharedModel.ex_third_coins, dollarText));

        getUserCoin();
    }

    /**
     * Does nothing once the fragment has no activity, so late callbacks after detach do not touch
     * views.
     */
    private void runOnMainThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    private void onExchangeClicked() {
        // Exchange needs a loaded list.
        if (withdrawList == null) {
            return;
        }

        selectedItem = null;
        // The adapter keeps at most one item selected, so the first selected item found is the
        // only one.
        for (WithdrawItem item : withdrawList.getPoints()) {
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

        // The price is converted to coins with the inverse of the rate used for the money
        // estimate, e.g. price 10 at 0.01 needs myCoin at least 1000.
        double amount = selectedItem.getPrice() / MGCSharedModel.ex_third_coins;
        if (MGCSharedModel.myCoin < amount) {
            MGCDialogUtil.showErrorDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_mgc_not_enough_coin")));
            return;
        }

        submitWithdraw();
    }

    /**
     * On success a dialog is shown whose button finishes the activity; on failure the server
     * message or a fallback is shown. onFinish dismisses loading in every case.
     */
    private void submitWithdraw() {
        Context context = getContext();
        MGCApiUtil.withdraw(context, selectedItem.getPoint_id(), new HttpCallbackDecode<WithdrawResultBean>(context, null) {
            @Override
            public void onDataSuccess(WithdrawResultBean data) {
                showWithdrawSuccess(data);
            }

            public void showWithdrawSuccess(WithdrawResultBean data) {
                MGCDialogUtil.showErrorDialog(getContext(), getActivity().getString(MResource.getIdByName(getActivity(),
                        "R.string.leto_mgc_exchange_success")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showSubmitError(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void showSubmitError(final String msg) {
        // A null or empty server message falls back to the generic submit-failed text.
        MGCDialogUtil.showErrorDialog(getContext(), TextUtils.isEmpty(msg) ? submitFailedText : msg, null);
    }

    /**
     * A null body counts as a failure, so both paths lead to the retry dialog.
     */
    private void loadWithdrawList() {
        Context context = getContext();
        MGCApiUtil.getWithdrawList(context, new HttpCallbackDecode<WithdrawListResultBean>(context, null) {
            @Override
            public void onDataSuccess(WithdrawListResultBean data) {
                handleWithdrawList(data);
            }

            public void handleWithdrawList(WithdrawListResultBean data) {
                if (data != null) {
                    showWithdrawList(data);
                } else {
                    showLoadError();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showLoadError();
            }
        });
    }

    private void showLoadError() {
        Context context = getContext();
        dismissLoading();
        // The positive button shows loading again and retries; any other button finishes the
        // activity.
        MGCDialogUtil.showRetryDialog(context, loadFailedText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    showLoading(false, loadingText);
                    loadWithdrawList();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    private void showWithdrawList(final WithdrawListResultBean withdrawList) {
        // The list is stored and its first item preselected on the calling thread. Only the view
        // updates are posted to the main thread. With an empty list nothing is selected, so an
        // exchange click shows the no-selection error.
        this.withdrawList = withdrawList;
        if (!this.withdrawList.getPoints().isEmpty()) {
            this.withdrawList.getPoints().get(0).setSelected(true);
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                hintText.setText(ExchangeFragment.this.withdrawList.getExplain());
                listView.getAdapter().notifyDataSetChanged();
                dismissLoading();
            }
        });
    }

    /**
     * Failures are ignored, so the cached values stay on screen.
     */
    private void getUserCoin() {
        Context context = getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                updateCoinDisplay(data);
            }

            // Redraws from MGCSharedModel rather than from data, so it shows whatever the shared
            // model holds when the callback runs.
            public void updateCoinDisplay(GetUserCoinResultBean data) {
                coinText.setText(String.valueOf(MGCSharedModel.myCoin));
                moneyText.setText(String.format("(%s%.02f%s)", approximateText, (float) MGCSharedModel.myCoin * MGCSharedModel.ex_third_coins, dollarText));
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object r) {
        // The result is the ad's position in the ApiContainer. The ad view is detached from any
        // earlier parent, added at full width, and the panel is revealed. If either the ad or its
        // view is null, the panel is left as laid out.
        if (apiName == ApiContainer.ApiName.LOAD_FEED_AD) {
            int position = (Integer) r;
            feedAd = apiContainer.getFeedAd(position);
            FeedAdView feedAdView;
            if (feedAd != null && (feedAdView = feedAd.getView()) != null) {
                feedAdView.removeFromSuperview();
                extraContainer.addView(feedAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                feedPanel.setVisibility(View.VISIBLE);
                feedAdPending = true;
            }
        }
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, Object r, boolean result) {

    }


    /**
     * The adapter is a raw one that casts every holder to WithdrawItemHolder. One click listener
     * is shared by all holders.
     */
    private class PointsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            this.bindViewHolder((WithdrawItemHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return this.createItemHolder(parent, viewType);
        }

        @NonNull
        public WithdrawItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            WithdrawItemHolder holder = WithdrawItemHolder.create(rootView.getContext());
            holder.setClickListener(this);
            return holder;
        }

        public void bindViewHolder(@NonNull WithdrawItemHolder holder, int position) {
            holder.onBind(withdrawList.getPoints().get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list or a null item list both count as zero items.
            return withdrawList == null ? 0 : (withdrawList.getPoints() == null ? 0 : withdrawList.getPoints().size());
        }

        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold the item index as an Integer; a null tag throws on
            // unboxing.
            int index = (int) view.getTag();
            // Clearing every item before selecting the clicked one keeps the rule that only one
            // item is selected, and the full rebind redraws all selection states.
            for (WithdrawItem item : withdrawList.getPoints()) {
                item.setSelected(false);
            }
            withdrawList.getPoints().get(index).setSelected(true);
            notifyDataSetChanged();
        }
    }
}
