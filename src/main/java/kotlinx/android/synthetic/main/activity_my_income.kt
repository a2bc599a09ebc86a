// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_my_income
// (kotlinx.android.synthetic), written out the way the plugin generated them (the plugin is gone from
// Kotlin 2). They sit in src/main/java, not stubs/, since they need the app's R ids and project views.
package kotlinx.android.synthetic.main.activity_my_income

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.drasalia.basecommonlib.widget.BaseActionBar
import com.lanberix.developerlibrary.R

/**
 * Each read repeats findViewById on the current content view, with no caching. A missing id throws
 * NullPointerException.
 */
val Activity.action_bar: BaseActionBar get() = findViewById(R.id.action_bar)
/**
 * The declared type has to match the layout's view class or one of its superclasses, or access
 * throws ClassCastException.
 */
val Activity.ll_current_income: LinearLayout get() = findViewById(R.id.ll_current_income)
val Activity.ll_total_income: LinearLayout get() = findViewById(R.id.ll_total_income)
val Activity.rl_bill_info: RelativeLayout get() = findViewById(R.id.rl_bill_info)
val Activity.rl_withdraw_over: RelativeLayout get() = findViewById(R.id.rl_withdraw_over)
val Activity.rl_withdraw_record: RelativeLayout get() = findViewById(R.id.rl_withdraw_record)
val Activity.tv_current_money: TextView get() = findViewById(R.id.tv_current_money)
val Activity.tv_money: TextView get() = findViewById(R.id.tv_money)
val Activity.tv_total_money: TextView get() = findViewById(R.id.tv_total_money)
