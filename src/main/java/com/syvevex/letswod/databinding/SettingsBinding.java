/*
 * Exposes the settings layout's thirteen views as public final fields for SettingsFragment, which
 * sets their typeface, writes the stored values into the value TextViews and puts click listeners
 * on the rows and buttons. SettingsBindingImpl maps the views and passes them to the constructor,
 * which only stores them.
 */
package com.syvevex.letswod.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.settings: the three setting rows with their labels and values, the
 * voice switch and the buttons.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final Button btnPremium;

  /**
   * Each row is the click target for one setting, and SettingsFragment opens the matching dialog
   * from it; the row's label and value are the separate text fields below.
   */
  @NonNull
  public final LinearLayout rowCountdown;

  @NonNull
  public final LinearLayout rowDistance;

  @NonNull
  public final LinearLayout rowWeight;

  @NonNull
  public final Switch switchVoice;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textWeight;

  @NonNull
  public final TextView valueCountdown;

  @NonNull
  public final TextView valueDistance;

  @NonNull
  public final TextView valueWeight;

  /**
   * Parameters are sorted by field name, so the three buttons come before the rows, even though
   * the rows hold the lower slots in SettingsBindingImpl.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFeedback, Button btnInvite, Button btnPremium, LinearLayout rowCountdown,
      LinearLayout rowDistance, LinearLayout rowWeight, Switch switchVoice,
      TextView textCountdown, TextView textDistance, TextView textWeight,
      TextView valueCountdown, TextView valueDistance, TextView valueWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
    this.btnInvite = btnInvite;
    this.btnPremium = btnPremium;
    this.rowCountdown = rowCountdown;
    this.rowDistance = rowDistance;
    this.rowWeight = rowWeight;
    this.switchVoice = switchVoice;
    this.textCountdown = textCountdown;
    this.textDistance = textDistance;
    this.textWeight = textWeight;
    this.valueCountdown = valueCountdown;
    this.valueDistance = valueDistance;
    this.valueWeight = valueWeight;
  }
}
