package com.torvenix.downloadframework.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of the download manager screen (activity_download_tabmanager): its title bar, the tab
 * indicator and the pager of the download and update lists.
 */
public abstract class ActivityDownloadTabmanagerBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar downloadTopBar;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityDownloadTabmanagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar downloadTopBar, MagicIndicator tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadTopBar = downloadTopBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
