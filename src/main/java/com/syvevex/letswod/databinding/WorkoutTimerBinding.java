/*
 * Abstract holder for the workout timer layout. It keeps twelve public final view references, each
 * assigned once by the protected constructor, and offers static inflate and bind factories for
 * R.layout.workout_timer. Overloads without a component use DataBindingUtil's default component
 * and delegate to the deprecated ones, which call inflateInternal or ViewDataBinding.bind.
 */
package com.syvevex.letswod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevex.letswod.R;
import com.syvevex.letswod.ui.workout.timer.ChronometerWidget;
import com.google.android.gms.ads.AdView;

/**
 * Besides platform views, it exposes a Google Mobile Ads AdView, a Lottie LottieAnimationView and
 * the app's ChronometerWidget, so those classes must be present to inflate the layout.
 */
public abstract class WorkoutTimerBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final CardView cardButtons;

  @NonNull
  public final CardView cardExercise;

  @NonNull
  public final CardView cardTimer;

  /**
   * The subclass casts its slot to the app's ChronometerWidget type before passing it here.
   */
  @NonNull
  public final ChronometerWidget chronometer;

  @NonNull
  public final ConstraintLayout constExercise;

  @NonNull
  public final ImageView infoEx;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * In WorkoutTimerBindingImpl this receives bindings[0], the root ConstraintLayout of the layout.
   */
  @NonNull
  public final ConstraintLayout screen;

  @NonNull
  public final TextView textUpDn;

  @NonNull
  public final LottieAnimationView welldone;

  @NonNull
  public final TextView wod;

  /**
   * Views are positional. textUpDn and wod are both TextView, so swapping them would compile and
   * run but leave each field pointing at the other view.
   */
  protected WorkoutTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, CardView cardButtons, CardView cardExercise, CardView cardTimer,
      ChronometerWidget chronometer, ConstraintLayout constExercise, ImageView infoEx,
      LinearLayout linearLayout, ConstraintLayout screen, TextView textUpDn,
      LottieAnimationView welldone, TextView wod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.cardButtons = cardButtons;
    this.cardExercise = cardExercise;
    this.cardTimer = cardTimer;
    this.chronometer = chronometer;
    this.constExercise = constExercise;
    this.infoEx = infoEx;
    this.linearLayout = linearLayout;
    this.screen = screen;
    this.textUpDn = textUpDn;
    this.welldone = welldone;
    this.wod = wod;
  }

  @NonNull
  public static WorkoutTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, then calls the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#inflate(LayoutInflater, int,
   * ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static WorkoutTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.workout_timer under root, attaching it if asked, and returns the binding
    // for it.
    return ViewDataBinding.<WorkoutTimerBinding>inflateInternal(inflater, R.layout.workout_timer, root, attachToRoot, component);
  }

  @NonNull
  public static WorkoutTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#inflate(LayoutInflater, int,
   * ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static WorkoutTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WorkoutTimerBinding>inflateInternal(inflater, R.layout.workout_timer, null, false, component);
  }

  public static WorkoutTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static WorkoutTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.workout_timer.
    return (WorkoutTimerBinding)bind(component, view, R.layout.workout_timer);
  }
}
