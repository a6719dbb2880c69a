/*
 * Binds the fragment_workout view tree to the seven button fields of FragmentWorkoutBinding.
 * mapBindings fills an eight-slot array in one pass over the tree, with the root in slot 0 and
 * each id from sViewsWithIds in its slot. The private constructor then casts those slots into the
 * base fields. The only binding state is the mDirtyFlags word: invalidateAll sets it and asks for
 * a rebind, hasPendingBindings reports it, and executeBindings clears it, since there are no
 * expressions to evaluate.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

/**
 * Binding for the fragment_workout layout. It holds view references only and binds no data.
 */
public class FragmentWorkoutBindingImpl extends FragmentWorkoutBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of the buttons in the layout; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnWod, 1);
        sViewsWithIds.put(R.id.btnTabata, 2);
        sViewsWithIds.put(R.id.btnFilters, 3);
        sViewsWithIds.put(R.id.btnForTime, 4);
        sViewsWithIds.put(R.id.btnAmrap, 5);
        sViewsWithIds.put(R.id.btnEmom, 6);
        sViewsWithIds.put(R.id.btnTabataTimer, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base's alphabetical parameters: btnAmrap comes from slot 5
        // and btnWod, last, from slot 1.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the inflated root carries; setRootTag then attaches this binding
        // to the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);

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


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
