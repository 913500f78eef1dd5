package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.bean.TreasureDetailBean;

import app.mvvm.ClickListener;

/**
 * Binding for R.layout.treasure_detail_treasure_info_layout, the treasure's status, codes and draw
 * result on the treasure detail screen. The views come in the order of its Impl's constructor
 * call; "bean" is the treasure shown and "presenter" takes the clicks of its two click views.
 */
public abstract class TreasureDetailTreasureInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final FrameLayout winnerHeaderLayout;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final RelativeLayout joinView;

  @NonNull
  public final LinearLayout processView1;

  @NonNull
  public final RelativeLayout processView2;

  @NonNull
  public final RelativeLayout openAwardView;

  @NonNull
  public final TextView totalNumberText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countDownTipText;

  @NonNull
  public final TextView haveBuyNumText;

  @NonNull
  public final TextView clickView1;

  @NonNull
  public final TextView closeReasonText;

  @NonNull
  public final TextView goodsNumberText;

  @NonNull
  public final TextView notJoinLayout;

  @NonNull
  public final TextView remainingNumText;

  @NonNull
  public final TextView bigStatusText;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView awardTimeText;

  @NonNull
  public final TextView clickView2;

  @NonNull
  public final TextView buyTreasureListText;

  @NonNull
  public final TextView winGoodsNumberText;

  @NonNull
  public final TextView luckyNumberText;

  @NonNull
  public final TextView winStatusText;

  @NonNull
  public final TextView winBuyNumText;

  @NonNull
  public final TextView winnerNameText;

  @Bindable
  public ClickListener mPresenter;

  @Bindable
  public TreasureDetailBean mBean;

  public TreasureDetailTreasureInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarView, FrameLayout winnerHeaderLayout, LinearLayout cardInfoLayout, RelativeLayout joinView, LinearLayout processView1, RelativeLayout processView2, RelativeLayout openAwardView, TextView totalNumberText, ProgressBar progressBar, TextView countDownTipText, TextView haveBuyNumText, TextView clickView1, TextView closeReasonText, TextView goodsNumberText, TextView notJoinLayout, TextView remainingNumText, TextView bigStatusText, TextView countDownText, TextView awardTimeText, TextView clickView2, TextView buyTreasureListText, TextView winGoodsNumberText, TextView luckyNumberText, TextView winStatusText, TextView winBuyNumText, TextView winnerNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.winnerHeaderLayout = winnerHeaderLayout;
    this.cardInfoLayout = cardInfoLayout;
    this.joinView = joinView;
    this.processView1 = processView1;
    this.processView2 = processView2;
    this.openAwardView = openAwardView;
    this.totalNumberText = totalNumberText;
    this.progressBar = progressBar;
    this.countDownTipText = countDownTipText;
    this.haveBuyNumText = haveBuyNumText;
    this.clickView1 = clickView1;
    this.closeReasonText = closeReasonText;
    this.goodsNumberText = goodsNumberText;
    this.notJoinLayout = notJoinLayout;
    this.remainingNumText = remainingNumText;
    this.bigStatusText = bigStatusText;
    this.countDownText = countDownText;
    this.awardTimeText = awardTimeText;
    this.clickView2 = clickView2;
    this.buyTreasureListText = buyTreasureListText;
    this.winGoodsNumberText = winGoodsNumberText;
    this.luckyNumberText = luckyNumberText;
    this.winStatusText = winStatusText;
    this.winBuyNumText = winBuyNumText;
    this.winnerNameText = winnerNameText;
  }

  public abstract void setPresenter(@Nullable ClickListener presenter);

  public abstract void setBean(@Nullable TreasureDetailBean bean);
}
