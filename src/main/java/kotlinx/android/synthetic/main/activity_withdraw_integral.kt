// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_withdraw_integral
// (kotlinx.android.synthetic), written out the way the plugin generated them (the plugin is gone from
// Kotlin 2). They sit in src/main/java, not stubs/, since they need the app's R ids and project views.
package kotlinx.android.synthetic.main.activity_withdraw_integral

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.drasalia.basecommonlib.widget.BaseActionBar
import com.lanberix.developerlibrary.R

/**
 * Each read repeats the lookup and caches nothing. A missing id throws NullPointerException
 * because the type is non-null.
 */
val Activity.action_bar: BaseActionBar get() = findViewById(R.id.action_bar)
val Activity.btn_complete: Button get() = findViewById(R.id.btn_complete)
/**
 * Typed as TextView, so an EditText fits. Reading the entered amount needs only getText.
 */
val Activity.et_money: TextView get() = findViewById(R.id.et_money)
val Activity.ll_account: LinearLayout get() = findViewById(R.id.ll_account)
val Activity.ll_service: LinearLayout get() = findViewById(R.id.ll_service)
val Activity.rl_account: RelativeLayout get() = findViewById(R.id.rl_account)
val Activity.rl_setting: RelativeLayout get() = findViewById(R.id.rl_setting)
val Activity.tv_account: TextView get() = findViewById(R.id.tv_account)
val Activity.tv_integral: TextView get() = findViewById(R.id.tv_integral)
val Activity.tv_not_account: TextView get() = findViewById(R.id.tv_not_account)
val Activity.tv_rule: TextView get() = findViewById(R.id.tv_rule)
val Activity.tv_withdraw_all: TextView get() = findViewById(R.id.tv_withdraw_all)
val Activity.tv_withdraw_money: TextView get() = findViewById(R.id.tv_withdraw_money)
