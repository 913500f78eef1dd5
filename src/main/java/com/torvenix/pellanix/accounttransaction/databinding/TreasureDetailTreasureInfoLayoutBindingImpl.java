/*
 * Binds a treasure-detail card to a TreasureDetailBean and a ClickListener presenter, using bit
 * flags to track what needs rebinding. Setters and the countdown LiveData observer each OR a bit
 * into mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under a
 * lock and rebuilds only the affected views. Bean fields are formatted into string resources, some
 * of which are parsed as HTML. One cached BindingClickListener passes clicks from three views to
 * the presenter. The countdown text is the only value observed live, so a countdown tick refreshes
 * that text alone.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.torvenix.accounttransaction.bean.TreasureDetailBean;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import app.accounttransaction.BR2;
import app.mvvm.ClickListener;

public class TreasureDetailTreasureInfoLayoutBindingImpl extends TreasureDetailTreasureInfoLayoutBinding  {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to slots 24–26 of the 27-slot bindings array. These views are handed
        // to the superclass, but executeBindings never sets anything on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_take_treasure_count_down, 24);
        sViewsWithIds.put(R.id.layout_card_info, 25);
        sViewsWithIds.put(R.id.img_winner_header_layout, 26);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // listeners
    public com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBindingImpl.BindingClickListener mClickListener;
    // dirty flags
    public long mDirtyFlags = -1L;

    /**
     * Lets mapBindings walk the inflated tree into a 27-element array, from slot 0 for the root up
     * to slot 26, then delegates to the array constructor.
     */
    public TreasureDetailTreasureInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public TreasureDetailTreasureInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the countdown LiveData, at local id
        // 0, is tracked.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the view tags that mapBindings used to locate bound views, so they do not linger
        // on the live views.
        this.avatarView.setTag(null);
        this.joinView.setTag(null);
        this.processView1.setTag(null);
        this.processView2.setTag(null);
        this.openAwardView.setTag(null);
        // Slot 0 is always the layout root. It is kept here rather than passed to the superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalNumberText.setTag(null);
        this.progressBar.setTag(null);
        this.haveBuyNumText.setTag(null);
        this.clickView1.setTag(null);
        this.closeReasonText.setTag(null);
        this.goodsNumberText.setTag(null);
        this.notJoinLayout.setTag(null);
        this.remainingNumText.setTag(null);
        this.bigStatusText.setTag(null);
        this.countDownText.setTag(null);
        this.awardTimeText.setTag(null);
        this.clickView2.setTag(null);
        this.buyTreasureListText.setTag(null);
        this.winGoodsNumberText.setTag(null);
        this.luckyNumberText.setTag(null);
        this.winStatusText.setTag(null);
        this.winBuyNumText.setTag(null);
        this.winnerNameText.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view, even before
        // a bean or presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x8 is the full-rebind bit, and every mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        // Only schedules a rebind; views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter, the countdown LiveData or invalidateAll has
            // requested work that executeBindings has not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches generic variable ids to the typed setters. A false return tells the caller
        // this layout has no such variable. A wrongly typed value fails the cast.
        if (BR2.presenter == variableId) {
            setPresenter((ClickListener) variable);
        }
        else if (BR2.bean == variableId) {
            setBean((TreasureDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ClickListener Presenter) {
        // Sets bit 0x2, which only refreshes the click listeners on the three clickable views.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.presenter);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable TreasureDetailBean Bean) {
        // Sets bit 0x4, which rebuilds every bean-derived view and re-registers the countdown
        // LiveData. Calling both setters before the rebind runs merges into one pass because the
        // bits are ORed.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the countdown LiveData registered in executeBindings. Any other id is
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onCountDownChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCountDownChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Bean, int fieldId) {
        // A LiveData value change arrives with BR2._all. It sets only bit 0x1, so the next pass
        // refreshes countDownText and leaves the other bean views alone.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags in one locked step. A setter that runs while binding is in
        // progress then flags a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets bound when the bean is null: zero counts, null strings and
        // a non-winner state.
        int winBuyTreasureNum = 0;
        int remainNum = 0;
        int treasureNumber = 0;
        java.lang.String luckyCode = null;
        int buyTreasureNum = 0;
        int winningStatus = 0;
        java.lang.String goodsNo = null;
        java.lang.String avatar = null;
        int showOpenAwardView = 0;
        int showNotJoinView = 0;
        java.lang.String tvBigStatusText = null;
        java.lang.String timeToWin = null;
        java.lang.String buyTreasureList = null;
        int showProcessView = 0;
        int showCloseView = 0;
        java.lang.String closeReason = null;
        int progress = 0;
        int showJoinView = 0;
        java.lang.String awardWinner = null;
        boolean isWinner = false;
        java.lang.String winBuyNumString = null;
        java.lang.String remainNumString = null;
        java.lang.String totalNumberString = null;
        java.lang.String luckyNumberString = null;
        java.lang.String haveBuyNumString = null;
        java.lang.String goodsNumberString = null;
        java.lang.String winGoodsNumberString = null;
        java.lang.String awardTimeString = null;
        java.lang.String buyTreasureCodeString = null;
        java.lang.String closeReasonString = null;
        java.lang.String winnerNameString = null;
        java.lang.String winStatusString = null;
        int winStatusTextColor = 0;
        Spanned winBuyNumSpanned = null;
        Spanned remainNumSpanned = null;
        Spanned haveBuyNumSpanned = null;
        Spanned winGoodsNumberSpanned = null;
        Spanned awardTimeSpanned = null;
        Spanned winnerNameSpanned = null;
        LiveData<java.lang.String> beanTvCountDown = null;
        java.lang.String beanTvCountDownValue = null;
        BindingClickListener presenterClickListener = null;
        TreasureDetailBean bean = mBean;
        ClickListener presenter = mPresenter;

        // 0xa covers the presenter bit and the full-rebind bit. A null presenter leaves
        // presenterClickListener null, which clears the listeners below.
        if ((dirtyFlags & 0xaL) != 0) {
            // mClickListener is created once and reused; each presenter change only swaps its
            // handler.
            if (presenter != null) {
                // read presenter::onClick
                presenterClickListener = (((mClickListener == null) ? (mClickListener = new BindingClickListener()) : mClickListener).setValue(presenter));
            }
        }
        // 0xd covers the countdown, bean and full-rebind bits; the inner 0xc check skips the
        // costly formatting when only the countdown changed.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                // A null bean skips these reads, so the defaults above are formatted instead, for
                // example a remaining count of 0.
                if (bean != null) {
                    // read Bean.winBuyTreasureNum
                    winBuyTreasureNum = bean.getWinBuyTreasureNum();
                    // read Bean.remainNum
                    remainNum = bean.getRemainNum();
                    // read Bean.treasureNumber
                    treasureNumber = bean.getTreasureNumber();
                    // read Bean.luckyCode
                    luckyCode = bean.getLuckyCode();
                    // read Bean.buyTreasureNum
                    buyTreasureNum = bean.getBuyTreasureNum();
                    // read Bean.winningStatus
                    winningStatus = bean.getWinningStatus();
                    // read Bean.goodsNo
                    goodsNo = bean.getGoodsNo();
                    // read Bean.avatar
                    avatar = bean.getAvatar();
                    // read Bean.showOpenAwardView
                    showOpenAwardView = bean.getShowOpenAwardView();
                    // read Bean.showNotJoinView
                    showNotJoinView = bean.getShowNotJoinView();
                    // read Bean.tvBigStatusText
                    tvBigStatusText = bean.getTvBigStatusText();
                    // read Bean.timeToWin
                    timeToWin = bean.getTimeToWin();
                    // read Bean.buyTreasureList
                    buyTreasureList = bean.getBuyTreasureList();
                    // read Bean.showProcessView
                    showProcessView = bean.getShowProcessView();
                    // read Bean.showCloseView
                    showCloseView = bean.getShowCloseView();
                    // read Bean.closeReason
                    closeReason = bean.getCloseReason();
                    // read Bean.progress
                    progress = bean.getProgress();
                    // read Bean.showJoinView
                    showJoinView = bean.getShowJoinView();
                    // read Bean.awardWinner
                    awardWinner = bean.getAwardWinner();
                }

                // Each count or code is substituted into a localized string resource through the
                // resources of the view that will show it.
                winBuyNumString = winBuyNumText.getResources().getString(R.string.str_treasure_winner_buy_num, winBuyTreasureNum);
                remainNumString = remainingNumText.getResources().getString(R.string.str_treasure_detail_remaining_number, remainNum);
                totalNumberString = totalNumberText.getResources().getString(R.string.str_treasure_detail_total_number, treasureNumber);
                luckyNumberString = luckyNumberText.getResources().getString(R.string.str_treasure_luck_number, luckyCode);
                haveBuyNumString = haveBuyNumText.getResources().getString(R.string.str_treasure_have_buy_num, buyTreasureNum);
                // read (Bean.winningStatus == 1)
                isWinner = winningStatus == 1;
                // goodsNo feeds two different strings, one for the goods number and one for the
                // winning goods number.
                goodsNumberString = goodsNumberText.getResources().getString(R.string.str_good_number, goodsNo);
                winGoodsNumberString = winGoodsNumberText.getResources().getString(R.string.str_treasure_win_goods_number, goodsNo);
                awardTimeString = awardTimeText.getResources().getString(R.string.str_treasure_award_time, timeToWin);
                buyTreasureCodeString = buyTreasureListText.getResources().getString(R.string.str_buy_treasure_code, buyTreasureList);
                closeReasonString = closeReasonText.getResources().getString(R.string.str_treasure_close_reason, closeReason);
                winnerNameString = winnerNameText.getResources().getString(R.string.str_treasure_winner_name, awardWinner);
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isWinner) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }

                // Only these formatted strings pass through Html.fromHtml, so markup in their
                // resources renders as styled text; the others are set as plain text.
                winBuyNumSpanned = Html.fromHtml(winBuyNumString);
                remainNumSpanned = Html.fromHtml(remainNumString);
                haveBuyNumSpanned = Html.fromHtml(haveBuyNumString);
                // Only winningStatus == 1 counts as a win. For example, 1 gives color_22A658 with
                // str_win, while 0 or 2 gives color_FF3B30 with str_not_win.
                winStatusTextColor = ViewDataBinding.getColorFromResource(winStatusText, isWinner ? R.color.color_22A658 : R.color.color_FF3B30);
                winStatusString = isWinner ? winStatusText.getResources().getString(R.string.str_win) : winStatusText.getResources().getString(R.string.str_not_win);
                winGoodsNumberSpanned = Html.fromHtml(winGoodsNumberString);
                awardTimeSpanned = Html.fromHtml(awardTimeString);
                winnerNameSpanned = Html.fromHtml(winnerNameString);
            }

            // Read whenever the bean or countdown bit is set, so a new bean switches which
            // LiveData is observed.
            if (bean != null) {
                // read Bean.tvCountDown
                beanTvCountDown = bean.getTvCountDown();
            }
            // Points local field 0 at the current LiveData, or at none when it is null, so later
            // value changes reach onCountDownChanged.
            updateLiveDataRegistration(0, beanTvCountDown);

            // The value is read at bind time, so countDownText shows whatever string the LiveData
            // holds now, or null.
            if (beanTvCountDown != null) {
                // read Bean.tvCountDown.getValue()
                beanTvCountDownValue = beanTvCountDown.getValue();
            }
        }
        // Runs on a bean change or a full rebind. The show* ints go straight to setVisibility, so
        // the bean must supply View visibility constants.
        if ((dirtyFlags & 0xcL) != 0) {
            DataBindAdapterKt.loadCircleImage(this.avatarView, avatar);
            this.joinView.setVisibility(showJoinView);
            this.processView1.setVisibility(showProcessView);
            // Both process views share one visibility flag.
            this.processView2.setVisibility(showProcessView);
            this.openAwardView.setVisibility(showOpenAwardView);
            TextViewBindingAdapter.setText(this.totalNumberText, totalNumberString);
            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.haveBuyNumText, haveBuyNumSpanned);
            this.closeReasonText.setVisibility(showCloseView);
            TextViewBindingAdapter.setText(this.closeReasonText, closeReasonString);
            TextViewBindingAdapter.setText(this.goodsNumberText, goodsNumberString);
            this.notJoinLayout.setVisibility(showNotJoinView);
            TextViewBindingAdapter.setText(this.remainingNumText, remainNumSpanned);
            TextViewBindingAdapter.setText(this.bigStatusText, tvBigStatusText);
            TextViewBindingAdapter.setText(this.awardTimeText, awardTimeSpanned);
            TextViewBindingAdapter.setText(this.buyTreasureListText, buyTreasureCodeString);
            TextViewBindingAdapter.setText(this.winGoodsNumberText, winGoodsNumberSpanned);
            TextViewBindingAdapter.setText(this.luckyNumberText, luckyNumberString);
            // The win/lose label uses the same visibility as openAwardView, so it appears only
            // together with that view.
            this.winStatusText.setVisibility(showOpenAwardView);
            TextViewBindingAdapter.setText(this.winStatusText, winStatusString);
            this.winStatusText.setTextColor(winStatusTextColor);
            TextViewBindingAdapter.setText(this.winBuyNumText, winBuyNumSpanned);
            TextViewBindingAdapter.setText(this.winnerNameText, winnerNameSpanned);
        }
        // All three views get the same listener. The presenter can tell which one was tapped from
        // the view passed to onClick.
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindAdapterKt.setClickListener(this.clickView1, presenterClickListener, null);
            DataBindAdapterKt.setClickListener(this.countDownText, presenterClickListener, null);
            DataBindAdapterKt.setClickListener(this.clickView2, presenterClickListener, null);
        }
        // Also runs for a bare countdown change (bit 0x1), which is the only view updated in that
        // case.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.countDownText, beanTvCountDownValue);
        }
    }

    // Listener Stub Implementations
    public static class BindingClickListener implements android.view.View.OnClickListener  {
        /**
         * Set by setValue before this listener is attached; onClick calls it without a null check.
         */
        public ClickListener handler;

        public BindingClickListener setValue(ClickListener value) {
            this.handler = value;
            // Returns null for a null handler, so a caller that uses the result installs no
            // listener instead of one with no handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view itself, so one presenter serves all three clickable views.
            this.handler.onClick(arg0);
        }
    }

}
