/*
 * Holds one process-wide mutable flag, filtersChanged, which starts false and any code may set.
 */
package com.syvevex.letswod

object GlobalVariables {
    var filtersChanged: Boolean = false
}
