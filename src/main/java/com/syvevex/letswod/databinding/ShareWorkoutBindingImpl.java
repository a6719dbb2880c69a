/*
 * Binds the share_workout view tree to the 29 fields of ShareWorkoutBinding. The public
 * constructor runs mapBindings over the tree with 29 slots, placing the root in slot 0 and every
 * id in sViewsWithIds in its slot. The private constructor casts the slots into the base fields.
 * Here the root is a ConstraintLayout that the base holds as constLayout, so no mboundView0 field
 * exists. Only mDirtyFlags carries state, since nothing is bound to data.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

/**
 * Binding for the share_workout layout. It holds view references only and binds no data.
 */
public class ShareWorkoutBindingImpl extends ShareWorkoutBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 28; the underscored ids match camelCase fields, e.g. R.id.image_workout in
        // slot 3 is passed as imageWorkout and R.id.btn_Camera in slot 6 as btnCamera.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.const1, 2);
        sViewsWithIds.put(R.id.image_workout, 3);
        sViewsWithIds.put(R.id.text_workout_name, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.btn_Camera, 6);
        sViewsWithIds.put(R.id.constTime, 7);
        sViewsWithIds.put(R.id.chronoImage, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.constCalories, 11);
        sViewsWithIds.put(R.id.caloriesImage, 12);
        sViewsWithIds.put(R.id.type, 13);
        sViewsWithIds.put(R.id.textWorkout, 14);
        sViewsWithIds.put(R.id.summary, 15);
        sViewsWithIds.put(R.id.constLogoApp, 16);
        sViewsWithIds.put(R.id.textapp, 17);
        sViewsWithIds.put(R.id.logoApp, 18);
        sViewsWithIds.put(R.id.constInstagram, 19);
        sViewsWithIds.put(R.id.instagram_button, 20);
        sViewsWithIds.put(R.id.constFacebook, 21);
        sViewsWithIds.put(R.id.facebook_button, 22);
        sViewsWithIds.put(R.id.constTwitter, 23);
        sViewsWithIds.put(R.id.twitter_button, 24);
        sViewsWithIds.put(R.id.constWhats, 25);
        sViewsWithIds.put(R.id.whats_button, 26);
        sViewsWithIds.put(R.id.constMore, 27);
        sViewsWithIds.put(R.id.more_button, 28);
    }
    /**
     * All bits are set at construction; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
    public ShareWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one more than the largest slot, 28 for R.id.more_button, so the root at slot 0 and
        // all 28 ids fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ShareWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base's alphabetical parameter list: btnCamera comes first from slot
        // 6, constLayout takes slot 0, and whatsButton comes last from slot 26.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (android.widget.ImageView) bindings[22]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[26]
        );
        // constLayout was set by the base constructor from slot 0, so it can be used here; its
        // layout tag is cleared, and setRootTag attaches this binding to the root.
        this.constLayout.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and requests a rebind, which leads to executeBindings.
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
        // The flags are read under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true whatever the variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is registered, so there is never a
        // change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock; no view is updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
