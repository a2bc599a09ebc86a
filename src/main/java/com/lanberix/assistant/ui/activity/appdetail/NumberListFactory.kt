/*
 * Supplies a new, empty mutable list of ints each call.
 */
package com.lanberix.assistant.ui.activity.appdetail

internal object NumberListFactory : () -> MutableList<Int> {
    override fun invoke(): MutableList<Int> {
        return ArrayList()
    }
}
