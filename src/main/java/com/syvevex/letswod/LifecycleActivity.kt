package com.syvevex.letswod

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The fragment's activity, under the name the fragments and dialogs use for it; null while the
 * fragment is not attached.
 */
@get:JvmName("lifecycleActivity")
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity

fun Fragment.getLifecycleActivity(): FragmentActivity? = activity
