/*
 * A RecyclerView decoration that draws group headers and pins the current group's header to the
 * top while scrolling. Subclasses supply getStickyHeaderName for each adapter position. Items with
 * an empty name get no header, and a header appears wherever the name differs from the previous
 * position. getItemOffsets reserves space above those items, 48dp at position 0 and 56dp
 * elsewhere. onDrawOver paints the background, bold text and divider lines into that space and
 * pushes the pinned header up as the next group's header arrives.
 */
package com.drasalia.basecommonlib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.widget.guide.util.ScreenUtils

abstract class StickyDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * Sizes are converted from dp once, at construction, and the context must be non-null.
     */
    private val mFirstItemHeight = ConvertUtils.dp2px(context!!,48f) // 第一个标题高度
    private val mOtherItemHeight = ConvertUtils.dp2px(context!!,56f) // 其他标题高度

    private val mTextMarginLeft = ConvertUtils.dp2px(context!!,16f)

    //分组标签上部的分隔条
    private val mTopLineHeight = ConvertUtils.dp2px(context!!,8f)

    //分组标签下部的分隔条
    private val mUnderLineHeight = ScreenUtils.dp2px(context,1)

    private val mPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#ffffff")
    }
    private val mTopLinePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#f8f9fb")
    }
    private val mUnderLinePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#eeeeee")
    }
    private val mTextPaint = TextPaint().apply {
        isAntiAlias = true
        color = Color.parseColor("#000000")
        textSize = ConvertUtils.sp2px(context!!,19f).toFloat()
        isFakeBoldText = true // 设置粗体
    }
    /**
     * A single Rect is reused for text measurement on every draw.
     */
    private val mTextBounds = Rect()



    /**
     * 第一次绘制的是在最底层
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn here; the headers are drawn in onDrawOver so they sit above the item
        // content.
        super.onDraw(c, parent, state)
    }

    /**
     * 第二次绘制 在第一次绘制之上
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val left = parent.left
        val right = parent.right
        val childCount = parent.childCount
        // Only the currently attached, visible children are visited.
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            var position = parent.getChildAdapterPosition(view)
            val name = getStickyHeaderName(position) // 获取当前位置的标题名字
            if (TextUtils.isEmpty(name)) {
                continue
            }
            // The topmost visible child (i == 0) carries the pinned header even when its own top
            // has scrolled off screen. tempHeight is the header's bottom edge.
            if (position == 0 || i == 0) { // 第一个标题或者第一个item可视区域内的
                // 这里其实只需要绘制和 RecyclerView 顶部相邻的那个标题
                var tempHeight = Math.max(view.top, mFirstItemHeight)
                val nextView = parent.getChildAt(i + 1)
                val nextName = getStickyHeaderName(position + 1) // 获取下一个位置的标题名字
                // Push-up: if nextView.top = 80 and it starts a new group, 48 > 80 - 48 = 32, so
                // tempHeight becomes 32 and the header spans -16 to 32, sliding off the top.
                if (nextView != null && !TextUtils.equals(name, nextName) && tempHeight > nextView.top - mFirstItemHeight) {
                    // 下个标题和这个标题不相同且需要绘制的距离大于下个标题顶点
                    tempHeight = nextView.top - mFirstItemHeight
                }
                c.drawRect(
                    left.toFloat(),
                    (tempHeight - mFirstItemHeight).toFloat(),
                    right.toFloat(),
                    (tempHeight.toFloat()),
                    mPaint
                )
                // name is non-null here because the empty check above has already passed.
                mTextPaint.getTextBounds(name, 0, name!!.length, mTextBounds)
                c.drawText(
                    name,
                    (left + mTextMarginLeft).toFloat(),
                    (tempHeight - mFirstItemHeight / 2 + mTextBounds.height() / 2.toFloat()),
                    mTextPaint
                )

                //画底部分割线
                c.drawLine(
                    (left  +mTextMarginLeft).toFloat(),
                    (tempHeight-mUnderLineHeight).toFloat(),
                    (right ).toFloat(),
                    (tempHeight.toFloat()),
                    mUnderLinePaint
                )
            } else if (!TextUtils.equals(name, getStickyHeaderName(position - 1))) { // 其他可视区域内item
                // For later groups, the 56dp offset above the item holds the header, so the item's
                // top is the header's bottom edge.
                var tempHeight = Math.max(view.top, mOtherItemHeight)
                val nextView = parent.getChildAt(i + 1)
                val nextName = getStickyHeaderName(position + 1) // 获取下一个位置的标题名字
                if (nextView != null && !TextUtils.equals(name, nextName) && tempHeight > nextView.top - mFirstItemHeight) {
                    // 下个标题和这个标题不相同且需要绘制的距离大于下个标题顶点
                    tempHeight = nextView.top - mOtherItemHeight
                }

                c.drawRect((left ).toFloat(), (tempHeight - mOtherItemHeight).toFloat(), (right ).toFloat(), (tempHeight.toFloat()), mPaint)
                mTextPaint.getTextBounds(name, 0, name!!.length, mTextBounds)
                // The text is centred in the lower 48dp of the 56dp band, because the top 8dp is
                // covered next by the top separator bar.
                c.drawText(name, (left + mTextMarginLeft).toFloat(), (tempHeight - mFirstItemHeight / 2 + mTextBounds.height() / 2.toFloat()), mTextPaint)

                //画顶部分隔条
                c.drawRect(
                    (left ).toFloat(),
                    (tempHeight- mOtherItemHeight).toFloat(),
                    (right).toFloat(),
                    (tempHeight  - mOtherItemHeight+mTopLineHeight).toFloat(),
                    mTopLinePaint
                )
                //画底部分割线
                c.drawLine(
                    (left  +mTextMarginLeft).toFloat(),
                    (tempHeight-mUnderLineHeight).toFloat(),
                    (right ).toFloat(),
                    (tempHeight.toFloat()),
                    mUnderLinePaint
                )

            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val name = getStickyHeaderName(position) // 获取当前位置的标题名字
        // Items with no name keep the default zero offset.
        if (TextUtils.isEmpty(name)) return
        if (position == 0) {
            // 第一个标题
            outRect.top = mFirstItemHeight // 偏移
        } else {
            // 其他标题
            val preName = getStickyHeaderName(position - 1)
            // A position whose name matches the previous one continues the same group and gets no
            // header space.
            if (!TextUtils.equals(name, preName)) {
                // 如果两个标题不是同一个内容，需要在上面留出标题的位置
                outRect.top = mOtherItemHeight // 偏移
            }
        }
    }

    /**
     * 获取当前位置的标题
     *
     * @param position 当前位置
     */
    abstract fun getStickyHeaderName(position: Int): String?
}
