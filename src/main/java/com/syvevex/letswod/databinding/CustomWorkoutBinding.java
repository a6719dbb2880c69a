package com.syvevex.letswod.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for R.layout.custom_workout: the workout list and its two buttons.
 */
public abstract class CustomWorkoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFilters;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView recyclerWorkout;

  /**
   * The parameter order must match the positional arguments that CustomWorkoutBindingImpl passes.
   */
  protected CustomWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFilters, Button btnNext, RecyclerView recyclerWorkout) {
    // The views are assigned only after super returns, so code run from the base constructor sees
    // them as null.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilters = btnFilters;
    this.btnNext = btnNext;
    this.recyclerWorkout = recyclerWorkout;
  }
}
