/*
 * Maps this app's layout resource ids and view tags to the matching binding classes. A layout id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. getDataBinder
 * then switches on that constant and compares the root view's tag string to pick the concrete
 * binding, including xlarge variants for three layouts. getLayoutId runs the reverse path, from
 * tag to layout id, through InnerLayoutIdLookup. convertBrIdToString resolves variable ids through
 * InnerBrLookup, and collectDependencies adds the base adapters mapper so the library can consult
 * it as well.
 */
package com.syvevex.letswod;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.databinding.ActivityMaterialBindingImpl;
import com.syvevex.letswod.databinding.ActivityMaterialBindingXlargeImpl;
import com.syvevex.letswod.databinding.ActivityWithFragmentBindingImpl;
import com.syvevex.letswod.databinding.CustomWorkoutBindingImpl;
import com.syvevex.letswod.databinding.FilterWorkoutBindingImpl;
import com.syvevex.letswod.databinding.FilterWorkoutBindingXlargeImpl;
import com.syvevex.letswod.databinding.FiltersTabsBindingImpl;
import com.syvevex.letswod.databinding.FragmentHistoryBindingImpl;
import com.syvevex.letswod.databinding.FragmentItemListBindingImpl;
import com.syvevex.letswod.databinding.FragmentWorkoutBindingImpl;
import com.syvevex.letswod.databinding.SettingsBindingImpl;
import com.syvevex.letswod.databinding.ShareWorkoutBindingImpl;
import com.syvevex.letswod.databinding.ShareWorkoutBindingXlargeImpl;
import com.syvevex.letswod.databinding.SkillsBindingImpl;
import com.syvevex.letswod.databinding.WorkoutTimerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYMATERIAL = 1;

  private static final int LAYOUT_ACTIVITYWITHFRAGMENT = 2;

  private static final int LAYOUT_CUSTOMWORKOUT = 3;

  private static final int LAYOUT_FILTERWORKOUT = 4;

  private static final int LAYOUT_FILTERSTABS = 5;

  private static final int LAYOUT_FRAGMENTHISTORY = 6;

  private static final int LAYOUT_FRAGMENTITEMLIST = 7;

  private static final int LAYOUT_FRAGMENTWORKOUT = 8;

  private static final int LAYOUT_SETTINGS = 9;

  private static final int LAYOUT_SHAREWORKOUT = 10;

  private static final int LAYOUT_SKILLS = 11;

  private static final int LAYOUT_WORKOUTTIMER = 12;

  /**
   * The initial capacity of 12 matches the twelve layouts put below; each R.layout id maps to
   * exactly one local constant, and the xlarge variants share their layout's id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_material, LAYOUT_ACTIVITYMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_with_fragment, LAYOUT_ACTIVITYWITHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_workout, LAYOUT_CUSTOMWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_workout, LAYOUT_FILTERWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_tabs, LAYOUT_FILTERSTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_list, LAYOUT_FRAGMENTITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout, LAYOUT_FRAGMENTWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings, LAYOUT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_workout, LAYOUT_SHAREWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skills, LAYOUT_SKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_timer, LAYOUT_WORKOUTTIMER);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId is not one of the twelve
   * layouts. For a known layout the view must carry a tag, and that tag alone picks the class: for
   * example, layout filter_workout with tag "layout-xlarge/filter_workout_0" yields
   * FilterWorkoutBindingXlargeImpl, while any other tag throws IllegalArgumentException naming the
   * layout and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gets 0 from the lookup, which skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch so that a view without any tag fails with its own message
      // instead of the per-layout invalid-tag error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMATERIAL: {
          // The literal is on the left, so equals is never called on the tag object itself; the
          // order of the two checks does not matter because a tag matches at most one literal.
          if ("layout-xlarge/activity_material_0".equals(tag)) {
            return new ActivityMaterialBindingXlargeImpl(component, view);
          }
          if ("layout/activity_material_0".equals(tag)) {
            return new ActivityMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHFRAGMENT: {
          if ("layout/activity_with_fragment_0".equals(tag)) {
            return new ActivityWithFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWORKOUT: {
          if ("layout/custom_workout_0".equals(tag)) {
            return new CustomWorkoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERWORKOUT: {
          if ("layout/filter_workout_0".equals(tag)) {
            return new FilterWorkoutBindingImpl(component, view);
          }
          if ("layout-xlarge/filter_workout_0".equals(tag)) {
            return new FilterWorkoutBindingXlargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSTABS: {
          if ("layout/filters_tabs_0".equals(tag)) {
            return new FiltersTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMLIST: {
          if ("layout/fragment_item_list_0".equals(tag)) {
            return new FragmentItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUT: {
          if ("layout/fragment_workout_0".equals(tag)) {
            return new FragmentWorkoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGS: {
          if ("layout/settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREWORKOUT: {
          if ("layout/share_workout_0".equals(tag)) {
            return new ShareWorkoutBindingImpl(component, view);
          }
          if ("layout-xlarge/share_workout_0".equals(tag)) {
            return new ShareWorkoutBindingXlargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_SKILLS: {
          if ("layout/skills_0".equals(tag)) {
            return new SkillsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skills is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKOUTTIMER: {
          if ("layout/workout_timer_0".equals(tag)) {
            return new WorkoutTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for workout_timer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id had no local constant; every known case either returns or
    // throws.
    return null;
  }

  /**
   * Multi-view form: null or empty input returns null, and for a known layout only the first
   * view's tag is checked for presence. No case here builds a binding, so the result is null for
   * every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag to R.layout id; a null or unrecognised tag returns 0. Both
   * "layout/share_workout_0" and "layout-xlarge/share_workout_0" return R.layout.share_workout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null check, since HashMap.get returns null for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a variable id to its name: 0 gives "_all", and any other id gives null because
   * InnerBrLookup holds only that one entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder means the table is built on first access to sKeys rather than when the outer
   * class loads; the same holds for InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds 15 tag entries: one per layout, plus an extra xlarge tag for activity_material,
   * filter_workout and share_workout, which is why the capacity is 15.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout-xlarge/activity_material_0", com.syvevex.letswod.R.layout.activity_material);
      sKeys.put("layout/activity_material_0", com.syvevex.letswod.R.layout.activity_material);
      sKeys.put("layout/activity_with_fragment_0", com.syvevex.letswod.R.layout.activity_with_fragment);
      sKeys.put("layout/custom_workout_0", com.syvevex.letswod.R.layout.custom_workout);
      sKeys.put("layout/filter_workout_0", com.syvevex.letswod.R.layout.filter_workout);
      sKeys.put("layout-xlarge/filter_workout_0", com.syvevex.letswod.R.layout.filter_workout);
      sKeys.put("layout/filters_tabs_0", com.syvevex.letswod.R.layout.filters_tabs);
      sKeys.put("layout/fragment_history_0", com.syvevex.letswod.R.layout.fragment_history);
      sKeys.put("layout/fragment_item_list_0", com.syvevex.letswod.R.layout.fragment_item_list);
      sKeys.put("layout/fragment_workout_0", com.syvevex.letswod.R.layout.fragment_workout);
      sKeys.put("layout/settings_0", com.syvevex.letswod.R.layout.settings);
      sKeys.put("layout/share_workout_0", com.syvevex.letswod.R.layout.share_workout);
      sKeys.put("layout-xlarge/share_workout_0", com.syvevex.letswod.R.layout.share_workout);
      sKeys.put("layout/skills_0", com.syvevex.letswod.R.layout.skills);
      sKeys.put("layout/workout_timer_0", com.syvevex.letswod.R.layout.workout_timer);
    }
  }
}
