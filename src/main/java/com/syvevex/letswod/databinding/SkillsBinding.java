/*
 * Declares the abstract holder for the skills screen: one public final reference per view that has
 * an id, each set once by the protected constructor, plus static factories that create or attach a
 * binding for R.layout.skills. The inflate overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call inflateInternal. The bind
 * pair works the same way through ViewDataBinding.bind. A subclass must locate the views and pass
 * them in the constructor's parameter order.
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

/**
 * Holds 41 views: ten cards, plus ten check images and ten texts whose suffixes match the cards,
 * ten equipment images and one ad container.
 */
public abstract class SkillsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final CardView cardBmu;

  @NonNull
  public final CardView cardC2b;

  @NonNull
  public final CardView cardDu;

  @NonNull
  public final CardView cardHspu;

  @NonNull
  public final CardView cardHsw;

  @NonNull
  public final CardView cardPistol;

  @NonNull
  public final CardView cardPullups;

  @NonNull
  public final CardView cardRmu;

  @NonNull
  public final CardView cardRopeclimb;

  @NonNull
  public final CardView cardT2b;

  /**
   * Each checkX shares its suffix with a cardX and a textX. Which view fills each field is decided
   * by the subclass, not by the name.
   */
  @NonNull
  public final ImageView checkBmu;

  @NonNull
  public final ImageView checkC2b;

  @NonNull
  public final ImageView checkDu;

  @NonNull
  public final ImageView checkHspu;

  @NonNull
  public final ImageView checkHsw;

  @NonNull
  public final ImageView checkPistol;

  @NonNull
  public final ImageView checkPullup;

  @NonNull
  public final ImageView checkRmu;

  @NonNull
  public final ImageView checkRopeclimb;

  @NonNull
  public final ImageView checkT2b;

  /**
   * The image fields are named for equipment rather than for skills, so no name ties them to a
   * card.
   */
  @NonNull
  public final ImageView imageBarbell;

  @NonNull
  public final ImageView imageDumbbell;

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
  public final TextView textBmu;

  @NonNull
  public final TextView textC2b;

  @NonNull
  public final TextView textDu;

  @NonNull
  public final TextView textHspu;

  @NonNull
  public final TextView textHsw;

  @NonNull
  public final TextView textPistol;

  @NonNull
  public final TextView textPullup;

  @NonNull
  public final TextView textRmu;

  @NonNull
  public final TextView textRopeclimb;

  @NonNull
  public final TextView textT2b;

  /**
   * Parameters are positional. Many of them share a type, so a subclass that passes two CardViews
   * or two TextViews in swapped order compiles and runs but stores the views under the wrong
   * fields.
   */
  protected SkillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, CardView cardBmu, CardView cardC2b, CardView cardDu, CardView cardHspu,
      CardView cardHsw, CardView cardPistol, CardView cardPullups, CardView cardRmu,
      CardView cardRopeclimb, CardView cardT2b, ImageView checkBmu, ImageView checkC2b,
      ImageView checkDu, ImageView checkHspu, ImageView checkHsw, ImageView checkPistol,
      ImageView checkPullup, ImageView checkRmu, ImageView checkRopeclimb, ImageView checkT2b,
      ImageView imageBarbell, ImageView imageDumbbell, ImageView imageKettle,
      ImageView imageMedicineBall, ImageView imagePullup, ImageView imageRings,
      ImageView imageRope2, ImageView imageRopeJump, ImageView imageRow, ImageView imageRunning,
      TextView textBmu, TextView textC2b, TextView textDu, TextView textHspu, TextView textHsw,
      TextView textPistol, TextView textPullup, TextView textRmu, TextView textRopeclimb,
      TextView textT2b) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass in
    // SkillsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.cardBmu = cardBmu;
    this.cardC2b = cardC2b;
    this.cardDu = cardDu;
    this.cardHspu = cardHspu;
    this.cardHsw = cardHsw;
    this.cardPistol = cardPistol;
    this.cardPullups = cardPullups;
    this.cardRmu = cardRmu;
    this.cardRopeclimb = cardRopeclimb;
    this.cardT2b = cardT2b;
    this.checkBmu = checkBmu;
    this.checkC2b = checkC2b;
    this.checkDu = checkDu;
    this.checkHspu = checkHspu;
    this.checkHsw = checkHsw;
    this.checkPistol = checkPistol;
    this.checkPullup = checkPullup;
    this.checkRmu = checkRmu;
    this.checkRopeclimb = checkRopeclimb;
    this.checkT2b = checkT2b;
    this.imageBarbell = imageBarbell;
    this.imageDumbbell = imageDumbbell;
    this.imageKettle = imageKettle;
    this.imageMedicineBall = imageMedicineBall;
    this.imagePullup = imagePullup;
    this.imageRings = imageRings;
    this.imageRope2 = imageRope2;
    this.imageRopeJump = imageRopeJump;
    this.imageRow = imageRow;
    this.imageRunning = imageRunning;
    this.textBmu = textBmu;
    this.textC2b = textC2b;
    this.textDu = textDu;
    this.textHspu = textHspu;
    this.textHsw = textHsw;
    this.textPistol = textPistol;
    this.textPullup = textPullup;
    this.textRmu = textRmu;
    this.textRopeclimb = textRopeclimb;
    this.textT2b = textT2b;
  }

  /**
   * Inflates R.layout.skills with the default component; root and attachToRoot behave as they do
   * in LayoutInflater.inflate.
   */
  @NonNull
  public static SkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#inflate(LayoutInflater, int,
   * ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static SkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, typed by the explicit
    // type argument.
    return ViewDataBinding.<SkillsBinding>inflateInternal(inflater, R.layout.skills, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attachToRoot, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static SkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#inflate(LayoutInflater, int,
   * ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static SkillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SkillsBinding>inflateInternal(inflater, R.layout.skills, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from R.layout.skills, using the default component.
   */
  public static SkillsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static SkillsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, so this cast holds only when the view's
    // layout is R.layout.skills.
    return (SkillsBinding)bind(component, view, R.layout.skills);
  }
}
