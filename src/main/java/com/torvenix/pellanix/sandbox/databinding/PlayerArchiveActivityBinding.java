package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.sandbox.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.player_archive_activity: the action bar, the tag row over the pages of player archives.
 */
public abstract class PlayerArchiveActivityBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final ViewPager vpPlayer;

  public PlayerArchiveActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, LinearLayout content, MagicIndicator magicIndicator, TextView tagTv, ViewPager vpPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.content = content;
    this.magicIndicator = magicIndicator;
    this.tagTv = tagTv;
    this.vpPlayer = vpPlayer;
  }

  @NonNull
  public static PlayerArchiveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (PlayerArchiveActivityBinding) inflateInternal(inflater, R.layout.player_archive_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerArchiveActivityBinding bind(@NonNull View view) {
    return (PlayerArchiveActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.player_archive_activity);
  }
}
