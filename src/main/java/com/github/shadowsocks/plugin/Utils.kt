@file:JvmName("Utils")

package com.github.shadowsocks.plugin

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import kotlin.jvm.JvmOverloads

/**
 * Shows the dialog unless the fragment manager has already saved its state.
 */
@JvmOverloads
fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String? = null) {
    if (!fragmentManager.isStateSaved) show(fragmentManager, tag)
}
