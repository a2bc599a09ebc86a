/*
 * Serializable holder for a single nullable open-service date string.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice

import java.io.Serializable

class OpenServiceTimeEntity : Serializable {
    var openServiceDate: String? = null
}
