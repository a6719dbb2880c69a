/*
 * Holds the nine view references of the filter screen, two per filter plus the level arrow. All
 * are assigned once in the constructor from views a subclass picks out of its bindings array.
 * mapBindings leaves a slot null when the inflated tree lacks that id, and the nullable fields are
 * where that is allowed. The default FilterWorkoutBindingImpl maps all nine ids.
 */
package com.syvevex.letswod.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for R.layout.filter_workout: a title and an options list per filter. The workout
 * type title and list and the level arrow are nullable, as views that a layout variant may lack.
 */
public abstract class FilterWorkoutBinding extends ViewDataBinding {
  @Nullable
  public final ImageView dropDownImage;

  @NonNull
  public final RecyclerView recyclerBodypart;

  @NonNull
  public final RecyclerView recyclerModality;

  @Nullable
  public final RecyclerView recyclerTypeWod;

  @NonNull
  public final RecyclerView recyclerViewTime;

  @NonNull
  public final TextView textBodypart;

  @NonNull
  public final TextView textModality;

  @NonNull
  public final TextView textTime;

  @Nullable
  public final TextView textWod;

  /**
   * Parameters are ordered by field name, not by layout position. The Impl's positional arguments
   * must match this order exactly, or views land in the wrong fields or fail their casts.
   */
  protected FilterWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dropDownImage, RecyclerView recyclerBodypart, RecyclerView recyclerModality,
      RecyclerView recyclerTypeWod, RecyclerView recyclerViewTime, TextView textBodypart,
      TextView textModality, TextView textTime, TextView textWod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownImage = dropDownImage;
    this.recyclerBodypart = recyclerBodypart;
    this.recyclerModality = recyclerModality;
    this.recyclerTypeWod = recyclerTypeWod;
    this.recyclerViewTime = recyclerViewTime;
    this.textBodypart = textBodypart;
    this.textModality = textModality;
    this.textTime = textTime;
    this.textWod = textWod;
  }
}
