/*
 * Carries an order number that outside code can read but not reassign.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.event

class VipGiftBuySuccessEvent {
    var bmbOrderNo: String? = null
        private set

    /**
     * Leaves bmbOrderNo null.
     */
    constructor() {}
    constructor(bmbOrderNo: String?) {
        this.bmbOrderNo = bmbOrderNo
    }
}
