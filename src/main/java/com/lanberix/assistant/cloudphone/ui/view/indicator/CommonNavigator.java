package com.lanberix.assistant.cloudphone.ui.view.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A row of titles with the indicator beneath; in adjust mode the titles share the width evenly.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    /**
     * -1 so the first onPageSelected(0) is not dropped as a repeat.
     */
    private int selectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(context);
        // The indicator is added first, so it draws beneath the titles.
        addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This only takes effect at the next setAdapter, where the title layout params are chosen.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Width 0 with weight 1 gives each title an equal share of the row.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
            // Every title starts deselected. The call at the end then selects the first.
            title.onDeselected(i, adapter.getCount());
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /**
     * The left and right edge of the title at this index, for the indicator to follow.
     */
    int[] titleBounds(int index) {
        View child = titleContainer.getChildAt(index);
        // An index with no title gives {0, 0} instead of throwing.
        return child == null ? new int[]{0, 0} : new int[]{child.getLeft(), child.getRight()};
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling moves only the indicator. Titles change state only on selection.
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    void onPageSelected(int position) {
        // Selecting the same page again is ignored.
        if (adapter == null || position == selectedIndex) return;
        int count = adapter.getCount();
        // The old index is checked against the current count, so an index beyond a shortened list
        // is skipped.
        if (selectedIndex >= 0 && selectedIndex < count) {
            ((IPagerTitleView) titleContainer.getChildAt(selectedIndex)).onDeselected(selectedIndex, count);
        }
        selectedIndex = position;
        if (position >= 0 && position < count) {
            ((IPagerTitleView) titleContainer.getChildAt(position)).onSelected(position, count);
        }
        // The indicator is told even when the position has no title.
        if (indicator != null) indicator.onPageSelected(position);
    }
}
