/*
 * A LinearLayout that inflates a notice row layout into itself and exposes setters that toggle
 * parts of that row: the notice text, a pinned icon, and an activity-state label with an optional
 * red dot. setActivityState chooses the label text and background from two integer codes defined
 * in the companion object.
 */
package com.lanberix.assistant.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanberix.assistant.R

class DetailsNoticeView : LinearLayout {
    var tvNoticeTitle: TextView? = null
        private set
    var mTvActiveState: TextView? = null
    private var mTvNotice: TextView? = null
    var ivTopping: ImageView? = null
    var viewRedDot: View? = null
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_details_notice, this)
        tvNoticeTitle = findViewById(R.id.tv_notice_title)
        mTvNotice = findViewById(R.id.tv_notice)
        mTvActiveState = findViewById(R.id.tv_active_state)
        ivTopping = findViewById(R.id.iv_topping)
        viewRedDot = findViewById(R.id.view_red_dot)
    }

    /**
     * Null or empty text hides the notice view entirely instead of leaving a blank line.
     */
    fun setTvNotice(title: String?) {
        if (TextUtils.isEmpty(title)) {
            mTvNotice?.visibility = View.GONE
        } else {
            mTvNotice?.text = title
            mTvNotice?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置是否显示置顶
     */
    fun setToppingVisibility(isShow: Boolean) {
        if (isShow) {
            ivTopping?.visibility = View.VISIBLE
        } else {
            ivTopping?.visibility = View.GONE
        }
    }

    /**
     * 设置活动状态
     */
    fun setActivityState(gainWay: Int, applicationState: Int) {
        // Hiding the dot first clears state left by an earlier call, because only the
        // self-application, can-apply case turns it back on. For example, setActivityState(1, 1)
        // shows the dot with receive_gift_kefu on can_apply_bg, while setActivityState(1, 0) keeps
        // the dot hidden and shows the same text on no_can_apply_bg.
        viewRedDot?.visibility = View.GONE //先隐藏申请的红点
        when (gainWay) {
            SELF_APPLICATION -> {
                if (applicationState == CAN_APPLY) {
                    viewRedDot?.visibility = View.VISIBLE
                    mTvActiveState?.text = context.getString(R.string.receive_gift_kefu)
                    mTvActiveState?.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.can_apply_bg
                    )
                } else if (applicationState == NOT_APPLICABLE) {
                    mTvActiveState?.text = context.getString(R.string.receive_gift_kefu)
                    mTvActiveState?.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.no_can_apply_bg
                    )
                }
            }
            AUTOMATIC_DISTRIBUTION -> {
                mTvActiveState?.text = context.getString(R.string.automatic_distribution)
                mTvActiveState?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.no_can_apply_bg
                )
            }
            CONTACT_CUSTOMER_SERVICE -> {
                mTvActiveState?.text = context.getString(R.string.contact_customer_service)
                mTvActiveState?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.can_apply_bg
                )
            }
        }
    }

    companion object {
        /**
         * NOT_APPLICABLE and CAN_APPLY are compared with applicationState, and the other three
         * with gainWay. CAN_APPLY and SELF_APPLICATION share the value 1, but they are never used
         * in the same comparison.
         */
        const val NOT_APPLICABLE = 0 //不可申请
        const val SELF_APPLICATION = 1 //自助申请
        const val AUTOMATIC_DISTRIBUTION = 2 //自动发放
        const val CAN_APPLY = 1
        const val CONTACT_CUSTOMER_SERVICE = 3 //联系客服领取
    }
}
