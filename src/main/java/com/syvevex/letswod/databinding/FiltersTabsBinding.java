/*
 * Gives the filter screen public final references to its tab strip, the ViewPager2 that pages the
 * tabs, and the AdMob banner. Each is set once from views the Impl picks out of its bindings
 * array.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for R.layout.filters_tabs: the tabs, their pager and the banner.
 */
public abstract class FiltersTabsBinding extends ViewDataBinding {
  @NonNull
  public final AdView bannerAdMob;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabsViewpager;

  /**
   * Parameter order is banner, tabs, pager. The Impl's arguments must follow it.
   */
  protected FiltersTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView bannerAdMob, TabLayout tabLayout, ViewPager2 tabsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdMob = bannerAdMob;
    this.tabLayout = tabLayout;
    this.tabsViewpager = tabsViewpager;
  }
}
