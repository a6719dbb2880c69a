/*
 * Fills SkillsBinding from an inflated skills layout. The public constructor has mapBindings walk
 * the root into a 42-slot array, guided by a static id-to-slot table. The private constructor then
 * casts each slot and passes it up, keeping the root ConstraintLayout in a private field. There
 * are no variables or observed fields, and a single dirty-flag word guarded by this object's lock
 * is set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings, which
 * updates no view.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

public class SkillsBindingImpl extends SkillsBinding {

    /**
     * Null means mapBindings resolves no included layouts.
     */
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 41, with 0 reserved for the root. The private constructor reads each one
     * back by the same number.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are assigned in runs of four: a card, an image, a text and a check. For example,
        // card_bmu is 1, imageKettle is 2, text_bmu is 3 and check_bmu is 4.
        sViewsWithIds.put(R.id.card_bmu, 1);
        sViewsWithIds.put(R.id.imageKettle, 2);
        sViewsWithIds.put(R.id.text_bmu, 3);
        sViewsWithIds.put(R.id.check_bmu, 4);
        sViewsWithIds.put(R.id.card_rmu, 5);
        sViewsWithIds.put(R.id.imageDumbbell, 6);
        sViewsWithIds.put(R.id.text_rmu, 7);
        sViewsWithIds.put(R.id.check_rmu, 8);
        sViewsWithIds.put(R.id.card_c2b, 9);
        sViewsWithIds.put(R.id.image_barbell, 10);
        sViewsWithIds.put(R.id.text_c2b, 11);
        sViewsWithIds.put(R.id.check_c2b, 12);
        sViewsWithIds.put(R.id.card_pullups, 13);
        sViewsWithIds.put(R.id.image_pullup, 14);
        sViewsWithIds.put(R.id.text_pullup, 15);
        sViewsWithIds.put(R.id.check_pullup, 16);
        sViewsWithIds.put(R.id.card_hsw, 17);
        sViewsWithIds.put(R.id.image_rope_jump, 18);
        sViewsWithIds.put(R.id.text_hsw, 19);
        sViewsWithIds.put(R.id.check_hsw, 20);
        sViewsWithIds.put(R.id.card_hspu, 21);
        sViewsWithIds.put(R.id.image_medicine_ball, 22);
        sViewsWithIds.put(R.id.text_hspu, 23);
        sViewsWithIds.put(R.id.check_hspu, 24);
        sViewsWithIds.put(R.id.card_du, 25);
        sViewsWithIds.put(R.id.image_running, 26);
        sViewsWithIds.put(R.id.text_du, 27);
        sViewsWithIds.put(R.id.check_du, 28);
        sViewsWithIds.put(R.id.card_pistol, 29);
        sViewsWithIds.put(R.id.image_row, 30);
        sViewsWithIds.put(R.id.text_pistol, 31);
        sViewsWithIds.put(R.id.check_pistol, 32);
        sViewsWithIds.put(R.id.card_t2b, 33);
        sViewsWithIds.put(R.id.image_rings, 34);
        sViewsWithIds.put(R.id.text_t2b, 35);
        sViewsWithIds.put(R.id.check_t2b, 36);
        sViewsWithIds.put(R.id.card_ropeclimb, 37);
        sViewsWithIds.put(R.id.image_rope_2, 38);
        sViewsWithIds.put(R.id.text_ropeclimb, 39);
        sViewsWithIds.put(R.id.check_ropeclimb, 40);
        // ad_view takes the last slot, 41, yet the private constructor passes it first, because
        // adView is the base constructor's first view parameter.
        sViewsWithIds.put(R.id.ad_view, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 sets every bit, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;
    public SkillsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 = the 41 table entries plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private SkillsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields. The casts follow the base parameter order. A wrong index fails with
        // ClassCastException only when the types differ; two TextView slots swapped would pass
        // silently.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[41]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[25]
                , (androidx.cardview.widget.CardView) bindings[21]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[29]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[37]
                , (androidx.cardview.widget.CardView) bindings[33]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[35]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Sets the flags to 0x1 and requests a rebind, so a first pass is scheduled from
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares this lock with hasPendingBindings and executeBindings.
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
        // No variables exist, so any id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically. With no views to update, hasPendingBindings then
        // reports false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
