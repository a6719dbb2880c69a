package com.syvevex.letswod.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for R.layout.fragment_item_list: the search field, the list and the add button.
 */
public abstract class FragmentItemListBinding extends ViewDataBinding {
  /**
   * Three public final views, set once by the constructor and never reassigned.
   */
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText search;

  /**
   * The parameter order must match the positional arguments that FragmentItemListBindingImpl
   * passes.
   */
  protected FragmentItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, RecyclerView list, EditText search) {
    // Subclasses pass 0 here, since these bindings observe no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.list = list;
    this.search = search;
  }
}
