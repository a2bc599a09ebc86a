/*
 * Carries two mutable integers, index and total, without checking their range.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.event

class ReceiveEvent(
    var index: Int,
    var total: Int
) {
}
