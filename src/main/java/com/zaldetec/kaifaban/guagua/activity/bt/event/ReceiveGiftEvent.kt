/*
 * Carries an integer type and a mutable received flag; the constructor does not check the type
 * against the two constants.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.event

//type 取 TYPE_RECEIVE 或 TYPE_RECHARGE_RECEIVE
class ReceiveGiftEvent(var type: Int) {
    companion object {
        const val TYPE_RECEIVE = 1
        const val TYPE_RECHARGE_RECEIVE = 2

    }
    /**
     * Starts false and is set only after construction.
     */
    var isReceived = false
}
