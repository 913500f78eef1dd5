/*
 * Binds one challenge-award row: the game icon, the name, the weekly coupon count, and a reward
 * amount (coins for last week, ideal cash for the current week), plus a claim button whose look
 * follows the award status. A click on the button goes through claimAward, which picks a
 * third-party mintage when that mode is on and an IMintage is registered, and the coin API
 * otherwise. On success, both paths call notifyAwardClaimed to mark the row claimed and report the
 * claim to the challenge server, then call refreshUserCoin. Every claim method reads the award
 * field set by bind, so bind must run first.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.cgc.bean.YikeChallengeAward;
import com.pelnefen.game.cgc.bean.YikeNotifyChallengeAwardClaimedResultBean;
import com.pelnefen.game.cgc.util.YikeApiUtil;
import com.vallavan.lib.leto.LetoEvents;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.YikeHttpCallback;
import com.galrenex.leto.game.base.mgc.bean.AddCoinResultBean;
import com.galrenex.leto.game.base.mgc.bean.GetUserCoinResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.IMintage;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class ChallengeAwardHolder extends com.galrenex.leto.game.base.mgc.holder.CommonViewHolder<YikeChallengeAward> {

    /**
     * Set by bind and read by every claim method and the click listener; it stays null until the
     * first bind.
     */
    public YikeChallengeAward award;

    public ImageView icon;
    public TextView gameName;
    public TextView weeklyCoupon;
    public TextView weeklyCouponPrefix;
    public TextView partition;
    public TextView partitionPrefix;
    public Button claimButton;
    public TextView hint;

    public String loadingText;
    public String failedText;
    public String claimedText;

    /**
     * The button label from the inflated layout. It is kept because notifyAwardClaimed and the
     * status-2 branch overwrite the label with claimedText, and status 1 must restore the original
     * label on a recycled row.
     */
    private CharSequence claimableText;

    public ChallengeAwardHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        icon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        gameName = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        weeklyCoupon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_weekly_coupon"));
        weeklyCouponPrefix = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_weekly_coupon_prefix"));
        partition = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_partition"));
        partitionPrefix = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_partition_prefix"));
        claimButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_claim"));
        // Read here, before any bind has changed the button text, so it holds the layout's default
        // label.
        claimableText = claimButton.getText();
        hint = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_hint"));

        loadingText = context.getString(MResource.getIdByName(context, "R.string.leto_loading"));
        failedText = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_get_video_coupon_failed"));
        claimedText = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_claimed"));
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
     */
    public static ChallengeAwardHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_list_item_challenge_award"), parent, false);
        return new ChallengeAwardHolder(view);
    }

    @Override
    public void onBind(YikeChallengeAward item, int position) {

    }

    /**
     * Shows the loading dialog and credits award.getActualGetCoin() coins for the award's game. A
     * non-null result marks the row claimed, refreshes the balance and closes the dialog. A null
     * result or a failure other than the coin limit goes to onRetry.
     */
    public final void claimByCoinApi() {
        final Context context = itemView.getContext();
        DialogUtil.showDialog(context, loadingText);
        MGCApiUtil.addCoin(context, award.getGameId(), award.getActualGetCoin(), "", 13, new HttpCallbackDecode<AddCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(AddCoinResultBean data) {
                if (data != null) {
                    notifyAwardClaimed();
                    refreshUserCoin();
                    DialogUtil.dismissDialog();
                } else {
                    onRetry();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // The base callback's own failure handling runs before the branch below.
                super.onFailure(errorCode, msg);
                // A coin-limit error closes the loading dialog and shows the limit dialog with no
                // retry. Any other error, including an empty code, offers a retry.
                if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                    DialogUtil.dismissDialog();
                    MGCDialogUtil.showCoinLimit(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    onRetry();
                }
            }
        });
    }

    /**
     * Asks the registered third-party mintage to credit the coins. When no mintage is registered,
     * or the award has zero or fewer coins, it shows the failure dialog and sends no request.
     */
    public final void claimByMintage() {
        Context context = itemView.getContext();
        IMintage mintage = LetoEvents.getThirdpartyMintage();
        if (mintage != null && award.getActualGetCoin() > 0) {
            DialogUtil.showDialog(context, loadingText);
            mintage.requestMintage(context, new MintageRequest(context, 8, award.getGameId(), award.getActualGetCoin()) {
                @Override
                public void notifyMintageResult(MintageResult result) {
                    // Closed before branching, so both the success and the error path start with
                    // no loading dialog.
                    DialogUtil.dismissDialog();
                    // Error code 0 means success; the row is marked claimed and the claim is
                    // reported to the challenge server.
                    if (result.getErrCode() == 0) {
                        notifyAwardClaimed();
                        refreshUserCoin();
                    } else {
                        LetoTrace.d("addThirdpartyCoin for challenge award", "mintage callback error=" + result.getErrCode());
                        DialogUtil.showErrorDialog(context, failedText);
                    }
                }
            });
        } else {
            DialogUtil.showErrorDialog(context, failedText);
        }
    }

    /**
     * Asks for the user's coin balance after a claim. The success override here is empty, so this
     * method does nothing with the returned data.
     */
    public final void refreshUserCoin() {
        final Context context = itemView.getContext();
        //积分变化，刷新积分余额
        HttpCallbackDecode<GetUserCoinResultBean> mUserCoinHttpCallback = new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
            }
        };
        MGCApiUtil.getUserCoin(context, mUserCoinHttpCallback);
    }

    /**
     * Replaces the loading dialog with a retry dialog. Only the positive button starts a new
     * coin-API claim; other buttons do nothing here. It is reached only from claimByCoinApi, so a
     * retry never goes through the mintage path.
     */
    public final void onRetry() {
        DialogUtil.dismissDialog();
        Context context = itemView.getContext();
        DialogUtil.showRetryDialog(context, failedText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DialogUtil.showDialog(itemView.getContext(), loadingText);
                    claimByCoinApi();
                }
            }
        });
    }

    /**
     * Updates the award and the button to the same state as the status-2 case in bind, so the row
     * looks claimed without a rebind. The server is told afterwards and its reply is ignored, so
     * the row shows claimed even if that report fails.
     */
    public final void notifyAwardClaimed() {
        award.setStatus(2);
        claimButton.setVisibility(View.VISIBLE);
        claimButton.setEnabled(false);
        claimButton.setText(claimedText);
        hint.setVisibility(View.INVISIBLE);

        Context context = itemView.getContext();
        YikeApiUtil.notifyChallengeAwardClaimed(context, award.getGameId(), new YikeHttpCallback<YikeNotifyChallengeAwardClaimedResultBean>(context) {
            @Override
            public void onDataSuccess(YikeNotifyChallengeAwardClaimedResultBean data) {

            }
        });
    }

    /**
     * Sets the award used by every later claim and fills the row. isLastWeek switches the labels
     * and chooses between the coin reward and the ideal cash amount.
     */
    public void bind(YikeChallengeAward award, int position, boolean isLastWeek) {
        this.award = award;

        Context context = itemView.getContext();
        int radius = 12;
        // Uses a preprocessed icon URL for the game when one is stored, and falls back to the
        // award's own image.
        String processedIcon = SharedData.getGameIconUrl(award.getGameId());
        String iconUrl = TextUtils.isEmpty(processedIcon) ? award.getImg() : processedIcon;
        GlideUtil.loadRoundedCorner(context, iconUrl, icon, radius);

        gameName.setText(award.getGameName());

        // The prefix and the amount labels switch between last-week and this-week wording.
        weeklyCouponPrefix.setText(isLastWeek ? "上周奖券:" : "本周奖券:");
        weeklyCoupon.setText(String.valueOf(award.getWeekCouponNum()));

        partitionPrefix.setText(isLastWeek ? "赏金" : "可瓜分");
        if (isLastWeek) {
            partition.setText(String.format("%d金币", award.getActualGetCoin()));
        } else {
            // getIdealGetMoney is divided by 100 before it is shown in 元. For example, 1500 is a
            // whole number and shows "15元", 1250 shows "12.5元", and 1234 is rounded by %.1f to
            // "12.3元".
            double idealMoney = ((double) award.getIdealGetMoney()) / 100;
            if (award.getIdealGetMoney() % 100 == 0) {
                partition.setText(String.format("%d元", (int) idealMoney));
            } else {
                partition.setText(String.format("%.1f元", idealMoney));
            }
        }

        // Statuses 0 and 3 hide the button and show the hint; status 0 falls back to claimedText
        // when the status text is empty. Status 1 enables the button, and status 2 disables it
        // with the claimed label. Any other value leaves the views as the previous binding left
        // them.
        switch (award.getStatus()) {
            case 0:
                claimButton.setVisibility(View.INVISIBLE);
                hint.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(award.getStatusText())) {
                    hint.setText(claimedText);
                } else {
                    hint.setText(award.getStatusText());
                }
                break;
            case 1:
                // claimable
                claimButton.setVisibility(View.VISIBLE);
                claimButton.setEnabled(true);
                claimButton.setText(claimableText);
                hint.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // already claimed
                claimButton.setVisibility(View.VISIBLE);
                claimButton.setEnabled(false);
                claimButton.setText(claimedText);
                hint.setVisibility(View.INVISIBLE);
                break;
            case 3:
                claimButton.setVisibility(View.INVISIBLE);
                hint.setVisibility(View.VISIBLE);
                hint.setText(award.getStatusText());
                break;
            default:
                break;
        }

        // The listener is set again on each bind and reads this.award when clicked. An award with
        // zero or fewer coins skips the credit request and is only marked claimed and reported to
        // the server.
        claimButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (ChallengeAwardHolder.this.award.getActualGetCoin() > 0) {
                    claimAward();
                } else {
                    notifyAwardClaimed();
                }
                return true;
            }
        });
    }

    /**
     * The mintage path needs both the MGCSharedModel.thirdpartyCoin flag and a registered mintage;
     * if either is missing, the coin API is used.
     */
    public final void claimAward() {
        IMintage mintage = LetoEvents.getThirdpartyMintage();
        if (MGCSharedModel.thirdpartyCoin && mintage != null) {
            claimByMintage();
        } else {
            claimByCoinApi();
        }
    }

}
