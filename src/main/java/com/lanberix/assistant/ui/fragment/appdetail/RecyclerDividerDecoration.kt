/*
 * Draws a divider along the bottom of each attached RecyclerView child and reserves matching
 * bottom space, but only where the divider's top lies above zero and more than 7dp above the
 * parent's bottom edge. onDraw and getItemOffsets apply the same bounds test, so space is reserved
 * under the same condition that paints a line; with no drawable set, offsets are zero.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drasalia.basecommonlib.utils.ConvertUtils
import kotlin.math.roundToInt

class RecyclerDividerDecoration(context: Context, orientation: Int, val thatContext: Context, val adapter: BaseQuickAdapter<*, *>?) : DividerItemDecoration(context, orientation) {
    /**
     * Reused scratch rectangle that receives each child's decorated bounds in both methods.
     */
    private val mBounds = Rect()
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right, parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY lets dividers follow animating children, e.g. a bounds bottom of
            // 300 and a translationY of 12.4 give 312.
            val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
            val top: Int = bottom - (getDrawable()?.intrinsicHeight ?: 0)
            // For a 1000px parent and dip2px(7f) returning 21, a divider is drawn only when its
            // top is between 1 and 978.
            if (top < parent.height - ConvertUtils.dip2px(7f) && top > 0) {
                getDrawable()?.setBounds(left, top, right, bottom)
                getDrawable()?.draw(canvas)
            }
        }

        // Balances the save above so the clip does not affect later drawing.
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (getDrawable() == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        // Only the attached child that is view sets outRect; all other children are skipped.
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // If view is not among the attached children, outRect is left as it was passed in.
            if (child != view) continue
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
            val top: Int = bottom - (getDrawable()?.intrinsicHeight ?: 0)
            if (top < parent.height - ConvertUtils.dip2px(7f) && top > 0) {
                // Reserves exactly the drawable's height below the item, matching the strip onDraw
                // paints.
                outRect.set(0, 0, 0, (getDrawable()?.intrinsicHeight ?: 0))
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
