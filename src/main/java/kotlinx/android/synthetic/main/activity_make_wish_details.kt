// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_make_wish_details
// (kotlinx.android.synthetic), written out the way the plugin generated them (the plugin is gone from
// Kotlin 2). They sit in src/main/java, not stubs/, since they need the app's R ids and project views.
package kotlinx.android.synthetic.main.activity_make_wish_details

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasalia.basecommonlib.widget.BaseActionBar
import com.lanberix.developerlibrary.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each read repeats findViewById on the activity. A missing id throws NullPointerException rather
 * than yielding null.
 */
val Activity.action_bar: BaseActionBar get() = findViewById(R.id.action_bar)
/**
 * The declared type must be the view's class or a superclass of it, or access throws
 * ClassCastException.
 */
val Activity.rv_make_with: RecyclerView get() = findViewById(R.id.rv_make_with)
val Activity.srl: SmartRefreshLayout get() = findViewById(R.id.srl)
val Activity.tv_hint: TextView get() = findViewById(R.id.tv_hint)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_total: TextView get() = findViewById(R.id.tv_total)
