/*
 * Links one corner mark image URL to an app id, with every field non-null and set through the
 * constructor.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppCornerMarkEntity(
    var appId: Int,
    var cornerMarkUrl: String,
    var id: Int
) : Serializable
