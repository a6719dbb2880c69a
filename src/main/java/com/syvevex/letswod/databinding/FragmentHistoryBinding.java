package com.syvevex.letswod.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for R.layout.fragment_history, which History and Favorites share: the list, and
 * the placeholder, title and text shown when it is empty.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView placeholeder;

  @NonNull
  public final TextView textNoWorkouts;

  @NonNull
  public final TextView titleNoWorkouts;

  /**
   * The parameter order is list, image, text, title. Both TextViews share a type, so swapping them
   * would compile and show each in the other's place.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, ImageView placeholeder, TextView textNoWorkouts, TextView titleNoWorkouts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.placeholeder = placeholeder;
    this.textNoWorkouts = textNoWorkouts;
    this.titleNoWorkouts = titleNoWorkouts;
  }
}
