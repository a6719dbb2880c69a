/*
 * Exposes the fragment container as a public final field, set once from the view its Impl subclass
 * picks out of the bindings array.
 */
package com.syvevex.letswod.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.activity_with_fragment: the container that holds the fragment.
 */
public abstract class ActivityWithFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * The Impl passes the root view itself as container, with a local field count of 0.
   */
  protected ActivityWithFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
