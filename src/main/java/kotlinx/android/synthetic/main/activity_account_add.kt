// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_account_add
// (kotlinx.android.synthetic), written out the way the plugin generated them (the plugin is gone from
// Kotlin 2). They sit in src/main/java, not stubs/, since they need the app's R ids and project views.
package kotlinx.android.synthetic.main.activity_account_add

import android.app.Activity
import android.widget.TextView
import com.drasalia.basecommonlib.widget.BaseActionBar
import com.lanberix.developerlibrary.R

/**
 * Each access runs findViewById again, and nothing is cached. A missing id, for example before
 * setContentView, throws NullPointerException through the non-null type.
 */
val Activity.action_bar: BaseActionBar get() = findViewById(R.id.action_bar)
/**
 * A view of another type under this id throws ClassCastException on access.
 */
val Activity.et_user: TextView get() = findViewById(R.id.et_user)
val Activity.tv_determine: TextView get() = findViewById(R.id.tv_determine)
