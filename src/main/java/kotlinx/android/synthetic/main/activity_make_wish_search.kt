// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_make_wish_search
// (kotlinx.android.synthetic), written out the way the plugin generated them (the plugin is gone from
// Kotlin 2). They sit in src/main/java, not stubs/, since they need the app's R ids and project views.
package kotlinx.android.synthetic.main.activity_make_wish_search

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberix.developerlibrary.R

/**
 * Typed as TextView, so an EditText in the layout fits. EditText-only methods need a cast at the
 * call site.
 */
val Activity.et_search: TextView get() = findViewById(R.id.et_search)
/**
 * Every read repeats findViewById. A missing id throws NullPointerException, and a mismatched view
 * class throws ClassCastException.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_record_delete: ImageView get() = findViewById(R.id.iv_record_delete)
val Activity.iv_search_delete: ImageView get() = findViewById(R.id.iv_search_delete)
val Activity.rl_record_head: RelativeLayout get() = findViewById(R.id.rl_record_head)
val Activity.rv_record: RecyclerView get() = findViewById(R.id.rv_record)
val Activity.rv_search: RecyclerView get() = findViewById(R.id.rv_search)
val Activity.tv_search: TextView get() = findViewById(R.id.tv_search)
val Activity.v_hint: View get() = findViewById(R.id.v_hint)
