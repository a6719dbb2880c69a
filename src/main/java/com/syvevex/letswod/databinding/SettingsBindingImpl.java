/*
 * Binds the settings view tree to the thirteen fields of SettingsBinding. The public constructor
 * calls mapBindings with 14 slots: one for the root plus one for each id in sViewsWithIds. The
 * private constructor casts each slot to its field's type and hands them to the base constructor.
 * There are no variables, expressions or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

/**
 * Binding for the settings layout. It holds view references only and binds no data.
 */
public class SettingsBindingImpl extends SettingsBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of views in the layout: each row, then its label and value.
        // Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rowDistance, 1);
        sViewsWithIds.put(R.id.textDistance, 2);
        sViewsWithIds.put(R.id.valueDistance, 3);
        sViewsWithIds.put(R.id.rowWeight, 4);
        sViewsWithIds.put(R.id.textWeight, 5);
        sViewsWithIds.put(R.id.valueWeight, 6);
        sViewsWithIds.put(R.id.rowCountdown, 7);
        sViewsWithIds.put(R.id.textCountdown, 8);
        sViewsWithIds.put(R.id.valueCountdown, 9);
        sViewsWithIds.put(R.id.switchVoice, 10);
        sViewsWithIds.put(R.id.btnPremium, 11);
        sViewsWithIds.put(R.id.btnInvite, 12);
        sViewsWithIds.put(R.id.btnFeedback, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public SettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is one more than the largest slot, 13 for btnFeedback, so every id in
        // sViewsWithIds has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound; the casts follow the
        // base's name order, e.g. rowCountdown takes slot 7 and rowDistance slot 1.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[13]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.Switch) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // True from construction until executeBindings first runs, because invalidateAll leaves
        // the flags at 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true whatever the id.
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
