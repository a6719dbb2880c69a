package com.syvevex.letswod.ui.workout.workout.helper

/**
 * What an adapter does when the touch helper moves or swipes one of its rows.
 */
interface ItemTouchHelperAdapter {
    /**
     * The result becomes onMove's answer: true when the row was moved.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
}
