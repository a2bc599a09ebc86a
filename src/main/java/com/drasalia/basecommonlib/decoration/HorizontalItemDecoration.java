/*
 * Adds horizontal gaps between RecyclerView items: the constructor converts the dp gap to pixels
 * once. getItemOffsets gives each inner edge half the gap and the outer edges of the first and
 * last items the full gap, so two touching halves make one gap.
 */
package com.drasalia.basecommonlib.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.utils.AppUtils;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalItemDecoration(int space) {
        this.space = AppUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount() - 1;
        if (position == 0) {
            // With space 16px the first item gets left 16 and right 8, middle items get 8 and 8,
            // and the last item gets 8 and 16. A single-item list takes this first branch, so its
            // right edge is 8.
            outRect.right = outRect.left = space;
            outRect.right /= 2;
        } else if (position == count) {
            outRect.left = space / 2;
            outRect.right = space;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
