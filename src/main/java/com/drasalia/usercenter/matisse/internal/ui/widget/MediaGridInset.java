/*
 * Gives each grid cell offsets worked out from its column, so every gap between cells equals the
 * spacing, and the outer edges either get the full spacing or stay flush.
 */
package com.drasalia.usercenter.matisse.internal.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MediaGridInset extends RecyclerView.ItemDecoration {
	

	private int mSpanCount;
	
	private int mSpacing;
	
	private boolean mIncludeEdge;



	public MediaGridInset(int spanCount, int spacing, boolean includeEdge) {
		this.mSpanCount = spanCount;
		this.mSpacing = spacing;
		this.mIncludeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); // item position
		int column = position % mSpanCount;

		if (mIncludeEdge) {
			// Integer division splits the spacing across columns. With span 3 and spacing 30, the
			// left/right offsets are 30/10, 20/20 and 10/30, so each pair of neighbouring offsets
			// adds up to 30.
			outRect.left = mSpacing - column * mSpacing / mSpanCount;
			outRect.right = (column + 1) * mSpacing / mSpanCount;

			// Only the first row gets a top offset, so the top edge matches the spacing between
			// rows.
			if (position < mSpanCount) { // top edge
				outRect.top = mSpacing;
			}
			outRect.bottom = mSpacing; // item bottom
		} else {
			// Without edges, the first column has 0 on the left and the last column has 0 on the
			// right. With span 3 and spacing 30, the offsets are 0/20, 10/10 and 20/0.
			outRect.left = column * mSpacing / mSpanCount;
			outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
			if (position >= mSpanCount) {
				outRect.top = mSpacing; // item top
			}
		}
	}
}
