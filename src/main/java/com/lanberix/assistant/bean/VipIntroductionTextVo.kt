/*
 * Holds four nullable column strings; each stays null until set.
 */
package com.lanberix.assistant.bean

class VipIntroductionTextVo {
    var columnOne: String? = null
    var columnTwo: String? = null
    var columnThree: String? = null
    var columnFour: String? = null
}
