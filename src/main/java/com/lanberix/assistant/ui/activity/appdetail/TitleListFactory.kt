/*
 * Supplies a new, empty mutable list of strings each call.
 */
package com.lanberix.assistant.ui.activity.appdetail

internal object TitleListFactory :() ->MutableList<String>{
    override fun invoke(): MutableList<String> {
        return ArrayList()
    }
}
