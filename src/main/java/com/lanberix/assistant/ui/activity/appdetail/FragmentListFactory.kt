/*
 * Supplies a new, empty mutable fragment list on every invocation.
 */
package com.lanberix.assistant.ui.activity.appdetail

import androidx.fragment.app.Fragment

internal object FragmentListFactory : () -> MutableList<Fragment> {
    override fun invoke(): MutableList<Fragment> {
        return ArrayList()
    }
}
