/*
 * Holds three integer counts, each zero until set. It is not Serializable.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

class GiftBagCountEntity {
    var generalCount = 0
    var rechargeCount = 0
    var vipCount = 0
}
