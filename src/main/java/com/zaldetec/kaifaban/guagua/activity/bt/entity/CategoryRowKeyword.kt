/*
 * A serializable holder for one nullable word. It is held as a property of the home item entity.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

import java.io.Serializable

class CategoryRowKeyword :Serializable {
    var word: String? = null
}
