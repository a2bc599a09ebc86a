/*
 * Holds one nullable text field. Unlike the home entities, it is not Serializable.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

class BmdGiftCdkEntity {
    var goodsContent: String? = null
}
