package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Named by the mapper for a layout-xlarge/filter_workout variant. No such variant ships, so
 * this is the default binding under that name.
 */
public class FilterWorkoutBindingXlargeImpl extends FilterWorkoutBindingImpl {
    public FilterWorkoutBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same 10-slot mapping as the default binding, so the nullable views resolve the
        // same way.
        super(bindingComponent, root);
    }
}
