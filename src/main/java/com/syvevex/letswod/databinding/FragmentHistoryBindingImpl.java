/*
 * Binds fragment_history by having mapBindings place the root ConstraintLayout in slot 0 and four
 * id-mapped views in slots 1–4. The constructor passes those four views to FragmentHistoryBinding
 * in its parameter order. It keeps the root, clears the root's marker tag, registers the binding
 * on the root and schedules one rebind. That rebind only resets the dirty flag, since no data is
 * bound.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

/**
 * Binding for the fragment_history layout. It holds view references only and binds no data.
 */
public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order: placeholder image 1, empty-state title 2, empty-state text 3,
        // list 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.placeholeder, 1);
        sViewsWithIds.put(R.id.title_no_workouts, 2);
        sViewsWithIds.put(R.id.text_no_workouts, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is root slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters (list, placeholder, text, title). So the list from
        // slot 4 goes first and the title from slot 2 goes last. A wrong index throws
        // ClassCastException on its cast.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Slot 0 is the root, held here and not passed to the base constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Sets the dirty flag to 1 and schedules the first rebind.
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
     * Clears the dirty flags under the lock so hasPendingBindings turns false. It updates no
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
