package com.syvevex.letswod.ui.workout.workout.helper

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * The androidx ItemTouchHelper, taking only callbacks of its own Callback type.
 */
class ItemTouchHelperCustom(callback: Callback) : ItemTouchHelper(callback) {

    /**
     * Adds nothing to ItemTouchHelper.Callback. It only narrows what the helper accepts.
     */
    abstract class Callback : ItemTouchHelper.Callback()
}
