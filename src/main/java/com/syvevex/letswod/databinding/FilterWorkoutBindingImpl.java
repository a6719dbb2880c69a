/*
 * Binds filter_workout by having mapBindings gather the root NestedScrollView and nine id-mapped
 * views into a 10-slot array. The constructor hands the nine views to FilterWorkoutBinding in its
 * alphabetical parameter order. It keeps the root, clears the root's marker tag, registers the
 * binding and schedules a rebind. No variables exist, so executeBindings just resets the dirty
 * flag.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

/**
 * Binding for the filter_workout layout. It holds view references only and binds no data.
 */
public class FilterWorkoutBindingImpl extends FilterWorkoutBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order: each filter's title comes just before its list. The level
        // arrow sits at 4, between the time title (3) and the time list (5).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_wod, 1);
        sViewsWithIds.put(R.id.recycler_type_wod, 2);
        sViewsWithIds.put(R.id.text_time, 3);
        sViewsWithIds.put(R.id.drop_down_image, 4);
        sViewsWithIds.put(R.id.recycler_view_time, 5);
        sViewsWithIds.put(R.id.text_modality, 6);
        sViewsWithIds.put(R.id.recycler_modality, 7);
        sViewsWithIds.put(R.id.text_bodypart, 8);
        sViewsWithIds.put(R.id.recycler_bodypart, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    private long mDirtyFlags = -1L;
    public FilterWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is root slot 0 plus the nine mapped ids 1–9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FilterWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters. The arrow in slot 4 is passed first and text_wod from
        // slot 1 is passed last. For example, the modality list, slot 7, goes third, into
        // recyclerModality.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Slot 0 is the scrolling root, held here rather than passed to the base constructor.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Sets the dirty flag to 1 and schedules the only rebind this binding needs.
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

    /**
     * Returns true for any id and stores nothing.
     */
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
     * Clears the dirty flags under the lock so hasPendingBindings turns false. It touches no
     * views.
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
