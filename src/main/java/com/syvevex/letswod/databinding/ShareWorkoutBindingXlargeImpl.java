/*
 * Binds the share-workout view tree to typed references for ShareWorkoutBinding. The public
 * constructor has mapBindings walk the root, using a static table from view id to array slot, and
 * then hands the located views to the base constructor in that constructor's parameter order. No
 * variables or observable fields are bound, so the only state is a dirty-flag word guarded by this
 * object's lock. invalidateAll sets a bit and requests a rebind, hasPendingBindings reports
 * whether any bit is set, and executeBindings clears the word without touching any view.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

public class ShareWorkoutBindingXlargeImpl extends ShareWorkoutBinding {

    /**
     * Null means mapBindings resolves no included layouts for this view tree.
     */
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Table from view id to slot in the bindings array. Slot 0 is left for the root, so the ids
     * start at 1, and every index read in the private constructor must match the slot given here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.image goes to slot 1, and the private constructor reads bindings[1]
        // and casts it to CardView. If a slot changes here but not there, the wrong view is cast.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.syvevex.letswod.R.id.const1, 2);
        sViewsWithIds.put(com.syvevex.letswod.R.id.image_workout, 3);
        sViewsWithIds.put(com.syvevex.letswod.R.id.text_workout_name, 4);
        sViewsWithIds.put(com.syvevex.letswod.R.id.btn_close, 5);
        sViewsWithIds.put(com.syvevex.letswod.R.id.btn_Camera, 6);
        sViewsWithIds.put(com.syvevex.letswod.R.id.constTime, 7);
        sViewsWithIds.put(com.syvevex.letswod.R.id.chronoImage, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(com.syvevex.letswod.R.id.guideline, 10);
        sViewsWithIds.put(com.syvevex.letswod.R.id.constCalories, 11);
        sViewsWithIds.put(com.syvevex.letswod.R.id.caloriesImage, 12);
        sViewsWithIds.put(com.syvevex.letswod.R.id.type, 13);
        sViewsWithIds.put(com.syvevex.letswod.R.id.textWorkout, 14);
        sViewsWithIds.put(com.syvevex.letswod.R.id.summary, 15);
        sViewsWithIds.put(com.syvevex.letswod.R.id.constLogoApp, 16);
        sViewsWithIds.put(com.syvevex.letswod.R.id.textapp, 17);
        sViewsWithIds.put(com.syvevex.letswod.R.id.logoApp, 18);
        sViewsWithIds.put(com.syvevex.letswod.R.id.constInstagram, 19);
        sViewsWithIds.put(com.syvevex.letswod.R.id.instagram_button, 20);
        sViewsWithIds.put(com.syvevex.letswod.R.id.constFacebook, 21);
        sViewsWithIds.put(com.syvevex.letswod.R.id.facebook_button, 22);
        sViewsWithIds.put(com.syvevex.letswod.R.id.constTwitter, 23);
        sViewsWithIds.put(com.syvevex.letswod.R.id.twitter_button, 24);
        sViewsWithIds.put(com.syvevex.letswod.R.id.constWhats, 25);
        sViewsWithIds.put(com.syvevex.letswod.R.id.whats_button, 26);
        sViewsWithIds.put(com.syvevex.letswod.R.id.constMore, 27);
        sViewsWithIds.put(com.syvevex.letswod.R.id.more_button, 28);
    }

    /**
     * Starts as -1, with every bit set, so the binding counts as pending even before invalidateAll
     * runs. The constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ShareWorkoutBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the 28 ids in the table plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ShareWorkoutBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange never observing anything. Arguments
        // follow the base constructor's parameter order, not slot order, and bindings[0] is the
        // root, passed as a ConstraintLayout.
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
        // Resets the root view's plain tag to null; setRootTag then records this binding on the
        // root view so it can be looked up from the view.
        this.constLayout.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so a set and a clear of
        // the flags cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, after the flag has been written.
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
     * The binding holds no variables, so the id and the value are both ignored and the call
     * returns true whatever is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observed fields, no change notification can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock. No view is updated afterward, so the only
        // effect is that hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
