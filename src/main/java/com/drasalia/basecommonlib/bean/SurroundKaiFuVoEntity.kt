/*
 * Serializable pairing of a content string with a nullable list of KaifusEntity items.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class SurroundKaiFuVoEntity : Serializable {
    var kaiFuContent: String? = null
    var kaiFuList: List<KaifusEntity>? = null
}
