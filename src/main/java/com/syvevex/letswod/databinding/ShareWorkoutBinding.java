/*
 * Holds the 29 views of the share_workout layout as public final fields: the card with the workout
 * picture and texts, several constraint blocks with their icons and texts, the app logo block, and
 * a container plus button for each share target. The constructor only stores what it receives.
 * ShareWorkoutBindingImpl supplies each view from its mapped slot, including the root, which lands
 * in constLayout.
 */
package com.syvevex.letswod.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.share_workout: the card with the workout's picture, name, time, type
 * and summary, and the share buttons. Its constructor takes the views in the order that
 * ShareWorkoutBindingXlargeImpl passes them.
 */
public abstract class ShareWorkoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView caloriesImage;

  @NonNull
  public final ImageView chronoImage;

  @NonNull
  public final ConstraintLayout const1;

  @NonNull
  public final ConstraintLayout constCalories;

  /**
   * Each share target appears in the mapping as a container followed by its button, e.g.
   * constFacebook in slot 21 and facebookButton in slot 22.
   */
  @NonNull
  public final ConstraintLayout constFacebook;

  @NonNull
  public final ConstraintLayout constInstagram;

  /**
   * The layout's root: ShareWorkoutBindingImpl fills it from slot 0 and clears its tag, so that
   * binding has no separate root field.
   */
  @NonNull
  public final ConstraintLayout constLayout;

  @NonNull
  public final ConstraintLayout constLogoApp;

  @NonNull
  public final ConstraintLayout constMore;

  @NonNull
  public final ConstraintLayout constTime;

  @NonNull
  public final ConstraintLayout constTwitter;

  @NonNull
  public final ConstraintLayout constWhats;

  @NonNull
  public final ImageView facebookButton;

  /**
   * A ConstraintLayout positioning helper that is never drawn; it comes from slot 10.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A CardView, not an image; the workout picture itself is imageWorkout, from slot 3.
   */
  @NonNull
  public final CardView image;

  @NonNull
  public final ImageView imageWorkout;

  @NonNull
  public final ImageView instagramButton;

  @NonNull
  public final ImageView logoApp;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView textWorkout;

  @NonNull
  public final TextView textWorkoutName;

  @NonNull
  public final TextView textapp;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView twitterButton;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView whatsButton;

  /**
   * Parameters run in alphabetical order of field names, not slot order, so a subclass must cast
   * each slot to the type declared here, e.g. a Guideline for guideline and a CardView for image.
   */
  protected ShareWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCamera, ImageView btnClose, ImageView caloriesImage, ImageView chronoImage,
      ConstraintLayout const1, ConstraintLayout constCalories, ConstraintLayout constFacebook,
      ConstraintLayout constInstagram, ConstraintLayout constLayout, ConstraintLayout constLogoApp,
      ConstraintLayout constMore, ConstraintLayout constTime, ConstraintLayout constTwitter,
      ConstraintLayout constWhats, ImageView facebookButton, Guideline guideline, CardView image,
      ImageView imageWorkout, ImageView instagramButton, ImageView logoApp, ImageView moreButton,
      TextView summary, TextView textWorkout, TextView textWorkoutName, TextView textapp,
      TextView time, ImageView twitterButton, TextView type, ImageView whatsButton) {
    // The local field count sizes the table of observed fields; ShareWorkoutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnClose = btnClose;
    this.caloriesImage = caloriesImage;
    this.chronoImage = chronoImage;
    this.const1 = const1;
    this.constCalories = constCalories;
    this.constFacebook = constFacebook;
    this.constInstagram = constInstagram;
    this.constLayout = constLayout;
    this.constLogoApp = constLogoApp;
    this.constMore = constMore;
    this.constTime = constTime;
    this.constTwitter = constTwitter;
    this.constWhats = constWhats;
    this.facebookButton = facebookButton;
    this.guideline = guideline;
    this.image = image;
    this.imageWorkout = imageWorkout;
    this.instagramButton = instagramButton;
    this.logoApp = logoApp;
    this.moreButton = moreButton;
    this.summary = summary;
    this.textWorkout = textWorkout;
    this.textWorkoutName = textWorkoutName;
    this.textapp = textapp;
    this.time = time;
    this.twitterButton = twitterButton;
    this.type = type;
    this.whatsButton = whatsButton;
  }
}
