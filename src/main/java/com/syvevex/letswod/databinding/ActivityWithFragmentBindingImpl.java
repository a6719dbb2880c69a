/*
 * Binds activity_with_fragment, where the root FrameLayout is also the fragment container, so the
 * whole bindings array is the single root slot. The constructor maps that slot, clears its marker
 * tag, registers the binding on the root and schedules one rebind. That rebind only resets the
 * dirty flag.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_with_fragment layout. Its only view is the root container.
 */
public class ActivityWithFragmentBindingImpl extends ActivityWithFragmentBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // The root is the only bound view and takes slot 0 through its tag, so no ids are mapped.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set at first, and the constructor's invalidateAll replaces them with 1. The
     * field is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public ActivityWithFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 1 is enough, since only the root is bound and no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityWithFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );
        // container is the root itself, so this clears the root's layout marker tag before
        // setRootTag stores the binding on it.
        this.container.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and schedules a rebind, which has no views to update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only clears the dirty flags under the lock, so hasPendingBindings turns false. It binds no
     * data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
