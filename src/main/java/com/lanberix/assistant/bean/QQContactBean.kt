/*
 * Wraps a single nullable customer-service QQ string.
 */
package com.lanberix.assistant.bean

class QQContactBean {

    var customerServiceQQ: String? = null
}
