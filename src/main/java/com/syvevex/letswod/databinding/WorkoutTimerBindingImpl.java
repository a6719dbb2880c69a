/*
 * Fills WorkoutTimerBinding from an inflated workout timer layout. mapBindings walks the root into
 * a 12-slot array using a static id-to-slot table, and the private constructor casts each slot to
 * its widget type and passes them up. With no variables or observed fields, the only state is a
 * dirty-flag word under this object's lock, which invalidateAll sets, hasPendingBindings tests and
 * executeBindings clears.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

public class WorkoutTimerBindingImpl extends WorkoutTimerBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids take slots 1 to 11; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.card_exercise, 2);
        sViewsWithIds.put(R.id.constExercise, 3);
        sViewsWithIds.put(R.id.info_ex, 4);
        sViewsWithIds.put(R.id.welldone, 5);
        sViewsWithIds.put(R.id.wod, 6);
        sViewsWithIds.put(R.id.card_timer, 7);
        sViewsWithIds.put(R.id.card_buttons, 8);
        sViewsWithIds.put(R.id.textUpDn, 9);
        sViewsWithIds.put(R.id.chronometer, 10);
        // ad_view is slot 11 and is cast to AdView for the base constructor's first view
        // parameter.
        sViewsWithIds.put(R.id.ad_view, 11);
    }

    /**
     * -1 marks every bit dirty from construction.
     */
    private long mDirtyFlags = -1L;
    public WorkoutTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = 11 ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WorkoutTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. bindings[0], the root, is passed as screen.
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (com.syvevex.letswod.ui.workout.timer.ChronometerWidget) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[9]
                , (com.airbnb.lottie.LottieAnimationView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the root's plain tag, and setRootTag then stores this binding on the root view.
        this.screen.setTag(null);
        setRootTag(root);

        // Schedules the first pass by setting the flags to 0x1 and calling requestRebind.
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
        // Ignores both arguments and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, any change is ignored.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags. No views are updated, so the pass only ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
