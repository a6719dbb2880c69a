/*
 * Holds the seven buttons of the fragment_workout layout as public final fields, set once by the
 * constructor that FragmentWorkoutBindingImpl calls after mapping the views; WorkoutFragment reads
 * them to set the typeface and click listeners.
 */
package com.syvevex.letswod.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.fragment_workout: the buttons of the workout tab.
 */
public abstract class FragmentWorkoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAmrap;

  @NonNull
  public final Button btnEmom;

  @NonNull
  public final Button btnFilters;

  @NonNull
  public final Button btnForTime;

  @NonNull
  public final Button btnTabata;

  @NonNull
  public final Button btnTabataTimer;

  @NonNull
  public final Button btnWod;

  /**
   * The buttons arrive in alphabetical field-name order, and the subclass's casts must follow that
   * same order.
   */
  protected FragmentWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAmrap, Button btnEmom, Button btnFilters, Button btnForTime, Button btnTabata,
      Button btnTabataTimer, Button btnWod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAmrap = btnAmrap;
    this.btnEmom = btnEmom;
    this.btnFilters = btnFilters;
    this.btnForTime = btnForTime;
    this.btnTabata = btnTabata;
    this.btnTabataTimer = btnTabataTimer;
    this.btnWod = btnWod;
  }
}
