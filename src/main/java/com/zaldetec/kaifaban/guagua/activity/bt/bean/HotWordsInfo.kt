/*
 * Keeps a required word given at construction; id defaults to 0.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.bean

class HotWordsInfo(
    var word: String
) {
    var id: Int = 0
}
