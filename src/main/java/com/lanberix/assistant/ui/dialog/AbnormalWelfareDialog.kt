/*
 * Builds a dialog with two selectable headers: one shows a title and an HTML introduction, the
 * other shows VIP price details. Construction inflates the layout, binds the views and wires the
 * header clicks, and callers then chain the setters. The VIP price text is split into rows and
 * shown as a RecyclerView list, or as plain HTML text when splitting yields nothing. The flag
 * field records which form was chosen, and the VIP header click reads it, so
 * setTvVipPriceIntroduction should run before the user taps that header.
 */
package com.lanberix.assistant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.VipIntroductionAdapter
import com.lanberix.assistant.utils.StringFormatUtils
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.utils.ConvertUtils
import kotlin.math.roundToInt

/**
 * The constructor is private, so instances come only from the companion factories;
 * canceledOnTouchOutside is applied in init.
 */
class AbnormalWelfareDialog private constructor(context: Context, canceledOnTouchOutside: Boolean) : Dialog(context) {
    /**
     * These nullable view fields are declared above the init block, so their null initializers run
     * before initView assigns them; declared below it, they would overwrite the found views with
     * null.
     */
    private var tvAbnormalWelfareTitle: TextView? = null
    private var mTvIntroduction: TextView? = null
    private var tvVipPriceIntroduction: TextView? = null
    private var recycler: RecyclerView? = null
    private var adapter: VipIntroductionAdapter? = null
    private var ivClose: ImageView? = null
    private var rlAbnormalWelfare: RelativeLayout? = null
    private var rlVipPriceIntroduction: RelativeLayout? = null
    private var rlVipPrice: RelativeLayout? = null
    private var tvAbnormalWelfare: TextView? = null
    private var tvVipPrice: TextView? = null
    private var viewAbnormalWelfare: View? = null
    private var viewVipPrice: View? = null
    /**
     * True only after initRecycler has produced a non-empty row list; while it stays false the VIP
     * header click shows the plain text view instead of the list.
     */
    private var flag = false


    companion object {
        /**
         * This overload closes the dialog on an outside touch.
         */
        fun createNewDialog(context: Context): AbnormalWelfareDialog {
            return AbnormalWelfareDialog(context, true)
        }

        fun createNewDialog(context: Context, canceledOnTouchOutside: Boolean): AbnormalWelfareDialog {
            return AbnormalWelfareDialog(context, canceledOnTouchOutside)
        }
    }

    /**
     * A null or empty title hides the title view instead of showing blank text; like the other
     * setters it returns this for chaining.
     */
    fun setAbnormalWelfareTitle(title: String?): AbnormalWelfareDialog {
        if (!TextUtils.isEmpty(title)) {
            tvAbnormalWelfareTitle?.text = title
            tvAbnormalWelfareTitle?.visibility = View.VISIBLE
        } else {
            tvAbnormalWelfareTitle?.visibility = View.GONE
        }
        return this
    }

    fun setIntroduction(introduction: String?): AbnormalWelfareDialog {
        if (!TextUtils.isEmpty(introduction)) {
            // The text is passed through CommonUtils.fromHtml before it is displayed.
            mTvIntroduction?.text = CommonUtils.fromHtml(introduction)
            mTvIntroduction?.visibility = View.VISIBLE
        } else {
            mTvIntroduction?.visibility = View.GONE
        }
        return this
    }

    fun setTvVipPriceIntroduction(vipPriceIntroduction: String?): AbnormalWelfareDialog {
        // Only null hides the VIP price header; an empty string still goes through initRecycler.
        if (vipPriceIntroduction != null) {
            initRecycler(vipPriceIntroduction)
        } else {
            rlVipPrice?.visibility = View.GONE
        }
        return this
    }

    init {
        // FEATURE_NO_TITLE is requested before setContentView, because Android rejects window
        // feature requests once content is set.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        if (lp != null) {
            window?.attributes = lp
        }
        // initView has to run after this line, because findViewById searches the content view set
        // here.
        setContentView(View.inflate(context, R.layout.dialog_abnormal_welfare, null))
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        initView()
        setListener()
    }

    fun initView() {
        tvAbnormalWelfareTitle = findViewById(R.id.tv_abnormal_welfare_title)
        viewAbnormalWelfare = findViewById(R.id.view_abnormal_welfare)
        viewVipPrice = findViewById(R.id.view_vip_price)
        mTvIntroduction = findViewById(R.id.tv_introduction)
        tvAbnormalWelfare = findViewById(R.id.tv_abnormal_welfare)
        tvVipPriceIntroduction = findViewById(R.id.tv_vip_price_introduction)
        rlVipPriceIntroduction = findViewById(R.id.rl_vip_form)
        tvVipPrice = findViewById(R.id.tv_vip_price)
        ivClose = findViewById(R.id.iv_close)
        rlAbnormalWelfare = findViewById(R.id.rl_abnormal_welfare)
        rlVipPrice = findViewById(R.id.rl_vip_price)
        recycler = findViewById(R.id.rv_vip)
    }

    private fun setListener() {
        ivClose?.setOnClickListener { dismiss() }
        // Selects the welfare side: it shows its indicator, swaps the header backgrounds and text
        // colours, shows the title and introduction and hides both VIP views.
        rlAbnormalWelfare?.setOnClickListener {
            viewAbnormalWelfare?.visibility = View.VISIBLE
            viewVipPrice?.visibility = View.GONE
            rlAbnormalWelfare?.setBackgroundResource(R.drawable.abnormal_welfare_select)
            rlVipPrice?.setBackgroundResource(R.drawable.vip_price_unchecked)
            tvAbnormalWelfare?.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvVipPrice?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            tvAbnormalWelfareTitle?.visibility = View.VISIBLE
            mTvIntroduction?.visibility = View.VISIBLE
            tvVipPriceIntroduction?.visibility = View.GONE
            rlVipPriceIntroduction?.visibility = View.GONE
        }
        rlVipPrice?.setOnClickListener {
            viewAbnormalWelfare?.visibility = View.GONE
            viewVipPrice?.visibility = View.VISIBLE
            rlAbnormalWelfare?.setBackgroundResource(R.drawable.abnormal_welfare_unchecked)
            rlVipPrice?.setBackgroundResource(R.drawable.abnormal_welfare_select)
            tvAbnormalWelfare?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            tvVipPrice?.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvAbnormalWelfareTitle?.visibility = View.GONE
            mTvIntroduction?.visibility = View.GONE
            // Shows only the VIP view that initRecycler prepared; the other one keeps the GONE
            // state initRecycler gave it.
            if (flag) {
                rlVipPriceIntroduction?.visibility = View.VISIBLE
            } else {
                tvVipPriceIntroduction?.visibility = View.VISIBLE
            }
        }
    }

    private fun initRecycler(introduction: String) {
        // Rows are split on "<br/>", and a tab is used as the column separator if the text
        // contains any tab, otherwise a space; for example "A\tB<br/>C\tD" takes the tab path.
        val mList = if (introduction.contains("\t")) {
            StringFormatUtils.formatText(introduction, "<br/>", "\t")
        } else {
            StringFormatUtils.formatText(introduction, "<br/>", " ")
        }
        // A non-empty row list builds the adapter and list; an empty one falls back to showing the
        // whole text as HTML.
        if (mList.size > 0) {
            flag = true
            adapter = VipIntroductionAdapter(mList)
            if (recycler != null) {
                recycler!!.layoutManager = LinearLayoutManager(context)
                // Divider that is only drawn for items not within 7dp of the list's bottom edge
                val itemDecoration: DividerItemDecoration = object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                    private val mBounds = Rect()
                    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                        // The canvas is saved and restored so that the padding clip below does not
                        // affect drawing done after this decoration.
                        c.save()
                        val left: Int
                        val right: Int
                        // With clipToPadding, dividers span only the area inside the padding and
                        // are clipped to it; otherwise they span the full width.
                        if (parent.clipToPadding) {
                            left = parent.paddingLeft
                            right = parent.width - parent.paddingRight
                            c.clipRect(
                                left, parent.paddingTop, right,
                                parent.height - parent.paddingBottom
                            )
                        } else {
                            left = 0
                            right = parent.width
                        }
                        val childCount = parent.childCount
                        for (i in 0 until childCount) {
                            val child = parent.getChildAt(i)
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            // Translation is added so dividers follow rows while they animate, and
                            // the divider sits inside the item's bottom edge; for example, bottom
                            // 300 with a 2px drawable gives top 298.
                            val bottom = mBounds.bottom + child.translationY.roundToInt()
                            val top = bottom - (getDrawable()?.getIntrinsicHeight() ?: 0)
                            // Dividers are drawn only when top is above zero and above a 7dp band
                            // at the list's bottom; with a 400px list and 7dp equal to 14px, only
                            // rows whose divider top is below 386 get a line.
                            if (top < parent.height - ConvertUtils.dip2px(7f) && top > 0) {
                                getDrawable()?.setBounds(left, top, right, bottom)
                                getDrawable()?.draw(c)
                            }
                        }
                        c.restore()
                    }

                    // The loop covers every attached child rather than the view passed in, so the
                    // bottom offset left in outRect is decided by the last child checked.
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        if (getDrawable() == null) {
                            // The indexed assignment calls Rect.set(left, top, right, bottom), so
                            // only the bottom offset is set here.
                            outRect[0, 0, 0] = 0
                            return
                        }
                        val childCount = parent.childCount
                        for (i in 0 until childCount) {
                            val child = parent.getChildAt(i)
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            val bottom = mBounds.bottom + child.translationY.roundToInt()
                            val top = bottom - (getDrawable()?.getIntrinsicHeight() ?: 0)
                            if (top < parent.height - ConvertUtils.dip2px(7f) && top > 0) {
                                outRect[0, 0, 0] = getDrawable()?.getIntrinsicHeight() ?: 0
                            } else {
                                outRect[0, 0, 0] = 0
                            }
                        }
                    }
                }
                // The decoration is added only if the divider drawable resolves; otherwise the
                // list has no dividers.
                ContextCompat.getDrawable(context, R.drawable.item_divider_bargain)?.let {
                    itemDecoration.setDrawable(it)
                    recycler!!.addItemDecoration(itemDecoration)
                }
                recycler!!.setHasFixedSize(true)
                recycler!!.adapter = adapter
            }
            // The list is shown at once, whichever header is currently selected.
            tvVipPriceIntroduction?.visibility = View.GONE
            rlVipPriceIntroduction?.visibility = View.VISIBLE
        } else {
            flag = false
            // The fallback shows the full unsplit text, including its "<br/>" tags, as HTML.
            tvVipPriceIntroduction?.text = CommonUtils.fromHtml(introduction)
            tvVipPriceIntroduction?.visibility = View.VISIBLE
            rlVipPriceIntroduction?.visibility = View.GONE
        }
    }
}
