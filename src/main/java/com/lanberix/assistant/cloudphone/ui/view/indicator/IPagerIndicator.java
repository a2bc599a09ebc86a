package com.lanberix.assistant.cloudphone.ui.view.indicator;

/**
 * The mark under the selected title; follows the pager as it scrolls.
 */
public interface IPagerIndicator {
    /**
     * As in ViewPager's callback, positionOffset runs from 0 to under 1 toward page position + 1.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * LinePagerIndicator drops any partial offset here.
     */
    void onPageSelected(int position);
}
