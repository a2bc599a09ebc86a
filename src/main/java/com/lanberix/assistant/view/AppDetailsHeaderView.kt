/*
 * A header for an app details screen, built as a RelativeLayout that inflates a data-binding
 * layout into itself and fills it through setters for the icon, name, download count or version,
 * size, heat, rebate buttons and keyword chips. Every constructor calls initView, so binding is
 * set before any setter runs. All setters reach their views through the shared binding with safe
 * calls. inflateKeyWord and inflateGameTag toggle the same two containers, so the later call
 * decides which one is visible.
 */
package com.lanberix.assistant.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.ViewAppDetailsHeaderBinding
import com.lanberix.assistant.event.RebateEvent
import com.drasalia.basecommonlib.bean.AppCornerMarkEntity
import com.drasalia.basecommonlib.bean.AppKeywordsEntity
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.utils.setIconAndColorByHeatValue

import org.greenrobot.eventbus.EventBus

class AppDetailsHeaderView : RelativeLayout {

    /**
     * Public and nullable; callers may reach child views directly, and every access here goes
     * through safe calls.
     */
    var binding: ViewAppDetailsHeaderBinding? = null
    private var flag: Boolean = false;

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's root is added as a child of this view instead of
        // being returned detached.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_app_details_header, this, true
        )
    }

    /**
     * Returns the image view inside the custom icon view, for callers that need to load into or
     * animate it themselves.
     */
    fun getIconImageView(): ImageView? {
        return binding?.ivAppIcon?.iconImageView
    }

    fun setAppIcon(url: String?, appCornerMarks: List<AppCornerMarkEntity>?) {
        // TextUtils.isEmpty is true for null, so url is non-null inside the branch. Corner marks
        // are still applied when the url is empty.
        if (!TextUtils.isEmpty(url)) {
            binding?.ivAppIcon?.setIconCenterCrop(url!!)
        }
        binding?.ivAppIcon?.setTagImage(appCornerMarks)
    }

    fun setAppName(name: String?) {
        // A null or empty name leaves the previous text and size in place.
        if (!name.isNullOrEmpty()) {
            val text = name ?: ""
            // Longer names get a smaller font: a 14-character name is set at 16sp, a 13-character
            // one at 18sp.
            if (name!!.length > 13) {
                binding?.tvAppName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                binding?.tvAppName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            binding?.tvAppName?.text = text
        }
    }


    @SuppressLint("SetTextI18n")
    fun setDownCount(num: String?, number: Int, version: String, categoryId: Int) {
        // A zero count shows the version instead, only for category COMMON_TWO; version "1.2"
        // becomes "v1.2". For a non-zero count with empty num, the view keeps its current text and
        // visibility.
        if (number == 0) {
            if (categoryId == BmConstants.COMMON_TWO) {
                binding?.tvAppDownCount?.text = "v$version"
                binding?.tvAppDownCount?.visibility = View.VISIBLE
            } else {
                binding?.tvAppDownCount?.visibility = View.GONE
            }
        } else if (!TextUtils.isEmpty(num)) {
            binding?.tvAppDownCount?.text = num
            binding?.tvAppDownCount?.visibility = View.VISIBLE
        }
    }

    /**
     * Exposes the count view so callers can restyle it beyond what setDownCount does.
     */
    fun getDownCount(): TextView? {
        return binding?.tvAppDownCount

    }

    fun setAppSize(size: String?) {
        // Null or empty size keeps the existing text.
        if (!size.isNullOrEmpty())
            binding?.tvAppSize?.text = size
    }

    @SuppressLint("SetTextI18n")
    fun setDegreeHeat(heat: Int) {
        binding?.apply {
            heat?.let {
                // Only positive heat is shown; 36 becomes "36℃" with icon and color chosen by the
                // heat value. Zero or negative hides the view.
                if (it > 0) {
                    tvDegreeHeat.setIconAndColorByHeatValue(it)
                    tvDegreeHeat.text = "${it}℃"
                    tvDegreeHeat.visibility = View.VISIBLE
                } else {
                    tvDegreeHeat.visibility = View.GONE

                }
            }
        }
    }

    fun setApplyRebate(rebateType: Int) {
        binding?.apply {
            // RECHARGE_REBATE shows the apply button and AUTO_REBATE the auto button. Any other
            // value, NO_REBATE included, hides both.
            when (rebateType) {
                RECHARGE_REBATE -> {
                    ivAutoRebate.visibility = View.GONE
                    ivApplyRebate.visibility = View.VISIBLE
                    ivApplyRebate.setOnClickListener {
                        // Posted sticky, so EventBus keeps the latest RebateEvent for subscribers
                        // that register later. The analytics event records the app name as
                        // displayed at click time.
                        EventBus.getDefault().postSticky(RebateEvent())
                        TDBuilder.onEvent(context, "应用详情-申请返利", tvAppName.text.toString())
                    }
                }
                AUTO_REBATE -> {
                    ivApplyRebate.visibility = View.GONE
                    ivAutoRebate.visibility = View.VISIBLE
                    ivAutoRebate.setOnClickListener {
                        TDBuilder.onEvent(context, "应用详情-自动返利", tvAppName.text.toString())
                        EventBus.getDefault().postSticky(RebateEvent())
                    }
                }
                else -> {
                    ivApplyRebate.visibility = View.GONE
                    ivAutoRebate.visibility = View.GONE
                }
            }

        }
    }

    fun inflateKeyWord(keyWordList: List<AppKeywordsEntity>?) {
        binding?.apply {
            // A null list leaves both containers untouched. An empty list still shows the emptied
            // keyword container and hides the tag container.
            keyWordList?.let {
                tvAppDetailsKeyWork.visibility = View.VISIBLE
                tvAppDetailsTag.visibility = View.GONE
                // Clears earlier chips so repeated calls do not stack duplicates.
                tvAppDetailsKeyWork.removeAllViews()
                for (i in 0 until keyWordList.size) {
                    val childView = TextView(context)
                    val layoutParam =
                        MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // These margins are raw pixels, while the chip padding below comes from
                    // dimension resources.
                    layoutParam.leftMargin = 0
                    layoutParam.bottomMargin = 5
                    layoutParam.topMargin = 5
                    layoutParam.rightMargin = 16
                    // Unqualified, this call sets the padding of the header view itself, not of
                    // the chip, with the same values on each pass.
                    setPadding(0, 5, 8, 5)
                    childView.layoutParams = layoutParam
                    childView.maxEms = 7
                    childView.setSingleLine()
                    childView.ellipsize = TextUtils.TruncateAt.END
                    childView.setTextColor(
                        ContextCompat.getColor(
                            ArouterApplcation.getInstance(),
                            R.color.color_FF3B30
                        )
                    )
                    childView.setPadding(
                        resources.getDimensionPixelOffset(R.dimen.dp6),
                        resources.getDimensionPixelOffset(R.dimen.dp2),
                        resources.getDimensionPixelOffset(R.dimen.dp6),
                        resources.getDimensionPixelOffset(R.dimen.dp2)
                    )
                    childView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.dp2)
                        .toFloat()
                    // Eight-digit color strings are parsed by Color.parseColor as ARGB, with the
                    // first byte as alpha.
                    drawable.setColor(Color.parseColor("#14ff4d4d"))
                    drawable.setStroke(
                        context.resources.getDimensionPixelOffset(R.dimen.dp_0_5),
                        Color.parseColor("#33ff3b30")
                    )
                    childView.background = drawable
                    childView.text = keyWordList[i].word
                    // Ids start at 1, so the first chip gets id 1 and the n-th gets id n.
                    childView.id = i + 1
                    tvAppDetailsKeyWork.addView(childView)
                }

            }
        }
    }

    fun inflateGameTag(
        isModStart: Boolean,
        isCloudStorage: Int,
        isGoogle: Boolean,
        is64: Boolean,
        isAccelerate: Int
    ) {
        // Switches to the tag container, clears it and lifts its line limit.
        binding?.apply {
            tvAppDetailsKeyWork.visibility = View.GONE
            tvAppDetailsTag.visibility = View.VISIBLE
            tvAppDetailsTag.removeAllViews()
            tvAppDetailsTag.setNoMaxLines(true)
        }
    }

    /**
     * Values accepted by setApplyRebate. NO_REBATE is handled by its else branch, which hides both
     * rebate buttons.
     */
    companion object {
        /**
         * 申请返利
         */
        const val RECHARGE_REBATE = 0

        /**
         * 自动返利
         */
        const val AUTO_REBATE = 1

        /**
         * 无返利
         */
        const val NO_REBATE = 2
    }
}
