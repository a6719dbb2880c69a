package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Named by the mapper for a layout-xlarge/activity_material variant. No such variant ships, so
 * this is the default binding under that name.
 */
public class ActivityMaterialBindingXlargeImpl extends ActivityMaterialBindingImpl {
    public ActivityMaterialBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same 70-slot mapping as the default binding, so xlarge screens get identical
        // view references.
        super(bindingComponent, root);
    }
}
