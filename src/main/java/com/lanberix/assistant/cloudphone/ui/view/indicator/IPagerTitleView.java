package com.lanberix.assistant.cloudphone.ui.view.indicator;

/**
 * One title of the navigator, told when its page is selected or left.
 */
public interface IPagerTitleView {
    /**
     * SimplePagerTitleView ignores both index and totalCount.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
