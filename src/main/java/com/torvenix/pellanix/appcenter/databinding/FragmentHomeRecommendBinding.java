package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.appcenter.R;

/**
 * Binding for R.layout.fragment_home_recommend (the home tab's recommended page): its list and the
 * three floating balls (the welfare ball with its countdown, the newcomers' ball, the expiring
 * newbie welfare). Its users are HomeRecommendFragment and SuspensionBallCountDown.
 */
public abstract class FragmentHomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivWelfareCloseIcon;

  @NonNull
  public final android.widget.ImageView ivWelfareIcon;

  @NonNull
  public final android.widget.ImageView ivWelfareNewComersClose;

  @NonNull
  public final android.widget.ImageView ivWelfareNewComersIcon;

  @NonNull
  public final android.widget.ImageView ivWelfareNewbieExpireIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rlWelfareContainer;

  @NonNull
  public final android.widget.RelativeLayout rlWelfareNewComers;

  @NonNull
  public final android.widget.RelativeLayout rlWelfareNewbieExpire;

  @NonNull
  public final android.widget.TextView tvCountDown;

  @NonNull
  public final android.widget.TextView tvWelfareNewbieExpireTime;

  public FragmentHomeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivWelfareCloseIcon, android.widget.ImageView ivWelfareIcon, android.widget.ImageView ivWelfareNewComersClose, android.widget.ImageView ivWelfareNewComersIcon, android.widget.ImageView ivWelfareNewbieExpireIcon, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.RelativeLayout rlWelfareContainer, android.widget.RelativeLayout rlWelfareNewComers, android.widget.RelativeLayout rlWelfareNewbieExpire, android.widget.TextView tvCountDown, android.widget.TextView tvWelfareNewbieExpireTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWelfareCloseIcon = ivWelfareCloseIcon;
    this.ivWelfareIcon = ivWelfareIcon;
    this.ivWelfareNewComersClose = ivWelfareNewComersClose;
    this.ivWelfareNewComersIcon = ivWelfareNewComersIcon;
    this.ivWelfareNewbieExpireIcon = ivWelfareNewbieExpireIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlWelfareContainer = rlWelfareContainer;
    this.rlWelfareNewComers = rlWelfareNewComers;
    this.rlWelfareNewbieExpire = rlWelfareNewbieExpire;
    this.tvCountDown = tvCountDown;
    this.tvWelfareNewbieExpireTime = tvWelfareNewbieExpireTime;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_recommend, root, attachToRoot);
  }

  public static FragmentHomeRecommendBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
