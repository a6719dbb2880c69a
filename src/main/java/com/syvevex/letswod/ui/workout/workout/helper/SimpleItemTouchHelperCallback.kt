package com.syvevex.letswod.ui.workout.workout.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.ui.workout.workout.view.AdapterExercises

/**
 * Up and down drags of the exercise rows, no swipe.
 */
class SimpleItemTouchHelperCallback(private val adapter: AdapterExercises) : ItemTouchHelperCustom.Callback() {

    // Drags start only from the row's handle through startDrag; a long press on the row itself
    // asks to delete it.
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // No swipe directions are given, so the helper never swipes a row and onSwiped is not
        // reached.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The adapter's answer tells the helper whether the row moved.
        return adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    /**
     * Runs when the dragged row is dropped, so the new order reaches the workout once per drag.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Also called when a drag ends without any move, so onFinishDragAndDrop can run with the
        // order unchanged.
        super.clearView(recyclerView, viewHolder)
        adapter.onFinishDragAndDrop()
    }
}
