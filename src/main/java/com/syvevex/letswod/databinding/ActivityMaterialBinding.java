/*
 * Holds typed references to the views of the activity_material layout and offers static factories
 * that inflate or bind that layout. Every view field is final and set once by the protected
 * constructor, which concrete subclasses call. DataBinderMapperImpl picks between
 * ActivityMaterialBindingImpl and ActivityMaterialBindingXlargeImpl by the root view's tag. The
 * inflate overloads without a component fall back to DataBindingUtil's default component and then
 * use the deprecated Object-typed overloads, which hand R.layout.activity_material to
 * ViewDataBinding.inflateInternal; bind follows the same pattern.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

public abstract class ActivityMaterialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  /**
   * Sixteen CardView fields, one per name; there is no card for the extra image and text names
   * imageRope2 and textRope.
   */
  @NonNull
  public final CardView cardAirbike;

  @NonNull
  public final CardView cardBarbell;

  @NonNull
  public final CardView cardBench;

  @NonNull
  public final CardView cardBikerg;

  @NonNull
  public final CardView cardBoxjump;

  @NonNull
  public final CardView cardDumbell;

  @NonNull
  public final CardView cardGhd;

  @NonNull
  public final CardView cardJumpRope;

  @NonNull
  public final CardView cardKettle;

  @NonNull
  public final CardView cardMedicineBall;

  @NonNull
  public final CardView cardPullup;

  @NonNull
  public final CardView cardRings;

  @NonNull
  public final CardView cardRopeclimb;

  @NonNull
  public final CardView cardRow;

  @NonNull
  public final CardView cardRunning;

  @NonNull
  public final CardView cardSkierg;

  /**
   * Sixteen ImageView fields whose names mirror the cards; the counterpart of cardJumpRope here is
   * named checkRopeJump.
   */
  @NonNull
  public final ImageView checkAirbike;

  @NonNull
  public final ImageView checkBarbell;

  @NonNull
  public final ImageView checkBench;

  @NonNull
  public final ImageView checkBikerg;

  @NonNull
  public final ImageView checkBoxjump;

  @NonNull
  public final ImageView checkDumbbell;

  @NonNull
  public final ImageView checkGhd;

  @NonNull
  public final ImageView checkKettle;

  @NonNull
  public final ImageView checkMedicineBall;

  @NonNull
  public final ImageView checkPullup;

  @NonNull
  public final ImageView checkRings;

  @NonNull
  public final ImageView checkRopeJump;

  @NonNull
  public final ImageView checkRopeclimb;

  @NonNull
  public final ImageView checkRow;

  @NonNull
  public final ImageView checkRunning;

  @NonNull
  public final ImageView checkSkierg;

  /**
   * An ImageView group that has imageRope2 but no imageRopeclimb, so these names do not line up
   * one-to-one with the cards.
   */
  @NonNull
  public final ImageView imageAirbike;

  @NonNull
  public final ImageView imageBarbell;

  @NonNull
  public final ImageView imageBench;

  @NonNull
  public final ImageView imageBikerg;

  @NonNull
  public final ImageView imageBoxjump;

  @NonNull
  public final ImageView imageDumbbell;

  @NonNull
  public final ImageView imageGhd;

  @NonNull
  public final ImageView imageKettle;

  @NonNull
  public final ImageView imageMedicineBall;

  @NonNull
  public final ImageView imagePullup;

  @NonNull
  public final ImageView imageRings;

  @NonNull
  public final ImageView imageRope2;

  @NonNull
  public final ImageView imageRopeJump;

  @NonNull
  public final ImageView imageRow;

  @NonNull
  public final ImageView imageRunning;

  @NonNull
  public final ImageView imageSkierg;

  /**
   * A TextView group aligned with the image group, including textRope alongside imageRope2.
   */
  @NonNull
  public final TextView textAirbike;

  @NonNull
  public final TextView textBarbell;

  @NonNull
  public final TextView textBench;

  @NonNull
  public final TextView textBikerg;

  @NonNull
  public final TextView textBoxjuimp;

  @NonNull
  public final TextView textDumbbell;

  @NonNull
  public final TextView textGhd;

  @NonNull
  public final TextView textKettle;

  @NonNull
  public final TextView textMedicineBall;

  @NonNull
  public final TextView textPullup;

  @NonNull
  public final TextView textRings;

  @NonNull
  public final TextView textRope;

  @NonNull
  public final TextView textRopeJump;

  @NonNull
  public final TextView textRow;

  @NonNull
  public final TextView textRunning;

  @NonNull
  public final TextView textSkierg;

  /**
   * Only four names have a weight TextView: barbell, dumbbell, kettle and medicine ball.
   */
  @NonNull
  public final TextView weightBarbell;

  @NonNull
  public final TextView weightDumbbell;

  @NonNull
  public final TextView weightKettle;

  @NonNull
  public final TextView weightMedicineBall;

  /**
   * Takes the binding component, the root view and the count of observed local fields, then one
   * view per field in the same order as the declarations. Swapping two arguments of the same type
   * would still type-check and silently bind the wrong view.
   */
  protected ActivityMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, CardView cardAirbike, CardView cardBarbell, CardView cardBench,
      CardView cardBikerg, CardView cardBoxjump, CardView cardDumbell, CardView cardGhd,
      CardView cardJumpRope, CardView cardKettle, CardView cardMedicineBall, CardView cardPullup,
      CardView cardRings, CardView cardRopeclimb, CardView cardRow, CardView cardRunning,
      CardView cardSkierg, ImageView checkAirbike, ImageView checkBarbell, ImageView checkBench,
      ImageView checkBikerg, ImageView checkBoxjump, ImageView checkDumbbell, ImageView checkGhd,
      ImageView checkKettle, ImageView checkMedicineBall, ImageView checkPullup, ImageView checkRings,
      ImageView checkRopeJump, ImageView checkRopeclimb, ImageView checkRow, ImageView checkRunning,
      ImageView checkSkierg, ImageView imageAirbike, ImageView imageBarbell, ImageView imageBench,
      ImageView imageBikerg, ImageView imageBoxjump, ImageView imageDumbbell, ImageView imageGhd,
      ImageView imageKettle, ImageView imageMedicineBall, ImageView imagePullup, ImageView imageRings,
      ImageView imageRope2, ImageView imageRopeJump, ImageView imageRow, ImageView imageRunning,
      ImageView imageSkierg, TextView textAirbike, TextView textBarbell, TextView textBench,
      TextView textBikerg, TextView textBoxjuimp, TextView textDumbbell, TextView textGhd,
      TextView textKettle, TextView textMedicineBall, TextView textPullup, TextView textRings,
      TextView textRope, TextView textRopeJump, TextView textRow, TextView textRunning,
      TextView textSkierg, TextView weightBarbell, TextView weightDumbbell, TextView weightKettle,
      TextView weightMedicineBall) {
    // The superclass constructor runs first, as Java requires, so it sees only the component, root
    // and field count; the view fields are still unset while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.cardAirbike = cardAirbike;
    this.cardBarbell = cardBarbell;
    this.cardBench = cardBench;
    this.cardBikerg = cardBikerg;
    this.cardBoxjump = cardBoxjump;
    this.cardDumbell = cardDumbell;
    this.cardGhd = cardGhd;
    this.cardJumpRope = cardJumpRope;
    this.cardKettle = cardKettle;
    this.cardMedicineBall = cardMedicineBall;
    this.cardPullup = cardPullup;
    this.cardRings = cardRings;
    this.cardRopeclimb = cardRopeclimb;
    this.cardRow = cardRow;
    this.cardRunning = cardRunning;
    this.cardSkierg = cardSkierg;
    this.checkAirbike = checkAirbike;
    this.checkBarbell = checkBarbell;
    this.checkBench = checkBench;
    this.checkBikerg = checkBikerg;
    this.checkBoxjump = checkBoxjump;
    this.checkDumbbell = checkDumbbell;
    this.checkGhd = checkGhd;
    this.checkKettle = checkKettle;
    this.checkMedicineBall = checkMedicineBall;
    this.checkPullup = checkPullup;
    this.checkRings = checkRings;
    this.checkRopeJump = checkRopeJump;
    this.checkRopeclimb = checkRopeclimb;
    this.checkRow = checkRow;
    this.checkRunning = checkRunning;
    this.checkSkierg = checkSkierg;
    this.imageAirbike = imageAirbike;
    this.imageBarbell = imageBarbell;
    this.imageBench = imageBench;
    this.imageBikerg = imageBikerg;
    this.imageBoxjump = imageBoxjump;
    this.imageDumbbell = imageDumbbell;
    this.imageGhd = imageGhd;
    this.imageKettle = imageKettle;
    this.imageMedicineBall = imageMedicineBall;
    this.imagePullup = imagePullup;
    this.imageRings = imageRings;
    this.imageRope2 = imageRope2;
    this.imageRopeJump = imageRopeJump;
    this.imageRow = imageRow;
    this.imageRunning = imageRunning;
    this.imageSkierg = imageSkierg;
    this.textAirbike = textAirbike;
    this.textBarbell = textBarbell;
    this.textBench = textBench;
    this.textBikerg = textBikerg;
    this.textBoxjuimp = textBoxjuimp;
    this.textDumbbell = textDumbbell;
    this.textGhd = textGhd;
    this.textKettle = textKettle;
    this.textMedicineBall = textMedicineBall;
    this.textPullup = textPullup;
    this.textRings = textRings;
    this.textRope = textRope;
    this.textRopeJump = textRopeJump;
    this.textRow = textRow;
    this.textRunning = textRunning;
    this.textSkierg = textSkierg;
    this.weightBarbell = weightBarbell;
    this.weightDumbbell = weightDumbbell;
    this.weightKettle = weightKettle;
    this.weightMedicineBall = weightMedicineBall;
  }

  /**
   * Inflates with DataBindingUtil's default component; root supplies the layout params, and
   * attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument call resolves to the deprecated Object overload below, so the default
    // component travels as a plain Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_material, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through the library, so the returned object
    // is the subclass chosen from the root tag, cast to this type.
    return ViewDataBinding.<ActivityMaterialBinding>inflateInternal(inflater, R.layout.activity_material, root, attachToRoot, component);
  }

  /**
   * Root-less form: the view is inflated with a null parent and is never attached, so the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument Object overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_material, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the rooted form, with a null parent and attachToRoot set to false.
    return ViewDataBinding.<ActivityMaterialBinding>inflateInternal(inflater, R.layout.activity_material, null, false, component);
  }

  /**
   * Binds an already inflated view, using the default component.
   */
  public static ActivityMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag decides the subclass. A view from another layout, or with an unexpected tag,
    // fails in the mapper with an IllegalArgumentException, and a view with no tag fails with a
    // RuntimeException, before this cast is reached.
    return (ActivityMaterialBinding)bind(component, view, R.layout.activity_material);
  }
}
