/*
 * Carries a click switch flag with the title and text that go with it.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppClickEntity : Serializable{

     var clickSwitch: Int = 0
     var clickText: String? = null
     var clickTitle: String? = null
}
