/*
 * Mutable card record whose fields all default to null, zero or false; it does not implement
 * Serializable.
 */
package com.drasalia.basecommonlib.bean

class BmCardBean {
    var actualAmount: String? = null
    var balance: String? = null
    var balanceStr: String? = null
    /**
     * Non-null Int inferred from 0, as are rebateNum, totalNum and the suit fields.
     */
    var buttonShowFlag = 0
    var cardNo: String? = null
    var faceValue: String? = null
    var faceValueStr: String? = null
    var icon: String? = null
    var id: String? = null
    var instructions: String? = null
    var introduce: String? = null
    /**
     * On the JVM, the getter keeps the name isCheck and the setter is setCheck.
     */
    var isCheck = false
    var isNewCard=false
    var purchaseTime: String? = null
    var rebateAmount: String? = null
    var rebateAmountStr: String? = null
    var rebateNum = 0
    var rebateStr: String? = null
    var relationId: String? = null
    var sourceGroupName: String? = null
    var sourceGroupType = 0
    var suitProduct = 0
    var suitScene = 0
    var suitScope = 0
    var suitScopeStr: String? = null
    var totalNum = 0
    var value: String? = null
    var vipId: String? = null
    var vipName: String? = null
}
