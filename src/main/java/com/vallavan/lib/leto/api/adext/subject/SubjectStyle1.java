/*
 * A coin-reward popup that announces the coins earned and offers a main button that switches
 * between watching a video, closing, or download/open. The layout is built in initView, which must
 * run before attach, because onAttachedToWindow reads views that initView looks up. Coins are
 * granted through addCoin: automatically on attach, via the normal claim button, or after a video
 * finishes. The fields buttonState, coinClaimed and addedCoins are shared, so a later grant knows
 * what an earlier one already paid. A three-second countdown hides the close icon until it
 * expires, and the balance views are redrawn from MGCSharedModel after each grant or fetch.
 */
package com.vallavan.lib.leto.api.adext.subject;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.ExtendedAd;
import com.vallavan.lib.leto.api.adext.util.ButtonTinter;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.galrenex.leto.game.base.mgc.bean.GetUserCoinResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.pelnefen.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

import org.json.JSONObject;

public class SubjectStyle1 extends BaseSubjectView {

    public SubjectStyle1(Context context, int result, int type, ExtendedAd.AdStyle adStyle, ILetoContainer container) {
        super(context, result, type, adStyle, container);
    }

    private Bitmap iconBitmap;
    private ImageView iconView;
    private ImageView iconBackView;
    private TextView titleView;
    private View myCoinContainer;
    private TextView videoButton;
    private ImageView closeButton;
    private TextView closeCountdownView;
    private TextView normalClaimButton;
    private TextView withdrawDeltaView;
    private TextView withdrawDeltaMoneyView;
    private TextView myCoinView;
    private TextView myMoneyView;
    /**
     * initView sets this to 1 or 2 only when videoCoinRatio is at most 1; a successful claim, a
     * finished video, external state 1 and the coin-limit dialog all later force it to 1.
     */
    private int buttonState = 0; // 0--看视频；1--关闭；2--下载或打开
    /**
     * initView shows 3, and each runnable pass then shows 2, then 1; the pass that reaches 0 swaps
     * in the close icon, about three seconds after initView.
     */
    private int countdown = 3;
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                closeCountdownView.setText(String.valueOf(countdown));
                // The runnable reposts itself only while the count is positive, so it stops on its
                // own once the close icon is shown.
                handler.postDelayed(countdownRunnable, 1000);
            }else {
                closeCountdownView.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    };
    
    
    /**
     * Without a visible claim button a non-daily popup has nothing for the user to tap to claim,
     * so the base reward is granted as soon as the view appears.
     */
    @Override 
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isDailyTask) {
            if (normalClaimButton.getVisibility() != VISIBLE) {
                Context context = getContext();
                addCoin(rewardCoin, new HttpCallbackDecode<AddCoinResultBean>(context, null) {
                    @Override
                    public void onDataSuccess(AddCoinResultBean data) {
                        handleAddCoinResult(data);
                    }
                    public void handleAddCoinResult(AddCoinResultBean data) {
                        // Marking the reward claimed here makes the later video grant in
                        // onApiSuccess subtract rewardCoin, so the base amount is not paid twice.
                        coinClaimed = true;
                        addedCoins += data.getAdd_coins();
                        // 更新金币
                        updateUserCoin();

                    }
                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                            // The listener does nothing, so unlike showCoinLimitDialog this path
                            // leaves the button and title as they were.
                            MGCDialogUtil.showCoinLimit(context, v->{});
                        }
                    }
                });

            }
        }else if (adStyle.showMyCoin) {
            // Daily tasks grant nothing here and only refresh the displayed balance.
            updateUserCoin();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a bitmap decoded from base64 is held in iconBitmap; images loaded by Glide are not
        // recycled here.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }
        iconBitmap = null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showReward(int reward) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Only the number carries the colour span, for example "获得" + "50" + "金币" with just 50
        // highlighted.
        sb.append("获得").append(String.valueOf(reward), new ForegroundColorSpan(0xFFFF9500), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append("金币");
        titleView.setText(sb);
    }

    @Override
    public void initView(JSONObject config) {
        super.initView(config);
        Context context = getContext();
        // Ids are resolved by name through MResource at run time, and every later method
        // dereferences these fields, so they are only usable after this method has run.
        iconView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        iconBackView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_icon_back"));
        titleView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        myCoinContainer = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_my_coin_container"));
        videoButton = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_video"));
        closeButton = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_close"));
        myCoinView = rootView.findViewById(MResource.getIdByName(context, "R,.id.leto_my_coin"));
        myMoneyView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_my_money"));
        closeCountdownView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_close_countdown"));
        normalClaimButton = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_normal_claim"));
        withdrawDeltaView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_delta"));
        withdrawDeltaMoneyView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_delta_money"));
        
        videoButton.setOnClickListener(v->{
            switch (buttonState) {
                case 1:// 关闭
                    dismiss();
                    break;
                case 2:// 下载或打开
                    downloadOrOpen();
                    break;
                default:
                    showVideo();
                    break;
            }
        });
        
        closeButton.setVisibility(INVISIBLE);
        closeButton.setOnClickListener(v->dismiss());
        
        closeCountdownView.setVisibility(VISIBLE);
        closeCountdownView.setText(String.valueOf(countdown));
        // The countdown is started here, so the close icon can appear at most once per initView
        // call.
        handler.postDelayed(countdownRunnable, 1000);

        if (!TextUtils.isEmpty(adStyle.icon)) {
            // A value starting with "http" is loaded by Glide with the default icon drawable. Any
            // other value is treated as base64, with a data URI cut at its first comma, so
            // "data:image/png;base64,AAAA" decodes "AAAA".
            if (adStyle.icon.startsWith("http")) {
                GlideUtil.load(context, adStyle.icon, iconView, MResource.getIdByName(context, "R.drawable.leto_adext_default_icon"));
            } else {
                try {
                    String base64 = adStyle.icon.startsWith("data:image") ? adStyle.icon.split(",")[1] : adStyle.icon;
                    byte[] data = Base64.decode(base64, Base64.DEFAULT);
                    // The decoded bitmap is kept in a field so onDetachedFromWindow can recycle
                    // it.
                    iconBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    iconView.setImageBitmap(iconBitmap);
                } catch (Throwable t) {
                }
            }
        }
        
        if (TextUtils.isEmpty(adStyle.title)) {
             // 没传，用默认的，显示金币
            showReward(rewardCoin);

        }else{
            titleView.setText(adStyle.title);
        }

        // A ratio of 1 or less means there is no video multiplier, so the button's compound
        // drawables are cleared.
        if (videoCoinRatio <= 1) {// 单次
            videoButton.setCompoundDrawables(null, null, null, null);
        }

        String buttonText = adStyle.buttonText;
        if (TextUtils.isEmpty(buttonText)) {// 没传用默认的
            if (videoCoinRatio <= 1) {
                buttonText = "关闭";
            }else{
                // With videoCoinRatio 3 the default text reads "看视频金币 X3".
                buttonText = String.format("看视频金币 X%d", videoCoinRatio);
            }
        }
        videoButton.setText(buttonText);
        
        buttonState = 0;
        // A ratio above 1 keeps state 0 so taps play the video. Otherwise taps close the popup, or
        // go to download/open when a targetUrl is set.
        if (videoCoinRatio <= 1) {
            if (TextUtils.isEmpty(targetUrl)) {
                buttonState = 1;
            }else{
                buttonState = 2;
            }
        }

        if (!TextUtils.isEmpty(adStyle.buttonColor)) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, and the
            // cast requires the background to be a StateListDrawable.
            int color = Color.parseColor(adStyle.buttonColor);
            ButtonTinter.tint((StateListDrawable) videoButton.getBackground(), color);
        }

        // The claim button appears only when enabled and a multiplier exists, because at ratio 1
        // the main button is already the only action.
        normalClaimButton.setVisibility(adStyle.showNormalClaim && videoCoinRatio > 1 ? VISIBLE : GONE);
        if (TextUtils.isEmpty(adStyle.normalClaimText)) {
            normalClaimButton.setText("领取");
        }else{
            normalClaimButton.setText(adStyle.normalClaimText);
        }
        
        if (normalClaimButton.getVisibility() != VISIBLE) {
            // With the claim button gone, the main button gets 60dp of padding on each side.
            videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);
        }

        normalClaimButton.setOnClickListener(new ClickGuard.GuardedOnClickListener(){
            @Override
            public boolean onClicked() {
                if (coinClaimed){
                    // 该档位已领取则不再领取
                    return true;
                }
                // The flag is set before the request so repeated taps cannot start a second grant,
                // and onFailure clears it so the user can retry.
                coinClaimed = true;
                if (!isDailyTask) {
                    Context context = getContext();
                    addCoin(rewardCoin, new HttpCallbackDecode<AddCoinResultBean>(context, null) {
                        @Override
                        public void onDataSuccess(AddCoinResultBean data) {
                            handleAddCoinResult(data);
                        }
                        public void handleAddCoinResult(AddCoinResultBean data) {
                            // addedCoins accumulates across grants, so the title shows the running
                            // total rather than this grant alone.
                            addedCoins += data.getAdd_coins();
                            // 金额增加
                            showReward(addedCoins);
                            // 切换为关闭按钮
                            buttonState = 1;
                            videoButton.setText("关闭");
                            videoButton.setCompoundDrawables(null, null, null, null);
                            videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);
                            normalClaimButton.setVisibility(GONE);

                            // 更新金币
                            updateUserCoin();

                        }
                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            coinClaimed = false;
                            if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                                showCoinLimitDialog();
                            }
                        }
                    });
                }else{
                    // Daily tasks grant no coins here; the click is only reported, and the button
                    // switches to close.
                    reportClick();
                    buttonState = 1;
                    videoButton.setText("关闭");
                    videoButton.setCompoundDrawables(null, null, null, null);
                    videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);
                    normalClaimButton.setVisibility(GONE);

                    if (adStyle.showMyCoin) {// 刷新金币
                        updateUserCoin();
                    }
                }

                return true;
            }
        });
        
        if (!MGCSharedModel.isShowMyCoins){// 屏蔽金币
            // When coins are hidden globally, the container is hidden whatever adStyle says;
            // INVISIBLE still keeps its layout space.
            myCoinContainer.setVisibility(INVISIBLE);
        }else{
            myCoinContainer.setVisibility(adStyle.showMyCoin ? VISIBLE : INVISIBLE);
            if (adStyle.showMyCoin) {
                // If the coin config is ready the cached values are drawn at once; otherwise a
                // fetch runs first and draws them on success.
                if (MGCSharedModel.isCoinConfigInited()){
                    updateMyCoinViews();
                }else{
                    updateUserCoin();   
                }
            }
        }
    }

    /**
     * 更新我的金币信息
     */
    private void updateMyCoinViews() {
        myCoinView.setText(String.valueOf(MGCSharedModel.myCoin));
        // The cast makes the division fractional. For example, 2500 coins at a coinRmbRatio of
        // 10000 shows "0.25元".
        myMoneyView.setText(String.format("%.02f元", (float)MGCSharedModel.myCoin/MGCSharedModel.coinRmbRatio));

        // With minWithdrawCoin 5000 and myCoin 2500, the gap of 2500 coins shows as "0.25元". A gap
        // of zero or less clears both labels.
        int deltaCoin = MGCSharedModel.minWithdrawCoin - MGCSharedModel.myCoin;
        if (deltaCoin > 0) {
            withdrawDeltaView.setText("距离提现还差");
            withdrawDeltaMoneyView.setText(String.format("%.02f元", (float)deltaCoin/MGCSharedModel.coinRmbRatio));
        }else{
            withdrawDeltaView.setText("");
            withdrawDeltaMoneyView.setText("");
        }
    }

    /**
     * The click handler switches the main button to close, removes the claim button and replaces
     * the title with the daily-limit message.
     */
    private void showCoinLimitDialog(){
        Context context = getContext();
        MGCDialogUtil.showCoinLimit(context, v -> {
            buttonState = 1;
            videoButton.setText("关闭");
            videoButton.setCompoundDrawables(null, null, null, null);
            videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);
            normalClaimButton.setVisibility(GONE);

            titleView.setText("今日可获得金币已达到上限");
        });
    }

    /**
     * 拉取用户金币
     */
    @Override
    public void updateUserCoin() {
        Context context = getContext();
        // The success handler does not read the returned bean; it redraws the views from the
        // MGCSharedModel fields. Failures fall through to the base callback with no extra
        // handling.
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                handleUserCoinResult(data);
            }
            public void handleUserCoinResult(GetUserCoinResultBean data) {
                updateMyCoinViews();
            }
        });
    }

    @Override
    public void setTitle(String text) {
        super.setTitle(text);
        // The base class gets the text first; this view then mirrors it in its own title view.
        titleView.setText(text);
    }

    @Override
    public void setButtonText(String text) {
        super.setButtonText(text);
        videoButton.setText(text);
    }

    @Override
    public void setButtonState(int buttonState) {
        super.setButtonState(buttonState);
        // Here external state 0 dismisses the popup, unlike the internal 0 that means watch video.
        // State 1 switches to close, and any other value only reaches the superclass.
        switch (buttonState) {
            case 0:
                dismiss();
                break;
            case 1:
                videoButton.setText("关闭");
                this.buttonState = 1;
                videoButton.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName api, Object param) {
        super.onApiSuccess(api, param);
        // Only a completed video changes this view; results from other APIs are left to the
        // superclass.
        if (api == ApiContainer.ApiName.SHOW_VIDEO) {
            buttonState = 1;
            videoButton.setText("关闭");
            videoButton.setCompoundDrawables(null, null, null, null);
            normalClaimButton.setVisibility(GONE);

            if (!isDailyTask) {
                // 上报视频完成奖励
                Context context = getContext();
                // The video pays the multiplied reward minus any base reward already granted. With
                // rewardCoin 10 and ratio 3 that is 30, or 20 if already claimed, so the total
                // stays 30.
                addCoin(rewardCoin * videoCoinRatio - (coinClaimed ? rewardCoin : 0), new HttpCallbackDecode<AddCoinResultBean>(context, null) {
                    @Override
                    public void onDataSuccess(AddCoinResultBean data) {
                        handleAddCoinResult(data);
                    }
                    public void handleAddCoinResult(AddCoinResultBean data) {
                        addedCoins += data.getAdd_coins();
                        // 金额增加
                        showReward(addedCoins);
                        // 更新金币
                        updateUserCoin();

                    }
                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);

                        if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                            showCoinLimitDialog();
                        }

                    }
                });

            }else{
                // Daily tasks only refresh the balance after the video; no coins are granted here.
                if (adStyle.showMyCoin) {// 刷新金币
                    updateUserCoin();
                }
            }
        }
    }
}
