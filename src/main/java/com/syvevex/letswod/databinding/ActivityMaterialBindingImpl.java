/*
 * Builds the equipment screen's binding by letting mapBindings walk the inflated activity_material
 * tree into a 70-slot array, then handing 69 of those slots, cast to their view types, to the
 * ActivityMaterialBinding constructor. The static id table decides which slot each view lands in.
 * Slot 0 is the root ConstraintLayout. After construction the binding registers itself on the root
 * and schedules one rebind. That rebind's executeBindings only clears the dirty flag, as nothing
 * here binds data or watches fields.
 */
package com.syvevex.letswod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvevex.letswod.R;

/**
 * Binding for the activity_material layout: one card per piece of equipment. It holds view
 * references only and binds no data.
 */
public class ActivityMaterialBindingImpl extends ActivityMaterialBinding {

    /**
     * Null because this layout has no included bound layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The kettlebell, dumbbell, barbell and
     * medicine ball cards take five slots each (card, image, text, weight, check), so 4 × 5 fills
     * slots 1–20. The twelve cards from pull-up on have no weight view and take four each, so 12 ×
     * 4 fills slots 21–68. The ad container is slot 69. Adding root slot 0 gives the 70 passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_kettle, 1);
        sViewsWithIds.put(R.id.imageKettle, 2);
        sViewsWithIds.put(R.id.text_kettle, 3);
        sViewsWithIds.put(R.id.weight_kettle, 4);
        sViewsWithIds.put(R.id.check_kettle, 5);
        sViewsWithIds.put(R.id.card_dumbell, 6);
        sViewsWithIds.put(R.id.imageDumbbell, 7);
        sViewsWithIds.put(R.id.text_dumbbell, 8);
        sViewsWithIds.put(R.id.weight_dumbbell, 9);
        sViewsWithIds.put(R.id.check_dumbbell, 10);
        sViewsWithIds.put(R.id.card_barbell, 11);
        sViewsWithIds.put(R.id.image_barbell, 12);
        sViewsWithIds.put(R.id.text_barbell, 13);
        sViewsWithIds.put(R.id.weight_barbell, 14);
        sViewsWithIds.put(R.id.check_barbell, 15);
        sViewsWithIds.put(R.id.card_medicine_ball, 16);
        sViewsWithIds.put(R.id.image_medicine_ball, 17);
        sViewsWithIds.put(R.id.text_medicine_ball, 18);
        sViewsWithIds.put(R.id.weight_medicine_ball, 19);
        sViewsWithIds.put(R.id.check_medicine_ball, 20);
        // From the pull-up card on there is no weight slot, so the check follows the text
        // directly, e.g. text_pullup 23, then check_pullup 24.
        sViewsWithIds.put(R.id.card_pullup, 21);
        sViewsWithIds.put(R.id.image_pullup, 22);
        sViewsWithIds.put(R.id.text_pullup, 23);
        sViewsWithIds.put(R.id.check_pullup, 24);
        sViewsWithIds.put(R.id.card_jump_rope, 25);
        sViewsWithIds.put(R.id.image_rope_jump, 26);
        sViewsWithIds.put(R.id.text_rope_jump, 27);
        sViewsWithIds.put(R.id.check_rope_jump, 28);
        sViewsWithIds.put(R.id.card_running, 29);
        sViewsWithIds.put(R.id.image_running, 30);
        sViewsWithIds.put(R.id.text_running, 31);
        sViewsWithIds.put(R.id.check_running, 32);
        sViewsWithIds.put(R.id.card_row, 33);
        sViewsWithIds.put(R.id.image_row, 34);
        sViewsWithIds.put(R.id.text_row, 35);
        sViewsWithIds.put(R.id.check_row, 36);
        sViewsWithIds.put(R.id.card_rings, 37);
        sViewsWithIds.put(R.id.image_rings, 38);
        sViewsWithIds.put(R.id.text_rings, 39);
        sViewsWithIds.put(R.id.check_rings, 40);
        sViewsWithIds.put(R.id.card_ropeclimb, 41);
        sViewsWithIds.put(R.id.image_rope_2, 42);
        sViewsWithIds.put(R.id.text_rope, 43);
        sViewsWithIds.put(R.id.check_ropeclimb, 44);
        sViewsWithIds.put(R.id.card_boxjump, 45);
        sViewsWithIds.put(R.id.image_boxjump, 46);
        sViewsWithIds.put(R.id.text_boxjuimp, 47);
        sViewsWithIds.put(R.id.check_boxjump, 48);
        sViewsWithIds.put(R.id.card_airbike, 49);
        sViewsWithIds.put(R.id.image_airbike, 50);
        sViewsWithIds.put(R.id.text_airbike, 51);
        sViewsWithIds.put(R.id.check_airbike, 52);
        sViewsWithIds.put(R.id.card_skierg, 53);
        sViewsWithIds.put(R.id.image_skierg, 54);
        sViewsWithIds.put(R.id.text_skierg, 55);
        sViewsWithIds.put(R.id.check_skierg, 56);
        sViewsWithIds.put(R.id.card_bikerg, 57);
        sViewsWithIds.put(R.id.image_bikerg, 58);
        sViewsWithIds.put(R.id.text_bikerg, 59);
        sViewsWithIds.put(R.id.check_bikerg, 60);
        sViewsWithIds.put(R.id.card_bench, 61);
        sViewsWithIds.put(R.id.image_bench, 62);
        sViewsWithIds.put(R.id.text_bench, 63);
        sViewsWithIds.put(R.id.check_bench, 64);
        sViewsWithIds.put(R.id.card_ghd, 65);
        sViewsWithIds.put(R.id.image_ghd, 66);
        sViewsWithIds.put(R.id.text_ghd, 67);
        sViewsWithIds.put(R.id.check_ghd, 68);
        sViewsWithIds.put(R.id.ad_view, 69);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 1 before any
     * caller can read it. It is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Public entry point. mapBindings fills an array of 70 entries, and a slot stays null if its
     * id is not in the inflated tree. The count must stay one above the highest slot in
     * sViewsWithIds, or a mapped view would fall outside the array.
     */
    public ActivityMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    private ActivityMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. bindings[69]
        // (ad_view, a LinearLayout) comes first, then the 16 cards, then 32 ImageViews (the
        // checks, then the images), then 20 TextViews (the texts, then the four weights). A slot
        // holding the wrong view type fails here with ClassCastException. The 0 is the count of
        // observed local fields.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[69]
                , (androidx.cardview.widget.CardView) bindings[49]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[61]
                , (androidx.cardview.widget.CardView) bindings[57]
                , (androidx.cardview.widget.CardView) bindings[45]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[65]
                , (androidx.cardview.widget.CardView) bindings[25]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[21]
                , (androidx.cardview.widget.CardView) bindings[37]
                , (androidx.cardview.widget.CardView) bindings[41]
                , (androidx.cardview.widget.CardView) bindings[33]
                , (androidx.cardview.widget.CardView) bindings[29]
                , (androidx.cardview.widget.CardView) bindings[53]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[64]
                , (android.widget.ImageView) bindings[60]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[68]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[56]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[62]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[66]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[67]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
        );
        // Slot 0 is the root, which is held here rather than passed to the base constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag that mapBindings read, leaving the root's tag free for app
        // code.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can return it later.
        setRootTag(root);

        // Marks the binding dirty and schedules the first, empty binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has run after the last invalidateAll.
     */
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

    /**
     * No observables are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Swaps the dirty flags to zero under the lock so hasPendingBindings turns false. No view is
     * touched, as there is nothing to bind.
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
