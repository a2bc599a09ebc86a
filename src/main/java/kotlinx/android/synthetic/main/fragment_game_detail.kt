// Stand-in for the Kotlin Android Extensions synthetic view properties of layout fragment_game_detail
// (kotlinx.android.synthetic), written out the way the plugin generated them (the plugin is gone from
// Kotlin 2). They sit in src/main/java, not stubs/, since they need the app's R ids and project views.
package kotlinx.android.synthetic.main.fragment_game_detail

import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanberix.assistant.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * requireView throws IllegalStateException before onCreateView returns a view and after
 * onDestroyView. Use these only while the view exists.
 */
val Fragment.btn_run: Button get() = requireView().findViewById(R.id.btn_run)
/**
 * Each access runs findViewById again on the fragment's view. An id missing there throws
 * NullPointerException through the non-null type.
 */
val Fragment.hsv_appDetail_imgContainer: HorizontalScrollView get() = requireView().findViewById(R.id.hsv_appDetail_imgContainer)
/**
 * Ids come from the assistant app's R, unlike the activity files, which use the developer
 * library's R.
 */
val Fragment.ll_appDetail_imgContainer: LinearLayout get() = requireView().findViewById(R.id.ll_appDetail_imgContainer)
val Fragment.pb_loading1: ProgressBar get() = requireView().findViewById(R.id.pb_loading1)
val Fragment.rl_bottom_download: RelativeLayout get() = requireView().findViewById(R.id.rl_bottom_download)
val Fragment.smart_refresh_layout: SmartRefreshLayout get() = requireView().findViewById(R.id.smart_refresh_layout)
val Fragment.tv_back_desc: TextView get() = requireView().findViewById(R.id.tv_back_desc)
val Fragment.tv_back_desc_all: TextView get() = requireView().findViewById(R.id.tv_back_desc_all)
val Fragment.tv_back_look_all: TextView get() = requireView().findViewById(R.id.tv_back_look_all)
val Fragment.tv_back_shouqi: TextView get() = requireView().findViewById(R.id.tv_back_shouqi)
val Fragment.tv_button1: TextView get() = requireView().findViewById(R.id.tv_button1)
val Fragment.tv_look_all: TextView get() = requireView().findViewById(R.id.tv_look_all)
val Fragment.tv_progress1: TextView get() = requireView().findViewById(R.id.tv_progress1)
val Fragment.tv_script_desc: TextView get() = requireView().findViewById(R.id.tv_script_desc)
val Fragment.tv_script_desc_all: TextView get() = requireView().findViewById(R.id.tv_script_desc_all)
val Fragment.tv_shouqi: TextView get() = requireView().findViewById(R.id.tv_shouqi)
val Fragment.tv_voucher_desc: TextView get() = requireView().findViewById(R.id.tv_voucher_desc)
