/*
 * Draws a divider at the bottom of each visible RecyclerView child and reserves matching bottom
 * space for it. Both onDraw and getItemOffsets apply the same position test, which skips any
 * divider whose top is at or above zero or within 7dp of the list's bottom edge. The two methods
 * share mBounds as scratch space, so each call overwrites what the previous call left there.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.drasalia.basecommonlib.bean.RebateDetailsEntity
import com.drasalia.basecommonlib.utils.ConvertUtils
import kotlin.math.roundToInt

internal class RebateDividerDecoration(context: Context, orientation: Int, private val contextInlined: Context, private val fragment: AppDetailsTailFragment, private val rebateDetails: RebateDetailsEntity) : DividerItemDecoration(context, orientation) {
    /**
     * A reused rect that getDecoratedBoundsWithMargins fills for each child, so no Rect is
     * allocated per item.
     */
    private val mBounds = Rect()


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        val left: Int
        val right: Int
        // With clipToPadding, the divider spans only the padded width and drawing is clipped to
        // the padded area; otherwise it spans the full width.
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
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            // The divider ends at the child's decorated bottom plus its translationY, so it
            // follows moving items. For example, a bottom of 300 with a 2px drawable draws from
            // 298 to 300.
            val top = bottom - (drawable?.intrinsicHeight ?: 0)
            // If 7dp converts to 21px and the list is 800px tall, a top of 790 is skipped, as is
            // any top of 0 or less.
            if (top < parent.height - ConvertUtils.dip2px(7f) && top > 0) {
                drawable?.setBounds(left, top, right, bottom)
                drawable?.draw(c)
            }
        }
        // Undoes the clip set after save, so later drawing on this canvas is not limited to the
        // padded area.
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a drawable, no divider is drawn and no space is reserved.
        if (this.drawable == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val childCount = parent.childCount
        // The passed view is measured, and it gets bottom space equal to the drawable height only
        // when its divider passes the onDraw test. With no children, the loop does not run and
        // outRect is left unchanged.
        for (i in 0 until childCount) {
            val child = view
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            val top = bottom - (drawable?.intrinsicHeight ?: 0)
            if (top < parent.height - ConvertUtils.dip2px(7f) && top > 0) {
                outRect.set(0, 0, 0, drawable?.intrinsicHeight ?: 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
